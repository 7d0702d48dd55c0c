package com.cyverio.housemillion.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.cyverio.housemillion.R;
import com.cyverio.housemillion.fresco.FrescoUtil;
import com.cyverio.housemillion.mvp.model.HomePageModel_Banner;

import java.util.List;

/**
 * Grid of a special activity's kinds, each a picture over its title. Taps come through the
 * adapter's item click listener.
 */
public class SpecialActivitiesAdapter_Kind extends BaseQuickAdapter<HomePageModel_Banner, BaseViewHolder> {
    public SpecialActivitiesAdapter_Kind(List<HomePageModel_Banner> list) {
        super(R.layout.item_homepage_kind_item, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomePageModel_Banner item) {
        helper.setText(R.id.mTitle, item.getTitle());
        FrescoUtil.display((SimpleDraweeView) helper.getView(R.id.mImage), item.getPic());
    }
}
