/*
 * Fills the cart on the server with addToCart, opens the cart tab and checks its two pages, cxpay
 * first and txpay second, against what the server holds. mAllPrice sums (price + freight) × count
 * over the checked lines and changes on each check or quantity change. Edit mode, toggled by the
 * right title button, swaps settling for deleting; both are refused by toast when no line is
 * checked.
 */
package com.cyverio.housemillion.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.cyverio.housemillion.R;
import com.cyverio.housemillion.mvp.view.activity.ConfirmOrderActivity;
import com.cyverio.housemillion.mvp.view.activity.ProductDetailActivity;
import com.cyverio.housemillion.mvp.view.fragment.ShoppingCarFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The cart tab: lines by pay type, checks with counts and total, quantities, delete, settle. */
public class CartTest extends Shop {

    @Test
    public void cartTab() {
        addToCart("1001-1", 2, "cxpay"); // 89.00, no freight
        addToCart("1004-1", 1, "cxpay"); // 42.00, freight 6; the newest line comes first
        addToCart("1006-1", 1, "txpay");
        ShoppingCarFragment cart = openCart();
        View cx = cartPage(cart, 0), tx = cartPage(cart, 1);
        // Newest line first: 夏威夷果 (1004-1) sits above 每日坚果礼盒 (1001-1).
        List<View> rows = awaitRows(cx, 2);
        assertEquals("夏威夷果", text(rows.get(0), R.id.mTitle));
        assertEquals("运费：6.0", text(rows.get(0), R.id.tvfreight));
        assertEquals("每日坚果礼盒", text(rows.get(1), R.id.mTitle));
        assertEquals("花生油", text(awaitRows(tx, 1).get(0), R.id.mTitle));
        // The tab strip's first child holds one view per tab; tapping the second moves the pager
        // to item 1.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) cart.getView().findViewById(R.id.mPagerTab)).getChildAt(0);
        tap(tabs.getChildAt(1));
        assertEquals(1, ((ViewPager) cart.getView().findViewById(R.id.mViewPager)).getCurrentItem());
        tap(tabs.getChildAt(0));

        // Checking the nuts line gives 2 × 89.00 = 178.00 with one line counted.
        tap(rows.get(1).findViewById(R.id.mChechBox));
        assertEquals("178.00", text(cx, R.id.mAllPrice));
        assertEquals("1", text(cx, R.id.mNum_Exchange));
        // All check adds 夏威夷果: 178.00 + (42.00 + 6.00) × 1 = 226.00.
        tap(cx.findViewById(R.id.btn_AllCheck));
        assertEquals("226.00", text(cx, R.id.mAllPrice));
        assertEquals("2", text(cx, R.id.mNum_Exchange));

        // Once the count reaches 3, the total is 3 × 89.00 + 48.00 = 315.00.
        tap(rows(cx).get(1).findViewById(R.id.btn_Add));
        await("3 nuts", () -> text(rows(cx).get(1), R.id.mNum).equals("3"));
        assertEquals("315.00", text(cx, R.id.mAllPrice));
        tap(rows(cx).get(1).findViewById(R.id.btn_Reduce));
        await("2 nuts", () -> text(rows(cx).get(1), R.id.mNum).equals("2"));
        // The server line at index 1 holds num 2 after the − reply.
        assertEquals("2", cart("cxpay").getJSONObject(1).getString("num"));

        tap(rows(cx).get(1));
        ProductDetailActivity product = opened(ProductDetailActivity.class);
        // The product opens with gno 1001 for the line added as 1001-1.
        assertEquals("1001", product.getIntent().getStringExtra("gno"));

        // Settling with both lines checked lists both on the confirmation.
        tap(cx.findViewById(R.id.mLayout_Exchange));
        ConfirmOrderActivity confirm = opened(ConfirmOrderActivity.class);
        assertEquals(2, awaitRows(confirm, 2).size());

        tap(cart.getView().findViewById(R.id.btn_RightText));
        assertEquals("完成", text(cart.getView(), R.id.btn_RightText));
        assertTrue(cx.findViewById(R.id.mLayout_Delete).getVisibility() == View.VISIBLE);
        // This uncheck leaves only 夏威夷果 checked, so delete removes it. 1001 remains unchecked,
        // with a total of 0.00.
        tap(rows(cx).get(1).findViewById(R.id.mChechBox));
        tap(cx.findViewById(R.id.mLayout_Delete));
        tap(latestDialog().findViewById(R.id.btn_Confirm));
        awaitToast("购物车删除成功");
        assertEquals(1, rows(cx).size());
        assertEquals("0.00", text(cx, R.id.mAllPrice));
        assertEquals(1, cart("cxpay").size());
        assertEquals("1001", cart("cxpay").getJSONObject(0).getString("gno"));
    }

    /** − stops at one; the stand-in's refusal leaves the count; delete and settle need a checked line. */
    @Test
    public void quantityAndSelectionRules() {
        addToCart("1006-1", 24, "txpay"); // stock 25
        addToCart("1005-1", 1, "txpay");
        addToCart("1001-1", 1, "cxpay"); // with one tab empty, its reply could hide 编辑 for both
        ShoppingCarFragment cart = openCart();
        tap(((ViewGroup) ((ViewGroup) cart.getView().findViewById(R.id.mPagerTab)).getChildAt(0)).getChildAt(1));
        View tx = cartPage(cart, 1);
        awaitRows(tx, 2);
        // Row 0 is 1005-1 at count 1; − is refused with a toast.
        tap(rows(tx).get(0).findViewById(R.id.btn_Reduce));
        assertEquals("数量最少为1", ShadowToast.getTextOfLatestToast());
        tap(rows(tx).get(1).findViewById(R.id.btn_Add));
        await("25 bottles", () -> text(rows(tx).get(1), R.id.mNum).equals("25"));
        // Past the stock of 25 the add is refused and the shown count stays 25.
        tap(rows(tx).get(1).findViewById(R.id.btn_Add));
        awaitToast("库存不足");
        assertEquals("25", text(rows(tx).get(1), R.id.mNum));
        // The server still holds row 0 at count 1.
        assertEquals("1", cart("txpay").getJSONObject(0).getString("num"));

        // With nothing checked, settling is refused, and so is deleting in edit mode.
        tap(tx.findViewById(R.id.mLayout_Exchange));
        assertEquals("请选择要兑换的商品！", ShadowToast.getTextOfLatestToast());
        tap(cart.getView().findViewById(R.id.btn_RightText));
        tap(tx.findViewById(R.id.mLayout_Delete));
        assertEquals("请选择要删除的商品！", ShadowToast.getTextOfLatestToast());
        tap(rows(tx).get(1).findViewById(R.id.mChechBox));
        assertEquals("3250.00", text(tx, R.id.mAllPrice)); // (118 + 12 freight) × 25
        // All check stays off because row 0 is still unchecked.
        assertFalse(((android.widget.CheckBox) tx.findViewById(R.id.btn_AllCheck)).isChecked());
    }
}
