/*
 * Binds the six text views of OrderDetailActivity_Capital and routes clicks on the close button to
 * its onViewClicked. Every lookup goes through Butter Knife's required-view helpers, so a layout
 * without one of these ids fails during binding rather than leaving a null field. unbind nulls
 * each field, detaches the close listener and clears the target. A second call throws because the
 * target is already null.
 */
package com.cyverio.housemillion.mvp.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyverio.housemillion.R;

public class OrderDetailActivity_Capital_ViewBinding implements Unbinder {
  private OrderDetailActivity_Capital target;

  /**
   * Holds the close button only so that unbind can remove the listener it was given.
   */
  private View view7f090088;

  @UiThread
  public OrderDetailActivity_Capital_ViewBinding(OrderDetailActivity_Capital target) {
    // Searches from the activity window's decor view, which requires the content view to be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_Capital_ViewBinding(final OrderDetailActivity_Capital target,
      View source) {
    this.target = target;

    View view;
    target.mOrderNumber = Utils.findRequiredViewAsType(source, R.id.mOrderNumber, "field 'mOrderNumber'", TextView.class);
    target.mPayMoney = Utils.findRequiredViewAsType(source, R.id.mPayMoney, "field 'mPayMoney'", TextView.class);
    target.mProductName = Utils.findRequiredViewAsType(source, R.id.mProductName, "field 'mProductName'", TextView.class);
    target.mPayTime = Utils.findRequiredViewAsType(source, R.id.mPayTime, "field 'mPayTime'", TextView.class);
    target.mPayType = Utils.findRequiredViewAsType(source, R.id.mPayType, "field 'mPayType'", TextView.class);
    target.mPayNumber = Utils.findRequiredViewAsType(source, R.id.mPayNumber, "field 'mPayNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_Close, "method 'onViewClicked'");
    view7f090088 = view;
    // The debouncing listener passes the click on to onViewClicked without the view; the activity
    // then applies its own fast-click check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity_Capital target = this.target;
    // The target is cleared before the fields, so a repeated unbind fails at this check instead of
    // touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrderNumber = null;
    target.mPayMoney = null;
    target.mProductName = null;
    target.mPayTime = null;
    target.mPayType = null;
    target.mPayNumber = null;

    view7f090088.setOnClickListener(null);
    view7f090088 = null;
  }
}
