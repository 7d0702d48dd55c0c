/*
 * Binds one product row inside an order card: image, title, subtitle, quantity, price and a
 * struck-through market price, all read straight from ProductModel.
 */
package com.cyverio.housemillion.adapter;

import android.graphics.Paint;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.cyverio.housemillion.R;
import com.cyverio.housemillion.fresco.FrescoUtil;
import com.cyverio.housemillion.mvp.model.ProductModel;
import com.cyverio.housemillion.utils.Common;

import java.util.List;

public class MyOrderListAdapter_Item extends BaseQuickAdapter<ProductModel, BaseViewHolder> {

    public MyOrderListAdapter_Item(List<ProductModel> data) {
        super(R.layout.item_confirmorder_content,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductModel item) {
        // 图像
        SimpleDraweeView mImage = helper.getView(R.id.mImage);
        // Loads the product's pic into the drawee view through FrescoUtil.
        FrescoUtil.display(mImage,item.getPic());
        // 标题
        helper.setText(R.id.mTitle,item.getTitle());
        // 描述
        helper.setText(R.id.mDesc,item.getFtitle());
        // 数量
        helper.setText(R.id.mNum,"x"+item.getNum());
        // 价格
        helper.setText(R.id.mPrice, Common.getPrice(item.getMoney()));
        // 市场价
        TextView mMarketPrice = helper.getView(R.id.mMarketPrice);
        // setFlags replaces the paint's flags with strike-through plus anti-aliasing, so the
        // market price is drawn crossed out; doing it on every bind covers recycled rows.
        mMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
        helper.setText(R.id.mMarketPrice, Common.getPrice(item.getSprice()));
    }
}
