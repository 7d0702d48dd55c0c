/*
 * Connects LoginRegisterActivity's fields to views found under a source view and routes clicks on
 * nine buttons to onViewClicked. Each clicked view is kept in its own field so unbind can detach
 * its listener later. The one-argument constructor uses the activity window's decor view as the
 * source. unbind works once: it clears every bound field and listener, and a second call throws.
 */
package com.cyverio.housemillion.mvp.view.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyverio.housemillion.R;
import com.cyverio.housemillion.widget.CountDownButton;

public class LoginRegisterActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. A null value marks the bindings as already cleared.
   */
  private LoginRegisterActivity target;

  /**
   * One field per button given a click listener, nine in all, each kept only so unbind can remove
   * that listener.
   */
  private View view7f090094;

  private View view7f090096;

  private View view7f09007a;

  private View view7f0900b5;

  private View view7f0900a7;

  private View view7f0900ac;

  private View view7f090095;

  private View view7f090097;

  private View view7f090093;

  public LoginRegisterActivity_ViewBinding(LoginRegisterActivity target) {
    // Searches the whole window, so the activity's content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public LoginRegisterActivity_ViewBinding(final LoginRegisterActivity target, View source) {
    this.target = target;

    View view;
    // Butterknife's required lookups throw if the id is missing or the view has the wrong type.
    // The description string only appears in that error.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_Phone, "field 'etPhone'", EditText.class);
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_VerifyCode, "field 'etVerifyCode'", EditText.class);
    // Fetched untyped and then cast, because the same view object is needed both for the field and
    // for the listener.
    view = Utils.findRequiredView(source, R.id.btn_GetVerifyCode, "field 'btnGetVerifyCode' and method 'onViewClicked'");
    target.btnGetVerifyCode = Utils.castView(view, R.id.btn_GetVerifyCode, "field 'btnGetVerifyCode'", CountDownButton.class);
    view7f090094 = view;
    // DebouncingOnClickListener forwards to doClick with the clicked view, so onViewClicked can
    // switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_LoginRegister, "field 'btnLoginRegister' and method 'onViewClicked'");
    target.btnLoginRegister = Utils.castView(view, R.id.btn_LoginRegister, "field 'btnLoginRegister'", TextView.class);
    view7f090096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_Agreement, "field 'btn_Agreement' and method 'onViewClicked'");
    target.btn_Agreement = Utils.castView(view, R.id.btn_Agreement, "field 'btn_Agreement'", TextView.class);
    view7f09007a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are bound directly and need no stored reference for unbind.
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.mCheckBox, "field 'mCheckBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_Wechat, "field 'btnWechat' and method 'onViewClicked'");
    target.btnWechat = Utils.castView(view, R.id.btn_Wechat, "field 'btnWechat'", ImageView.class);
    view7f0900b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_QQ, "field 'btnQQ' and method 'onViewClicked'");
    target.btnQQ = Utils.castView(view, R.id.btn_QQ, "field 'btnQQ'", ImageView.class);
    view7f0900a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_Register, "field 'btnRegister' and method 'onViewClicked'");
    target.btnRegister = Utils.castView(view, R.id.btn_Register, "field 'btnRegister'", TextView.class);
    view7f0900ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mView1 and mView2 are bound as plain View with no cast.
    target.mView1 = Utils.findRequiredView(source, R.id.mView1, "field 'mView1'");
    view = Utils.findRequiredView(source, R.id.btn_Login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_Login, "field 'btnLogin'", TextView.class);
    view7f090095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mView2 = Utils.findRequiredView(source, R.id.mView2, "field 'mView2'");
    target.mLayout_Password = Utils.findRequiredViewAsType(source, R.id.mLayout_Password, "field 'mLayout_Password'", LinearLayout.class);
    target.mLayout_RePassword = Utils.findRequiredViewAsType(source, R.id.mLayout_RePassword, "field 'mLayout_RePassword'", LinearLayout.class);
    target.mLayout_VerifyCode = Utils.findRequiredViewAsType(source, R.id.mLayout_VerifyCode, "field 'mLayout_VerifyCode'", LinearLayout.class);
    target.mLayout_Other = Utils.findRequiredViewAsType(source, R.id.mLayout_Other, "field 'mLayout_Other'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_LoginType, "field 'btn_LoginType' and method 'onViewClicked'");
    target.btn_LoginType = Utils.castView(view, R.id.btn_LoginType, "field 'btn_LoginType'", TextView.class);
    view7f090097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ForgetPassword, "field 'btn_ForgetPassword' and method 'onViewClicked'");
    target.btn_ForgetPassword = Utils.castView(view, R.id.btn_ForgetPassword, "field 'btn_ForgetPassword'", TextView.class);
    view7f090093 = view;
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
  }

  @Override
  public void unbind() {
    LoginRegisterActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so any later call sees null and fails at the check
    // above.
    this.target = null;

    // Nulling each field drops the activity's references to its views.
    target.etPhone = null;
    target.etVerifyCode = null;
    target.btnGetVerifyCode = null;
    target.btnLoginRegister = null;
    target.btn_Agreement = null;
    target.mCheckBox = null;
    target.btnWechat = null;
    target.btnQQ = null;
    target.btnRegister = null;
    target.mView1 = null;
    target.btnLogin = null;
    target.mView2 = null;
    target.mLayout_Password = null;
    target.mLayout_RePassword = null;
    target.mLayout_VerifyCode = null;
    target.mLayout_Other = null;
    target.btn_LoginType = null;
    target.btn_ForgetPassword = null;
    target.etPassword = null;
    target.mCheckPassword = null;
    target.etRePassword = null;
    target.mCheckRePassword = null;

    // Removing each listener drops the anonymous listener, which holds target; clearing the fields
    // above does not reach it.
    view7f090094.setOnClickListener(null);
    view7f090094 = null;
    view7f090096.setOnClickListener(null);
    view7f090096 = null;
    view7f09007a.setOnClickListener(null);
    view7f09007a = null;
    view7f0900b5.setOnClickListener(null);
    view7f0900b5 = null;
    view7f0900a7.setOnClickListener(null);
    view7f0900a7 = null;
    view7f0900ac.setOnClickListener(null);
    view7f0900ac = null;
    view7f090095.setOnClickListener(null);
    view7f090095 = null;
    view7f090097.setOnClickListener(null);
    view7f090097 = null;
    view7f090093.setOnClickListener(null);
    view7f090093 = null;
  }
}
