package com.cyverio.housemillion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.cyverio.housemillion.config.Constant;
import com.cyverio.housemillion.mvp.view.activity.LoginRegisterActivity;
import com.cyverio.housemillion.mvp.view.activity.MainActivity;
import com.cyverio.housemillion.mvp.view.activity.SplashActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import server.ShopServer;

/**
 * Runs the app as a user does: from the launcher in the manifest, against the backend stand-in
 * (stubs/server), started once on the port that the build gives the housemillion.base_url
 * setting and set back to its data file before each test. All of them run in one sandbox (native
 * graphics, so that a screen can be drawn), which holds the one stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {

    /** The stand-in's seed user (stubs/server/shop-data.json). */
    protected static final String PHONE = "13800138000";
    protected static final String PASSWORD = "123456";

    protected static ShopServer server;

    @Before
    public void startFresh() throws Exception {
        if (server == null) {
            server = new ShopServer();
            server.start(URI.create(Constant.BASE_URL).getPort());
        }
        server.reset();
        toastsSeen = 0;
        // The user let the app read the location when it first asked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // ButterKnife's guard against a second click is let go by a message on the main thread, which
        // the last test's end drops.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    protected static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the launcher activity of the manifest. */
    protected static SplashActivity launch() {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertNotNull(intent);
        return (SplashActivity) Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    /** Opens the screen that the app started last, which must be of the given class. */
    protected static <T extends Activity> T next(Class<T> type) {
        return nextKept(type).get();
    }

    /** Like next(type), but keeps the screen's controller, to take it through its lifecycle. */
    protected static <T extends Activity> ActivityController<T> nextKept(Class<T> type) {
        idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started, expected " + type.getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Waits for the app to start a screen of the class (after a request), then opens it as next(type) does. */
    protected static <T extends Activity> T awaitNext(Class<T> type) {
        await(type.getSimpleName(), () -> {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return intent != null && intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName());
        });
        return next(type);
    }

    /** Opens the screen that the app started last, with its result going back to the caller. */
    protected static <T extends Activity> T nextForResult(Activity caller, Class<T> type) {
        idle();
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Hands the result that a finished screen set back to the screen that started it. */
    protected static void returnResult(Activity caller, Activity finished, Intent started) {
        shadowOf(caller).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        idle();
    }

    /** Runs what is due on the main thread. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the given time pass on the main thread's clock. */
    protected static void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main thread until the condition holds (requests to the stand-in take real time). */
    protected static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what + "; last toast: " + ShadowToast.getTextOfLatestToast());
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static long lastTap;

    /**
     * Taps a view as a user does: more than half a second after the last tap, since the app's
     * double-tap guards (on the wall clock) drop a tap that follows closer.
     */
    protected static void tap(View view) {
        assertNotNull(view);
        long wait = lastTap + 520 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        pass(600);
        view.performClick();
        lastTap = System.currentTimeMillis();
        idle();
    }

    protected static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static int toastsSeen;

    /** Waits for a toast with the given text, shown since the last one waited for. */
    protected static void awaitToast(String text) {
        await("toast " + text, () -> ShadowToast.shownToastCount() > toastsSeen && text.equals(ShadowToast.getTextOfLatestToast()));
        toastsSeen = ShadowToast.shownToastCount();
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** All texts shown under the view, in order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /**
     * From the launcher to the home screen, logged in with the password on the log-in screen; keeps
     * the home screen's controller.
     */
    protected static ActivityController<MainActivity> logInKept(String phone, String password) {
        launch();
        LoginRegisterActivity login = next(LoginRegisterActivity.class);
        tap(login, R.id.btn_Login);
        type(login, R.id.et_Phone, phone);
        type(login, R.id.et_Password, password);
        tap(login, R.id.btn_LoginRegister);
        await("log-in", login::isFinishing);
        return nextKept(MainActivity.class);
    }

    protected static ActivityController<MainActivity> logInKept() {
        return logInKept(PHONE, PASSWORD);
    }

    protected static MainActivity logIn(String phone, String password) {
        return logInKept(phone, password).get();
    }

    protected static MainActivity logIn() {
        return logIn(PHONE, PASSWORD);
    }

    /** The first fragment of the type, searched through nested fragments too; null when there is none. */
    protected static <T extends Fragment> T fragment(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T inner = f.isAdded() ? fragment(f.getChildFragmentManager(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /** The screen's first fragment of the type, which must be there. */
    protected static <T extends Fragment> T fragment(FragmentActivity screen, Class<T> type) {
        T f = fragment(screen.getSupportFragmentManager(), type);
        assertNotNull(type.getSimpleName(), f);
        return f;
    }
}
