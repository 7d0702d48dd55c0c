/*
 * Binds the views of ConfirmSignActivity's layout to its fields and routes clicks on the image,
 * confirm and cancel views to onViewClicked. The one-argument constructor searches the window's
 * decor view. The three click views are kept so that unbind can detach their listeners and clear
 * the activity's fields.
 */
package com.cyverio.housemillion.mvp.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyverio.housemillion.R;
import com.cyverio.housemillion.mywebview.MyWebView;

public class ConfirmSignActivity_ViewBinding implements Unbinder {

    private ConfirmSignActivity target;

    private View imageClickView;

    private View confirmClickView;

    private View cancelClickView;

    public ConfirmSignActivity_ViewBinding(ConfirmSignActivity target) {

        // The decor view covers the whole window, so views of the base layout are found as well as
        // those of the content layout.
        this(target, target.getWindow().getDecorView());
    }

    public ConfirmSignActivity_ViewBinding(final ConfirmSignActivity target, View source) {
        this.target = target;

        // A required lookup that fails throws, so a missing or mistyped view stops binding at
        // once.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", MyWebView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.mImage, "field 'mImage' and method 'onViewClicked'");
        target.mImage = Utils.castView(view, R.id.mImage, "field 'mImage'", SimpleDraweeView.class);
        imageClickView = view;
        // The debouncing listener drops a click that arrives before the previous click's reset has
        // run.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_Confirm, "field 'btnConfirm' and method 'onViewClicked'");
        target.btnConfirm = Utils.castView(view, R.id.btn_Confirm, "field 'btnConfirm'", TextView.class);
        confirmClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_Cancel, "field 'btnCancel' and method 'onViewClicked'");
        target.btnCancel = Utils.castView(view, R.id.btn_Cancel, "field 'btnCancel'", TextView.class);
        cancelClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLayout_Bottom = Utils.findRequiredViewAsType(source, R.id.mLayout_Bottom, "field 'mLayout_Bottom'", LinearLayout.class);
    }

    @Override
    public void unbind() {

        // The target is cleared before the fields, so a second unbind hits the null check and
        // throws.
        ConfirmSignActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.mWebView = null;
            target.mImage = null;
            target.btnConfirm = null;
            target.btnCancel = null;
            target.mLayout_Bottom = null;

            // Detaching the listener stops later clicks from reaching the released activity.
            imageClickView.setOnClickListener(null);
            imageClickView = null;

            confirmClickView.setOnClickListener(null);
            confirmClickView = null;

            cancelClickView.setOnClickListener(null);
            cancelClickView = null;
        }
    }

}
