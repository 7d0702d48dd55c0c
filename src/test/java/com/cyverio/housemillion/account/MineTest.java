/*
 * Tests the mine tab of the main screen. It checks the profile values and avatar, and a pull to
 * refresh after the server gains one shipped order and one unshipped order. It also checks the
 * screen and extras that every entry and pop-up menu item starts, and that paged screens destroyed
 * at once fail nothing later. mine() is shared with the other account tests and waits until the
 * profile has loaded. order() places orders directly through the server's calls, not through the
 * app.
 */
package com.cyverio.housemillion.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.cyverio.housemillion.R;
import com.cyverio.housemillion.mvp.view.activity.AddressManageActivity;
import com.cyverio.housemillion.mvp.view.activity.AppointmentListActivity;
import com.cyverio.housemillion.mvp.view.activity.BindAreaActivity;
import com.cyverio.housemillion.mvp.view.activity.CapitalDetailActivity;
import com.cyverio.housemillion.mvp.view.activity.CustomerServiceActivity;
import com.cyverio.housemillion.mvp.view.activity.FoodQuotaActivity;
import com.cyverio.housemillion.mvp.view.activity.MainActivity;
import com.cyverio.housemillion.mvp.view.activity.MessageCenterActivity;
import com.cyverio.housemillion.mvp.view.activity.MyCollectionActivity;
import com.cyverio.housemillion.mvp.view.activity.MyOrderListActivity;
import com.cyverio.housemillion.mvp.view.activity.MyTransactionActivity;
import com.cyverio.housemillion.mvp.view.activity.PersonalInfoActivity;
import com.cyverio.housemillion.mvp.view.activity.RechargeActivity;
import com.cyverio.housemillion.mvp.view.activity.SettingActivity;
import com.cyverio.housemillion.mvp.view.activity.WebViewActivity;
import com.cyverio.housemillion.mvp.view.fragment.ForumFragment;
import com.cyverio.housemillion.mvp.view.fragment.MineFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.util.Arrays;

/** The mine tab: what it shows, pull to refresh, and where each of its entries leads. */
public class MineTest extends AccountTest {

    /** Taps the mine tab of the home screen and waits for the profile. */
    static MineFragment mine(MainActivity main) {
        // The name field fills only once the profile reply arrives, so a non-empty name marks the
        // tab as loaded.
        tap(main, R.id.ll_mine);
        MineFragment mine = (MineFragment) MainTabsTest.shown(main);
        await("the profile", () -> !text(mine.getView(), R.id.mName).isEmpty());
        return mine;
    }

    /** Places a paid order (coins, no freight) for the seed user on the stand-in; it waits to be sent. */
    private static String order() {
        // The seed user's uid on the server keys the address and the order.
        String uid = server.state().user(PHONE).getString("uid");
        String cart = addToCart("1002");
        // The new address's id becomes the order's lgsid.
        String address = ((JSONObject) server.state().call("Member.Address.Add", JSONObject.parseObject("{uid:'" + uid
                + "',name:'张小明',phone:'" + PHONE + "',prov:'广东省',city:'深圳市',area:'南山区',addr:'科技园1号',chk:'1'}"))).getString("id");
        // Submits the cart with that address and the pay password, and returns the order number
        // ("no").
        return ((JSONObject) server.state().call("Order.Confirm.Submit", JSONObject.parseObject("{uid:'" + uid
                + "',cartid:'" + cart + "',lgsid:'" + address + "',paypwd:'123456'}"))).getString("no");
    }

    @Test
    public void showsTheAccountAndRefreshesByPull() throws Exception {
        MineFragment mine = mine(logIn());
        View v = mine.getView();
        assertEquals("张小明", text(v, R.id.mName));
        // These are the seed user's balances before any order is placed.
        assertEquals("2000.00", text(v, R.id.mIntegral_ChangXuan));
        assertEquals("800.00", text(v, R.id.mIntegral_TeXuan));
        assertEquals("500.00", text(v, R.id.mIntegral_Cash));
        assertEquals(server.baseUrl() + "img/avatar.png", SettingsTest.picture(v.findViewById(R.id.mImage)));
        // With no order yet, the waiting-to-send badge stays hidden.
        assertFalse(v.findViewById(R.id.mNum_WaitDelivery).isShown());
        // The tab's first replies come in before the account changes, so that none arrives after the refresh's.
        Thread.sleep(1000);
        idle();

        // One order is shipped (waiting for pickup) and one is left unsent (waiting for delivery),
        // so each count should be 1.
        server.state().ship(order());
        order();
        SwipeRefreshLayout swipe = v.findViewById(R.id.mSwipeContainer);
        // setRefreshing does not notify the listener. The private mListener is read by reflection
        // and called, as a pull gesture would call it.
        swipe.setRefreshing(true);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        await("the refresh", () -> !swipe.isRefreshing());
        await("the counts", () -> v.findViewById(R.id.mNum_WaitPickup).isShown());
        // After the refresh each order state shows exactly one order.
        assertEquals("[1]", texts(v.findViewById(R.id.mNum_WaitDelivery)).toString());
        assertEquals("[1]", texts(v.findViewById(R.id.mNum_WaitPickup)).toString());
        // The coin-paid orders bring the first balance down from 2000.00.
        await("the spent balance", () -> !"2000.00".equals(text(v, R.id.mIntegral_ChangXuan)));
    }

