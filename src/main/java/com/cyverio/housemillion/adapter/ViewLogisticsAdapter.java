/*
 * Binds each ViewLogisticsModel's text and time into an item_logistics row and colours both lines
 * by the row's place in the list.
 */
package com.cyverio.housemillion.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyverio.housemillion.R;
import com.cyverio.housemillion.mvp.model.ViewLogisticsModel;

import java.util.List;

/**
 * Delivery steps, newest first; the newest step stands out in red.
 */
public class ViewLogisticsAdapter extends BaseQuickAdapter<ViewLogisticsModel, BaseViewHolder> {

    public ViewLogisticsAdapter(List<ViewLogisticsModel> data) {
        super(R.layout.item_logistics, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ViewLogisticsModel item) {
        helper.setText(R.id.mContent, item.getContext());
        helper.setText(R.id.mTime, item.getTime());
        // getLayoutPosition is the row's current place, so only row 0 gets #E23232 and rows 1, 2,
        // … get #999999. Both colours are set on every bind because a recycled row keeps whatever
        // colour it last had.
        int color = helper.getLayoutPosition() == 0 ? Color.parseColor("#E23232") : Color.parseColor("#999999");
        helper.setTextColor(R.id.mContent, color);
        helper.setTextColor(R.id.mTime, color);
    }
}
