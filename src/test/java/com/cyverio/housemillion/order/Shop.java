package com.cyverio.housemillion.order;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cyverio.housemillion.AppTest;
import com.cyverio.housemillion.R;
import com.cyverio.housemillion.mvp.view.activity.ConfirmOrderActivity;
import com.cyverio.housemillion.mvp.view.activity.MainActivity;
import com.cyverio.housemillion.mvp.view.activity.MyOrderListActivity;
import com.cyverio.housemillion.mvp.view.fragment.MyOrderFragment;
import com.cyverio.housemillion.mvp.view.fragment.ShoppingCarFragment;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

/**
 * What the cart, order and address tests share: the user's goods, addresses and orders put in the
 * stand-in as its own methods do, the way to the cart tab and the order list, rows of a list.
 */
abstract class Shop extends AppTest {

    /** The user the test runs as (the seed user unless the test registers another). */
    static String phone;

    @Before
    public void seedUser() {
        phone = PHONE;
        seen.clear();
        // A tall screen, so that a list shows all its rows at once.
        RuntimeEnvironment.setQualifiers("+h4000dp");
    }

    /** Screens handed out already: the lists of started screens keep them. */
    private static final Set<Intent> seen = Collections.newSetFromMap(new IdentityHashMap<>());

    private static boolean fresh(Intent intent, Class<?> type) {
        return intent != null && !seen.contains(intent) && type.getName().equals(intent.getComponent().getClassName());
    }

    /** Waits until the app starts a screen of the class (replies take real time), and opens it. */
    static <T extends Activity> T opened(Class<T> type) {
        await(type.getSimpleName(), () -> fresh(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity(), type));
        seen.add(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        return next(type);
    }

    /** The same for a screen started for a result. */
    static <T extends Activity> T openedForResult(Activity caller, Class<T> type) {
        await(type.getSimpleName(), () -> shadowOf(caller).peekNextStartedActivityForResult() != null
                && fresh(shadowOf(caller).peekNextStartedActivityForResult().intent, type));
        seen.add(shadowOf(caller).peekNextStartedActivityForResult().intent);
        return nextForResult(caller, type);
    }

    /** Whether no screen was started since the last one handed out. */
    static boolean nothingStarted() {
        idle();
        Intent last = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        return last == null || seen.contains(last);
    }

    static JSONObject user() {
        return server.state().user(phone);
    }

    static Object call(String method, Object... kv) {
        JSONObject o = new JSONObject();
        o.put("uid", user().getString("uid"));
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return server.state().call(method, o);
    }

    /** Puts a line (format number, e.g. 1001-1) in the user's cart; returns its cart id. */
    static String addToCart(String fno, int num, String pytype) {
        return ((JSONObject) call("ShoppingCar.Add", "gno", fno.substring(0, 4), "fno", fno, "num", num,
                "pytype", pytype, "isbuy", 0)).getString("cartid");
    }

    static JSONArray cart(String pytype) {
        Object list = call("ShoppingCar.List", "pytype", pytype);
        return list == null ? new JSONArray() : (JSONArray) com.alibaba.fastjson.JSON.toJSON(list);
    }

    /** Gives the user an address in 广东省 深圳市 南山区; returns its id. */
    static String addAddress(String name, boolean dflt) {
        return ((JSONObject) call("Member.Address.Add", "name", name, "phone", "13700001111", "prov", "广东省",
                "city", "深圳市", "area", "南山区", "addr", name + "路1号", "chk", dflt ? "1" : "0")).getString("id");
    }

    /** Orders the cart lines (comma-joined ids) to the address with the pay password; returns the order number. */
    static String order(String cartids, String addressId) {
        return ((JSONObject) call("Order.Confirm.Submit", "cartid", cartids, "lgsid", addressId, "paypwd", PASSWORD,
                "msg", "")).getString("no");
    }

    /** The user's order as the stand-in holds it. */
    static JSONObject order(String no) {
        return (JSONObject) com.alibaba.fastjson.JSON.toJSON(call("Order.Manage.Detail", "no", no));
    }

    /** Logs in and opens the cart tab. */
    static ShoppingCarFragment openCart() {
        MainActivity main = logIn(phone, PASSWORD);
        tap(main, R.id.ll_shoppingcar);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShoppingCarFragment) return (ShoppingCarFragment) f;
        }
        throw new AssertionError("no cart tab");
    }

    /** The cart's page of the tab at the index (0 cxpay, 1 txpay). */
    static View cartPage(ShoppingCarFragment cart, int index) {
        return cart.getChildFragmentManager().getFragments().get(index).getView();
    }

    /** From the cart's first tab, all lines checked, to the order confirmation with its prices. */
    static ConfirmOrderActivity settle() {
        View page = cartPage(openCart(), 0);
        awaitRows(page, 1);
        tap(page.findViewById(R.id.btn_AllCheck));
        tap(page.findViewById(R.id.mLayout_Exchange));
        ConfirmOrderActivity confirm = opened(ConfirmOrderActivity.class);
        await("order prices", () -> text(confirm, R.id.mTotalprice).startsWith("¥")
                || confirm.findViewById(R.id.layout_noaddress).getVisibility() == View.VISIBLE);
        return confirm;
    }

    /** Logs in and opens my orders from the mine tab, with its four pages loaded. */
    static MyOrderListActivity openOrders() {
        MainActivity main = logIn(phone, PASSWORD);
        tap(main, R.id.ll_mine);
        tap(main, R.id.btn_LookAllOrder);
        MyOrderListActivity orders = opened(MyOrderListActivity.class);
        pass(200);
        return orders;
    }

    /** The order list's page for a state (all, pay, send, sign). */
    static View orderPage(FragmentActivity orders, String state) {
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyOrderFragment && state.equals(f.getArguments().getString("status"))) return f.getView();
        }
        throw new AssertionError("no page " + state);
    }

    /** Waits until the list under the root shows n rows; returns them. */
    static List<View> awaitRows(View root, int n) {
        await(n + " rows", () -> rows(root).size() == n);
        return rows(root);
    }

    static List<View> awaitRows(Activity activity, int n) {
        return awaitRows(activity.getWindow().getDecorView(), n);
    }

    /** The data rows that the list (mRecyclerView) under the root shows. */
    static List<View> rows(View root) {
        pass(20);
        RecyclerView list = root.findViewById(R.id.mRecyclerView);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildViewHolder(list.getChildAt(i)).getItemViewType() == 0) out.add(list.getChildAt(i));
        }
        return out;
    }

    /** Taps the view under the root that shows exactly the text. */
    static void tapText(View root, String text) {
        View found = find(root, text);
        assertNotNull("no " + text + " in " + texts(root), found);
        tap(found);
    }

    static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Picks the item from the sheet that the field opens (once its choices have come). */
    static void pick(Activity activity, int field, String item) {
        await(item, () -> {
            tap(activity, field);
            if (find(latestDialog().getWindow().getDecorView(), item) != null) return true;
            latestDialog().dismiss();
            return false;
        });
        tapText(latestDialog().getWindow().getDecorView(), item);
    }

    /** Takes the region the picker offers first (北京市 北京市 东城区), once the region list is read. */
    static void pickRegion(Activity add) {
        await("regions", () -> {
            tap(add, R.id.mLocation);
            return latestDialog() != null && latestDialog().isShowing() && find(latestDialog().getWindow().getDecorView(), "确定") != null;
        });
        tapText(latestDialog().getWindow().getDecorView(), "确定");
    }

    /** Pulls the list down, as a user does to refresh it. */
    static void pull(SwipeRefreshLayout swipe) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    static boolean visible(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
