/*
 * Binds AppealActivity's content field and routes taps on the commit button to onViewClicked;
 * unbind releases both.
 */
package com.cyverio.housemillion.mvp.view.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyverio.housemillion.R;

public class AppealActivity_ViewBinding implements Unbinder {
  private AppealActivity target;

  private View view7f090089;

  public AppealActivity_ViewBinding(AppealActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppealActivity_ViewBinding(final AppealActivity target, View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view makes this throw when the binding is created.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_Content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_Commit, "method 'onViewClicked'");
    view7f090089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is not passed on, because onViewClicked takes no argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AppealActivity target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;

    view7f090089.setOnClickListener(null);
    view7f090089 = null;
  }
}
