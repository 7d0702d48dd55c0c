/*
 * Shows the current user's paged forum entries in a pull-to-refresh RecyclerView and lets the user
 * dial a row's seller. Entries are fetched through HttpsPresenter from one of two endpoints,
 * picked by curPage. Refresh and load-more build the same request map and differ only in page.
 * Both results come back through showResult, which clears or appends mList, switches load-more on
 * or off and swaps the footer or empty view. A contact tap stores curPosition and opens
 * ContactDialog; its confirm runs the CALL_PHONE check, which dials at once or goes through
 * EasyPermissions callbacks that end in callPhone.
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
import com.cyverio.housemillion.adapter.ForumAdapter_My;
import com.cyverio.housemillion.base.BaseFragment;
import com.cyverio.housemillion.database.AppConfigManager;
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

public class ForumFragment_Item_My extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, IBaseView, EasyPermissions.PermissionCallbacks {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeContainer)
    SwipeRefreshLayout mSwipeContainer;
    /**
     * Backing list handed to the adapter at construction; showResult changes it in place and then
     * notifies, so it has to stay the same instance.
     */
    List<ForumModel> mList = new ArrayList<>();
    private ForumAdapter_My mAdapter;
    /**
     * 1-based page sent as page_num. It is bumped before a load-more request and rolled back in
     * showResult if that request fails.
     */
    private int page = 1;
    /**
     * Selects the endpoint: 0 means ExchangeGcoin.SellerCommunityList, and any other value means
     * ExchangeGcoin.BuyerAppointmentList.
     */
    private int curPage = 0;
    /**
     * Row whose contact was last tapped. It stays -1 until a tap, and callPhone checks it before
     * indexing mList.
     */
    private int curPosition = -1;
    /**
     * Request code passed both to EasyPermissions and to the settings dialog for the call
     * permission.
     */
    public int RC_CALLPHONE = 10000;
    /**
     * Lets the first denial pass silently; a second denial in a row may open the app settings
     * dialog.
     */
    private boolean hasDeniedPermission = false;

    /**
     * Packs status into the arguments bundle under the key "status" instead of using a constructor
     * parameter.
     */
    public static ForumFragment_Item_My newInstance(int status) {
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        ForumFragment_Item_My fragment = new ForumFragment_Item_My();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Binds the adapter to the RecyclerView so setEmptyView and load-more can work against it. The
     * refreshing layout serves as the empty view until the first result arrives, then onRefresh
     * requests page 1.
     */
    @Override
    protected void initView() {
        mSwipeContainer.setOnRefreshListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new ForumAdapter_My(mList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setEmptyView(R.layout.include_refreshing);
        mAdapter.setOnContactClick(new ForumAdapter_My.OnContactClick() {
            @Override
            public void onContactClick(View view, int position) {
                // Saved because callPhone runs later, possibly after the permission prompt, and
                // reads the number through this index.
                curPosition = position;
                // A booking row's contact is its seller, the one callPhone dials.
                ForumModel seller = new ForumModel();
                seller.setName(mList.get(position).getSname());
                seller.setPhone(mList.get(position).getSphone());
                seller.setPhoto(mList.get(position).getSphoto());
                ContactDialog contactDialog = new ContactDialog(getActivity(), seller);
                contactDialog.setOnConfirmClick(new ContactDialog.OnConfirmClick() {
                    @Override
                    public void onConfirmClick(View view) {
                        // Dials only once CALL_PHONE is held; the dialog is dismissed whatever the
                        // permission outcome.
                        requestPermissions(new String[]{Manifest.permission.CALL_PHONE});
                        contactDialog.dismiss();
                    }
                });
                contactDialog.show();
            }
        });

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Incremented before the request, and showResult undoes it on failure. For
                // example, a failed page 2 drops back to 1, so the next attempt asks for 2 again.
                page++;
                Map<String, String> map = new HashMap<>();
                map.put("page_num", "" + page);
                map.put("page_size", "10");
                map.put("uid", AppConfigManager.getInitedAppConfig().getUid());
                // Uses the same endpoint choice as onRefresh, so appended pages come from the list
                // already shown.
                if (curPage == 0)
                    new HttpsPresenter(ForumFragment_Item_My.this, (MainActivity) getActivity()).request(map, "ExchangeGcoin.SellerCommunityList", false);
                else
                    new HttpsPresenter(ForumFragment_Item_My.this, (MainActivity) getActivity()).request(map, "ExchangeGcoin.BuyerAppointmentList", false);
            }
        }, mRecyclerView);

        onRefresh();
    }

    /**
     * Restarts at page 1, which also tells showResult to clear mList instead of appending.
     */
    @Override
    public void onRefresh() {
        page = 1;
        Map<String, String> map = new HashMap<>();
        map.put("page_num", "" + page);
        map.put("page_size", "10");
        map.put("uid", AppConfigManager.getInitedAppConfig().getUid());
        if (curPage == 0)
            new HttpsPresenter(ForumFragment_Item_My.this, (MainActivity) getActivity()).request(map, "ExchangeGcoin.SellerCommunityList", false);
        else
            new HttpsPresenter(ForumFragment_Item_My.this, (MainActivity) getActivity()).request(map, "ExchangeGcoin.BuyerAppointmentList", false);
    }

    /**
     * Stops the spinner only while the view is still bound, because unbind sets mSwipeContainer to
     * null.
     */
    @Override
    public void showResult(String code, String data, String method) {
        if (mSwipeContainer != null) {
            mSwipeContainer.setRefreshing(false);
        }

        // Code "0" is success; any other code matters only for a failed load-more.
        if (code.equals("0")) {
            // An appointment reply carries no list, so it shows a toast and reloads from page 1.
            if (method.equals("ExchangeGcoin.Appointment")) {
                ToastUtil.showShort("预约兑换百万币成功");
                onRefresh();
            } else {
                // Page 1 replaces the list; later pages close the load-more footer before
                // appending.
                if (page == 1) {
                    mList.clear();
                } else {
                    mAdapter.loadMoreComplete();
                }

                if (!Common.empty(data)) {
                    List<ForumModel> list = JSON.parseArray(data, ForumModel.class);
                    // A full page of 10 means more may follow. For example, 10 rows keep load-more
                    // on, while 7 rows or an empty reply turn it off.
                    if (list.size() >= 10) {
                        mAdapter.setEnableLoadMore(true);
                    } else {
                        mAdapter.setEnableLoadMore(false);
                    }
                    mList.addAll(list);
                } else {
                    mAdapter.setEnableLoadMore(false);
                }

                // Footers are removed first so repeated loads keep a single divider footer. An
                // empty list swaps in the no-data layout in place of the refreshing one.
                if (mList.size() > 0) {
                    mAdapter.removeAllFooterView();
                    mAdapter.addFooterView(LayoutInflater.from(this.getActivity()).inflate(R.layout.include_divider_dp6, null));
                } else {
                    mAdapter.setEmptyView(R.layout.not_has_data);
                }

                mAdapter.notifyDataSetChanged();
            }
        } else if (page > 1 && !method.equals("ExchangeGcoin.Appointment")) {
            page--;
            mAdapter.loadMoreFail();
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.include_recyclerview;
    }

    /**
     * Switches the source list and reloads it from page 1, so later load-more calls use the new
     * endpoint too.
     */
    public void onRefresh(int curPage) {
        this.curPage = curPage;
        onRefresh();
    }

    /**
     * Acts only when the first permission is CALL_PHONE. It dials at once if the permission is
     * already held; otherwise it asks through EasyPermissions, whose reply reaches
     * onPermissionsGranted or onPermissionsDenied.
     */
    private void requestPermissions(String[] permissions) {
        if (EasyPermissions.hasPermissions(getActivity(), permissions)) {
            if (permissions[0].equals(Manifest.permission.CALL_PHONE))
                callPhone();
        } else {
            if (permissions[0].equals(Manifest.permission.CALL_PHONE))
                EasyPermissions.requestPermissions(this, "拨打电话之前需要获取拨打电话权限", RC_CALLPHONE, permissions);
        }
    }

    /**
     * Opens the dialer with the chosen row's sphone prefilled via ACTION_DIAL. It returns quietly
     * if no row was tapped or a refresh has shrunk the list below curPosition.
     */
    private void callPhone() {
        if (curPosition == -1 || curPosition >= mList.size())
            return;

        Uri uri = Uri.parse("tel:" + mList.get(curPosition).getSphone());
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        //执行结果回调给EasyPermission管理,由其决定调用onPermissionsGranted或onPermissionsDenied
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Dials when the first granted permission is CALL_PHONE.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (perms.get(0).equals(Manifest.permission.CALL_PHONE))
            callPhone();
    }

    /**
     * The first denial only sets the flag. The next denial clears it and, if the user blocked the
     * prompt permanently, shows a settings dialog carrying RC_CALLPHONE.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (!hasDeniedPermission) {
            hasDeniedPermission = true;
            return;
        }

        hasDeniedPermission = false;
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            if (perms.get(0).equals(Manifest.permission.CALL_PHONE)) {
                new AppSettingsDialog.Builder(this)
                        .setTitle("拨打电话权限已经被您拒绝")
                        .setRationale("如果不打开权限则无法使用该功能,点击确定去打开权限")
                        .setRequestCode(RC_CALLPHONE)
                        .build()
                        .show();
            }
        }
    }
}
