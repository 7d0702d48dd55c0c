/*
 * Binds the mMoney text view and routes taps on btn_OrderDetail to the no-argument onViewClicked
 * of RechargeActivity_Success. The button has no field on the activity, so the binding keeps its
 * own reference to it. unbind uses that reference to remove the listener, clears mMoney, and
 * throws if it is called twice.
 */
package com.cyverio.housemillion.mvp.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyverio.housemillion.R;

public class RechargeActivity_Success_ViewBinding implements Unbinder {
    private RechargeActivity_Success target;

    private View btnOrderDetailView;

    public RechargeActivity_Success_ViewBinding(RechargeActivity_Success target) {
        // This looks views up in the window's decor view, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public RechargeActivity_Success_ViewBinding(final RechargeActivity_Success target, View source) {
        this.target = target;

        target.mMoney = Utils.findRequiredViewAsType(source, R.id.mMoney, "field 'mMoney'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.btn_OrderDetail, "method 'onViewClicked'");
        btnOrderDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is dropped because the handler takes no argument.
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        RechargeActivity_Success target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMoney = null;

        btnOrderDetailView.setOnClickListener(null);
        btnOrderDetailView = null;
    }
}
