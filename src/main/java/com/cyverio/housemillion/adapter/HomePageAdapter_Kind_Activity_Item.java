/*
 * Binds KindActivityModel_Item entries into the cells of a nested grid, showing each picture and
 * its money value after a yuan sign. Cell taps are reported as item-child clicks on mRootView,
 * which the enclosing section adapter turns into product navigation.
 */
package com.cyverio.housemillion.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.cyverio.housemillion.R;
import com.cyverio.housemillion.fresco.FrescoUtil;
import com.cyverio.housemillion.mvp.model.KindActivityModel_Item;

import java.util.List;

public class HomePageAdapter_Kind_Activity_Item extends BaseQuickAdapter<KindActivityModel_Item, BaseViewHolder>{

    public HomePageAdapter_Kind_Activity_Item(List<KindActivityModel_Item> list) {
        super(R.layout.item_homepage_kind_activity_item, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, KindActivityModel_Item item) {
        helper.addOnClickListener(R.id.mRootView);
        // money is appended unformatted, so a value of 99 reads "¥99".
        helper.setText(R.id.mPrice, "¥" + item.getMoney());
        FrescoUtil.display((SimpleDraweeView) helper.getView(R.id.mImage), item.getPic());
    }
}
