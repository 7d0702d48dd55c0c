/*
 * Shows a paged, pull-to-refresh list of capital detail rows for one status given at creation,
 * sent to the server as io, and opens a detail screen for a tapped row. Refresh and load-more each
 * build a new presenter bound to this fragment and the hosting CapitalDetailActivity, then send
 * the Member.Statistics.Paylog request. The reply arrives in showResult, which either clears or
 * appends to mList depending on page. That makes page the shared state that links each request to
 * how its reply is merged, and it always ends each reply with one divider header.
 */
package com.cyverio.housemillion.mvp.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyverio.housemillion.R;
import com.cyverio.housemillion.adapter.CapitalDetailAdapter;
import com.cyverio.housemillion.base.BaseFragment;
import com.cyverio.housemillion.database.AppConfigManager;
import com.cyverio.housemillion.mvp.model.CapitalDetailModel;
import com.cyverio.housemillion.mvp.presenter.HttpsPresenter;
import com.cyverio.housemillion.mvp.view.activity.CapitalDetailActivity;
import com.cyverio.housemillion.mvp.view.activity.OrderDetailActivity_Capital;
import com.cyverio.housemillion.mvp.view.iface.IBaseView;
import com.cyverio.housemillion.utils.Common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CapitalDetailFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,IBaseView{
       @BindView(R.id.mSwipeContainer)
    SwipeRefreshLayout mSwipeContainer;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /***
     * 声明适配器
     */
    private CapitalDetailAdapter mAdapter;
    /***
     * 声明数据适配
     */
    private HttpsPresenter mHttpsPresenter;
    /***
     * 声明资金明细列表集合
     */
    List<CapitalDetailModel> mList = new ArrayList<CapitalDetailModel>();
    private String operationType = "";
    /***
     * 声明并初始化状态
     */
    private int status_order=0;
    /***
     * 声明并初始化页数
     * */
    private int page=1;
    /***
     * 声明并初始化当前坐标
     */
    private int curPosition=-1;

    /**
     * The status is stored under "status" so that initView can read it back.
     */
    public static CapitalDetailFragment newInstance(int status) {

        Bundle bundle = new Bundle();
        bundle.putInt("status",status);
        CapitalDetailFragment fragment = new CapitalDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /***
     * 设置页面布局
     */
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.include_recyclerview_nobg;
    }
    @Override
    protected void initView() {
        // The cast needs the hosting activity to be a CapitalDetailActivity.
        mHttpsPresenter = new HttpsPresenter(this, (CapitalDetailActivity)getActivity());
        mSwipeContainer.setOnRefreshListener(this);

        status_order=getArguments().getInt("status");
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new CapitalDetailAdapter(mList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.bindToRecyclerView(mRecyclerView);
        // The refreshing layout stays as the empty view until the first reply replaces it.
        mAdapter.setEmptyView(R.layout.include_refreshing);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The whole tapped row goes to the detail screen under the key "item".
                bundle.putSerializable("item", mList.get(position));
                Common.openActivity(getActivity(), OrderDetailActivity_Capital.class, bundle, R.anim.push_right_in, R.anim.push_left_out);
            }
        });

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                Map<String,String> map = new HashMap<>();
                // Raised before the request; e.g. after page 1 this sends page_num 2, and
                // showResult then appends because page > 1.
                page = page + 1;
                map.put("io", status_order + "");
                map.put("page_num", page + "");
                map.put("page_size", "10");
                map.put("uid", AppConfigManager.getInitedAppConfig().getUid());

                // Each load-more builds its own presenter, bound like mHttpsPresenter to this
                // fragment and the activity.
                HttpsPresenter httpsPresenter = new HttpsPresenter(CapitalDetailFragment.this, (CapitalDetailActivity)getActivity());
                httpsPresenter.request(map, "Member.Statistics.Paylog", false);
            }
        }, mRecyclerView);

        // Loads page 1 once the view is ready.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Back to page 1 so that the reply replaces the list instead of being appended.
        page=1;
        Map<String,String> map = new HashMap<>();
        map.put("io",status_order + "");
        map.put("page_num",page + "");
        map.put("page_size","10");
        map.put("uid",AppConfigManager.getInitedAppConfig().getUid());
        HttpsPresenter httpsPresenter = new HttpsPresenter(this, (CapitalDetailActivity)getActivity());
        httpsPresenter.request(map, "Member.Statistics.Paylog");
    }

    @Override
    public void showResult(String code, String data, String api) {
        //隐藏刷新进度显示
        if (mSwipeContainer != null) {
            mSwipeContainer.setRefreshing(false);
        }
        // A non-"0" code stops the refresh indicator and fails a pending load-more.
        if(code.equals("0"))
        {
            if (api.equals("Member.Statistics.Paylog"))
            {
                if (page == 1) {//清空数据
                    mList.clear();
                } else {
                    // Later pages only end the load-more spinner before their rows are appended.
                    mAdapter.loadMoreComplete();
                }

                if (!Common.empty(data)) {
                    List<CapitalDetailModel> list = JSON.parseArray(data, CapitalDetailModel.class);
                    // The size 10 matches page_size, so a full page keeps load-more on; e.g. 4
                    // rows turns it off.
                    if (list.size() >= 10) {
                        mAdapter.setEnableLoadMore(true);
                    } else {
                        mAdapter.setEnableLoadMore(false);
                    }
                    mList.addAll(list);
                } else {
                    mAdapter.setEnableLoadMore(false);
                }

                mAdapter.removeAllHeaderView();
                // With no rows, the no-data layout replaces the refreshing one.
                if (mList.size() <= 0) {
                    mAdapter.setEmptyView(R.layout.not_has_data);
                }
                // Headers are cleared above, so each response ends with
                // exactly one divider header.
                mAdapter.addHeaderView(LayoutInflater.from(getActivity()).inflate(R.layout.include_divider_dp6, null));
                mAdapter.notifyDataSetChanged();
            }
        } else if (page > 1) {
            mAdapter.loadMoreFail();
            // Steps page back so that the retry asks for the same page; e.g. page 2 fails, page
            // returns to 1, and the next load-more sends 2 again.
            page = page - 1;
        }
    }
}
