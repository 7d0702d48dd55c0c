/*
 * Binds KindModel items to user_item_servicelist_right rows that show the item's picture through
 * Fresco and its title.
 */
package com.cyverio.housemillion.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.cyverio.housemillion.R;
import com.cyverio.housemillion.fresco.FrescoUtil;
import com.cyverio.housemillion.mvp.model.KindModel;

import java.util.List;

public class ServiceListAdapter_Right extends BaseQuickAdapter<KindModel, BaseViewHolder> {

    public ServiceListAdapter_Right(List<KindModel> data) {
        super(R.layout.user_item_servicelist_right, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, final KindModel bean) {

        SimpleDraweeView mImage = helper.getView(R.id.mImage);
        FrescoUtil.display(mImage,bean.getPic());

        helper.setText(R.id.mTitle,bean.getTitle());
    }
}
