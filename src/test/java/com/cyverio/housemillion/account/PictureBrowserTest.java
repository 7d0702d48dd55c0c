/*
 * Takes the home tab's parking-area entry, confirms the area dialog and waits for a floor page. It
 * then taps the first banner picture and checks that the picture browser loads an address from the
 * server's parking images, matched by its prefix and its "@2x.png" ending.
 */
package com.cyverio.housemillion.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.cyverio.housemillion.R;
import com.cyverio.housemillion.dialog.ChooseAreaDialog;
import com.cyverio.housemillion.mvp.view.activity.CarPositionActivity;
import com.cyverio.housemillion.mvp.view.activity.ImageBrowserActivity;
import com.cyverio.housemillion.mvp.view.activity.MainActivity;
import com.cyverio.housemillion.mvp.view.fragment.CarPositionFragment;
import com.cyverio.housemillion.mvp.view.fragment.ViewPagerFragment;
import com.cyverio.housemillion.zoomable.ZoomableDraweeView;

import org.junit.Test;

import cn.bingoogolapple.bgabanner.BGABanner;

/** The picture browser shows a picture by the address it was given. */
public class PictureBrowserTest extends AccountTest {

    @Test
    public void areaPictureOpensAtItsOwnAddress() throws Exception {
        MainActivity main = logIn();
        tap(MainTabsTest.shown(main).getView().findViewById(R.id.btn_CarArea));
        await("the area dialog", () -> latestDialog() instanceof ChooseAreaDialog && latestDialog().isShowing());
        tap(latestDialog().findViewById(R.id.btn_Confirm));
        CarPositionActivity parking = next(CarPositionActivity.class);
        // Time is moved on inside the wait, so each poll gives the pager a chance to lay out.
        await("the floors", () -> {
            pass(20); // the pager adds its pages when it is laid out
            return fragment(parking.getSupportFragmentManager(), CarPositionFragment.class) != null;
        });
        CarPositionFragment floor = fragment(parking, CarPositionFragment.class);
        BGABanner banner = floor.getView().findViewById(R.id.mBanner);
        // The first banner page is the one opened.
        View item = banner.getItemView(0);
        tap(item);
        ImageBrowserActivity browser = next(ImageBrowserActivity.class);
        pass(20);
        // The browser's page fragment holds the zoomable picture.
        ZoomableDraweeView picture = fragment(browser, ViewPagerFragment.class).getView().findViewById(R.id.iv_pager);
        assertEquals(View.VISIBLE, picture.getVisibility());
        String shown = SettingsTest.picture(picture);
        // The address shown is also the failure message, so a mismatch shows what was loaded.
        assertTrue(shown, shown.startsWith(server.baseUrl() + "img/park-e1001-a"));
        assertTrue(shown, shown.endsWith("@2x.png"));
    }
}
