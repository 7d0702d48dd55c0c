/*
 * Binds ProductModel items to item_productlist rows showing an image, a title, a subtitle, the
 * price and a crossed-out market price. An exchange button forwards taps to an optional
 * OnExchangeClick listener with the row's current adapter position.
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

public class ProductListAdapter extends BaseQuickAdapter<ProductModel, BaseViewHolder> {

    private OnExchangeClick mOnExchangeClick;

    public void setOnExchangeClick(OnExchangeClick onExchangeClick) {
        mOnExchangeClick = onExchangeClick;
    }

    public interface OnExchangeClick {
        void onExchangeClick(View view, int position);
    }


    public ProductListAdapter(List<ProductModel> data) {
        super(R.layout.item_productlist, data);
    }


    @Override
    protected void convert(final BaseViewHolder helper, ProductModel bean) {

        SimpleDraweeView mImage = helper.getView(R.id.mImage);
        FrescoUtil.display(mImage, bean.getPic());


        helper.setText(R.id.mTitle, bean.getTitle());

        helper.setText(R.id.mDesc, bean.getTitles());


        // The money field is formatted by Common.getPrice and placed in the view named
        // mIntegralNum.
        helper.setText(R.id.mIntegralNum, Common.getPrice(bean.getMoney()));


        // A new listener is attached on every bind, replacing the one from the row's previous
        // item. The position is read when the tap happens, so it follows any later changes to the
        // list. A null mOnExchangeClick makes the tap do nothing.
        helper.getView(R.id.btn_ExchangeIntegral).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (mOnExchangeClick != null) {
                    mOnExchangeClick.onExchangeClick(v, helper.getAdapterPosition());
                }
            }
        });

        TextView mMarketPrice = (TextView) helper.getView(R.id.mMarketPrice);
        // setFlags replaces every paint flag with strike-through plus anti-alias, so the
        // crossed-out look is set again on each bind of a reused row.
        mMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        helper.setText(R.id.mMarketPrice, Common.getPrice(bean.getSprice()));
    }
}
