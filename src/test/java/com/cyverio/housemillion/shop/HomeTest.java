/*
 * Drives the home tab of a logged-in main screen: the header's menu, banners, headline marquee and
 * activity grid; the paged product list; the pop-up menu; search; menu and banner routing by type;
 * the exchange buttons; the city taken from the location or from the city list; and the estate
 * buttons' area dialog. The home helpers fill the shared list field and wait for both the products
 * and every header part before they return the header row. Every test therefore reads list only
 * after calling one of them. The city test replaces the location manager's single instance and
 * clears it again when it ends.
 */
package com.cyverio.housemillion.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cyverio.housemillion.R;
import com.cyverio.housemillion.mvp.view.activity.AppointmentListActivity;
import com.cyverio.housemillion.database.AppConfigManager;
import com.cyverio.housemillion.dialog.ChooseAreaDialog;
import com.cyverio.housemillion.mvp.view.activity.BranddiaplayActivity;
import com.cyverio.housemillion.mvp.view.activity.CarPositionActivity;
import com.cyverio.housemillion.mvp.view.activity.ChooseCityListActivity;
import com.cyverio.housemillion.mvp.view.activity.MainActivity;
import com.cyverio.housemillion.mvp.view.activity.MessageCenterActivity;
import com.cyverio.housemillion.mvp.view.activity.MyTransactionActivity;
import com.cyverio.housemillion.mvp.view.activity.ProductDetailActivity;
import com.cyverio.housemillion.mvp.view.activity.ProductKindListActivity;
import com.cyverio.housemillion.mvp.view.activity.ProductListActivity;
import com.cyverio.housemillion.mvp.view.activity.RechargeActivity;
import com.cyverio.housemillion.mvp.view.activity.WebViewActivity;
import com.cyverio.housemillion.mvp.view.fragment.HomepageFragment2;
import com.sunfusheng.marqueeview.MarqueeView;
import com.tencent.map.geolocation.TencentLocationManager;
import com.wx.wheelview.widget.WheelView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import cn.bingoogolapple.bgabanner.BGABanner;

/** The home tab (HomepageFragment2) against the stand-in's banners, menu, news, activities and goods. */
public class HomeTest extends ShopTest {

    /**
     * Assigned by home(MainActivity) and null until then.
     */
    private RecyclerView list;

    private View home() {
        return home(logIn());
    }

    private View home(MainActivity main) {
        // Row 0 of this list is the header; waiting for more than ten items first makes sure that
        // row is bound before its parts are checked.
        list = fragment(main, HomepageFragment2.class).getView().findViewById(R.id.mRecyclerView);
        await("products", () -> list.getAdapter().getItemCount() > 10);
        View header = row(list, 0);
        // The header's menu, banners, headlines and activities come in their own replies.
        await("the header", () -> ((RecyclerView) header.findViewById(R.id.mRecyclerView_Kind)).getAdapter().getItemCount() == 8
                && ((BGABanner) header.findViewById(R.id.mBanner)).getItemCount() == 3
                && ((BGABanner) header.findViewById(R.id.mBanner_Middle)).getItemCount() == 2
                && ((MarqueeView) header.findViewById(R.id.marqueeView)).getChildCount() == 3
                && ((RecyclerView) header.findViewById(R.id.mRecyclerView_Kind_Activity)).getAdapter().getItemCount() == 2);
        return header;
    }

