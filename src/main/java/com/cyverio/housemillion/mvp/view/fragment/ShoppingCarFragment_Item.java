/*
 * Shows one tab of the shopping cart: a swipe-to-refresh list of cart entries filtered by the
 * status given to newInstance, with select-all, a running total, and delete or checkout actions.
 * initView wires the adapter callbacks and starts the first load. Every server reply comes back
 * through showResult, keyed by its request flag, which updates mList and then calls
 * notifyAllCheckStatus. That method rebuilds mSelectList from the checked entries and calls
 * getTotalMoney, so the badges and total follow each change handled here. Quantity changes are
 * applied locally only after the server confirms them, and curPosition allows only one pending
 * change at a time.
 */
package com.cyverio.housemillion.mvp.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyverio.housemillion.R;
import com.cyverio.housemillion.adapter.ShoppingCarAdapter;
import com.cyverio.housemillion.base.BaseFragment;
import com.cyverio.housemillion.database.AppConfigManager;
import com.cyverio.housemillion.dialog.DeleteShoppingCarDialog;
import com.cyverio.housemillion.mvp.model.ShoppingCarModel;
import com.cyverio.housemillion.mvp.presenter.HttpsPresenter;
import com.cyverio.housemillion.mvp.view.activity.ConfirmOrderActivity;
import com.cyverio.housemillion.mvp.view.activity.MainActivity;
import com.cyverio.housemillion.mvp.view.activity.ProductDetailActivity;
import com.cyverio.housemillion.mvp.view.iface.IBaseView;
import com.cyverio.housemillion.utils.Common;
import com.cyverio.housemillion.utils.LOG;
import com.cyverio.housemillion.utils.SPUtil;
import com.cyverio.housemillion.utils.ToastUtil;
import com.cyverio.housemillion.widget.GridItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves both as the refresh listener for its swipe container and as the view that receives
 * request results, so each HttpsPresenter created here reports back to showResult.
 */
