/*
 * Connects ConfirmCarPositionDialog's bound fields to views in its layout and routes both button
 * clicks to the dialog's onViewClicked. ButterKnife.bind(dialog) uses the one-argument
 * constructor, which searches the window's decor view, so the dialog's content must already be
 * set. The constructor keeps each button so unbind can later detach its listener. unbind clears
 * every field the constructor filled, and an instance can be unbound only once.
 */
package com.cyverio.housemillion.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyverio.housemillion.R;

public class ConfirmCarPositionDialog_ViewBinding implements Unbinder {
    private ConfirmCarPositionDialog target;

    private View view2131296394;
    private View view2131296387;

    /**
     * Looks views up in the decor view, which holds the content set with setContentView.
     */
    public ConfirmCarPositionDialog_ViewBinding(ConfirmCarPositionDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public ConfirmCarPositionDialog_ViewBinding(final ConfirmCarPositionDialog target, View source) {
        this.target = target;

        View view;
        // Each lookup is required. A layout missing one of these ids, or holding a view of another
        // type, makes binding fail rather than leaving the field null.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
        target.mCarPositionFloor = Utils.findRequiredViewAsType(source, R.id.mCarPositionFloor, "field 'mCarPositionFloor'", TextView.class);
        target.mCarPositionNumber = Utils.findRequiredViewAsType(source, R.id.mCarPositionNumber, "field 'mCarPositionNumber'", TextView.class);
        target.mCarPositionType = Utils.findRequiredViewAsType(source, R.id.mCarPositionType, "field 'mCarPositionType'", TextView.class);
        target.mCarPositionArea = Utils.findRequiredViewAsType(source, R.id.mCarPositionArea, "field 'mCarPositionArea'", TextView.class);
        target.mCarPositionSize = Utils.findRequiredViewAsType(source, R.id.mCarPositionSize, "field 'mCarPositionSize'", TextView.class);
        target.mFloorHeight = Utils.findRequiredViewAsType(source, R.id.mFloorHeight, "field 'mFloorHeight'", TextView.class);
        target.mIsMortgage = Utils.findRequiredViewAsType(source, R.id.mIsMortgage, "field 'mIsMortgage'", TextView.class);
        target.mFirstMoney = Utils.findRequiredViewAsType(source, R.id.mFirstMoney, "field 'mFirstMoney'", TextView.class);
        target.mCarPositionManagerFee = Utils.findRequiredViewAsType(source, R.id.mCarPositionManagerFee, "field 'mCarPositionManagerFee'", TextView.class);
        target.mIsLease = Utils.findRequiredViewAsType(source, R.id.mIsLease, "field 'mIsLease'", TextView.class);
        target.mCarPositionPosition = Utils.findRequiredViewAsType(source, R.id.mCarPositionPosition, "field 'mCarPositionPosition'", TextView.class);
        target.mCarPositionYear = Utils.findRequiredViewAsType(source, R.id.mCarPositionYear, "field 'mCarPositionYear'", TextView.class);
        target.mRemarks = Utils.findRequiredViewAsType(source, R.id.mRemarks, "field 'mRemarks'", TextView.class);
        target.mPrice = Utils.findRequiredViewAsType(source, R.id.mPrice, "field 'mPrice'", TextView.class);
        target.mCouponPrice = Utils.findRequiredViewAsType(source, R.id.mCouponPrice, "field 'mCouponPrice'", TextView.class);
        // The button is fetched as a plain View first, so the same reference can be cast into the
        // field, stored for unbind and given a click listener.
        view = Utils.findRequiredView(source, R.id.btn_Confirm, "field 'btnConfirm' and method 'onViewClicked'");
        target.btnConfirm = Utils.castView(view, R.id.btn_Confirm, "field 'btnConfirm'", TextView.class);
        view2131296394 = view;
        // ButterKnife's debouncing listener drops clicks that arrive before the re-enable posted
        // by an earlier click has run. A quick double tap on Confirm therefore does not run the
        // handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The Cancel button gets the same treatment. Both listeners call one handler, which tells
        // them apart by view id.
        view = Utils.findRequiredView(source, R.id.btn_Cancel, "field 'btnCancel' and method 'onViewClicked'");
        target.btnCancel = Utils.castView(view, R.id.btn_Cancel, "field 'btnCancel'", TextView.class);
        view2131296387 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ConfirmCarPositionDialog target = this.target;
        // A second unbind call is an error, not a no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so the check above catches any later call.
        this.target = null;

        target.mTitle = null;
        target.mCarPositionFloor = null;
        target.mCarPositionNumber = null;
        target.mCarPositionType = null;
        target.mCarPositionArea = null;
        target.mCarPositionSize = null;
        target.mFloorHeight = null;
        target.mIsMortgage = null;
        target.mFirstMoney = null;
        target.mCarPositionManagerFee = null;
        target.mIsLease = null;
        target.mCarPositionPosition = null;
        target.mCarPositionYear = null;
        target.mRemarks = null;
        target.mPrice = null;
        target.mCouponPrice = null;
        target.btnConfirm = null;
        target.btnCancel = null;

        // Removes the listeners, which hold a reference to the dialog, and drops the stored views.
        view2131296394.setOnClickListener(null);
        view2131296394 = null;
        view2131296387.setOnClickListener(null);
        view2131296387 = null;
    }
}
