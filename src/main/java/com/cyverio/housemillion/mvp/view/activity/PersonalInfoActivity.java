/*
 * Shows and edits the signed-in user's profile (avatar, nickname, sex and phone), prefilled from
 * appConfigPB. Tapping the avatar opens a two-item sheet. Each item checks one permission through
 * EasyPermissions before starting capture. onActivityResult sends request codes 100 and 101 to the
 * cropper as code 102, and uploads the cropped file after a 50 ms delay. The upload reply is
 * parsed as JSON, its data field Base64-decoded and AES/CBC-decrypted, and a "pic" value becomes
 * the stored head portrait. Saving sends the text fields under "Member.Modify.Information", and
 * showResult writes them to preferences only when the reply code is "0".
 */
package com.cyverio.housemillion.mvp.view.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.cyverio.housemillion.R;
import com.cyverio.housemillion.base.HeadActivity;
import com.cyverio.housemillion.database.AppConfigManager;
import com.cyverio.housemillion.dialog.ActionSheetDialog;
import com.cyverio.housemillion.dialog.MyAlertDialog;
import com.cyverio.housemillion.dialog.ProgressDialog;
import com.cyverio.housemillion.fresco.FrescoUtil;
import com.cyverio.housemillion.http.call.FileUploadObserver;
import com.cyverio.housemillion.http.retrofit.HttpResponseBody;
import com.cyverio.housemillion.manager.ActivityStackManager;
import com.cyverio.housemillion.mvp.presenter.HttpsPresenter;
import com.cyverio.housemillion.mvp.view.iface.IBaseView;
import com.cyverio.housemillion.mycutavatar.CutPictureAty;
import com.cyverio.housemillion.utils.BitmapUtil;
import com.cyverio.housemillion.utils.CacheDataUtil;
import com.cyverio.housemillion.utils.Common;
import com.cyverio.housemillion.utils.MD5Util;
import com.cyverio.housemillion.utils.ToastUtil;

import java.io.File;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements IBaseView so HttpsPresenter can report plain request results through showResult; the
 * avatar upload reports through its own FileUploadObserver instead.
 */
public class PersonalInfoActivity extends HeadActivity implements IBaseView{
    @BindView(R.id.mImage)
    SimpleDraweeView mImage;
    @BindView(R.id.et_NickName)
    EditText etNickName;
    @BindView(R.id.mSex)
    TextView mSex;
    @BindView(R.id.et_Phone)
    EditText etPhone;
    private ProgressDialog progressDialog;
    private HttpsPresenter mHttpsPresenter;
    /**
     * Request codes given to EasyPermissions and AppSettingsDialog; the grant and deny callbacks
     * choose their action from perms.get(0), not from these codes.
     */
    public int RC_CAMERA = 10000;     //打开相机的请求码
    public int RC_STORAGE = 10001;    //打开相册的请求码
    /**
     * Reset on each avatar tap and set by the first grant callback, so a repeated grant callback
     * in the same round cannot open the picker twice.
     */
    private boolean hasGrantedPermission = false;
    /**
     * Flips on every denial callback and is never reset on avatar taps, so only every second
     * denial reaches the permanently-denied check.
     */
    private boolean hasDeniedPermission = false;

    @Override
    protected void initBundleData() {
        mActionBar.setTitle("个人资料");
    }

    @Override
    protected void init() {
        // Kept for the avatar upload; the save button builds a fresh presenter for each click.
        mHttpsPresenter=new HttpsPresenter(this,this);
        FrescoUtil.display(mImage,appConfigPB.getHeadPortrait(),true);
        etNickName.setText(appConfigPB.getNicname());
        etPhone.setText(appConfigPB.getPhone());
        // The sex text set here is the exact value later sent on save and stored in preferences.
        mSex.setText(appConfigPB.getSex());
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_personinfo;
    }

