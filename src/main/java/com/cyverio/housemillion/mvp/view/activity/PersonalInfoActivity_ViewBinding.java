/*
 * Connects PersonalInfoActivity's annotated fields to views in its layout, and sends clicks on the
 * avatar, sex and save views to onViewClicked through debouncing listeners. The one-argument
 * constructor searches from the window's decor view. unbind clears the fields and listeners and
 * may run only once.
 */
package com.cyverio.housemillion.mvp.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyverio.housemillion.R;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private PersonalInfoActivity target;

    /**
     * Held only so unbind can remove their click listeners.
     */
    private View mImageView;
    private View mSexView;
    private View btnSaveView;

    public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
        this.target = target;

        View view;
        // Throws, naming the field and method in the quoted text, if the layout lacks this id.
        view = Utils.findRequiredView(source, R.id.mImage, "field 'mImage' and method 'onViewClicked'");
        target.mImage = Utils.castView(view, R.id.mImage, "field 'mImage'", SimpleDraweeView.class);
        mImageView = view;
        // DebouncingOnClickListener drops repeated clicks in quick succession, so one tap reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etNickName = Utils.findRequiredViewAsType(source, R.id.et_NickName, "field 'etNickName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.mSex, "field 'mSex' and method 'onViewClicked'");
        target.mSex = Utils.castView(view, R.id.mSex, "field 'mSex'", TextView.class);
        mSexView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_Phone, "field 'etPhone'", EditText.class);
        // The save button gets only a listener, with no field on the activity.
        view = Utils.findRequiredView(source, R.id.btn_Save, "method 'onViewClicked'");
        btnSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PersonalInfoActivity target = this.target;
        // A second unbind fails here because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImage = null;
        target.etNickName = null;
        target.mSex = null;
        target.etPhone = null;

        mImageView.setOnClickListener(null);
        mImageView = null;
        mSexView.setOnClickListener(null);
        mSexView = null;
        btnSaveView.setOnClickListener(null);
        btnSaveView = null;
    }
}
