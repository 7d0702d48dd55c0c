/*
 * Checks the seller's appointment list, reached through the pop-up menu on the home screen. Before
 * log-in, PHONE publishes a second post and LI books coins of two posts, T1003 and the new one.
 * The screen's pager holds a pending page and a handled page. Agreeing or refusing moves a row
 * from the first page to the second and sets the trade's chk on the server. The test ends by
 * opening the agreed row's contact dialog and checking the number the dialer gets.
 */
package com.cyverio.housemillion.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.cyverio.housemillion.R;
import com.cyverio.housemillion.mvp.view.activity.AppointmentListActivity;
import com.cyverio.housemillion.mvp.view.activity.MainActivity;
import com.cyverio.housemillion.mvp.view.fragment.HomepageFragment2;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** My appointments (as the seller), from home's pop-up menu: agree, refuse, contact the buyer. */
public class AppointmentTest extends ForumBase {

    @Test
    public void agreeOrRefuseAPendingAppointmentThenContactTheBuyer() {
        // Publishes another post of PHONE's; the first entry of SellerCommunityList is taken to be
        // this new post.
        as(PHONE, "ExchangeGcoin.Release", "title", "再出一些", "cont", "当面交易", "gcoinc", 200);
        String mine = ((JSONObject) ((List<?>) as(PHONE, "ExchangeGcoin.SellerCommunityList")).get(0)).getString("no");
        // LI books 40 of T1003 first and then 30 of the new post; the 30 booking is expected in
        // the top pending row.
        String agreed = book(LI, "T1003", 40);
        String refused = book(LI, mine, 30);
        MainActivity main = logIn();
        View home = fragment(main, HomepageFragment2.class).getView();
        // The menu button may be missing or detached right after log-in, so the tap waits for
        // both.
        await("home's menu button", () -> home.findViewById(R.id.btn_More) != null && home.findViewById(R.id.btn_More).isAttachedToWindow());
        tap(home.findViewById(R.id.btn_More));
        tap(lastWindow().findViewById(R.id.btn_AppointmentList));
        AppointmentListActivity appointments = next(AppointmentListActivity.class);
        // pages gives the pending list first and the handled list second.
        RecyclerView pending = pages(appointments)[0], handled = pages(appointments)[1];
        List<List<String>> rows = awaitRows(pending, 2);
        assertTrue(rows.toString(), rows.get(0).containsAll(Arrays.asList("李晓红", "30百万币", "待处理", "拒绝", "同意")));
        // Pending rows offer refuse and agree but no contact button.
        assertFalse(rows.get(0).contains("联系TA"));
        assertEquals(0, count(handled));

        // Picks the 40 booking by its amount text rather than its position.
        tap(row(pending, "40百万币").findViewById(R.id.btn_Agree));
        awaitToast("已同意申请");
        await("moved to handled", () -> count(pending) == 1 && count(handled) == 1);
        List<String> done = texts(rowAt(handled, 0));
        assertTrue(done.toString(), done.containsAll(Arrays.asList("40百万币", "已同意", "联系TA")));
        assertFalse(done.contains("同意"));
        // Once the 40 booking has moved, the 30 booking is the only pending row, so position 0 is
        // that row.
        tap(rowAt(pending, 0).findViewById(R.id.btn_Refuse));
        awaitToast("已拒绝申请");
        await("moved to handled", () -> count(pending) == 0 && count(handled) == 2);
        assertTrue(texts(row(handled, "已拒绝")).contains("30百万币"));
        assertFalse(texts(row(handled, "已拒绝")).contains("联系TA"));
        // On the server an agreed trade has chk 5 and a refused one has chk 4.
        assertEquals(5, trade(LI, agreed).getIntValue("chk"));
        assertEquals(4, trade(LI, refused).getIntValue("chk"));

        tap(row(handled, "已同意").findViewById(R.id.btn_ContactTa));
        // The dialog's root is reached through its name field so that the other fields can be read
        // by id.
        View contact = latestDialog().findViewById(R.id.mName).getRootView();
        assertEquals("李晓红", text(contact, R.id.mName));
        // dial confirms the dialog and returns the dialer's number, which must be LI's phone.
        assertEquals(LI, dial(appointments));
    }
}
