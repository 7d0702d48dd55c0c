/*
 * Walks from a filled cart through ConfirmOrderActivity to a placed order, checking the shown
 * address and prices, then the orders, balance and cart on the server. settle opens the
 * confirmation from the cart. Other screens are opened for a result and answered with returnResult
 * and the intent they were started with. What follows Settlement depends on the freight to pay in
 * cash and on whether a pay password is stored: the password dialog, the tip to set one, or the
 * pay screen.
 */
package com.cyverio.housemillion.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cyverio.housemillion.R;
import com.cyverio.housemillion.database.AppConfigManager;
import com.cyverio.housemillion.dialog.ConfirmOrderDialog;
import com.cyverio.housemillion.dialog.TipDialog;
import com.cyverio.housemillion.mvp.view.activity.AddAddressActivity;
import com.cyverio.housemillion.mvp.view.activity.AddressManageActivity;
import com.cyverio.housemillion.mvp.view.activity.ConfirmOrderActivity;
import com.cyverio.housemillion.mvp.view.activity.ModifyPayPasswordActivity;
import com.cyverio.housemillion.mvp.view.activity.MyOrderListActivity;
import com.cyverio.housemillion.mvp.view.activity.PayActivity;

import org.junit.Test;

/** The order confirmation: address, prices, and the pay-password path (coins only) against the cash path. */
public class ConfirmOrderTest extends Shop {

    @Test
    public void confirmOrder() {
        addAddress("张三", true);
        addAddress("李四", false);
        addToCart("1001-1", 2, "cxpay");
        ConfirmOrderActivity confirm = settle();
        assertEquals("张三", text(confirm, R.id.mName));
        // 2 × 89.0 = 178.0 with no freight, so the goods total and the payable total agree.
        assertEquals("¥ 178.0", text(confirm, R.id.mTotalmoney));
        assertEquals("¥ 0.0", text(confirm, R.id.mLogisticsPrice));
        assertEquals("¥ 178.0", text(confirm, R.id.mTotalprice));

        tap(confirm, R.id.mLayout_Address);
        AddressManageActivity addresses = openedForResult(confirm, AddressManageActivity.class);
        Intent picking = addresses.getIntent();
        // Tapping the second row, 李四, picks it, and the manager returns it to the confirmation.
        tap(awaitRows(addresses, 2).get(1));
        returnResult(confirm, addresses, picking);
        assertEquals("李四", text(confirm, R.id.mName));
        assertEquals("广东省    深圳市    南山区    李四路1号", text(confirm, R.id.mDetailAddress));

        // There is no cash part, so Settlement asks for the pay password in ConfirmOrderDialog.
        tap(confirm, R.id.btn_Settlement);
        ConfirmOrderDialog dialog = (ConfirmOrderDialog) latestDialog();
        ((android.widget.EditText) dialog.findViewById(R.id.et_Password)).setText(PASSWORD);
        tap(dialog.findViewById(R.id.btn_Confirm));
        awaitToast("兑换成功");
        MyOrderListActivity orders = opened(MyOrderListActivity.class);
        // The order list opens with status 2, and the confirmation finishes.
        assertEquals(2, orders.getIntent().getIntExtra("status", -1));
        assertTrue(confirm.isFinishing());
        // The placed order is listed under state send with 李四's name, so the picked address went
        // with it.
        JSONArray placed = (JSONArray) com.alibaba.fastjson.JSON.toJSON(call("Order.Manage.List", "state", "send"));
        assertEquals("李四", placed.getJSONObject(0).getString("name"));
        // Coins drop by 178.00 to 1822.00, and the settled lines leave the cart.
        assertEquals("1822.00", user().getString("gcoinc"));
        assertTrue(cart("cxpay").isEmpty());
    }

