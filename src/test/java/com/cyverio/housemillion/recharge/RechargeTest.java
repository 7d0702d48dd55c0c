/*
 * Drives the app's recharge screen, its records list and the capital-detail tabs under
 * Robolectric, seeding the backend through server.state().call with the same method names the app
 * uses, then comparing what the screens show with what the backend holds. Every test logs in and
 * reaches its screen from the mine tab through fromMine, or through mine and open; opened waits
 * for the app to start an activity and then takes it with next. args adds the logged-in user's uid
 * to each backend call, and records reads the recharge log straight from the backend, so
 * assertions check both the screen and the stored data. rows, bottom and tab find list rows,
 * scrolling through load-more pages where a row count is expected.
 */
package com.cyverio.housemillion.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyverio.housemillion.AppTest;
import com.cyverio.housemillion.R;
import com.cyverio.housemillion.mvp.view.activity.CapitalDetailActivity;
import com.cyverio.housemillion.mvp.view.activity.MainActivity;
import com.cyverio.housemillion.mvp.view.activity.OrderDetailActivity_Capital;
import com.cyverio.housemillion.mvp.view.activity.OrderDetailActivity_Recharge;
import com.cyverio.housemillion.mvp.view.activity.PayActivity;
import com.cyverio.housemillion.mvp.view.activity.RechargeActivity;
import com.cyverio.housemillion.mvp.view.activity.RechargeRecordsActivity;
import com.cyverio.housemillion.mvp.view.fragment.CapitalDetailFragment;
import com.cyverio.housemillion.mvp.view.fragment.MineFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Recharge, its records and the income and expense statement, each reached from the mine tab
 * after logging in, against the backend stand-in and the payment stand-ins.
 */
public class RechargeTest extends AppTest {

    @Test
    public void recharge() {
        RechargeActivity recharge = fromMine(R.id.btn_Recharge, RechargeActivity.class);
        WebView page = recharge.findViewById(R.id.mWebview);
        // The WebView loads asynchronously, so the test waits for any URL before checking its
        // suffix.
        await("recharge page", () -> shadowOf(page).getLastLoadedUrl() != null);
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/single/105"));
        // The quota shown must equal the user's ungcoinx field as the backend holds it.
        assertEquals(server.state().user(PHONE).getString("ungcoinx"), text(recharge, R.id.mQuota));

        type(recharge, R.id.et_Account, "50");
        ((Spinner) recharge.findViewById(R.id.spinner1)).setSelection(1);
        tap(recharge, R.id.mSwitchbutton);
        tap(recharge, R.id.btn_Recharge);
        // Submitting stores a recharge record and starts the payment screen; the newest record, at
        // index 0 of records(), carries the number passed as out_trade_no.
        PayActivity pay = opened(PayActivity.class);
        assertEquals("50", text(pay, R.id.mMoney));
        JSONObject record = records().get(0);
        assertEquals(record.getString("no"), pay.getIntent().getStringExtra("out_trade_no"));
        assertEquals("专柜币充值", record.getString("gdata"));
        // The typed "50" is stored with two decimals.
        assertEquals("50.00", record.getString("money"));

        tap(pay, R.id.btn_Pay);
        // The payment fails here, so the screen must stay open, the record keeps the title "待支付"
        // and gcoint still reads 800.00.
        awaitToast("支付失败");
        assertFalse(pay.isFinishing());
        assertEquals("待支付", records().get(0).getString("title"));
        assertEquals("800.00", server.state().user(PHONE).getString("gcoint"));
    }

    /** The screen asks for an amount itself; a zero goes out and comes back refused. */
    @Test
    public void rechargeAmountMustBeGiven() {
        RechargeActivity recharge = fromMine(R.id.btn_Recharge, RechargeActivity.class);
        tap(recharge, R.id.btn_Recharge);
        // The empty amount is refused on the device, so the toast is already there and no await is
        // needed.
        assertEquals("请输入充值数额", ShadowToast.getTextOfLatestToast());
        type(recharge, R.id.et_Account, "0");
        tap(recharge, R.id.btn_Recharge);
        // "0" passes the local check and goes to the backend, whose refusal arrives later, hence
        // awaitToast.
        awaitToast("请输入正确的充值数额");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // No screen was started and the backend's recharge log returns null, so nothing was
        // stored.
        assertNull(records());
    }

