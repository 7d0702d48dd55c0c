/*
 * Binds ShoppingCarModel items to read-only item_confirmorder_content rows showing picture (via
 * FrescoUtil), title, subtitle, quantity and price, with no tap handling.
 */
package com.cyverio.housemillion.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.cyverio.housemillion.R;
import com.cyverio.housemillion.fresco.FrescoUtil;
import com.cyverio.housemillion.mvp.model.ShoppingCarModel;
import com.cyverio.housemillion.utils.Common;

import java.util.List;

public class ConfirmOrderListAdapter extends BaseQuickAdapter<ShoppingCarModel, BaseViewHolder> {

    public ConfirmOrderListAdapter(List<ShoppingCarModel> data) {
        super(R.layout.item_confirmorder_content, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ShoppingCarModel model) {
        FrescoUtil.display((SimpleDraweeView) helper.getView(R.id.mImage), model.getPic());
        helper.setText(R.id.mTitle, model.getTitle());
        helper.setText(R.id.mDesc, model.getTitles());
        // The quantity is shown with an x prefix, e.g. num 3 gives "x3". The price is the money
        // value passed through Common.getPrice.
        helper.setText(R.id.mNum, "x" + model.getNum());
        helper.setText(R.id.mPrice, Common.getPrice(model.getMoney()));
    }
}
