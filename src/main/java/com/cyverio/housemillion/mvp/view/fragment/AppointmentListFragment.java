/*
 * Shows a paged, pull-to-refresh list of seller appointments for one status given at creation, and
 * lets the seller agree to, refuse or phone about each row. Every request goes out through
 * mHttpsPresenter, and every reply comes back through showResult, which tells list pages apart
 * from verify replies by the api name. The fields page, checkStatus and curPosition are set by the
 * click and load handlers and read later by the reply and permission callbacks, so each handler
 * sets them before it sends its request. A phone call goes from the contact dialog through the
 * CALL_PHONE check to callPhone.
 */
package com.cyverio.housemillion.mvp.view.fragment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyverio.housemillion.R;
import com.cyverio.housemillion.adapter.AppointmentListAdapter;
import com.cyverio.housemillion.base.BaseFragment;
import com.cyverio.housemillion.database.AppConfigManager;
import com.cyverio.housemillion.dialog.ContactDialog;
import com.cyverio.housemillion.mvp.model.ForumModel;
import com.cyverio.housemillion.mvp.presenter.HttpsPresenter;
import com.cyverio.housemillion.mvp.view.activity.AppointmentListActivity;
import com.cyverio.housemillion.mvp.view.iface.IBaseView;
import com.cyverio.housemillion.utils.Common;
import com.cyverio.housemillion.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class AppointmentListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener , IBaseView , EasyPermissions.PermissionCallbacks {
    @BindView(R.id.mSwipeContainer)
    SwipeRefreshLayout mSwipeContainer;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private AppointmentListAdapter mAdapter;
    private HttpsPresenter mHttpsPresenter;
    List<ForumModel> mList = new ArrayList<>();
    /**
     * Chk value of the last agree or refuse request, 5 for agree and 4 for refuse; showResult
     * reads it to pick the toast, so it must be set before the request goes out.
     */
    private int checkStatus = 4;
    /**
     * Status read from the arguments; it is handed to the adapter and sent as chk on each list
     * request.
     */
    private int status_order = 0;
    /**
     * One-based page of the last list request: load-more raises it, onRefresh resets it to 1, and
     * a failed later page lowers it again.
     */
    private int page = 1;
    /**
     * Row picked in the contact dialog; callPhone reads it, possibly only after a permission
     * prompt, and it stays -1 until the first contact click.
     */
    private int curPosition = -1;

    /**
     * Request code shared by the CALL_PHONE prompt and the settings dialog.
     */
    public int RC_CALLPHONE = 10000;
    /**
     * Flipped by each denial callback; onPermissionsDenied uses it to act only on every second
     * denial.
     */
    private boolean hasDeniedPermission = false;

    /**
     * The status is stored under "status" and read back in initView, so the fragment must be built
     * here or given that same argument.
     */
    public static AppointmentListFragment newInstance(int status) {
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        AppointmentListFragment fragment = new AppointmentListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.include_recyclerview;
    }

    @Override
    protected void initView() {
        // The cast needs the hosting activity to be an AppointmentListActivity, or it throws
        // ClassCastException.
        mHttpsPresenter = new HttpsPresenter(this, (AppointmentListActivity)getActivity());
        mSwipeContainer.setOnRefreshListener(this);
        status_order = getArguments().getInt("status");
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new AppointmentListAdapter(mList, status_order);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.bindToRecyclerView(mRecyclerView);
        // The refreshing layout stays as the empty view until the first reply replaces it.
        mAdapter.setEmptyView(R.layout.include_refreshing);
        mAdapter.setOnAgreeClick(new AppointmentListAdapter.OnAgreeClick() {
            @Override
            public void onAgreeClick(View v, int position) {
                // Set before the request so that showResult can word its toast for this action.
                checkStatus = 5;
                Map<String, String> map = new HashMap<>();
                map.put("uid", AppConfigManager.getInitedAppConfig().getUid());
                map.put("no", mList.get(position).getNo());
                map.put("chk", checkStatus + "");
                mHttpsPresenter.request(map, "ExchangeGcoin.SellerVerifyAppointment");
            }
        });
        mAdapter.setOnRefuseClick(new AppointmentListAdapter.OnRefuseClick() {
            @Override
            public void onRefuseClick(View v, int position) {
                checkStatus = 4;
                Map<String, String> map = new HashMap<>();
                map.put("uid", AppConfigManager.getInitedAppConfig().getUid());
                map.put("no", mList.get(position).getNo());
                map.put("chk", checkStatus + "");
                mHttpsPresenter.request(map, "ExchangeGcoin.SellerVerifyAppointment");
            }
        });
        mAdapter.setOnContactClick(new AppointmentListAdapter.OnContactClick() {
            @Override
            public void onContactClick(View v, int position) {
                // Saved now because the call may only happen later, once the permission result
                // arrives.
                curPosition = position;
                ContactDialog contactDialog = new ContactDialog(getActivity(), mList.get(position));
                contactDialog.setOnConfirmClick(new ContactDialog.OnConfirmClick() {
                    @Override
                    public void onConfirmClick(View v) {
                        contactDialog.dismiss();
                        // If CALL_PHONE is already granted, callPhone runs at once; otherwise it
                        // runs from onPermissionsGranted.
                        requestPermissions(new String[]{android.Manifest.permission.CALL_PHONE});
                    }
                });
                contactDialog.show();
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raised before the request so that showResult sees page > 1 and appends; e.g.
                // after page 1 this sends page_num 2.
                page = page + 1;
                Map<String, String> map = new HashMap<>();
                map.put("uid", AppConfigManager.getInitedAppConfig().getUid());
                map.put("page_num", page + "");
                map.put("chk", status_order + "");
                // showResult compares the returned count with this same size of 10 to decide
                // whether more pages may exist.
                map.put("page_size", "10");
                mHttpsPresenter.request(map, "ExchangeGcoin.SellerTradeList", false);
            }
        }, mRecyclerView);
        // Loads the first page as soon as the views are set up.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Reset to 1 so that showResult clears mList before adding the new rows.
        page = 1;
        Map<String, String> map = new HashMap<>();
        map.put("uid", AppConfigManager.getInitedAppConfig().getUid());
        map.put("page_num", page + "");
        map.put("chk", status_order + "");
        map.put("page_size", "10");
        mHttpsPresenter.request(map, "ExchangeGcoin.SellerTradeList", false);
    }

    @Override
    public void showResult(String code, String data, String api) {
        // The bound view can be null if the reply arrives after unbind has cleared it.
        if (mSwipeContainer != null) {
            mSwipeContainer.setRefreshing(false);
        }
        // A non-"0" code stops the refresh indicator and, for a later list page, marks load-more
        // as failed.
        if (code.equals("0")) {
            if (api.equals("ExchangeGcoin.SellerTradeList")) {
                // Page 1 replaces the list; later pages only end the load-more spinner and then
                // append.
                if (page == 1) {
                    mList.clear();
                } else {
                    mAdapter.loadMoreComplete();
                }
                if (!Common.empty(data)) {
                    List<ForumModel> list = JSON.parseArray(data, ForumModel.class);
                    // A full page keeps load-more on; e.g. 7 rows means this was the last page, so
                    // it is turned off.
                    if (list.size() >= 10) {
                        mAdapter.setEnableLoadMore(true);
                    } else {
                        mAdapter.setEnableLoadMore(false);
                    }
                    mList.addAll(list);
                } else {
                    mAdapter.setEnableLoadMore(false);
                }
                // With rows present, the headers are removed; with none, the no-data layout
                // replaces the refreshing one.
                if (mList.size() > 0) {
                    mAdapter.removeAllHeaderView();
                } else {
                    mAdapter.setEmptyView(R.layout.not_has_data);
                }
                mAdapter.notifyDataSetChanged();
            } else if (api.equals("ExchangeGcoin.SellerVerifyAppointment")) {
                // checkStatus still holds the value set by the click that sent this request.
                if (checkStatus == 4) {
                    ToastUtil.showShort("已拒绝申请");
                } else {
                    ToastUtil.showShort("已同意申请");
                }
                ((AppointmentListActivity)getActivity()).onRefresh();
            }
        } else if (api.equals("ExchangeGcoin.SellerTradeList") && page > 1) {
            // Steps back so that the next load-more asks for the same page again; e.g. page 3
            // fails, page becomes 2, and the retry sends 3.
            page = page - 1;
            mAdapter.loadMoreFail();
        }
    }

    /**
     * 请求权限
     */
    private void requestPermissions(String[] strings) {
        // Only the first entry is checked, and only CALL_PHONE is handled; any other permission
        // does nothing.
        if (EasyPermissions.hasPermissions(getActivity(), strings)) {
            if (strings[0].equals(android.Manifest.permission.CALL_PHONE)) {
                callPhone();
            }
        } else {
            if (strings[0].equals(android.Manifest.permission.CALL_PHONE)) {
                // The answer comes back through onRequestPermissionsResult with RC_CALLPHONE.
                EasyPermissions.requestPermissions(this, "拨打电话之前需要获取拨打电话权限", RC_CALLPHONE, strings);
            }
        }
    }

    /**
     * 拨打电话
     */
    private void callPhone() {
        // Uses the row saved in curPosition; ACTION_DIAL opens the dialer with the number filled
        // in rather than placing the call.
        Uri uri = Uri.parse("tel:" + mList.get(curPosition).getPhone());
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions turns the raw result into a call to onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Only the first granted permission is looked at.
        if (perms.get(0).equals(Manifest.permission.CALL_PHONE)) {
            callPhone();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // The first denial only sets the flag and returns, and the next one clears it and goes on,
        // so the settings dialog can appear at most on every second denial.
        if (!hasDeniedPermission) {
            hasDeniedPermission = true;
            return;
        } else {
            hasDeniedPermission = false;
        }
        // Shown only when CALL_PHONE is denied for good; it points the user to the app settings
        // screen, using RC_CALLPHONE as its request code.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms) && perms.get(0).equals(Manifest.permission.CALL_PHONE)) {
            new AppSettingsDialog.Builder(this)
                    .setTitle("拨打电话权限已经被您拒绝")
                    .setRationale("如果不打开权限则无法使用该功能,点击确定去打开权限")
                    .setRequestCode(RC_CALLPHONE)
                    .build()
                    .show();
        }
    }
}
