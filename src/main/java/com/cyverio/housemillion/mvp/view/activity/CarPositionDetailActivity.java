/*
 * Shows one parking space's listing and lets the user call, contact the adviser, book a viewing or
 * reserve the space. init sends a "Parking.PositionDetail" request, and showResult parses the
 * reply into detailModel, which initData copies into the banner, text views and a two-column field
 * grid. Button handlers read detailModel's order_chk and contact data. Calls go through a
 * CALL_PHONE permission step and then a dial dialog. Reserving runs submit, then PayActivity
 * (request 1), then ConfirmSignActivity (request 2), and onActivityResult chains these and records
 * the signed state in detailModel.
 */
package com.cyverio.housemillion.mvp.view.activity;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.cyverio.housemillion.R;
import com.cyverio.housemillion.adapter.CarPositionDetailAdapter;
import com.cyverio.housemillion.base.HeadActivity;
import com.cyverio.housemillion.config.Constant;
import com.cyverio.housemillion.database.AppConfigManager;
import com.cyverio.housemillion.dialog.AppointmentCarPositionDialog;
import com.cyverio.housemillion.dialog.ConfirmCarPositionDialog;
import com.cyverio.housemillion.dialog.ContactSellerDialog;
import com.cyverio.housemillion.dialog.TipDialog;
import com.cyverio.housemillion.fresco.FrescoUtil;
import com.cyverio.housemillion.mvp.model.CarPositionDetailModel;
import com.cyverio.housemillion.mvp.model.FiledListModel;
import com.cyverio.housemillion.mvp.presenter.HttpsPresenter;
import com.cyverio.housemillion.mvp.view.iface.IBaseView;
import com.cyverio.housemillion.utils.Common;
import com.cyverio.housemillion.utils.FileUtils;
import com.cyverio.housemillion.utils.ToastUtil;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Is the IBaseView for its own HttpsPresenter requests, so every server reply for this screen
 * comes back through showResult with the request's method name.
 */
public class CarPositionDetailActivity extends HeadActivity implements IBaseView {

    @BindView(R.id.mBanner)
    BGABanner                                   mBanner;
    @BindView(R.id.mCarPositionFloor)
    TextView                                    mCarPositionFloor;
    @BindView(R.id.mCarPositionNumber)
    TextView                                    mCarPositionNumber;
    @BindView(R.id.mCarPositionType)
    TextView                                    mCarPositionType;
    @BindView(R.id.mCarPositionArea)
    TextView                                    mCarPositionArea;
    @BindView(R.id.mCarPositionSize)
    TextView                                    mCarPositionSize;
    @BindView(R.id.mFloorHeight)
    TextView                                    mFloorHeight;
    @BindView(R.id.mCarPositionManagerFee)
    TextView                                    mCarPositionManagerFee;
    @BindView(R.id.mFirstMoney)
    TextView                                    mFirstMoney;
    @BindView(R.id.mCarPositionPosition)
    TextView                                    mCarPositionPosition;
    @BindView(R.id.mCarPositionYear)
    TextView                                    mCarPositionYear;
    @BindView(R.id.mIsMortgage)
    TextView                                    mIsMortgage;
    @BindView(R.id.mIsLease)
    TextView                                    mIsLease;
    @BindView(R.id.mRemarks)
    TextView                                    mRemarks;
    @BindView(R.id.mRecyclerView)
    RecyclerView                                mRecyclerView;
    @BindView(R.id.mPrice)
    TextView                                    mPrice;
    @BindView(R.id.mLayout_Bottom)
    LinearLayout                                mLayoutBottom;
    @BindView(R.id.mCouponPrice)
    TextView                                    mCouponPrice;
    @BindView(R.id.btn_Phone)
    TextView                                    btnPhone;
    @BindView(R.id.btn_ContactSeller)
    TextView                                    btnContactSeller;
    @BindView(R.id.btn_AppointmentLookCarPosition)
    TextView                                    btnAppointmentLookCarPosition;
    @BindView(R.id.btn_AppointmentCarPosition)
    TextView                                    btnAppointmentCarPosition;


