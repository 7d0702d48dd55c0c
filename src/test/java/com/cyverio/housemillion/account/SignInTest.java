/*
 * Drives the log-in and register screen against the server's state. Each test launches the app,
 * takes the LoginRegisterActivity it opens, fills fields by id and taps buttons. It then checks
 * the toast, whether the screen finished, and what the server recorded. getCode asks for an SMS
 * code and reads it back from the server's state, so registering, SMS log-in and resetting a
 * password all need the code request to succeed first. assertLoggedIn passes only when the app's
 * stored uid equals the server's uid for that phone.
 */
package com.cyverio.housemillion.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyverio.housemillion.R;
import com.cyverio.housemillion.database.AppConfigManager;
import com.cyverio.housemillion.mvp.view.activity.ForgetPasswordActivity;
import com.cyverio.housemillion.mvp.view.activity.LoginRegisterActivity;
import com.cyverio.housemillion.mvp.view.activity.MainActivity;
import com.cyverio.housemillion.mvp.view.activity.WebViewActivity;

import org.junit.Test;

/** Sign-up, the two ways to log in, the forgotten password and the agreement link of the log-in screen. */
public class SignInTest extends AccountTest {

    /**
     * A phone other than the inherited PHONE, so registering starts with no user for it on the
     * server; registerChecksItsFields relies on that when it asserts at the end that no user
     * exists.
     */
    private static final String NEW_PHONE = "13700137000";

    /**
     * Launches the app and returns the log-in screen it opens first.
     */
    private static LoginRegisterActivity start() {
        launch();
        return next(LoginRegisterActivity.class);
    }

    /** Asks for a code for the phone in the field and returns the code the stand-in sent. */
    private static String getCode(android.app.Activity screen, String phone) {
        type(screen, R.id.et_Phone, phone);
        tap(screen, R.id.btn_GetVerifyCode);
        // The toast and the button turning into a 60s countdown show the request was accepted; the
        // code is then read from the server's state for that phone, not from the screen.
        awaitToast("验证码发送成功，请注意查收您的短信息");
        assertEquals("60s", text(screen, R.id.btn_GetVerifyCode));
        return server.state().smsCode(phone);
    }

    private static void assertLoggedIn(LoginRegisterActivity login, String phone) {
        // Waiting for the log-in screen to finish comes first, so next picks up the MainActivity
        // started after it.
        await("the home screen", login::isFinishing);
        next(MainActivity.class);
        // The uid in the app config must match the server's uid for the phone, which shows the
        // log-in response was stored and not just that the home screen opened.
        assertEquals(server.state().user(phone).getString("uid"), AppConfigManager.getInitedAppConfig().getUid());
    }

    @Test
    public void register() {
        LoginRegisterActivity screen = start();
        type(screen, R.id.et_VerifyCode, getCode(screen, NEW_PHONE));
        type(screen, R.id.et_Password, "abc123");
        type(screen, R.id.et_RePassword, "abc123");
        // The agreement box must be ticked to register; registerChecksItsFields taps it a second
        // time to untick it and get the agreement message.
        tap(screen, R.id.mCheckBox);
        tap(screen, R.id.btn_LoginRegister);
        awaitToast("注册成功");
        assertLoggedIn(screen, NEW_PHONE);
        // A newly registered user holds 500.00 coins on the server.
        assertEquals("500.00", server.state().user(NEW_PHONE).getString("gcoinc"));
    }

    @Test
    public void registerChecksItsFields() {
        LoginRegisterActivity screen = start();
        String code = getCode(screen, NEW_PHONE);
        type(screen, R.id.et_VerifyCode, code);
        type(screen, R.id.et_Password, "abc123");
        type(screen, R.id.et_RePassword, "abc124");
        tap(screen, R.id.mCheckBox);
        tap(screen, R.id.btn_LoginRegister);
        awaitToast("两次密码输入不一致");
        type(screen, R.id.et_RePassword, "abc123");
        // Picks a code that always differs from the real one: if the real code is 000000 it types
        // 000001, otherwise 000000.
        type(screen, R.id.et_VerifyCode, code.equals("000000") ? "000001" : "000000");
        tap(screen, R.id.btn_LoginRegister);
        awaitToast("验证码错误");
        // Ten digits, one short of NEW_PHONE, to get the phone-format message.
        type(screen, R.id.et_Phone, "1370013700");
        tap(screen, R.id.btn_LoginRegister);
        awaitToast("手机号码格式错误");
        type(screen, R.id.et_Phone, NEW_PHONE);
        type(screen, R.id.et_VerifyCode, code);
        // A second tap unticks the box, so the agreement check is the only one still failing.
        tap(screen, R.id.mCheckBox);
        tap(screen, R.id.btn_LoginRegister);
        awaitToast("您需要同意示例商城用户协议");
        assertFalse(screen.isFinishing());
        // After the four rejected attempts, no user exists for NEW_PHONE.
        assertEquals(null, server.state().user(NEW_PHONE));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginRegisterActivity screen = start();
        // btn_Login switches the screen from registering to logging in; the other log-in tests tap
        // it first as well.
        tap(screen, R.id.btn_Login);
        type(screen, R.id.et_Phone, PHONE);
        type(screen, R.id.et_Password, "654321");
        tap(screen, R.id.btn_LoginRegister);
        awaitToast("密码错误");
        assertFalse(screen.isFinishing());
        type(screen, R.id.et_Password, PASSWORD);
        tap(screen, R.id.btn_LoginRegister);
        awaitToast("登录成功");
        assertLoggedIn(screen, PHONE);
    }

    @Test
    public void logInWithSmsCode() {
        LoginRegisterActivity screen = start();
        tap(screen, R.id.btn_Login);
        // btn_LoginType switches to SMS log-in, and its text then offers password log-in as the
        // way back.
        tap(screen, R.id.btn_LoginType);
        assertEquals("密码登录", text(screen, R.id.btn_LoginType));
        type(screen, R.id.et_VerifyCode, getCode(screen, PHONE));
        tap(screen, R.id.btn_LoginRegister);
        awaitToast("登录成功");
        assertLoggedIn(screen, PHONE);
    }

    @Test
    public void forgotPassword() {
        LoginRegisterActivity login = start();
        tap(login, R.id.btn_Login);
        tap(login, R.id.btn_ForgetPassword);
        ForgetPasswordActivity screen = next(ForgetPasswordActivity.class);
        type(screen, R.id.et_VerifyCode, getCode(screen, PHONE));
        type(screen, R.id.et_Password, "new888");
        type(screen, R.id.et_RePassword, "new888");
        tap(screen, R.id.btn_Confirm);
        awaitToast("密码设置成功，请使用新密码登录");
        // The reset screen finishes itself, so the typing that follows goes into the log-in
        // screen, which is still in log-in mode.
        assertTrue(screen.isFinishing());
        type(login, R.id.et_Phone, PHONE);
        type(login, R.id.et_Password, "new888");
        tap(login, R.id.btn_LoginRegister);
        assertLoggedIn(login, PHONE);
    }

    @Test
    public void agreementOpensItsPage() {
        LoginRegisterActivity screen = start();
        tap(screen, R.id.btn_Agreement);
        WebViewActivity page = awaitNext(WebViewActivity.class);
        assertEquals("用户协议和隐私政策", page.getIntent().getStringExtra("title"));
        // The page must get the agreement title and the server's base URL followed by
        // page/single/103.
        assertEquals(server.baseUrl() + "page/single/103", page.getIntent().getStringExtra("url"));
    }
}
