/*
 * Opens a product's detail in a logged-in session and checks the fields it shows and its
 * third-party link, the favourite toggle against the server's favourites, adding a chosen format
 * and quantity to the cart through the pay-type dialog, the quantity limits of the format dialog,
 * and buy now leading to order confirmation. The cart test keeps the main screen's controller so
 * it can stop that screen while the detail is open and later bring it back with the detail's
 * intent. After each change, the server is asked directly to confirm its state.
 */
package com.cyverio.housemillion.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyverio.housemillion.R;
import com.cyverio.housemillion.dialog.ChoosePayTypeDialog;
import com.cyverio.housemillion.dialog.ChooseScaleDialog;
import com.cyverio.housemillion.mvp.model.ShoppingCarModel;
import com.cyverio.housemillion.mvp.view.activity.ConfirmOrderActivity;
import com.cyverio.housemillion.mvp.view.activity.MainActivity;
import com.cyverio.housemillion.mvp.view.activity.ProductDetailActivity;
import com.cyverio.housemillion.mvp.view.activity.WebViewActivity;
import com.cyverio.housemillion.mvp.view.fragment.ShoppingCarFragment;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import cn.bingoogolapple.bgabanner.BGABanner;

/** The product detail (ProductDetailActivity): what it shows, favourite, format and quantity, cart and buy now. */
public class ProductDetailTest extends ShopTest {

    @Test
    public void detailShowsTheProductAndOpensItsThirdPartyLinks() {
        ProductDetailActivity detail = detail(logIn(), "每日坚果礼盒");
        assertEquals(2, ((BGABanner) detail.findViewById(R.id.mBanner)).getItemCount());
        assertEquals("89.00", text(detail, R.id.mPrice));
        assertEquals("七种坚果果干，独立小包装", text(detail, R.id.mDesc));
        assertEquals("销量：320", text(detail, R.id.mSale));
        assertEquals("免运费", text(detail, R.id.tvfreight));
        assertEquals("此商品支付方式：畅选币、专柜币", text(detail, R.id.mType));
        assertEquals(View.GONE, detail.findViewById(R.id.mTip).getVisibility());
        assertEquals(server.baseUrl() + "page/goods/1001", loadedUrl(detail, R.id.mWebView));
        ViewGroup party = detail.findViewById(R.id.mFlowLayout);
        // The flow layout holds a single third-party link, and tapping it opens a web page titled
        // with the product's name.
        assertEquals(1, party.getChildCount());
        tap(party.getChildAt(0));
        expect(WebViewActivity.class, "title", "每日坚果礼盒", "url", server.baseUrl() + "page/party3d/1001/0");
    }

