/*
 * Connects AppointmentCarPositionDialog's annotated fields to the views in its layout and routes
 * both button clicks to its onViewClicked. The one-argument constructor looks views up in the
 * dialog window's decor view, so the dialog's content must already be set. Each lookup is required
 * and fails if a view is missing or has another type. unbind clears the fields and listeners and
 * may run only once.
 */
package com.cyverio.housemillion.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wx.wheelview.widget.WheelView;
import com.cyverio.housemillion.R;

public class AppointmentCarPositionDialog_ViewBinding implements Unbinder {
  private AppointmentCarPositionDialog target;

  private View btnCancelView;
  private View btnConfirmView;

  public AppointmentCarPositionDialog_ViewBinding(AppointmentCarPositionDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppointmentCarPositionDialog_ViewBinding(final AppointmentCarPositionDialog target,
      View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_Name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_Phone, "field 'etPhone'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_Remark, "field 'etRemark'", EditText.class);
    View view;
    // The plain view is kept in btnCancelView so unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.btn_Cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_Cancel, "field 'btnCancel'", TextView.class);
    btnCancelView = view;
    // DebouncingOnClickListener drops a second tap that arrives before the first has been handled,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_Confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_Confirm, "field 'btnConfirm'", TextView.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.start_year = Utils.findRequiredViewAsType(source, R.id.mYear, "field 'start_year'", WheelView.class);
    target.start_month = Utils.findRequiredViewAsType(source, R.id.mMonth, "field 'start_month'", WheelView.class);
    target.start_day = Utils.findRequiredViewAsType(source, R.id.mDay, "field 'start_day'", WheelView.class);
  }

  @Override
  public void unbind() {
    AppointmentCarPositionDialog target = this.target;
    // Clearing target first makes a second unbind throw rather than run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.etName = null;
    target.etPhone = null;
    target.etRemark = null;
    target.btnCancel = null;
    target.btnConfirm = null;
    target.start_year = null;
    target.start_month = null;
    target.start_day = null;

    // Removing the listeners drops their references to the dialog through the captured target.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