    @Test
    public void rechargeRecords() {
        // Eleven records with amounts 1 to 11, one more than a first page of 10, so showing the
        // last one needs a load-more.
        for (int i = 1; i <= 11; i++) {
            server.state().call("Member.Recharge.Android", args("money", i + "", "type", "gcoinc"));
        }
        RechargeActivity recharge = fromMine(R.id.btn_Recharge, RechargeActivity.class);
        // The action bar's right container holds only the "记录" entry that opens the records.
        assertEquals(List.of("记录"), texts(recharge.findViewById(R.id.commonui_actionbar_right_container)));
        tap(recharge, R.id.commonui_actionbar_right_container);
        RechargeRecordsActivity records = opened(RechargeRecordsActivity.class);
        RecyclerView list = records.findViewById(R.id.mRecyclerView);
        await("first page", () -> rows(list).size() > 1);
        // The newest record, amount 11, is listed first.
        assertEquals("11.00", text(rows(list).get(0), R.id.mNum));
        // bottom waits until both pages, 11 rows, are loaded; the last row is the oldest, amount
        // 1, of type gcoinc.
        View last = bottom(list, 11);
        assertEquals("1.00", text(last, R.id.mNum));
        assertEquals("畅选币充值", text(last, R.id.mTitle));

        tap(last);
        OrderDetailActivity_Recharge detail = opened(OrderDetailActivity_Recharge.class);
        // records() lists newest first, so index 10 is the oldest of the eleven, the one tapped.
        JSONObject oldest = records().get(10);
        assertEquals("订单号：" + oldest.getString("no"), text(detail, R.id.mOrderNumber));
        assertEquals("1.00", text(detail, R.id.mPayMoney));
        assertEquals("待支付", text(detail, R.id.mRechargeStatus));
        assertEquals(PHONE, text(detail, R.id.mRechargeAccount));
    }

    @Test
    public void incomeAndExpense() {
        String first = null;
        // chk "1" adds the address as the default; order submission below needs an address id.
        server.state().call("Member.Address.Add", args("name", "张小明", "phone", PHONE, "prov", "浙江省", "city", "杭州市",
                "area", "西湖区", "addr", "文三路1号", "chk", "1"));
        String address = ((JSONObject) ((List<?>) server.state().call("Member.Address.List", args())).get(0)).getString("id");
        for (int i = 0; i < 11; i++) {
            // Each pass puts one item 1003, paid with cxpay, in the cart and submits it, giving
            // eleven expense entries.
            String cart = ((JSONObject) server.state().call("ShoppingCar.Add", args("gno", "1003", "pytype", "cxpay", "num", "1"))).getString("cartid");
            JSONObject order = (JSONObject) server.state().call("Order.Confirm.Submit", args("cartid", cart, "lgsid", address, "msg", ""));
            if (first == null) first = order.getString("no");
        }
        // Cancelling the first order adds one refund, the only income entry, so "全部" holds 12
        // entries.
        server.state().call("Order.Manage.Cancel", args("no", first));

        CapitalDetailActivity capital = fromMine(R.id.mLayout_CapitalDetail, CapitalDetailActivity.class);
        // Gives the pager time to create its fragments before tab looks them up.
        pass(100);
        assertEquals(List.of("全部", "收入", "支出"), texts(capital.findViewById(R.id.mPagerTab)));
        RecyclerView all = tab(capital, 0), income = tab(capital, 1), expense = tab(capital, 2);
        await("the three tabs", () -> rows(all).size() > 1 && rows(income).size() == 1 && rows(expense).size() > 1);
        assertEquals("订单退款", text(rows(all).get(0), R.id.mTitle));
        // All twelve entries loaded; the oldest, at the bottom, is an exchange entry.
        assertEquals("商品兑换", text(bottom(all, 12), R.id.mTitle));
        // Eleven expense entries, each an order of 35.00.
        assertEquals("-35.00", text(bottom(expense, 11), R.id.mNum));

        // The tab strip's first child holds the tab views; child 1 is the income tab.
        tap(((ViewGroup) ((ViewGroup) capital.findViewById(R.id.mPagerTab)).getChildAt(0)).getChildAt(1));
        pass(1000);
        assertEquals(1, ((ViewPager) capital.findViewById(R.id.mViewPager)).getCurrentItem());
        View refund = rows(income).get(0);
        assertEquals("+35.00", text(refund, R.id.mNum));
        tap(refund);
        OrderDetailActivity_Capital detail = opened(OrderDetailActivity_Capital.class);
        assertEquals("订单退款", text(detail, R.id.mProductName));
        assertEquals("畅选币", text(detail, R.id.mPayType));
        // The refund detail shows the number of the cancelled order.
        assertEquals(first, text(detail, R.id.mPayNumber));
    }

    /** Lists with nothing in them say so instead of loading on. */
    @Test
    public void emptyListsSayNoData() {
        // One mine view is kept so both screens are opened from the same tab.
        View mine = mine();
        RechargeActivity recharge = open(mine, R.id.btn_Recharge, RechargeActivity.class);
        tap(recharge, R.id.commonui_actionbar_right_container);
        RechargeRecordsActivity records = opened(RechargeRecordsActivity.class);
        // An empty list shows only the "暂无数据" view and no data rows.
        await("no records", () -> texts(records.findViewById(R.id.mRecyclerView)).equals(List.of("暂无数据")));
        records.onBackPressed();
        // open asserts that the entry is shown, so both screens are closed before the capital
        // entry is tapped.
        recharge.onBackPressed();

        CapitalDetailActivity capital = open(mine, R.id.mLayout_CapitalDetail, CapitalDetailActivity.class);
        pass(100);
        for (int i = 0; i < 3; i++) {
            RecyclerView tab = tab(capital, i);
            await("no entries", () -> texts(tab).equals(List.of("暂无数据")));
        }
    }