    @Test
    public void homeTabShowsTheStandInsPageAndPagesItsProducts() {
        View header = home();
        assertEquals(3, ((BGABanner) header.findViewById(R.id.mBanner)).getItemCount());
        assertEquals(2, ((BGABanner) header.findViewById(R.id.mBanner_Middle)).getItemCount());
        List<String> top = texts(header);
        // The message is the list of header texts, so a failure shows what was actually found.
        assertTrue(top.toString(), top.containsAll(Arrays.asList("全部分类", "品牌馆", "商城首页", "商城年货节正式开启", "年货节", "家居焕新", "¥199.00")));
        List<String> products = rows(list);
        assertTrue(products.contains("辣条大礼包"));
        // Before any scrolling, the loading row text is still present and a second-page product is
        // not.
        assertTrue(products.contains("正在加载..."));
        assertTrue(!products.contains("牛肉干"));

        scrollToEnd(list);
        // Scrolling to the end fetches the next page, and once it has arrived the loading row text
        // is gone.
        await("the second page", () -> rows(list).contains("酸辣粉"));
        products = rows(list);
        assertTrue(products.containsAll(Arrays.asList("每日坚果礼盒", "辣条大礼包", "牛肉干")));
        assertTrue(!products.contains("正在加载..."));

        // The refresh layout is the list's parent; pulling it reloads page one, which drops the
        // second page's rows and brings back the loading row text.
        pull((SwipeRefreshLayout) list.getParent());
        await("the first page again", () -> !rows(list).contains("酸辣粉"));
        assertTrue(rows(list).contains("正在加载..."));
    }

    @Test
    public void homeTabOpensItsHeadlinesSearchPopUpMenuAndProducts() {
        View header = home();
        MarqueeView marquee = header.findViewById(R.id.marqueeView);
        // The headline currently shown opens a web page titled with that headline, loading the
        // server's news page.
        tap(marquee.getCurrentView());
        WebViewActivity news = next(WebViewActivity.class);
        assertEquals("商城年货节正式开启", text(news, R.id.commonui_actionbar_title));
        assertEquals(server.baseUrl() + "page/news/1", loadedUrl(news, R.id.webview));

        // Each pair holds a pop-up entry id and the screen it must start; the pop-up is reopened
        // every round because tapping an entry closes it.
        for (Object[] entry : new Object[][]{{R.id.btn_Message, MessageCenterActivity.class},
                {R.id.btn_AppointmentList, AppointmentListActivity.class}, {R.id.btn_MyTrade, MyTransactionActivity.class}}) {
            tap(header.findViewById(R.id.btn_More));
            // The pop-up is taken from the application's shadow as the one shown most recently.
            PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(pop.isShowing());
            tap(pop.getContentView().findViewById((Integer) entry[0]));
            assertTrue(!pop.isShowing());
            assertEquals(((Class<?>) entry[1]).getName(), started().getComponent().getClassName());
        }

        // Row 0 of the activity grid holds its own product list, and the root view of that list's
        // second child is the product with gno 1003.
        tap(row(row(list, 0).<RecyclerView>findViewById(R.id.mRecyclerView_Kind_Activity), 0)
                .<RecyclerView>findViewById(R.id.mRecyclerView).getChildAt(1).findViewById(R.id.mRootView));
        assertEquals("1003", started().getStringExtra("gno"));

        tap(row(list, "花生油"));
        ProductDetailActivity detail = next(ProductDetailActivity.class);
        await("the detail", () -> "花生油".equals(text(detail, R.id.mTitle)));

        // Searching from the header's box opens a product list whose only row holds exactly the
        // five texts checked below.
        search(row(list, 0).findViewById(R.id.et_Search), "坚果");
        ProductListActivity found = next(ProductListActivity.class);
        RecyclerView results = found.findViewById(R.id.mRecyclerView_Right);
        await("the results", () -> rows(results).contains("每日坚果礼盒"));
        assertEquals(Arrays.asList("每日坚果礼盒", "七种坚果果干，独立小包装", "89.00", "128.00", "兑换"), rows(results));
        // The soft keyboard's search key comes without a key event.
        row(list, 0).<EditText>findViewById(R.id.et_Search).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The editor action still carries the word typed above, so the started list must get it as
        // keyWord.
        expect(ProductListActivity.class, "keyWord", "坚果");
    }

