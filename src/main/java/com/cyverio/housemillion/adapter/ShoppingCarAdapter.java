/*
 * Binds ShoppingCarModel cart items to item_shoppingcar rows showing a checkbox, an image, titles,
 * price, a crossed-out market price, quantity and a freight line. Three optional listeners receive
 * the row position for a checkbox tap, a plus tap and a minus tap. The checkbox toggles the
 * model's check flag itself, but quantity changes are left entirely to the listeners; this adapter
 * only refuses to go below 1. Quantity and freight are held as strings and parsed when used.
 */
package com.cyverio.housemillion.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.cyverio.housemillion.R;
import com.cyverio.housemillion.fresco.FrescoUtil;
import com.cyverio.housemillion.mvp.model.ShoppingCarModel;
import com.cyverio.housemillion.utils.Common;
import com.cyverio.housemillion.utils.ToastUtil;

import java.util.List;

public class ShoppingCarAdapter extends BaseQuickAdapter<ShoppingCarModel, BaseViewHolder> {

    /**
     * Optional listener told after a row's check flag has been flipped. While it is null, the flip
     * still happens.
     */
    private OnCheckedChangeClick mOnCheckedChangeClick;

    public void setOnCheckedChangeClick(OnCheckedChangeClick onCheckedChangeClick) {
        mOnCheckedChangeClick = onCheckedChangeClick;
    }

    public interface OnCheckedChangeClick {
        void onCheckedChangeClick(int position);
    }


    private OnAddShoppingcarClick mOnAddShoppingcarClick;

    public void setOnAddShoppingcarClick(OnAddShoppingcarClick onAddShoppingcarClick) {
        mOnAddShoppingcarClick = onAddShoppingcarClick;
    }

    public interface OnAddShoppingcarClick {
        void onAddShoppingcarClick(int position);
    }


    private OnReduceShoppingcarClick mOnReduceShoppingcarClick;

    public void setOnReduceShoppingcarClick(OnReduceShoppingcarClick onReduceShoppingcarClick) {
        mOnReduceShoppingcarClick = onReduceShoppingcarClick;
    }

    public interface OnReduceShoppingcarClick {
        void onReduceShoppingcarClick(int position);
    }


    public ShoppingCarAdapter(List<ShoppingCarModel> data) {
        super(R.layout.item_shoppingcar, data);
    }


    @Override
    protected void convert(final BaseViewHolder helper, final ShoppingCarModel bean) {

        ((CheckBox) helper.getView(R.id.mChechBox)).setChecked(bean.isCheck());
        ((CheckBox) helper.getView(R.id.mChechBox)).setOnClickListener(new View.OnClickListener() {
            // The model flag is flipped before the listener runs, so the listener reads the new
            // state. The CheckBox toggles its own display on click.
            @Override
            public void onClick(View v) {
                if (bean.isCheck()) {
                    bean.setCheck(false);
                } else {
                    bean.setCheck(true);
                }
                if (mOnCheckedChangeClick != null) {
                    mOnCheckedChangeClick.onCheckedChangeClick(helper.getAdapterPosition());
                }
            }
        });

        SimpleDraweeView mImage = helper.getView(R.id.mImage);
        FrescoUtil.display(mImage, bean.getPic());


        helper.setText(R.id.mTitle, bean.getTitle());

        helper.setText(R.id.mDesc, bean.getTitles());


        helper.setText(R.id.mIntegralNum, Common.getPrice(bean.getMoney()));


        TextView mMarketPrice = helper.getView(R.id.mMarketPrice);
        // setFlags replaces every paint flag with strike-through plus anti-alias, so the look is
        // set again on each bind of a reused row.
        mMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        helper.setText(R.id.mMarketPrice, Common.getPrice(bean.getSprice()));

        helper.setText(R.id.mIntroduce, bean.getFtitle());

        helper.setText(R.id.mNum, bean.getNum());
        // An empty freight, as judged by Common.empty, shows the free-shipping text. Otherwise the
        // freight is parsed as a float and multiplied by the quantity. For example, freight "5.5"
        // with quantity "3" shows 16.5. A value that is not a number makes the parse throw during
        // the bind.
        if (Common.empty(bean.getFreight())) {
            helper.setText(R.id.tvfreight, "运费：免运费");
        } else {
            helper.setText(R.id.tvfreight, "运费：" + Float.parseFloat(bean.getFreight()) * Integer.valueOf(bean.getNum()));
        }


        helper.getView(R.id.btn_Reduce).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A quantity of 1 or less shows a toast and never reaches the listener, so this
                // adapter never asks to go below 1. The quantity itself is changed, if at all, by
                // the listener.
                if (Integer.parseInt(bean.getNum()) <= 1) {
                    ToastUtil.showShort("数量最少为1");
                    return;
                } else {
                    if (mOnReduceShoppingcarClick != null) {
                        mOnReduceShoppingcarClick.onReduceShoppingcarClick(helper.getAdapterPosition());
                    }
                }
            }
        });
        helper.getView(R.id.btn_Add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No upper limit is checked here. Each tap passes the current adapter position to
                // the listener if one is set.
                if (mOnAddShoppingcarClick != null) {
                    mOnAddShoppingcarClick.onAddShoppingcarClick(helper.getAdapterPosition());
                }
            }
        });


    }
}
