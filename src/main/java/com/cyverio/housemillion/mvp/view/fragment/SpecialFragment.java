/*
 * Shows a paged product list fetched with the "Goods.Item.List" request, ten rows per page, with
 * pull-to-refresh and load-more, and lets the user add a product to the shopping cart. page and
 * mList are shared by onRefresh, the load-more listener and showResult: a request for page 1
 * replaces the rows and any later page appends to them. The cart flow opens a spec dialog, then a
 * pay-type dialog when the product offers more than one pay type, and then sends
 * "ShoppingCar.Add". All responses come back through showResult, which tells the two kinds apart
 * by action name.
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
import com.cyverio.housemillion.adapter.SpecialAdapter;
import com.cyverio.housemillion.base.BaseFragment;
import com.cyverio.housemillion.database.AppConfigManager;
import com.cyverio.housemillion.dialog.ChoosePayTypeDialog;
import com.cyverio.housemillion.dialog.ChooseScaleDialog;
import com.cyverio.housemillion.mvp.model.PayTypeModel;
import com.cyverio.housemillion.mvp.model.ProductModel;
import com.cyverio.housemillion.mvp.presenter.HttpsPresenter;
import com.cyverio.housemillion.mvp.view.activity.ProductDetailActivity;
import com.cyverio.housemillion.mvp.view.activity.SpecialActivity;
import com.cyverio.housemillion.mvp.view.iface.IBaseView;
import com.cyverio.housemillion.utils.Common;
import com.cyverio.housemillion.utils.SPUtil;
import com.cyverio.housemillion.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpecialFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, IBaseView {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeContainer)
    SwipeRefreshLayout mSwipeContainer;
    private SpecialAdapter mAdapter;
    private List<ProductModel> mList = new ArrayList<>();
    /**
     * Page number of the last list request: 1 means showResult replaces mList and a larger value
     * means it appends. Load-more raises it before its request, and a failed load-more steps it
     * back.
     */
    private int page = 1;
    /**
     * Holds the last spec dialog opened, so that a successful cart add can close it.
     */
    private ChooseScaleDialog scaleDialog;
    /**
     * type is sent as "gid" and gidd as "gidd" in every list request; both are set from the
     * fragment arguments in initView.
     */
    private String type = "";
    private String gidd = "";

    /**
     * initView reads getArguments() without a null check, so the fragment has to be made through
     * this method.
     */
    public static SpecialFragment newInstance(String gidd, String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("gidd", gidd);
        SpecialFragment fragment = new SpecialFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        this.mSwipeContainer.setOnRefreshListener(this);
        this.type = getArguments().getString("type");
        this.gidd = getArguments().getString("gidd");
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        this.mRecyclerView.setLayoutManager(mLayoutManager);
        this.mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // mList is handed to the adapter here and is later changed in place, by clear and addAll,
        // before notifyDataSetChanged.
        this.mAdapter = new SpecialAdapter(this.mList);
        this.mRecyclerView.setAdapter(this.mAdapter);
        this.mAdapter.bindToRecyclerView(this.mRecyclerView);
        // A loading layout serves as the empty view until the first response; showResult swaps it
        // for a no-data layout if that response leaves the list empty.
        this.mAdapter.setEmptyView(R.layout.include_refreshing);
        this.mAdapter.setOnAddShoppingCarClick(new SpecialAdapter.OnAddShoppingCarClick() {
            public void onAddShoppingCarClick(View v, final int postion) {
                // A dialog is made on every tap, with the tapped row's product and a listener in
                // which postion refers to that row.
                SpecialFragment.this.scaleDialog = new ChooseScaleDialog(SpecialFragment.this.getActivity(), SpecialFragment.this.mList.get(postion));
                SpecialFragment.this.scaleDialog.setOnAddShoppingCarClick(new ChooseScaleDialog.OnAddShoppingCarClick() {
                    // fno and num come from the spec dialog. The map is final so that the pay-type
                    // callback below can still add "pytype" to it after this method returns.
                    public void onAddShoppingCarClick(View v, String fno, int num, String price, String cover) {
                        final Map<String, String> map = new HashMap<>();
                        map.put("uid", AppConfigManager.getInitedAppConfig().getUid());
                        map.put("gno", SpecialFragment.this.mList.get(postion).getNo());
                        map.put("fno", fno);
                        map.put("isbuy", "0");
                        map.put("num", "" + num);
                        // If the product has no pay types, no cart request is sent.
                        if (!Common.empty(SpecialFragment.this.mList.get(postion).getPytype())) {
                            // Several pay types: let the user pick one before adding
                            if (SpecialFragment.this.mList.get(postion).getPytype().size() > 1) {
                                // This local list hides the mList field inside this block and
                                // holds only the choices for the pay-type dialog.
                                List<PayTypeModel> mList = new ArrayList<>();
                                for (int i = 0; i < SpecialFragment.this.mList.get(postion).getPytype().size(); i++) {
                                    PayTypeModel payTypeModel = new PayTypeModel();
                                    payTypeModel.setTitle_e(SpecialFragment.this.mList.get(postion).getPytype().get(i));
                                    // Only the codes "xjpay", "txpay" and "cxpay" get a display
                                    // title; any other code keeps only title_e.
                                    if (SpecialFragment.this.mList.get(postion).getPytype().get(i).equals("xjpay")) {
                                        payTypeModel.setTitle("思肯币");
                                    } else if (SpecialFragment.this.mList.get(postion).getPytype().get(i).equals("txpay")) {
                                        payTypeModel.setTitle("专柜币");
                                    } else if (SpecialFragment.this.mList.get(postion).getPytype().get(i).equals("cxpay")) {
                                        payTypeModel.setTitle("畅选币");
                                    }
                                    mList.add(payTypeModel);
                                }
                                ChoosePayTypeDialog choosePayTypeDialog = new ChoosePayTypeDialog(SpecialFragment.this.getActivity(), mList);
                                choosePayTypeDialog.setOnConfirmClick(new ChoosePayTypeDialog.OnConfirmClick() {
                                    public void onConfirmClick(View v, String title_e) {
                                        map.put("pytype", title_e);
                                        new HttpsPresenter(SpecialFragment.this, (SpecialActivity) SpecialFragment.this.getActivity()).request(map, "ShoppingCar.Add");
                                    }
                                });
                                choosePayTypeDialog.show();
                                // Returning here skips the single-pay-type request below, so that
                                // only the dialog's confirm sends the add.
                                return;
                            }
                            // With exactly one pay type, that type is used without asking the
                            // user.
                            map.put("pytype", SpecialFragment.this.mList.get(postion).getPytype().get(0));
                            new HttpsPresenter(SpecialFragment.this, (SpecialActivity) SpecialFragment.this.getActivity()).request(map, "ShoppingCar.Add");
                        }
                    }
                });
                SpecialFragment.this.scaleDialog.show();
            }
        });
        this.mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle mBundle = new Bundle();
                mBundle.putString("gno", SpecialFragment.this.mList.get(position).getNo());
                Common.openActivity(SpecialFragment.this.getActivity(), ProductDetailActivity.class, mBundle, R.anim.push_right_in, R.anim.push_left_out);
            }
        });
        this.mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            public void onLoadMoreRequested() {
                // page is raised before the request is sent. If the request fails, showResult
                // lowers it again, so the same page is asked for on the next try.
                SpecialFragment.this.page++;
                Map<String, String> map = new HashMap<>();
                map.put("uid", AppConfigManager.getInitedAppConfig().getUid());
                map.put("gidd", SpecialFragment.this.gidd);
                map.put("gid", SpecialFragment.this.type);
                map.put("prov", AppConfigManager.getInitedAppConfig().getCurprovince());
                map.put("city", AppConfigManager.getInitedAppConfig().getCurcity());
                map.put("page_num", "" + SpecialFragment.this.page);
                // The page size must stay in step with the full-page test of 10 in showResult.
                map.put("page_size", "10");
                new HttpsPresenter(SpecialFragment.this, (SpecialActivity) SpecialFragment.this.getActivity()).request(map, "Goods.Item.List", false);
            }
        }, this.mRecyclerView);
        // Loads page 1 right away, so the list fills as soon as the view is set up.
        onRefresh();
    }

    public void onRefresh() {
        // Resetting to page 1 is what makes showResult clear the old rows instead of appending to
        // them.
        this.page = 1;
        Map<String, String> map = new HashMap<>();
        map.put("uid", AppConfigManager.getInitedAppConfig().getUid());
        map.put("page_num", "" + this.page);
        map.put("gidd", this.gidd);
        map.put("gid", this.type);
        map.put("prov", AppConfigManager.getInitedAppConfig().getCurprovince());
        map.put("city", AppConfigManager.getInitedAppConfig().getCurcity());
        map.put("page_size", "10");
        // The host activity must be a SpecialActivity, or this cast throws ClassCastException.
        new HttpsPresenter(this, (SpecialActivity) getActivity()).request(map, "Goods.Item.List", false);
    }

    /**
     * Receives the server code, the raw data string and the action name of the request that
     * produced them. Code "0" is handled as success, and the refresh spinner is stopped first
     * whatever the outcome.
     */
    public void showResult(String code, String data, String action) {
        if (this.mSwipeContainer != null) {
            this.mSwipeContainer.setRefreshing(false);
        }
        if (code.equals("0")) {
            if (action.equals("Goods.Item.List")) {
                // A page-1 response drops the old rows. A later page instead ends the load-more
                // footer and is appended after them.
                if (this.page == 1) {
                    this.mList.clear();
                } else {
                    this.mAdapter.loadMoreComplete();
                }
                if (!Common.empty(data)) {
                    List<ProductModel> temp = JSON.parseArray(data, ProductModel.class);
                    // Load-more stays on only after a full page: a response of 10 rows enables it,
                    // while 7 rows or empty data turn it off.
                    if (temp.size() >= 10) {
                        this.mAdapter.setEnableLoadMore(true);
                    } else {
                        this.mAdapter.setEnableLoadMore(false);
                    }
                    this.mList.addAll(temp);
                } else {
                    this.mAdapter.setEnableLoadMore(false);
                }
                if (this.mList.size() > 0) {
                    this.mAdapter.removeAllHeaderView();
                } else {
                    this.mAdapter.setEmptyView(R.layout.not_has_data);
                }
                this.mAdapter.notifyDataSetChanged();
            } else if (action.equals("ShoppingCar.Add")) {
                // The user may already have closed the dialog, so only a dialog that is still
                // showing is dismissed.
                if (this.scaleDialog != null && this.scaleDialog.isShowing()) {
                    this.scaleDialog.dismiss();
                }
                SPUtil.putString("refreshingshoppingcarlist", "true");
                ToastUtil.showShort("加入购物车成功");
            }
        } else if (action.equals("Goods.Item.List") && this.page > 1) {
            this.page--;
            this.mAdapter.loadMoreFail();
        }
    }

    /**
     * This layout must contain views with the ids mRecyclerView and mSwipeContainer, because the
     * view binding requires both.
     */
    protected int getContentViewLayoutID() {
        return R.layout.include_recyclerview_nobg;
    }
}
