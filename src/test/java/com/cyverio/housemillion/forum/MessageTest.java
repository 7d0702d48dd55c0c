/*
 * Checks the message centre, reached from the mine tab. Before log-in, LI makes ten bookings of
 * PHONE's post and PHONE refuses each one. The test then compares each category's unread count and
 * opens the trade category's notice list. It loads the list's second page, follows a notice's
 * link, and refreshes both screens to see the counts fall. The refresh checks at the end rely on
 * the notice list having been shown first.
 */
package com.cyverio.housemillion.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cyverio.housemillion.R;
import com.cyverio.housemillion.mvp.view.activity.MainActivity;
import com.cyverio.housemillion.mvp.view.activity.MessageCenterActivity;
import com.cyverio.housemillion.mvp.view.activity.SystemNoticeListActivity;
import com.cyverio.housemillion.mvp.view.activity.WebViewActivity;
import com.cyverio.housemillion.mvp.view.fragment.MineFragment;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** The message centre (from the mine tab's entry): categories, a category's notices, a notice's page. */
public class MessageTest extends ForumBase {

    @Test
    public void categoriesWithUnreadCountsThenNoticesThenANoticesPage() {
        // Ten bookings of my post, each refused, bring ten trade notices beside the seed one.
        for (int n = 1; n <= 10; n++) as(PHONE, "ExchangeGcoin.SellerVerifyAppointment", "no", book(LI, "T1003", n), "chk", 4);
        MainActivity main = logIn();
        tap(main, R.id.ll_mine);
        pass(150);
        tap(fragment(main, MineFragment.class).getView().findViewById(R.id.mLayout_Message));
        MessageCenterActivity center = next(MessageCenterActivity.class);
        // The centre's list is looked up from the window's decor view.
        RecyclerView categories = list(center.getWindow().getDecorView());
        List<List<String>> rows = awaitRows(categories, 2);
        assertTrue(rows.get(0).toString(), rows.get(0).containsAll(Arrays.asList("系统通知", "年货节活动通知", "2")));
        // The trade category shows 11 unread, the ten new notices plus the seed one, and its
        // latest title is about a new booking.
        assertTrue(rows.get(1).toString(), rows.get(1).containsAll(Arrays.asList("交易消息", "新的预约", "11")));
        // The centre shows times as year-month-day hours:minutes:seconds.
        assertTrue(text(rowAt(categories, 1), R.id.mTime).matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));

        tap(rowAt(categories, 1));
        SystemNoticeListActivity notices = next(SystemNoticeListActivity.class);
        RecyclerView list = list(notices.getWindow().getDecorView());
        await("first page", () -> count(list) == 10);
        View first = rowAt(list, 0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.mStatus).getVisibility());
        assertEquals("新的预约", text(first, R.id.mTitle));
        // The newest notice is for the booking of 10 coins, the last one made.
        assertEquals("李晓红预约兑换10百万币，请及时处理", text(first, R.id.mContent));
        // The notice list writes its dates with year, month and day marks and two spaces before
        // the time.
        assertTrue(text(first, R.id.mTime).matches("\\d{4}年\\d{2}月\\d{2}日  \\d{2}:\\d{2}"));
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Eleven notices take two pages of ten.
        await("second page", () -> count(list) == 11);
        View last = rowAt(list, 10);
        // The seed notice is the oldest, so it is at position 10, and its link opens
        // page/message/3 with the notice's title.
        assertEquals("社区交易规则", text(last, R.id.mTitle));
        tap(last.findViewById(R.id.mLink));
        WebViewActivity page = next(WebViewActivity.class);
        assertEquals("社区交易规则", page.getIntent().getStringExtra("title"));
        assertTrue(page.getIntent().getStringExtra("url").endsWith("/page/message/3"));

        // Once shown, the notices count as read: no dot on a refresh, no count in the centre.
        notices.onRefresh();
        await("read", () -> rowAt(list, 0).findViewById(R.id.mStatus).getVisibility() == View.GONE);
        center.onRefresh();
        await("no unread trade notices", () -> !texts(rowAt(categories, 1)).contains("11"));
        // The system category was never opened, so it keeps its count of 2.
        assertTrue(texts(rowAt(categories, 0)).contains("2"));
    }
}
