package com.cyverio.housemillion.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.cyverio.housemillion.AppTest;
import com.cyverio.housemillion.R;

import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/** Helpers for the coin-exchange tests: the second seed user's steps, lists, pop-ups and the dialer. */
abstract class ForumBase extends AppTest {
    /** The stand-in's other seed user (李晓红), who owns posts T1001 and T1002; PHONE (张小明) owns T1003. */
    static final String LI = "13900139000";

    static String uid(String phone) {
        return server.state().user(phone).getString("uid");
    }

    /** Calls the stand-in as the given user: the other side's steps (key, value, ...). */
    static Object as(String phone, String method, Object... kv) {
        JSONObject p = new JSONObject();
        p.put("uid", uid(phone));
        for (int i = 0; i < kv.length; i += 2) p.put((String) kv[i], String.valueOf(kv[i + 1]));
        return server.state().call(method, p);
    }

    /** The buyer books coins of a post; returns the trade's number. */
    static String book(String buyer, String post, int coins) {
        as(buyer, "ExchangeGcoin.Appointment", "no", post, "gcoinc", coins);
        return ((JSONObject) ((List<?>) as(buyer, "ExchangeGcoin.BuyerTradeList")).get(0)).getString("no");
    }

    /** The trade as the stand-in holds it, seen by its buyer. */
    static JSONObject trade(String buyer, String no) {
        for (Object o : (List<?>) as(buyer, "ExchangeGcoin.BuyerTradeList", "page_size", 100)) {
            if (((JSONObject) o).getString("no").equals(no)) return (JSONObject) o;
        }
        throw new AssertionError("no trade " + no);
    }

    /** The lists of the screen's pager, once both pages are made. */
    static RecyclerView[] pages(FragmentActivity a) {
        pass(150);
        List<Fragment> f = new ArrayList<>();
        for (Fragment p : a.getSupportFragmentManager().getFragments()) if (p.getClass().getName().contains("housemillion")) f.add(p);
        await("the pages", () -> f.size() == 2 && f.get(0).getView() != null && f.get(1).getView() != null);
        return new RecyclerView[]{list(f.get(0).getView()), list(f.get(1).getView())};
    }

    static RecyclerView list(View root) {
        return root.findViewById(R.id.mRecyclerView);
    }

    /** The number of data rows the list holds (once laid out). */
    static int count(RecyclerView list) {
        pass(20);
        int n = 0;
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) if (list.getAdapter().getItemViewType(p) == 0) n++;
        return n;
    }

    /** Scrolls the list to its p-th row and returns the row. */
    static View rowAt(RecyclerView list, int p) {
        list.scrollToPosition(p);
        pass(20);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(p);
        assertNotNull("row " + p + " is not shown", holder);
        return holder.itemView;
    }

    /** Waits until the list holds the given number of rows and returns the texts each shows. */
    static List<List<String>> awaitRows(RecyclerView list, int n) {
        await(n + " rows", () -> count(list) == n);
        List<List<String>> out = new ArrayList<>();
        for (int p = 0; p < n; p++) out.add(texts(rowAt(list, p)));
        return out;
    }

    /** The row showing the text. */
    static View row(RecyclerView list, String text) {
        for (int p = 0; p < count(list); p++) if (texts(rowAt(list, p)).contains(text)) return rowAt(list, p);
        throw new AssertionError("no row with " + text);
    }

    /** Taps the shown view under root that shows the text. */
    static void tapText(View root, String text) {
        View v = find(root, text);
        assertNotNull("nothing shows " + text, v);
        tap(v);
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The window shown last (a pop-up menu). */
    static View lastWindow() {
        ArrayList<View> views = WindowManagerGlobal.getInstance().getWindowViews();
        return views.get(views.size() - 1);
    }

    /**
     * Confirms the contact dialog shown last; when the app asks for the phone permission, the user
     * grants it. Returns the number the dialer opens with.
     */
    static String dial(Activity host) {
        tap(latestDialog().findViewById(R.id.btn_Confirm));
        ShadowActivity.PermissionsRequest asked = shadowOf(host).getLastRequestedPermission();
        if (asked != null) {
            assertEquals(Manifest.permission.CALL_PHONE, asked.requestedPermissions[0]);
            shadowOf((Application) app()).grantPermissions(Manifest.permission.CALL_PHONE);
            host.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
            idle();
        }
        Intent dial = shadowOf((Application) app()).getNextStartedActivity();
        assertNotNull("the dialer did not open", dial);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertTrue(dial.getData().toString().startsWith("tel:"));
        return dial.getData().getSchemeSpecificPart();
    }
}
