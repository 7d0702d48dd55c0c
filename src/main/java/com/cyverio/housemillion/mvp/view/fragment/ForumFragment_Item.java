/*
 * Shows a pull-to-refresh list of ForumModel posts loaded ten per page from
 * ExchangeGcoin.CommunityList, with actions to dial a post's phone number or book it through
 * ExchangeGcoin.Appointment. Requests go out through HttpsPresenter and their replies are handled
 * in showResult, which routes on requestURL. page is the shared cursor: onRefresh resets it to 1,
 * load-more raises it and a failed load-more lowers it. A contact or appointment tap records
 * curPosition, which callPhone reads once CALL_PHONE is granted through EasyPermissions.
 */
package com.cyverio.housemillion.mvp.view.fragment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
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
import com.cyverio.housemillion.adapter.ForumAdapter;
import com.cyverio.housemillion.base.BaseFragment;
import com.cyverio.housemillion.database.AppConfigManager;
import com.cyverio.housemillion.dialog.AppointmentIntegralMoneyDialog;
import com.cyverio.housemillion.dialog.ContactDialog;
import com.cyverio.housemillion.mvp.model.ForumModel;
import com.cyverio.housemillion.mvp.presenter.HttpsPresenter;
import com.cyverio.housemillion.mvp.view.activity.MainActivity;
import com.cyverio.housemillion.mvp.view.iface.IBaseView;
import com.cyverio.housemillion.utils.Common;
import com.cyverio.housemillion.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class ForumFragment_Item extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        IBaseView,
        EasyPermissions.PermissionCallbacks {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeContainer)
    SwipeRefreshLayout mSwipeContainer;
    private ForumAdapter mAdapter;
    /**
     * Backing list shared with ForumAdapter and changed in place; a page-1 reply clears it and
     * later pages append to it.
     */
    List<ForumModel> mList = new ArrayList<>();
    /**
     * 1-based page sent as page_num; load-more raises it before sending and a failed load-more
     * lowers it again.
     */
    private int page = 1;

    /**
     * Index into mList of the post last tapped for contact or appointment; -1 until the first tap.
     */
    private int curPosition = -1;
    public int RC_CALLPHONE = 10000;
    private boolean hasDeniedPermission = false;
    /**
     * Set when a refresh arrives while a load-more is in flight; the next list reply clears it and
     * starts the refresh.
     */
    private boolean refreshAfterLoadMore = false;

    public static ForumFragment_Item newInstance(int status) {
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        ForumFragment_Item fragment = new ForumFragment_Item();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.include_recyclerview;
    }

    @Override
    protected void initView() {
        mSwipeContainer.setOnRefreshListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new ForumAdapter(mList);
        mRecyclerView.setAdapter(mAdapter);
        // setEmptyView with a layout id inflates into the bound RecyclerView, so binding must come
        // before it.
        mAdapter.bindToRecyclerView(mRecyclerView);
        // Shown while the first page loads; a reply that leaves the list empty swaps it for
        // not_has_data.
        mAdapter.setEmptyView(R.layout.include_refreshing);
        mAdapter.setOnContactClick(new ForumAdapter.OnContactClick() {
            @Override
            public void onContactClick(View view, int position) {
                // Saved because callPhone may run later, after the permission prompt returns.
                curPosition = position;
                ContactDialog contactDialog = new ContactDialog(getActivity(), mList.get(position));
                contactDialog.setOnConfirmClick(new ContactDialog.OnConfirmClick() {
                    @Override
                    public void onConfirmClick(View view) {
                        requestPermissions(new String[]{android.Manifest.permission.CALL_PHONE});
                        contactDialog.dismiss();
                    }
                });
                contactDialog.show();
            }
        });
        mAdapter.setOnAppointmentClick(new ForumAdapter.OnAppointmentClick() {
            @Override
            public void onAppointmentClick(View view, int postion) {
                curPosition = postion;
                // The post is captured here, so the confirm sends the number of the post that was
                // tapped even if curPosition changes before then.
                final ForumModel post = mList.get(postion);
                AppointmentIntegralMoneyDialog appointmentIntegralMoneyDialog = new AppointmentIntegralMoneyDialog(getActivity(), post);
                appointmentIntegralMoneyDialog.setOnConfirmClick(new AppointmentIntegralMoneyDialog.OnConfirmClick() {
                    @Override
                    public void onConfirmClick(View view, String gcoin) {
                        // The amount chosen in the dialog goes under "gcoinc", along with the user
                        // id and the post's no; the reply is handled in showResult as
                        // ExchangeGcoin.Appointment.
                        Map<String, String> map = new HashMap<>();
                        map.put("gcoinc", gcoin);
                        map.put("cont", "");
                        map.put("uid", AppConfigManager.getInitedAppConfig().getUid());
                        map.put("no", post.getNo());
                        new HttpsPresenter(ForumFragment_Item.this, (MainActivity) getActivity())
                                .request(map, "ExchangeGcoin.Appointment");
                        appointmentIntegralMoneyDialog.dismiss();
                    }
                });
                appointmentIntegralMoneyDialog.show();
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Worked example: after page 1, this sends page_num 2; if that reply fails,
                // showResult sets page back to 1 so the retry asks for 2 again.
                page++;
                Map<String, String> map = new HashMap<>();
                map.put("page_num", "" + page);
                map.put("page_size", "10");
                map.put("uid", AppConfigManager.getInitedAppConfig().getUid());
                new HttpsPresenter(ForumFragment_Item.this, (MainActivity) getActivity())
                        .request(map, "ExchangeGcoin.CommunityList", false);
            }
        }, mRecyclerView);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // A pending load-more is answered first, or its reply would be taken for page 1; the
        // refresh is sent when that reply arrives.
        if (mAdapter.isLoading()) {
            refreshAfterLoadMore = true;
            return;
        }
        // Resetting to page 1 makes showResult clear the list instead of appending.
        page = 1;
        Map<String, String> map = new HashMap<>();
        map.put("page_num", "" + page);
        map.put("page_size", "10");
        map.put("uid", AppConfigManager.getInitedAppConfig().getUid());
        new HttpsPresenter(this, (MainActivity) getActivity())
                .request(map, "ExchangeGcoin.CommunityList", false);
    }

    @Override
    public void showResult(String result, String data, String requestURL) {
        // The held-back load-more reply is dropped unread: its loading state is closed and the
        // deferred refresh is sent. An Appointment reply does not match and passes on.
        if (refreshAfterLoadMore && requestURL.equals("ExchangeGcoin.CommunityList")) {
            refreshAfterLoadMore = false;
            mAdapter.loadMoreComplete();
            onRefresh();
            return;
        }
        if (mSwipeContainer != null) {
            mSwipeContainer.setRefreshing(false);
        }
        // Only result "0" updates the list. Any other result stops the refresh spinner and fails a
        // pending load-more.
        if (result.equals("0")) {
            if (requestURL.equals("ExchangeGcoin.Appointment")) {
                ToastUtil.showLong("\u9884\u7ea6\u5151\u6362\u767e\u4e07\u5e01\u6210\u529f");
                onRefresh();
            } else {
                // Page 1 replaces the list; a later page appends and ends the adapter's loading
                // state.
                if (page == 1) {
                    mList.clear();
                } else {
                    mAdapter.loadMoreComplete();
                }
                if (!Common.empty(data)) {
                    List<ForumModel> arrayList = JSON.parseArray(data, ForumModel.class);
                    // A full page keeps load-more on: 10 posts enable it, while 7 posts or empty
                    // data disable it, as no further page is expected.
                    if (arrayList.size() >= 10) {
                        mAdapter.setEnableLoadMore(true);
                    } else {
                        mAdapter.setEnableLoadMore(false);
                    }
                    mList.addAll(arrayList);
                } else {
                    mAdapter.setEnableLoadMore(false);
                }
                // The divider footer is removed before it is added, so the list keeps exactly one;
                // an empty list shows not_has_data instead.
                if (mList.size() > 0) {
                    mAdapter.removeAllFooterView();
                    mAdapter.addFooterView(LayoutInflater.from(getActivity())
                            .inflate(R.layout.include_divider_dp6, null));
                } else {
                    mAdapter.setEmptyView(R.layout.not_has_data);
                }
                mAdapter.notifyDataSetChanged();
            }
        } else if (requestURL.equals("ExchangeGcoin.CommunityList") && page > 1) {
            page--;
            mAdapter.loadMoreFail();
        }
    }

    private void requestPermissions(String[] permissions) {
        // Only the first permission in the array is checked against CALL_PHONE; other permissions
        // are neither used nor requested.
        if (EasyPermissions.hasPermissions(getActivity(), permissions)) {
            if (permissions[0].equals(android.Manifest.permission.CALL_PHONE)) {
                callPhone();
            }
        } else {
            if (permissions[0].equals(android.Manifest.permission.CALL_PHONE)) {
                // Asks with a rationale message under RC_CALLPHONE; the outcome comes back through
                // onRequestPermissionsResult.
                EasyPermissions.requestPermissions(this, "\u62e8\u6253\u7535\u8bdd\u4e4b\u524d\u9700\u8981\u83b7\u53d6\u62e8\u6253\u7535\u8bdd\u6743\u9650",
                        RC_CALLPHONE, permissions);
            }
        }
    }

    /**
     * Opens the dialer with the phone number of the selected post.
     */
    private void callPhone() {
        // Returns without dialing when nothing was tapped or when a refresh has shrunk the list
        // below the saved position.
        if (curPosition == -1 || curPosition >= mList.size()) return;
        Uri uri = Uri.parse("tel:" + mList.get(curPosition).getPhone());
        // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (perms.get(0).equals(Manifest.permission.CALL_PHONE)) {
            callPhone();
        }

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Every other denial callback is ignored; the settings dialog is offered only on the following one
        if (!hasDeniedPermission) {
            hasDeniedPermission = true;
        } else {
            hasDeniedPermission = false;
            // On the second denial, a permanently denied CALL_PHONE opens the app settings dialog
            // under RC_CALLPHONE.
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                if (perms.get(0).equals(Manifest.permission.CALL_PHONE)) {
                    new AppSettingsDialog.Builder(this)
                            .setTitle("\u62e8\u6253\u7535\u8bdd\u6743\u9650\u5df2\u7ecf\u88ab\u60a8\u62d2\u7edd")
                            .setRationale("\u5982\u679c\u4e0d\u6253\u5f00\u6743\u9650\u5219\u65e0\u6cd5\u4f7f\u7528\u8be5\u529f\u80fd,\u70b9\u51fb\u786e\u5b9a\u53bb\u6253\u5f00\u6743\u9650")
                            .setRequestCode(RC_CALLPHONE)
                            .build()
                            .show();
                }
            }
        }
    }
}
