/*
 * Logs in, opens the brands screen from the home page's menu entry, and checks its first page, a
 * further page loaded by swiping, a pull back to the first page, a keyword search, and the opening
 * of a found brand's product list. Each step first waits on the item count of the CusRecycleView's
 * adapter, then reads the brand names from the inner grid, so the grid is only read once the
 * expected count has been reached.
 */
package com.cyverio.housemillion.shop;

import static org.junit.Assert.assertEquals;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cyverio.housemillion.R;
import com.cyverio.housemillion.mvp.view.activity.BranddiaplayActivity;
import com.cyverio.housemillion.mvp.view.activity.MainActivity;
import com.cyverio.housemillion.mvp.view.activity.ProductListActivity;
import com.cyverio.housemillion.mvp.view.fragment.HomepageFragment2;
import com.cyverio.housemillion.widget.CusRecycleView;

import org.junit.Test;

import java.util.Arrays;

/** The brands (BranddiaplayActivity, Kotlin), whose requests go through HttpManager's Retrofit client. */
public class BrandTest extends ShopTest {

    @Test
    public void brandsPageRefreshSearchAndOpenTheirProducts() {
        MainActivity main = logIn();
        RecyclerView home = fragment(main, HomepageFragment2.class).getView().findViewById(R.id.mRecyclerView);
        await("the home page", () -> home.getAdapter().getItemCount() > 10);
        // Row 0 of the home list holds the menu grid; the entry with the matching text is found,
        // and its root view is the tap target.
        tap(row(row(home, 0).<RecyclerView>findViewById(R.id.mRecyclerView_Kind), "品牌馆").findViewById(R.id.mRootView));
        BranddiaplayActivity brands = next(BranddiaplayActivity.class);
        CusRecycleView cus = brands.findViewById(R.id.mRecyclerView_diaplay);
        await("the brands", () -> cus.getAdapter() != null && cus.getAdapter().getItemCount() == 10);
        // Rows are read from the first RecyclerView nested inside the CusRecycleView, while counts
        // always come from the CusRecycleView's own adapter.
        RecyclerView grid = first(cus, RecyclerView.class);
        assertEquals(Arrays.asList("良品铺子", "三只松鼠"), rows(grid).subList(0, 2));

        // At most three swipes are made, and the loop ends early once the adapter holds 12 or more
        // items, so the later swipes are skipped if a page arrives at once.
        for (int i = 0; i < 3 && cus.getAdapter().getItemCount() < 12; i++) {
            swipeUp(grid);
            // The wait ends on any count other than 11, for example 12 once the next page is in.
            await("the next page", () -> cus.getAdapter().getItemCount() != 11);
        }
        assertEquals(Arrays.asList("五粮液", "安踏"), rows(grid).subList(10, 12));

        // The refresh layout is the CusRecycleView's first child, and after the pull the count
        // must be exactly 10 again.
        pull((SwipeRefreshLayout) cus.getChildAt(0));
        await("the first page again", () -> cus.getAdapter().getItemCount() == 10);

        EditText words = brands.findViewById(R.id.mSearch);
        words.setText("松鼠");
        words.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await("the found brand", () -> cus.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("三只松鼠"), rows(grid));
        tap(row(grid, 0));
        ProductListActivity products = next(ProductListActivity.class);
        RecyclerView list = products.findViewById(R.id.mRecyclerView_Right);
        await("the brand's products", () -> titles(list).contains("手撕面包"));
        assertEquals(Arrays.asList("手撕面包", "夏威夷果", "红枣枸杞茶", "牛肉干"), titles(list));
    }
}