    @OnClick({R.id.mImage, R.id.mSex, R.id.btn_Save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mImage:
                // Cleared so the grant callback that follows this tap may open the picker once.
                hasGrantedPermission = false;
                ActionSheetDialog action = new ActionSheetDialog(this).builder().setCancelable(true).setCanceledOnTouchOutside(true);
                action.setTitle("更换头像").addSheetItem("手机拍照", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // requestPermissions inspects only the first array element, so each sheet
                        // item passes exactly one permission.
                        String[] perms1 = { Manifest.permission.CAMERA };
                        requestPermissions(perms1);
                    }
                }).addSheetItem("手机相册", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        String[] perms2 = { Manifest.permission.WRITE_EXTERNAL_STORAGE };
                        requestPermissions(perms2);
                    }
                });
                action.show();
                break;
            case R.id.mSex:
                ActionSheetDialog action1 = new ActionSheetDialog(this).builder().setCancelable(true).setCanceledOnTouchOutside(true);
                action1.setTitle("选择性别").addSheetItem("男", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // Sex is kept only as the displayed text; save sends this text unchanged.
                        mSex.setText("男");
                    }
                }).addSheetItem("女", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        mSex.setText("女");
                    }
                });
                action1.show();
                break;
            case R.id.btn_Save:
                // Values are read at click time without any checks, so whatever the fields hold is
                // sent.
                Map<String, String> pram = new HashMap<>();
                pram.put("uid", appConfigPB.getUid());
                pram.put("uname", etNickName.getText().toString());
                pram.put("sex", mSex.getText().toString());
                pram.put("phone", etPhone.getText().toString());
                // The reply comes back in showResult with this method name, which is how
                // showResult tells a profile save from other results.
                new HttpsPresenter(this,this).request(pram,"Member.Modify.Information");
                break;
        }
    }

    /**
     * 请求权限
     * @param perm
     */
    private void requestPermissions(String[] perm) {
        // If the permission is already held the picker opens at once; otherwise EasyPermissions
        // shows the rationale and asks, and the answer returns through onPermissionsGranted or
        // onPermissionsDenied.
        if (EasyPermissions.hasPermissions(PersonalInfoActivity.this, perm)) {
            // The boolean passed to selectPhotoOrPhotograph is false with a fresh image path for
            // the camera, and true for the album.
            if (perm[0].equals(Manifest.permission.CAMERA)) {
                //相机权限已被获取
                Common.selectPhotoOrPhotograph(PersonalInfoActivity.this, false, Common.getOneImagePathName());
            } else if (perm[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                //存储权限已被获取
                Common.selectPhotoOrPhotograph(PersonalInfoActivity.this, true, "");
            }
        } else {
            if (perm[0].equals(Manifest.permission.CAMERA)) {
                //打开相机需要获取相机权限
                EasyPermissions.requestPermissions(PersonalInfoActivity.this, "打开相机之前需要获取相机权限", RC_CAMERA, perm);
            } else if (perm[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                //打开相册需要获取本地存储权限
                EasyPermissions.requestPermissions(PersonalInfoActivity.this, "打开相册之前需要获取本地存储权限", RC_STORAGE, perm);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets EasyPermissions sort the grant results and call onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, PersonalInfoActivity.this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        //用户允许权限后回调，每次点击头像后只处理第一次回调
        if (!hasGrantedPermission) {
            hasGrantedPermission = true;
            // Each request asks for a single permission, so the first list entry decides which
            // picker to open.
            if (perms.get(0).equals(Manifest.permission.CAMERA)) {
                //相机权限已被获取
                Common.selectPhotoOrPhotograph(PersonalInfoActivity.this, false, Common.getOneImagePathName());
            } else if (perms.get(0).equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                //存储权限已被获取
                Common.selectPhotoOrPhotograph(PersonalInfoActivity.this, true, "");
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        //每两次回调只处理一次
        if (!hasDeniedPermission) {
            hasDeniedPermission = true;
            return;
        } else {
            hasDeniedPermission = false;
        }
        // The settings dialog appears only when the user chose not to be asked again; an ordinary
        // denial shows nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            if (perms.get(0).equals(Manifest.permission.CAMERA)) {
                new AppSettingsDialog.Builder(this)
                        .setTitle("相机权限已经被您拒绝")
                        .setRationale("如果不打开权限则无法使用该功能,点击确定去打开权限")
                        .setRequestCode(RC_CAMERA)
                        .build()
                        .show();
            } else if (perms.get(0).equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                new AppSettingsDialog.Builder(this)
                        .setTitle("存储权限已经被您拒绝")
                        .setRationale("如果不打开权限则无法使用该功能,点击确定去打开权限")
                        .setRequestCode(RC_STORAGE)
                        .build()
                        .show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored for all three request codes.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    Intent i = new Intent(this, CutPictureAty.class);
                    // Code 100 carries no path in the Intent, so the image path is read back from
                    // CacheDataUtil under "photoPath".
                    String photoPath1 = (String) CacheDataUtil.readObject("photoPath");
                    i.putExtra("path", photoPath1);
                    startActivityForResult(i, 102);
                    break;
                case 101:
                    // Code 101 carries a content Uri, which BitmapUtil.getPath turns into a file
                    // path for the cropper.
                    if (data != null) {
                        Intent i1 = new Intent(this, CutPictureAty.class);
                        i1.putExtra("path", BitmapUtil.getPath(this, data.getData()));
                        startActivityForResult(i1, 102);
                    }
                    break;
                case 102:
                    if (data != null) {
                        // Code 102 is the cropper's reply; its "imgpath" extra is the file to
                        // upload, and an empty path ends the flow with no message.
                        String localImagePath = data.getStringExtra("imgpath");
                        if(!Common.empty(localImagePath)){
                            // Created once and reused for later uploads from this screen.
                            if(progressDialog==null){
                                progressDialog=new ProgressDialog(this);
                            }
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    progressDialog.show();
                                }
                            });
                            // The upload starts 50 ms later through a Handler on the current
                            // thread's looper, after the dialog's show has been queued.
                            new Handler().postDelayed(new Runnable(){
                                public void run() {
                                    //execute the task
                                    List<File> files = new ArrayList<>();
                                    files.add(new File(localImagePath));
                                    mHttpsPresenter.upLoadFile("Upload.Files", files, new FileUploadObserver<ResponseBody>() {
                                        @Override
                                        public void onUpLoadSuccess(ResponseBody responseBody) {
                                            // A zero-length body is skipped without closing the
                                            // dialog or showing a message; an unknown length (-1)
                                            // still goes on to parsing.
                                            if (responseBody.contentLength() != 0) {
                                                BufferedSource source = responseBody.source();
                                                Buffer buffer = source.buffer();
                                                //获取服务器返回的json
                                                String res1 = buffer.clone().readString(Charset.forName("UTF-8"));
                                                if (!Common.empty(res1)) {
                                                    HttpResponseBody m=JSON.parseObject(res1,HttpResponseBody.class);
                                                    // "0" means success, "2" means the account was
                                                    // signed in elsewhere, and any other code shows the
                                                    // server message if one is present.
                                                    if(m.getCode().equals("0")){
                                                        ToastUtil.showShort("头像更新成功");
                                                        if (!Common.empty(m.getData())) {
                                                            try {
                                                                // The key and IV are the lowercased MD5Util digests
                                                                // cut to 32 and 16 characters; as single-byte text
                                                                // this gives a 256-bit AES key and a 128-bit IV.
                                                                String result = (AES_cbc_decrypt(Base64.decode(m.getData(), Base64.DEFAULT), MD5Util.encode("YOUR_AES_KEY").toLowerCase().substring(0, 32).getBytes(), MD5Util.encode("YOUR_AES_IV").toLowerCase().substring(0, 16).getBytes()));
                                                                JSONObject dataobj = JSON.parseObject(result);
                                                                // Only a "pic" entry updates the stored head
                                                                // portrait and redraws the image; decrypt or parse
                                                                // failures are printed and leave the old avatar in
                                                                // place.
                                                                if (dataobj.containsKey("pic")) {
                                                                    try {
                                                                        appConfigPB.updatePrefer("headPortrait",dataobj.getString("pic"));
                                                                        FrescoUtil.display(mImage,appConfigPB.getHeadPortrait(),true);
                                                                    }catch (Exception e){
                                                                        e.printStackTrace();
                                                                    }
                                                                }
                                                            }catch (Exception e){
                                                                e.printStackTrace();
                                                            }
                                                        }
                                                    }else if(m.getCode().equals("2")){
                                                        // The dialog cannot be cancelled, so the only way on
                                                        // is to confirm, which clears preferences, opens
                                                        // login and asks ActivityStackManager to finish all
                                                        // activities.
                                                        MyAlertDialog msg= new MyAlertDialog(PersonalInfoActivity.this).builder();
                                                        msg.setCanceledOnTouchOutside(false);
                                                        msg.setCancelable(false);
                                                        msg.setTitle("下线通知").setMsg("您的账号在其他设备登录，如非本人操作，请重新登录并前往设置页面修改密码。").setPositiveButton("确定", new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                try{
                                                                    AppConfigManager.getInitedAppConfig().clearPref();
                                                                }catch (Exception e){
                                                                    e.printStackTrace();
                                                                }
                                                                Common.openActivity(PersonalInfoActivity.this,LoginRegisterActivity.class,null, R.anim.push_right_in,R.anim.push_left_out);
                                                                ActivityStackManager.getManager().finishAllActivity();
                                                            }
                                                        });
                                                        // Guard against showing the same dialog twice.
                                                        if(!msg.isShowing()){
                                                            msg.show();
                                                        }
                                                    }else{
                                                        if(!Common.empty(m.getMsg())){
                                                            ToastUtil.showShort(m.getMsg());
                                                        }
                                                    }
                                                }
                                            }

                                        }

                                        @Override
                                        public void onUpLoadFail(Throwable e) {
                                            // Failure closes the dialog here, while success relies
                                            // on onProgress reaching 100 to close it.
                                            Log.e("e=",JSON.toJSONString(e)+"");
                                            progressDialog.dismiss();
                                            ToastUtil.showShort("头像上传失败");
                                        }

                                        @Override
                                        public void onProgress(int progress) {
                                            // At 100 or more the dialog closes, which can happen
                                            // before onUpLoadSuccess parses the reply.
                                            progressDialog.showProgress(progress);
                                            if(progress>=100){
                                                progressDialog.dismiss();
                                            }
                                        }
                                    });
                                }
                            }, 50);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void showResult(String retCode,String retMsg,String method) {
        // Non-zero codes are ignored here, so a failed save keeps the screen open and leaves
        // preferences unchanged.
        if(retCode.equals("0")){
            if(method.equals("Member.Modify.Information")){
                try{
                    // Preferences are written from the field text as it is now, which may differ
                    // from what was sent if the user edited it while the request was in flight.
                    AppConfigManager.getInitedAppConfig().updatePrefer("nicname",etNickName.getText().toString());
                    AppConfigManager.getInitedAppConfig().updatePrefer("sex",mSex.getText().toString());
                    AppConfigManager.getInitedAppConfig().updatePrefer("phone",etPhone.getText().toString());
                }catch (Exception e){
                    e.printStackTrace();
                }
                ToastUtil.showShort("资料修改成功");
                finish();
            }else{
                // Any other method that returns "0" is treated as an avatar change and redraws
                // from the stored head portrait.
                ToastUtil.showShort("头像修改成功");
                FrescoUtil.display(mImage,appConfigPB.getHeadPortrait(),true);
            }

        }
    }

    /**
     * 解密使用的算法
     */
    private final String ALGORITHM = "AES/CBC/PKCS5Padding";

    /**解密算法
     * @param encryptByte
     * @param key
     * @param iv
     * @return
     */
    public String AES_cbc_decrypt(byte[] encryptByte, byte[] key, byte[] iv) throws Exception {
        // The key length picks the AES variant: 16, 24 or 32 bytes are accepted, and any other
        // length throws InvalidKeyException at cipher.init.
        SecretKeySpec aesKey = new SecretKeySpec(key, "AES");
        // 解密
        Cipher cipher = Cipher.getInstance(ALGORITHM); // algorithm param: AES/CBC/PKCS5Padding
        // CBC needs a 16-byte IV; any other length throws InvalidAlgorithmParameterException.
        cipher.init(Cipher.DECRYPT_MODE, aesKey, new IvParameterSpec(iv));
        // doFinal removes PKCS5 padding and throws BadPaddingException when the key, IV or data do
        // not match; the caller catches every exception.
        byte[] result = cipher.doFinal(encryptByte);
        // The decrypted bytes are decoded as UTF-8 text, which the caller then parses as JSON.
        return  new String(result, Charset.forName("UTF8"));
    }
}
