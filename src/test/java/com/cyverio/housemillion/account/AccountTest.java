package com.cyverio.housemillion.account;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.cyverio.housemillion.AppTest;

import org.robolectric.android.controller.ActivityController;

/** What the account tests share. */
abstract class AccountTest extends AppTest {

    /** The user comes back to a screen that another one covered: it pauses and resumes. */
    static <T extends Activity> T back(ActivityController<T> screen) {
        screen.pause().resume();
        idle();
        return screen.get();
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
