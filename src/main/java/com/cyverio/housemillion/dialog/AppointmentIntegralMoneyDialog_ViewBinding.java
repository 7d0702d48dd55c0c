/*
 * Connects AppointmentIntegralMoneyDialog to its layout views: it looks up the input field and
 * both buttons in the given root view, stores them in the dialog's fields, and routes both
 * buttons' clicks to the dialog's onViewClicked. unbind reverses this by clearing the fields and
 * detaching the listeners, and it may run only once.
 */
package com.cyverio.housemillion.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyverio.housemillion.R;

public class AppointmentIntegralMoneyDialog_ViewBinding implements Unbinder {
    private AppointmentIntegralMoneyDialog target;

    private View btnCancelView;
    private View btnConfirmView;

    public AppointmentIntegralMoneyDialog_ViewBinding(AppointmentIntegralMoneyDialog target) {
        // A dialog is bound through its window's decor view, which holds the content view set
        // before binding.
        this(target, target.getWindow().getDecorView());
    }

    public AppointmentIntegralMoneyDialog_ViewBinding(final AppointmentIntegralMoneyDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, and
        // names the field in the message.
        target.et_Money = Utils.findRequiredViewAsType(source, R.id.et_Money, "field 'et_Money'", EditText.class);

        View view;
        view = Utils.findRequiredView(source, R.id.btn_Cancel, "field 'btnCancel' and method 'onViewClicked'");
        target.btnCancel = Utils.castView(view, R.id.btn_Cancel, "field 'btnCancel'", Button.class);
        // The button views are kept so that unbind can remove their click listeners.
        btnCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_Confirm, "field 'btnConfirm' and method 'onViewClicked'");
        target.btnConfirm = Utils.castView(view, R.id.btn_Confirm, "field 'btnConfirm'", Button.class);
        btnConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AppointmentIntegralMoneyDialog target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_Money = null;
        target.btnCancel = null;
        target.btnConfirm = null;

        btnCancelView.setOnClickListener(null);
        btnCancelView = null;
        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;
    }
}
