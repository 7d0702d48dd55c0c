/*
 * Shows the user's saved addresses in a pull-to-refresh list with default rows (chk == 1) first,
 * and lets the user toggle the default, delete, add or, in selection mode, pick an address. Every
 * server call goes through HttpsPresenter, which answers through showResult with a code, the data
 * and the API name that was called; showResult branches on that name. mList is the one list shared
 * with the adapter, so every change is made in place and then followed by a notify call. init
 * calls onRefresh, which uses the presenter created in initBundleData, so initBundleData has to
 * run first. Edits made in child screens come back through onActivityResult and are merged into
 * the list without a reload where possible.
 */
package com.cyverio.housemillion.mvp.view.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyverio.housemillion.R;
import com.cyverio.housemillion.adapter.AdressManagerAdapter;
import com.cyverio.housemillion.base.HeadActivity;
import com.cyverio.housemillion.mvp.model.AddressModel;
import com.cyverio.housemillion.mvp.presenter.HttpsPresenter;
import com.cyverio.housemillion.mvp.view.iface.IBaseView;
import com.cyverio.housemillion.utils.Common;
import com.cyverio.housemillion.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddressManageActivity extends HeadActivity implements IBaseView, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeContainer)
    SwipeRefreshLayout mSwipeContainer;
    private AdressManagerAdapter mAdapter;
    private HttpsPresenter mHttpsPresenter;
    /**
     * The same list object is handed to the adapter, so assigning a new list here would leave the
     * adapter showing the old one.
     */
    private List<AddressModel> mList = new ArrayList<>();
    /**
     * Row index of the pending delete request, or -1 when none is pending; the Remove branch of
     * showResult reads it.
     */
    private  int  curPosition=-1;
    private String addressId = "";
    /**
     * Set from a child screen's result; when true, back returns RESULT_OK with this flag instead
     * of the default back behaviour.
     */
    private boolean isNeedNotify = false;
    /**
     * Selection mode: when true, tapping a row returns that address to the caller as "item" and
     * closes; when false, row taps do nothing.
     */
    private boolean isResultOk = false;
    @Override
    protected void init() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new AdressManagerAdapter(mList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.bindToRecyclerView(mRecyclerView);

        // The refreshing layout stays as the empty view until the first list response, which swaps
        // in not_has_data if nothing came back.
        mAdapter.setEmptyView(R.layout.include_refreshing);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (isResultOk) {
                    Intent intent = new Intent();
                    intent.putExtra("item", mList.get(position));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        mAdapter.setOnSetDefaultClick(new AdressManagerAdapter.OnSetDefaultClick() {
            @Override
            public void onSetDefaultClick(View view, int position) {
                // Sends the opposite of the row's current state, e.g. chk 1 sends "0"; the row is
                // not changed here, and on success showResult reloads the whole list.
                Map<String, String> map = new HashMap<>();
                map.put("id", mList.get(position).getId());
                if (mList.get(position).getChk() == 1) {
                    map.put("chk", "0");
                } else {
                    map.put("chk", "1");
                }
                map.put("uid",appConfigPB.getUid());
                mHttpsPresenter.request(map,"Member.Address.Default");
            }
        });
        mAdapter.setOnDeleteClick(new AdressManagerAdapter.OnDeleteClick() {
            @Override
            public void onDeleteClick(View view, int position) {
                // Remembered so the Remove response can drop this same row locally without
                // fetching the list again.
                curPosition=position;
                Map<String, String> map = new HashMap<>();
                map.put("id", mList.get(position).getId());
                map.put("uid",appConfigPB.getUid());
                mHttpsPresenter.request(map,"Member.Address.Remove");
            }
        });
        // Initial load; the empty view shows the refreshing layout until the response arrives.
        onRefresh();
    }

    @Override
    protected void initBundleData() {
        mHttpsPresenter = new HttpsPresenter(this, this);
        mSwipeContainer.setOnRefreshListener(this);
        mActionBar.setTitle("地址管理");
        isResultOk = getIntent().getBooleanExtra("isResultOk", false);
        // addressId keeps its "" default unless the extra is present and non-empty.
        if (!Common.empty(getIntent().getStringExtra("addressId"))) {
            addressId = getIntent().getStringExtra("addressId");
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_address_manage;
    }

    @Override
    public void showResult(String code, String data, String api) {
        // The spinner is stopped for every response, including ones whose code is not "0", which
        // are otherwise ignored.
        if (null != mSwipeContainer) {
            mSwipeContainer.setRefreshing(false);
        }
        if(code.equals("0")){
            if (api.equals("Member.Address.List")) {
                // Cleared before parsing so a refresh replaces the rows instead of appending to
                // them.
                mList.clear();
                if (!Common.empty(data)) {
                    List list = (List<AddressModel>) JSON.parseArray(data, AddressModel.class);
                    mList.addAll(list);
                    sortAddress sort = new sortAddress();
                    // Collections.sort is stable, so defaults move to the top and the server's
                    // order is kept within each group.
                    Collections.sort(mList, sort);
                } else {
                    mAdapter.setEnableLoadMore(false);
                }
                if (mList.size() == 0) {
                    mAdapter.setEmptyView(R.layout.not_has_data);
                } else {
                    mAdapter.removeAllHeaderView();
                }
                mAdapter.notifyDataSetChanged();
            } else if (api.equals("Member.Address.Default")) {
                Map<String, String> map = new HashMap<>();
                map.put("uid", appConfigPB.getUid());
                // Changing one default can change the chk of other rows, so the whole list is
                // fetched again rather than patched locally.
                mHttpsPresenter.request(map, "Member.Address.List", false);
            } else if (api.equals("Member.Address.Remove")) {
                ToastUtil.showShort("地址删除成功");
                // The bounds check skips the local removal when curPosition is unset or no longer
                // inside the list.
                if(curPosition!=-1&&curPosition<mList.size()){
                    mList.remove(curPosition);
                }
                if (mList.size() == 0) {
                    mAdapter.setEmptyView(R.layout.not_has_data);
                } else {
                    mAdapter.removeAllHeaderView();
                }
                mAdapter.notifyDataSetChanged();
            }
        }

    }

    @OnClick({R.id.btn_AddAddress})
    public void onViewClicked(View view) {
        // Rapid repeat taps are dropped before the add screen is opened.
        if (Common.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_AddAddress:
                Common.openActivity(this, AddAddressActivity.class, null, 1, R.anim.push_right_in, R.anim.push_left_out);
                break;
        }
    }

    @Override
    public void onRefresh() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", appConfigPB.getUid());
        mHttpsPresenter.request(map, "Member.Address.List");
    }

    @Override
    public void onBackPressed() {
        if (!isNeedNotify) {
            super.onBackPressed();
        } else {
            Intent intent = new Intent();
            intent.putExtra("isNeedNotify", isNeedNotify);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            if (!data.getBooleanExtra("isDeleteAddress", false)) {//是否删除地址
                if (!Common.empty(data.getSerializableExtra("item"))) {//编辑地址
                    AddressModel item = (AddressModel) data.getSerializableExtra("item");
                    int count = mList.size();
                    int index = -1;
                    // Linear search by id; if no row matches, index stays -1 and the edited item
                    // is ignored.
                    for (int i = 0; i < count; i++) {
                        if (mList.get(i).getId().equals(item.getId())) {
                            index = i;
                            break;
                        }
                    }
                    if(index!=-1&&index<mList.size()){
                        mList.remove(index);
                        mList.add(index, item);
                        // When the edited address became the default, every other row is cleared
                        // locally so only one default shows; the list is not sorted again, so the
                        // new default keeps its position.
                        if (item.getChk() == 1) {
                            int length = mList.size();
                            for (int i = 0; i < length; i++) {
                                if (i != index) {
                                    mList.get(i).setChk(0);
                                }
                            }
                            mAdapter.notifyDataSetChanged();
                        } else {
                            mAdapter.notifyItemChanged(index);
                        }
                    }
                } else {
                    // Each such result overwrites the flag, so a later result without the extra
                    // sets it back to false.
                    isNeedNotify = data.getBooleanExtra("isNeedNotify",false);
                    if (isNeedNotify) {
                        Map<String, String> map = new HashMap<>();
                        map.put("uid", appConfigPB.getUid());
                        mHttpsPresenter.request(map, "Member.Address.List");
                    }
                }
            } else {
                // The index comes from the child screen; -1, the default when the extra is
                // missing, skips the removal but still refreshes the empty view.
                int   position=data.getIntExtra("position",-1);
                if(position!=-1&&position<mList.size()){
                    mList.remove(position);
                }
                if (mList.size() == 0) {
                    mAdapter.setEmptyView(R.layout.not_has_data);
                } else {
                    mAdapter.removeAllHeaderView();
                }
                mAdapter.notifyDataSetChanged();
            }
        }
    }
    /**
     * Puts rows with chk == 1 first. Rows with the same default state compare as equal, so their
     * order is kept.
     */
    class sortAddress implements Comparator<AddressModel> {

        /**
         * For example, s.chk 1 and e.chk 0 gives -1, so s goes first; s.chk 0 and e.chk 1 gives 1.
         * Any chk other than 1 counts as not default.
         */
        public int compare(AddressModel s, AddressModel e) {
            if (s.getChk() == 1) {
                return e.getChk() == 1 ? 0 : -1;
            } else {
                return e.getChk() == 1 ? 1 : 0;
            }
        }
    }
}
