/*
 * Binds ContactDialog's two buttons, its avatar image view and its name and phone text views to
 * the layout, and routes both button clicks to onViewClicked. The one-argument constructor, used
 * by ButterKnife.bind(dialog), searches the dialog's decor view, so the content must be set before
 * binding. unbind may run only once and undoes everything the constructor did.
 */
package com.cyverio.housemillion.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyverio.housemillion.R;

public class ContactDialog_ViewBinding implements Unbinder {
    private ContactDialog target;

    private View view2131296387;
    private View view2131296394;

    public ContactDialog_ViewBinding(ContactDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public ContactDialog_ViewBinding(final ContactDialog target, View source) {
        this.target = target;

        View view;
        // Buttons are bound first here. Each is kept in a field so unbind can remove its listener
        // later.
        view = Utils.findRequiredView(source, R.id.btn_Cancel, "field 'btnCancel' and method 'onViewClicked'");
        target.btnCancel = Utils.castView(view, R.id.btn_Cancel, "field 'btnCancel'", Button.class);
        view2131296387 = view;
        // Debounced: clicks that arrive before an earlier click's posted re-enable has run are
        // dropped.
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
        // A layout without these ids, or with a different view type under them, makes binding
        // fail.
        target.mImage = Utils.findRequiredViewAsType(source, R.id.mImage, "field 'mImage'", SimpleDraweeView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.mName, "field 'mName'", TextView.class);
        target.mPhone = Utils.findRequiredViewAsType(source, R.id.mPhone, "field 'mPhone'", TextView.class);
    }

    @Override
    public void unbind() {
        ContactDialog target = this.target;
        // A second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnCancel = null;
        target.btnConfirm = null;
        target.mImage = null;
        target.mName = null;
        target.mPhone = null;

        // Detaching the listeners ends the buttons' references to the dialog.
        view2131296387.setOnClickListener(null);
        view2131296387 = null;
        view2131296394.setOnClickListener(null);
        view2131296394 = null;
    }
}
