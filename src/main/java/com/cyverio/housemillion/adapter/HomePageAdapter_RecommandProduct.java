/*
 * Binds ProductModel entries into product tiles that show a picture, a title, a price and a
 * struck-through market price, with both prices formatted by Common.getPrice. Exchange-button taps
 * go to the OnExchangeClick set through setOnExchangeClick. That listener receives a data index,
 * because the adapter subtracts its header count.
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
import com.cyverio.housemillion.widget.NoDoubleClickListener;

import java.util.List;

public class HomePageAdapter_RecommandProduct extends BaseQuickAdapter<ProductModel, BaseViewHolder>{

    public HomePageAdapter_RecommandProduct(List<ProductModel> list) {
        super(R.layout.item_homepage_product_item, list);
    }

    @Override
    protected void convert(final BaseViewHolder helper, ProductModel t) {
        FrescoUtil.display((SimpleDraweeView) helper.getView(R.id.mImage), t.getPic());
        helper.setText(R.id.mTitle, t.getTitle());
        helper.setText(R.id.mIntegralNum, Common.getPrice(t.getMoney()));

        // The position is read at click time so the callback reports the row's current place in
        // the list, without the header. Nothing happens if no listener is set.
        helper.getView(R.id.btn_ExchangeIntegral).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (mOnExchangeClick != null){
                    mOnExchangeClick.onExchangeClick(view, helper.getAdapterPosition() - getHeaderLayoutCount());
                }
            }
        });

        // Spacers alternate by position: odd positions show mRightView and even ones show
        // mLeftView, and INVISIBLE keeps the hidden spacer's space. Positions include headers, so
        // with one header the first product sits at position 1.
        if (helper.getAdapterPosition() % 2 == 1){
            helper.getView(R.id.mLeftView).setVisibility(View.INVISIBLE);
            helper.getView(R.id.mRightView).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.mLeftView).setVisibility(View.VISIBLE);
            helper.getView(R.id.mRightView).setVisibility(View.INVISIBLE);
        }

        ((TextView) helper.getView(R.id.mMarketPrice)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG |Paint.ANTI_ALIAS_FLAG);
        // setFlags on the line above replaces the paint's whole flag set, so anti-aliasing is
        // passed along with strike-through. Setting it on every bind keeps recycled rows
        // consistent.
        helper.setText(R.id.mMarketPrice, Common.getPrice(t.getSprice()));
    }

    /**
     * Receives the tapped button and the product's index in the data list.
     */
    public interface OnExchangeClick{
        void onExchangeClick(View view, int pos);
    }

    private OnExchangeClick mOnExchangeClick;

    /**
     * Only one listener is held, so a later call replaces it, and null turns taps into no-ops.
     */
    public void setOnExchangeClick(OnExchangeClick onExchangeClick) {
        mOnExchangeClick = onExchangeClick;
    }
}
