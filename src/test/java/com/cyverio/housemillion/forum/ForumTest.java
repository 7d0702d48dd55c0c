/*
 * Covers the forum tab of the main screen, with data shaped on the server beforehand through as
 * and book. Each test sets up posts and trades as the seed users, logs in, opens the tab through
 * posts, and compares row texts, dialogs and toasts with the server's records. A post's row
 * changes with what is left to sell, and the booking dialog caps the amount at what remains. The
 * community list loads ten posts a page, and the my page switches between my posts and my
 * bookings. Publishing returns to the main screen on the my page.
 */
package com.cyverio.housemillion.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.cyverio.housemillion.R;
import com.cyverio.housemillion.mvp.view.activity.MainActivity;
import com.cyverio.housemillion.mvp.view.activity.PublishInvitationActivity;
import com.cyverio.housemillion.mvp.view.activity.WebViewActivity;
import com.cyverio.housemillion.mvp.view.fragment.ForumFragment;
import com.cyverio.housemillion.mvp.view.fragment.ForumFragment_Item;
import com.cyverio.housemillion.mvp.view.fragment.ForumFragment_Item_My;
import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** The forum tab: the community list, contacting a poster, booking coins of a post, my posts and bookings, publishing. */
public class ForumTest extends ForumBase {

    /**
     * Taps the forum tab and, after pass(150), takes the community list from the
     * ForumFragment_Item view; every test here gets the list through this method.
     */
    static RecyclerView posts(MainActivity main) {
        tap(main, R.id.ll_forum);
        pass(150);
        return list(fragment(main, ForumFragment_Item.class).getView());
    }

    /** Types the amount into the booking dialog shown last and confirms it. */
    static void bookInDialog(String amount) {
        // Takes the dialog once, so that the amount and the confirm tap go to the same dialog.
        Dialog d = latestDialog();
        ((EditText) d.findViewById(R.id.et_Money)).setText(amount);
        tap(d.findViewById(R.id.btn_Confirm));
    }

    @Test
    public void forumTabShowsThePostsContactsAPosterAndBooksCoins() {
        MainActivity main = logIn();
        RecyclerView posts = posts(main);
        View header = fragment(main, ForumFragment.class).getView();
        assertEquals("张小明", text(header, R.id.mName));
        // The avatar is checked through the controller's string, which must name avatar.png.
        assertTrue(((SimpleDraweeView) header.findViewById(R.id.mImage)).getController().toString().contains("avatar.png"));
        List<List<String>> rows = awaitRows(posts, 3);
        // The first row is LI's post 出售畅选币, with 300 coins still to sell and a book button and a
        // contact button.
        assertTrue(rows.get(0).toString(), rows.get(0).containsAll(Arrays.asList("出售畅选币", "李晓红", "待出售百万币：300",
                "有意者请预约，当面交易。", "未出售", "立即预约", "联系TA")));

        tap(row(posts, "出售畅选币").findViewById(R.id.btn_ContactTa));
        View contact = latestDialog().findViewById(R.id.mName).getRootView();
        assertEquals("李晓红", text(contact, R.id.mName));
        // The contact dialog masks the phone and keeps its first three and last two digits.
        assertEquals("139******00", text(contact, R.id.mPhone));
        assertEquals(LI, dial(main));

        // btn_Status is the booking button; it opens the dialog that bookInDialog fills.
        tap(row(posts, "闲置百万币转让").findViewById(R.id.btn_Status));
        bookInDialog("400");
        awaitToast("预约兑换百万币成功");
        await("the booked post's state", () -> texts(row(posts, "闲置百万币转让")).containsAll(Arrays.asList("出售中", "预约处理中")));
        // The newest trade heads PHONE's buyer list, so get(0) is this booking; a fresh booking
        // has chk 0.
        JSONObject booked = (JSONObject) ((List<?>) as(PHONE, "ExchangeGcoin.BuyerTradeList")).get(0);
        assertEquals("闲置百万币转让", booked.getString("stitle"));
        assertEquals(400, booked.getIntValue("gcoinc"));
        assertEquals(0, booked.getIntValue("chk"));
    }

