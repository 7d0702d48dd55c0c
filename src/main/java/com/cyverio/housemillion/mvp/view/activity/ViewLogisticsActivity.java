/*
 * Shows the tracking history of one order's shipment. initBundleData reads the order number and
 * the carrier, waybill and remark extras from the intent and fills the header views. init wires
 * the list to its adapter and calls onRefresh, which posts the order number to
 * Member.Address.LgsTrackData through the presenter. The presenter answers in showResult, which
 * refills mList, shows the first entry's time as the latest update and swaps the empty view.
 * Pull-to-refresh repeats the same request. onRefresh needs mHttpsPresenter, so initBundleData
 * must have run before init.
 */
package com.cyverio.housemillion.mvp.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.cyverio.housemillion.R;
import com.cyverio.housemillion.adapter.ViewLogisticsAdapter;
import com.cyverio.housemillion.base.HeadActivity;
import com.cyverio.housemillion.mvp.model.ViewLogisticsModel;
import com.cyverio.housemillion.mvp.presenter.HttpsPresenter;
import com.cyverio.housemillion.mvp.view.iface.IBaseView;
import com.cyverio.housemillion.utils.Common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 查看物流
 * */
public class ViewLogisticsActivity extends HeadActivity implements IBaseView, SwipeRefreshLayout.OnRefreshListener  {
    /**
     * The bound views are package-visible because ViewLogisticsActivity_ViewBinding assigns them
     * directly.
     */
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeContainer)
    SwipeRefreshLayout mSwipeContainer;
    private ViewLogisticsAdapter mAdapter;
    /**
     * Backing list for the adapter; showResult refills it in place with clear and addAll rather
     * than replacing it.
     */
    private List<ViewLogisticsModel> mList = new ArrayList<>();
    private HttpsPresenter mHttpsPresenter;
    @BindView(R.id.mConpany)
    TextView mConpany;
    @BindView(R.id.mNumber)
    TextView mNumber;
    @BindView(R.id.mTime)
    TextView mTime;
    @BindView(R.id.mLayoutRemarks)
    LinearLayout mLayoutRemarks;
    @BindView(R.id.mRemarks)
    TextView mRemarks;
    /**
     * Stays empty when the intent has no usable ordno extra, and is then still sent as the request
     * parameter.
     */
    private String ordno = "";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_view_logistics;
    }

    @Override
    protected void init() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new ViewLogisticsAdapter(mList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.bindToRecyclerView(mRecyclerView);
        // Placeholder shown until the first response arrives; showResult switches it to the
        // no-data layout when the list comes back empty.
        mAdapter.setEmptyView(R.layout.include_refreshing);
        onRefresh();
    }

    @Override
    protected void initBundleData() {
        mHttpsPresenter = new HttpsPresenter(this,this);
        mSwipeContainer.setOnRefreshListener(this);
        mActionBar.setTitle("查看物流");
        if (!Common.empty(getIntent().getStringExtra("ordno"))) {
            ordno = getIntent().getStringExtra("ordno");
        }
        if (!Common.empty(getIntent().getStringExtra("lgsCompany"))) {
            mConpany.setText("物流公司："+getIntent().getStringExtra("lgsCompany"));
        }
        if (!Common.empty(getIntent().getStringExtra("lgsNo"))) {
            mNumber.setText("运单号码："+getIntent().getStringExtra("lgsNo"));
        }
        if (!Common.empty(getIntent().getStringExtra("lgsCont"))) {
            mLayoutRemarks.setVisibility(View.VISIBLE);
            mRemarks.setText(getIntent().getStringExtra("lgsCont"));
        } else {
            mLayoutRemarks.setVisibility(View.GONE);
        }
    }

    @Override
    public void showResult(String code, String data, String url) {
        // Any reply, successful or not, ends the pull-to-refresh spinner; only code "0" goes on to
        // update the list.
        if (mSwipeContainer!=null){
            mSwipeContainer.setRefreshing(false);
        }
        if (code.equals("0")){
            switch (url){
                case "Member.Address.LgsTrackData":
                    // Cleared first so a refresh replaces the old entries instead of appending to
                    // them; with data of three entries, mList ends with exactly those three.
                    mList.clear();
                    if (!Common.empty(data)){
                        List<ViewLogisticsModel> list = JSON.parseArray(data,ViewLogisticsModel.class);
                        mList.addAll(list);
                    }else {
                        mAdapter.setEnableLoadMore(false);
                    }
                    if (mList.size()==0){
                        mAdapter.setEmptyView(R.layout.not_has_data);
                        mTime.setVisibility(View.GONE);
                    }else {
                        // Entry 0 is taken as the most recent update; if it has no time, the
                        // update line is hidden.
                        if (!Common.empty(mList.get(0).getTime())) {
                            mTime.setText("最近更新时间：" + mList.get(0).getTime());
                            mTime.setVisibility(View.VISIBLE);
                        }else {
                            mTime.setVisibility(View.GONE);
                        }
                        mAdapter.removeAllHeaderView();
                    }
                    mAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    @Override
    public void onRefresh() {
        Map<String, String> map = new HashMap<>();
        map.put("ordno",ordno);
        mHttpsPresenter.request(map,"Member.Address.LgsTrackData");
    }
}
