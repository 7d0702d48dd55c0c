/*
 * Binds KindModel categories to the rows of a left-hand list of titles. A checked category gets
 * the yellow drawable background and the selected state, and any other category gets plain white.
 */
package com.cyverio.housemillion.adapter;

import android.annotation.SuppressLint;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyverio.housemillion.R;
import com.cyverio.housemillion.mvp.model.KindModel;

import java.util.List;

public class ServiceListAdapter_Left extends BaseQuickAdapter<KindModel, BaseViewHolder> {

    public ServiceListAdapter_Left(List<KindModel> data) {
        super(R.layout.user_item_servicelist_left, data);
    }


    @Override
    @SuppressLint("NewApi")
    protected void convert(BaseViewHolder helper, final KindModel bean) {


        helper.getView(R.id.mTitle).setSelected(bean.isCheck());

        helper.setText(R.id.mTitle,bean.getTitle());

        // Both branches set a background, so a reused row never keeps the highlight of an item it
        // showed before.
        if (bean.isCheck()){
            helper.getView(R.id.mTitle).setBackground(mContext.getResources().getDrawable(R.drawable.bg_button_yellow_exchangeintegral5));
        }else {
            helper.getView(R.id.mTitle).setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }

    }
}
