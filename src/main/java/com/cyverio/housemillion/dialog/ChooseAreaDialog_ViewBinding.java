/*
 * Binds ChooseAreaDialog's title, city list, both wheels and confirm button from the given root
 * view, and sends confirm clicks to the dialog's onViewClicked. unbind clears all five fields and
 * the confirm listener, and throws if the bindings are already cleared.
 */
package com.cyverio.housemillion.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wx.wheelview.widget.WheelView;
import com.cyverio.housemillion.R;

public class ChooseAreaDialog_ViewBinding implements Unbinder {
    private ChooseAreaDialog target;

    private View btnConfirmView;

    public ChooseAreaDialog_ViewBinding(ChooseAreaDialog target) {
        // A dialog is bound through its window's decor view, which holds the content view set
        // before binding.
        this(target, target.getWindow().getDecorView());
    }

    public ChooseAreaDialog_ViewBinding(final ChooseAreaDialog target, View source) {
        this.target = target;

        // Each lookup throws if the layout lacks the id or holds a view of another type, so the
        // layout must contain all five views.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mWheelViewLeft = Utils.findRequiredViewAsType(source, R.id.mWheelView_Left, "field 'mWheelViewLeft'", WheelView.class);
        target.mWheelViewRight = Utils.findRequiredViewAsType(source, R.id.mWheelView_Right, "field 'mWheelViewRight'", WheelView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.btn_Confirm, "field 'btnConfirm' and method 'onViewClicked'");
        // btnConfirm is bound as a TextView, matching the field type in ChooseAreaDialog.
        target.btnConfirm = Utils.castView(view, R.id.btn_Confirm, "field 'btnConfirm'", TextView.class);
        btnConfirmView = view;
        // Clicks pass through ButterKnife's DebouncingOnClickListener, which calls doClick and so
        // reaches onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ChooseAreaDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mRecyclerView = null;
        target.mWheelViewLeft = null;
        target.mWheelViewRight = null;
        target.btnConfirm = null;

        // Removing the listener also drops its reference to the dialog.
        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;
    }
}