    /** A wrong pay password is refused on the device: nothing is ordered and the dialog stays. */
    @Test
    public void wrongPayPassword() {
        addAddress("张三", true);
        addToCart("1001-1", 1, "cxpay");
        ConfirmOrderActivity confirm = settle();
        tap(confirm, R.id.btn_Settlement);
        ConfirmOrderDialog dialog = (ConfirmOrderDialog) latestDialog();
        ((android.widget.EditText) dialog.findViewById(R.id.et_Password)).setText("111111");
        // The password is refused with a toast, the dialog stays open and the server lists no
        // orders.
        tap(dialog.findViewById(R.id.btn_Confirm));
        assertEquals("支付密码错误", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertNull(call("Order.Manage.List", "state", "all"));
    }

    /** No pay password yet: the tip leads to setting one, and then the order goes through with it. */
    @Test
    public void noPayPasswordLeadsToSettingOne() {
        phone = "13700137001";
        // Registered straight on the server, so settling finds no pay password.
        server.state().call("Member.Register.Mobile", JSONObject.parseObject("{\"phone\":\"" + phone + "\",\"password\":\"" + PASSWORD + "\"}"));
        addAddress("王五", true);
        addToCart("1002-1", 1, "cxpay");
        ConfirmOrderActivity confirm = settle();
        tap(confirm, R.id.btn_Settlement);
        TipDialog tip = (TipDialog) latestDialog();
        assertEquals("您还没有设置支付密码，请先设置支付密码再提交订单。现在立即去设置？", text(tip.getWindow().getDecorView(), R.id.mTitle));
        // Confirming the tip opens the pay-password form for a result.
        tap(tip.findViewById(R.id.btn_Confirm));
        ModifyPayPasswordActivity modify = openedForResult(confirm, ModifyPayPasswordActivity.class);
        Intent started = modify.getIntent();
        tap(modify, R.id.btn_GetVerifyCode);
        // Waits until the server has issued a code for this phone, then idles the app before
        // typing the code.
        await("sms code", () -> server.state().smsCode(phone) != null);
        idle();
        type(modify, R.id.et_VerifyCode, server.state().smsCode(phone));
        type(modify, R.id.et_Password, "654321");
        type(modify, R.id.et_RePassword, "654321");
        tap(modify, R.id.btn_Confirm);
        awaitToast("支付密码设置成功");
        returnResult(confirm, modify, started);
        // Settlement picks tip or dialog from the stored pay password, so the test waits for it to
        // be stored before tapping again.
        await("the pay password stored", () -> !AppConfigManager.getInitedAppConfig().getPaypasswprd().isEmpty());
        tap(confirm, R.id.btn_Settlement);
        ConfirmOrderDialog dialog = (ConfirmOrderDialog) latestDialog();
        ((android.widget.EditText) dialog.findViewById(R.id.et_Password)).setText("654321");
        tap(dialog.findViewById(R.id.btn_Confirm));
        awaitToast("兑换成功");
        opened(MyOrderListActivity.class);
        assertEquals("470.10", user().getString("gcoinc"));
    }

    /** With freight to pay in cash the order is placed without the pay password and the pay screen opens. */
    @Test
    public void cashToPayOpensPayment() {
        addAddress("张三", true);
        addToCart("1004-1", 2, "cxpay");
        ConfirmOrderActivity confirm = settle();
        // Freight 2 × 6.0 = 12.0 is the cash part; the total is 2 × 42.0 + 12.0 = 96.0.
        assertEquals("¥ 12.0", text(confirm, R.id.mAllPrice));
        assertEquals("¥ 96.0", text(confirm, R.id.mTotalprice));
        tap(confirm, R.id.btn_Settlement);
        // With cash to pay, Settlement opens PayActivity showing 12.0, with no password dialog.
        PayActivity pay = openedForResult(confirm, PayActivity.class);
        assertEquals("12.0", text(pay, R.id.mMoney));
        // The order is found by the out_trade_no given to the pay screen; its chk is 0 and the
        // coin balance is still 2000.00.
        JSONObject placed = order(pay.getIntent().getStringExtra("out_trade_no"));
        assertEquals(0, placed.getIntValue("chk"));
        assertEquals("2000.00", user().getString("gcoinc"));
        assertFalse(latestDialog() instanceof ConfirmOrderDialog);
    }

    /** Without an address the bar asks for one; the one added is used for the order. */
    @Test
    public void noAddressAddsOne() {
        addToCart("1001-1", 1, "cxpay");
        ConfirmOrderActivity confirm = settle();
        // With no address stored, the no-address bar is shown in place of the address block.
        assertTrue(visible(confirm, R.id.layout_noaddress));
        assertFalse(visible(confirm, R.id.mLayout_Address));
        tap(confirm, R.id.layout_noaddress);
        AddAddressActivity add = openedForResult(confirm, AddAddressActivity.class);
        Intent started = add.getIntent();
        type(add, R.id.et_Consignee, "赵六");
        type(add, R.id.et_Telephone, "13711112222");
        type(add, R.id.et_DetailAddress, "长安街1号");
        pickRegion(add);
        // The form joins region names without spaces; the confirmation uses four spaces.
        assertEquals("北京市北京市东城区", text(add, R.id.mLocation));
        tap(add, R.id.btn_Save);
        await("saved", add::isFinishing);
        returnResult(confirm, add, started);
        assertTrue(visible(confirm, R.id.mLayout_Address));
        assertEquals("赵六", text(confirm, R.id.mName));
        assertEquals("北京市    北京市    东城区    长安街1号", text(confirm, R.id.mDetailAddress));
        // Waits until the total reads 89.0, one 1001-1 with no freight.
        await("prices", () -> text(confirm, R.id.mTotalprice).equals("¥ 89.0"));
    }
}
