/*
 * Covers three entries of the mine tab. The customer service screen's dial button asks for the
 * call permission and shows exactly one dialog with the service number, whose confirm starts a
 * dial intent. The account centre shows four balances. The coin description opens a web page with
 * its title and address.
 */
package com.cyverio.housemillion.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.cyverio.housemillion.R;
import com.cyverio.housemillion.dialog.TipDialog;
import com.cyverio.housemillion.mvp.view.activity.CustomerServiceActivity;
import com.cyverio.housemillion.mvp.view.activity.FoodQuotaActivity;
import com.cyverio.housemillion.mvp.view.activity.MainActivity;
import com.cyverio.housemillion.mvp.view.activity.WebViewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The mine tab's customer service (with its dial button), account centre and coin description. */
public class ServiceTest extends AccountTest {

    @Test
    public void customerServiceDialsTheServicePhoneOnce() {
        MainActivity main = logIn();
        View mine = MineTest.mine(main).getView();
        tap(mine.findViewById(R.id.mLayout_CustomerService));
        CustomerServiceActivity service = next(CustomerServiceActivity.class);
        assertEquals("在线客服", text(service, R.id.commonui_actionbar_title));
        // The action bar's right button asks for the call permission before dialling.
        tap(service, R.id.commonui_actionbar_right_container);
        ShadowActivity.PermissionsRequest asked = shadowOf(service).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, asked.requestedPermissions[0]);
        // The permission is granted and the result handed to the activity by hand, since
        // Robolectric does not answer the request itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Counting dialogs before the result makes sure the grant adds exactly one.
        int before = ShadowDialog.getShownDialogs().size();
        service.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("one dial dialog", before + 1, ShadowDialog.getShownDialogs().size());
        Dialog dialog = latestDialog();
        assertTrue(dialog instanceof TipDialog);
        assertEquals("400-800-6688", text(dialog.getWindow().getDecorView(), R.id.mTitle));
        tap(dialog.findViewById(R.id.btn_Confirm));
        Intent dial = shadowOf(service).getNextStartedActivity();
        while (dial != null && !Intent.ACTION_DIAL.equals(dial.getAction())) dial = shadowOf(service).getNextStartedActivity();
        assertEquals("tel:400-800-6688", String.valueOf(dial.getData()));
    }

    @Test
    public void accountCentreShowsTheBalances() {
        View mine = MineTest.mine(logIn()).getView();
        tap(mine.findViewById(R.id.mLayoutAccount1));
        FoodQuotaActivity centre = next(FoodQuotaActivity.class);
        // The account centre adds a 300.00 balance to the three shown on the mine tab.
        assertEquals("300.00", text(centre, R.id.mFoodQuota));
        assertEquals("2000.00", text(centre, R.id.mIntegral_ChangXuan));
        assertEquals("800.00", text(centre, R.id.mIntegral_TeXuan));
        assertEquals("500.00", text(centre, R.id.mIntegral_Cash));
    }

    @Test
    public void coinDescriptionOpensItsPage() {
        View mine = MineTest.mine(logIn()).getView();
        tap(mine.findViewById(R.id.mLayout_IntegralIntroduce));
        WebViewActivity page = awaitNext(WebViewActivity.class);
        assertEquals("币值说明", page.getIntent().getStringExtra("title"));
        // The page address is the server's single page 101.
        assertEquals(server.baseUrl() + "page/single/101", page.getIntent().getStringExtra("url"));
    }
}
