/*
 * Tests the order list screen and its four pages (all, pay, send, sign), filled from orders placed
 * directly on the test server. Orders are moved between states with ship and with server calls
 * that sign, apply for after-sales or cancel. The tests check each row's number, status and
 * buttons, tab switching, and paying, viewing logistics and confirming receipt from a row. They
 * also check opening a detail, a second page loading on the all page, and the logistics screen
 * with its pull-to-refresh.
 */
package com.cyverio.housemillion.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.cyverio.housemillion.R;
import com.cyverio.housemillion.mvp.view.activity.MyOrderListActivity;
import com.cyverio.housemillion.mvp.view.activity.OrderDetailActivity_Product;
import com.cyverio.housemillion.mvp.view.activity.PayActivity;
import com.cyverio.housemillion.mvp.view.activity.ViewLogisticsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** My orders by state, with their buttons, and the logistics of a sent order. */
public class OrdersTest extends Shop {

    /**
     * The list pages for one unpaid, one waiting-to-send and one sent order, with each row
     * button's action.
     */
    @Test
    public void myOrders() {
        String a = addAddress("张三", true);
        String unpaid = order(addToCart("1004-1", 1, "cxpay"), a);
        String toSend = order(addToCart("1001-1", 1, "cxpay"), a);
        // Two items of 1003 give the "共2件商品" summary that is checked on its row.
        String sent = order(addToCart("1003-1", 2, "cxpay"), a);
        server.state().ship(sent);
        MyOrderListActivity orders = openOrders();
        // The all page lists the newest first: the sent order, then the waiting-to-send order,
        // then the unpaid one.
        List<View> all = awaitRows(orderPage(orders, "all"), 3);
        assertEquals("订单编号：" + sent, text(all.get(0), R.id.mOrderNumber));
        assertEquals("待签收", text(all.get(0), R.id.mStatus));
        assertTrue(texts(all.get(0)).contains("共2件商品，合计："));
        assertEquals("待发货", text(all.get(1), R.id.mStatus));
        assertEquals("待支付", text(all.get(2), R.id.mStatus));
        // The unpaid row's total is ¥48.00, while the pay screen opened from the same row later
        // asks for 6.00.
        assertEquals("¥48.00", text(all.get(2), R.id.mAllPrice));
        assertEquals("订单编号：" + unpaid, text(awaitRows(orderPage(orders, "pay"), 1).get(0), R.id.mOrderNumber));
        assertEquals("订单编号：" + toSend, text(awaitRows(orderPage(orders, "send"), 1).get(0), R.id.mOrderNumber));
        View sign = orderPage(orders, "sign");
        assertEquals("订单编号：" + sent, text(awaitRows(sign, 1).get(0), R.id.mOrderNumber));
        // The tab strip's first child holds one view per tab; index 3 is the last tab, sign.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) orders.findViewById(R.id.mPagerTab)).getChildAt(0);
        tap(tabs.getChildAt(3));
        assertEquals(3, ((ViewPager) orders.findViewById(R.id.mViewPager)).getCurrentItem());

        // The pay page's row button starts the pay screen for a result from the list screen
        // itself.
        tap(rows(orderPage(orders, "pay")).get(0).findViewById(R.id.btn_PayOrder));
        PayActivity pay = openedForResult(orders, PayActivity.class);
        assertEquals(unpaid, pay.getIntent().getStringExtra("out_trade_no"));
        assertEquals("6.00", text(pay, R.id.mMoney));

        tap(rows(sign).get(0).findViewById(R.id.btn_LookLogistics));
        ViewLogisticsActivity logistics = opened(ViewLogisticsActivity.class);
        assertEquals("物流公司：顺丰速运", text(logistics, R.id.mConpany));

        // On the sign page the same btn_PayOrder view reads 确认收货 instead of paying.
        assertEquals("确认收货", text(rows(sign).get(0), R.id.btn_PayOrder));
        tap(rows(sign).get(0).findViewById(R.id.btn_PayOrder));
        tap(latestDialog().findViewById(R.id.btn_Confirm));
        awaitToast("确认收货成功");
        // Once receipt is confirmed, the order leaves the sign page, which empties; the server
        // then holds chk 15.
        awaitRows(sign, 0);
        assertEquals(15, order(sent).getIntValue("chk"));

        // The all page still puts the waiting-to-send order at index 1, and its detail is started
        // with the order number as "no".
        tap(rows(orderPage(orders, "all")).get(1));
        OrderDetailActivity_Product detail = opened(OrderDetailActivity_Product.class);
        assertEquals(toSend, detail.getIntent().getStringExtra("no"));
    }

