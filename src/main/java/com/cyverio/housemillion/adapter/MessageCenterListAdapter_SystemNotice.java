/*
 * Binds MessageCenterModel_Item notices into item_messagecenter_systemtip rows with a status
 * marker driven by chk, a title, content and a formatted time. Tapping mLink opens
 * WebViewActivity, passing the notice title under "title" and the value of timen under "url".
 */
package com.cyverio.housemillion.adapter;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyverio.housemillion.R;
import com.cyverio.housemillion.mvp.model.MessageCenterModel_Item;
import com.cyverio.housemillion.mvp.view.activity.WebViewActivity;
import com.cyverio.housemillion.utils.Common;
import com.cyverio.housemillion.utils.TimeUtil;

import java.util.List;

public class MessageCenterListAdapter_SystemNotice extends BaseQuickAdapter<MessageCenterModel_Item, BaseViewHolder>{

    public MessageCenterListAdapter_SystemNotice(List<MessageCenterModel_Item> list) {
        super(R.layout.item_messagecenter_systemtip, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MessageCenterModel_Item bean) {
        // chk 0 shows the mStatus marker and any other value hides it. Both branches are set
        // because holders are reused.
        if (bean.getChk() == 0){
            helper.getView(R.id.mStatus).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.mStatus).setVisibility(View.GONE);
        }

        helper.setText(R.id.mTitle, bean.getTitle());
        helper.setText(R.id.mContent, bean.getCont());
        // times counts seconds and is multiplied by 1000L in long arithmetic, so 90 becomes 90000
        // ms before formatting as year-month-day hour:minute. An empty times leaves the time view
        // with its previous text.
        if (!Common.empty(bean.getTimes())){
            helper.setText(R.id.mTime, TimeUtil.longToString(bean.getTimes()*1000L, "yyyy年MM月dd日  HH:mm"));
        }

        // bean is final so the listener reads this row's title and timen at the moment of the tap.
        helper.getView(R.id.mLink).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                Bundle bundle = new Bundle();
                bundle.putString("title", bean.getTitle());
                bundle.putString("url", bean.getTimen());
                Common.openActivity(mContext, WebViewActivity.class, bundle, R.anim.push_right_in, R.anim.push_left_out);
            }
        });
    }
}
