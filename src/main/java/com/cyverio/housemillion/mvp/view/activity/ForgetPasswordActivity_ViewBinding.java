/*
 * Ties ForgetPasswordActivity's seven view fields to views by resource id and sends taps on the
 * code button and the confirm button to onViewClicked. The two clickable views are also kept in
 * fields of their own. That lets unbind detach their listeners after it clears the activity's
 * references.
 */
package com.cyverio.housemillion.mvp.view.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyverio.housemillion.R;
import com.cyverio.housemillion.widget.CountDownButton;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  /**
   * Holds the code-button view so its click listener can be removed in unbind.
   */
  private View view7f090094;

  /**
   * Holds the confirm button, which has no field in the activity and is looked up only for its
   * click.
   */
  private View view7f09008a;

  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_Phone, "field 'etPhone'", EditText.class);
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_VerifyCode, "field 'etVerifyCode'", EditText.class);
    // The code button is found once as a plain View and then cast to CountDownButton. The same
    // view object serves as the activity field and as the click source.
    view = Utils.findRequiredView(source, R.id.btn_GetVerifyCode, "field 'btnGetVerifyCode' and method 'onViewClicked'");
    target.btnGetVerifyCode = Utils.castView(view, R.id.btn_GetVerifyCode, "field 'btnGetVerifyCode'", CountDownButton.class);
    view7f090094 = view;
    // DebouncingOnClickListener hands each click to doClick. Both listeners pass the clicked view
    // to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_Password, "field 'etPassword'", EditText.class);
    target.mCheckPassword = Utils.findRequiredViewAsType(source, R.id.mCheck_Password, "field 'mCheckPassword'", CheckBox.class);
    target.etRePassword = Utils.findRequiredViewAsType(source, R.id.et_RePassword, "field 'etRePassword'", EditText.class);
    target.mCheckRePassword = Utils.findRequiredViewAsType(source, R.id.mCheck_RePassword, "field 'mCheckRePassword'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_Confirm, "method 'onViewClicked'");
    view7f09008a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etVerifyCode = null;
    target.btnGetVerifyCode = null;
    target.etPassword = null;
    target.mCheckPassword = null;
    target.etRePassword = null;
    target.mCheckRePassword = null;

    // Removing the listeners drops their references to the activity, which they captured through
    // the final target parameter.
    view7f090094.setOnClickListener(null);
    view7f090094 = null;
    view7f09008a.setOnClickListener(null);
    view7f09008a = null;
  }
}
