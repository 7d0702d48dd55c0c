/*
 * Payment-success screen whose only action opens OrderDetailActivity_Recharge. No bundle is passed
 * to that screen, and mMoney is bound but not filled in here.
 */
package com.cyverio.housemillion.mvp.view.activity;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyverio.housemillion.R;
import com.cyverio.housemillion.base.HeadActivity;
import com.cyverio.housemillion.utils.Common;

public class RechargeActivity_Success extends HeadActivity {

    protected void init() {
    }

    @BindView(R.id.mMoney)
    TextView mMoney;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_recharge_success;
    }

    @Override
    protected void initBundleData() {
        mActionBar.setTitle("支付成功");
    }

    @OnClick(R.id.btn_OrderDetail)
    public void onViewClicked() {
        // Common.isFastClick drops taps that come too close together, so the detail screen is not
        // opened twice.
        if (Common.isFastClick())
            return;
        Common.openActivity(RechargeActivity_Success.this,OrderDetailActivity_Recharge.class,null,R.anim.push_right_in,R.anim.push_left_out);
    }
}
