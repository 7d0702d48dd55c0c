/*
 * Lays out KindActivityModel sections, each with a banner image, a title and a nested four-column
 * grid built from HomePageAdapter_Kind_Activity_Item. Row position drives the decoration: the
 * first row hides its top spacer, only the last shows its bottom spacer, and backgrounds
 * alternate. A tap on a grid cell opens ProductDetailActivity with that item's number under the
 * "gno" key.
 */
package com.cyverio.housemillion.adapter;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.cyverio.housemillion.R;
import com.cyverio.housemillion.fresco.FrescoUtil;
import com.cyverio.housemillion.mvp.model.KindActivityModel;
import com.cyverio.housemillion.mvp.model.KindActivityModel_Item;
import com.cyverio.housemillion.mvp.view.activity.ProductDetailActivity;
import com.cyverio.housemillion.utils.Common;

import java.util.List;

public class HomePageAdapter_Kind_Activity extends BaseQuickAdapter<KindActivityModel, BaseViewHolder>{

    public HomePageAdapter_Kind_Activity(List<KindActivityModel> list) {
        super(R.layout.item_homepage_kind_activity, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, final KindActivityModel item) {
        // Positions are compared as data indexes, which holds while the adapter has no header
        // rows. With 5 sections, only position 4 shows mBootomView.
        if (helper.getAdapterPosition() != getData().size()-1){
            helper.getView(R.id.mBootomView).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.mBootomView).setVisibility(View.VISIBLE);
        }
        if (helper.getAdapterPosition() == 0){
            helper.getView(R.id.mTopView).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.mTopView).setVisibility(View.VISIBLE);
        }
        // Odd positions get the white background and even ones the orange, so rows 0, 2 and 4 are
        // orange.
        if (helper.getAdapterPosition() % 2 == 1){
            helper.getView(R.id.mRootView).setBackgroundResource(R.drawable.bg_kind_activity_white);
        }else {
            helper.getView(R.id.mRootView).setBackgroundResource(R.drawable.bg_kind_orange);
        }

        // A new layout manager and nested adapter are built on every bind, replacing whatever the
        // recycled holder carried.
        RecyclerView recyclerView = helper.getView(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        HomePageAdapter_Kind_Activity_Item adapter = new HomePageAdapter_Kind_Activity_Item(item.getItem());
        recyclerView.setAdapter(adapter);
        // The click position indexes item.getItem(), the same list given to the nested adapter, so
        // the two stay in step. item is final so the listener reads the section bound here.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("gno", item.getItem().get(position).getNo());
                Common.openActivity(mContext, ProductDetailActivity.class, bundle, R.anim.anim_right_in, R.anim.anim_left_out);
            }
        });

        FrescoUtil.display((SimpleDraweeView) helper.getView(R.id.mImage), item.getPic());
        helper.setText(R.id.mTitle, item.getTitle());
    }
}