    /** Each post's state and button; a booking over what is left gets the dialog's own message. */
    @Test
    public void postStatesAndTheBookingLimit() {
        // 李晓红's first post is sold out; 700 of the 1000 coins of her second are agreed.
        String sold = book(PHONE, "T1001", 300);
        as(LI, "ExchangeGcoin.SellerVerifyAppointment", "no", sold, "chk", 5);
        // The payment confirmation completes the 300 booking, and the test then expects T1001 to
        // show as sold out.
        as(LI, "ExchangeGcoin.SellerConfirmPaymentTrade", "no", sold);
        // Agrees to 700 of T1002's 1000 coins, which leaves 300 to book.
        as(LI, "ExchangeGcoin.SellerVerifyAppointment", "no", book(PHONE, "T1002", 700), "chk", 5);
        RecyclerView posts = posts(logIn());
        awaitRows(posts, 3);
        assertTrue(texts(row(posts, "出售畅选币")).containsAll(Arrays.asList("已售完", "无法预约")));
        assertTrue(texts(row(posts, "闲置百万币转让")).containsAll(Arrays.asList("出售中", "立即预约")));
        assertTrue(texts(row(posts, "少量畅选币出售")).containsAll(Arrays.asList("未出售", "立即预约")));

        // A sold-out post's button must open no dialog, so the latest dialog stays the one from
        // before the tap.
        Dialog last = latestDialog();
        tap(row(posts, "出售畅选币").findViewById(R.id.btn_Status));
        assertTrue(latestDialog() == last);

        tap(row(posts, "闲置百万币转让").findViewById(R.id.btn_Status));
        // An amount too large for an int gets the limit toast.
        bookInDialog("99999999999");
        assertEquals("输入百万币数额不得超过售出百万币", ShadowToast.getTextOfLatestToast());
        // Resets the toasts so that the check after 301 cannot pass on the earlier toast.
        ShadowToast.reset();
        bookInDialog("301");
        assertEquals("输入百万币数额不得超过售出百万币", ShadowToast.getTextOfLatestToast());
        // A rejected amount leaves the dialog open, so the next bookInDialog reuses it.
        assertTrue(latestDialog().isShowing());
        // Exactly the 300 coins left is accepted.
        bookInDialog("300");
        awaitToast("预约兑换百万币成功");
        await("the booked post's state", () -> texts(row(posts, "闲置百万币转让")).containsAll(Arrays.asList("出售中", "预约处理中")));
        assertEquals(300, ((JSONObject) ((List<?>) as(PHONE, "ExchangeGcoin.BuyerTradeList")).get(0)).getIntValue("gcoinc"));
    }

    /** More than a page of posts: scrolling to the end loads the next; a refresh keeps one divider below the list. */
    @Test
    public void communityListLoadsMoreAndKeepsOneDivider() {
        // Eight more posts make eleven with the three seed posts, one more than a page of ten.
        for (int i = 1; i <= 8; i++) as(LI, "ExchangeGcoin.Release", "title", "转让" + i, "cont", "内容" + i, "gcoinc", 10);
        MainActivity main = logIn();
        RecyclerView posts = posts(main);
        await("first page", () -> count(posts) == 10);
        // Scrolling to the last adapter position makes the list load the second page.
        posts.scrollToPosition(posts.getAdapter().getItemCount() - 1);
        await("second page", () -> count(posts) == 11);
        // The oldest seed post ends up as the eleventh data row, at position 10.
        assertEquals("少量畅选币出售", text(rowAt(posts, 10), R.id.mTitle));

        posts.scrollToPosition(0);
        ForumFragment_Item item = fragment(main, ForumFragment_Item.class);
        // Two refreshes in a row; the check below expects the footer to still hold one child view
        // afterwards.
        item.onRefresh();
        item.onRefresh();
        await("refreshed", () -> count(posts) == 10);
        // pass(500) lets late refresh work finish before the footer is inspected.
        pass(500);
        int footer = -1;
        // Walks every row whose view type is not 0; footer becomes the child count of the first
        // child of the last such row that has a child.
        for (int p = 0; p < posts.getAdapter().getItemCount(); p++) {
            if (posts.getAdapter().getItemViewType(p) != 0) {
                View frame = rowAt(posts, p);
                if (frame instanceof ViewGroup && ((ViewGroup) frame).getChildCount() > 0) footer = ((ViewGroup) ((ViewGroup) frame).getChildAt(0)).getChildCount();
            }
        }
        assertEquals(1, footer);
    }

