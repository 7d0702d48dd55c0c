/*
 * Exercises the logged-in main screen. The tests cover switching each bottom tab, the cart badge
 * count loaded from cart items on the server, and the update dialog whose download must match the
 * served APK byte for byte. They also cover the advert dialog that routes by its type, leaving by
 * pressing back twice, and other screens that choose a tab by handing main a new intent. shown()
 * is shared with the other account tests. It settles pending fragment work and returns the single
 * visible fragment in the tab container, so every tab check goes through it.
 */
package com.cyverio.housemillion.account;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.cyverio.housemillion.R;
import com.cyverio.housemillion.dialog.HomepageAdvertiseDialog;
import com.cyverio.housemillion.dialog.UpdateVersionDialog;
import com.cyverio.housemillion.mvp.view.activity.MainActivity;
import com.cyverio.housemillion.mvp.view.activity.PayActivity_Success;
import com.cyverio.housemillion.mvp.view.activity.RechargeActivity;
import com.cyverio.housemillion.mvp.view.fragment.ForumFragment;
import com.cyverio.housemillion.mvp.view.fragment.HomepageFragment2;
import com.cyverio.housemillion.mvp.view.fragment.HyperMarketFragment2;
import com.cyverio.housemillion.mvp.view.fragment.MineFragment;
import com.cyverio.housemillion.mvp.view.fragment.ShoppingCarFragment;
import com.cyverio.housemillion.widget.TipView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

/** The home screen's tabs, its cart badge, the update and advert dialogs and leaving by back. */
public class MainTabsTest extends AccountTest {

    /** The fragment shown in the tab container (the others are hidden). */
    static Fragment shown(MainActivity main) {
        // Pending fragment transactions are run first, so a tab switch just tapped is already
        // reflected.
        idle();
        Fragment shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.maincontent && !f.isHidden()) {
                // Only one fragment in the container may be visible; a second visible one fails
                // here.
                assertEquals(null, shown);
                shown = f;
            }
        }
        // Returns null if every fragment in the container is hidden.
        return shown;
    }

    @Test
    public void eachTabShowsItsFragment() {
        MainActivity main = logIn();
        assertTrue(shown(main) instanceof HomepageFragment2);
        // tabs[i] must show fragments[i]. The loop ends on home, so returning to the first tab is
        // checked too.
        int[] tabs = {R.id.ll_hypermarket, R.id.ll_forum, R.id.ll_shoppingcar, R.id.ll_mine, R.id.ll_home};
        Class<?>[] fragments = {HyperMarketFragment2.class, ForumFragment.class, ShoppingCarFragment.class, MineFragment.class, HomepageFragment2.class};
        for (int i = 0; i < tabs.length; i++) {
            tap(main, tabs[i]);
            assertTrue(fragments[i].getSimpleName(), fragments[i].isInstance(shown(main)));
            assertTrue(main.findViewById(tabs[i]).isSelected());
            // isShown needs the fragment's view and all its parents to be visible, which is
            // stricter than the fragment not being hidden.
            assertTrue(shown(main).getView().isShown());
        }
    }

    @Test
    public void cartBadgeShowsTheCount() {
        // Both items go into the cart on the server before login, so the badge's first load should
        // count 2.
        addToCart("1002");
        addToCart("1004");
        MainActivity main = logIn();
        TipView badge = main.findViewById(R.id.mNum_ShoppingCar);
        await("the cart badge", () -> badge.getVisibility() == View.VISIBLE);
        // texts() collects the badge's texts, so "[2]" means one text reading 2.
        assertEquals("[2]", texts(badge).toString());
    }

    @Test
    public void newerVersionOffersTheDownload() throws Exception {
        // A newer version is set on the server before login, so the check made at start offers the
        // update.
        server.state().setVersion("v2");
        logIn();
        await("the update dialog", () -> latestDialog() instanceof UpdateVersionDialog);
        UpdateVersionDialog dialog = (UpdateVersionDialog) latestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("修复已知问题，提升使用体验"));
        tap(dialog.findViewById(R.id.btn_Update));
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The first notification is the download, titled with the APK file name.
        assertEquals("嬴政电商.apk", shadowOf(notifications).getAllNotifications().get(0).extras.getString("android.title"));
        // The download runs in the background; the test waits until the notification text starts
        // with the completed message.
        await("the download", () -> shadowOf(notifications).getAllNotifications().get(0).extras.getString("android.text").startsWith("下载完成"));
        File apk = new File(app().getExternalFilesDir(null), "嬴政电商.apk");
        // The saved file is compared with a fresh fetch of the same server path.
        try (InputStream served = new URL(server.baseUrl() + "apk/housemillion.apk").openStream()) {
            assertArrayEquals(served.readAllBytes(), Files.readAllBytes(apk.toPath()));
        }
    }

    @Test
    public void advertRoutesByItsType() {
        logIn();
        await("the advert", () -> latestDialog() instanceof HomepageAdvertiseDialog && latestDialog().isShowing());
        // Tapping the advert picture closes the dialog and opens the screen that its type selects,
        // here recharge.
        tap(latestDialog().findViewById(R.id.mImage));
        assertFalse(latestDialog().isShowing());
        next(RechargeActivity.class);
    }

    @Test
    public void backTwiceLeaves() {
        MainActivity main = logIn();
        // The first back only shows the exit hint and keeps the screen; the second back finishes
        // it.
        main.onBackPressed();
        assertEquals(main.getString(R.string.tip_extiapp), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /**
     * Other screens name a tab by its index (0 home ... 4 mine): home's "社区交易" ("bbs") entry
     * opens the forum (2); the paid screen (reached only after a payment, which the stand-in's
     * payment services refuse, so opened here directly) goes back to mine (4).
     */
    @Test
    public void otherScreensOpenTabsByIndex() {
        MainActivity main = logIn();
        // The label's parent is tapped, not the label itself.
        tap((View) findText(shown(main).getView(), "社区交易").getParent());
        Instrumentation system = new Instrumentation();
        // Robolectric records started intents instead of delivering them, so the one aimed at main
        // is passed to its onNewIntent by hand.
        system.callActivityOnNewIntent(main, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        pass(200);
        assertTrue(shown(main) instanceof ForumFragment);
        // The paid screen is built directly, and its back press starts main with the mine tab's
        // index.
        Robolectric.buildActivity(PayActivity_Success.class).setup().get().onBackPressed();
        system.callActivityOnNewIntent(main, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        pass(200);
        assertTrue(shown(main) instanceof MineFragment);
        assertTrue(main.findViewById(R.id.ll_mine).isSelected());
    }
}
