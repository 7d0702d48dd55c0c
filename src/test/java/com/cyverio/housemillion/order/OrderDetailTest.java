/*
 * Tests the product order detail screen, opened from a page of the order list, against orders
 * placed directly on the test server through the Shop helpers. It checks the header, address,
 * amounts and lines of a paid order, cancelling one line or the only line, after-sales on a
 * shipped line, and paying an unpaid order. The detail helper opens the order list once per test,
 * keeps it in the orders field for later openings, and taps a row of the page for the chosen
 * state.
 */
package com.cyverio.housemillion.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.fastjson.JSONArray;
import com.cyverio.housemillion.R;
import com.cyverio.housemillion.mvp.view.activity.MyOrderListActivity;
import com.cyverio.housemillion.mvp.view.activity.OrderDetailActivity_Product;
import com.cyverio.housemillion.mvp.view.activity.PayActivity;
import com.cyverio.housemillion.mvp.view.activity.ProductDetailActivity;
import com.cyverio.housemillion.utils.SPUtil;

import org.junit.Test;

import java.util.List;

/** An order's detail: address, lines, amounts, pay type; pay now; cancel a line; after-sales. */
public class OrderDetailTest extends Shop {

    /**
     * Set by the first call to detail and reused by later calls in the same test, so the user logs
     * in only once; afterSalesAndLastLine also resumes this screen by hand to check that it
     * reloads. JUnit creates a new instance for each test method, so this starts null in every
     * test.
     */
    private MyOrderListActivity orders;

    /** Opens the detail of the order shown in the row of the page. */
    private OrderDetailActivity_Product detail(String state, int row) {
        // Without this check, each call would log in again and start another order list screen.
        if (orders == null) orders = openOrders();
        // awaitRows waits until the page shows exactly row + 1 rows, so the row must be the last
        // one on the page; with row 0 the page must hold exactly one order.
        tap(awaitRows(orderPage(orders, state), row + 1).get(row));
        OrderDetailActivity_Product detail = opened(OrderDetailActivity_Product.class);
        // The order number label is filled only when the detail reply arrives, so the later text
        // checks would otherwise read empty views.
        await("order detail", () -> text(detail, R.id.mOrderNumber).startsWith("订单号："));
        return detail;
    }

    /**
     * Covers a paid two-line order on the send page: its fields, opening a line's product, and
     * cancelling a line. It then covers the pay button of an unpaid order on the pay page.
     */
    @Test
    public void orderDetail() {
        String a = addAddress("张三", true);
        // One order from two cart lines joined by a comma: one item of 1001 and two of 1002, which
        // makes the "(共3件)" count checked below.
        String paid = order(addToCart("1001-1", 1, "cxpay") + "," + addToCart("1002-1", 2, "cxpay"), a);
        // This order is left with 6.00 to pay (checked on the pay screen at the end), so it shows
        // on the pay page and not the send page.
        String unpaid = order(addToCart("1004-1", 1, "cxpay"), a);

        // At this point the send page holds only the paid order, which detail needs for row 0.
        OrderDetailActivity_Product detail = detail("send", 0);
        assertEquals("订单号：" + paid, text(detail, R.id.mOrderNumber));
        assertEquals("张三", text(detail, R.id.mName));
        assertEquals("13700001111", text(detail, R.id.mPhone));
        // The address line joins province, city, district and street, with four spaces between
        // each part.
        assertEquals("广东省    深圳市    南山区    张三路1号", text(detail, R.id.mDetailAddress));
        assertEquals("支付方式：畅选币", text(detail, R.id.mPayType));
        assertEquals("(共3件)", text(detail, R.id.mNum));
        assertEquals("¥148.80", text(detail, R.id.mGoodsTotalmoney));
        assertEquals("¥0.00", text(detail, R.id.mLogisticsPrice));
        // The payable total equals the goods total here because the freight is ¥0.00.
        assertEquals("¥148.80", text(detail, R.id.mbwPrices));
        // The pay bar stays hidden for a paid order; the unpaid order below shows it.
        assertFalse(visible(detail, R.id.mLayout_payfor));
        List<View> lines = awaitRows(detail, 2);
        assertEquals("每日坚果礼盒", text(lines.get(0), R.id.mTitle));
        assertEquals("待发货", text(lines.get(0), R.id.mStatus));
        tap(lines.get(1));
        // The product screen gets the goods number, which is the first four characters of the
        // format number "1002-1", as addToCart sends it.
        assertEquals("1002", opened(ProductDetailActivity.class).getIntent().getStringExtra("gno"));

        // On a line waiting to be sent, the button reads 售后, but its dialog asks whether to cancel
        // the line.
        assertEquals("售后", text(lines.get(0), R.id.mOperation));
        tap(lines.get(0).findViewById(R.id.mOperation));
        assertEquals("是否取消该商品？", text(latestDialog().getWindow().getDecorView(), R.id.mTitle));
        tap(latestDialog().findViewById(R.id.btn_Confirm));
        awaitToast("取消商品成功");
        // The rows are looked up again on each check because the list reloads after the cancel,
        // and views held from before may be stale.
        await("line cancelled", () -> text(rows(detail.getWindow().getDecorView()).get(0), R.id.mStatus).equals("已取消"));
        // On the server, gdata is a JSON string inside the order, so it is parsed before the first
        // line's chk is read; -1 marks that line cancelled.
        assertEquals(-1, JSONArray.parseArray(order(paid).getString("gdata")).getJSONObject(0).getIntValue("chk"));
        assertEquals("1940.20", user().getString("gcoinc"));

        // The same list screen is reused, and its pay page holds only the unpaid order.
        OrderDetailActivity_Product toPay = detail("pay", 0);
        assertEquals("订单号：" + unpaid, text(toPay, R.id.mOrderNumber));
        assertTrue(visible(toPay, R.id.mLayout_payfor));
        tap(toPay, R.id.mLayout_payfor);
        // The pay screen is started for a result from the detail, with the order number as
        // out_trade_no.
        PayActivity pay = openedForResult(toPay, PayActivity.class);
        assertEquals("6.00", text(pay, R.id.mMoney));
        assertEquals(unpaid, pay.getIntent().getStringExtra("out_trade_no"));
    }

