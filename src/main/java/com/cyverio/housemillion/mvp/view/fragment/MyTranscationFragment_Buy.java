/*
 * Lists trades from the ExchangeGcoin.BuyerTradeList api for the uid held by AppConfigManager, ten
 * per page, with pull-to-refresh and loading at the bottom of the list. initView builds the
 * presenter and the adapter, wires the adapter's cancel, confirm and appeal callbacks, then calls
 * onRefresh to load page 1. Every reply comes back through showResult, which tells requests apart
 * by api name. List replies replace or extend mList depending on page, while successful cancel or
 * confirm replies show a toast and reload from page 1. page and mList are the state shared between
 * the request callbacks and showResult.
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
import com.cyverio.housemillion.adapter.MyTranscationAdapter_Buyer;
import com.cyverio.housemillion.base.BaseFragment;
import com.cyverio.housemillion.database.AppConfigManager;
import com.cyverio.housemillion.dialog.DeleteShoppingCarDialog;
import com.cyverio.housemillion.mvp.model.MyTranscationModel;
import com.cyverio.housemillion.mvp.presenter.HttpsPresenter;
import com.cyverio.housemillion.mvp.view.activity.AppealActivity;
import com.cyverio.housemillion.mvp.view.activity.MyTransactionActivity;
import com.cyverio.housemillion.mvp.view.iface.IBaseView;
import com.cyverio.housemillion.utils.Common;
import com.cyverio.housemillion.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyTranscationFragment_Buy extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, IBaseView {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeContainer)
    SwipeRefreshLayout mSwipeContainer;
    private MyTranscationAdapter_Buyer mAdapter;
    /**
     * Handed to the adapter in initView. showResult clears it for page 1 and appends to it for
     * later pages, and the action callbacks read trade numbers from it by adapter position.
     */
    List<MyTranscationModel> mList = new ArrayList<>();

    private HttpsPresenter mHttpsPresenter;
    /**
     * The 1-based page number sent as page_num. Load-more raises it before each request, and a
     * failed later page lowers it again, so it tracks the last page asked for and not yet failed.
     */
    private int page = 1;
    private int curPosition = -1;

    /**
     * Uses setArguments so the status is kept if the system re-creates the fragment.
     */
    public static MyTranscationFragment_Buy newInstance(int status) {
        Bundle args = new Bundle();
        args.putInt("status", status);
        MyTranscationFragment_Buy fragment = new MyTranscationFragment_Buy();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.include_recyclerview;
    }

    @Override
    protected void initView() {
        // The cast requires the host to be a MyTransactionActivity, or it throws
        // ClassCastException. The presenter must exist before the onRefresh call at the end of
        // initView.
        mHttpsPresenter = new HttpsPresenter(this, (MyTransactionActivity) getActivity());
        mSwipeContainer.setOnRefreshListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new MyTranscationAdapter_Buyer(mList);
        mRecyclerView.setAdapter(mAdapter);
        // Binding the adapter to the RecyclerView lets the layout-id form of setEmptyView below
        // inflate its view against that RecyclerView.
        mAdapter.bindToRecyclerView(mRecyclerView);
        // This placeholder stays until the first list reply. showResult replaces it with the
        // no-data layout if the list is still empty then.
        mAdapter.setEmptyView(R.layout.include_refreshing);

        //滑到底部时请求下一页
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is raised before the request is built. For example, after page 1, page
                // becomes 2 and page_num "2" is sent. showResult steps it back if this request
                // fails.
                page++;

                Map<String, String> map = new HashMap<>();
                map.put("uid", AppConfigManager.getInitedAppConfig().getUid());
                map.put("page_num", page + "");
                map.put("page_size", "10");
                mHttpsPresenter.request(map, "ExchangeGcoin.BuyerTradeList", false);
            }
        }, mRecyclerView);

        //取消订单
        mAdapter.setOnCancelOrderClick(new MyTranscationAdapter_Buyer.OnCancelOrderClick() {
            @Override
            public void onCancelOrderClick(View view, int postion) {
                DeleteShoppingCarDialog deleteShoppingCarDialog = new DeleteShoppingCarDialog(getActivity());
                deleteShoppingCarDialog.setTitle("确认取消此交易？");
                deleteShoppingCarDialog.setOnConfirmClick(new DeleteShoppingCarDialog.OnConfirmClick() {
                    @Override
                    public void onConfirmClick(View view) {
                        deleteShoppingCarDialog.dismiss();

                        Map<String, String> map = new HashMap<>();
                        map.put("uid", AppConfigManager.getInitedAppConfig().getUid());
                        // The trade number is looked up in mList when the user confirms, using the
                        // position the adapter reported for the tapped row.
                        map.put("no", mList.get(postion).getNo());
                        // No paging fields are sent. The reply lands in showResult's
                        // BuyerCancelTrade branch, which shows a toast and reloads page 1.
                        mHttpsPresenter.request(map, "ExchangeGcoin.BuyerCancelTrade");
                    }
                });
                deleteShoppingCarDialog.show();
            }
        });

        //确认订单
        mAdapter.setOnConfirmClick(new MyTranscationAdapter_Buyer.OnConfirmClick() {
            @Override
            public void onConfirmClick(View view, int postion) {
                DeleteShoppingCarDialog deleteShoppingCarDialog = new DeleteShoppingCarDialog(getActivity());
                deleteShoppingCarDialog.setTitle("确认此交易？");
                deleteShoppingCarDialog.setOnConfirmClick(new DeleteShoppingCarDialog.OnConfirmClick() {
                    @Override
                    public void onConfirmClick(View view) {
                        deleteShoppingCarDialog.dismiss();
                        Map<String, String> map = new HashMap<>();
                        map.put("uid", AppConfigManager.getInitedAppConfig().getUid());
                        map.put("no", mList.get(postion).getNo());
                        // The reply is handled by the BuyerConfirmPaymentTrade branch of
                        // showResult, which also reloads page 1 on success.
                        mHttpsPresenter.request(map, "ExchangeGcoin.BuyerConfirmPaymentTrade");
                    }
                });
                deleteShoppingCarDialog.show();
            }
        });

        //申诉订单
        mAdapter.setOnAppealOrderClick(new MyTranscationAdapter_Buyer.OnAppealOrderClick() {
            @Override
            public void onAppealOrderClick(View view, int i) {
                Bundle bundle = new Bundle();
                bundle.putString("no", mList.get(i).getNo());
                // The tapped trade's number is passed to AppealActivity under the key "no".
                Common.openActivity(getActivity(), AppealActivity.class, bundle, 1, R.anim.anim_right_in, R.anim.push_left_out);
            }
        });
        // Loads the first page once the views, the presenter and all listeners are set up.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Resetting page makes showResult treat the reply as a fresh list and clear mList before
        // adding to it.
        page = 1;
        Map<String, String> map = new HashMap<>();
        map.put("uid", AppConfigManager.getInitedAppConfig().getUid());
        map.put("page_num", page + "");
        map.put("page_size", "10");
        mHttpsPresenter.request(map, "ExchangeGcoin.BuyerTradeList", false);
    }

    @Override
    public void showResult(String code, String response, String api) {
        // Stops the pull-to-refresh spinner for every reply, for any api and any code. The null
        // check covers a reply that arrives after unbind has cleared the field.
        if (mSwipeContainer != null)
            mSwipeContainer.setRefreshing(false);
        // Any code other than "0" leaves the list and toasts unchanged; a failed later page is
        // stepped back and its load-more marked as failed.
        if (code.equals("0")) {
            if (api.equals("ExchangeGcoin.BuyerTradeList")) {
                // Page 1 replaces the whole list. A later page first ends the load-more spinner,
                // then appends.
                if (page == 1) {
                    mList.clear();
                } else {
                    mAdapter.loadMoreComplete();
                }

                if (!Common.empty(response)) {
                    List<MyTranscationModel> array = JSON.parseArray(response, MyTranscationModel.class);
                    // A full page keeps load-more on, since the request asked for 10. For example,
                    // 10 items keep it enabled, while 7 items disable it because no further page
                    // is expected.
                    if (array.size() >= 10) {
                        mAdapter.setEnableLoadMore(true);
                    } else {
                        mAdapter.setEnableLoadMore(false);
                    }
                    mList.addAll(array);
                } else {
                    // An empty response body also ends paging.
                    mAdapter.setEnableLoadMore(false);
                }

                // The check runs after the merge. If nothing is in the list, the no-data layout
                // replaces the refreshing placeholder.
                if (mList.size() > 0) {
                    mAdapter.removeAllHeaderView();
                } else {
                    mAdapter.setEmptyView(R.layout.not_has_data);
                }
                // A single full rebind covers the clear, the append and any empty-view change.
                mAdapter.notifyDataSetChanged();
            } else if (api.equals("ExchangeGcoin.BuyerCancelTrade")) {
                ToastUtil.showShort("取消交易成功");
                // Reloads from page 1 so the changed trade shows its new state.
                onRefresh();
            } else if (api.equals("ExchangeGcoin.BuyerConfirmPaymentTrade")) {
                ToastUtil.showShort("确认付款成功");
                onRefresh();
            }
        } else if (api.equals("ExchangeGcoin.BuyerTradeList") && page > 1) {
            // For example, if page 3 fails, page drops back to 2, so the next scroll to the bottom
            // asks for page 3 again.
            page--;
            mAdapter.loadMoreFail();
        }
    }
}
