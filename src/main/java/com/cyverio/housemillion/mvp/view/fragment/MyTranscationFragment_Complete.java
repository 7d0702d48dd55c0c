/*
 * Shows a list through the seller adapter, filled in initView with 20 default-constructed
 * MyTranscationModel entries. Tapping a row opens a recharge or a product detail screen, chosen by
 * whether its position is even or odd. Both action listeners open a titled dialog that only closes
 * when confirmed. A presenter is created with this fragment as its view, and showResult stops the
 * refresh spinner. onRefresh only resets page. The status from newInstance is read into
 * status_order.
 */
package com.cyverio.housemillion.mvp.view.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyverio.housemillion.R;
import com.cyverio.housemillion.adapter.MyTranscationAdapter_Seller;
import com.cyverio.housemillion.base.BaseFragment;
import com.cyverio.housemillion.dialog.DeleteShoppingCarDialog;
import com.cyverio.housemillion.mvp.model.MyTranscationModel;
import com.cyverio.housemillion.mvp.presenter.HttpsPresenter;
import com.cyverio.housemillion.mvp.view.activity.MyTransactionActivity;
import com.cyverio.housemillion.mvp.view.activity.OrderDetailActivity_Product;
import com.cyverio.housemillion.mvp.view.activity.OrderDetailActivity_Recharge;
import com.cyverio.housemillion.mvp.view.iface.IBaseView;
import com.cyverio.housemillion.utils.Common;

import java.util.ArrayList;
import java.util.List;

public class MyTranscationFragment_Complete extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, IBaseView {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeContainer)
    SwipeRefreshLayout mSwipeContainer;
    private MyTranscationAdapter_Seller mAdapter;
    List<MyTranscationModel> mList = new ArrayList<>();
    /**
     * Filled with 20 entries in initView and handed to the adapter. mList is not the list shown.
     */
    List<MyTranscationModel> mAllOrderList = new ArrayList<>();
    private String operationType = "";//操作类型
    /**
     * Taken from the "status" argument in initView. It is 0 before that.
     */
    private int status_order=0;

    private HttpsPresenter mHttpsPresenter;
    private int page = 1, psize = 10;
    private int curPosition = -1;

    /**
     * Stores the status in the arguments, which initView reads back into status_order.
     */
    public static MyTranscationFragment_Complete newInstance(int status) {
        Bundle args = new Bundle();
        args.putInt("status", status);
        MyTranscationFragment_Complete fragment = new MyTranscationFragment_Complete();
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
        // ClassCastException.
        mHttpsPresenter = new HttpsPresenter(this, (MyTransactionActivity) getActivity());
        mSwipeContainer.setOnRefreshListener(this);
        // getArguments() is null unless arguments were set, as newInstance does, so any other way
        // of creating the fragment throws NullPointerException here.
        status_order=getArguments().getInt("status");
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        for (int i = 0; i < 20; i++) {
            MyTranscationModel model = new MyTranscationModel();
            mAllOrderList.add(model);
        }

        mAdapter = new MyTranscationAdapter_Seller(mAllOrderList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Even positions go to the recharge detail screen and odd ones to the product
                // detail screen. For example, row 2 opens recharge and row 5 opens product. No
                // bundle identifies the row.
                if (i % 2 == 0) {
                    Common.openActivity(getActivity(), OrderDetailActivity_Recharge.class, null, R.anim.push_right_in, R.anim.push_left_out);
                } else {
                    Common.openActivity(getActivity(), OrderDetailActivity_Product.class, null, R.anim.push_right_in, R.anim.push_left_out);
                }
            }
        });

        mAdapter.setOnCancelOrderClick(new MyTranscationAdapter_Seller.OnCancelOrderClick() {
            @Override
            public void onCancelOrderClick(View view, int position) {
                DeleteShoppingCarDialog deleteShoppingCarDialog = new DeleteShoppingCarDialog(getActivity());
                deleteShoppingCarDialog.setTitle("确认取消此交易？");
                deleteShoppingCarDialog.setOnConfirmClick(new DeleteShoppingCarDialog.OnConfirmClick() {
                    @Override
                    public void onConfirmClick(View view) {
                        // Confirming only closes the dialog.
                        deleteShoppingCarDialog.dismiss();
                    }
                });
                deleteShoppingCarDialog.show();
            }
        });

        // Uses the same setOnCancelOrderClick setter as the listener above, but with the
        // confirmation title.
        mAdapter.setOnCancelOrderClick(new MyTranscationAdapter_Seller.OnCancelOrderClick() {
            @Override
            public void onCancelOrderClick(View view, int position) {
                DeleteShoppingCarDialog deleteShoppingCarDialog = new DeleteShoppingCarDialog(getActivity());
                deleteShoppingCarDialog.setTitle("确认此交易？");
                deleteShoppingCarDialog.setOnConfirmClick(new DeleteShoppingCarDialog.OnConfirmClick() {
                    @Override
                    public void onConfirmClick(View view) {
                        // Confirming only closes the dialog.
                        deleteShoppingCarDialog.dismiss();
                    }
                });
                deleteShoppingCarDialog.show();
            }
        });
    }

    @Override
    public void onRefresh() {
        page = 1;
    }

    @Override
    public void showResult(String code, String response, String api) {
        // Stops the refresh spinner for every reply. The field is null once unbind has run.
        if (mSwipeContainer != null)
            mSwipeContainer.setRefreshing(false);
        code.equals("0");
    }
}
