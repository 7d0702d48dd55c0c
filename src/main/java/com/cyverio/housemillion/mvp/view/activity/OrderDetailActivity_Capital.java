/*
 * Shows the detail of one income or expense record that arrives as the Serializable "item" extra.
 * initBundleData sets the title and copies the record's number, amount, title, payment type, time
 * and order number into six text views. The close button goes back, with rapid repeat taps
 * ignored.
 */
package com.cyverio.housemillion.mvp.view.activity;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyverio.housemillion.R;
import com.cyverio.housemillion.base.HeadActivity;
import com.cyverio.housemillion.mvp.model.CapitalDetailModel;
import com.cyverio.housemillion.utils.Common;

public class OrderDetailActivity_Capital extends HeadActivity {

    @BindView(R.id.mOrderNumber)
    TextView mOrderNumber;
    @BindView(R.id.mProductName)
    TextView mProductName;
    @BindView(R.id.mPayType)
    TextView mPayType;
    @BindView(R.id.mPayMoney)
    TextView mPayMoney;
    @BindView(R.id.mPayTime)
    TextView mPayTime;
    @BindView(R.id.mPayNumber)
    TextView mPayNumber;

    /**
     * Stays an empty default model when no "item" extra is supplied; the text views then keep
     * whatever the layout gives them.
     */
    private CapitalDetailModel capitalDetailModel = new CapitalDetailModel();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_orderdetail_capital;
    }

    @Override
    protected void initBundleData() {
        mActionBar.setTitle("收支详情");
        if (!Common.empty(getIntent().getSerializableExtra("item"))) {
            capitalDetailModel = (CapitalDetailModel) getIntent().getSerializableExtra("item");
            // Only the serial number gets a label prefix; the other fields are shown as raw
            // strings from the model.
            mOrderNumber.setText("流水号：" + capitalDetailModel.getNo());
            mPayMoney.setText(capitalDetailModel.getGcoin());
            mProductName.setText(capitalDetailModel.getTitle());
            mPayType.setText(capitalDetailModel.getPytype());
            mPayTime.setText(capitalDetailModel.getTimes());
            mPayNumber.setText(capitalDetailModel.getOrdNo());
        }
    }

    @Override
    protected void init() {

    }

    @OnClick(R.id.btn_Close)
    public void onViewClicked() {
        // A tap that Common.isFastClick reports as too soon after the previous one is dropped, so
        // one burst of taps cannot trigger back navigation more than once.
        if (Common.isFastClick())
            return;
        onBackPressed();
    }
}
