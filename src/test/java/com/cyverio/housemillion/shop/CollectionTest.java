/*
 * Adds thirteen favourites on the server, then walks through the collection screen: a first page
 * of ten rows, three more after scrolling, the category filter panel opening and closing, the
 * removal of one favourite from its row, and a row opening its product detail. After the removal,
 * the server's favourites list is read back, which shows the change reached the server and not
 * only the screen.
 */
package com.cyverio.housemillion.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.cyverio.housemillion.R;
import com.cyverio.housemillion.mvp.view.activity.MainActivity;
import com.cyverio.housemillion.mvp.view.activity.MyCollectionActivity;
import com.cyverio.housemillion.mvp.view.activity.ProductDetailActivity;
import com.cyverio.housemillion.mvp.view.fragment.MineFragment;

import org.junit.Test;

import java.util.Arrays;

/** My collection (MyCollectionActivity), from the mine tab. */
public class CollectionTest extends ShopTest {

    @Test
    public void collectionPagesFiltersByCategoryAndDropsAnUnfavouredRow() {
        // Goods 1001 through 1013 inclusive make 13 favourites, so with ten on the first page,
        // scrolling must add exactly three.
        for (int gno = 1001; gno <= 1013; gno++) ask("Goods.Collection.Join", "gno", String.valueOf(gno));
        MainActivity main = logIn();
        tap(main, R.id.ll_mine);
        tap(fragment(main, MineFragment.class).getView().findViewById(R.id.mLayout_Collection));
        MyCollectionActivity mine = next(MyCollectionActivity.class);
        RecyclerView list = mine.findViewById(R.id.mRecyclerView);
        await("the first page", () -> titles(list).size() == 10);
        assertEquals(Arrays.asList("不粘炒锅", "酸辣粉"), titles(list).subList(0, 2));
        assertTrue(rows(list).containsAll(Arrays.asList("已收藏", "199.00百万币", "1人收藏")));
        scrollToEnd(list);
        await("the second page", () -> titles(list).size() == 13);
        assertEquals("每日坚果礼盒", titles(list).get(12));

        tap(mine, R.id.mLayout_Open);
        View filter = mine.findViewById(R.id.mLayout_Filter);
        assertEquals(View.VISIBLE, filter.getVisibility());
        RecyclerView kinds = mine.findViewById(R.id.mRecyclerView_Kind);
        // The tick that follows the first entry marks the current selection before any kind is
        // picked.
        assertEquals(Arrays.asList("全部", "✓", "食品饮料", "家居日用", "数码家电", "美妆个护"), rows(kinds));
        tap(row(kinds, "家居日用"));
        // Picking a kind must hide the panel and show that kind's name as the current filter.
        assertEquals(View.GONE, filter.getVisibility());
        assertEquals("家居日用", text(mine, R.id.mKind));
        await("the category's rows", () -> titles(list).equals(Arrays.asList("不粘炒锅")));
        tap(mine, R.id.mLayout_Open);
        tap(row(kinds, "全部"));
        // Choosing the first entry brings all 13 rows back before the removal step searches them.
        await("every row", () -> titles(list).size() == 13);

        tap(row(list, "酸辣粉").findViewById(R.id.mLayout_Collection));
        await("the row gone", () -> !titles(list).contains("酸辣粉"));
        // The default list reply must no longer hold 1012, and a page size of 20 returns every
        // favourite, so the count is 13 minus the one removed, which is 12.
        assertTrue(!ask("Goods.Collection.List").contains("1012"));
        assertEquals(12, JSON.parseArray(ask("Goods.Collection.List", "page_size", "20")).size());

        tap(row(list, "不粘炒锅"));
        expect(ProductDetailActivity.class, "gno", "1013");
    }
}
