/*
 * Shows a web page with a title taken from the intent and a phone icon in the action bar. Tapping
 * the icon, once CALL_PHONE permission is held, shows a dialog with the service phone number from
 * AppConfigManager. Confirming it opens the dialer with that number filled in. Permission results
 * pass through EasyPermissions into onPermissionsGranted or onPermissionsDenied.
 */
package com.cyverio.housemillion.mvp.view.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyverio.housemillion.R;
import com.cyverio.housemillion.base.HeadActivity;
import com.cyverio.housemillion.database.AppConfigManager;
import com.cyverio.housemillion.dialog.TipDialog;
import com.cyverio.housemillion.mywebview.MyWebView;
import com.cyverio.housemillion.utils.Common;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class CustomerServiceActivity extends HeadActivity {
    @BindView(R.id.webview)
    MyWebView webview;
    /**
     * Used when the intent has no non-empty "title" extra. The URL default works the same way.
     */
    private String title = "标题";
    private String url = "https://www.baidu.com";
    @Override
    protected int getContentViewId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void init() {

        webview.loadWebUrl(url);
    }

    @Override
    protected void initBundleData() {
        if(!Common.empty(getIntent().getStringExtra("title"))){
            title = getIntent().getStringExtra("title");
        }
        // The phone icon set here sits in the action bar's right container, whose click is bound
        // to onViewClicked.
        mActionBar.setTitle(title).setRightImage(R.drawable.ic_phone_gray);
        if(!Common.empty(getIntent().getStringExtra("url"))){
            url = getIntent().getStringExtra("url");
        }
    }
    @OnClick({R.id.commonui_actionbar_right_container})
    public void onViewClicked() {
        // Rapid repeated taps are ignored before any permission check.
        if (Common.isFastClick()) return;
        requestPermissions(new String[]{Manifest.permission.CALL_PHONE});
    }

    /********************************权限申请********************************/
    public int RC_CALLPHONE = 10000;

    /**
     * 请求权限
     */
    private void requestPermissions(String[] permissions) {

        // Only permissions[0] is checked. If it is missing, the request goes out under
        // RC_CALLPHONE (10000).
        if (EasyPermissions.hasPermissions(this, permissions)) {
            if(permissions[0].equals(Manifest.permission.CALL_PHONE)){

                callPhone();
            }
        } else {
            if(permissions[0].equals(Manifest.permission.CALL_PHONE)) {

                EasyPermissions.requestPermissions(this, "拨打电话之前需要获取拨打电话权限",RC_CALLPHONE, permissions);
            }
        }
    }

    private void callPhone() {

        TipDialog tipDialog = new TipDialog(this);
        // The number is read from the stored config twice, once for the dialog title and again
        // when the user confirms.
        tipDialog.setTitle(AppConfigManager.getInitedAppConfig().getServicephone());
        tipDialog.setCancelText("取消");
        tipDialog.setConfirmText("拨打");
        tipDialog.setOnConfirmClick(new TipDialog.OnConfirmClick() {
            @Override
            public void onConfirmClick(View view) {

                Uri uri = Uri.parse("tel:" + AppConfigManager.getInitedAppConfig().getServicephone());
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                startActivity(intent);
            }
        });
        tipDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        /**把申请权限的回调交由EasyPermissions处理*/
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

        // A grant opens the call dialog at once, on every grant.
        if(perms.get(0).equals(Manifest.permission.CALL_PHONE)) {
            callPhone();
        }
    }

    /**
     * Toggles on each denial. The settings dialog can appear only on every second denial, and only
     * if the permission is permanently denied.
     */
    private boolean hasDeniedPermission = false;
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

        //第一次拒绝授权后再次进入到此会被调用
        if(!hasDeniedPermission){
            hasDeniedPermission = true;
        } else {
            hasDeniedPermission = false;
            /**某些权限被永久拒绝后动态申请时弹出的对话框*/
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

}
