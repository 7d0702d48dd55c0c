package com.cyverio.housemillion.mvp.view.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyverio.housemillion.R;
import com.cyverio.housemillion.adapter.MessageCenterListAdapter;
import com.cyverio.housemillion.base.HeadActivity;
import com.cyverio.housemillion.mvp.model.MessageCenterModel;
import com.cyverio.housemillion.mvp.presenter.HttpsPresenter;
import com.cyverio.housemillion.mvp.view.iface.IBaseView;
import com.cyverio.housemillion.utils.Common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageCenterActivity extends HeadActivity implements IBaseView, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeContainer)
    SwipeRefreshLayout mSwipeContainer;
    private List<MessageCenterModel> mList = new ArrayList<>();

    private MessageCenterListAdapter mAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.include_recyclerview;
    }

    @Override
    protected void initBundleData() {
        mActionBar.setTitle("消息中心");
    }

    @Override
    protected void init() {
        mSwipeContainer.setOnRefreshListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(MessageCenterActivity.this);
        mRecyclerView.setLayoutManager(layoutManager);

        mAdapter = new MessageCenterListAdapter(mList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setEmptyView(R.layout.include_refreshing);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("type", mList.get(position).getType());
                bundle.putString("title", mList.get(position).getTitle());
                Common.openActivity(MessageCenterActivity.this, SystemNoticeListActivity.class, bundle, R.anim.push_right_in, R.anim.push_left_out);
            }
        });

        onRefresh();
    }

    @Override
    public void showResult(String success, String data, String action) {
        if (mSwipeContainer != null) {
            mSwipeContainer.setRefreshing(false);
        }

        if (success.equals("0")) {
            if (action.equals("MessageCenter.SetReadState")) {
                onRefresh();
            } else {
                if (!Common.empty(data)) {
                    mList.clear();
                    mList.addAll(JSON.parseArray(data, MessageCenterModel.class));
                } else {
                    mAdapter.setEmptyView(R.layout.not_has_data);
                }
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onRefresh() {
        Map<String,String> params=new HashMap<>();
        params.put("uid",appConfigPB.getUid());

        new HttpsPresenter(this,this).request(params,"MessageCenter.Unread",false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        onRefresh();
    }
}
