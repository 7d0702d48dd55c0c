package com.cyverio.housemillion.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.cyverio.housemillion.AppTest;
import com.cyverio.housemillion.R;
import com.cyverio.housemillion.mvp.view.activity.LoginRegisterActivity;
import com.cyverio.housemillion.mvp.view.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** What the account tests share. */
abstract class AccountTest extends AppTest {

    /** Waits for the app to start a screen (after a request), then opens it as next(type) does. */
    static <T extends Activity> T awaitNext(Class<T> type) {
        await("the screen " + type.getSimpleName(),
                () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return next(type);
    }

    /** Like next(type), but keeps the screen's controller, to come back to it later (see back). */
    static <T extends Activity> ActivityController<T> nextKept(Class<T> type) {
        idle();
        return Robolectric.buildActivity(type, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
    }

    /** Logs in as logIn() does and keeps the home screen's controller. */
    static ActivityController<MainActivity> logInKept() {
        launch();
        LoginRegisterActivity login = next(LoginRegisterActivity.class);
        tap(login, R.id.btn_Login);
        type(login, R.id.et_Phone, PHONE);
        type(login, R.id.et_Password, PASSWORD);
        tap(login, R.id.btn_LoginRegister);
        await("log-in", login::isFinishing);
        return nextKept(MainActivity.class);
    }

    /** The user comes back to a screen that another one covered: it pauses and resumes. */
    static <T extends Activity> T back(ActivityController<T> screen) {
        screen.pause().resume();
        idle();
        return screen.get();
    }

    /** The screen's first fragment of the type, null when there is none. */
    static <F extends Fragment> F fragment(FragmentActivity screen, Class<F> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    /** Puts one of a product (cxpay) into the seed user's cart on the stand-in; returns the cart line. */
    static String addToCart(String gno) {
        JSONObject format = ((JSONObject) server.state().call("Goods.Item.Detail", JSONObject.parseObject("{gno:'" + gno + "'}")))
                .getJSONArray("format").getJSONObject(0);
        return ((JSONObject) server.state().call("ShoppingCar.Add", JSONObject.parseObject("{uid:'" + server.state().user(PHONE)
                .getString("uid") + "',gno:'" + gno + "',fno:'" + format.getString("no") + "',pytype:'cxpay'}"))).getString("cartid");
    }

    /** The first text view under root that shows the text. */
    static TextView findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
