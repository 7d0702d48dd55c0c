/*
 * Binds OrderListModel items to item_recharge_money rows. convert writes no item data into the
 * row, so each row shows the layout exactly as it was inflated.
 */
package com.cyverio.housemillion.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyverio.housemillion.R;
import com.cyverio.housemillion.mvp.model.OrderListModel;

import java.util.List;

public class RechargeAdapter_Money extends BaseQuickAdapter<OrderListModel, BaseViewHolder> {

    public RechargeAdapter_Money(List<OrderListModel> data) {
        super(R.layout.item_recharge_money, data);
    }


    @Override
    protected void convert(final BaseViewHolder helper, final OrderListModel bean) {

    }

}
