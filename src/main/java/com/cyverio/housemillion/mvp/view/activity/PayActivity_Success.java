/*
 * Shows the paid amount after a recharge and offers a way back to MainActivity. Both the back key
 * and the order-detail button open MainActivity with "index" set to 4, the tab to show there.
 */
package com.cyverio.housemillion.mvp.view.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyverio.housemillion.R;
import com.cyverio.housemillion.base.HeadActivity;
import com.cyverio.housemillion.utils.Common;

public class PayActivity_Success extends HeadActivity {
    @BindView(R.id.mMoney)
    TextView mMoney;
    private String allPrice="";
    @Override
    protected void init() {

    }

    @Override
    protected void initBundleData() {
        mActionBar.setTitle("支付成功");

        // The "¥" prefix is added only when an amount arrived; otherwise the layout's own text
        // stays.
        if (!Common.empty(getIntent().getStringExtra("allPrice"))) {
            allPrice =  getIntent().getStringExtra("allPrice");
            mMoney.setText("¥" + allPrice);
        }
    }

    @Override
    public void onBackPressed() {
        // MainActivity is opened first, and then super.onBackPressed finishes this screen.
        Bundle bundle = new Bundle();
        bundle.putInt("index", 4);
        Common.openActivity(PayActivity_Success.this, MainActivity.class, bundle, R.anim.push_right_in, R.anim.push_left_out);
        super.onBackPressed();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_pay_success;
    }

    @OnClick(R.id.btn_OrderDetail)
    public void onViewClicked() {
        // Ignores taps that Common.isFastClick reports as too soon.
        if(Common.isFastClick()){
            return;
        }
        Bundle bundle  = new Bundle();
        bundle.putInt("index", 4);
        // Unlike onBackPressed, this does not call super, so nothing here finishes this screen.
        Common.openActivity(PayActivity_Success.this, MainActivity.class, bundle, R.anim.push_right_in, R.anim.push_left_out);
    }
}
