/*
 * Binds the recharge-detail screen's eight text views and its close button to an
 * OrderDetailActivity_Recharge, then clears them again. The constructor finds each view in a
 * source view and stores it straight into the activity's fields. unbind nulls those fields and
 * detaches the click listener, and it may run only once.
 */
package com.cyverio.housemillion.mvp.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyverio.housemillion.R;

/**
 * 充值记录详情
 *
 */
public class OrderDetailActivity_Recharge_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null means the bindings were already cleared.
   */
  private OrderDetailActivity_Recharge target;

  /**
   * Kept so unbind can remove the listener set in the constructor.
   */
  private View btnClose;

  public OrderDetailActivity_Recharge_ViewBinding(OrderDetailActivity_Recharge target) {
    // Searches the whole window decor view, so the activity's content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailActivity_Recharge_ViewBinding(final OrderDetailActivity_Recharge target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the id is absent or the view is not
    // a TextView, so a layout change shows up at bind time.
    target.mOrderNumber = Utils.findRequiredViewAsType(source, R.id.mOrderNumber, "field 'mOrderNumber'", TextView.class);
    target.mPayMoney = Utils.findRequiredViewAsType(source, R.id.mPayMoney, "field 'mPayMoney'", TextView.class);
    target.mProductName = Utils.findRequiredViewAsType(source, R.id.mProductName, "field 'mProductName'", TextView.class);
    target.mRechargeStatus = Utils.findRequiredViewAsType(source, R.id.mRechargeStatus, "field 'mRechargeStatus'", TextView.class);
    target.mPayTime = Utils.findRequiredViewAsType(source, R.id.mPayTime, "field 'mPayTime'", TextView.class);
    target.mPayType = Utils.findRequiredViewAsType(source, R.id.mPayType, "field 'mPayType'", TextView.class);
    target.mRechargeAccount = Utils.findRequiredViewAsType(source, R.id.mRechargeAccount, "field 'mRechargeAccount'", TextView.class);
    target.mPayNumber = Utils.findRequiredViewAsType(source, R.id.mPayNumber, "field 'mPayNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_Close, "method 'onViewClicked'");
    btnClose = view;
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
    OrderDetailActivity_Recharge target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrderNumber = null;
    target.mPayMoney = null;
    target.mProductName = null;
    target.mRechargeStatus = null;
    target.mPayTime = null;
    target.mPayType = null;
    target.mRechargeAccount = null;
    target.mPayNumber = null;

    // Removing the listener stops the button from keeping a reference to the activity through the
    // anonymous class.
    btnClose.setOnClickListener(null);
    btnClose = null;
  }
}
