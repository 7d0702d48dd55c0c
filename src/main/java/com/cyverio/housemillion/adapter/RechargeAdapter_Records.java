/*
 * Binds RechargeRecordsModel items to item_recharge_records rows. Each row shows the record's
 * gdata as its title, its pay time, and its gcoin value as the amount.
 */
package com.cyverio.housemillion.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyverio.housemillion.R;
import com.cyverio.housemillion.mvp.model.RechargeRecordsModel;

import java.util.List;

public class RechargeAdapter_Records extends BaseQuickAdapter<RechargeRecordsModel, BaseViewHolder> {

    public RechargeAdapter_Records(List<RechargeRecordsModel> data) {
        super(R.layout.item_recharge_records, data);
    }


    @Override
    protected void convert(final BaseViewHolder helper, final RechargeRecordsModel bean) {
        helper.setText(R.id.mTitle, bean.getGdata());
        helper.setText(R.id.mTime, bean.getPayTime());
        helper.setText(R.id.mNum, bean.getGcoin());
    }
}