    /** After-sales on a sent line; cancelling the only line closes the detail and the list reloads. */
    @Test
    public void afterSalesAndLastLine() {
        String a = addAddress("张三", true);
        String sent = order(addToCart("1001-1", 1, "cxpay"), a);
        // Shipping moves this order to the sign page before the second order is placed.
        server.state().ship(sent);
        String single = order(addToCart("1002-1", 1, "cxpay"), a);

        // The sign page holds only the shipped order.
        OrderDetailActivity_Product detail = detail("sign", 0);
        View line = awaitRows(detail, 1).get(0);
        assertEquals("待签收", text(line, R.id.mStatus));
        // On a line waiting to be signed, the same operation button asks for after-sales instead
        // of a cancel.
        tap(line.findViewById(R.id.mOperation));
        assertEquals("是否对该商品申请售后？", text(latestDialog().getWindow().getDecorView(), R.id.mTitle));
        tap(latestDialog().findViewById(R.id.btn_Confirm));
        awaitToast("申请退货成功");
        await("after-sales", () -> text(rows(detail.getWindow().getDecorView()).get(0), R.id.mStatus).equals("售后审核中"));
        // The server records the after-sales request on the order as afs 10.
        assertEquals(10, order(sent).getIntValue("afs"));

        // The send page now holds only the single-line order.
        OrderDetailActivity_Product other = detail("send", 0);
        assertEquals("订单号：" + single, text(other, R.id.mOrderNumber));
        tap(awaitRows(other, 1).get(0).findViewById(R.id.mOperation));
        tap(latestDialog().findViewById(R.id.btn_Confirm));
        awaitToast("取消商品成功");
        // Cancelling the only line finishes the detail screen instead of reloading it.
        assertTrue(other.isFinishing());
        // The detail leaves this shared preferences flag as "true" so that the order list reloads
        // when it is shown again.
        assertEquals("true", SPUtil.getString("refreshingmyorderlist", "false"));
        // Calling onResume by hand plays the return to the list, which reads the flag and reloads.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(orders);
        awaitRows(orderPage(orders, "send"), 0);
        // With its only line cancelled, the whole order carries chk -1, which is why the send page
        // above ends up empty.
        assertEquals(-1, order(single).getIntValue("chk"));
    }
}
