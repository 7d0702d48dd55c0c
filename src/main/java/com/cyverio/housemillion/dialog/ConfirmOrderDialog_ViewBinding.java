/*
 * Binds ConfirmOrderDialog's password field and its two buttons to views in its layout and sends
 * both button clicks to onViewClicked. The one-argument constructor, used by
 * ButterKnife.bind(dialog), searches the dialog's decor view. unbind reverses the binding exactly
 * once, detaching the click listeners and nulling each field.
 */
package com.cyverio.housemillion.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyverio.housemillion.R;

public class ConfirmOrderDialog_ViewBinding implements Unbinder {
    private ConfirmOrderDialog target;

    private View view2131296387;
    private View view2131296394;

    public ConfirmOrderDialog_ViewBinding(ConfirmOrderDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public ConfirmOrderDialog_ViewBinding(final ConfirmOrderDialog target, View source) {
        this.target = target;

        View view;
        // Required lookup: a missing view, or one of a different type, makes binding fail.
        target.et_Password = Utils.findRequiredViewAsType(source, R.id.et_Password, "field 'et_Password'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_Cancel, "field 'btnCancel' and method 'onViewClicked'");
        target.btnCancel = Utils.castView(view, R.id.btn_Cancel, "field 'btnCancel'", Button.class);
        view2131296387 = view;
        // The debouncing listener drops clicks that arrive before an earlier click's posted
        // re-enable has run, so a double tap sends only one confirmation.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_Confirm, "field 'btnConfirm' and method 'onViewClicked'");
        target.btnConfirm = Utils.castView(view, R.id.btn_Confirm, "field 'btnConfirm'", Button.class);
        view2131296394 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ConfirmOrderDialog target = this.target;
        // Calling unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_Password = null;
        target.btnCancel = null;
        target.btnConfirm = null;

        // Listeners are removed so the buttons no longer reach the dialog.
        view2131296387.setOnClickListener(null);
        view2131296387 = null;
        view2131296394.setOnClickListener(null);
        view2131296394 = null;
    }
}
