/*
 * Paged list of message-center items for one "action" type, fetched through HttpsPresenter as
 * "MessageCenter.Item" with ten items per page. onRefresh loads page 1 and load-more asks for the
 * next page. Both answers come back through showResult, which uses the shared page counter to
 * decide whether to replace or append. init calls onRefresh, which needs the presenter created in
 * initBundleData.
 */
package com.cyverio.housemillion.mvp.view.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyverio.housemillion.R;
import com.cyverio.housemillion.adapter.MessageCenterListAdapter_SystemNotice;
import com.cyverio.housemillion.base.HeadActivity;
import com.cyverio.housemillion.mvp.model.MessageCenterModel_Item;
import com.cyverio.housemillion.mvp.presenter.HttpsPresenter;
import com.cyverio.housemillion.mvp.view.iface.IBaseView;
import com.cyverio.housemillion.utils.Common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SystemNoticeListActivity extends HeadActivity implements IBaseView, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.mSwipeContainer)
    SwipeRefreshLayout mSwipeContainer;

    private HttpsPresenter mHttpsPresenter;

    private MessageCenterListAdapter_SystemNotice mAdapter;

    private List<MessageCenterModel_Item> mList = new ArrayList<>();
    /**
     * One-based number of the last requested page, shared by both request paths and showResult.
     */
    private int page = 1;
    /**
     * Sent as "action"; stays empty when no "type" extra is given.
     */
    private String type = "";

    @Override
    protected void init() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new MessageCenterListAdapter_SystemNotice(mList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.bindToRecyclerView(mRecyclerView);
        // Loading placeholder, shown until an empty answer swaps in the no-data view.
        mAdapter.setEmptyView(R.layout.include_refreshing);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page advances before the request is sent. onRefresh resets it, and a failed
                // load-more steps it back.
                page = page + 1;
                Map map = new HashMap<>();
                map.put("uid", appConfigPB.getUid());
                map.put("action", type);
                map.put("page_num", page + "");
                map.put("page_size", "10");
                mHttpsPresenter.request(map,"MessageCenter.Item",false);
            }
        }, mRecyclerView);

        // Starts the first load as soon as the list is set up.
        onRefresh();

    }

    @Override
    protected int getContentViewId() {
        return R.layout.include_recyclerview;
    }

    @Override
    protected void initBundleData() {
        if(!Common.empty(getIntent().getStringExtra("type"))){
            type = getIntent().getStringExtra("type");
        }
        if(!Common.empty(getIntent().getStringExtra("title"))){
            mActionBar.setTitle(getIntent().getStringExtra("title"));
        }
        // This activity is passed as the view, so every answer arrives in showResult.
        mHttpsPresenter = new HttpsPresenter(this, this);
        mSwipeContainer.setOnRefreshListener(this);
    }

    @Override
    public void showResult(String result, String data, String msg) {
        if (mSwipeContainer != null) {
            mSwipeContainer.setRefreshing(false);
        }

        // Only result "0" touches the list. Any other result stops the refresh spinner and, on a
        // later page, fails the load-more state.
        if(result.equals("0")){
            // Page 1 replaces the list, so a pull-to-refresh does not duplicate items; later pages
            // append and end the load-more spinner.
            if (page == 1) {
                mList.clear();
            } else {
                mAdapter.loadMoreComplete();
            }
            if (!Common.empty(data)) {
                List<MessageCenterModel_Item> list = JSON.parseArray(data, MessageCenterModel_Item.class);
                // A full page suggests more may follow, e.g. 10 items keep load-more on while 7
                // turn it off; empty data also turns it off.
                if (list.size() >= 10) {
                    mAdapter.setEnableLoadMore(true);
                } else {
                    mAdapter.setEnableLoadMore(false);
                }
                mList.addAll(list);
            }else{
                mAdapter.setEnableLoadMore(false);
            }
            // An empty list after the update means the no-data view replaces the loading
            // placeholder.
            if (mList.size() == 0) {
                mAdapter.setEmptyView(R.layout.not_has_data);
            } else {
                mAdapter.removeAllHeaderView();
            }
            mAdapter.notifyDataSetChanged();
        } else if (page > 1) {
            page = page - 1;
            // With page restored, retrying from the load-more fail view asks for the same page
            // again.
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        Map map = new HashMap<>();
        map.put("uid", appConfigPB.getUid());
        map.put("page_num", page + "");
        map.put("action", type);
        map.put("page_size", "10");
        mHttpsPresenter.request(map,"MessageCenter.Item",false);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
