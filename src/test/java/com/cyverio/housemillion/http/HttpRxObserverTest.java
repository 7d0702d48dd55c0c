/*
 * Runs canned server replies through HttpRxObservable into a recording HttpRxObserver under
 * Robolectric, then checks what reaches onSuccess or onError. Each reply is built by envelope,
 * which encrypts the data part with OpenSSlUtils. request binds the stream to a resumed activity
 * and pumps the main looper until the observer is disposed. The login and Common.Basic.Information
 * cases then read AppConfigManager to see what was stored, so those assertions depend on the
 * stored config that the reply handling writes.
 */
package com.cyverio.housemillion.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.cyverio.housemillion.database.AppConfigManager;
import com.cyverio.housemillion.database.AppConfigPB;
import com.cyverio.housemillion.database.UpdateManager;
import com.cyverio.housemillion.http.exception.ApiException;
import com.cyverio.housemillion.http.observer.HttpRxObservable;
import com.cyverio.housemillion.http.observer.HttpRxObserver;
import com.cyverio.housemillion.http.retrofit.HttpResponseBody;
import com.cyverio.housemillion.http.utils.openssl.utils.OpenSSlUtils;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * What HttpRxObservable and HttpRxObserver hand to the screens for each kind of reply, and what
 * the stored settings read back after a reply that UpdateManager stores.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpRxObserverTest {

    /** A screen that requests, as the app's activities are. */
    public static class Screen extends RxAppCompatActivity {
    }

    /** The HttpRxObserver of HttpsPresenter, reduced to recording its callbacks. */
    private static class Recorder extends HttpRxObserver {
        /**
         * Last value passed to onSuccess; stays null when the reply ended in onError.
         */
        Object success;
        /**
         * Last error passed to onError; stays null when the request succeeded.
         */
        ApiException error;

        Recorder(String action) {
            super(action);
        }

        /**
         * Ignores the disposable; request's wait ends on isDisposed, not on anything done here.
         */
        @Override
        protected void onStart(Disposable d) {
        }

        @Override
        protected void onError(ApiException e, String action) {
            error = e;
        }

        @Override
        protected void onSuccess(Object response, String action) {
            success = response;
        }
    }

    /**
     * Builds the envelope the server sends: code and msg as plain text, and data encrypted with
     * OpenSSlUtils, or null for a reply that carries no data.
     */
    private static HttpResponseBody envelope(String code, String msg, String json) throws Exception {
        HttpResponseBody body = new HttpResponseBody();
        body.setCode(code);
        body.setMsg(msg);
        body.setData(json == null ? null : OpenSSlUtils.encrypt(json));
        return body;
    }

    /**
     * Subscribes the recorder, then waits up to 500 rounds of 10 ms, about five seconds. Each
     * round idles the main looper so results posted there are delivered. The loop stops as soon as
     * the observer reports disposed, which is taken as the end of the request.
     */
    private static Recorder request(HttpResponseBody reply, String action) throws Exception {
        // setup() drives the activity to resumed, so the PAUSE binding below has not fired and the
        // reply gets through.
        RxAppCompatActivity activity = Robolectric.buildActivity(Screen.class).setup().get();
        Recorder observer = new Recorder(action);
        HttpRxObservable.getObservable(Observable.just(reply), (LifecycleProvider) activity, ActivityEvent.PAUSE, action).subscribe(observer);
        for (int i = 0; i < 500 && !observer.isDisposed(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("request ended", observer.isDisposed());
        return observer;
    }

    @Test
    public void loginReplyIsDecryptedAndStoresTheUser() throws Exception {
        // uid 123456789012 is beyond int range and phone is a JSON number; both must read back as
        // the exact digit strings.
        String user = "{\"id\":7,\"uid\":123456789012,\"uname\":\"李四\",\"phone\":13800000000,\"sex\":\"男\",\"gcoinc\":\"50.5\"}";
        Recorder observer = request(envelope("0", "登录成功", user), "Member.Login.Password");
        // onSuccess receives the decrypted data text, identical to what envelope encrypted.
        assertEquals(user, observer.success.toString());
        AppConfigPB config = AppConfigManager.getInitedAppConfig();
        assertEquals("123456789012", config.getUid());
        assertEquals("13800000000", config.getPhone());
        assertEquals("李四", config.getNicname());
        assertEquals("50.5", config.getGcoinc());
    }

    @Test
    public void basicInformationCountersReadBackAsNumbers() {
        // Stored through UpdateManager directly, with no request; budget is absent from the reply
        // and reads back as 0.
        UpdateManager.newUpdateManager().updateLocalDataBefore("{\"ctel\":\"400-800\",\"order_pay\":3,\"shopcar_num\":12,\"message_num\":0}", "Common.Basic.Information");
        AppConfigPB config = AppConfigManager.getInitedAppConfig();
        assertEquals(3, config.getNum_waitpay());
        assertEquals(12, config.getNum_shoppingcar());
        assertEquals(0, config.getNum_message());
        assertEquals(0, config.getNum_budget());
        assertEquals("400-800", config.getServicephone());
    }

    @Test
    public void replyWithoutDataIsAnEmptySuccess() throws Exception {
        Recorder observer = request(envelope("0", "ok", null), "Member.Address.Remove");
        // A null data field becomes an empty-string success, not an error.
        assertEquals("", observer.success);
        assertNull(observer.error);
    }

    @Test
    public void errorCodeGivesTheServerMessage() throws Exception {
        Recorder observer = request(envelope("1001", "密码错误", null), "Member.Login.Password");
        assertNull(observer.success);
        assertEquals("1001", observer.error.getCode());
        assertEquals("密码错误", observer.error.getMsg());
        // uid stays empty, so an error reply stores nothing.
        assertEquals("", AppConfigManager.getInitedAppConfig().getUid());
    }

    @Test
    public void existingParkingOrderCarriesItsDataInMsg() throws Exception {
        // For code 5012 the decrypted data arrives as JSON text in the exception's msg, in place
        // of the server message.
        Recorder observer = request(envelope("5012", "已有订单", "{\"no\":\"P20240001\"}"), "Parking.SubmitBookingCar");
        assertEquals("5012", observer.error.getCode());
        assertEquals("P20240001", JSON.parseObject(observer.error.getMsg()).getString("no"));
    }
}
