/*
 * Checks the product list screen reached by the home tab's empty search. openAll logs in, waits
 * for the home rows, searches with no words and waits for 11 rows. It stores the screen and its
 * right-hand list in the two fields that firstTitles, arrow and both tests read, so it must run
 * first. One test loads a second page, then walks the All, Sales and Price headers, checking the
 * first titles and the arrow icon each tap leaves. The other filters through the drawer and then
 * resets it.
 */
package com.cyverio.housemillion.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cyverio.housemillion.R;
import com.cyverio.housemillion.mvp.view.activity.MainActivity;
import com.cyverio.housemillion.mvp.view.activity.ProductDetailActivity;
import com.cyverio.housemillion.mvp.view.activity.ProductListActivity;
import com.cyverio.housemillion.mvp.view.fragment.HomepageFragment2;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The product list (ProductListActivity): its sorts, the filter drawer and its paging. */
public class ProductListTest extends ShopTest {

    /**
     * Null until openAll sets it; each test sets it afresh.
     */
    private ProductListActivity products;
    private RecyclerView list;

    /** The home tab's search with no words: every product. */
    private void openAll() {
        MainActivity main = logIn();
        RecyclerView home = fragment(main, HomepageFragment2.class).getView().findViewById(R.id.mRecyclerView);
        // Row 0 is the header that holds the search field; more than ten items means the home data
        // has arrived.
        await("the home page", () -> home.getAdapter().getItemCount() > 10);
        // An empty search asks for every product, so the list pages through the whole catalogue.
        search(row(home, 0).findViewById(R.id.et_Search), "");
        products = next(ProductListActivity.class);
        list = products.findViewById(R.id.mRecyclerView_Right);
        // A count of 11 marks the first page as loaded; 16 after scrolling to the end marks the
        // second.
        await("the first page", () -> list.getAdapter().getItemCount() == 11);
    }

    /** The titles of the first rows (not scrolling on to the end, which would ask for the next page). */
    private List<String> firstTitles(int n) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < n; i++) out.add(text(row(list, i), R.id.mTitle));
        return out;
    }

    private int arrow(int id) {
        // Slot 2 of the relative compound drawables is the end one; the shadow gives the resource
        // it was made from, so it can be compared with ic_asc, ic_desc or ic_normal.
        return shadowOf(((TextView) products.findViewById(id)).getCompoundDrawablesRelative()[2]).getCreatedFromResId();
    }

    @Test
    public void sortsOrderTheListAndAllStartsAgainFromTheFirstPage() {
        openAll();
        assertEquals("商品列表", text(products, R.id.mTitle));
        scrollToEnd(list);
        await("the second page", () -> list.getAdapter().getItemCount() == 16);

        // With two pages loaded, tapping All must drop the count back to 11, which shows a sort
        // restarts from the first page.
        tap(products, R.id.mLayout_All);
        await("the first page again", () -> list.getAdapter().getItemCount() == 11);
        assertEquals(Arrays.asList("每日坚果礼盒", "手撕面包"), firstTitles(2));

        tap(products, R.id.mLayout_Sale);
        // The reorder comes from an asynchronous reload, so it is awaited. A first tap on a header
        // sorts ascending and a second one descending, as the arrows show.
        await("by sales, fewest first", () -> firstTitles(2).equals(Arrays.asList("浓香型白酒", "不粘炒锅")));
        assertEquals(R.drawable.ic_asc, arrow(R.id.mArrowSale));
        tap(products, R.id.mLayout_Sale);
        await("by sales, most first", () -> firstTitles(2).equals(Arrays.asList("辣条大礼包", "天然饮用水")));
        assertEquals(R.drawable.ic_desc, arrow(R.id.mArrowSale));
        tap(products, R.id.mLayout_Price);
        await("by price, lowest first", () -> firstTitles(2).equals(Arrays.asList("辣条大礼包", "酸辣粉")));
        assertEquals(R.drawable.ic_asc, arrow(R.id.mArrowPrice));
        tap(products, R.id.mLayout_Price);
        await("by price, highest first", () -> firstTitles(2).equals(Arrays.asList("浓香型白酒", "不粘炒锅")));
        assertEquals(R.drawable.ic_desc, arrow(R.id.mArrowPrice));
        tap(products, R.id.mLayout_All);
        await("the first order", () -> firstTitles(2).equals(Arrays.asList("每日坚果礼盒", "手撕面包")));

        // row scrolls through the list until a row shows the title, so this reaches rows beyond
        // the first two.
        tap(row(list, "花生油"));
        ProductDetailActivity detail = next(ProductDetailActivity.class);
        await("the detail", () -> "花生油".equals(text(detail, R.id.mTitle)));
    }

    @Test
    public void filterDrawerNarrowsByPayTypeAndPriceAndItsResetClearsIt() {
        openAll();
        DrawerLayout drawer = products.findViewById(R.id.mDrawer);
        LinearLayout panel = products.findViewById(R.id.nav_view);
        tap(products, R.id.mLayout_Filter);
        // The drawer slides only as frames are drawn, so settle must run before isDrawerOpen can
        // be true.
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.END));
        // The panel keeps one child; the check at 108 shows it is not added again when the drawer
        // reopens.
        assertEquals(1, panel.getChildCount());
        tap(panel.findViewById(R.id.mPay_Txpay));
        tap(panel.findViewById(R.id.mOrder_Desc));
        type(products, R.id.et_MinPrice, "50");
        type(products, R.id.et_MaxPrice, "200");
        tap(panel.findViewById(R.id.btn_Confirm));
        settle(drawer);
        assertTrue(!drawer.isDrawerOpen(Gravity.END));
        // titles skips rows without an mTitle, so exactly six product rows pass the pay type and
        // 50–200 price range.
        await("the filtered list", () -> titles(list).size() == 6);
        assertEquals(Arrays.asList("不粘炒锅", "花生油", "每日坚果礼盒", "补水面霜", "五常大米", "牛肉干"), titles(list));
        // Choosing mOrder_Desc in the drawer shows as the descending arrow on the price header.
        assertEquals(R.drawable.ic_desc, arrow(R.id.mArrowPrice));

        tap(products, R.id.mLayout_Filter);
        settle(drawer);
        assertEquals(1, panel.getChildCount());
        tap(panel.findViewById(R.id.mPay_Cxpay));
        // Reset clears both the selected pay type and the typed prices before Confirm applies
        // them.
        tap(panel.findViewById(R.id.btn_Reset));
        assertTrue(!panel.findViewById(R.id.mPay_Cxpay).isSelected());
        assertEquals("", text(panel, R.id.et_MinPrice));
        tap(panel.findViewById(R.id.btn_Confirm));
        await("the whole list", () -> list.getAdapter().getItemCount() == 11);
        assertEquals(Arrays.asList("每日坚果礼盒", "手撕面包"), firstTitles(2));
        // After reset the price header returns to its neutral arrow and the unfiltered first
        // order.
        assertEquals(R.drawable.ic_normal, arrow(R.id.mArrowPrice));
    }
}