    /**
     * Stays "" when the launching intent carries no usable "id" extra, and is then sent as-is in
     * every request.
     */
    private String                                id           = "";
    /**
     * Replaced by the model's picture list in initData; the banner click handler passes this
     * field, so it must point at the list the banner shows.
     */
    private List<String>                          mBannerList  = new ArrayList<>();
    /**
     * Built once on the first initData that has pictures; later calls only reset the banner data
     * and delegate.
     */
    private BGABanner.Adapter<RelativeLayout, String> mImagesAdapter;
    /**
     * Starts as an empty model, so buttons tapped before the detail reply arrives read its default
     * values.
     */
    private CarPositionDetailModel                               detailModel  = new CarPositionDetailModel();
    private CarPositionDetailAdapter            mAdapter;
    /**
     * Created lazily in callPhone and reused; its title and confirm listener are overwritten on
     * each use.
     */
    private TipDialog                           tipDialog;
    /**
     * Chooses the adviser (true) or the service line (false) in callPhone. It is set before the
     * permission request because callPhone may run later from onPermissionsGranted.
     */
    private boolean                             isContactSeller = false;
    /**
     * The same list instance is handed to mAdapter, so initData must add to it in place rather
     * than reassign it.
     */
    private List<FiledListModel>                mList           = new ArrayList<>();
    /**
     * Used both for the runtime permission request and for the settings dialog shown after a
     * permanent denial.
     */
    public  int                                 RC_CALLPHONE    = 10000;
    /**
     * Toggles on each denial so that the settings prompt appears at most on every second denial.
     */
    private boolean                             hasDeniedPermission;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_carposition_detail;
    }

    @Override
    protected void initBundleData() {
        mActionBar.setTitle("车位详细");
        // Reads the extra only to test it, then again to store it; a null or empty extra leaves id
        // at "".
        if (!Common.empty(getIntent().getStringExtra("id"))) {
            id = getIntent().getStringExtra("id");
        }
    }



    @Override
    protected void init() {
        // The detail request goes out before the grid is set up; its reply is handled
        // asynchronously in showResult, which then fills mList.
        Map<String,String> map = new HashMap<>();
        map.put("id",id);
        map.put("uid",appConfigPB.getUid());
        new HttpsPresenter(this,this).request(map, "Parking.PositionDetail");

        // Two columns: each FiledListModel from the detail reply becomes one grid cell.
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new CarPositionDetailAdapter(mList);
        mRecyclerView.setAdapter(mAdapter);
    }




    /**
     * Routes server replies. Code "0" for the booking submit opens payment, and the detail's "0"
     * reply is parsed as the position detail. "5012" and "5013" lead to the contract page.
     */
    @Override
    public void showResult(String code, String data, String method) {
        // Codes other than "0", "5012" and "5013" are ignored, as is a "0" reply for any other
        // method.
        if(code.equals("0")) {
            if (method.equals("Parking.SubmitBookingCar")) {
                if(!Common.empty(data)) {
                    // Payment starts only when the reply is JSON holding a "no" order number;
                    // otherwise nothing happens.
                    JSONObject object = JSON.parseObject(data);
                    if(object.containsKey("no")) {
                        Bundle bundle = new Bundle();
                        // The amount comes from the already loaded detail, so it depends on the
                        // PositionDetail reply having arrived.
                        bundle.putString("allPrice", detailModel.getMoney());
                        bundle.putString("payAction", "order_car");
                        bundle.putString("out_trade_no", object.getString("no"));
                        // Request code 1 makes onActivityResult take the returned order number on
                        // to contract signing.
                        Common.openActivity(this, PayActivity.class, bundle, 1, R.anim.push_right_in, R.anim.push_left_out);
                    }
                }

            } else if (method.equals("Parking.PositionDetail")) {
                if(!Common.empty(data)) {
                    // Replaces the whole model, so order_chk, contacts and contract URL all come
                    // from this reply.
                    detailModel = JSON.parseObject(data, CarPositionDetailModel.class);
                    initData();
                }
            }
        } else if(code.equals("5012")) {
            if(!Common.empty(data)) {
                JSONObject object = JSON.parseObject(data);
                if(object.containsKey("no")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("order_no",object.getString("no"));
                    bundle.putString("url",detailModel.getContract());
                    Common.openActivity(this,ConfirmSignActivity.class,bundle,2,R.anim.anim_right_in
                            , R.anim.anim_left_out);
                }
            }
        } else if(code.equals("5013")) {
            if (!Common.empty(data)) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isSigned", true);
                bundle.putString("url", detailModel.getContract());
                Common.openActivity(this, ConfirmSignActivity.class, bundle, R.anim.anim_right_in, R.anim.anim_left_out);
            }
        }
    }

    /**
     * Fills every view from detailModel; empty strings blank a field, and numeric flags pick fixed
     * texts.
     */
    private void initData() {
        if(!Common.empty(detailModel.getPics())) {
            // Reassigned before setData so that the click delegate below serializes the same list
            // the banner shows.
            mBannerList = detailModel.getPics();
            mBanner.setData(R.layout.item_fresco,mBannerList,null);
            // The adapter only loads each URL into the item's Fresco view; one instance serves all
            // later refreshes.
            if(mImagesAdapter == null) {
                mImagesAdapter = new BGABanner.Adapter<RelativeLayout, String>() {
                    @Override
                    public void fillBannerItem(BGABanner banner, RelativeLayout itemView, String model, int position) {
                        SimpleDraweeView draweeView = itemView.findViewById(R.id.mPic);
                        FrescoUtil.display(draweeView,model);
                    }
                };
                mBanner.setAdapter(mImagesAdapter);
            }
            // Tapping image N opens the image browser with the full list and position N, with
            // saving turned off.
            mBanner.setDelegate(new BGABanner.Delegate() {
                @Override
                public void onBannerItemClick(BGABanner banner, View view, @Nullable Object model, int position) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isShowSave",false);
                    bundle.putInt("position",position);
                    bundle.putSerializable("images", (Serializable) mBannerList);
                    Common.openActivity(CarPositionDetailActivity.this, ImageBrowserActivity.class,bundle);
                }
            });
        }
        // Each field below blanks its view on empty and otherwise shows the raw server string
        // unchanged.
        if(Common.empty(detailModel.getFloor())) {
            mCarPositionFloor.setText("");
        } else {
            mCarPositionFloor.setText(detailModel.getFloor());
        }
        if(Common.empty(detailModel.getNo())) {
            mCarPositionNumber.setText("");
        } else {
            mCarPositionNumber.setText(detailModel.getNo());
        }
        if(Common.empty(detailModel.getType())) {
            mCarPositionType.setText("");
        } else {
            mCarPositionType.setText(detailModel.getType());
        }
        if(Common.empty(detailModel.getMianj())) {
            mCarPositionArea.setText("");
        } else {
            mCarPositionArea.setText(detailModel.getMianj());
        }
        if(Common.empty(detailModel.getSize())) {
            mCarPositionSize.setText("");
        } else {
            mCarPositionSize.setText(detailModel.getSize());
        }
        if(Common.empty(detailModel.getHeight())) {
            mFloorHeight.setText("");
        } else {
            mFloorHeight.setText(detailModel.getHeight());
        }
        if(Common.empty(detailModel.getFpay())) {
            mFirstMoney.setText("");
        } else {
            mFirstMoney.setText(detailModel.getFpay());
        }
        if(Common.empty(detailModel.getFee())) {
            mCarPositionManagerFee.setText("");
        } else {
            mCarPositionManagerFee.setText(detailModel.getFee());
        }
        if(Common.empty(detailModel.getTung())) {
            mCarPositionPosition.setText("");
        } else {
            mCarPositionPosition.setText(detailModel.getTung());
        }
        if(Common.empty(detailModel.getYear())) {
            mCarPositionYear.setText("");
        } else {
            mCarPositionYear.setText(detailModel.getYear());
        }
        // Only exactly 1 means mortgage available; 0 or any other value shows "not available".
        if(detailModel.getAnjie() == 1) {
            mIsMortgage.setText("可按揭");
        } else {
            mIsMortgage.setText("不可按揭");
        }
        // Same rule for leasing: 1 shows leased, anything else shows not leased.
        if(detailModel.getZulin() == 1) {
            mIsLease.setText("已租赁");
        } else {
            mIsLease.setText("未租赁");
        }
        // The remarks view is hidden entirely when empty rather than shown blank.
        if(Common.empty(detailModel.getCont())) {
            mRemarks.setVisibility(View.GONE);
        } else {
            mRemarks.setVisibility(View.VISIBLE);
            mRemarks.setText(detailModel.getCont());
        }
        // No empty check here: Java string concatenation renders a null money as the text "null"
        // before the unit.
        mPrice.setText(detailModel.getMoney()+"元");
        mCouponPrice.setText("赠送："+detailModel.getPrice()+"嬴政币");
        // Appends rather than replaces, so running initData a second time would add the fields
        // again after the first set.
        if(!Common.empty(detailModel.getField())) {
            mList.addAll(detailModel.getField());
            mAdapter.notifyDataSetChanged();
        }

    }

    @OnClick({R.id.btn_Phone, R.id.btn_ContactSeller, R.id.btn_AppointmentLookCarPosition, R.id.btn_AppointmentCarPosition})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_Phone:        //拨打电话
                // The plain phone button always targets the service line.
                isContactSeller = false;
                // Dials at once if permission is already held; otherwise the grant callback calls
                // callPhone later.
                requestPermissions(new String[]{Manifest.permission.CALL_PHONE});
                break;
            case R.id.btn_ContactSeller:    //联系卖家
                ContactSellerDialog dialog = new ContactSellerDialog(this);
                dialog.setOnItemClick(new ContactSellerDialog.OnItemClick() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Item 0 calls the adviser; any other item copies the adviser's WeChat ID
                        // to the clipboard.
                        if(position == 0) {
                            isContactSeller = true;
                            requestPermissions(new String[]{Manifest.permission.CALL_PHONE});
                        } else {
                            ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                            // 将文本内容放到系统剪贴板里。
                            cm.setText(detailModel.getGuwen_wechat());
                            ToastUtil.showShort("置业顾问微信已复制至粘贴板");
                        }
                    }
                });
                dialog.show();
                break;
            case R.id.btn_AppointmentLookCarPosition:   //预约看车位
                // Any order_chk above 0, reserved by anyone or signed, blocks booking a viewing.
                if(detailModel.getOrder_chk() > 0) {
                    ToastUtil.showShort("车位已经被预约签订，不能预约看车位");
                    break;
                }
                AppointmentCarPositionDialog lookCarPositionDialog = new AppointmentCarPositionDialog(this);
                lookCarPositionDialog.setOnConfirmClick(new AppointmentCarPositionDialog.OnConfirmClick() {
                    @Override
                    public void onConfirmClick(View view, String name, String phone, String cont, String times) {
                        Map<String, String> map = new HashMap<>();
                        map.put("id", id);
                        map.put("name", name);
                        map.put("phone", phone);
                        map.put("cont", cont);
                        map.put("times", times);
                        map.put("uid", appConfigPB.getUid());
                        // A "0" reply for this method matches no branch in showResult, so a
                        // successful booking brings no further UI here.
                        new HttpsPresenter(CarPositionDetailActivity.this, CarPositionDetailActivity.this).request(map, "Parking.BookingLockCar");
                    }
                });
                lookCarPositionDialog.show();
                break;
            case R.id.btn_AppointmentCarPosition:   //预约车位
                // 1 means someone else holds the space; 2 is the value set after this user signs,
                // so the signed contract opens instead of a new booking.
                if(detailModel.getOrder_chk() == 1) {
                    ToastUtil.showShort("车位已经被他人预约签订，不能预订车位");
                    break;
                } else if(detailModel.getOrder_chk() == 2) {
                    Bundle signBundle = new Bundle();
                    signBundle.putBoolean("isSigned",true);
                    signBundle.putString("url",detailModel.getContract());
                    Common.openActivity(this,ConfirmSignActivity.class,signBundle,R.anim.anim_right_in
                            ,R.anim.anim_left_out);
                    break;
                }
                // The confirm dialog gets the whole detail model to display; only its confirm
                // click sends the submit.
                ConfirmCarPositionDialog appointmentDialog = new ConfirmCarPositionDialog(this,detailModel);
                appointmentDialog.setOnConfirmClick(new ConfirmCarPositionDialog.OnConfirmClick() {
                    @Override
                    public void onConfirmClick(View view) {
                        Map<String,String> map = new HashMap<>();
                        map.put("id",id);
                        map.put("uid",appConfigPB.getUid());
                        // A "0" reply with an order number leads to PayActivity; code "5012" or
                        // "5013" leads to the contract page.
                        new HttpsPresenter(CarPositionDetailActivity.this,CarPositionDetailActivity.this)
                                .request(map,"Parking.SubmitBookingCar");
                    }
                });
                appointmentDialog.show();
                break;
        }

    }


    /**
     * 权限申请
     */
    private void requestPermissions(String[] permissions) {
        // Only the first requested permission decides the action; here it is always CALL_PHONE.
        if (EasyPermissions.hasPermissions(this, permissions)) {
            /*有权限时的操作*/
            if(permissions[0].equals(Manifest.permission.CALL_PHONE)) {
                callPhone();
            }
        } else {
            /*没有权限申请权限*/
            if(permissions[0].equals(Manifest.permission.CALL_PHONE)) {
                // The rationale text is shown by EasyPermissions, and the outcome returns through
                // onRequestPermissionsResult.
                EasyPermissions.requestPermissions(this, "拨打电话之前需要获取拨打电话权限", RC_CALLPHONE, permissions);
            }
        }
    }

    /**
     * 拨打电话
     */
    private void callPhone() {
        // One dialog is kept and refreshed on each call so that repeated taps don't stack new
        // dialogs.
        if(tipDialog == null) {
            tipDialog = new TipDialog(this);
        }
        if(isContactSeller) {
            // Shows the adviser's name and phone number separated by a blank line.
            tipDialog.setTitle(detailModel.getGuwen_name() + "\n\n" + detailModel.getGuwen_phone());
        } else {
            // The service number comes from the app config already loaded by AppConfigManager.
            tipDialog.setTitle(AppConfigManager.getInitedAppConfig().getServicephone());
        }
        tipDialog.setCancelText("取消");
        tipDialog.setConfirmText("拨打");
        tipDialog.setOnConfirmClick(new TipDialog.OnConfirmClick() {
            @Override
            public void onConfirmClick(View view) {
                Intent intent;
                // isContactSeller is read when "dial" is tapped, not when the dialog was built.
                if(isContactSeller) {
                    Uri uri = Uri.parse("tel:" + detailModel.getGuwen_phone());
                    // ACTION_DIAL opens the dialer with the number filled in; the user still
                    // places the call.
                    intent = new Intent(Intent.ACTION_DIAL, uri);
                    startActivity(intent);
                } else {
                    Uri uri = Uri.parse("tel:" + AppConfigManager.getInitedAppConfig().getServicephone());
                    intent = new Intent(Intent.ACTION_DIAL, uri);
                    startActivity(intent);
                }
            }
        });
        tipDialog.show();
    }



    /**
     * 申请权限回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // EasyPermissions then calls onPermissionsGranted or onPermissionsDenied on this activity.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        /*在相应的Activity 或者Fragment中回调 将结果转发的EasyPermissions*/
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 有权限被同意回调
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

        // Checks only the first granted permission, which matches requestPermissions sending a
        // single CALL_PHONE entry.
        if(perms.get(0).equals(Manifest.permission.CALL_PHONE)) {
            callPhone();
        }
    }

    /**
     * 权限被拒绝回调
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        /* 临时或者永久拒绝权限的提示 */

        if(!hasDeniedPermission) {
            // The first denial only sets the flag and returns. The next denial clears it and goes
            // on, so denying twice in a row leads to the check below.
            hasDeniedPermission = true;
            return;
        }
        hasDeniedPermission = false;
        // The settings dialog appears only when the system reports a permanent denial; a plain
        // second denial shows nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            if (perms.get(0).equals(Manifest.permission.CALL_PHONE)) {
                /* appsettingsdialog 永久拒绝权限弹框提示 */
                new AppSettingsDialog.Builder(this)
                        .setTitle("拨打电话权限已经被您拒绝")
                        .setRationale("如果不打开权限则无法使用该功能,点击确定去打开权限")
                        .setRequestCode(RC_CALLPHONE)
                        .build()
                        .show();
            }
        }
    }

    /**
     * Continues the reserve flow: payment (request 1) leads to signing (request 2), and signing
     * leads to a local state update.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results from either screen are ignored, leaving the flow where it
        // stopped.
        if (resultCode == RESULT_OK) {
            // PayActivity returns the order number, which is passed on with the contract URL to
            // the signing screen.
            if(requestCode == 1) {
                if(!Common.empty(data)) {
                    String order_no = data.getStringExtra("order_no");
                    Bundle bundle = new Bundle();
                    bundle.putString("order_no",order_no);
                    bundle.putString("url",detailModel.getContract());
                    Common.openActivity(this,ConfirmSignActivity.class,bundle,2,R.anim.anim_right_in
                            ,R.anim.anim_left_out);
                }
            } else if(requestCode == 2) {
                // Removes the signature image under Constant.VEDIO_PATH once signing has returned
                // OK.
                if(new File(Constant.VEDIO_PATH + "sign.jpg").exists()) {
                    FileUtils.deleteFile(new File(Constant.VEDIO_PATH + "sign.jpg"));
                }
                // After this, reserve opens the signed contract and booking a viewing is refused,
                // with no new detail request.
                detailModel.setOrder_chk(2);    //已签订合同
            }
        }
    }
}