    /** Menu entries and banners open the screen their type names, with the parameters their param gives. */
    @Test
    public void menuAndBannerTapsRouteByType() {
        View header = home();
        RecyclerView menu = header.findViewById(R.id.mRecyclerView_Kind);
        // Each entry lines up with the menu position of the same index and holds the expected
        // screen followed by name and value pairs; the null entry means that tap starts nothing
        // and instead shows the toast checked after the loop.
        Object[][] routes = {
                {ProductKindListActivity.class, "id", "1"}, {BranddiaplayActivity.class}, {ProductListActivity.class, "pytype", "cxpay"},
                {RechargeActivity.class}, {MainActivity.class, "index", 2}, {null}, {ProductDetailActivity.class, "gno", "1002"},
                {MainActivity.class}};
        for (int i = 0; i < routes.length; i++) {
            // Clearing the started screens each round stops a screen from an earlier entry from
            // satisfying the next expectation, which is what makes the null entry's check
            // meaningful.
            forgetStarted();
            tap(row(menu, i).findViewById(R.id.mRootView));
            expect(routes[i]);
        }
        assertEquals("生活服务", ShadowToast.getTextOfLatestToast());

        BGABanner top = header.findViewById(R.id.mBanner);
        // The three top banner positions lead in turn to a web page by number, a product list by
        // two ids, and a web page by url.
        tapBanner(top, 0);
        expect(WebViewActivity.class, "no", "1001", "requestNetwork", true, "title", "年货节坚果专题");
        tapBanner(top, 1);
        expect(ProductListActivity.class, "gidd", "1", "gid", "11");
        tapBanner(top, 2);
        expect(WebViewActivity.class, "url", server.baseUrl() + "page/news/1", "title", "商城公告");
        BGABanner middle = header.findViewById(R.id.mBanner_Middle);
        tapBanner(middle, 0);
        expect(RechargeActivity.class);
        tapBanner(middle, 1);
        expect(ProductDetailActivity.class, "gno", "1005");
    }

    /** The exchange button of a recommended product opens that product, the last one too. */
    @Test
    public void exchangeButtonOpensItsOwnProduct() {
        home();
        // The two buttons sit on different rows, the second on the last recommended product, and
        // each must start the detail for its own gno rather than for a neighbour's.
        tap(row(list, "猪肉脯").findViewById(R.id.btn_ExchangeIntegral));
        assertEquals("1003", started().getStringExtra("gno"));
        tap(row(list, "辣条大礼包").findViewById(R.id.btn_ExchangeIntegral));
        assertEquals("1010", started().getStringExtra("gno"));
    }

    /** The city comes from the location (once the asked permission is given) or from the city list. */
    @Test
    public void cityFromTheLocationOrThePickedCity() throws Exception {
        // The location service is one per process; this test's application gets its own.
        Field instance = TencentLocationManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        try {
            locateAndPick();
        } finally {
            // The instance is cleared again even when the test fails, so the next test's
            // application does not inherit this manager.
            instance.set(null, null);
        }
    }

