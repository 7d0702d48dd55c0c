/*
 * Checks where the launch screen leads. With a stored user it finishes at once and opens the main
 * screen. With an ad picture recorded in preferences it stays open and shows that picture with a
 * countdown. It then moves on to login, either when the countdown ends or when the picture is
 * tapped, and in the tapped case it does so only once. launchWithStoredAd writes the picture and
 * records its path before launching, so both ad tests start from the same state: the ad visible
 * and the splash still open.
 */
package com.cyverio.housemillion.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.view.View;

import com.cyverio.housemillion.R;
import com.cyverio.housemillion.mvp.view.activity.LoginRegisterActivity;
import com.cyverio.housemillion.mvp.view.activity.MainActivity;
import com.cyverio.housemillion.mvp.view.activity.SplashActivity;
import com.cyverio.housemillion.utils.SPManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** The launcher: where it leads with and without a stored user, and the stored ad picture with its countdown. */
public class LaunchTest extends AccountTest {

    @Test
    public void storedUserGoesToMain() {
        logIn();
        // With a user already logged in, the splash finishes straight away instead of waiting on
        // an ad.
        assertTrue(launch().isFinishing());
        next(MainActivity.class);
    }

    /** A picture that an earlier start downloaded (ADIntentService) is shown for five seconds. */
    private static SplashActivity launchWithStoredAd() throws Exception {
        File ad = new File(app().getFilesDir(), "ad");
        try (FileOutputStream out = new FileOutputStream(ad)) {
            // A blank 90x160 PNG is enough, because the tests only check that the ad view becomes
            // visible, not what it shows.
            Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The path is recorded before launch(), because the tests expect this same launch to show
        // the ad.
        SPManager.setADFilePath(app(), ad.getAbsolutePath());
        SplashActivity splash = launch();
        pass(20); // one frame: the picture view is measured
        await("the ad", () -> splash.findViewById(R.id.splash_bn).getVisibility() == View.VISIBLE);
        // While the ad shows, the splash must not have routed on yet.
        assertFalse(splash.isFinishing());
        return splash;
    }

    @Test
    public void storedAdCountsDownThenGoesOn() throws Exception {
        SplashActivity splash = launchWithStoredAd();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.mTime).getVisibility());
        // After 2000 ms the label reads "2s" and the splash is still open. After 3500 ms more,
        // which is past the five seconds, it has finished.
        pass(2000);
        assertEquals("2s", text(splash, R.id.mTime));
        assertFalse(splash.isFinishing());
        pass(3500);
        assertTrue(splash.isFinishing());
        // No user is stored here, so the countdown leads to login rather than main.
        next(LoginRegisterActivity.class);
    }

    @Test
    public void skipLeavesAtOnceAndOnlyOnce() throws Exception {
        SplashActivity splash = launchWithStoredAd();
        tap(splash, R.id.splash_bn);
        assertTrue(splash.isFinishing());
        next(LoginRegisterActivity.class);
        // Waiting 6000 ms, longer than the countdown, shows that the timer starts no second screen
        // after the skip has already left.
        pass(6000);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