    @Test
    public void favouriteGoesOnAndOff() {
        ProductDetailActivity detail = detail(logIn(), "猪肉脯");
        ImageView icon = detail.findViewById(R.id.mImage_Collection);
        // The icon's drawable is identified by the resource it was created from: the unfavoured
        // icon first, then the favoured one after the success toast.
        assertEquals(R.drawable.ic_collection_n, shadowOf(icon.getDrawable()).getCreatedFromResId());
        tap(detail, R.id.mLayout_Collection);
        awaitToast("收藏成功");
        assertEquals(R.drawable.ic_collection_mine, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // The server's favourites list now begins with this product's gno.
        assertEquals("1003", JSON.parseArray(ask("Goods.Collection.List")).getJSONObject(0).getString("gno"));
        tap(detail, R.id.mLayout_Collection);
        awaitToast("取消收藏成功");
        assertEquals(R.drawable.ic_collection_n, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // After the removal, the server answers with the text null instead of an array.
        assertEquals("null", ask("Goods.Collection.List"));
    }

    /**
     * A format and a quantity, the pay type asked first (two here), into the cart; the cart tab
     * reloads when the home screen comes back, and the cart button brings it up.
     */
    @Test
    public void addToCartTakesTheFormatQuantityAndPayTypeAndTheCartShowsIt() {
        // The kept controller lets the test stop the main screen now and restart it later with a
        // new intent.
        ActivityController<MainActivity> home = logInKept();
        MainActivity main = home.get();
        tap(main, R.id.ll_shoppingcar);
        ViewPager tabs = fragment(main, ShoppingCarFragment.class).getView().findViewById(R.id.mViewPager);
        tabs.setCurrentItem(1);
        // The cart pager's second page holds the list, and with nothing in the cart it shows a
        // single empty-data row.
        RecyclerView cart = first(tabs.getChildAt(1), RecyclerView.class);
        await("the empty cart", () -> rows(cart).equals(Arrays.asList("暂无数据")));
        tap(main, R.id.ll_home);
        ProductDetailActivity detail = detail(main, "每日坚果礼盒");
        // The main screen is paused and stopped while the detail sits on top, so its restart below
        // is what brings the cart back up.
        home.pause().stop();

        tap(detail, R.id.btn_AddToShoppingcar);
        ChooseScaleDialog scale = (ChooseScaleDialog) latestDialog();
        assertTrue(scale.isShowing());
        RecyclerView attrs = scale.findViewById(R.id.mRecyclerView);
        // Picks the second option of the first attribute, and the two increments then take the
        // quantity from 1 to 3.
        tap(((ViewGroup) row(attrs, 0).findViewById(R.id.mFlowLayout)).getChildAt(1));
        click(scale.findViewById(R.id.btn_AddOne));
        click(scale.findViewById(R.id.btn_AddOne));
        assertEquals("3", text(scale.getWindow().getDecorView(), R.id.mNum));
        // This product has two pay types, so adding first opens the pay-type dialog; checking the
        // second type completes the add and closes the format dialog.
        tap(scale.findViewById(R.id.btn_AddtoShoppingCAR));
        Dialog pay = latestDialog();
        assertTrue(pay instanceof ChoosePayTypeDialog);
        RecyclerView types = pay.findViewById(R.id.mRecyclerView);
        assertEquals(Arrays.asList("畅选币", "专柜币"), rows(types));
        tap(row(types, "专柜币").findViewById(R.id.mCheckBox));
        awaitToast("加入购物车成功");
        assertTrue(!scale.isShowing());
        // The server's first cart line holds the gno, the format id of the second option, quantity
        // 3, and the pay type code of the type that was checked.
        JSONObject line = JSON.parseArray(ask("ShoppingCar.List")).getJSONObject(0);
        assertEquals(Arrays.asList("1001", "1001-2", "3", "txpay"),
                Arrays.asList(line.getString("gno"), line.getString("fno"), line.getString("num"), line.getString("pytype")));

        tap(detail, R.id.mLayout_ShoppingCar);
        Intent toCart = started();
        assertEquals(MainActivity.class.getName(), toCart.getComponent().getClassName());
        // The detail's cart button starts the main screen, and delivering that intent while
        // restarting it selects the cart tab and shows the new line.
        home.newIntent(toCart).restart().resume();
        pass(200);
        assertTrue(main.findViewById(R.id.ll_shoppingcar).isSelected());
        await("the cart line", () -> rows(cart).contains("每日坚果礼盒"));
        assertTrue(rows(cart).containsAll(Arrays.asList("规格：1.5kg", "3")));
    }

    @Test
    public void quantityStopsAtTheFormatsStock() {
        ProductDetailActivity detail = detail(logIn(), "浓香型白酒");
        tap(detail, R.id.btn_ChooseScale);
        ChooseScaleDialog scale = (ChooseScaleDialog) latestDialog();
        // Starting from 1, twelve increments would reach 13; the display stops at 12, so the last
        // click is refused with the stock toast.
        for (int i = 0; i < 12; i++) click(scale.findViewById(R.id.btn_AddOne));
        assertEquals("12", text(scale.getWindow().getDecorView(), R.id.mNum));
        assertEquals("当前库存小于添加数量", ShadowToast.getTextOfLatestToast());
        // Twelve decrements from 12 reach 1 after eleven clicks, and the twelfth is refused with
        // the minimum-quantity toast.
        for (int i = 0; i < 12; i++) click(scale.findViewById(R.id.btn_ReduceOne));
        assertEquals("1", text(scale.getWindow().getDecorView(), R.id.mNum));
        assertEquals("数量至少为1", ShadowToast.getTextOfLatestToast());
    }

    /** Two attributes, one pay type: buy now asks for none and opens the order confirmation with the chosen line. */
    @Test
    public void buyNowOpensTheOrderConfirmationWithThatLine() {
        ProductDetailActivity detail = detail(logIn(), "手撕面包");
        // With one pay type, the dialog's buy button goes straight to confirmation; both
        // attributes get their second option, and one increment makes the quantity 2.
        tap(detail, R.id.btn_Buy);
        ChooseScaleDialog scale = (ChooseScaleDialog) latestDialog();
        RecyclerView attrs = scale.findViewById(R.id.mRecyclerView);
        tap(((ViewGroup) row(attrs, 0).findViewById(R.id.mFlowLayout)).getChildAt(1));
        tap(((ViewGroup) row(attrs, 1).findViewById(R.id.mFlowLayout)).getChildAt(1));
        click(scale.findViewById(R.id.btn_AddOne));
        tap(scale.findViewById(R.id.btn_Buy));
        // The confirmation screen receives the line as a serializable list extra.
        ConfirmOrderActivity confirm = awaitNext(ConfirmOrderActivity.class);
        @SuppressWarnings("unchecked")
        List<ShoppingCarModel> lines = (List<ShoppingCarModel>) confirm.getIntent().getSerializableExtra("list");
        assertEquals(1, lines.size());
        assertTrue(lines.get(0).getId().startsWith("C"));
        assertEquals("2", lines.get(0).getNum());
        assertEquals("29.90", lines.get(0).getMoney());
        assertTrue(texts(confirm.getWindow().getDecorView()).containsAll(Arrays.asList("口味：红豆，规格：2kg", "早餐代餐，松软可口", "x2")));
        // Buy now adds nothing to the server cart, which still answers with the text null.
        assertEquals("null", ask("ShoppingCar.List"));
    }
}
