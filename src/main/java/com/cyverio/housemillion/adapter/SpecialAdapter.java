/*
 * Binds each ProductModel to an item_special row. The picture goes through FrescoUtil; the sale
 * price from getMoney and the market price from getSprice are both formatted by Common.getPrice.
 * The add-to-cart button forwards its click, filtered by NoDoubleClickListener, to the listener
 * set with setOnAddShoppingCarClick, along with the row's adapter position.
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

/**
 * Product rows of a special activity's tab, with a struck-through market price and an
 * add-to-cart button that reports the row position.
 */
public class SpecialAdapter extends BaseQuickAdapter<ProductModel, BaseViewHolder> {

    /**
     * Null until setOnAddShoppingCarClick is called; until then the button's clicks are swallowed.
     */
    private OnAddShoppingCarClick mOnAddShoppingCarClick;

    public void setOnAddShoppingCarClick(OnAddShoppingCarClick onAddShoppingCarClick) {
        mOnAddShoppingCarClick = onAddShoppingCarClick;
    }

    public interface OnAddShoppingCarClick {
        void onAddShoppingCarClick(View view, int position);
    }

    public SpecialAdapter(List<ProductModel> data) {
        super(R.layout.item_special, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, ProductModel bean) {
        FrescoUtil.display((SimpleDraweeView) helper.getView(R.id.mImage), bean.getPic());
        helper.setText(R.id.mTitle, bean.getTitle());
        helper.setText(R.id.mDesc, bean.getTitles());
        helper.setText(R.id.mIntegralNum, Common.getPrice(bean.getMoney()));
        TextView mMarketPrice = (TextView) helper.getView(R.id.mMarketPrice);
        // setFlags replaces every paint flag at once, so anti-aliasing is OR-ed back in next to
        // strike-through. Setting it on each bind keeps recycled rows struck through.
        mMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        helper.setText(R.id.mMarketPrice, Common.getPrice(bean.getSprice()));
        // A fresh listener is attached on every bind and replaces the one left from the row's
        // previous product, so the captured helper always belongs to this row.
        helper.getView(R.id.btn_AddShoppingCar).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Read at click time, so the position follows the row's current place.
                if (mOnAddShoppingCarClick != null) {
                    mOnAddShoppingCarClick.onAddShoppingCarClick(v, helper.getAdapterPosition());
                }
            }
        });
    }
}
