/*
 * Binds the web view of CustomerServiceActivity and routes clicks on the action bar's right
 * container to onViewClicked. The one-argument constructor searches the window's decor view, so
 * the action bar container outside the content layout can be found. unbind clears the field and
 * detaches the listener, and a second call throws.
 */
package com.cyverio.housemillion.mvp.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyverio.housemillion.R;
import com.cyverio.housemillion.mywebview.MyWebView;

public class CustomerServiceActivity_ViewBinding implements Unbinder {

    private CustomerServiceActivity target;

    private View actionBarRightView;

    public CustomerServiceActivity_ViewBinding(CustomerServiceActivity target) {

        this(target, target.getWindow().getDecorView());
    }

    public CustomerServiceActivity_ViewBinding(final CustomerServiceActivity target, View source) {
        this.target = target;

        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", MyWebView.class);
        // The container is needed only for its click, so no field of the activity is assigned.
        View view = Utils.findRequiredView(source, R.id.commonui_actionbar_right_container, "method 'onViewClicked'");
        actionBarRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {

        CustomerServiceActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.webview = null;

            // Removing the listener stops later clicks from reaching the released activity.
            actionBarRightView.setOnClickListener(null);
            actionBarRightView = null;
        }
    }

}
