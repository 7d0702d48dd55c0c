/*
 * Shows a two-column grid of products loaded from the "Goods.Item.List" API. It supports
 * pull-to-refresh, paging as the user scrolls, keyword search, sale and price sort toggles, and a
 * right-side filter drawer. Every request is built from one shared map, so each action overwrites
 * only the keys it sets, and earlier keys such as keyword, sort and filter carry into later
 * requests. The field page holds the number sent as page_num. init wires up the list and listeners
 * and ends with onRefresh, and every response comes back through showResult.
 */
package com.cyverio.housemillion.mvp.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyverio.housemillion.R;
import com.cyverio.housemillion.adapter.ProductListAdapter;
import com.cyverio.housemillion.base.BaseActivity;
import com.cyverio.housemillion.database.AppConfigManager;
import com.cyverio.housemillion.drawer.RightSideslipLay;
import com.cyverio.housemillion.mvp.model.ProductModel;
import com.cyverio.housemillion.mvp.presenter.HttpsPresenter;
import com.cyverio.housemillion.mvp.view.iface.IBaseView;
import com.cyverio.housemillion.utils.Common;
import com.cyverio.housemillion.widget.GridItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductListActivity extends BaseActivity implements IBaseView, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Two-column product grid. Its adapter renders mList_Right.
     */
    @BindView(R.id.mRecyclerView_Right)
    RecyclerView mRecyclerViewRight;
    /**
     * showResult changes mList_Right in place and then notifies this adapter, so the adapter and
     * the list must keep sharing the same List object.
     */
    private ProductListAdapter mAdapter_Right;
    List<ProductModel> mList_Right = new ArrayList<>();

    @BindView(R.id.commonui_actionbar_search_et)
    EditText et_Search;
    @BindView(R.id.mSwipeContainer)
    SwipeRefreshLayout mSwipeContainer;
    @BindView(R.id.mDrawer)
    DrawerLayout mDrawer;
    @BindView(R.id.nav_view)
    LinearLayout navigationView;
    /**
     * gidd, gid and bid come from intent extras and are empty unless an extra supplies them.
     * onRefresh copies all three into map on every refresh.
     */
    private String gidd="";
    private String gid="";
    private String bid="";
    /**
     * Page number sent as page_num. Each new query resets it to 1 and load-more adds 1. A failed
     * load-more in showResult takes it back down, so 2 becomes 1 again.
     */
    private int page=1;
    /**
     * Kept in step with the drawer by the listener in init, and read by the filter button to
     * choose between opening and closing.
     */
    private boolean mIsOpenFilter=false;
    private String keyWord="";
    private RightSideslipLay menuHeaderView;
    /**
     * Request parameters shared by all requests and never cleared. For example, after a Sale tap
     * "sort" stays "sale" for refresh, search and load-more until All, Price or the drawer
     * rewrites it.
     */
    Map<String ,String> map=new HashMap<>();
    /**
     * When true, back navigation opens MainActivity before this screen closes.
     */
    private boolean isJumpHome=false;
    @BindView(R.id.mLineView)
    View mLineView;
    @BindView(R.id.mLayout_All)
    RelativeLayout mLayoutAll;
    @BindView(R.id.mSale)
    TextView mSale;
    @BindView(R.id.mArrowSale)
    TextView mArrowSale;
    @BindView(R.id.mLayout_Sale)
    RelativeLayout mLayoutSale;
    @BindView(R.id.mPrice)
    TextView mPrice;
    @BindView(R.id.mArrowPrice)
    TextView mArrowPrice;
    @BindView(R.id.mLayout_Price)
    RelativeLayout mLayoutPrice;
    @BindView(R.id.mFilter)
    TextView mFilter;
    @BindView(R.id.mLayout_Filter)
    RelativeLayout mLayoutFilter;
    /**
     * Next direction for each sort toggle. isAsc_Price is also set by the filter drawer and passed
     * into it, so the Price toggle and the drawer share one direction.
     */
    private boolean isAsc_Price=false;
    private boolean isAsc_Sale=false;
    @BindView(R.id.mTitle)
    TextView mTitle;
    private String pytype="";
    /**
     * Sent with every request as the text "true" or "false".
     */
    private boolean isFromSpecial=false;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_productlist;
    }

    @Override
    protected void initBundleData() {
        isFromSpecial= getIntent().getBooleanExtra("isFromSpecial",false);
        if (!Common.empty(getIntent().getStringExtra("gidd")))gidd= getIntent().getStringExtra("gidd");
        if (!Common.empty(getIntent().getStringExtra("gid")))gid= getIntent().getStringExtra("gid");
        if (!Common.empty(getIntent().getStringExtra("keyWord")))keyWord= getIntent().getStringExtra("keyWord");
        if (!Common.empty(getIntent().getStringExtra("pytype"))){
            pytype=getIntent().getStringExtra("pytype");
            map.put("pytype",pytype);
        }  if (!Common.empty(getIntent().getStringExtra("bid"))){
            bid=getIntent().getStringExtra("bid");
            map.put("bid",bid);
        }
        if (!Common.empty(getIntent().getStringExtra("title"))){
            mTitle.setText(getIntent().getStringExtra("title"));
        }else  mTitle.setText("商品列表");
        isJumpHome=getIntent().getBooleanExtra("isJumpHome",false);
    }
    @Override
    public void onBackPressed() {
        // Opens MainActivity first and then lets super close this screen, so the user lands on the
        // home screen instead of the previous one.
        if (isJumpHome)Common.openActivity(this,MainActivity.class,null,R.anim.push_right_in,R.anim.push_left_out);
        super.onBackPressed();
    }
    @Override
    public void showResult(String code, String data, String api) {
        // The null check covers a response that arrives after unbind has cleared the bound views.
        if (mSwipeContainer!=null){
            mSwipeContainer.setRefreshing(false);
        }
        // Responses with any other code or API stop the spinner above and, for a load-more page,
        // fail the footer and step the page back.
        if (code.equals("0") && api.equals("Goods.Item.List")) {
            // Page 1 means a fresh query, so old items are dropped before new ones are appended.
            // On later pages the footer spinner is finished instead.
            if (page==1)mList_Right.clear();else mAdapter_Right.loadMoreComplete();
            if (!Common.empty(data)){
                List<ProductModel> tmp_ProductList= JSON.parseArray(data, ProductModel.class);
                // Pages hold 10 items (page_size in onRefresh). A full page suggests more may
                // follow and keeps load-more on; a page of 7 items turns it off.
                if (tmp_ProductList.size()>=10)mAdapter_Right.setEnableLoadMore(true);else  mAdapter_Right.setEnableLoadMore(false);
                mList_Right.addAll(tmp_ProductList);
            } else{
                mAdapter_Right.setEnableLoadMore(false);
            }
            // An empty result shows not_has_data in place of the include_refreshing placeholder
            // set in init.
            if (mList_Right.size() > 0){
                mAdapter_Right.removeAllHeaderView();
            }else {
                mAdapter_Right.setEmptyView(R.layout.not_has_data);
            }
            mAdapter_Right.notifyDataSetChanged();

        } else if (page > 1) {
            page--;
            mAdapter_Right.loadMoreFail();
        }
    }
    @Override
    protected void init() {
        // Locking the drawer closed stops it from being swiped open by an edge drag. openMenu can
        // still open it through openDrawer.
        mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);
        mDrawer.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View view, float v) { }
            @Override
            public void onDrawerOpened(@NonNull View view) {
                mIsOpenFilter=true;
            }

            @Override
            public void onDrawerClosed(@NonNull View view) {
                mIsOpenFilter=false;
            }
            @Override
            public void onDrawerStateChanged(int i) { }
        });
        mSwipeContainer.setOnRefreshListener(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setStackFromEnd(false);
        mRecyclerViewRight.setLayoutManager(gridLayoutManager);
        GridItemDecoration decoration = new GridItemDecoration.Builder(mContext)
                .setColorResource(R.color.dividecolor_recyclerview)
                .setHorizontalSpan(R.dimen.dp_7_5)
                .setVerticalSpan(R.dimen.dp_7_5)
                .setShowLastLine(true)
                .build();
        // The check stops a second decoration from being added, which would double the gaps, if
        // this runs again on the same RecyclerView.
        if (mRecyclerViewRight.getItemDecorationCount() == 0) {
            mRecyclerViewRight.addItemDecoration(decoration);
        }
        mRecyclerViewRight.setItemAnimator(new DefaultItemAnimator());
        mAdapter_Right = new ProductListAdapter(mList_Right);
        mRecyclerViewRight.setAdapter(mAdapter_Right);
        // setEmptyView with a layout id inflates that layout against the bound RecyclerView, so
        // binding must come first.
        mAdapter_Right.bindToRecyclerView(mRecyclerViewRight);
        mAdapter_Right.setEmptyView(R.layout.include_refreshing);
        // The exchange button and a tap on the item both open ProductDetailActivity with the
        // tapped product's "gno".
        mAdapter_Right.setOnExchangeClick(new ProductListAdapter.OnExchangeClick() {
            @Override
            public void onExchangeClick(View v, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("gno", mList_Right.get(position).getNo());
                Common.openActivity(ProductListActivity.this, ProductDetailActivity.class,bundle,R.anim.push_right_in,R.anim.push_left_out);
            }
        });
        mAdapter_Right.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("gno", mList_Right.get(position).getNo());
                Common.openActivity(ProductListActivity.this, ProductDetailActivity.class,bundle,R.anim.push_right_in,R.anim.push_left_out);
            }
        });
        // Fires when the user scrolls to the end while load-more is enabled. page is raised before
        // the request, so after a full page 1 the next request sends page_num "2".
        mAdapter_Right.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                map.put("page_num",page + "");
                map.put("uid", AppConfigManager.getInitedAppConfig().getUid());
                map.put("isFromSpecial", isFromSpecial + "");
                new HttpsPresenter(ProductListActivity.this, ProductListActivity.this).request(map, "Goods.Item.List", false);
            }
        }, mRecyclerViewRight);
        // A search resets to page 1 and replaces "keyword". Sort and filter keys already in map
        // stay as they were.
        et_Search.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            // UNSPECIFIED also catches the Enter key. A search starts without a KeyEvent (the soft
            // keyboard) or on a key down, so a hardware Enter searches once.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                    hideKeyBoard();
                    keyWord = et_Search.getText().toString();
                    page = 1;
                    map.put("uid", AppConfigManager.getInitedAppConfig().getUid());
                    map.put("keyword", keyWord);
                    map.put("page_num", page + "");
                    map.put("isFromSpecial", isFromSpecial + "");
                    new HttpsPresenter(ProductListActivity.this, ProductListActivity.this).request(map, "Goods.Item.List", false);
                    return true;
                }
            }
            return false;
        });

      // Loads the first page as soon as the screen is set up.
      onRefresh();
    }

    public void closeMenu(){
        mDrawer.closeDrawer(Gravity.END);
    }
    /**
     * Builds a new RightSideslipLay on every open, seeded with the current price direction, and
     * replaces whatever nav_view held before.
     */
    public void openMenu(){
        menuHeaderView = new RightSideslipLay(this,isAsc_Price);
        navigationView.removeAllViews();
        navigationView.addView(menuHeaderView);
        menuHeaderView.setCloseMenuCallBack(new RightSideslipLay.CloseMenuCallBack() {
            @Override
            public void setupCloseMean() {
                closeMenu();
            }

            @Override
            public void getFilterList(String pytype, String order, String min_day, int min_Integral, int max_Integral) {
                closeMenu();
                if (Common.empty(pytype) && Common.empty(order) && Common.empty(min_day)){
                    mArrowSale.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_normal),null);
                    mArrowPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_normal),null);
                    page = 1;
                    map.put("sort", "");
                    map.put("pytype", "");
                    map.put("page_num", page + "");
                    map.put("money_min", min_Integral + "");
                    map.put("money_max", max_Integral + "");
                    map.put("uid", AppConfigManager.getInitedAppConfig().getUid());
                    map.put("isFromSpecial", isFromSpecial + "");
                    new HttpsPresenter(ProductListActivity.this, ProductListActivity.this).request(map, "Goods.Item.List");
                }else {
                    page = 1;
                    map.put("pytype", pytype);
                    // "asc" and "desc" set both the price direction and its arrow. Any other value
                    // clears "lift" and shows the neutral arrow.
                    if (order.equals("asc")){
                        isAsc_Price =true;
                        map.put("lift", "asc");
                        mArrowPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_asc),null);
                    }else if (order.equals("desc")){
                        isAsc_Price =false;
                        map.put("lift", "desc");
                        mArrowPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_desc),null);
                    }else {
                        isAsc_Price=false;
                        map.put("lift", "");
                        mArrowPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_normal),null);
                    }
                    map.put("money_min", min_Integral + "");
                    map.put("money_max", max_Integral + "");
                    map.put("sort", "money");
                    map.put("page_num", page + "");
                    map.put("uid", AppConfigManager.getInitedAppConfig().getUid());
                    map.put("isFromSpecial", isFromSpecial + "");
                    new HttpsPresenter(ProductListActivity.this, ProductListActivity.this).request(map, "Goods.Item.List");

                }

            }
        });
        // The Handler is created on the calling thread, here the UI thread, and opens the drawer
        // 100 ms after the new content has been attached.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                mDrawer.openDrawer(Gravity.END);
            }}, 100);
    }
    @Override
    public void onRefresh() {
        page = 1;
        map.put("bid", bid);
        map.put("gidd", gidd);
        map.put("gid", gid);
        map.put("gcoin_type", "");
        map.put("gcoin_order", "");
        map.put("gcoin_min", "");
        map.put("gcoin_max", "");
        map.put("hot", "");
        map.put("keyword", keyWord);
        map.put("page_num", page + "");
        map.put("prov", AppConfigManager.getInitedAppConfig().getCurprovince());//省份
        map.put("city", AppConfigManager.getInitedAppConfig().getCurcity());//城市
        map.put("page_size", "10");
        map.put("uid", AppConfigManager.getInitedAppConfig().getUid());
        map.put("isFromSpecial", isFromSpecial + "");
        new HttpsPresenter(ProductListActivity.this, ProductListActivity.this).request(map, "Goods.Item.List");
    }
    @OnClick({R.id.mLayout_All, R.id.mLayout_Sale, R.id.mLayout_Price, R.id.mLayout_Filter,R.id.commonui_actionbar_left_container})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.commonui_actionbar_left_container:
                onBackPressed();
                break;
            // All clears the sort column and direction but keeps the keyword and the filters.
            case R.id.mLayout_All:
                page = 1;
                map.put("page_num", page + "");
                map.put("sort", "");
                map.put("lift", "");
                map.put("uid", AppConfigManager.getInitedAppConfig().getUid());
                map.put("isFromSpecial", isFromSpecial + "");
                new HttpsPresenter(ProductListActivity.this, ProductListActivity.this).request(map, "Goods.Item.List");
                break;
            case R.id.mLayout_Sale:
                // Flips the direction on every tap. The first tap sends "asc" because isAsc_Sale
                // starts false, and the next sends "desc".
                if (isAsc_Sale){
                    isAsc_Sale=false;
                    mArrowSale.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_desc),null);
                    map.put("lift", "desc");
                }else {
                    isAsc_Sale=true;
                    map.put("lift", "asc");
                    mArrowSale.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_asc),null);
                }
                page = 1;
                map.put("page_num", page + "");
                map.put("sort", "sale");
                map.put("uid", AppConfigManager.getInitedAppConfig().getUid());
                map.put("isFromSpecial", isFromSpecial + "");
                new HttpsPresenter(ProductListActivity.this, ProductListActivity.this).request(map, "Goods.Item.List");
                break;
            // Uses the same "lift" key as Sale but its own flag, which the filter drawer may also
            // have set.
            case R.id.mLayout_Price:
                if (isAsc_Price){
                    isAsc_Price=false;
                    map.put("lift", "desc");
                    mArrowPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_desc),null);
                }else {
                    isAsc_Price=true;
                    map.put("lift", "asc");
                    mArrowPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_asc),null);
                }
                page = 1;
                map.put("page_num", page + "");
                map.put("sort", "money");
                map.put("uid", AppConfigManager.getInitedAppConfig().getUid());
                map.put("isFromSpecial", isFromSpecial + "");
                new HttpsPresenter(ProductListActivity.this, ProductListActivity.this).request(map, "Goods.Item.List");
                break;
            case R.id.mLayout_Filter:
                if (mIsOpenFilter){
                    closeMenu();
                }else {
                    openMenu();
                }

                break;
        }
    }

}
