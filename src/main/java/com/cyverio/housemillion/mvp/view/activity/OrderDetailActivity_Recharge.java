/*
 * Shows one recharge record handed over in the intent as a serializable "item" and fills each text
 * view from it once. This screen makes no request of its own, and its close button goes back.
 */
package com.cyverio.housemillion.mvp.view.activity;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyverio.housemillion.R;
import com.cyverio.housemillion.base.HeadActivity;
import com.cyverio.housemillion.mvp.model.RechargeRecordsModel;
import com.cyverio.housemillion.mvp.view.iface.IBaseView;
import com.cyverio.housemillion.utils.Common;

public class OrderDetailActivity_Recharge extends HeadActivity implements IBaseView {

    @BindView(R.id.mOrderNumber)
    TextView mOrderNumber;
    @BindView(R.id.mPayMoney)
    TextView mPayMoney;
    @BindView(R.id.mProductName)
    TextView mProductName;
    @BindView(R.id.mRechargeStatus)
    TextView mRechargeStatus;
    @BindView(R.id.mPayTime)
    TextView mPayTime;
    @BindView(R.id.mPayType)
    TextView mPayType;
    @BindView(R.id.mRechargeAccount)
    TextView mRechargeAccount;
    @BindView(R.id.mPayNumber)
    TextView mPayNumber;

    /**
     * Replaced by the intent's item; when none is passed it stays the empty default and no view is
     * filled.
     */
    private RechargeRecordsModel rechargeRecordsModel = new RechargeRecordsModel();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_orderdetail_recharge;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initBundleData() {

        mActionBar.setTitle("订单详情");

        // Common.empty is applied to the Serializable extra, and the cast runs only when it
        // reports a value.
        if (!Common.empty(getIntent().getSerializableExtra("item"))) {
            rechargeRecordsModel = (RechargeRecordsModel) getIntent().getSerializableExtra("item");
            mOrderNumber.setText("订单号：" + rechargeRecordsModel.getNo());
            mPayMoney.setText(rechargeRecordsModel.getMoney());
            mProductName.setText(rechargeRecordsModel.getGdata());
            mRechargeStatus.setText(rechargeRecordsModel.getTitle());
            mPayTime.setText(rechargeRecordsModel.getPayTime());
            mPayType.setText(rechargeRecordsModel.getPayType());
            mRechargeAccount.setText(rechargeRecordsModel.getPayNum());
            mPayNumber.setText(rechargeRecordsModel.getPayNo());
        }
    }

    @Override
    public void showResult(String code, String result, String api) {
        // This screen issues no request, and a code of "0" leads to no action.
        if (code.equals("0")) {

        }
    }

    @OnClick({R.id.btn_Close})
    public void onViewClicked() {
        // Returns early when Common.isFastClick is true; otherwise it acts like the system back
        // button.
        if (Common.isFastClick()) return;
        onBackPressed();
    }
}
