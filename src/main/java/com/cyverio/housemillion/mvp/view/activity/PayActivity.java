/*
 * Pays an order or a recharge with Alipay or WeChat Pay. init registers the WeChat API and tracks
 * the chosen method in payType. initBundleData reads the amount, trade number and action from the
 * intent. The pay button asks the server for signed parameters through HttpsPresenter, and
 * showResult hands them to the matching SDK on a background thread. The Alipay outcome returns to
 * mHandler on the main thread: on success it opens the success screen for a recharge, or returns
 * order_no to the caller otherwise. toList performs the same exit and can be reached through the
 * static instence.
 */
package com.cyverio.housemillion.mvp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.pay.demo.PayResult;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.cyverio.housemillion.R;
import com.cyverio.housemillion.base.HeadActivity;
import com.cyverio.housemillion.mvp.presenter.HttpsPresenter;
import com.cyverio.housemillion.mvp.view.iface.IBaseView;
import com.cyverio.housemillion.utils.Common;
import com.cyverio.housemillion.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * @RequestList
 * 1：支付宝参数
 * 2：微信参数
 *
 */
public class PayActivity extends HeadActivity implements IBaseView {
    @BindView(R.id.mRadioButton_Wechat)
    RadioButton mRadioButtonWechat;
    @BindView(R.id.mRadioButton_Alipay)
    RadioButton mRadioButtonAlipay;
    @BindView(R.id.mRadioGroup)
    RadioGroup mRadioGroup;

    /**
     * The two what-codes that handleMessage switches on: 1 carries an Alipay result map, 2 carries
     * an object that is only shown in a toast.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;
    @BindView(R.id.mMoney)
    TextView mMoney;
    /**
     * Static handle to the live activity, set in init and cleared in onDestroy, so it is null
     * whenever no PayActivity exists.
     */
    public static PayActivity instence;
    private String allPrice = "";
    private String out_trade_no = "";
    private IWXAPI msgApi;
    @Override
    protected void init() {
        instence = this;
        // The app is registered before any sendReq, which otherwise has no app id to pay under.
        msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");

        // Maps the checked button to payType: Alipay gives 1 and WeChat gives 2. Other ids leave
        // it unchanged, so Alipay (the field's initial 1) is used until the user picks.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == mRadioButtonAlipay.getId()) {
                    payType = 1;
                } else if (i == mRadioButtonWechat.getId()) {
                    payType = 2;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instence = null;
    }

    /**
     * The exit step after a payment succeeds. It mirrors the Alipay success branch in mHandler,
     * without the toast.
     */
    public void toList(){
        // Any action other than "recharge" is treated as an order payment.
        if (payAction.equals("recharge")) {
            Bundle bundle = new Bundle();
            bundle.putString("allPrice", allPrice);
            Common.openActivity(this, PayActivity_Success.class, bundle, R.anim.push_right_in, R.anim.push_left_out);
        }else{
            Intent intent = new Intent();
            intent.putExtra("order_no",order_no);
            // The result is set before finish so the calling activity receives order_no with
            // RESULT_OK.
            setResult(RESULT_OK,intent);
        }

        finish();
    }


    @Override
    protected void initBundleData() {
        mActionBar.setTitle("支付订单");
        // Each extra replaces its default only when Common.empty does not reject it, so a missing
        // extra leaves "" or "recharge".
        if (!Common.empty(getIntent().getStringExtra("allPrice"))) {
            allPrice = getIntent().getStringExtra("allPrice");
        }
        if (!Common.empty(getIntent().getStringExtra("out_trade_no"))) {
            out_trade_no = getIntent().getStringExtra("out_trade_no");
        }
        if (!Common.empty(getIntent().getStringExtra("payAction"))) {
            payAction = getIntent().getStringExtra("payAction");
        }
        mMoney.setText(allPrice);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_pay;
    }

    private int payType = 1;
    /**
     * A single PayReq is reused, and each WeChat response overwrites all of its fields.
     */
    private PayReq req = new PayReq();
    /**
     * Sent to the server as "action", and also written into the WeChat request's extData.
     */
    private String payAction = "recharge";

