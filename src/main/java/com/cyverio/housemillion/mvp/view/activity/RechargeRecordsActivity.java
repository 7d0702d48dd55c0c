/*
 * Shows the user's recharge log as a paged list, 10 rows per request, loaded through
 * HttpsPresenter with the method name "Member.Recharge.Log". The first page is requested by init
 * through onRefresh, and again on each pull-to-refresh; later pages are requested by the adapter's
 * load-more callback. Every response comes back to showResult. The shared page counter tells
 * showResult whether to replace or append rows in mList, and the size of each batch decides
 * whether load-more stays on. Tapping a row opens OrderDetailActivity_Recharge with that row's
 * model passed as a Serializable extra.
 */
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
import com.cyverio.housemillion.adapter.RechargeAdapter_Records;
import com.cyverio.housemillion.base.HeadActivity;
import com.cyverio.housemillion.mvp.model.RechargeRecordsModel;
import com.cyverio.housemillion.mvp.presenter.HttpsPresenter;
import com.cyverio.housemillion.mvp.view.iface.IBaseView;
import com.cyverio.housemillion.utils.Common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 充值记录
 */
public class RechargeRecordsActivity extends HeadActivity implements IBaseView, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.mSwipeContainer)
    SwipeRefreshLayout mSwipeContainer;

    /**
     * showResult clears and appends to this list and then calls notifyDataSetChanged, so it must
     * stay the same instance that was given to the adapter.
     */
    private List<RechargeRecordsModel> mList = new ArrayList<>();
    private RechargeAdapter_Records mAdapter;
    /**
     * The 1-based page number sent as page_num. onRefresh resets it to 1, load-more raises it
     * before requesting, and a failed load-more lowers it again. showResult reads it to tell a
     * refresh from an append.
     */
    private int page = 1;
    private HttpsPresenter mHttpsPresenter;

    @Override
    protected void init() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);

        mAdapter = new RechargeAdapter_Records(mList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.bindToRecyclerView(mRecyclerView);
        // Shows a loading layout until the first response replaces it with either the rows or the
        // not_has_data layout.
        mAdapter.setEmptyView(R.layout.include_refreshing);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The counter is raised before the request is built, so page_num names the next
                // page; after page 1 this sends "2".
                page++;
                Map<String, String> stringMap = new HashMap<>();
                stringMap.put("page_num", page + "");
                stringMap.put("page_size", "10");
                stringMap.put("uid", appConfigPB.getUid());
                HttpsPresenter httpsPresenter = new HttpsPresenter(RechargeRecordsActivity.this, RechargeRecordsActivity.this);
                httpsPresenter.request(stringMap, "Member.Recharge.Log", false);
            }
        }, mRecyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter
                                            adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // position indexes mList directly, so this relies on adapter positions matching
                // list indices, and on RechargeRecordsModel being Serializable for the cast.
                bundle.putSerializable("item", (Serializable) mList.get(position));
                Common.openActivity(RechargeRecordsActivity.this, OrderDetailActivity_Recharge.class
                        , bundle, R.anim.push_right_in, R.anim.push_left_out);
            }

        });
        onRefresh();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.include_recyclerview;
    }

    @Override
    protected void initBundleData() {
        mHttpsPresenter = new HttpsPresenter(this, this);
        mSwipeContainer.setOnRefreshListener(this);
        mActionBar.setTitle("充值记录");
    }

    @Override
    public void showResult(String resultCode, String resultData, String
            method) {
        // The spinner is stopped on every response, success or failure; the null check covers a
        // response that arrives while the field is not bound.
        if (mSwipeContainer != null) {
            mSwipeContainer.setRefreshing(false);
        }

        // Only a result code of "0" for this method touches the list. Any other response for this
        // method during load-more steps the page back and marks the load-more as failed.
        if (resultCode.equals("0") && method.equals("Member.Recharge.Log")) {
            // Page 1 means a refresh, so the old rows are dropped and the new batch replaces them;
            // any later page is a load-more, and its loading footer is closed here.
            if (page == 1) {
                mList.clear();
            } else {
                mAdapter.loadMoreComplete();
            }

            if (!Common.empty(resultData)) {
                List<RechargeRecordsModel> stringList = JSON.parseArray(resultData, RechargeRecordsModel.class);
                // A full batch means another page may exist: 10 rows keeps load-more on, and 7
                // rows turns it off. When the total is an exact multiple of 10, one extra request
                // is made, which comes back short or empty.
                if (stringList.size() >= 10) {
                    mAdapter.setEnableLoadMore(true);
                } else {
                    mAdapter.setEnableLoadMore(false);
                }
                mList.addAll(stringList);
            } else {
                // Empty result data ends paging.
                mAdapter.setEnableLoadMore(false);
            }

            if (mList.size() > 0) {
                mAdapter.removeAllHeaderView();
            } else {
                // An empty list after a successful response swaps the loading layout for the
                // no-data layout.
                mAdapter.setEmptyView(R.layout.not_has_data);
            }
            mAdapter.notifyDataSetChanged();
        } else if ("Member.Recharge.Log".equals(method) && page > 1) {
            // Stepping back lets a retry ask for the same page: a failed page 3 sets this to 2,
            // and the next load-more raises it to 3 again.
            page--;
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes showResult clear the list rather than append to it.
        page = 1;
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("page_num", page + "");
        stringMap.put("page_size", "10");
        stringMap.put("uid", appConfigPB.getUid());
        HttpsPresenter httpsPresenter = new HttpsPresenter(this, this);
        httpsPresenter.request(stringMap, "Member.Recharge.Log");

    }
}
