package com.cyverio.housemillion.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.viewpager.widget.ViewPager;

import com.cyverio.housemillion.R;
import com.cyverio.housemillion.mvp.view.activity.ConfirmOrderActivity;
import com.cyverio.housemillion.mvp.view.activity.MainActivity;
import com.cyverio.housemillion.mvp.view.activity.MyOrderListActivity;
import com.cyverio.housemillion.mvp.view.activity.PayActivity;
import com.cyverio.housemillion.mvp.view.activity.PayActivity_Success;
import com.cyverio.housemillion.mvp.view.activity.RechargeActivity;
import com.cyverio.housemillion.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.Map;

/** The pay screen: the Alipay stand-in answers unpaid, a test hook paid; the WeChat answers come from the tests. */
public class PayTest extends Shop {

    private ConfirmOrderActivity confirm;

    /** A cash order from the cart: the pay screen for its freight (1004, 6.00). */
    private PayActivity payForCashOrder() {
        addAddress("张三", true);
        addToCart("1004-1", 1, "cxpay");
        confirm = settle();
        tap(confirm, R.id.btn_Settlement);
        return openedForResult(confirm, PayActivity.class);
    }

    @Test
    public void alipayUnpaid() {
        PayActivity pay = payForCashOrder();
        Intent started = pay.getIntent();
        String no = started.getStringExtra("out_trade_no");
        assertEquals("6.0", text(pay, R.id.mMoney));
        tap(pay, R.id.btn_Pay);
        awaitToast("支付失败");
        assertFalse(pay.isFinishing());
        assertEquals(0, order(no).getIntValue("chk"));
        pay.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(pay).getResultCode());
        returnResult(confirm, pay, started);
        assertFalse(confirm.isFinishing());
        assertTrue(nothingStarted());
        assertEquals(0, order(no).getIntValue("chk"));
    }

    /**
     * WeChat, from an order's 立即支付: the request goes to the WeChat SDK, which finds no WeChat here,
     * and the answer comes back as the WeChat app sends it: unpaid, then paid.
     */
    @Test
    public void wechat() {
        order(addToCart("1004-1", 1, "cxpay"), addAddress("张三", true));
        MyOrderListActivity orders = openOrders();
        tap(awaitRows(orderPage(orders, "pay"), 1).get(0).findViewById(R.id.btn_PayOrder));
        PayActivity pay = openedForResult(orders, PayActivity.class);
        Intent started = pay.getIntent();
        tap(pay, R.id.mRadioButton_Wechat);
        tap(pay, R.id.btn_Pay);
        await("the WeChat request", () -> ShadowLog.getLogs().stream().anyMatch(l -> l.msg != null && l.msg.startsWith("sendReq failed")));

        assertTrue(wechatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL).isFinishing());
        awaitToast("支付失败");
        assertFalse(pay.isFinishing());

        wechatAnswers(BaseResp.ErrCode.ERR_OK);
        assertTrue(pay.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        assertEquals(started.getStringExtra("out_trade_no"), shadowOf(pay).getResultIntent().getStringExtra("order_no"));
        returnResult(orders, pay, started);
        assertEquals(2, ((ViewPager) orders.findViewById(R.id.mViewPager)).getCurrentItem());
    }

    /** The WeChat app's answer: the SDK's PayResp, sent through the SDK's own channel to the app's entry screen. */
    private static WXPayEntryActivity wechatAnswers(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://pay";
        args.bundle = bundle;
        assertTrue(MMessageActV2.send(app(), args));
        return awaitNext(WXPayEntryActivity.class);
    }

    /** Stands between the Alipay stand-in and the pay screen and turns its answer into "9000", paid. */
    @SuppressWarnings("unchecked")
    static void alipayAnswersPaid(PayActivity pay) throws Exception {
        Field field = PayActivity.class.getDeclaredField("mHandler");
        field.setAccessible(true);
        Handler screen = (Handler) field.get(pay);
        field.set(pay, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                ((Map<String, String>) msg.obj).put("resultStatus", "9000");
                screen.handleMessage(msg);
            }
        });
    }

    /** Paid for an order: the caller gets RESULT_OK and the confirmation goes on to the orders waiting to be sent. */
    @Test
    public void alipayPaidOrder() throws Exception {
        PayActivity pay = payForCashOrder();
        Intent started = pay.getIntent();
        alipayAnswersPaid(pay);
        tap(pay, R.id.btn_Pay);
        awaitToast("支付成功");
        assertTrue(pay.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        assertEquals(started.getStringExtra("out_trade_no"), shadowOf(pay).getResultIntent().getStringExtra("order_no"));
        returnResult(confirm, pay, started);
        assertEquals(2, opened(MyOrderListActivity.class).getIntent().getIntExtra("status", -1));
        assertTrue(confirm.isFinishing());
    }

    /** Paid for a recharge: the success screen with the amount. */
    @Test
    public void alipayPaidRecharge() throws Exception {
        MainActivity main = logIn();
        tap(main, R.id.ll_mine);
        tap(main, R.id.btn_Recharge);
        RechargeActivity recharge = opened(RechargeActivity.class);
        type(recharge, R.id.et_Account, "100");
        tap(recharge, R.id.btn_Recharge);
        PayActivity pay = opened(PayActivity.class);
        assertEquals("100", text(pay, R.id.mMoney));
        alipayAnswersPaid(pay);
        tap(pay, R.id.btn_Pay);
        awaitToast("支付成功");
        PayActivity_Success success = opened(PayActivity_Success.class);
        assertEquals("¥100", text(success, R.id.mMoney));
        assertTrue(pay.isFinishing());
    }
}
