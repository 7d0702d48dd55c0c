/*
 * Shows an electronic contract page and, unless the intent marks it as already signed, lets the
 * user draw a signature, upload it and submit it against an order. initBundleData reads the url,
 * order_no and isSigned extras, and init loads whatever url holds at that moment. Tapping the
 * image asks for storage permission and then opens SignDialog, whose confirm refreshes the preview
 * from sign.jpg under Constant.VEDIO_PATH. Confirm uploads that file, decrypts the response to get
 * a "pic" value and sends it with order_no and uid as "Parking.SigningEleContract". showResult
 * then finishes with RESULT_OK.
 */
package com.cyverio.housemillion.mvp.view.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.cyverio.housemillion.R;
import com.cyverio.housemillion.base.HeadActivity;
import com.cyverio.housemillion.config.Constant;
import com.cyverio.housemillion.database.AppConfigManager;
import com.cyverio.housemillion.dialog.MyAlertDialog;
import com.cyverio.housemillion.dialog.ProgressDialog;
import com.cyverio.housemillion.dialog.SignDialog;
import com.cyverio.housemillion.fresco.FrescoUtil;
import com.cyverio.housemillion.http.call.FileUploadObserver;
import com.cyverio.housemillion.http.retrofit.HttpResponseBody;
import com.cyverio.housemillion.manager.ActivityStackManager;
import com.cyverio.housemillion.mvp.presenter.HttpsPresenter;
import com.cyverio.housemillion.mvp.view.iface.IBaseView;
import com.cyverio.housemillion.mywebview.MyWebView;
import com.cyverio.housemillion.utils.Common;
import com.cyverio.housemillion.utils.MD5Util;
import com.cyverio.housemillion.utils.ToastUtil;

