/*
 * Binds the payment-success screen's amount view and order-detail button to a PayActivity_Success.
 * unbind later nulls the field and removes the listener, and it may be called only once.
 */
package com.cyverio.housemillion.mvp.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyverio.housemillion.R;

/**
 * 支付成功
 *
 */
public class PayActivity_Success_ViewBinding implements Unbinder {
  private PayActivity_Success target;

  private View btnOrderDetail;

  public PayActivity_Success_ViewBinding(PayActivity_Success target) {
    // Uses the window decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PayActivity_Success_ViewBinding(final PayActivity_Success target, View source) {
    this.target = target;

    View view;
    // Throws if R.id.mMoney is missing or is not a TextView.
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.mMoney, "field 'mMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_OrderDetail, "method 'onViewClicked'");
    btnOrderDetail = view;
    // The debouncing listener drops rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PayActivity_Success target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMoney = null;

    // Detaching the listener releases the anonymous class's reference to the activity.
    btnOrderDetail.setOnClickListener(null);
    btnOrderDetail = null;
  }
}
