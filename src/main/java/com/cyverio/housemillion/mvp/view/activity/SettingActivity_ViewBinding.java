/*
 * Looks up SettingActivity's views by id inside a source view, by default the window's decor view.
 * It fills the three display fields and the two clickable TextView fields, and attaches a
 * debouncing click listener to five views, all of which forward to onViewClicked. Each clickable
 * view is also kept here, because three of them have no field on the activity and unbind must
 * reach every one to detach its listener. unbind nulls the activity's fields, removes the
 * listeners and can run only once.
 */
package com.cyverio.housemillion.mvp.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyverio.housemillion.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * These five references exist only so unbind can detach each listener; they are set in the
   * constructor and nulled in unbind.
   */
  private View btnBtnAboutUsView;

  private View btnExitLoginView;

  private View rightContainerView;

  private View modifyPayPasswordView;

  private View modifyPasswordView;

  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.mImage = Utils.findRequiredViewAsType(source, R.id.mImage, "field 'mImage'", SimpleDraweeView.class);
    target.btnNickName = Utils.findRequiredViewAsType(source, R.id.btn_NickName, "field 'btnNickName'", TextView.class);
    target.mSex = Utils.findRequiredViewAsType(source, R.id.mSex, "field 'mSex'", TextView.class);
    // The lookup message names both the field and the method, so a missing id reports which
    // binding needed it.
    view = Utils.findRequiredView(source, R.id.btn_btn_AboutUs, "field 'btnBtnAboutUs' and method 'onViewClicked'");
    // castView checks that the found view really is a TextView before assigning the field.
    target.btnBtnAboutUs = Utils.castView(view, R.id.btn_btn_AboutUs, "field 'btnBtnAboutUs'", TextView.class);
    btnBtnAboutUsView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap opens one screen
    // rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ExitLogin, "field 'btnExitLogin' and method 'onViewClicked'");
    target.btnExitLogin = Utils.castView(view, R.id.btn_ExitLogin, "field 'btnExitLogin'", TextView.class);
    btnExitLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This id gets only a click listener and no field on the activity.
    view = Utils.findRequiredView(source, R.id.commonui_actionbar_right_container, "method 'onViewClicked'");
    rightContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ModifyPayPassword, "method 'onViewClicked'");
    modifyPayPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ModifyPassword, "method 'onViewClicked'");
    modifyPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.btnNickName = null;
    target.mSex = null;
    target.btnBtnAboutUs = null;
    target.btnExitLogin = null;

    // Each listener is removed before its reference is dropped, so the views stop holding
    // listeners that point back at the cleared activity.
    btnBtnAboutUsView.setOnClickListener(null);
    btnBtnAboutUsView = null;
    btnExitLoginView.setOnClickListener(null);
    btnExitLoginView = null;
    rightContainerView.setOnClickListener(null);
    rightContainerView = null;
    modifyPayPasswordView.setOnClickListener(null);
    modifyPayPasswordView = null;
    modifyPasswordView.setOnClickListener(null);
    modifyPasswordView = null;
  }
}