    @Test
    public void myPostsAndMyBookingsWithTheSwitch() {
        // PHONE books 40 of T1001, which is agreed, 50 of T1002, which is refused, and 60 of
        // T1002, which is left waiting.
        as(LI, "ExchangeGcoin.SellerVerifyAppointment", "no", book(PHONE, "T1001", 40), "chk", 5);
        as(LI, "ExchangeGcoin.SellerVerifyAppointment", "no", book(PHONE, "T1002", 50), "chk", 4);
        book(PHONE, "T1002", 60);
        MainActivity main = logIn();
        posts(main);
        View header = fragment(main, ForumFragment.class).getView();
        // The pager tab is found by its text, and tapText searches only visible views.
        tapText(header.findViewById(R.id.mPagerTab), "我的");
        assertEquals(View.VISIBLE, header.findViewById(R.id.mSwitchMultiButton).getVisibility());
        RecyclerView mine = list(fragment(main, ForumFragment_Item_My.class).getView());
        List<List<String>> rows = awaitRows(mine, 1);
        // PHONE's only post is T1003 with 100 coins to sell, and the owner's own row shows no
        // contact button.
        assertTrue(rows.toString(), rows.get(0).containsAll(Arrays.asList("少量畅选币出售", "张小明", "审核通过", "待出售百万币：100")));
        assertFalse(rows.get(0).contains("联系TA"));

        tapText(header.findViewById(R.id.mSwitchMultiButton), "我的约单");
        // The bookings come newest first: the waiting 60, the refused 50, then the agreed 40.
        await("my bookings", () -> count(mine) == 3 && texts(rowAt(mine, 0)).contains("闲置百万币转让"));
        assertTrue(texts(rowAt(mine, 0)).containsAll(Arrays.asList("李晓红", "确认中")));
        assertTrue(texts(rowAt(mine, 1)).contains("预约失败"));
        assertTrue(texts(rowAt(mine, 2)).containsAll(Arrays.asList("出售畅选币", "预约成功", "联系TA")));
        // Only the agreed booking offers contact.
        assertFalse(texts(rowAt(mine, 0)).contains("联系TA"));

        tap(rowAt(mine, 2).findViewById(R.id.btn_ContactTa));
        View contact = latestDialog().findViewById(R.id.mName).getRootView();
        assertEquals("李晓红", text(contact, R.id.mName));
        assertEquals("139******00", text(contact, R.id.mPhone));
        assertEquals(LI, dial(main));
    }

    @Test
    public void publishAPostThenTheForumShowsMyPosts() {
        MainActivity main = logIn();
        posts(main);
        tap(main, R.id.btn_Publish);
        PublishInvitationActivity publish = next(PublishInvitationActivity.class);
        tap(publish, R.id.btn_Agreement);
        // The agreement page may start after the tap returns, so the test waits for the started
        // activity before taking it.
        await("the agreement", () -> shadowOf(publish).peekNextStartedActivity() != null);
        WebViewActivity agreement = next(WebViewActivity.class);
        assertEquals("用户协议和隐私政策", agreement.getIntent().getStringExtra("title"));
        assertTrue(agreement.getIntent().getStringExtra("url").endsWith("/page/single/103"));

        type(publish, R.id.et_Theme, "换点畅选币");
        type(publish, R.id.et_Integral, "80");
        type(publish, R.id.et_Content, "周末小区门口交易");
        tap(publish, R.id.btn_Publish);
        // Without ticking the agreement box, publishing is refused with this toast.
        assertEquals("您需要同意用户协议和隐私政策方可发布", ShadowToast.getTextOfLatestToast());
        tap(publish, R.id.mCheckBox);
        tap(publish, R.id.btn_Publish);
        awaitToast("帖子发布成功");
        assertTrue(publish.isFinishing());
        // Hands the finished screen's intent back to main as its result, after which the forum is
        // expected on its my page.
        returnResult(main, publish, publish.getIntent());

        View header = fragment(main, ForumFragment.class).getView();
        // Page 1 of the pager is the my page.
        assertEquals(1, ((ViewPager) header.findViewById(R.id.mViewPager)).getCurrentItem());
        RecyclerView mine = list(fragment(main, ForumFragment_Item_My.class).getView());
        // Two rows: the new post first, then T1003.
        List<List<String>> rows = awaitRows(mine, 2);
        assertTrue(rows.toString(), rows.get(0).containsAll(Arrays.asList("换点畅选币", "待出售百万币：80", "周末小区门口交易", "审核通过")));
        // The server lists the new post first, even when asked as LI, with PHONE's name on it.
        JSONObject post = (JSONObject) ((List<?>) as(LI, "ExchangeGcoin.CommunityList")).get(0);
        assertEquals("换点畅选币", post.getString("title"));
        assertEquals("张小明", post.getString("name"));
    }
}
