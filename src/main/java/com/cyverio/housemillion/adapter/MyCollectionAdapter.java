/*
 * Binds ProductModel entries into item_collection rows that show a picture, a title, a collector
 * count, the price in 百万币 and a favorite toggle. The toggle's label and icon follow isfav. Taps on
 * mLayout_Collection go, with the row's adapter position, to the OnCollectionClick set through
 * setOnCollectionClick.
 */
package com.cyverio.housemillion.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.cyverio.housemillion.R;
import com.cyverio.housemillion.fresco.FrescoUtil;
import com.cyverio.housemillion.mvp.model.ProductModel;
import com.cyverio.housemillion.utils.Common;
import com.cyverio.housemillion.widget.NoDoubleClickListener;

import java.util.List;

public class MyCollectionAdapter extends BaseQuickAdapter<ProductModel, BaseViewHolder>{

    public MyCollectionAdapter(List<ProductModel> list) {
        super(R.layout.item_collection, list);
    }

    @Override
    protected void convert(final BaseViewHolder helper, ProductModel item) {
        FrescoUtil.display((SimpleDraweeView) helper.getView(R.id.mImage), item.getPic());
        helper.setText(R.id.mTitle, item.getTitle());
        // num is joined to a fixed suffix, so 12 shows "12人收藏", meaning 12 people collected it.
        helper.setText(R.id.mNum, item.getNum() + "人收藏");
        helper.setText(R.id.mPrice, Common.getPrice(item.getMoney()) + "百万币");

        // isfav 1 shows the collected label and the filled icon. Every other value, including 0,
        // shows the cancelled label and the empty icon.
        if (item.getIsfav() == 1){//收藏
            helper.setText(R.id.mCollectionStatus, "已收藏");
            helper.setImageResource(R.id.mImage_Collection, R.drawable.ic_collection_mine);
        }else {//取消收藏
            helper.setText(R.id.mCollectionStatus, "已取消收藏");
            helper.setImageResource(R.id.mImage_Collection, R.drawable.ic_collection_n);
        }

        // The position is read when tapped, not at bind, so it matches the row's place after list
        // changes. No header offset is subtracted here.
        helper.getView(R.id.mLayout_Collection).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(android.view.View view) {
                if (mOnCollectionClick != null){
                    mOnCollectionClick.onCollectionClick(view, helper.getAdapterPosition());
                }
            }
        });
    }

    public interface OnCollectionClick{
        void onCollectionClick(android.view.View view, int pos);
    }

    private OnCollectionClick mOnCollectionClick;

    /**
     * Keeps one listener, so a later call replaces it, and null makes the toggle do nothing.
     */
    public void setOnCollectionClick(OnCollectionClick onCollectionClick) {
        mOnCollectionClick = onCollectionClick;
    }
}
