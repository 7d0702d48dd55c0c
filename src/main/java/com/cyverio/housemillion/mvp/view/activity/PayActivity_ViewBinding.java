/*
 * Binds the pay screen's amount view, the two payment radio buttons, their group and the pay
 * button to a PayActivity. Once the constructor has bound them, init can attach its radio-group
 * listener. unbind nulls the fields, detaches the button, and is allowed once.
 */
package com.cyverio.housemillion.mvp.view.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyverio.housemillion.R;

/**
 * 支付订单
 *
 */
public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  private View btnPay;

  public PayActivity_ViewBinding(PayActivity target) {
    // Searches the whole window decor view, so the layout must be inflated first.
    this(target, target.getWindow().getDecorView());
  }

  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the field name if the id is missing or has the wrong view type.
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.mMoney, "field 'mMoney'", TextView.class);
    target.mRadioButtonAlipay = Utils.findRequiredViewAsType(source, R.id.mRadioButton_Alipay, "field 'mRadioButtonAlipay'", RadioButton.class);
    target.mRadioButtonWechat = Utils.findRequiredViewAsType(source, R.id.mRadioButton_Wechat, "field 'mRadioButtonWechat'", RadioButton.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.mRadioGroup, "field 'mRadioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.btn_Pay, "method 'onViewClicked'");
    btnPay = view;
    // The clicked view p0 is passed on so that onViewClicked's switch on its id reaches the
    // btn_Pay case.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayActivity target = this.target;
    // A second call throws rather than clearing already-null bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMoney = null;
    target.mRadioButtonAlipay = null;
    target.mRadioButtonWechat = null;
    target.mRadioGroup = null;

    // Removing the listener keeps the button from holding the activity after unbind.
    btnPay.setOnClickListener(null);
    btnPay = null;
  }
}