    private void locateAndPick() throws Exception {
        // The permission starts out denied, so the city button keeps its default until the grant
        // further down.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.54);
        fix.setLongitude(113.93);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        Field geocoder = TencentLocationManager.class.getDeclaredField("geocoder");
        geocoder.setAccessible(true);
        Address address = new Address(Locale.CHINA);
        address.setAdminArea("广东省");
        address.setLocality("深圳市");
        address.setAddressLine(0, "广东省深圳市南山区");
        // The geocoder inside the freshly built manager answers with this one address, which
        // supplies the province and city checked later.
        shadowOf((Geocoder) geocoder.get(TencentLocationManager.getInstance(app()))).setFromLocation(Collections.singletonList(address));

        MainActivity main = logIn();
        View header = home(main);
        // While the permission is still denied, the button shows the default city after 6000 ms,
        // and exactly one permission has been requested.
        pass(6000);
        assertEquals("成都", text(header, R.id.btn_City));
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(Collections.singletonList(Manifest.permission.ACCESS_FINE_LOCATION), Arrays.asList(asked.requestedPermissions));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The grant happens first and the result is then delivered by hand with the request's own
        // code and permissions, so the activity finds the permission held when it reacts.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        await("the located city", () -> "深圳市".equals(text(header, R.id.btn_City)));
        // The located province and city are also written into the stored app config.
        assertEquals("广东省", AppConfigManager.getInitedAppConfig().getCurprovince());
        assertEquals("深圳市", AppConfigManager.getInitedAppConfig().getCurcity());

        tap(header.findViewById(R.id.btn_City));
        // The request intent is peeked before nextForResult takes the started activity, because
        // returnResult needs it to hand the choice back.
        Intent pick = shadowOf(main).peekNextStartedActivityForResult().intent;
        ChooseCityListActivity cities = nextForResult(main, ChooseCityListActivity.class);
        ListView names = cities.findViewById(R.id.mListView);
        // Every position is scanned, and clicking the matching name must finish the list screen.
        for (int i = 0; i < names.getCount(); i++) {
            if ("杭州市".equals(names.getItemAtPosition(i))) names.performItemClick(null, i, i);
        }
        assertTrue(cities.isFinishing());
        // The list's result is returned to the main screen together with the original request,
        // after which the city button shows the picked city.
        returnResult(main, cities, pick);
        assertEquals("杭州市", text(header, R.id.btn_City));
    }

    /** Each estate button asks for the estates; the area chosen in the dialog opens its parking screen. */
    @Test
    public void estateButtonsOpenTheChosenEstatesParking() {
        View header = home();
        int[] buttons = {R.id.btn_SellHouse_Online, R.id.btn_ContactSeller, R.id.btn_CarArea, R.id.btn_AppointmentHouse};
        // Round i taps button i; rounds 1 to 3 change the right wheel, the city or the left wheel
        // before confirming, and chosen[i] holds the title and eno expected after that change.
        String[][] chosen = {{"海景花园", "E1001"}, {"科技园小区", "E1002"}, {"珠江新城小区", "E2001"}, {"香蜜湖花园", "E1003"}};
        for (int i = 0; i < 4; i++) {
            // The dialog seen before the tap is kept so the wait passes only on a new
            // ChooseAreaDialog, not on one left over from the previous round.
            Dialog before = latestDialog();
            tap(header.findViewById(buttons[i]));
            await("the area dialog", () -> latestDialog() != before && latestDialog() instanceof ChooseAreaDialog);
            Dialog areas = latestDialog();
            RecyclerView cities = areas.findViewById(R.id.mRecyclerView);
            assertEquals(Arrays.asList("深圳市", "广州市"), rows(cities));
            if (i == 1) ((WheelView) areas.findViewById(R.id.mWheelView_Right)).setSelection(1);
            if (i == 2) tap(row(cities, "广州市"));
            if (i == 3) ((WheelView) areas.findViewById(R.id.mWheelView_Left)).setSelection(1);
            tap(areas.findViewById(R.id.btn_Confirm));
            assertTrue(!areas.isShowing());
            // Round 0 only checks that the dialog closes; its screen is checked below, after the
            // started list has been cleared.
            if (i > 0) expect(CarPositionActivity.class, "title", chosen[i][0], "eno", chosen[i][1]);
        }
        // Button 0 is repeated with the default choices so the parking screen really opens and its
        // title and floor texts can be read.
        forgetStarted();
        tap(header.findViewById(buttons[0]));
        await("the area dialog", () -> latestDialog() instanceof ChooseAreaDialog && latestDialog().isShowing());
        tap(latestDialog().findViewById(R.id.btn_Confirm));
        CarPositionActivity parking = next(CarPositionActivity.class);
        assertEquals("海景花园车位平面图", text(parking, R.id.commonui_actionbar_title));
        await("the floors", () -> texts(parking.getWindow().getDecorView()).contains("负二层"));
    }

}
