package com.cyverio.housemillion.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cyverio.housemillion.AppTest;
import com.cyverio.housemillion.R;
import com.cyverio.housemillion.mvp.view.activity.MainActivity;
import com.cyverio.housemillion.mvp.view.activity.ProductDetailActivity;
import com.cyverio.housemillion.mvp.view.fragment.HomepageFragment2;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import cn.bingoogolapple.bgabanner.BGABanner;

/** Helpers for the shop's lists: rows are laid out as a frame would lay them out after a scroll. */
abstract class ShopTest extends AppTest {

    /** Scrolls the list to the row at the adapter position and returns it. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        frame(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** The first row that shows the text. */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            if (texts(row).contains(text)) return row;
        }
        fail("no row shows " + text);
        return null;
    }

    /** Texts of all rows, from the top. */
    static List<String> rows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) out.addAll(texts(row(list, i)));
        return out;
    }

    /** Scrolls to the end of the list, where the loading row asks for the next page. */
    static void scrollToEnd(RecyclerView list) {
        row(list, list.getAdapter().getItemCount() - 1);
        idle();
    }

    static void frame(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.EXACTLY));
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }

    /** Types the words and presses Enter, as on a hardware keyboard. */
    static void search(EditText field, String words) {
        field.setText(words);
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        idle();
    }

    /** Forgets the screens started so far. */
    static void forgetStarted() {
        idle();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
    }

    /** The screen started last. */
    static Intent started() {
        idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        return intent;
    }

    /**
     * Pull to refresh, from the top of the list: the spinner shows and the layout's listener is
     * called, as at the end of the spinner's animation (which Robolectric doesn't draw).
     */
    static void pull(SwipeRefreshLayout swipe) {
        RecyclerView list = first(swipe, RecyclerView.class);
        row(list, 0);
        assertTrue(!list.canScrollVertically(-1));
        assertTrue(swipe.isEnabled());
        swipe.setRefreshing(true);
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        idle();
    }

    /** The address the web view of the screen loaded last, once the screen's delayed load ran. */
    static String loadedUrl(android.app.Activity activity, int id) {
        pass(500);
        return shadowOf((android.webkit.WebView) activity.findViewById(id)).getLastLoadedUrl();
    }

    /** The screen started last is of the class (none when null), with exactly these extras. */
    static void expect(Object... route) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (route[0] == null) {
            assertNull(intent);
            return;
        }
        assertNotNull("no screen was started", intent);
        assertEquals(((Class<?>) route[0]).getName(), intent.getComponent().getClassName());
        assertEquals((route.length - 1) / 2, intent.getExtras() == null ? 0 : intent.getExtras().size());
        for (int i = 1; i < route.length; i += 2) {
            assertEquals(route[i + 1], intent.getExtras().get((String) route[i]));
        }
    }

    /** Taps the banner's page at the position (a banner reports the page it shows). */
    static void tapBanner(BGABanner banner, int position) {
        forgetStarted();
        banner.setCurrentItem(position);
        frame(banner);
        tap((View) banner.getItemView(position));
        pass(1000);
    }

    /** The titles (mTitle) of the list's rows, from the top. */
    static List<String> titles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View title = row(list, i).findViewById(R.id.mTitle);
            if (title != null) out.add(((TextView) title).getText().toString());
        }
        return out;
    }

    /** Lets the view's own animations (scrolls computed as the screen is drawn) run their course. */
    static void settle(View view) {
        view = view.getRootView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 10; i++) {
            pass(100);
            view.draw(canvas);
        }
        idle();
    }

    /** A finger drags the view's content up from its bottom edge to its top edge and lifts. */
    static void swipeUp(View view) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float from = view.getHeight() - 5;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x, from - (from - 5) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x, 5, 0));
        pass(1000);
    }

    /** The first view of the type under the view. */
    static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = first(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** Asks the stand-in directly, as the seed user, and gives its reply as JSON ("null" for none). */
    static String ask(String method, String... keysAndValues) {
        JSONObject p = new JSONObject();
        p.put("uid", server.state().user(PHONE).getString("uid"));
        for (int i = 0; i < keysAndValues.length; i += 2) p.put(keysAndValues[i], keysAndValues[i + 1]);
        return JSON.toJSONString(server.state().call(method, p));
    }

    /** A quick tap, for buttons with no double-tap guard on the clock. */
    static void click(View view) {
        view.performClick();
        idle();
    }

    /** From the home tab to the detail of a recommended product. */
    static ProductDetailActivity detail(MainActivity main, String title) {
        RecyclerView home = fragment(main, HomepageFragment2.class).getView().findViewById(R.id.mRecyclerView);
        await("the home page", () -> home.getAdapter().getItemCount() > 10);
        tap(row(home, title));
        ProductDetailActivity detail = next(ProductDetailActivity.class);
        await("the detail", () -> title.equals(text(detail, R.id.mTitle)));
        return detail;
    }
}