public class ShoppingCarFragment_Item extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, IBaseView {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeContainer)
    SwipeRefreshLayout mSwipeContainer;
    @BindView(R.id.btn_AllCheck)
    CheckBox btnAllCheck;
    @BindView(R.id.mLayout_Exchange)
    LinearLayout mLayout_Exchange;
    @BindView(R.id.mLayout_Delete)
    LinearLayout mLayout_Delete;
    @BindView(R.id.mLayout_Bottom)
    LinearLayout mLayout_Bottom;
    @BindView(R.id.mNum_Delete)
    TextView mNum_Delete;
    @BindView(R.id.mNum_Exchange)
    TextView mNum_Exchange;
    @BindView(R.id.mAllPrice)
    TextView mAllPrice;

    private ShoppingCarAdapter mAdapter;
    /**
     * Only cleared and refilled, never reassigned, because the adapter was built from this
     * instance.
     */
    private ArrayList<ShoppingCarModel> mList = new ArrayList<>();
    /**
     * Checked subset of mList, rebuilt from scratch by notifyAllCheckStatus; delete and checkout
     * act on it.
     */
    private ArrayList<ShoppingCarModel> mSelectList = new ArrayList<>();
    private HttpsPresenter mHttpsPresenter;
    private boolean isAllCheck = false;
    private boolean isClickAllCheck = true;
    /**
     * Goods and freight sums from the last getTotalMoney run, reset to zero at the start of each
     * run.
     */
    private float allPrice = 0;
    private float logisticsPrice = 0;
    /**
     * Row of the quantity change awaiting a reply, or -1 when none is pending; set by the add and
     * reduce callbacks, cleared by showResult and onRefresh.
     */
    private int curPosition = -1;
    /**
     * List filter from the fragment arguments, sent as pytype with each list request.
     */
    private String status = "";
    /**
     * Direction of the pending quantity change, so a confirmed reply adds or subtracts one
     * locally.
     */
    private boolean isAddNum = true;

    /**
     * Stores status in the arguments so it survives recreation of the fragment; initView reads it
     * back under the same key.
     */
    public static ShoppingCarFragment_Item newInstance(String status) {

        Bundle args = new Bundle();
        args.putString("status", status);
        ShoppingCarFragment_Item fragment = new ShoppingCarFragment_Item();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_shoppingcar_list;
    }

    @Override
    protected void initView() {
        mHttpsPresenter = new HttpsPresenter(this, (MainActivity) getActivity());
        mSwipeContainer.setOnRefreshListener(this);
        status = getArguments().getString("status");
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        GridItemDecoration decoration = new GridItemDecoration.Builder(getActivity())
                .setHorizontalSpan(R.dimen.dp_11_5)
                .setVerticalSpan(R.dimen.dp_0)
                .setColorResource(R.color.dividecolor_recyclerview)
                .setShowLastLine(false)
                .build();
        // Skips adding when a divider is already attached, so running initView again on the same
        // RecyclerView does not stack dividers.
        if (mRecyclerView.getItemDecorationCount() == 0) {
            mRecyclerView.addItemDecoration(decoration);
        }

        mAdapter = new ShoppingCarAdapter(mList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.bindToRecyclerView(mRecyclerView);
        // This placeholder shows while the first list request is in flight; showResult swaps in
        // the no-data layout if the reply is empty.
        mAdapter.setEmptyView(R.layout.include_refreshing);
        // Applies the box's new state to every entry, e.g. checking it with three entries marks
        // all three, then recomputes the selection and total.
        btnAllCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (btnAllCheck.isChecked()) {
                    isAllCheck = true;
                    for (ShoppingCarModel model : mList) {
                        model.setCheck(true);
                    }
                } else {
                    isAllCheck = false;
                    for (ShoppingCarModel model : mList) {
                        model.setCheck(false);
                    }
                }
                mAdapter.notifyDataSetChanged();
                notifyAllCheckStatus();
            }
        });

        // The adapter reports a row's check change; only a redraw and a recount of selection and
        // total are needed here.
        mAdapter.setOnCheckedChangeClick(new ShoppingCarAdapter.OnCheckedChangeClick() {
            @Override
            public void onCheckedChangeClick(int position) {
                mAdapter.notifyDataSetChanged();
                notifyAllCheckStatus();
            }
        });
        mAdapter.setOnAddShoppingcarClick(new ShoppingCarAdapter.OnAddShoppingcarClick() {
            @Override
            public void onAddShoppingcarClick(int position) {
                LOG.D("SSSSS", position);
                // A negative position is not a valid row, so nothing is sent. Only one quantity
                // change is pending at a time.
                if (position < 0 || curPosition != -1) return;
                isAddNum = true;
                curPosition = position;
                Map<String, String> map = new HashMap<>();
                map.put("cartid", mList.get(position).getId());
                // Sends the requested count, e.g. a stored num of "3" goes out as "4"; the entry
                // keeps "3" until showResult confirms. A num that is not an integer throws
                // NumberFormatException here.
                map.put("num", "" + (Integer.parseInt(mList.get(position).getNum()) + 1));
                map.put("uid", AppConfigManager.getInitedAppConfig().getUid());
                new HttpsPresenter(ShoppingCarFragment_Item.this, (MainActivity) getActivity()).request(map, "ShoppingCar.Num");
            }
        });
        mAdapter.setOnReduceShoppingcarClick(new ShoppingCarAdapter.OnReduceShoppingcarClick() {
            @Override
            public void onReduceShoppingcarClick(int position) {
                LOG.D("SSSSS", position);
                if (position < 0 || curPosition != -1) return;
                isAddNum = false;
                curPosition = position;
                Map<String, String> map = new HashMap<>();
                map.put("cartid", mList.get(position).getId());
                // Same as adding but one lower, e.g. a stored "3" is sent as "2".
                map.put("num", "" + (Integer.parseInt(mList.get(position).getNum()) - 1));
                map.put("uid", AppConfigManager.getInitedAppConfig().getUid());
                new HttpsPresenter(ShoppingCarFragment_Item.this, (MainActivity) getActivity()).request(map, "ShoppingCar.Num");
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // Opens product detail for the tapped entry, passing its gno.
                bundle.putString("gno", mList.get(position).getGno());
                Common.openActivity(getActivity(), ProductDetailActivity.class, bundle, R.anim.push_right_in, R.anim.push_left_out);
            }
        });
        // Loads the list on first display.
        onRefresh();
    }

    // 通知全选状态
    private void notifyAllCheckStatus() {
        // Cleared first so the loop below rebuilds the selection purely from the models' check
        // flags.
        mSelectList.clear();
        // The select-all box is synced only while visible. With an empty list the loop never runs,
        // so isAllCheck stays true and the box ends up checked.
        if (btnAllCheck.getVisibility() == View.VISIBLE) {
            isAllCheck = true;
            for (ShoppingCarModel model : mList) {
                if (!model.isCheck()) {
                    isAllCheck = false;
                    break;
                }
            }
            btnAllCheck.setChecked(isAllCheck);
        }
        for (ShoppingCarModel model : mList) {
            if (model.isCheck()) {
                mSelectList.add(model);
            }
        }
        // Both badges show the same selected count, e.g. 2 checked entries put "2" on each; with
        // none they are hidden.
        if (mSelectList.size() > 0) {
            mNum_Delete.setText("" + mSelectList.size());
            mNum_Exchange.setText("" + mSelectList.size());
            mNum_Delete.setVisibility(View.VISIBLE);
            mNum_Exchange.setVisibility(View.VISIBLE);
        } else {
            mNum_Delete.setVisibility(View.GONE);
            mNum_Exchange.setVisibility(View.GONE);
        }
        // Called last so the total uses the selection just rebuilt.
        getTotalMoney();
    }

    // 算和显示商品总金额
    public void getTotalMoney() {
        // Starts from zero each time, so the shown total comes only from the current mSelectList.
        allPrice = 0;
        logisticsPrice = 0;
        if (mSelectList.size() > 0) {
            int size = mSelectList.size();
            for (int i = 0; i < size; i++) {
                Integer.parseInt(mSelectList.get(i).getNum());
                // Entries with an empty price add nothing, not even freight; freight is added only
                // when it is set.
                if (!Common.empty(mSelectList.get(i).getPrice())) {
                    // Each line adds num times price, e.g. num "2" at price "10.5" adds 21.0, and
                    // freight "3" adds 6.0, giving 27.0 in all.
                    allPrice += Integer.parseInt(mSelectList.get(i).getNum()) * Float.parseFloat(mSelectList.get(i).getPrice());
                    if (!Common.empty(mSelectList.get(i).getFreight())) {
                        logisticsPrice += Integer.parseInt(mSelectList.get(i).getNum()) * Float.parseFloat(mSelectList.get(i).getFreight());
                    }
                }
            }
        }
        // The shown figure includes freight and is passed to Common.getPrice for the text.
        float totalMoney = allPrice + logisticsPrice;
        mAllPrice.setText(Common.getPrice(totalMoney));
    }

    @OnClick({R.id.mLayout_Exchange, R.id.mLayout_Delete})
    public void onViewClicked(View view) {
        // Drops the click when Common.isFastClick reports a rapid repeat.
        if (Common.isFastClick()) return;
        switch (view.getId()) {
            case R.id.mLayout_Delete:
                // Deletion asks for confirmation first; the request is sent only from the dialog's
                // confirm callback.
                if (mSelectList.size() > 0) {
                    final DeleteShoppingCarDialog deleteShoppingCarDialog = new DeleteShoppingCarDialog(getActivity());
                    deleteShoppingCarDialog.setOnConfirmClick(new DeleteShoppingCarDialog.OnConfirmClick() {
                        @Override
                        public void onConfirmClick(View view) {
                            int size = mSelectList.size();
                            StringBuffer stringBuffer = new StringBuffer();
                            // Joins the selected ids with commas and no trailing comma, e.g. ids
                            // 5, 8 and 9 become "5,8,9".
                            for (int i = 0; i < size; i++) {
                                if (i == size - 1) {
                                    stringBuffer.append(mSelectList.get(i).getId());
                                } else {
                                    stringBuffer.append(mSelectList.get(i).getId() + ",");
                                }
                            }
                            Map<String, String> map = new HashMap<>();
                            map.put("cartid", stringBuffer.toString());
                            map.put("uid", AppConfigManager.getInitedAppConfig().getUid());
                            // The reply arrives in showResult under the ShoppingCar.Remove flag,
                            // which removes the entries locally.
                            new HttpsPresenter(ShoppingCarFragment_Item.this, (MainActivity) getActivity()).request(map, "ShoppingCar.Remove");
                            deleteShoppingCarDialog.dismiss();
                        }
                    });
                    deleteShoppingCarDialog.show();
                } else {
                    ToastUtil.showShort("请选择要删除的商品！");
                }
                break;
            case R.id.mLayout_Exchange:
                if (mSelectList.size() > 0) {
                    Bundle bundle=new Bundle();
                    // Hands the selected entries to the order confirmation screen under the key
                    // list.
                    bundle.putSerializable("list",mSelectList);
                    Common.openActivity(getActivity(), ConfirmOrderActivity.class,bundle, R.anim.push_right_in, R.anim.push_left_out);
                } else {
                    ToastUtil.showShort("请选择要兑换的商品！");
                    return;
                }
                break;

        }
    }

    @Override
    public void onRefresh() {
        // Releases any pending quantity change so its guard cannot block edits on the reloaded
        // list.
        curPosition = -1;
        Map<String, String> map = new HashMap<>();
        map.put("uid", AppConfigManager.getInitedAppConfig().getUid());
        // Refreshes the cart summary; its reply makes MainActivity update the cart count.
        new HttpsPresenter(this, (MainActivity) getActivity()).request(map, "Common.Basic.Information", false);
        Map<String, String> listMap = new HashMap<>();
        listMap.put("pytype", status);
        listMap.put("uid", AppConfigManager.getInitedAppConfig().getUid());
        // Loads the entries for this tab's status; the reply replaces mList in showResult.
        new HttpsPresenter(this, (MainActivity) getActivity()).request(listMap, "ShoppingCar.List");
    }

    @Override
    public void showResult(String success, String data, String flag) {
        // The spinner is stopped for every reply, whatever its flag or result.
        if (mSwipeContainer != null) {
            mSwipeContainer.setRefreshing(false);
        }
        // A quantity reply ends the pending change, whatever its result.
        int numPosition = curPosition;
        // The row is saved before the guard is released so the Num branch below can still use it.
        if (flag.equals("ShoppingCar.Num")) curPosition = -1;
        // unbind sets mSwipeContainer to null and getActivity is null once detached, so late
        // replies touch no views.
        if (mSwipeContainer == null || getActivity() == null) return;
        // Only a success code of "0" changes state; any other code leaves the list and selection
        // untouched.
        if (success.equals("0")) {
            if (flag.equals("ShoppingCar.List")) {
                // Clears the flag that onResume checks, so a later resume does not reload again.
                SPUtil.putString("refreshingshoppingcarlist", "false");
                mList.clear();
                if (!Common.empty(data)) {
                    List<ShoppingCarModel> list = JSON.parseArray(data, ShoppingCarModel.class);
                    mAdapter.setEnableLoadMore(false);
                    mList.addAll(list);
                } else {
                    mAdapter.setEnableLoadMore(false);
                }
                // The bottom bar and MainActivity's right text show only when there are entries;
                // an empty list gets the no-data layout.
                if (mList.size() > 0) {
                    mLayout_Bottom.setVisibility(View.VISIBLE);
                    ((MainActivity) getActivity()).hideRightText(false);
                    mAdapter.removeAllHeaderView();
                } else {
                    mLayout_Bottom.setVisibility(View.GONE);
                    ((MainActivity) getActivity()).hideRightText(true);
                    mAdapter.setEmptyView(R.layout.not_has_data);
                }
                mAdapter.notifyDataSetChanged();
                notifyAllCheckStatus();

                Map<String, String> map = new HashMap<>();
                map.put("uid", AppConfigManager.getInitedAppConfig().getUid());
                // A count request follows each successful list, quantity or remove reply so
                // MainActivity's cart count stays current.
                new HttpsPresenter(this, (MainActivity) getActivity()).request(map, "Common.Basic.Information", false);
            } else if (flag.equals("ShoppingCar.Num")) {
                // The saved row is bounds-checked because a refresh may have shrunk the list while
                // the reply was pending; the change is then applied locally, e.g. "3" becomes "4"
                // after a confirmed add.
                if (numPosition != -1 && numPosition < mList.size()) {
                    if (isAddNum) {
                        mList.get(numPosition).setNum("" + (Integer.parseInt(mList.get(numPosition).getNum()) + 1));
                    } else {
                        mList.get(numPosition).setNum("" + (Integer.parseInt(mList.get(numPosition).getNum()) - 1));
                    }
                    mAdapter.notifyDataSetChanged();
                    notifyAllCheckStatus();
                }
                Map<String, String> map = new HashMap<>();
                map.put("uid", AppConfigManager.getInitedAppConfig().getUid());
                new HttpsPresenter(this, (MainActivity) getActivity()).request(map, "Common.Basic.Information", false);
            } else if (flag.equals("ShoppingCar.Remove")) {
                ToastUtil.showShort("购物车删除成功");
                // Drops the selected entries; the notifyAllCheckStatus call below then rebuilds
                // mSelectList from what remains.
                mList.removeAll(mSelectList);
                if (mList.size() > 0) {
                    mLayout_Bottom.setVisibility(View.VISIBLE);
                    ((MainActivity) getActivity()).hideRightText(false);
                    mAdapter.removeAllHeaderView();
                } else {
                    mLayout_Bottom.setVisibility(View.GONE);
                    ((MainActivity) getActivity()).hideRightText(true);
                    mAdapter.setEmptyView(R.layout.not_has_data);
                }
                mAdapter.notifyDataSetChanged();
                notifyAllCheckStatus();

                Map<String, String> map = new HashMap<>();
                map.put("uid", AppConfigManager.getInitedAppConfig().getUid());
                new HttpsPresenter(this, (MainActivity) getActivity()).request(map, "Common.Basic.Information", false);
            } else if (flag.equals("Common.Basic.Information")) {
                ((MainActivity) getActivity()).showShoppingCarNum();
            }
        }
    }

    /**
     * Switches the bottom action to match the right-hand text: exactly "编辑" shows the exchange
     * bar, any other text shows the delete bar.
     */
    public void notifyRightText(String text) {
        if (text.equals("编辑")) {
            mLayout_Exchange.setVisibility(View.VISIBLE);
            mLayout_Delete.setVisibility(View.GONE);
        } else {
            mLayout_Exchange.setVisibility(View.GONE);
            mLayout_Delete.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on resume only when the stored refreshingshoppingcarlist flag reads "true"; a
        // successful list reply sets it back to "false".
        if (SPUtil.getString("refreshingshoppingcarlist", "false").equals("true")) {
            onRefresh();
        }
    }
}