import java.io.File;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class ConfirmSignActivity extends HeadActivity implements IBaseView {

    @BindView(R.id.mWebView)
    MyWebView mWebView;
    @BindView(R.id.mImage)
    SimpleDraweeView mImage;
    @BindView(R.id.btn_Confirm)
    TextView btnConfirm;
    @BindView(R.id.btn_Cancel)
    TextView btnCancel;
    @BindView(R.id.mLayout_Bottom)
    LinearLayout mLayout_Bottom;

    private ProgressDialog progressDialog;
    /**
     * Default page, replaced only when the intent carries a non-empty "url" extra.
     */
    private String url = "https://www.baidu.com";
    /**
     * Sent as "no" in the signing request; it stays empty if the intent has no "order_no".
     */
    private String order_no = "";
    /**
     * When true, the bottom confirm/cancel bar is hidden, so the contract can only be viewed.
     */
    private boolean isSigned = false;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_confirmsign;
    }

    @Override
    protected void init() {

        mWebView.loadWebUrl(url);
    }

    @Override
    protected void initBundleData() {

        if (!Common.empty(getIntent().getStringExtra("url"))) {
            url = getIntent().getStringExtra("url");
        }
        if (!Common.empty(getIntent().getStringExtra("order_no"))) {
            order_no = getIntent().getStringExtra("order_no");
        }
        // A missing extra reads as false, so the screen opens in signing mode with the bottom bar
        // visible.
        isSigned=getIntent().getBooleanExtra("isSigned",false);
        if(isSigned){
            mLayout_Bottom.setVisibility(View.GONE);
            mActionBar.setTitle("电子合约");
        } else {
            mLayout_Bottom.setVisibility(View.VISIBLE);
            mActionBar.setTitle("确认签署电子合约");
        }
    }

    @Override
    public void showResult(String code, String msg, String interfaceAddress) {

        if (code.equals("0")) {
            if (interfaceAddress.equals("Parking.SigningEleContract")) {

                ToastUtil.showShort("签订电子合约成功");
                // RESULT_OK tells the calling screen that the contract was signed.
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Request code 1 with RESULT_OK also ends this screen with RESULT_OK, passing success
            // back to its caller.
            if (requestCode == 1) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @OnClick({R.id.mImage, R.id.btn_Confirm, R.id.btn_Cancel})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.mImage:
                // The sign dialog opens only once storage permission is held, either directly in
                // requestPermissions or later in onPermissionsGranted.
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
                break;
            case R.id.btn_Confirm:
                // The signature must already exist as sign.jpg under Constant.VEDIO_PATH, the same
                // file the preview shows. Otherwise the else branch asks the user to confirm a
                // signature first.
                File file = new File(Constant.VEDIO_PATH + "sign.jpg");
                if (file.exists()) {
                    final String imagePath = Constant.VEDIO_PATH + "sign.jpg";
                    if (!Common.empty(imagePath)) {

                        // Created on first use and reused on later taps.
                        if (progressDialog == null) {
                            progressDialog = new ProgressDialog(this);
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.show();
                            }
                        });
                        // The upload runs 50 ms later on this thread's looper, after the show
                        // posted above has had a chance to run.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                List<File> imageFiles = new ArrayList<>();
                                imageFiles.add(new File(imagePath));
                                // Sends the single file under "Upload.Files". The observer
                                // receives progress, then either success or failure.
                                new HttpsPresenter(ConfirmSignActivity.this, ConfirmSignActivity.this).upLoadFile2("Upload.Files", imageFiles, new FileUploadObserver<ResponseBody>() {
                                    @Override
                                    public void onUpLoadSuccess(ResponseBody responseBody) {
                                        // An empty body ends here with no message.
                                        if (responseBody.contentLength() != 0) {
                                            // Reads a clone of the buffered bytes, so the
                                            // response's own buffer is left unconsumed.
                                            String json = responseBody.source().buffer().clone().readString(Charset.forName("UTF-8"));//获得返回的结果
                                            if (!Common.empty(json)) {

                                                // Codes are handled as follows: "0" continues to
                                                // decryption, "2" forces a logout, and any other
                                                // code shows the server message if there is one.
                                                HttpResponseBody httpResponseBody = JSON.parseObject(json, HttpResponseBody.class);
                                                if (httpResponseBody.getCode().equals("0")) {
                                                    if (!Common.empty(httpResponseBody.getData())) {
                                                        try {
                                                            // The data field is Base64, decrypted with AES-CBC.
                                                            // The key is the lowercased MD5Util text cut to 32
                                                            // characters and the IV the same cut to 16. Their
                                                            // bytes are used as key and IV.
                                                            JSONObject jsonObject = JSON.parseObject(HttpsPresenter.AES_cbc_decrypt(Base64.decode(httpResponseBody.getData(), Base64.DEFAULT), MD5Util.encode("YOUR_AES_KEY").toLowerCase().substring(0, 32).getBytes(), MD5Util.encode("YOUR_AES_IV").toLowerCase().substring(0, 16).getBytes()));

                                                            // Without a "pic" field nothing further happens and
                                                            // no message is shown.
                                                            if (jsonObject.containsKey("pic")) {
                                                                Map<String, String> map = new HashMap<String, String>();
                                                                map.put("no", order_no);
                                                                map.put("sign", jsonObject.getString("pic"));
                                                                map.put("uid", appConfigPB.getUid());
                                                                // The reply to this request comes back through
                                                                // showResult.
                                                                new HttpsPresenter(ConfirmSignActivity.this, ConfirmSignActivity.this).request(map, "Parking.SigningEleContract");
                                                            }

                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                            // Any decode, decrypt or parse failure ends in this
                                                            // failure toast.
                                                            ToastUtil.showShort("签订电子合约失败");
                                                        }
                                                    }

                                                } else if (httpResponseBody.getCode().equals("2")) {
                                                    //退出登录
                                                    final MyAlertDialog myAlertDialog = new MyAlertDialog(ConfirmSignActivity.this).builder();
                                                    // The logout notice cannot be dismissed by tapping
                                                    // outside it or pressing back, so the user must
                                                    // press the button.
                                                    myAlertDialog.setCanceledOnTouchOutside(false);
                                                    myAlertDialog.setCancelable(false);
                                                    myAlertDialog.setTitle("下线通知")
                                                            .setMsg("您的账号在其他设备登录，如非本人操作，请重新登录并前往设置页面修改密码。")
                                                            .setPositiveButton("确定", new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {

                                                                    try {
                                                                        // A failure to clear preferences is only logged, so
                                                                        // navigation to login still happens.
                                                                        AppConfigManager.getInitedAppConfig().clearPref();

                                                                    } catch (Exception e) {
                                                                        e.printStackTrace();
                                                                    }
                                                                    Common.openActivity(ConfirmSignActivity.this, LoginRegisterActivity.class, null, R.anim.push_right_in, R.anim.push_left_out);
                                                                    // Opens login first, then finishes every activity in
                                                                    // the stack manager, including this one.
                                                                    ActivityStackManager.getManager().finishAllActivity();
                                                                }
                                                            });
                                                    // Guards against showing the same dialog twice.
                                                    if (!myAlertDialog.isShowing()) {
                                                        myAlertDialog.show();
                                                    }
                                                } else if (!Common.empty(httpResponseBody.getMsg())) {
                                                    ToastUtil.showShort(httpResponseBody.getMsg());
                                                }
                                            }
                                        }
                                    }

                                    @Override
                                    public void onUpLoadFail(Throwable e) {
                                        Log.e("e=", "" + JSON.toJSONString(e));
                                        // Closes the dialog, because progress may never have
                                        // reached 100.
                                        progressDialog.dismiss();
                                        ToastUtil.showShort("签名上传失败");
                                    }

                                    @Override
                                    public void onProgress(int progress) {

                                        // The dialog closes as soon as progress reaches 100,
                                        // before the server reply is parsed.
                                        progressDialog.showProgress(progress);
                                        if (progress >= 100) {
                                            progressDialog.dismiss();
                                        }
                                    }
                                });

                            }
                        }, 50);
                    }
                } else {
                    ToastUtil.showShort("请先确认签名");
                }
                break;
            case R.id.btn_Cancel:

                // Closes without setting a result, so the caller gets its default result.
                finish();
                break;
        }
    }

    /********************************权限申请********************************/
    public int RC_STORAGE = 10001;

    /**
     * 请求权限
     */
    private void requestPermissions(String[] permissions) {

        // Only permissions[0] decides the action. If storage permission is missing,
        // EasyPermissions asks with a rationale under RC_STORAGE (10001), and the answer arrives
        // through onRequestPermissionsResult and then onPermissionsGranted or onPermissionsDenied.
        if (EasyPermissions.hasPermissions(this, permissions)) {
            if (permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                SignDialog confirmDialog = new SignDialog(this);
                confirmDialog.setOnConfirmClick(new SignDialog.OnConfirmClick() {
                    @Override
                    public void onConfirmClick(View view) {
                        // Evicting the cached image for this file URI makes Fresco reload the
                        // rewritten file instead of showing the previous signature.
                        Fresco.getImagePipeline().evictFromCache(Uri.fromFile(new File(Constant.VEDIO_PATH + "sign.jpg")));//清除图片缓存
                        FrescoUtil.display(mImage, new File(Constant.VEDIO_PATH + "sign.jpg"));//更新图片
                    }
                });
                confirmDialog.show();
            }
        } else {

            EasyPermissions.requestPermissions(this, "手写签名之前需要获取本地存储权限", RC_STORAGE, permissions);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the system result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        /**把申请权限的回调交由EasyPermissions处理*/
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Set on the first grant and never reset. Later grants in the same activity open no dialog,
     * and later taps take the hasPermissions branch instead.
     */
    private boolean hasGrantedPermission = false;

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

        if (!hasGrantedPermission) {
            hasGrantedPermission = true;
            SignDialog confirmDialog = new SignDialog(this);
            confirmDialog.setOnConfirmClick(new SignDialog.OnConfirmClick() {
                @Override
                public void onConfirmClick(View view) {
                    Fresco.getImagePipeline().evictFromCache(Uri.fromFile(new File(Constant.VEDIO_PATH + "sign.jpg")));//清除图片缓存
                    FrescoUtil.display(mImage, new File(Constant.VEDIO_PATH + "sign.jpg"));//更新图片
                }
            });
            confirmDialog.show();
        }
    }

    /**
     * Toggles on each denial. The first denial does nothing, the second shows the settings dialog
     * if the permission is permanently denied and resets the flag. So with deny, deny, deny the
     * dialog appears only on the second.
     */
    private boolean hasDeniedPermission = false;

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

        //第一次拒绝授权后再次进入到此会被调用
        if (!hasDeniedPermission) {
            hasDeniedPermission = true;
        } else {
            hasDeniedPermission = false;
            /**某些权限被永久拒绝后动态申请时弹出的对话框*/
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms) && perms.get(0).equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // Sends the user to the app's system settings, with RC_STORAGE as the request
                // code.
                new AppSettingsDialog.Builder(this)
                        .setTitle("存储权限已经被您拒绝")
                        .setRationale("如果不打开权限则无法使用该功能,点击确定去打开权限")
                        .setRequestCode(RC_STORAGE)
                        .build()
                        .show();
            }
        }
    }
}
