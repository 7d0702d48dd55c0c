/*
 * Connects PublishInvitationActivity's annotated fields and click handler to views in its layout.
 * The constructor looks up each view by id, stores it on the activity, and wires the two buttons
 * to onViewClicked through DebouncingOnClickListener. It keeps its own references to those two
 * buttons so unbind can detach their listeners. unbind clears the activity's fields and the
 * listeners, and a second call throws.
 */
package com.cyverio.housemillion.mvp.view.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyverio.housemillion.R;

public class PublishInvitationActivity_ViewBinding implements Unbinder {
    private PublishInvitationActivity target;

    private View btnPublishView;
    private View btnAgreementView;

    public PublishInvitationActivity_ViewBinding(PublishInvitationActivity target) {
        // The one-argument form searches the whole window, so it works only after the activity's
        // layout has been set.
        this(target, target.getWindow().getDecorView());
    }

    public PublishInvitationActivity_ViewBinding(final PublishInvitationActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, and the
        // quoted text names the field in that error.
        target.etTheme = Utils.findRequiredViewAsType(source, R.id.et_Theme, "field 'etTheme'", EditText.class);
        target.etIntegral = Utils.findRequiredViewAsType(source, R.id.et_Integral, "field 'etIntegral'", EditText.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_Content, "field 'etContent'", EditText.class);
        target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.mCheckBox, "field 'mCheckBox'", CheckBox.class);
        View view = Utils.findRequiredView(source, R.id.btn_Publish, "field 'btnPublish' and method 'onViewClicked'");
        target.btnPublish = Utils.castView(view, R.id.btn_Publish, "field 'btnPublish'", TextView.class);
        // This reference is kept so unbind can remove the listener without going through the
        // activity, whose field is cleared first.
        btnPublishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_Agreement, "field 'btnAgreement' and method 'onViewClicked'");
        target.btnAgreement = Utils.castView(view, R.id.btn_Agreement, "field 'btnAgreement'", TextView.class);
        btnAgreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PublishInvitationActivity target = this.target;
        // target also serves as a flag: null means the bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etTheme = null;
        target.etIntegral = null;
        target.etContent = null;
        target.mCheckBox = null;
        target.btnPublish = null;
        target.btnAgreement = null;

        btnPublishView.setOnClickListener(null);
        btnPublishView = null;
        btnAgreementView.setOnClickListener(null);
        btnAgreementView = null;
    }
}
