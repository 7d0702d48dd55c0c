/*
 * Connects ModifyPasswordActivity's three password fields and three visibility checkboxes to views
 * found by id, and routes confirm-button clicks to onViewClicked. The button view is kept in a
 * private field because the activity has no field for it, and unbind needs it to detach the
 * listener. The one-argument constructor searches the activity's window decor view, and calling
 * unbind a second time throws.
 */
package com.cyverio.housemillion.mvp.view.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyverio.housemillion.R;

public class ModifyPasswordActivity_ViewBinding implements Unbinder {
  private ModifyPasswordActivity target;

  private View btnConfirmView;

  public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModifyPasswordActivity_ViewBinding(final ModifyPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.etOldPassword = Utils.findRequiredViewAsType(source, R.id.et_OldPassword, "field 'etOldPassword'", EditText.class);
    target.mCheckOldPassword = Utils.findRequiredViewAsType(source, R.id.mCheck_OldPassword, "field 'mCheckOldPassword'", CheckBox.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_Password, "field 'etPassword'", EditText.class);
    target.mCheckPassword = Utils.findRequiredViewAsType(source, R.id.mCheck_Password, "field 'mCheckPassword'", CheckBox.class);
    target.etRePassword = Utils.findRequiredViewAsType(source, R.id.et_RePassword, "field 'etRePassword'", EditText.class);
    target.mCheckRePassword = Utils.findRequiredViewAsType(source, R.id.mCheck_RePassword, "field 'mCheckRePassword'", CheckBox.class);
    // Looked up without a type check, because only its click listener is needed; the description
    // names the method so that a missing button reports it.
    view = Utils.findRequiredView(source, R.id.btn_Confirm, "method 'onViewClicked'");
    btnConfirmView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread re-enables
    // them. This means a double tap within one frame fires once, before the activity's own
    // isFastClick check even runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etOldPassword = null;
    target.mCheckOldPassword = null;
    target.etPassword = null;
    target.mCheckPassword = null;
    target.etRePassword = null;
    target.mCheckRePassword = null;

    // Removing the listener drops the anonymous class that holds a reference to the activity.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
