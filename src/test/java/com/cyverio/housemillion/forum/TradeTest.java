/*
 * Checks the my-trades screen, reached through the More pop-up of a main-screen tab; its pager
 * holds the buying list first and the selling list second. Each test builds its trades on the
 * server with book and with as calls for the seller's and buyer's steps, then opens the screen.
 * states turns a list into an ordered map from amount to status and buttons, so one string
 * comparison checks a whole list. confirm taps a row's button and answers its dialog; the test
 * then waits for the new status and checks the trade's chk on the server.
 */
package com.cyverio.housemillion.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cyverio.housemillion.R;
import com.cyverio.housemillion.mvp.view.activity.AppealActivity;
import com.cyverio.housemillion.mvp.view.activity.MainActivity;
import com.cyverio.housemillion.mvp.view.activity.MyTransactionActivity;
import com.cyverio.housemillion.mvp.view.fragment.ForumFragment;
import com.cyverio.housemillion.mvp.view.fragment.MineFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** My trades (buying and selling tabs, from the mine or the forum tab's pop-up menu) and the appeal. */
public class TradeTest extends ForumBase {

    /**
     * Enters through the mine tab.
     */
    static MyTransactionActivity trades() {
        return trades(R.id.ll_mine, MineFragment.class);
    }

    /**
     * The tab's fragment must have a btn_More, and the pop-up it opens is taken as the last window
     * shown.
     */
    static MyTransactionActivity trades(int tab, Class<? extends Fragment> screen) {
        MainActivity main = logIn();
        tap(main, tab);
        pass(150);
        tap(fragment(main, screen).getView().findViewById(R.id.btn_More));
        tap(lastWindow().findViewById(R.id.btn_MyTrade));
        return next(MyTransactionActivity.class);
    }

    /** Taps the row's button and confirms the dialog it opens, which must ask the question. */
    static void confirm(View row, int button, String question) {
        tap(row.findViewById(button));
        assertEquals(question, text(latestDialog().findViewById(R.id.mTitle).getRootView(), R.id.mTitle));
        tap(latestDialog().findViewById(R.id.btn_Confirm));
    }

    /** Each row as "amount status: buttons shown". */
    static Map<String, String> states(RecyclerView list) {
        // The LinkedHashMap keeps the rows in list order, and amounts are the keys, so each row in
        // a checked list has its own amount.
        Map<String, String> out = new LinkedHashMap<>();
        List<String> buttons = Arrays.asList("取消", "确认", "申诉", "申诉审核中", "申诉成功", "申诉失败");
        for (int p = 0; p < count(list); p++) {
            View r = rowAt(list, p);
            List<String> shown = new ArrayList<>(texts(r));
            // Keeps only the texts from the button list, in the row's own order; a row with none
            // maps to its status and an empty part, as in "付款成功: ".
            shown.retainAll(buttons);
            out.put(text(r, R.id.mIntegralNum), text(r, R.id.mStatus) + ": " + String.join(",", shown));
        }
        return out;
    }

    @Test
    public void confirmPaymentOnEitherSideThroughItsDialog() {
        String bought = book(PHONE, "T1001", 40);
        // PHONE buys 40 of T1001 and LI agrees; LI buys 30 of T1003 and PHONE agrees, so each tab
        // holds one agreed trade.
        as(LI, "ExchangeGcoin.SellerVerifyAppointment", "no", bought, "chk", 5);
        String sold = book(LI, "T1003", 30);
        as(PHONE, "ExchangeGcoin.SellerVerifyAppointment", "no", sold, "chk", 5);
        RecyclerView[] tabs = pages(trades());
        awaitRows(tabs[0], 1);
        assertEquals("{40百万币=预约成功: 取消,确认}", states(tabs[0]).toString());
        confirm(rowAt(tabs[0], 0), R.id.btn_Confirm, "确认此交易？");
        awaitToast("确认付款成功");
        await("paid", () -> "付款成功".equals(text(rowAt(tabs[0], 0), R.id.mStatus)));
        assertEquals("{40百万币=付款成功: }", states(tabs[0]).toString());
        // After the buyer confirms, the trade has chk 10 and its row shows no buttons.
        assertEquals(10, trade(PHONE, bought).getIntValue("chk"));

        awaitRows(tabs[1], 1);
        assertEquals("{30百万币=预约成功: 取消,确认}", states(tabs[1]).toString());
        confirm(rowAt(tabs[1], 0), R.id.btn_Confirm, "确认此交易？");
        awaitToast("确认付款成功");
        // Confirming as the seller completes the trade; the row then shows done, with only the
        // appeal button.
        await("done", () -> "交易成功".equals(text(rowAt(tabs[1], 0), R.id.mStatus)));
        assertEquals("{30百万币=交易成功: 申诉}", states(tabs[1]).toString());
        // Confirming the sale moved the 30 coins to LI and away from PHONE.
        assertEquals("5030.00", server.state().user(LI).getString("gcoinc"));
        assertEquals("1970.00", server.state().user(PHONE).getString("gcoinc"));
    }

    /** The status and the buttons of each trade state, on either side; cancelling from either side. */
    @Test
    public void eachTradeStateShowsItsButtons() {
        // As buyer of 李晓红's post: refused, cancelled, paid, done, agreed, waiting.
        as(LI, "ExchangeGcoin.SellerVerifyAppointment", "no", book(PHONE, "T1002", 11), "chk", 4);
        // A booking the buyer cancels while it waits shows as payment failed.
        as(PHONE, "ExchangeGcoin.BuyerCancelTrade", "no", book(PHONE, "T1002", 12));
        String paid = book(PHONE, "T1002", 13);
        as(LI, "ExchangeGcoin.SellerVerifyAppointment", "no", paid, "chk", 5);
        // This trade is paid because the buyer confirms; the next one, done, is confirmed by the
        // seller instead.
        as(PHONE, "ExchangeGcoin.BuyerConfirmPaymentTrade", "no", paid);
        String done = book(PHONE, "T1002", 14);
        as(LI, "ExchangeGcoin.SellerVerifyAppointment", "no", done, "chk", 5);
        as(LI, "ExchangeGcoin.SellerConfirmPaymentTrade", "no", done);
        as(LI, "ExchangeGcoin.SellerVerifyAppointment", "no", book(PHONE, "T1002", 15), "chk", 5);
        String waiting = book(PHONE, "T1002", 16);
        // As seller of my post: refused, cancelled by me, paid, paid and appealed, done, agreed, waiting.
        as(PHONE, "ExchangeGcoin.SellerVerifyAppointment", "no", book(LI, "T1003", 1), "chk", 4);
        String cancelled = book(LI, "T1003", 2);
        as(PHONE, "ExchangeGcoin.SellerVerifyAppointment", "no", cancelled, "chk", 5);
        as(PHONE, "ExchangeGcoin.SellerCancelTrade", "no", cancelled);
        // Bookings of 3 and 4 are both agreed and then confirmed by LI; only the 4 booking gets
        // the SellerTradeAppeal call, so it shows under review while the 3 booking shows the
        // appeal button.
        for (int n = 3; n <= 4; n++) {
            String no = book(LI, "T1003", n);
            as(PHONE, "ExchangeGcoin.SellerVerifyAppointment", "no", no, "chk", 5);
            as(LI, "ExchangeGcoin.BuyerConfirmPaymentTrade", "no", no);
            if (n == 4) as(LI, "ExchangeGcoin.SellerTradeAppeal", "no", no, "cont", "未收到款项");
        }
        String sold = book(LI, "T1003", 5);
        as(PHONE, "ExchangeGcoin.SellerVerifyAppointment", "no", sold, "chk", 5);
        as(PHONE, "ExchangeGcoin.SellerConfirmPaymentTrade", "no", sold);
        String agreed = book(LI, "T1003", 6);
        as(PHONE, "ExchangeGcoin.SellerVerifyAppointment", "no", agreed, "chk", 5);
        book(LI, "T1003", 7);

        RecyclerView[] tabs = pages(trades());
        awaitRows(tabs[0], 6);
        // Rows come newest first, so the amounts run from 16 down to 11, each with its status and
        // buttons.
        assertEquals("{16百万币=待确认: 取消, 15百万币=预约成功: 取消,确认, 14百万币=交易成功: 申诉, 13百万币=付款成功: , "
                + "12百万币=付款失败: , 11百万币=预约失败: }", states(tabs[0]).toString());
        awaitRows(tabs[1], 7);
        assertEquals("{7百万币=待确认: 取消, 6百万币=预约成功: 取消,确认, 5百万币=交易成功: 申诉, 4百万币=付款成功: 申诉审核中, "
                + "3百万币=付款成功: 申诉, 2百万币=付款失败: , 1百万币=预约失败: }", states(tabs[1]).toString());

        confirm(rowAt(tabs[0], 0), R.id.btn_CancelOrder, "确认取消此交易？");
        awaitToast("取消交易成功");
        await("cancelled", () -> "付款失败".equals(text(rowAt(tabs[0], 0), R.id.mStatus)));
        // Cancelling as the buyer sets chk 16; cancelling as the seller, below, sets 17.
        assertEquals(16, trade(PHONE, waiting).getIntValue("chk"));
        // Position 1 of the selling tab is the agreed booking of 6.
        confirm(rowAt(tabs[1], 1), R.id.btn_CancelOrder, "确认取消此交易？");
        awaitToast("取消交易成功");
        await("cancelled", () -> "付款失败".equals(text(rowAt(tabs[1], 1), R.id.mStatus)));
        assertEquals(17, trade(LI, agreed).getIntValue("chk"));
    }

    /** The seller appeals a paid trade: empty content gets the screen's message; then the trade shows it under review. */
    @Test
    public void appealAPaidTrade() {
        String no = book(LI, "T1003", 30);
        as(PHONE, "ExchangeGcoin.SellerVerifyAppointment", "no", no, "chk", 5);
        as(LI, "ExchangeGcoin.BuyerConfirmPaymentTrade", "no", no);
        MyTransactionActivity trades = trades(R.id.ll_forum, ForumFragment.class);
        // Index 1 of pages is the selling list.
        RecyclerView selling = pages(trades)[1];
        awaitRows(selling, 1);
        assertEquals("{30百万币=付款成功: 申诉}", states(selling).toString());
        tap(rowAt(selling, 0).findViewById(R.id.btn_Appeal));
        AppealActivity appeal = next(AppealActivity.class);
        assertEquals(no, appeal.getIntent().getStringExtra("no"));
        tap(appeal, R.id.btn_Commit);
        // Committing with empty content gets this toast.
        assertEquals("请说明申诉原因", ShadowToast.getTextOfLatestToast());
        type(appeal, R.id.et_Content, "买家称已付款，但未收到");
        tap(appeal, R.id.btn_Commit);
        awaitToast("申诉成功");
        assertTrue(appeal.isFinishing());
        // Hands the appeal's result back to the trades screen, then waits for the row to show the
        // appeal under review.
        returnResult(trades, appeal, appeal.getIntent());
        await("under review", () -> states(selling).toString().equals("{30百万币=付款成功: 申诉审核中}"));
        // The appealed trade has sschk 0 on the server.
        assertEquals(0, trade(LI, no).getIntValue("sschk"));
    }

    /** More than a page of trades on either tab: a row tap loads nothing; scrolling to the end loads the next page. */
    @Test
    public void scrollingToTheEndLoadsTheNextPageOfTrades() {
        for (int n = 1; n <= 11; n++) {
            // Eleven refused bookings on each side, one more than a page of ten on each tab.
            as(LI, "ExchangeGcoin.SellerVerifyAppointment", "no", book(PHONE, "T1002", n), "chk", 4);
            as(PHONE, "ExchangeGcoin.SellerVerifyAppointment", "no", book(LI, "T1003", n), "chk", 4);
        }
        RecyclerView[] tabs = pages(trades());
        for (RecyclerView tab : tabs) {
            await("first page", () -> count(tab) == 10);
            // Taps a row and then idles for a second; the count must still be 10, so a row tap
            // loads no page.
            tap(rowAt(tab, 0));
            // Idles for a fixed wall-clock second instead of waiting on a condition, because the
            // check is that nothing happens.
            long end = System.currentTimeMillis() + 1000;
            while (System.currentTimeMillis() < end) idle();
            assertEquals(10, count(tab));
            tab.scrollToPosition(tab.getAdapter().getItemCount() - 1);
            await("second page", () -> count(tab) == 11);
            // The first booking, of 1 coin, is the oldest and ends up at position 10.
            assertEquals("1百万币", text(rowAt(tab, 10), R.id.mIntegralNum));
        }
    }
}