    /**
     * Taps the entry, waits for a start, and removes that intent from the queue, so the next call
     * sees only its own.
     */
    private static Intent opened(View entry) {
        tap(entry);
        // peek leaves the intent queued until the get below.
        await("a screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void eachEntryOpensItsScreen() {
        MainActivity main = logIn();
        View v = mine(main).getView();
        // Each pair is a view id and the screen it must open. Both account entries lead to the
        // same screen.
        Object[][] entries = {
                {R.id.btn_LookAllOrder, MyOrderListActivity.class}, {R.id.mImage, PersonalInfoActivity.class},
                {R.id.btn_AddressManager, AddressManageActivity.class}, {R.id.mLayout_Setting, SettingActivity.class},
                {R.id.btn_Recharge, RechargeActivity.class}, {R.id.mLayout_Collection, MyCollectionActivity.class},
                {R.id.mLayout_CapitalDetail, CapitalDetailActivity.class}, {R.id.mLayout_Message, MessageCenterActivity.class},
                {R.id.mLayoutAccount1, FoodQuotaActivity.class}, {R.id.mLayoutAccount2, FoodQuotaActivity.class},
                {R.id.mLayout_Location, BindAreaActivity.class}, {R.id.mLayout_IntegralIntroduce, WebViewActivity.class}};
        for (Object[] e : entries) {
            assertEquals(((Class<?>) e[1]).getName(), opened(v.findViewById((Integer) e[0])).getComponent().getClassName());
        }
        int[] states = {R.id.mLayout_WaitPay, R.id.mLayout_WaitDelivery, R.id.mLayout_WaitPickup};
        for (int i = 0; i < states.length; i++) {
            Intent intent = opened(v.findViewById(states[i]));
            assertEquals(MyOrderListActivity.class.getName(), intent.getComponent().getClassName());
            // The three order-state entries pass status 1, 2 and 3 in order. A missing extra would
            // read as the default 0.
            assertEquals(i + 1, intent.getIntExtra("status", 0));
        }
        Intent service = opened(v.findViewById(R.id.mLayout_CustomerService));
        assertEquals(CustomerServiceActivity.class.getName(), service.getComponent().getClassName());
        // The service address is built from the server base and the user's uid.
        assertEquals(server.baseUrl() + "page/online?uid=" + server.state().user(PHONE).getString("uid"), service.getStringExtra("url"));

        // The pop-up menu: messages, appointments, trades (their results come back to the forum).
        int[] menu = {R.id.btn_Message, R.id.btn_AppointmentList, R.id.btn_MyTrade};
        Class<?>[] screens = {MessageCenterActivity.class, AppointmentListActivity.class, MyTransactionActivity.class};
        for (int i = 0; i < menu.length; i++) {
            // The menu is opened again on each pass, because choosing an item dismisses it.
            tap(v.findViewById(R.id.btn_More));
            PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(pop.isShowing());
            tap(pop.getContentView().findViewById(menu[i]));
            assertFalse(pop.isShowing());
            ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
            assertEquals(screens[i].getName(), started.intent.getComponent().getClassName());
            // Every menu item starts its screen for a result with request code 2.
            assertEquals(2, started.requestCode);
        }

        // "My posts" opens the forum on its own page.
        tap(v.findViewById(R.id.mLayout_TieZi));
        // Switching tabs takes a moment, so 200 ms pass before the forum is read.
        pass(200);
        ForumFragment forum = (ForumFragment) MainTabsTest.shown(main);
        assertTrue(main.findViewById(R.id.ll_forum).isSelected());
        // The posts entry lands on the forum's second page, index 1.
        assertEquals(1, ((ViewPager) forum.getView().findViewById(R.id.mViewPager)).getCurrentItem());
    }

    /** The screens that build their pages 100 ms after they open, and the forum tab, build none once they are gone. */
    @Test
    public void pagedScreensLeftAtOnceBuildNoPages() {
        // The kept controller lets main be destroyed at the end.
        ActivityController<MainActivity> main = logInKept();
        for (Class<? extends Activity> screen : Arrays.asList(MyOrderListActivity.class, CapitalDetailActivity.class,
                AppointmentListActivity.class, MyTransactionActivity.class)) {
            // Each screen is created and destroyed at once, and then 150 ms pass, beyond its 100
            // ms delay. The test passes if no delayed build throws.
            Robolectric.buildActivity(screen).setup().pause().stop().destroy();
            pass(150);
        }
        tap(main.get(), R.id.ll_forum);
        // The forum tab is opened, and then main is destroyed under it in the same way.
        main.pause().stop().destroy();
        pass(150);
    }
}