    @OnClick({R.id.btn_Pay})
    public void onViewClicked(View view) {
        // Ignores taps that Common.isFastClick reports as too soon, so a double tap does not fetch
        // parameters twice.
        if(Common.isFastClick()){
            return;
        }
        switch (view.getId()){
            case R.id.btn_Pay:
                // For example, with payType 2 the map {uid, no = out_trade_no, action = payAction}
                // goes to "Payment.Wxpay.Parameter".
                Map<String, String> map = new HashMap<>();
                map.put("uid", appConfigPB.getUid());
                map.put("no", out_trade_no);
                map.put("action", payAction);
                if (payType == 1) {
                    new HttpsPresenter(this, this).request(map, "Payment.Alipay.Parameter");
                }else{
                    new HttpsPresenter(this, this).request(map, "Payment.Wxpay.Parameter");
                }
                break;
        }
    }
    @Override
    public void showResult(String code, final String data, String apiName) {
        // Only code "0" is acted on; any other code, or an unknown apiName, does nothing here.
        if (code.equals("0")) {
            if (apiName.equals("Payment.Alipay.Parameter")) {
                if (!Common.empty(data)) {
                    JSONObject object = JSON.parseObject(data);
                    // When "no" is missing, order_no keeps its earlier value, which starts as "".
                    if (object.containsKey("no")) {
                        order_no = object.getString("no");
                    }

                    if (object.containsKey("orderString")) {
                        final String orderInfo =  object.getString("orderString");
                        // payV2 blocks while the Alipay flow runs, so it runs on a new thread. Its
                        // result map is posted to mHandler so the UI work happens on the main
                        // thread.
                        final Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(PayActivity.this);
                                Map<String, String> result = alipay.payV2(orderInfo, true);
                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            }
                        };
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }

                }
            } else if (apiName.equals("Payment.Wxpay.Parameter")) {
                // WeChat's parameters carry no order number: toList hands back the one paid for.
                order_no = out_trade_no;
                new Thread() {
                    @Override
                    public void run() {

                        // sendReq runs only after every field has been parsed, so empty data or a
                        // parse error sends nothing.
                        try {
                            if (!Common.empty(data)) {
                                JSONObject wxObject = JSON.parseObject(data);
                                req.appId = wxObject.getString("appid");
                                req.partnerId = wxObject.getString("partnerid");
                                req.prepayId = wxObject.getString("prepayid");
                                req.packageValue = wxObject.getString("package");
                                req.nonceStr = wxObject.getString("noncestr");
                                req.timeStamp = wxObject.getString("timestamp");
                                req.sign = wxObject.getString("sign");
                                req.extData = payAction;
                                msgApi.sendReq(req);
                            }
                        } catch (Exception e) {
                            Log.e("PayActivity", "wxpay parameter parse failed", e);
                        }
                    }
                }.start();
            }
        }
    }

    private String order_no = "";
   /**
    * Created during construction without an explicit Looper, so it handles messages on the thread
    * that built the activity.
    */
   private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // The raw result string is logged whatever the status.
                    String resultInfo = payResult.getResult();
                    Log.e("resultInfo=",resultInfo);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (resultStatus.equals("9000")) {
                        ToastUtil.showShort("支付成功");
                        // This has the same effect as toList, plus a success toast.
                        if (payAction.equals("recharge")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("allPrice", allPrice);
                            Common.openActivity(PayActivity.this, PayActivity_Success.class, bundle, R.anim.push_right_in, R.anim.push_left_out);
                        }else{
                            Intent intent = new Intent();
                            intent.putExtra("order_no",order_no);
                            setResult(RESULT_OK,intent);
                        }
                        finish();
                    } else {
                        // 判断resultStatus 为非9000则代表可能支付失败
                        // “8000” 代表支付结果还在等待确认
                        if (resultStatus.equals("8000")) {
                            ToastUtil.showShort("支付结果确认中");
                        } else if (resultStatus.equals("4000")){
                            ToastUtil.showShort(payResult.getMemo());
                        }else {
                            ToastUtil.showShort("支付失败");
                        }
                    }

                    break;
                }
                case SDK_CHECK_FLAG: {
                    // The object is concatenated into the text, so a null shows as "null".
                    ToastUtil.showShort("检查结果为：" + msg.obj);
                    break;
                }
                default:
                    break;
            }
        }
    };
}
