/*
 * Shows one status's orders in a pull-to-refresh list that grows a page of ten at a time. initView
 * builds the adapter over mList, wires row and button callbacks, and ends by calling onRefresh for
 * the first page; each request goes through a new HttpsPresenter, and its answer comes back
 * through showResult, which dispatches on the action string. page is shared state: onRefresh
 * resets it to 1, load-more raises it before requesting, and showResult uses it to choose between
 * replacing and appending and lowers it again when a load-more fails. The host must be a
 * MyOrderListActivity, since every presenter is built from a cast to it.
 */
package com.cyverio.housemillion.mvp.view.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyverio.housemillion.R;
import com.cyverio.housemillion.adapter.MyOrderListAdapter;
import com.cyverio.housemillion.base.BaseFragment;
import com.cyverio.housemillion.database.AppConfigManager;
import com.cyverio.housemillion.dialog.TipDialog;
import com.cyverio.housemillion.mvp.model.OrderListModel;
import com.cyverio.housemillion.mvp.presenter.HttpsPresenter;
import com.cyverio.housemillion.mvp.view.activity.MyOrderListActivity;
import com.cyverio.housemillion.mvp.view.activity.OrderDetailActivity_Product;
import com.cyverio.housemillion.mvp.view.activity.PayActivity;
import com.cyverio.housemillion.mvp.view.iface.IBaseView;
import com.cyverio.housemillion.utils.Common;
import com.cyverio.housemillion.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyOrderFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, IBaseView {
    @BindView(R.id.mSwipeContainer)
    SwipeRefreshLayout mSwipeContainer;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private MyOrderListAdapter mAdapter;
    /**
     * The same list instance is handed to the adapter, so showResult mutates it in place and then
     * notifies the adapter instead of passing a new list.
     */
    List<OrderListModel> mList = new ArrayList<>();
    private HttpsPresenter mHttpsPresenter;

    private String status_order = "";

    private int page = 1;
    private int curPosition = -1;

    /**
     * Stores the status in the arguments bundle rather than a field, so a fragment the system
     * recreates still reads it in initView; initView depends on this bundle being present.
     */
    public static MyOrderFragment newInstance(String status) {

        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        MyOrderFragment newFragment = new MyOrderFragment();
        newFragment.setArguments(bundle);

        return newFragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.include_recyclerview_nobg;
    }

    @Override
    protected void initView() {
        mHttpsPresenter = new HttpsPresenter(this, (MyOrderListActivity) getActivity());
        mSwipeContainer.setOnRefreshListener(this);

        Bundle bundle = getArguments();
        status_order = bundle.getString("status");

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new MyOrderListAdapter(mList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.bindToRecyclerView(mRecyclerView);
        // Shown while the first page loads; showResult swaps it for the no-data layout when the
        // list comes back empty.
        mAdapter.setEmptyView(R.layout.include_refreshing);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("no", mList.get(position).getNo());
                Common.openActivity(getActivity(), OrderDetailActivity_Product.class, bundle, 1, R.anim.push_right_in, R.anim.push_left_out);
            }
        });

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raised before the request so showResult sees page > 1 and appends; a failed
                // reply lowers it back.
                page++;
                Map<String, String> params = new HashMap<>();
                params.put("page_num", page + "");
                params.put("page_size", "10");
                params.put("uid", AppConfigManager.getInitedAppConfig().getUid());
                params.put("state", status_order);
                params.put("afstate", "");
                new HttpsPresenter(MyOrderFragment.this, (MyOrderListActivity) getActivity()).request(params, "Order.Manage.List", false);
            }
        }, mRecyclerView);

        mRecyclerView.setNestedScrollingEnabled(false);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // 如果当前是最顶部，允许下拉刷新；如果不是，就禁止下拉刷新，避免滑动冲突
                int childTop = 0;
                // With no children childTop stays 0 and refresh stays enabled; once the first
                // child scrolls to a top of, say, -35 pixels, pull-to-refresh is switched off.
                if (recyclerView != null && recyclerView.getChildCount() != 0) {
                    View childAt = recyclerView.getChildAt(0);
                    childTop = childAt.getTop();
                }
                mSwipeContainer.setEnabled(childTop >= 0);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }
        });

        mAdapter.setOnReceiveGoodsClick(new MyOrderListAdapter.OnReceiveGoodsClick() {
            @Override
            public void onReceiveGoodsClick(View view, final int postion) {
                TipDialog tipDialog = new TipDialog(getActivity());
                tipDialog.setTitle("确认收货？");
                tipDialog.setCancelText("取消");
                tipDialog.setConfirmText("确认");
                tipDialog.setOnConfirmClick(new TipDialog.OnConfirmClick() {
                    @Override
                    public void onConfirmClick(View view) {
                        Map<String, String> params = new HashMap<>();
                        params.put("no", mList.get(postion).getNo());
                        params.put("uid", AppConfigManager.getInitedAppConfig().getUid());
                        new HttpsPresenter(MyOrderFragment.this, (MyOrderListActivity) getActivity()).request(params, "Order.Manage.Sign");
                    }
                });
                tipDialog.show();
            }
        });

        mAdapter.setmOnReceiveGoodsClick2(new MyOrderListAdapter.OnReceiveGoodsClick2() {
            @Override
            public void onReceiveGoodsClick2(View view, int position) {
                Bundle bundle = new Bundle();
                // Opens payment with the order's cash amount and number; payAction and request
                // code 10001 go along unchanged.
                bundle.putString("allPrice", mList.get(position).getCashPay());
                bundle.putString("out_trade_no", mList.get(position).getNo());
                bundle.putString("payAction", "order");
                Common.openActivity(getContext(), PayActivity.class, bundle, 10001, R.anim.push_right_in, R.anim.push_left_out);
            }
        });

        mAdapter.setOnCancelOrderClick(new MyOrderListAdapter.OnCancelOrderClick() {
            @Override
            public void onCancelOrderClick(View view, int position) {
                // Only a toast is shown here; this callback sends no cancel request.
                ToastUtil.showShort("申请售后请到订单详情");
            }
        });

        onRefresh();
    }

    /**
     * Restarts from page 1 without clearing anything itself; showResult clears mList once the
     * first page arrives, so the old rows stay visible until then.
     */
    @Override
    public void onRefresh() {
        page = 1;
        Map<String, String> params = new HashMap<>();
        params.put("page_num", page + "");
        params.put("page_size", "10");
        params.put("uid", AppConfigManager.getInitedAppConfig().getUid());
        params.put("state", status_order);
        params.put("afstate", "");
        new HttpsPresenter(MyOrderFragment.this, (MyOrderListActivity) getActivity()).request(params, "Order.Manage.List");
    }

    @Override
    public void showResult(String code, String data, String action) {
        // The null check covers replies that arrive after the view bindings have been cleared.
        if (mSwipeContainer != null) {
            mSwipeContainer.setRefreshing(false);
        }
        // On any other code the refresh indicator stops, a pending load-more is marked failed and
        // its page is rolled back, and the list stays as it was.
        if (code.equals("0")) {
            if (action.equals("Order.Manage.List")) {
                // page 1 means a refresh, so the old rows go; any later page is a load-more that
                // is marked complete before its rows are appended.
                if (page == 1) {
                    mList.clear();
                } else {
                    mAdapter.loadMoreComplete();
                }
                if (!Common.empty(data)) {
                    List<OrderListModel> listModel = JSON.parseArray(data, OrderListModel.class);
                    // A full page of ten suggests more may follow: 10 rows keep load-more on, 7
                    // rows turn it off, and an empty reply turns it off too.
                    if (listModel.size() >= 10) {
                        mAdapter.setEnableLoadMore(true);
                    } else {
                        mAdapter.setEnableLoadMore(false);
                    }
                    mList.addAll(listModel);
                } else {
                    mAdapter.setEnableLoadMore(false);
                }
                // The adapter shows its empty view only while mList is empty, so the no-data
                // layout replaces the refreshing one just in that case.
                if (mList.size() > 0) {
                    mAdapter.removeAllHeaderView();
                } else {
                    mAdapter.setEmptyView(R.layout.not_has_data);
                }
                mAdapter.notifyDataSetChanged();
            } else if (action.equals("Order.Manage.Sign")) {
                ToastUtil.showShort("确认收货成功");
                onRefresh();
            } else if (action.equals("Order.Manage.Cancel")) {
                ToastUtil.showShort("取消订单成功");
                onRefresh();
            }
        } else if (action.equals("Order.Manage.List") && page > 1) {
            // Only load-more failures roll back: a failure on page 3 returns page to 2 so the next
            // load-more asks for 3 again, while a failed refresh leaves page at 1.
            page--;
            mAdapter.loadMoreFail();
        }
    }
}
