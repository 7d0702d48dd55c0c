/*
 * Shows the seller's side of the user's trades as a paged, pull-to-refresh list and sends cancel
 * or confirm-payment requests for a chosen row. onRefresh and the load-more listener send the same
 * list request through HttpsPresenter and differ only in the page number. Every reply comes back
 * to showResult, which tells requests apart by API name. The shared page field must be set before
 * each list request, because showResult reads it to choose between replacing the list (page 1) and
 * appending to it. A successful cancel or confirm calls onRefresh, which reloads from the first
 * page.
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
import com.cyverio.housemillion.adapter.MyTranscationAdapter_Seller;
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

public class MyTranscationFragment_Sell extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, IBaseView {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeContainer)
    SwipeRefreshLayout mSwipeContainer;

    /**
     * The adapter is built on this same list object, so replies change it in place and then call
     * notifyDataSetChanged; reassigning the field would break that link.
     */
    List<MyTranscationModel> mList = new ArrayList<>();
    private MyTranscationAdapter_Seller mAdapter;

    private HttpsPresenter mHttpsPresenter;
    /**
     * One-based number of the last requested list page; showResult reads it to decide whether to
     * clear or append, and steps it back when a later page fails.
     */
    private int page = 1;
    private int curPosition = -1;

    /**
     * Stores the given status in the arguments under "status" before the fragment is attached.
     */
    public static MyTranscationFragment_Sell newInstance(int status) {
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        MyTranscationFragment_Sell fragment = new MyTranscationFragment_Sell();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.include_recyclerview;
    }

    @Override
    protected void initView() {
        // Passing this fragment as the view makes replies arrive in showResult; the cast requires
        // the host activity to be a MyTransactionActivity, otherwise it throws ClassCastException.
        mHttpsPresenter = new HttpsPresenter(this, (MyTransactionActivity) getActivity());

        mSwipeContainer.setOnRefreshListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        //适配器
        mAdapter = new MyTranscationAdapter_Seller(mList);
        mRecyclerView.setAdapter(mAdapter);
        // The layout-id form of setEmptyView used next inflates into the bound RecyclerView, so
        // binding has to happen first.
        mAdapter.bindToRecyclerView(mRecyclerView);

        // Loading placeholder shown until the first reply; showResult swaps it for not_has_data
        // when the list stays empty.
        mAdapter.setEmptyView(R.layout.include_refreshing);

        // page is raised before the request is sent. For example, if page 2 fails, showResult sets
        // page back to 1, so the next load-more asks for page 2 again.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // request the next page of the seller trade list
                page++;
                Map map = new HashMap<>();
                map.put("uid", AppConfigManager.getInitedAppConfig().getUid());
                map.put("page_num", page + "");
                map.put("chk", "3");
                map.put("page_size", "10");
                mHttpsPresenter.request(map, "ExchangeGcoin.SellerTradeList", false);
            }
        }, mRecyclerView);

        mAdapter.setOnCancelOrderClick(new MyTranscationAdapter_Seller.OnCancelOrderClick() {
            @Override
            public void onCancelOrderClick(View view, int postion) {
                // Nothing is sent until the dialog is confirmed; the row is looked up by the
                // clicked position only at that moment.
                DeleteShoppingCarDialog deleteShoppingCarDialog = new DeleteShoppingCarDialog(getActivity());
                deleteShoppingCarDialog.setTitle("确认取消此交易？");

                deleteShoppingCarDialog.setOnConfirmClick(new DeleteShoppingCarDialog.OnConfirmClick() {
                    @Override
                    public void onConfirmClick(View view) {
                        deleteShoppingCarDialog.dismiss();
                        Map<String, String> map = new HashMap<>();
                        map.put("uid", AppConfigManager.getInitedAppConfig().getUid());
                        // The trade is identified to the server by the row's "no" value.
                        map.put("no", mList.get(postion).getNo());
                        mHttpsPresenter.request(map, "ExchangeGcoin.SellerCancelTrade");
                    }
                });
                deleteShoppingCarDialog.show();
            }
        });

        mAdapter.setOnConfirmClick(new MyTranscationAdapter_Seller.OnConfirmClick() {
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
                        // A successful reply to either action leads showResult to reload the list
                        // from page 1.
                        mHttpsPresenter.request(map, "ExchangeGcoin.SellerConfirmPaymentTrade");
                    }
                });
                deleteShoppingCarDialog.show();
            }
        });

        mAdapter.setOnAppealOrderClick(new MyTranscationAdapter_Seller.OnAppealOrderClick() {
            @Override
            public void onAppealOrderClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("no", mList.get(position).getNo());
                // Opens the appeal screen with request code 1, passing the trade's "no".
                Common.openActivity(getActivity(), AppealActivity.class, bundle, 1, R.anim.anim_right_in, R.anim.push_left_out);
            }
        });

        // First load runs as soon as the views are set up.
        this.onRefresh();
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes showResult clear the old rows instead of appending to them.
        page = 1;
        Map map = new HashMap<>();
        map.put("uid", AppConfigManager.getInitedAppConfig().getUid());
        map.put("page_num", page + "");
        map.put("chk", "3");
        map.put("page_size", "10");
        mHttpsPresenter.request(map, "ExchangeGcoin.SellerTradeList", false);
    }

    @Override
    public void showResult(String code, String data, String apiName) {

        // Stops the refresh spinner for every reply, including errors; the null check covers a
        // reply arriving after the views were unbound.
        if (null != mSwipeContainer) mSwipeContainer.setRefreshing(false);

        // Any code other than "0" leaves the list unchanged; a failed later page is stepped back
        // and its load-more marked as failed.
        if (code.equals("0")) {
            if (apiName.equals("ExchangeGcoin.SellerTradeList")) {
                // For a later page, loadMoreComplete ends the load-more spinner, and the new rows
                // are appended to the existing ones.
                if (page == 1) mList.clear();
                else mAdapter.loadMoreComplete();

                if (!Common.empty(data)) {
                    List<MyTranscationModel> tempList = JSON.parseArray(data, MyTranscationModel.class);
                    // Requests ask for 10 rows. A full page of 10 keeps load-more on; a short
                    // page, for example 7 rows, is taken as the last page.
                    if (tempList.size() >= 10) {
                        mAdapter.setEnableLoadMore(true);
                    } else {
                        mAdapter.setEnableLoadMore(false);
                    }

                    mList.addAll(tempList);
                } else {
                    // An empty reply also ends paging.
                    mAdapter.setEnableLoadMore(false);
                }
                // A non-empty list clears the headers; an empty one shows the no-data layout.
                if (mList.size() > 0) mAdapter.removeAllHeaderView();
                else mAdapter.setEmptyView(R.layout.not_has_data);

                mAdapter.notifyDataSetChanged();
            } else if (apiName.equals("ExchangeGcoin.SellerCancelTrade")) {
                ToastUtil.showShort("取消交易成功");
                onRefresh();
            } else if (apiName.equals("ExchangeGcoin.SellerConfirmPaymentTrade")) {
                ToastUtil.showShort("确认付款成功");
                onRefresh();
            }
        } else if (apiName.equals("ExchangeGcoin.SellerTradeList") && page > 1) {
            page--;
            mAdapter.loadMoreFail();
        }
    }
}
