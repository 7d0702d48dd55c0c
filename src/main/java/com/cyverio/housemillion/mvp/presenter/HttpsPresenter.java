/*
 * Sends app requests to the server and returns each outcome to the attached view through
 * showResult, with code "0" meaning success. A BaseModel request is posted as plain JSON to a URL.
 * A map request is serialized to JSON, AES-CBC encrypted and Base64 encoded, then wrapped with a
 * client id, a random nonce, an app version and an MD5 sign before posting. Every request
 * subscribes an HttpRxObserver tied to the activity's PAUSE event, and the shared loading dialog
 * both shows progress and, if dismissed while a call is live, cancels that call. Error code "2"
 * starts a one-time forced-logout flow through the handler, and the upload methods send the same
 * envelope as multipart text parts next to the file parts.
 */
package com.cyverio.housemillion.mvp.presenter;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.cyverio.housemillion.MyApplication;
import com.cyverio.housemillion.R;
import com.cyverio.housemillion.database.AppConfigManager;
import com.cyverio.housemillion.dialog.MyAlertDialog;
import com.cyverio.housemillion.http.Api.ApiUtils;
import com.cyverio.housemillion.http.call.FileUploadObserver;
import com.cyverio.housemillion.http.call.UploadFileRequestBody;
import com.cyverio.housemillion.http.exception.ApiException;
import com.cyverio.housemillion.http.observer.HttpRxObservable;
import com.cyverio.housemillion.http.observer.HttpRxObserver;
import com.cyverio.housemillion.manager.ActivityStackManager;
import com.cyverio.housemillion.mvp.model.BaseModel;
import com.cyverio.housemillion.mvp.view.activity.LoginRegisterActivity;
import com.cyverio.housemillion.mvp.view.iface.IBaseView;
import com.cyverio.housemillion.utils.Common;
import com.cyverio.housemillion.utils.LogUtils;
import com.cyverio.housemillion.utils.MD5Util;
import com.cyverio.housemillion.utils.SPUtil;
import com.cyverio.housemillion.utils.ToastUtil;
import com.cyverio.housemillion.widget.RLoadingDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class HttpsPresenter extends BasePresenter<IBaseView, RxAppCompatActivity> {

    /**
     * Holds the JSON body of the latest BaseModel request; the map-based execute methods declare a
     * local of the same name and leave this field untouched.
     */
    String p3DesJsonPara = "";

    private RxAppCompatActivity mActivity;
    /**
     * Created only when an activity is given, and shared by all requests of this presenter, so its
     * dismiss listener always belongs to the most recent request.
     */
    private RLoadingDialog mLoadingDialog;
    private MyAlertDialog loginDialog;
    /**
     * Read when a request starts; overloads without a flag reset it to true, except request(paras,
     * url, action), which keeps whatever the previous call left.
     */
    private boolean isShowDialog = true;
    /**
     * Set once the forced-logout dialog has been triggered; nothing here clears it, so later
     * code-2 errors on this presenter show nothing further.
     */
    private boolean isOtherLogin = false;

    public HttpsPresenter(IBaseView view, RxAppCompatActivity activity) {
        super(view, activity);
        this.mActivity = activity;
        if (mActivity != null) {
            mLoadingDialog = new RLoadingDialog(mActivity, true);
        }
    }

    /**
     * Posts the model as plain JSON to the endpoint named by action, showing the loading dialog
     * only when the flag is true.
     */
    public void request(BaseModel model, String action, boolean isShowDialog) {
        this.isShowDialog = isShowDialog;
        execute(model, action);
    }

    public void request(BaseModel model, String action) {
        this.isShowDialog = true;
        execute(model, action);
    }

    /**
     * Encrypted request in which action serves both as the URL and as the tag passed back to
     * showResult.
     */
    public void request(Map<String, String> paras, String action, boolean isShowDialog) {
        this.isShowDialog = isShowDialog;
        execute(paras, action, action);
    }

    public void request(Map<String, String> paras, String action) {
        this.isShowDialog = true;
        execute(paras, action, action);
    }

    /**
     * Leaves the isShowDialog field as it is, so a previous call with false keeps this request
     * silent too.
     */
    public void request(Map<String, String> paras, String url, String action) {
        execute(paras, url, action);
    }

    public void request(Map<String, String> paras, String url, String action, boolean isShowDialog) {
        this.isShowDialog = isShowDialog;
        execute(paras, url, action);
    }


    /**
     * A null model sends an empty body instead of serializing null. These callbacks read the
     * isShowDialog field when they run rather than a snapshot, so a later request that changes the
     * flag also changes how this request's dialog is handled.
     */
    public void execute(BaseModel model, String url) {
        if (model == null) {
            p3DesJsonPara = "";
        } else {
            p3DesJsonPara = JSON.toJSONString(model);
        }
        final HttpRxObserver httpRxObserver = new HttpRxObserver(url) {
            @Override
            protected void onStart(Disposable d) {
                if (isShowDialog && mLoadingDialog != null && !mActivity.isFinishing()) {
                    mLoadingDialog.show();
                }
            }

            @Override
            protected void onError(ApiException e, String action) {
                LogUtils.w("onError code:" + e.getCode() + " msg:" + e.getMsg());
                if (isShowDialog && mLoadingDialog != null && mLoadingDialog.isShowing() && !mActivity.isFinishing()) {
                    mLoadingDialog.dismiss();
                }
                // code "2": the account was logged in on another device
                if (e.getCode().equals("2")) {
                    // Keeps several in-flight requests that all fail with code 2 from stacking
                    // logout dialogs.
                    if (!isOtherLogin) {
                        isOtherLogin = true;
                        if (loginDialog == null && mActivity != null) {
                            loginDialog = new MyAlertDialog(mActivity).builder();
                            loginDialog.setCanceledOnTouchOutside(false);
                            loginDialog.setCancelable(false);
                            loginDialog.setTitle("下线通知").setMsg("您的账号在其他设备登录，如非本人操作，请重新登录并前往设置页面修改密码。").setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        // Stored preferences are cleared before navigating; an
                                        // exception here is only printed, so the logout navigation
                                        // still runs.
                                        AppConfigManager.getInitedAppConfig().clearPref();
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                    // Hands off to mHandler, which opens the login screen and
                                    // finishes the tracked activities.
                                    mHandler.sendEmptyMessage(0);
                                }
                            });
                            if (!loginDialog.isShowing()) {
                                loginDialog.show();
                            }
                        }
                    }
                } else {
                    // Errors other than the logout code reach the view with the server code and
                    // are also shown as a toast.
                    if (getView() != null) getView().showResult(e.getCode(), e.getMsg(), action);
                    ToastUtil.showShort(e.getMsg());
                }
            }

            @Override
            protected void onSuccess(Object response, String action) {
                LogUtils.w("onSuccess response:" + response.toString());
                if (isShowDialog && mLoadingDialog != null && mLoadingDialog.isShowing() && !mActivity.isFinishing()) {
                    mLoadingDialog.dismiss();
                }
                // Success is reported with code "0" and the response's string form; the view tells
                // requests apart by action.
                if (getView() != null) getView().showResult("0", response.toString(), action);
            }
        };

        Log.e("p3DesJsonPara = ", p3DesJsonPara);
        String pDevice = !Common.empty(SPUtil.getString("device_token_umengpush", "")) ? SPUtil.getString("device_token_umengpush", "") : "";
        Log.e("pDevice = ", pDevice);

        Map<String, String> paras = new HashMap<>();
        paras.put("sdata", p3DesJsonPara);
        // The raw JSON string is sent as an application/json body, without the encryption used by
        // the map-based requests.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), p3DesJsonPara);
        // The activity is cast to LifecycleProvider and passed with ActivityEvent.PAUSE, which the
        // observable helper uses to tie this call to the activity lifecycle.
        HttpRxObservable.getObservable(ApiUtils.getUserApi().postRequest(url, body), (LifecycleProvider) getActivity(), ActivityEvent.PAUSE, url).subscribe(httpRxObserver);

        // Registered after subscribing and replaced by each new request, so dismissing the dialog
        // affects only the latest call. If that observer is still live at dismissal, the call is
        // cancelled and the view receives code "CXAAA" with an empty action.
        mLoadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (!httpRxObserver.isDisposed()) {
                    httpRxObserver.cancel();
                    if (getView() != null) getView().showResult("CXAAA", "newwork_cancel", "");
                }
            }
        });
    }


    /**
     * 执行post请求 算法处理
     *
     * @param map
     */
    public void execute(Map<String, String> map, String action) {
        // Snapshots the flag so that a later request changing isShowDialog cannot alter how this
        // request shows or dismisses the dialog.
        final boolean showDialog = isShowDialog;
        final HttpRxObserver httpRxObserver = new HttpRxObserver(action) {
            @Override
            protected void onStart(Disposable d) {
                if (showDialog && mLoadingDialog != null && !mActivity.isFinishing()) {
                    mLoadingDialog.show();
                }
            }

            @Override
            protected void onError(ApiException e, String action) {
                LogUtils.w("onError code:" + e.getCode() + " msg:" + e.getMsg());
                if (showDialog && mLoadingDialog != null && mLoadingDialog.isShowing() && !mActivity.isFinishing()) {
                    mLoadingDialog.dismiss();
                }
                if (getView() != null) {
                    // Codes 5012 and 5013 go to the view without a toast, leaving their
                    // presentation to the view; every other code is also toasted.
                    if (e.getCode().equals("5012") || e.getCode().equals("5013")) {
                        getView().showResult(e.getCode(), e.getMsg(), action);
                    } else {
                        getView().showResult(e.getCode(), e.getMsg(), action);
                        ToastUtil.showShort(e.getMsg());
                    }
                }
            }

            @Override
            protected void onSuccess(Object response, String action) {
                LogUtils.w("onSuccess response:" + response.toString());
                if (showDialog && mLoadingDialog != null && mLoadingDialog.isShowing() && !mActivity.isFinishing()) {
                    mLoadingDialog.dismiss();
                }
                if (getView() != null) getView().showResult("0", response.toString(), action);
            }
        };

        // The whole parameter map becomes one JSON string, and that string is what gets encrypted.
        String params = JSON.toJSONString(map);
        String data = "";
        try {
            // The key is the first 32 characters of the lowercased MD5 text of the key phrase, and
            // the IV is the first 16 characters of the IV phrase's MD5 text; as single-byte
            // characters these give a 32-byte AES-256 key and the 16-byte IV that CBC requires.
            byte[] encrypt = AES_cbc_encrypt(params.getBytes(),
                    MD5Util.encode("YOUR_AES_KEY").toLowerCase().substring(0, 32).getBytes(),
                    MD5Util.encode("YOUR_AES_IV").toLowerCase().substring(0, 16).getBytes());
            // Base64.DEFAULT inserts a line break every 76 output characters and ends with one,
            // and the sign below is computed over this exact text, so changing the flags changes
            // what the server must verify. If encryption throws, data stays empty and the request
            // is still sent.
            data = Base64.encodeToString(encrypt, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("params = ", params);
        String p3DesJsonPara = "";
        // A fresh 16-character nonce per request, so two identical payloads carry different signs.
        String random = getRandomString(16);
        Map<String, String> paras = new HashMap<>();
        paras.put("data", data);
        paras.put("clientid", "YOUR_CLIENT_ID");
        paras.put("random", random);
        // Example: version code 12 is sent as "v12".
        paras.put("version", "v" + Common.getVersionCode(MyApplication.mContext));
        // The sign is the MD5 of client id, encrypted data and nonce concatenated in that order;
        // the version field is not covered by it.
        paras.put("sign", MD5Util.encode("YOUR_CLIENT_ID" + data + random));
        // The toString form is used only for the log line; the map itself is what gets posted.
        p3DesJsonPara = paras.toString();
        Log.e("p3DesJsonPara = ", p3DesJsonPara);
        String pDevice = !Common.empty(SPUtil.getString("device_token_umengpush", "")) ? SPUtil.getString("device_token_umengpush", "") : "";
        Log.e("pDevice = ", pDevice);
        Map<String, String> pars = new HashMap<>();
        // Unlike the url overload, this posts to the fixed endpoint behind postRequest_Verifycode,
        // and action only tags the results.
        HttpRxObservable.getObservable(ApiUtils.getUserApi().postRequest_Verifycode(paras), (LifecycleProvider) getActivity(), ActivityEvent.PAUSE, action).subscribe(httpRxObserver);

        mLoadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (!httpRxObserver.isDisposed()) {
                    httpRxObserver.cancel();
                    if (getView() != null) getView().showResult("CXAAA", "newwork_cancel", "");
                }
            }
        });
    }

    /**
     * 带url 执行post请求 算法处理
     *
     * @param map
     */
    public void execute(Map<String, String> map, String url, String action) {
        // Same envelope and callbacks as execute(map, action); only the target differs, since it
        // posts to url while action tags the results.
        final boolean showDialog = isShowDialog;
        final HttpRxObserver httpRxObserver = new HttpRxObserver(action) {
            @Override
            protected void onStart(Disposable d) {
                if (showDialog && mLoadingDialog != null && !mActivity.isFinishing()) {
                    mLoadingDialog.show();
                }
            }

            @Override
            protected void onError(ApiException e, String action) {
                LogUtils.w("onError code:" + e.getCode() + " msg:" + e.getMsg());
                if (showDialog && mLoadingDialog != null && mLoadingDialog.isShowing() && !mActivity.isFinishing()) {
                    mLoadingDialog.dismiss();
                }
                if (getView() != null) {
                    if (e.getCode().equals("5012") || e.getCode().equals("5013")) {
                        getView().showResult(e.getCode(), e.getMsg(), action);
                    } else {
                        getView().showResult(e.getCode(), e.getMsg(), action);
                        ToastUtil.showShort(e.getMsg());
                    }
                }
            }

            @Override
            protected void onSuccess(Object response, String action) {
                LogUtils.w("onSuccess response:" + response.toString());
                if (showDialog && mLoadingDialog != null && mLoadingDialog.isShowing() && !mActivity.isFinishing()) {
                    mLoadingDialog.dismiss();
                }
                if (getView() != null) getView().showResult("0", response.toString(), action);
            }
        };

        String params = JSON.toJSONString(map);
        String data = "";
        try {
            byte[] encrypt = AES_cbc_encrypt(params.getBytes(),
                    MD5Util.encode("YOUR_AES_KEY").toLowerCase().substring(0, 32).getBytes(),
                    MD5Util.encode("YOUR_AES_IV").toLowerCase().substring(0, 16).getBytes());
            data = Base64.encodeToString(encrypt, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("params = ", params);
        String p3DesJsonPara = "";
        String random = getRandomString(16);
        Map<String, String> paras = new HashMap<>();
        paras.put("data", data);
        paras.put("clientid", "YOUR_CLIENT_ID");
        paras.put("random", random);
        paras.put("version", "v" + Common.getVersionCode(MyApplication.mContext));
        paras.put("sign", MD5Util.encode("YOUR_CLIENT_ID" + data + random));
        p3DesJsonPara = paras.toString();
        Log.e("p3DesJsonPara = ", p3DesJsonPara);
        String pDevice = !Common.empty(SPUtil.getString("device_token_umengpush", "")) ? SPUtil.getString("device_token_umengpush", "") : "";
        Log.e("pDevice = ", pDevice);
        Map<String, String> pars = new HashMap<>();
        // The encrypted form map is posted to the caller-supplied url.
        HttpRxObservable.getObservable(ApiUtils.getUserApi().postRequest(url, paras), (LifecycleProvider) getActivity(), ActivityEvent.PAUSE, action).subscribe(httpRxObserver);

        mLoadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (!httpRxObserver.isDisposed()) {
                    httpRxObserver.cancel();
                    if (getView() != null) getView().showResult("CXAAA", "newwork_cancel", "");
                }
            }
        });
    }

    /**
     * The no-argument Handler uses the looper of the thread that builds the presenter, so the
     * logout navigation runs on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Drops any further queued 0 messages, so repeated confirms cannot navigate twice.
            mHandler.removeMessages(0);
            Bundle bundle = new Bundle();
            // Tells the login screen that a forced logout opened it.
            bundle.putBoolean("isOtherLogin", true);
            Common.openActivity(mActivity, LoginRegisterActivity.class, bundle, R.anim.push_right_in, R.anim.push_left_out);
            // After the login screen is launched, the manager is asked to finish all the
            // activities it tracks.
            ActivityStackManager.getManager().finishAllActivity();
        }
    };


    /**
     * PKCS5 padding rounds ciphertext up to the next 16-byte block: 20 bytes of JSON encrypt to 32
     * bytes, and exactly 16 bytes also encrypt to 32.
     */
    private static final String ALGORITHM = "AES/CBC/PKCS5Padding";

    /**
     * Encrypts with the given raw key and IV; the key must be 16, 24 or 32 bytes and the IV 16
     * bytes, or init throws.
     */
    public static byte[] AES_cbc_encrypt(byte[] content, byte[] keyBytes, byte[] ivs) throws Exception {
        SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");
        Cipher cipher = Cipher.getInstance(ALGORITHM);
        IvParameterSpec iv = new IvParameterSpec(ivs);// 使用CBC模式，需要一个向量iv
        cipher.init(Cipher.ENCRYPT_MODE, key, iv);
        byte[] result = cipher.doFinal(content);
        return result; // 加密
    }


    /**
     * 解密
     *
     * @param content  待解密内容
     * @param keyBytes 解密密钥
     * @param ivs      向量iv
     */
    public static String AES_cbc_decrypt(byte[] content, byte[] keyBytes, byte[] ivs) throws Exception {
        // Mirror of AES_cbc_encrypt: input whose length is not a multiple of 16 makes doFinal
        // throw, and the plaintext is decoded as UTF-8.
        SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");
        Cipher cipher = Cipher.getInstance(ALGORITHM);
        IvParameterSpec iv = new IvParameterSpec(ivs);
        cipher.init(Cipher.DECRYPT_MODE, key, iv);
        byte[] result = cipher.doFinal(content);
        return new String(result, Charset.forName("UTF8")); // 解密
    }

    /**
     * 随机生成指定位数的字符串
     *
     * @param length
     * @return
     */
    public String getRandomString(int length) {
        // 62 characters in all (26 lowercase, 26 uppercase, 10 digits), which is why nextInt(62)
        // reaches each index; a length of 0 returns an empty string.
        String str = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            int number = random.nextInt(62);
            sb.append(str.charAt(number));
        }
        return sb.toString();
    }


    /**
     * Uploads files as multipart with the same encrypted envelope, whose payload is the stored uid
     * plus action "photo". Unlike execute, it sends no version field, shows no loading dialog and
     * is not tied to the activity lifecycle; progress and results go only to callback.
     */
    public void upLoadFile(String action, List<File> files, FileUploadObserver<ResponseBody> callback) {

        Map<String, String> maps = new HashMap<>();
        maps.put("uid", AppConfigManager.getInitedAppConfig().getUid());
        maps.put("action", "photo");
        String params = JSON.toJSONString(maps);
        String data = "";
        try {
            byte[] encrypt = AES_cbc_encrypt(params.getBytes(),
                    MD5Util.encode("YOUR_AES_KEY").toLowerCase().substring(0, 32).getBytes(),
                    MD5Util.encode("YOUR_AES_IV").toLowerCase().substring(0, 16).getBytes());
            data = Base64.encodeToString(encrypt, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("params = ", params);
        String p3DesJsonPara = "";
        String random = getRandomString(16);
        Map<String, RequestBody> paras = new HashMap<>();
        // Each text field is wrapped in an UploadFileRequestBody carrying the callback, the same
        // body type used for the files.
        paras.put("data", convertToRequestBody(data, callback));
        paras.put("clientid", convertToRequestBody("YOUR_CLIENT_ID", callback));
        paras.put("random", convertToRequestBody(random, callback));
        paras.put("sign", convertToRequestBody(MD5Util.encode("YOUR_CLIENT_ID" + data + random), callback));
        p3DesJsonPara = JSON.toJSONString(paras);
        Log.e("p3DesJsonPara = ", p3DesJsonPara);

        List<MultipartBody.Part> parts = filesToMultipartBodyParts(files, callback);
        // Network work runs on the io scheduler, and the callback receives its events on the main
        // thread.
        ApiUtils.getUserApi().uploadFile(action, paras, parts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Identical to upLoadFile except that the encrypted payload's action is "sign".
     */
    public void upLoadFile2(String action, List<File> files, FileUploadObserver<ResponseBody> callback) {

        Map<String, String> maps = new HashMap<>();
        maps.put("uid", AppConfigManager.getInitedAppConfig().getUid());
        maps.put("action", "sign");
        String params = JSON.toJSONString(maps);
        String data = "";
        try {
            byte[] encrypt = AES_cbc_encrypt(params.getBytes(),
                    MD5Util.encode("YOUR_AES_KEY").toLowerCase().substring(0, 32).getBytes(),
                    MD5Util.encode("YOUR_AES_IV").toLowerCase().substring(0, 16).getBytes());
            data = Base64.encodeToString(encrypt, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("params = ", params);
        String p3DesJsonPara = "";
        String random = getRandomString(16);
        Map<String, RequestBody> paras = new HashMap<>();
        paras.put("data", convertToRequestBody(data, callback));
        paras.put("clientid", convertToRequestBody("YOUR_CLIENT_ID", callback));
        paras.put("random", convertToRequestBody(random, callback));
        paras.put("sign", convertToRequestBody(MD5Util.encode("YOUR_CLIENT_ID" + data + random), callback));
        p3DesJsonPara = JSON.toJSONString(paras);
        Log.e("p3DesJsonPara = ", p3DesJsonPara);

        List<MultipartBody.Part> parts = filesToMultipartBodyParts(files, callback);
        ApiUtils.getUserApi().uploadFile(action, paras, parts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Wraps a text value in the same callback-aware body class used for the files.
     */
    private UploadFileRequestBody convertToRequestBody(String param, FileUploadObserver<ResponseBody> callback) {
        return new UploadFileRequestBody(param, callback);
    }

    /**
     * 将文件列表转换为 multipart 表单部分
     *
     * @param files
     * @return
     */
    private List<MultipartBody.Part> filesToMultipartBodyParts(List<File> files, FileUploadObserver<ResponseBody> callback) {
        // A null list throws here; an empty list yields no file parts, and the text fields are
        // still sent.
        List<MultipartBody.Part> parts = new ArrayList<>(files.size());
        for (File file : files) {
            UploadFileRequestBody requestBody = new UploadFileRequestBody(file, callback);
            // Every file goes under the same form field name FILES and keeps its own file name, so
            // the server receives the files as a repeated field.
            MultipartBody.Part part = MultipartBody.Part.createFormData("FILES", file.getName(), requestBody);
            parts.add(part);
        }
        return parts;
    }
}
