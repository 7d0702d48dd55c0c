/*
 * Binds ModifyPayPasswordActivity's fields to views found by id, and routes clicks on the get-code
 * and confirm buttons to onViewClicked, which tells them apart by view id. Both button views are
 * also kept in private fields so that unbind can clear their listeners. unbind nulls every bound
 * field on the activity and may run only once. The one-argument constructor uses the window decor
 * view as the search root.
 */
package com.cyverio.housemillion.mvp.view.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyverio.housemillion.R;
import com.cyverio.housemillion.widget.CountDownButton;

public class ModifyPayPasswordActivity_ViewBinding implements Unbinder {
  private ModifyPayPasswordActivity target;

  private View btnGetVerifyCodeView;

  private View btnConfirmView;

  public ModifyPayPasswordActivity_ViewBinding(ModifyPayPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModifyPayPasswordActivity_ViewBinding(final ModifyPayPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.etOldPassword = Utils.findRequiredViewAsType(source, R.id.et_OldPassword, "field 'etOldPassword'", EditText.class);
    target.mCheckOldPassword = Utils.findRequiredViewAsType(source, R.id.mCheck_OldPassword, "field 'mCheckOldPassword'", CheckBox.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_Password, "field 'etPassword'", EditText.class);
    target.mCheckPassword = Utils.findRequiredViewAsType(source, R.id.mCheck_Password, "field 'mCheckPassword'", CheckBox.class);
    target.etRePassword = Utils.findRequiredViewAsType(source, R.id.et_RePassword, "field 'etRePassword'", EditText.class);
    target.mCheckRePassword = Utils.findRequiredViewAsType(source, R.id.mCheck_RePassword, "field 'mCheckRePassword'", CheckBox.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_Phone, "field 'etPhone'", EditText.class);
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_VerifyCode, "field 'etVerifyCode'", EditText.class);
    // One lookup serves both the field and the listener, and the description names both uses for
    // the error message; castView then checks that the view is a CountDownButton.
    view = Utils.findRequiredView(source, R.id.btn_GetVerifyCode, "field 'btnGetVerifyCode' and method 'onViewClicked'");
    target.btnGetVerifyCode = Utils.castView(view, R.id.btn_GetVerifyCode, "field 'btnGetVerifyCode'", CountDownButton.class);
    btnGetVerifyCodeView = view;
    // Both buttons share onViewClicked. The debouncing wrapper lets one ButterKnife click through
    // until the main thread re-enables clicks, so tapping both buttons in the same frame fires
    // only one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mLayoutPassword = Utils.findRequiredViewAsType(source, R.id.mLayout_Password, "field 'mLayoutPassword'", LinearLayout.class);
    target.mLayoutRePassword = Utils.findRequiredViewAsType(source, R.id.mLayout_RePassword, "field 'mLayoutRePassword'", LinearLayout.class);
    // Same pattern as the get-code button: one lookup feeds the TextView field, whose label init
    // changes, and the click listener.
    view = Utils.findRequiredView(source, R.id.btn_Confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_Confirm, "field 'btnConfirm'", TextView.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // onViewClicked reads this layout's visibility to decide whether the old password is required.
    target.mLayout_OldPassword = Utils.findRequiredViewAsType(source, R.id.mLayout_OldPassword, "field 'mLayout_OldPassword'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ModifyPayPasswordActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity holds no bound views, and any later use of these fields throws
    // NullPointerException.
    target.etOldPassword = null;
    target.mCheckOldPassword = null;
    target.etPassword = null;
    target.mCheckPassword = null;
    target.etRePassword = null;
    target.mCheckRePassword = null;
    target.etPhone = null;
    target.etVerifyCode = null;
    target.btnGetVerifyCode = null;
    target.mLayoutPassword = null;
    target.mLayoutRePassword = null;
    target.btnConfirm = null;
    target.mLayout_OldPassword = null;

    // Both listeners are anonymous classes that capture the activity, so they are detached before
    // the button references are dropped.
    btnGetVerifyCodeView.setOnClickListener(null);
    btnGetVerifyCodeView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