    /** A pull on the records loads the first page again: new records on top, no rows twice. */
    @Test
    public void recordsRefreshStartsOver() throws Exception {
        for (int i = 1; i <= 11; i++) {
            server.state().call("Member.Recharge.Android", args("money", i + "", "type", "gcoinc"));
        }
        RechargeActivity recharge = fromMine(R.id.btn_Recharge, RechargeActivity.class);
        tap(recharge, R.id.commonui_actionbar_right_container);
        RechargeRecordsActivity records = opened(RechargeRecordsActivity.class);
        RecyclerView list = records.findViewById(R.id.mRecyclerView);
        await("first page", () -> rows(list).size() > 1);
        // A twelfth record of type gcoint, titled "专柜币充值" unlike the eleven seeded ones, so its
        // arrival at the top marks the refresh.
        server.state().call("Member.Recharge.Android", args("money", "12", "type", "gcoint"));
        pull(records.findViewById(R.id.mSwipeContainer));
        await("refreshed", () -> {
            // The top row is laid out only when scrolled into view, so each poll scrolls back
            // first.
            list.scrollToPosition(0);
            return "专柜币充值".equals(text(rows(list).get(0), R.id.mTitle));
        });
        // After the refresh only the first page of 10 is held: earlier load-more rows are dropped
        // rather than kept beside the new page.
        assertEquals(10, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
    }

    // ---- helpers ----

    /** Pulls the list down: the refresh layout calls its listener. */
    private static void pull(SwipeRefreshLayout swipe) throws Exception {
        // SwipeRefreshLayout keeps its listener in the private field mListener; calling onRefresh
        // on it runs what a pull would, without the gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    /** Logs in, opens the mine tab and taps the entry there; returns the screen it opens. */
    private static <T extends Activity> T fromMine(int entry, Class<T> type) {
        return open(mine(), entry, type);
    }

    /** Logs in and opens the mine tab; returns its view. */
    private static View mine() {
        MainActivity main = logIn();
        tap(main, R.id.ll_mine);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof MineFragment) return f.getView();
        throw new AssertionError("no mine tab");
    }

    /**
     * Fails at once if the entry is hidden, e.g. while another screen is still open over the tab.
     */
    private static <T extends Activity> T open(View mine, int entry, Class<T> type) {
        assertTrue(mine.findViewById(entry).isShown());
        tap(mine.findViewById(entry));
        return opened(type);
    }

    /** Waits for the app to start a screen (after a reply from the stand-in), then opens it. */
    private static <T extends Activity> T opened(Class<T> type) {
        // peekNextStartedActivity leaves the intent in place, so next can still take it.
        await(type.getSimpleName(), () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return next(type);
    }

    /** The list of the capital tab at the given index (fragments 0, 1, -1). */
    private static RecyclerView tab(CapitalDetailActivity capital, int index) {
        for (Fragment f : capital.getSupportFragmentManager().getFragments()) {
            // Tabs are told apart by their "status" argument: index 0 maps to 0, 1 to 1 and 2 to
            // -1; with no match, e.g. before the pager made the fragment, an AssertionError
            // follows.
            if (f instanceof CapitalDetailFragment && f.getArguments().getInt("status") == new int[]{0, 1, -1}[index]) return f.getView().findViewById(R.id.mRecyclerView);
        }
        throw new AssertionError("no tab " + index);
    }

    /** The data rows that the list shows (rows holding a title). */
    private static List<View> rows(RecyclerView list) {
        List<View> out = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only children holding mTitle count, so the "暂无数据" view and any other row without it
            // are skipped.
            if (list.getChildAt(i).findViewById(R.id.mTitle) != null) out.add(list.getChildAt(i));
        }
        return out;
    }

    /** Scrolls to the end of the list until it holds n rows (load-more on the way); returns the last. */
    private static View bottom(RecyclerView list, int n) {
        await(n + " rows", () -> {
            // Scrolling to the last item on each poll brings up load-more; the wait ends only when
            // the adapter holds exactly n items.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == n;
        });
        // Scrolls and idles once more so the final row is laid out as a child before it is read.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
        List<View> rows = rows(list);
        return rows.get(rows.size() - 1);
    }

    @SuppressWarnings("unchecked")
    private static List<JSONObject> records() {
        // A page size of 20 covers the eleven seeded records in one call; tests read index 0 as
        // the newest.
        return (List<JSONObject>) server.state().call("Member.Recharge.Log", args("page_size", "20"));
    }

    /**
     * Takes keys and values in pairs; an odd count throws at kv[i + 1], and a given "uid" replaces
     * the one added first.
     */
    private static JSONObject args(String... kv) {
        JSONObject p = new JSONObject();
        p.put("uid", server.state().user(PHONE).getString("uid"));
        for (int i = 0; i < kv.length; i += 2) p.put(kv[i], kv[i + 1]);
        return p;
    }
}
