/*
 * Binds ValueModel options to item_scale_item rows in a list. Each row shows the option's text,
 * and the image appears only when a picture is present.
 */
package com.cyverio.housemillion.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.cyverio.housemillion.R;
import com.cyverio.housemillion.fresco.FrescoUtil;
import com.cyverio.housemillion.mvp.model.ValueModel;
import com.cyverio.housemillion.utils.Common;

import java.util.List;

public class ScaleAdapter_Item extends BaseQuickAdapter<ValueModel, BaseViewHolder> {

    public ScaleAdapter_Item(List<ValueModel> list) {
        super(R.layout.item_scale_item, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ValueModel item) {



        // The root's selected state follows isCheck, so any state-dependent drawable on it
        // reflects the option's check flag.
        helper.getView(R.id.mRootView).setSelected(item.isCheck());
        helper.setText(R.id.mTitle, item.getText());

        // Both branches set visibility, so a reused row never keeps the image state of its
        // previous item.
        if (Common.empty(item.getPic())) {
            helper.getView(R.id.mImage).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.mImage).setVisibility(View.VISIBLE);
            FrescoUtil.display((SimpleDraweeView) helper.getView(R.id.mImage), item.getPic());
        }

    }
}
