/*
 * Tests the parking section of the app: it opens the estate's parking screen from the home tab and
 * reads the floor and area space lists with paging and search. It also drives the picture browser
 * with synthetic touches, checks a space's detail with its calls, copying and viewing booking, and
 * follows booking a space through paying the deposit and signing the contract. Static helpers find
 * floors, rows and started screens, grant permissions, and talk to the test server directly.
 * bookings reads the server's private state by reflection. The tests depend on the server's seeded
 * data: the estate, floor, area and space numbers, and the prices.
 */
package com.cyverio.housemillion.parking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.cyverio.housemillion.AppTest;
import com.cyverio.housemillion.R;
import com.cyverio.housemillion.config.Constant;
import com.cyverio.housemillion.mvp.model.CarPositionModel_Info;
import com.cyverio.housemillion.mvp.view.activity.CarPositionActivity;
import com.cyverio.housemillion.mvp.view.activity.CarPositionDetailActivity;
import com.cyverio.housemillion.mvp.view.activity.ConfirmSignActivity;
import com.cyverio.housemillion.mvp.view.activity.ImageBrowserActivity;
import com.cyverio.housemillion.mvp.view.activity.MainActivity;
import com.cyverio.housemillion.mvp.view.activity.PayActivity;
import com.cyverio.housemillion.mvp.view.fragment.CarPositionFragment;
import com.cyverio.housemillion.zoomable.ZoomableDraweeView;
import com.wx.wheelview.widget.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/** Parking spaces of the user's estate: floors and areas, the picture browser, a space's detail, booking and signing. */
public class ParkingTest extends AppTest {

    /** From the home tab's parking button through the estate dialog (its first estate, 海景花园) to the parking screen. */
    static CarPositionActivity openParking() {
        // logIn comes from AppTest and returns the main screen.
        MainActivity main = logIn();
        // The home tab fills in after it loads, so the parking button can be missing at first.
        await("home", () -> main.findViewById(R.id.btn_CarArea) != null);
        tap(main.findViewById(R.id.btn_CarArea));
        // The wait ends only when the dialog shows its wheel. Confirming without moving the wheel
        // takes its first estate.
        await("estate dialog", () -> latestDialog() != null && latestDialog().isShowing() && latestDialog().findViewById(R.id.mWheelView_Left) != null);
        tap(latestDialog().findViewById(R.id.btn_Confirm));
        CarPositionActivity parking = next(CarPositionActivity.class);
        // The wait needs both floor pages and at least one space in the first floor's list, so
        // callers can read rows at once.
        await("floor tabs", () -> floors(parking).size() == 2 && rows(floors(parking).get(0)).size() > 0);
        return parking;
    }

    /**
     * Collects the floor pages in the fragment manager's order; the tests take index 0 as 负一层 and
     * index 1 as 负二层.
     */
    static List<CarPositionFragment> floors(CarPositionActivity parking) {
        List<CarPositionFragment> out = new ArrayList<>();
        for (Fragment f : parking.getSupportFragmentManager().getFragments()) {
            if (f instanceof CarPositionFragment) out.add((CarPositionFragment) f);
        }
        return out;
    }

    /**
     * The spaces list, which is separate from the area chips in mRecyclerView.
     */
    static RecyclerView list(Fragment floor) {
        return floor.getView().findViewById(R.id.mRecyclerView_List);
    }

    /** The space numbers the floor's list holds. */
    @SuppressWarnings("unchecked")
    static List<String> rows(Fragment floor) {
        // Reads the adapter's data and not its views, so spaces that are not laid out still count,
        // and any footer view does not.
        List<String> out = new ArrayList<>();
        for (CarPositionModel_Info info : ((BaseQuickAdapter<CarPositionModel_Info, ?>) list(floor).getAdapter()).getData()) {
            out.add(info.getNo());
        }
        return out;
    }

    /** Scrolls the list to its end, as a user does to load more. */
    static void scrollToEnd(Fragment floor) {
        RecyclerView list = list(floor);
        // The adapter count can include a load-more footer (the search check expects 10 + 1), so
        // the last position is scrolled into view; the short pass lets the load request start.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        pass(100);
    }

