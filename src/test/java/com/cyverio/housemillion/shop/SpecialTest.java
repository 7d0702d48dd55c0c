/*
 * Opens the special page by tapping the first activity block in the home header. It checks the
 * page's title, banner extra, kind list and the product lists in its tabs, then that each row's
 * cart button adds its own product. openSpecial stores the screen in a field that tabs and tab
 * read, so it must run first in each test. tab finds a SpecialFragment by its "type" argument, for
 * example "2011" for the nuts tab. The cart test reads the cart back from the server through ask
 * rather than from the screen.
 */
package com.cyverio.housemillion.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.cyverio.housemillion.R;
import com.cyverio.housemillion.dialog.ChoosePayTypeDialog;
import com.cyverio.housemillion.dialog.ChooseScaleDialog;
import com.cyverio.housemillion.mvp.view.activity.MainActivity;
import com.cyverio.housemillion.mvp.view.activity.ProductDetailActivity;
import com.cyverio.housemillion.mvp.view.activity.ProductListActivity;
import com.cyverio.housemillion.mvp.view.activity.SpecialActivity;
import com.cyverio.housemillion.mvp.view.fragment.HomepageFragment2;
import com.cyverio.housemillion.mvp.view.fragment.SpecialFragment;

import org.junit.Test;

import java.util.Arrays;

/** The special page (SpecialActivity with a SpecialFragment per kind), from an activity block on home. */
public class SpecialTest extends ShopTest {

    private SpecialActivity special;

    private void openSpecial() {
        MainActivity main = logIn();
        RecyclerView home = fragment(main, HomepageFragment2.class).getView().findViewById(R.id.mRecyclerView);
        await("the home page", () -> home.getAdapter().getItemCount() > 10);
        // Row 0 of home holds a nested list of activity blocks; its first block opens this page.
        tap(row(row(home, 0).<RecyclerView>findViewById(R.id.mRecyclerView_Kind_Activity), 0));
        special = next(SpecialActivity.class);
    }

    private boolean tabs() {
        int n = 0;
        // Only SpecialFragment instances count; the page is ready once both kinds have a tab.
        for (Fragment f : special.getSupportFragmentManager().getFragments()) if (f instanceof SpecialFragment) n++;
        return n == 2;
    }

    /** The product list of the kind's tab. */
    private RecyclerView tab(String kind) {
        for (Fragment f : special.getSupportFragmentManager().getFragments()) {
            if (f instanceof SpecialFragment && kind.equals(f.getArguments().getString("type"))) {
                return f.getView().findViewById(R.id.mRecyclerView);
            }
        }
        // Failing here gives a named error instead of a null list at the caller.
        throw new AssertionError("no tab " + kind);
    }

    @Test
    public void specialPageShowsItsKindsAndTheirProducts() {
        openSpecial();
        assertEquals("年货节", text(special.findViewById(R.id.actionbar), R.id.mTitle));
        // The banner arrives as an intent extra built from the server's base address.
        assertEquals(server.baseUrl() + "img/act-201-banner.png", special.getIntent().getStringExtra("banner"));
        await("the tabs", this::tabs);
        assertTrue(texts(special.findViewById(R.id.mPagerTab)).containsAll(Arrays.asList("坚果炒货", "酒水礼盒")));
        RecyclerView kinds = special.findViewById(R.id.mRecyclerView);
        await("the kinds", () -> kinds.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("坚果炒货", "酒水礼盒"), rows(kinds));

        RecyclerView nuts = tab("2011");
        await("the tab's products", () -> titles(nuts).size() == 4);
        assertEquals(Arrays.asList("每日坚果礼盒", "猪肉脯", "夏威夷果", "牛肉干"), titles(nuts));
        // With all four products shown, no row may still read "正在加载...".
        assertTrue(!rows(nuts).contains("正在加载..."));
        tap(row(nuts, "牛肉干"));
        // expect takes the next started screen and demands exactly one extra, gno "1011", for this
        // product.
        expect(ProductDetailActivity.class, "gno", "1011");

        // A kind row opens the general product list with the kind's name as its title.
        tap(row(kinds, "酒水礼盒"));
        ProductListActivity list = next(ProductListActivity.class);
        assertEquals("酒水礼盒", text(list, R.id.mTitle));
        RecyclerView drinks = list.findViewById(R.id.mRecyclerView_Right);
        await("the kind's products", () -> titles(drinks).size() == 2);
        assertEquals(Arrays.asList("浓香型白酒", "红枣枸杞茶"), titles(drinks));

        type(special, R.id.mSearch, "白酒");
        tap(special, R.id.btnSearch);
        // Searching here passes the words plus isFromSpecial true, and no other extras.
        expect(ProductListActivity.class, "keyWord", "白酒", "isFromSpecial", true);
    }

    /** Each row's button opens the format dialog of its own product; the pay type is asked when there are several. */
    @Test
    public void rowsAddTheirOwnProductToTheCart() {
        openSpecial();
        await("the tabs", this::tabs);
        RecyclerView nuts = tab("2011");
        await("the tab's products", () -> titles(nuts).size() == 4);

        tap(row(nuts, "猪肉脯").findViewById(R.id.btn_AddShoppingCar));
        ChooseScaleDialog scale = (ChooseScaleDialog) latestDialog();
        assertTrue(scale.isShowing());
        assertEquals("猪肉脯", text(scale.getWindow().getDecorView(), R.id.mTitle));
        tap(scale.findViewById(R.id.btn_AddtoShoppingCAR));
        // A second dialog appears for this product, asking for the pay type; picking one completes
        // the add.
        Dialog pay = latestDialog();
        assertTrue(pay instanceof ChoosePayTypeDialog);
        tap(row(pay.<RecyclerView>findViewById(R.id.mRecyclerView), "思肯币").findViewById(R.id.mCheckBox));
        awaitToast("加入购物车成功");
        // A successful add closes the format dialog.
        assertTrue(!scale.isShowing());

        // This product goes straight to the success toast with no pay dialog in between.
        tap(row(nuts, "夏威夷果").findViewById(R.id.btn_AddShoppingCar));
        scale = (ChooseScaleDialog) latestDialog();
        assertEquals("夏威夷果", text(scale.getWindow().getDecorView(), R.id.mTitle));
        // click is used because btn_AddOne has no double-tap guard on the clock.
        click(scale.findViewById(R.id.btn_AddOne));
        tap(scale.findViewById(R.id.btn_AddtoShoppingCAR));
        awaitToast("加入购物车成功");
        // Two adds give two cart lines, each checked by product number and pay type.
        JSONArray lines = JSON.parseArray(ask("ShoppingCar.List"));
        assertEquals(2, lines.size());
        assertEquals(Arrays.asList("1004", "1004-1", "2", "cxpay"), Arrays.asList(lines.getJSONObject(0).getString("gno"),
                lines.getJSONObject(0).getString("fno"), lines.getJSONObject(0).getString("num"), lines.getJSONObject(0).getString("pytype")));
        assertEquals(Arrays.asList("1003", "xjpay"), Arrays.asList(lines.getJSONObject(1).getString("gno"), lines.getJSONObject(1).getString("pytype")));
    }
}
