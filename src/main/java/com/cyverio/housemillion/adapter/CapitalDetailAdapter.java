/*
 * Binds CapitalDetailModel entries to item_capitaldetail rows showing title, time and coin amount,
 * plus an unread marker.
 */
package com.cyverio.housemillion.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyverio.housemillion.R;
import com.cyverio.housemillion.mvp.model.CapitalDetailModel;

import java.util.List;

public class CapitalDetailAdapter extends BaseQuickAdapter<CapitalDetailModel, BaseViewHolder> {

    public CapitalDetailAdapter(List<CapitalDetailModel> data) {
        super(R.layout.item_capitaldetail, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CapitalDetailModel model) {
        helper.setText(R.id.mTitle, model.getTitle());
        helper.setText(R.id.mTime, model.getTimes());
        helper.setText(R.id.mNum, model.getGcoin());
        // chk 0 shows the mUnread marker and any other value hides it. Both branches run so a
        // recycled row does not keep an earlier row's marker.
        if (model.getChk() == 0) {
            helper.getView(R.id.mUnread).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.mUnread).setVisibility(View.GONE);
        }
    }
}