    static View row(RecyclerView list, int position) {
        // The position is scrolled into view first, because findViewHolderForAdapterPosition
        // returns null for positions that are not laid out.
        list.scrollToPosition(position);
        pass(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static CarPositionDetailActivity openDetail(CarPositionActivity parking, int position) {
        tap(row(list(floors(parking).get(0)), position).findViewById(R.id.btn_LookDetail));
        CarPositionDetailActivity detail = next(CarPositionDetailActivity.class);
        // The wait ends when the space number is filled, which shows that the detail reply has
        // arrived.
        await("detail", () -> !text(detail, R.id.mCarPositionNumber).isEmpty());
        return detail;
    }

    /** The user allows what the screen asked for. */
    static void allow(Activity activity) {
        // Uses the screen's most recent permission request: its permissions and its request code.
        String[] perms = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        int code = shadowOf(activity).getLastRequestedPermission().requestCode;
        // The permissions are granted at the application level too, so later permission checks
        // pass. The callback then reports every permission as granted, in the order requested.
        shadowOf(activity.getApplication()).grantPermissions(perms);
        int[] granted = new int[perms.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(code, perms, granted);
        // idle runs whatever the callback posts, such as the dialog that follows.
        idle();
    }

    /** Waits for the screen to start one of the given class for its result (other starts are passed over). */
    static ShadowActivity.IntentForResult awaitStarted(Activity caller, Class<?> type) {
        // A one-element array lets the lambda store the match, because a lambda cannot assign a
        // local variable.
        ShadowActivity.IntentForResult[] found = new ShadowActivity.IntentForResult[1];
        await(type.getSimpleName(), () -> {
            // getNextStartedActivityForResult removes each entry it returns, so starts of other
            // screens read here are dropped for good; the loop stops at the first match.
            for (ShadowActivity.IntentForResult i; found[0] == null && (i = shadowOf(caller).getNextStartedActivityForResult()) != null; ) {
                if (i.intent.getComponent() != null && i.intent.getComponent().getClassName().equals(type.getName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Depth-first search that returns the first TextView, in child order, whose text equals the
     * given text. It is needed here because this class extends AppTest and not Shop, whose find
     * does the same.
     */
    static View withText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    static Intent nextStarted() {
        idle();
        // getNextStartedActivity removes the intent it returns, so each call yields the next start
        // only once.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void touch(View view, int action, long down, long at, float x, float y) {
        // Builds a single-pointer event with its own down time and event time, so a sequence of
        // calls can make up one gesture; the event is recycled after dispatch.
        MotionEvent e = MotionEvent.obtain(down, at, action, x, y, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
    }

    /** Taps an item of a wheel. */
    static void pick(WheelView wheel, int position) {
        // Index 0 is the first choice. The booking test picks month 2 and day 4 and expects
        // "-3-5", so the position passed to the wheel is one more than the index.
        wheel.performItemClick(null, position + 1, 0);
    }

    static JSONObject detailIn(String id, String phone) {
        // Asks the server directly for a space's detail as the user with the given phone, whose
        // uid comes from the user record.
        return (JSONObject) server.state().call("Parking.PositionDetail", params("id", id, "uid", server.state().user(phone).get("uid")));
    }

    static JSONObject params(Object... kv) {
        JSONObject p = new JSONObject();
        // Pairs alternating key and value arguments; an odd count would throw on the last key.
        for (int i = 0; i < kv.length; i += 2) p.put((String) kv[i], kv[i + 1]);
        return p;
    }

    @Test
    public void parkingFloorsAreasAndSearch() {
        CarPositionActivity parking = openParking();
        List<String> shown = texts(parking.getWindow().getDecorView());
        // The texts cover the estate plan title, both floor tabs, both area chips and the list
        // heading for the selected floor and area.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("海景花园车位平面图", "负一层", "负二层", "A区", "B区", "负一层A区车位列表")));
        CarPositionFragment b1 = floors(parking).get(0);
        // The first page holds ten spaces, A-001 to A-010.
        assertEquals(Arrays.asList("A-001", "A-002", "A-003", "A-004", "A-005", "A-006", "A-007", "A-008", "A-009", "A-010"), rows(b1));
        BGABanner banner = b1.getView().findViewById(R.id.mBanner);
        assertEquals(2, banner.getItemCount());
        scrollToEnd(b1);
        // Scrolling to the end loads the second page, which adds A-011 and A-012 for twelve in
        // all.
        await("page 2", () -> rows(b1).size() == 12);
        assertEquals("A-012", rows(b1).get(11));

        // Search: 10 standard spaces in A区 fill the first page; the next page keeps the words.
        EditText search = b1.getView().findViewById(R.id.et_search);
        search.setText("标准");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search result is in place once A-003 is no longer listed.
        await("search", () -> !rows(b1).contains("A-003"));
        assertEquals(10, rows(b1).size());
        scrollToEnd(b1);
        // The wait ends once the count is no longer ten rows plus the footer, so the second page's
        // reply has arrived; the assertion after it shows that the reply added no spaces.
        await("search page 2", () -> list(b1).getAdapter().getItemCount() != 10 + 1);
        assertEquals(10, rows(b1).size());

        // Area B: its chip, its pictures, its spaces.
        RecyclerView chips = b1.getView().findViewById(R.id.mRecyclerView);
        // Position 1 of the chip list is area B; tapping it reloads both the spaces and the banner
        // pictures.
        tap(chips.findViewHolderForAdapterPosition(1).itemView);
        await("area B", () -> rows(b1).equals(Arrays.asList("B-001", "B-002")));
        assertTrue(texts(b1.getView()).contains("负一层B区车位列表"));
        assertEquals(1, banner.getItemCount());

        // The floor tab is found by its text, and tapping it moves the pager to page 1.
        tap(withText(parking.findViewById(R.id.mPagerTab), "负二层"));
        assertEquals(1, ((ViewPager) parking.findViewById(R.id.mViewPager)).getCurrentItem());
        CarPositionFragment b2 = floors(parking).get(1);
        await("second floor", () -> rows(b2).equals(Arrays.asList("C-001", "C-002")));
        assertTrue(texts(b2.getView()).contains("负二层C区车位列表"));
    }

    @Test
    public void pictureBrowserSwipesZoomsAndGoesBack() {
        CarPositionActivity parking = openParking();
        BGABanner banner = floors(parking).get(0).getView().findViewById(R.id.mBanner);
        // Tapping the banner's current picture opens the browser on that picture.
        tap(banner.getItemView(banner.getCurrentItem()));
        ImageBrowserActivity browser = next(ImageBrowserActivity.class);
        ViewPager pager = browser.findViewById(R.id.jvp_images);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        ZoomableDraweeView first = page(pager);
        // The page asks the stand-in for the picture's large (@2x) version.
        assertTrue(String.valueOf(first.getController()).contains("uri=" + server.baseUrl() + "img/park-e1001-a@2x.png,"));

        // A swipe from 80% to 20% of the pager width: six moves 10 ms apart at 0.7w, 0.6w, and so
        // on down to 0.2w, then the release at 70 ms. It is fast and long enough to go to the next
        // page.
        long t = SystemClock.uptimeMillis();
        int w = pager.getWidth();
        touch(pager, MotionEvent.ACTION_DOWN, t, t, w * 0.8f, 200);
        for (int i = 1; i <= 6; i++) touch(pager, MotionEvent.ACTION_MOVE, t, t + i * 10, w * (0.8f - i * 0.1f), 200);
        touch(pager, MotionEvent.ACTION_UP, t, t + 70, w * 0.2f, 200);
        pass(1000);
        assertEquals(1, pager.getCurrentItem());

        ZoomableDraweeView second = page(pager);
        t = SystemClock.uptimeMillis();
        // Two taps at the same spot, 150 ms apart, make a double tap, which zooms the picture to a
        // scale of 3.
        touch(second, MotionEvent.ACTION_DOWN, t, t, 100, 100);
        touch(second, MotionEvent.ACTION_UP, t, t + 50, 100, 100);
        touch(second, MotionEvent.ACTION_DOWN, t + 150, t + 150, 100, 100);
        touch(second, MotionEvent.ACTION_UP, t + 150, t + 200, 100, 100);
        pass(1000);
        assertEquals(3f, second.getZoomableController().getScaleFactor(), 0.01f);
        assertFalse(browser.isFinishing());

        t = SystemClock.uptimeMillis();
        // A single tap finishes the browser. The 1000 ms pass lets the wait for a possible second
        // tap run out.
        touch(second, MotionEvent.ACTION_DOWN, t, t, 100, 100);
        touch(second, MotionEvent.ACTION_UP, t, t + 50, 100, 100);
        pass(1000);
        assertTrue(browser.isFinishing());
    }

    static ZoomableDraweeView page(ViewPager pager) {
        // instantiateItem on a FragmentStatePagerAdapter returns the fragment already created for
        // that position, so this reads the page on screen.
        Fragment f = (Fragment) ((FragmentStatePagerAdapter) pager.getAdapter()).instantiateItem(pager, pager.getCurrentItem());
        return f.getView().findViewById(R.id.iv_pager);
    }

    @Test
    public void spaceDetailCallContactAndBook() {
        CarPositionActivity parking = openParking();
        CarPositionDetailActivity detail = openDetail(parking, 0);
        List<String> shown = texts(detail.getWindow().getDecorView());
        // Among the checked texts are the space number, its type, size, dimensions, headroom,
        // rent, payment terms, tenure, lease state, price and gift.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("负一层", "A-001", "标准车位", "12.5㎡", "2.5m×5.0m", "2.4m",
                "60元/月", "首付三成", "靠近电梯口", "70年", "可按揭", "未租赁", "120000元", "赠送：2000嬴政币")));
        RecyclerView fields = detail.findViewById(R.id.mRecyclerView);
        // The field list's texts alternate label and value.
        assertEquals(Arrays.asList("充电桩：", "可安装", "产权：", "独立产权"), texts(fields));
        assertEquals(2, ((BGABanner) detail.findViewById(R.id.mBanner)).getItemCount());

        // The service phone.
        tap(detail, R.id.btn_Phone);
        // The phone button first asks for a permission; only after allow does the confirm dialog
        // with the number appear.
        allow(detail);
        Dialog tip = latestDialog();
        assertEquals("400-800-6688", text(tip.getWindow().getDecorView(), R.id.mTitle));
        tap(tip.findViewById(R.id.btn_Confirm));
        // Confirming starts ACTION_DIAL with a tel: URI and does not place the call.
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-6688", dial.getDataString());

        // The adviser: a call, then the WeChat id.
        tap(detail, R.id.btn_ContactSeller);
        // The adviser sheet offers a call, whose tip shows the adviser's name and number, and
        // copying the WeChat id.
        tap(latestDialog().findViewById(R.id.btn_CallPhone));
        tip = latestDialog();
        assertEquals("王顾问\n\n13700137000", text(tip.getWindow().getDecorView(), R.id.mTitle));
        tap(tip.findViewById(R.id.btn_Confirm));
        assertEquals("tel:13700137000", nextStarted().getDataString());
        tap(detail, R.id.btn_ContactSeller);
        tap(latestDialog().findViewById(R.id.btn_CopyWechat));
        awaitToast("置业顾问微信已复制至粘贴板");
        // The copy puts the id on the system clipboard.
        assertEquals("wang_parking", ((ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());

        // A viewing next year on 3-5.
        tap(detail, R.id.btn_AppointmentLookCarPosition);
        Dialog book = latestDialog();
        ((EditText) book.findViewById(R.id.et_Name)).setText("张小明");
        ((EditText) book.findViewById(R.id.et_Phone)).setText("13800138000");
        ((EditText) book.findViewById(R.id.et_Remark)).setText("周末下午");
        // Wheel indexes 1, 2 and 4 pick next year, March and day 5.
        pick(book.findViewById(R.id.mYear), 1);
        pick(book.findViewById(R.id.mMonth), 2);
        pick(book.findViewById(R.id.mDay), 4);
        tap(book.findViewById(R.id.btn_Confirm));
        // The expected year comes from the device calendar, so the check holds in any year.
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        // The booking reaches the server before the app finishes with the reply; idle lets the app
        // settle before the detail is checked.
        await("viewing booked", () -> !bookings().isEmpty());
        idle();
        JSONObject b = bookings().get(0);
        // The server stores the date as year-month-day with no zero padding, for example "-3-5".
        assertEquals(Arrays.asList("张小明", "13800138000", "周末下午", year + "-3-5"),
                Arrays.asList(b.get("name"), b.get("phone"), b.get("cont"), b.get("times")));
        // The detail and its field list stay the same after a viewing is booked.
        assertEquals("A-001", text(detail, R.id.mCarPositionNumber));
        assertEquals(Arrays.asList("充电桩：", "可安装", "产权：", "独立产权"), texts(fields));

        // Booking the space: the summary, then the deposit for the new order.
        tap(detail, R.id.btn_AppointmentCarPosition);
        Dialog confirm = latestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("A-001"));
        tap(confirm.findViewById(R.id.btn_Confirm));
        // The deposit pay screen is started with request code 1. It receives payAction order_car,
        // the full price 120000 as allPrice and a new order number starting with P.
        ShadowActivity.IntentForResult pay = awaitStarted(detail, PayActivity.class);
        assertEquals(1, pay.requestCode);
        assertEquals("order_car", pay.intent.getStringExtra("payAction"));
        assertEquals("120000", pay.intent.getStringExtra("allPrice"));
        assertTrue(pay.intent.getStringExtra("out_trade_no").startsWith("P"));
        // The server now shows the space as booked, order_chk 1, to another seeded user.
        assertEquals(1, detailIn("1", "13900139000").getIntValue("order_chk"));
    }

    /** The viewing bookings the stand-in holds. */
    @SuppressWarnings("unchecked")
    static List<JSONObject> bookings() {
        // Reads the private community field of the server state, then its bookings list, by
        // reflection.
        try {
            Field community = server.state().getClass().getDeclaredField("community");
            community.setAccessible(true);
            Object c = community.get(server.state());
            Field bookings = c.getClass().getDeclaredField("bookings");
            bookings.setAccessible(true);
            // The copy is made while holding the state object's monitor, and callers get a list of
            // their own.
            synchronized (server.state()) {
                return new ArrayList<>((List<JSONObject>) bookings.get(c));
            }
        } catch (ReflectiveOperationException e) {
            // A missing or renamed field fails the test and does not return an empty list.
            throw new AssertionError(e);
        }
    }

    @Test
    public void signTheContract() throws Exception {
        // The first booking creates a deposit order, which the test leaves unpaid.
        CarPositionActivity parking = openParking();
        CarPositionDetailActivity detail = openDetail(parking, 0);
        tap(detail, R.id.btn_AppointmentCarPosition);
        tap(latestDialog().findViewById(R.id.btn_Confirm));
        awaitStarted(detail, PayActivity.class);
        // The deposit is left unpaid; booking again leads to signing that order (5012).
        tap(detail, R.id.btn_AppointmentCarPosition);
        tap(latestDialog().findViewById(R.id.btn_Confirm));
        // The signing screen is started with request code 2.
        ShadowActivity.IntentForResult signing = awaitStarted(detail, ConfirmSignActivity.class);
        assertEquals(2, signing.requestCode);
        // The test builds the signing screen from the captured intent so it can drive that screen
        // itself.
        ConfirmSignActivity sign = Robolectric.buildActivity(ConfirmSignActivity.class, signing.intent).setup().get();
        assertTrue(texts(sign.getWindow().getDecorView()).contains("确认签署电子合约"));
        // The web view loads the contract page for space 1.
        assertEquals(server.baseUrl() + "page/contract/1", shadowOf((android.webkit.WebView) sign.findViewById(R.id.mWebView)).getLastLoadedUrl());

        // Confirming before any signature only shows a toast.
        tap(sign, R.id.btn_Confirm);
        awaitToast("请先确认签名");

        // Tapping the image asks for a permission before the signature pad opens.
        tap(sign, R.id.mImage);
        allow(sign);
        Dialog pad = latestDialog();
        View view = pad.findViewById(R.id.mSignatureView);
        long t = SystemClock.uptimeMillis();
        // A stroke from (20, 20) to (120, 80); the point (70, 50) lies on it and is checked in the
        // saved picture.
        touch(view, MotionEvent.ACTION_DOWN, t, t, 20, 20);
        touch(view, MotionEvent.ACTION_MOVE, t, t + 20, 120, 80);
        touch(view, MotionEvent.ACTION_UP, t, t + 40, 120, 80);
        tap(pad.findViewById(R.id.btn_Confirm));
        File file = new File(Constant.VEDIO_PATH + "sign.jpg");
        assertTrue(file.exists());
        byte[] bytes = Files.readAllBytes(file.toPath());
        Bitmap saved = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // The low byte of the pixel, its blue channel, must be under 0x80, which a dark stroke
        // gives; the failure message shows the pixel in hex.
        assertTrue(Integer.toHexString(saved.getPixel(70, 50)), (saved.getPixel(70, 50) & 0xff) < 0x80);
        String shown = String.valueOf(((SimpleDraweeView) sign.findViewById(R.id.mImage)).getController());
        // The image view now shows the saved file.
        assertTrue(shown, shown.contains("sign.jpg"));

        tap(sign, R.id.btn_Confirm);
        pass(100);
        // Signing finishes the screen after the server accepts it, and the order moves to
        // order_chk 2.
        await("signed", sign::isFinishing);
        awaitToast("签订电子合约成功");
        assertEquals(2, detailIn("1", PHONE).getIntValue("order_chk"));
        // Returning the result to the detail removes the signature file.
        returnResult(detail, sign, signing.intent);
        assertFalse(file.exists());

        // The detail now holds the space signed: booking shows the contract, viewings are refused.
        tap(detail, R.id.btn_AppointmentCarPosition);
        // Booking a signed space opens the contract at once, and its bottom bar of sign controls
        // is hidden.
        ConfirmSignActivity contract = next(ConfirmSignActivity.class);
        assertEquals(View.GONE, contract.findViewById(R.id.mLayout_Bottom).getVisibility());
        tap(detail, R.id.btn_AppointmentLookCarPosition);
        awaitToast("车位已经被预约签订，不能预约看车位");
    }

    @Test
    public void bookingRulesByOrderState() {
        Object uid = server.state().user(PHONE).get("uid");
        // Another user books space 2 before the screen opens, so A-002 at row 1 shows order_chk 1.
        server.state().call("Parking.SubmitBookingCar", params("id", "2", "uid", server.state().user("13900139000").get("uid")));
        CarPositionActivity parking = openParking();

        // order_chk 1: A-002 is booked by someone else.
        CarPositionDetailActivity taken = openDetail(parking, 1);
        tap(taken, R.id.btn_AppointmentCarPosition);
        awaitToast("车位已经被他人预约签订，不能预订车位");
        tap(taken, R.id.btn_AppointmentLookCarPosition);
        awaitToast("车位已经被预约签订，不能预约看车位");

        // order_chk 0: a viewing cannot be set before today (January the 1st snaps back to today).
        CarPositionDetailActivity free = openDetail(parking, 0);
        tap(free, R.id.btn_AppointmentLookCarPosition);
        Dialog book = latestDialog();
        ((EditText) book.findViewById(R.id.et_Name)).setText("张小明");
        ((EditText) book.findViewById(R.id.et_Phone)).setText(PHONE);
        // Wheel index 0 for both month and day picks January 1 of this year, which is before today
        // unless today is January 1.
        pick(book.findViewById(R.id.mMonth), 0);
        pick(book.findViewById(R.id.mDay), 0);
        tap(book.findViewById(R.id.btn_Confirm));
        await("viewing booked", () -> !bookings().isEmpty());
        Calendar today = Calendar.getInstance();
        // The date is expected as today, with Calendar's zero-based month plus one and no zero
        // padding.
        assertEquals(today.get(Calendar.YEAR) + "-" + (today.get(Calendar.MONTH) + 1) + "-" + today.get(Calendar.DAY_OF_MONTH),
                bookings().get(0).get("times"));

        // 5013: the space got signed after its detail was shown: booking opens the signed contract, with no result.
        String no = ((JSONObject) server.state().call("Parking.SubmitBookingCar", params("id", "1", "uid", uid))).getString("no");
        // Space 1 is booked and signed for this user on the server after its detail was opened, so
        // the detail screen still holds the free state.
        server.state().call("Parking.SigningEleContract", params("no", no, "sign", server.baseUrl() + "img/sign.png", "uid", uid));
        tap(free, R.id.btn_AppointmentCarPosition);
        tap(latestDialog().findViewById(R.id.btn_Confirm));
        ShadowActivity.IntentForResult signed = awaitStarted(free, ConfirmSignActivity.class);
        // Request code -1 is the code a plain startActivity passes, so no result comes back.
        assertEquals(-1, signed.requestCode);
        assertTrue(signed.intent.getBooleanExtra("isSigned", false));
        assertEquals(server.baseUrl() + "page/contract/1", signed.intent.getStringExtra("url"));

        // order_chk 2 from the stand-in: the contract opens at once, read-only.
        CarPositionDetailActivity own = openDetail(parking, 0);
        tap(own, R.id.btn_AppointmentCarPosition);
        ConfirmSignActivity contract = next(ConfirmSignActivity.class);
        assertTrue(texts(contract.getWindow().getDecorView()).contains("电子合约"));
        assertEquals(View.GONE, contract.findViewById(R.id.mLayout_Bottom).getVisibility());
        tap(own, R.id.btn_AppointmentLookCarPosition);
        awaitToast("车位已经被预约签订，不能预约看车位");
    }
}
