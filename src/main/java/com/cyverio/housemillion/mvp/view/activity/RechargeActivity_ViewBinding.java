/*
 * Ties RechargeActivity's fields and its single onViewClicked handler to views in the layout. The
 * constructor finds each view by id and stores it on the activity. Four clickable views share that
 * one handler through separate DebouncingOnClickListener instances. The binding keeps a reference
 * to each of those views so unbind can remove the listeners. unbind clears every field and
 * listener and throws if the bindings were already cleared.
 */
package com.cyverio.housemillion.mvp.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.iielse.switchbutton.SwitchView;
import com.cyverio.housemillion.R;
import com.cyverio.housemillion.mywebview.MyWebView;

public class RechargeActivity_ViewBinding implements Unbinder {
    private RechargeActivity target;

    private View mLayoutRechargeNumView;
    private View mLayoutRechargeRecordsView;
    private View btnRechargeView;
    private View actionbarRightContainerView;

    public RechargeActivity_ViewBinding(RechargeActivity target) {
        // This searches the whole window's decor view, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
        this.target = target;

        target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_Account, "field 'etAccount'", EditText.class);
        target.mRightIcon = Utils.findRequiredViewAsType(source, R.id.mRightIcon, "field 'mRightIcon'", ImageView.class);
        // mViewLeft and mViewRight are plain View fields, so findRequiredView is used without a
        // cast.
        target.mViewLeft = Utils.findRequiredView(source, R.id.mView_Left, "field 'mViewLeft'");
        // One lookup serves both the field and the listener. castView then checks the type and
        // throws if the view is not a RelativeLayout.
        View view = Utils.findRequiredView(source, R.id.mLayout_RechargeNum, "field 'mLayoutRechargeNum' and method 'onViewClicked'");
        target.mLayoutRechargeNum = Utils.castView(view, R.id.mLayout_RechargeNum, "field 'mLayoutRechargeNum'", RelativeLayout.class);
        mLayoutRechargeNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passing p0 through lets onViewClicked switch on the clicked view's id.
                target.onViewClicked(p0);
            }
        });
        target.mViewRight = Utils.findRequiredView(source, R.id.mView_Right, "field 'mViewRight'");
        view = Utils.findRequiredView(source, R.id.mLayout_RechargeRecords, "field 'mLayoutRechargeRecords' and method 'onViewClicked'");
        target.mLayoutRechargeRecords = Utils.castView(view, R.id.mLayout_RechargeRecords, "field 'mLayoutRechargeRecords'", RelativeLayout.class);
        mLayoutRechargeRecordsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRecyclerView_Money = Utils.findRequiredViewAsType(source, R.id.mRecyclerView_Money, "field 'mRecyclerView_Money'", RecyclerView.class);
        target.mRecyclerView_Records = Utils.findRequiredViewAsType(source, R.id.mRecyclerView_Records, "field 'mRecyclerView_Records'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_Recharge, "field 'btnRecharge' and method 'onViewClicked'");
        target.btnRecharge = Utils.castView(view, R.id.btn_Recharge, "field 'btnRecharge'", TextView.class);
        btnRechargeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTip = Utils.findRequiredViewAsType(source, R.id.mTip, "field 'mTip'", TextView.class);
        target.mQuota = Utils.findRequiredViewAsType(source, R.id.mQuota, "field 'mQuota'", TextView.class);
        target.mWebview = Utils.findRequiredViewAsType(source, R.id.mWebview, "field 'mWebview'", MyWebView.class);
        target.spinner1 = Utils.findRequiredViewAsType(source, R.id.spinner1, "field 'spinner1'", Spinner.class);
        target.mSwitchbutton = Utils.findRequiredViewAsType(source, R.id.mSwitchbutton, "field 'mSwitchbutton'", SwitchView.class);
        target.mLayout_FoodMoney = Utils.findRequiredViewAsType(source, R.id.mLayout_FoodMoney, "field 'mLayout_FoodMoney'", LinearLayout.class);
        // The right container is bound only for its click and has no field on the activity. Its
        // taps reach the same switch, which opens the records screen.
        view = Utils.findRequiredView(source, R.id.commonui_actionbar_right_container, "method 'onViewClicked'");
        actionbarRightContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy lets the fields be cleared after this.target has been set to null.
        RechargeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etAccount = null;
        target.mRightIcon = null;
        target.mViewLeft = null;
        target.mLayoutRechargeNum = null;
        target.mViewRight = null;
        target.mLayoutRechargeRecords = null;
        target.mRecyclerView_Money = null;
        target.mRecyclerView_Records = null;
        target.btnRecharge = null;
        target.mTip = null;
        target.mQuota = null;
        target.mWebview = null;
        target.spinner1 = null;
        target.mSwitchbutton = null;
        target.mLayout_FoodMoney = null;

        // The listeners are removed after the fields are cleared, using the binding's own
        // references because the activity no longer holds these views.
        mLayoutRechargeNumView.setOnClickListener(null);
        mLayoutRechargeNumView = null;
        mLayoutRechargeRecordsView.setOnClickListener(null);
        mLayoutRechargeRecordsView = null;
        btnRechargeView.setOnClickListener(null);
        btnRechargeView = null;
        actionbarRightContainerView.setOnClickListener(null);
        actionbarRightContainerView = null;
    }
}
