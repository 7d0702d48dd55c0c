/*
 * Logs in, switches to the mall tab and checks the header banners and menu routing, the paging of
 * the hot products and the opening of one, search, and the category screen with its left and right
 * lists. mall() fills the shared list field and returns its header row, so both tests call it
 * before anything else. The category test also reopens the category screen from a banner, which
 * shows that a category named by the opener is the one selected.
 */
package com.cyverio.housemillion.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cyverio.housemillion.R;
import com.cyverio.housemillion.mvp.view.activity.BranddiaplayActivity;
import com.cyverio.housemillion.mvp.view.activity.MainActivity;
import com.cyverio.housemillion.mvp.view.activity.ProductDetailActivity;
import com.cyverio.housemillion.mvp.view.activity.ProductKindListActivity;
import com.cyverio.housemillion.mvp.view.activity.ProductListActivity;
import com.cyverio.housemillion.mvp.view.fragment.HyperMarketFragment2;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import cn.bingoogolapple.bgabanner.BGABanner;

/** The mall tab (HyperMarketFragment2) and the categories (ProductKindListActivity). */
public class MallTest extends ShopTest {

    /**
     * Assigned by mall(); its row 0 is the header that holds the banners, menu, more button and
     * search box.
     */
    private RecyclerView list;

    private View mall() {
        MainActivity main = logIn();
        tap(main, R.id.ll_hypermarket);
        list = fragment(main, HyperMarketFragment2.class).getView().findViewById(R.id.mRecyclerView);
        // More than ten items means the first page has arrived, so row 0 can be returned as the
        // header.
        await("products", () -> list.getAdapter().getItemCount() > 10);
        return row(list, 0);
    }

    @Test
    public void mallTabShowsBannersMenuAndHotProductsAndOpensThem() {
        View header = mall();
        assertTrue(texts(header).containsAll(Arrays.asList("全部分类", "品牌馆", "商城首页")));
        BGABanner top = header.findViewById(R.id.mBanner);
        assertEquals(2, top.getItemCount());
        tapBanner(top, 0);
        expect(ProductListActivity.class, "gidd", "2");
        tapBanner(top, 1);
        expect(ProductKindListActivity.class, "id", "3");
        tapBanner(header.findViewById(R.id.mBanner_Middle), 0);
        expect(ProductListActivity.class, "gid", "12");
        RecyclerView menu = header.findViewById(R.id.mRecyclerView_Kind);
        tap(row(menu, "品牌馆").findViewById(R.id.mRootView));
        expect(BranddiaplayActivity.class);
        tap(row(menu, "生活服务").findViewById(R.id.mRootView));
        // The cast makes the varargs array hold one null element instead of being a null array,
        // which means the tap starts no screen and shows a toast instead.
        expect((Object) null);
        assertEquals("一键洗车", ShadowToast.getTextOfLatestToast());

        assertTrue(rows(list).contains("辣条大礼包"));
        // Before scrolling, a second-page product is absent; afterwards it is present along with
        // another, and the loading row text is gone.
        assertTrue(!rows(list).contains("牛肉干"));
        scrollToEnd(list);
        await("the second page", () -> rows(list).containsAll(Arrays.asList("牛肉干", "酸辣粉")));
        assertTrue(!rows(list).contains("正在加载..."));
        tap(row(list, "酸辣粉"));
        expect(ProductDetailActivity.class, "gno", "1012");

        // Row 0 is looked up again as the header: its more button opens the categories, and its
        // search box opens a product list.
        tap(row(list, 0).findViewById(R.id.btn_MoreDetail));
        expect(ProductKindListActivity.class);
        search(row(list, 0).findViewById(R.id.et_search), "牛肉");
        ProductListActivity found = next(ProductListActivity.class);
        RecyclerView results = found.findViewById(R.id.mRecyclerView_Right);
        await("the results", () -> rows(results).contains("牛肉干"));
    }

    @Test
    public void categoriesShowTheirSubCategoriesWhichOpenTheirProducts() {
        View header = mall();
        tap(row(list, 0).findViewById(R.id.btn_MoreDetail));
        ProductKindListActivity kinds = next(ProductKindListActivity.class);
        RecyclerView left = kinds.findViewById(R.id.mRecyclerView_Left);
        RecyclerView right = kinds.findViewById(R.id.mRecyclerView_Right);
        // There are four top categories; on entry the first one is selected, and the right list
        // already shows its sub-categories.
        await("the categories", () -> left.getAdapter().getItemCount() == 4);
        assertEquals(Arrays.asList("食品饮料", "家居日用", "数码家电", "美妆个护"), rows(left));
        assertTrue(row(left, 0).findViewById(R.id.mTitle).isSelected());
        assertEquals(Arrays.asList("休闲零食", "粮油调味", "酒水饮料"), rows(right));

        // Tapping the second category moves the selection from row 0 to row 1 and replaces the
        // right list with that category's two sub-categories.
        tap(row(left, "家居日用"));
        assertTrue(!row(left, 0).findViewById(R.id.mTitle).isSelected());
        assertTrue(row(left, 1).findViewById(R.id.mTitle).isSelected());
        assertEquals(Arrays.asList("厨房用品", "清洁用品"), rows(right));
        tap(row(right, "厨房用品"));
        ProductListActivity products = next(ProductListActivity.class);
        assertEquals("厨房用品", text(products, R.id.mTitle));
        RecyclerView grid = products.findViewById(R.id.mRecyclerView_Right);
        await("the products", () -> rows(grid).contains("不粘炒锅"));
        // The product row's texts come in order: title, description, two prices and the exchange
        // button text.
        assertEquals(Arrays.asList("不粘炒锅", "少油烟，电磁炉通用", "199.00", "299.00", "兑换"), rows(grid));

        // The action bar search starts a product list carrying the keyword, and the brand list
        // button starts the brands screen.
        search(kinds.findViewById(R.id.commonui_actionbar_search_et), "大米");
        expect(ProductListActivity.class, "keyWord", "大米");
        tap(kinds, R.id.mBrandList);
        expect(BranddiaplayActivity.class);

        // A category named by the opener (a banner's "gt:3") is the one shown.
        tapBanner(header.findViewById(R.id.mBanner), 1);
        ProductKindListActivity digital = next(ProductKindListActivity.class);
        RecyclerView digitalLeft = digital.findViewById(R.id.mRecyclerView_Left);
        await("the categories", () -> digitalLeft.getAdapter().getItemCount() == 4);
        // Position 2 is selected instead of the first row, and the right list shows that
        // category's sub-categories; tapping one passes both ids and its title.
        assertTrue(row(digitalLeft, 2).findViewById(R.id.mTitle).isSelected());
        assertTrue(!row(digitalLeft, 0).findViewById(R.id.mTitle).isSelected());
        RecyclerView digitalRight = digital.findViewById(R.id.mRecyclerView_Right);
        assertEquals(Arrays.asList("手机配件", "生活电器"), rows(digitalRight));
        tap(row(digitalRight, "手机配件"));
        expect(ProductListActivity.class, "gidd", "3", "gid", "31", "title", "手机配件");
    }
}
