/*
 * Binds ProductModel entries into item_hypermarket_product_item rows showing a picture, a title,
 * the titles text as a description, the price and a struck-through market price. Both prices go
 * through Common.getPrice, so they match the other product lists.
 */
package com.cyverio.housemillion.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.cyverio.housemillion.R;
import com.cyverio.housemillion.fresco.FrescoUtil;
import com.cyverio.housemillion.mvp.model.ProductModel;
import com.cyverio.housemillion.utils.Common;

import java.util.List;

public class HyperMarketAdapter extends BaseQuickAdapter<ProductModel, BaseViewHolder>{
    public HyperMarketAdapter(List<ProductModel> list) {
        super(R.layout.item_hypermarket_product_item, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductModel item) {
        FrescoUtil.display((SimpleDraweeView) helper.getView(R.id.mImage), item.getPic());
        helper.setText(R.id.mTitle, item.getTitle());
        helper.setText(R.id.mDesc, item.getTitles());
        helper.setText(R.id.mIntegralNum, Common.getPrice(item.getMoney()));

        ((TextView) helper.getView(R.id.mMarketPrice)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG |Paint.ANTI_ALIAS_FLAG);
        // The strike-through flag is reapplied on every bind, with anti-aliasing kept, because
        // setFlags replaces all existing paint flags.
        helper.setText(R.id.mMarketPrice, Common.getPrice(item.getSprice()));
    }

    /**
     * Listener type for exchange taps, carrying the view and a position.
     */
    public interface OnExchangeClick{
        void onExchangeClick(View view, int pos);
    }

    private OnExchangeClick mOnExchangeClick;

    /**
     * Holds a single listener, and each call replaces the previous one.
     */
    public void setOnExchangeClick(OnExchangeClick onExchangeClick) {
        mOnExchangeClick = onExchangeClick;
    }
}
