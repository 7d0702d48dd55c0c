/*
 * Shows a list through the seller adapter, filled in initView with 20 default-constructed
 * MyTranscationModel entries. Tapping a row opens one of two order-detail screens, chosen by row
 * position. The cancel and confirm buttons open a titled dialog that only closes when confirmed. A
 * presenter is created with this fragment as its view, and showResult stops the refresh spinner.
 * onRefresh only resets page. The status from newInstance is read back into status_order.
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

public class MyTranscationFragment_Cancel extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, IBaseView {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeContainer)
    SwipeRefreshLayout mSwipeContainer;
    private MyTranscationAdapter_Seller mAdapter;
    List<MyTranscationModel> mList = new ArrayList<>();
    /**
     * Holds the 20 entries built in initView. This list, not mList, is the one handed to the
     * adapter.
     */
    List<MyTranscationModel> mAllOrderList = new ArrayList<>();
    private String operationType = "";//操作类型
    /**
     * Set from the "status" argument in initView. It stays 0 until then.
     */
    private int status_order=0;

    private HttpsPresenter mHttpsPresenter;
    private int page = 1, psize = 10;
    private int curPosition = -1;

    /**
     * Stores the status in the arguments, which initView reads back into status_order.
     */
    public static MyTranscationFragment_Cancel newInstance(int status) {
        Bundle args = new Bundle();
        args.putInt("status", status);
        MyTranscationFragment_Cancel fragment = new MyTranscationFragment_Cancel();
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
        // getArguments() is non-null only when the fragment was created with setArguments, as
        // newInstance does. Created any other way, this line throws NullPointerException.
        status_order=getArguments().getInt("status");
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // Twenty default models, so the list shows 20 rows without any reply.
        for (int i = 0; i < 20; i++) {
            MyTranscationModel model = new MyTranscationModel();
            mAllOrderList.add(model);
        }

        mAdapter = new MyTranscationAdapter_Seller(mAllOrderList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Even positions open the recharge detail screen and odd ones open the product
                // detail screen. For example, position 0 opens recharge and position 3 opens
                // product. A null bundle is passed, so neither screen receives which row was
                // tapped.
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

        mAdapter.setOnConfirmClick(new MyTranscationAdapter_Seller.OnConfirmClick() {
            @Override
            public void onConfirmClick(View view, int position) {
                DeleteShoppingCarDialog deleteShoppingCarDialog = new DeleteShoppingCarDialog(getActivity());
                deleteShoppingCarDialog.setTitle("确认此交易？");
                deleteShoppingCarDialog.setOnConfirmClick(new DeleteShoppingCarDialog.OnConfirmClick() {
                    @Override
                    public void onConfirmClick(View view) {
                        // As with cancel, confirming only closes the dialog.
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
        // Stops the refresh spinner on any reply. The field is null after unbind, hence the check.
        if (mSwipeContainer != null)
            mSwipeContainer.setRefreshing(false);
        code.equals("0");
    }
}