    /** What a row shows and offers in each state; a full page brings the next. */
    @Test
    public void orderStates() {
        String a = addAddress("张三", true);
        // Six filler orders bring the total to eleven, more than the first page of the all list
        // holds, so every row appears only if the next page loads.
        for (int i = 0; i < 6; i++) order(addToCart("1009-1", 1, "cxpay"), a);
        String unpaid = order(addToCart("1004-1", 1, "cxpay"), a);
        String toSend = order(addToCart("1001-1", 1, "cxpay"), a);
        String done = order(addToCart("1002-1", 1, "cxpay"), a);
        server.state().ship(done);
        // Signing on the server turns the shipped order into a completed one.
        call("Order.Manage.Sign", "no", done);
        String returned = order(addToCart("1003-1", 1, "cxpay"), a);
        server.state().ship(returned);
        // An after-sales request on a shipped order puts it in 售后审核中.
        call("Order.Manage.AfterServiceApply", "no", returned);
        String cancelled = order(addToCart("1010-1", 1, "cxpay"), a);
        call("Order.Manage.Cancel", "no", cancelled);

        MyOrderListActivity orders = openOrders();
        View page = orderPage(orders, "all");
        // The tall screen set up in Shop keeps every row laid out, so the end of the first page is
        // in view and the next page is requested.
        List<View> rows = awaitRows(page, 11); // the end of the first page in sight brings the next
        // Each entry holds the order number, the status text and the texts of the row's button
        // area joined by spaces, newest first; a cancelled row shows an empty status and no
        // buttons.
        String[][] expected = {
                {cancelled, "", ""},
                {returned, "售后审核中", "查看物流"},
                {done, "已完成", "查看物流"},
                {toSend, "待发货", "查看详情 申请售后"},
                {unpaid, "待支付", "立即支付"}};
        for (int i = 0; i < expected.length; i++) {
            View row = rows.get(i);
            assertEquals("订单编号：" + expected[i][0], text(row, R.id.mOrderNumber));
            assertEquals(expected[i][1], text(row, R.id.mStatus));
            // The order number serves as the failure message, so a mismatch names the order it
            // came from.
            assertEquals(expected[i][0], expected[i][2], String.join(" ", texts(row.findViewById(R.id.mLayout_OrderStatus))));
        }
        // Row 3 is the waiting-to-send order; its 申请售后 button only shows a toast pointing to the
        // order detail.
        tap(rows.get(3).findViewById(R.id.btn_CancelOrder));
        assertEquals("申请售后请到订单详情", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Logistics of a sent order, and a pull-to-refresh that keeps one step.
     */
    @Test
    public void logistics() throws Exception {
        String a = addAddress("张三", true);
        String sent = order(addToCart("1001-1", 1, "cxpay"), a);
        server.state().ship(sent);
        MyOrderListActivity orders = openOrders();
        tap(awaitRows(orderPage(orders, "sign"), 1).get(0).findViewById(R.id.btn_LookLogistics));
        ViewLogisticsActivity logistics = opened(ViewLogisticsActivity.class);
        assertEquals("物流公司：顺丰速运", text(logistics, R.id.mConpany));
        // The waybill number is "SF" followed by the order number with its first character
        // dropped.
        assertEquals("运单号码：SF" + sent.substring(1), text(logistics, R.id.mNumber));
        List<View> steps = awaitRows(logistics, 1);
        assertEquals("商家已发货，顺丰速运已揽收", text(steps.get(0), R.id.mContent));
        String time = text(steps.get(0), R.id.mTime);
        // The screen's header time is the time of the first step.
        assertEquals("最近更新时间：" + time, text(logistics, R.id.mTime));

        SwipeRefreshLayout swipe = logistics.findViewById(R.id.mSwipeContainer);
        // pull marks the layout as refreshing and calls its listener, the same path a drag-down
        // gate takes.
        pull(swipe);
        await("refreshed", () -> !swipe.isRefreshing());
        // The refresh replaces the steps instead of adding to them, so there is still one row.
        assertEquals(1, rows(logistics.getWindow().getDecorView()).size());
    }
}
