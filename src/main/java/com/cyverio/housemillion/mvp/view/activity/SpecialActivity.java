/*
 * Hosts a promotion screen with a banner and title from the launching intent, a five-column
 * category grid, and a tabbed pager of SpecialFragment pages below a collapsing app bar. init
 * wires the views and sends two "Goods.Type.List" requests through HttpsPresenter, tagged
 * "kind_tab" and "kind_list". Both replies come back to showResult, which routes on that tag to
 * rebuild either the pager tabs or the grid. Pull-to-refresh re-sends only the "kind_list"
 * request. Grid taps, the keyboard search action and the search button all open
 * ProductListActivity with "isFromSpecial" set to true.
 */
package com.cyverio.housemillion.mvp.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.cyverio.housemillion.R;
import com.cyverio.housemillion.adapter.SimpeViewPaperAdaper;
import com.cyverio.housemillion.adapter.SpecialActivitiesAdapter_Kind;
import com.cyverio.housemillion.base.BaseActivity;
import com.cyverio.housemillion.database.AppConfigManager;
import com.cyverio.housemillion.fresco.FrescoUtil;
import com.cyverio.housemillion.mvp.model.HomePageModel_Banner;
import com.cyverio.housemillion.mvp.presenter.HttpsPresenter;
import com.cyverio.housemillion.mvp.view.fragment.SpecialFragment;
import com.cyverio.housemillion.mvp.view.iface.IBaseView;
import com.cyverio.housemillion.utils.Common;
import com.cyverio.housemillion.widget.AppBarStateChangeListener;
import com.cyverio.housemillion.widget.GridItemDecoration;
import com.cyverio.housemillion.widget.PagerSlidingTabStrip;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpecialActivity extends BaseActivity implements IBaseView, SwipeRefreshLayout.OnRefreshListener {
    private SimpeViewPaperAdaper mAdapter;
    private ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
    /**
     * Index of the selected pager page: onPageSelected writes it, and the scroll-state callback
     * reads it to pick the fragment to notify.
     */
    private int curindex = 0;
    @BindView(R.id.mPagerTab)
    PagerSlidingTabStrip mPagerTab;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.mSwipeContainer)
    SwipeRefreshLayout mSwipeContainer;
    @BindView(R.id.mSearch)
    EditText mSearch;
    @BindView(R.id.btnSearch)
    TextView btnSearch;
    @BindView(R.id.mLayoutSearch)
    CardView mLayoutSearch;
    @BindView(R.id.mBackground)
    ImageView mBackground;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mImage)
    SimpleDraweeView mImage;
    @BindView(R.id.mTitle)
    TextView mTitle;
    @BindView(R.id.actionbar)
    RelativeLayout actionbar;
    private SpecialActivitiesAdapter_Kind mAdapter_Kind;
    /**
     * Backing list shared with the grid adapter; showResult replaces its contents in place, so the
     * adapter keeps reading the same list instance.
     */
    private List<HomePageModel_Banner> mList_Kind = new ArrayList<>();
    /**
     * Both start as empty strings until initBundleData overwrites them from the intent, and every
     * request and fragment built here reads actid.
     */
    private String actid = "", banner = "";

    @Override
    protected void init() {
        ImmersionBar.with(this)
                .titleBar(actionbar, false)
                .navigationBarColor(R.color.black)
                .navigationBarAlpha(1f)
                .transparentBar()
                .fullScreen(false)
                .init();
        // This activity's onRefresh sends only the grid request again.
        mSwipeContainer.setOnRefreshListener(this);
        // Pull-to-refresh is enabled only while the app bar is fully expanded, so a downward drag
        // while collapsed or part-way moves the bar instead of starting a refresh; the action bar
        // is hidden only when fully collapsed.
        appbar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {//展开状态
                    actionbar.setVisibility(View.VISIBLE);
                    mSwipeContainer.setEnabled(true);
                } else if (state == State.COLLAPSED) {//折叠状态

                    actionbar.setVisibility(View.INVISIBLE);
                    mSwipeContainer.setEnabled(false);
                } else {//中间状态
                    actionbar.setVisibility(View.VISIBLE);
                    mSwipeContainer.setEnabled(false);
                }
            }
        });
        // Five category cells per row.
        GridLayoutManager manager = new GridLayoutManager(this, 5);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        GridItemDecoration decoration = new GridItemDecoration
                .Builder(this)
                .setHorizontalSpan(R.dimen.dp_7_5)
                .setVerticalSpan(R.dimen.dp_15_5)
                .setColorResource(R.color.white)
                .setShowLastLine(true)
                .build();
        // Guards against stacking a second decoration, which would double the spacing, if init
        // runs again on the same RecyclerView.
        if (mRecyclerView.getItemDecorationCount() == 0) {
            mRecyclerView.addItemDecoration(decoration);
        }
        mAdapter_Kind = new SpecialActivitiesAdapter_Kind(mList_Kind);
        mRecyclerView.setAdapter(mAdapter_Kind);
        // Nested scrolling is off, so the grid moves with the surrounding collapsing content
        // instead of scrolling on its own.
        mRecyclerView.setNestedScrollingEnabled(false);
        mAdapter_Kind.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mList_Kind directly because it holds the same items the adapter
                // shows; actid travels as "gidd" and the tapped category's id as "gid".
                Bundle bundle = new Bundle();
                bundle.putString("gidd", actid);
                bundle.putString("gid", mList_Kind.get(position).getId());
                bundle.putString("title", mList_Kind.get(position).getTitle());
                bundle.putBoolean("isFromSpecial", true);
                Common.openActivity(SpecialActivity.this,
                        ProductListActivity.class,
                        bundle,
                        R.anim.push_right_in,
                        R.anim.push_left_out);
            }
        });
        mSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Search opens without an event (the soft keyboard) or on a key down, so a hardware
                // Enter opens it once; otherwise false is returned and the editor handles the
                // action itself.
                if ((actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) && (event == null || event.getAction() == KeyEvent.ACTION_DOWN)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("keyWord", mSearch.getText().toString());
                    bundle.putBoolean("isFromSpecial", true);
                    Common.openActivity(SpecialActivity.this,
                            ProductListActivity.class,
                            bundle,
                            R.anim.push_right_in,
                            R.anim.push_left_out);
                    return true;
                }
                return false;
            }
        });
        // Requests the tab list ("activity" 3), whose reply is tagged "kind_tab"; the grid request
        // ("activity" 2) follows through onRefresh, and showResult handles each tag on its own, so
        // neither reply depends on the other.
        Map<String, String> map = new HashMap<>();
        map.put("action", "activity");
        map.put("activity", "3");
        map.put("actid", actid);
        map.put("uid", AppConfigManager.getInitedAppConfig().getUid());
        new HttpsPresenter(SpecialActivity.this, this).request(map, "Goods.Type.List", "kind_tab");
        onRefresh();
    }

    @Override
    protected void initBundleData() {
        // getStringExtra returns null for a missing extra, so actid and banner become null rather
        // than empty when the caller omits them.
        mTitle.setText(getIntent().getStringExtra("title"));
        actid = getIntent().getStringExtra("actid");
        banner = getIntent().getStringExtra("banner");
        FrescoUtil.display(mImage, banner);
    }

    @Override
    public void showResult(String code, String data, String type) {
        // The spinner stops on every reply, whatever its code or tag; the null check covers a
        // reply arriving after the bound views were cleared.
        if (mSwipeContainer != null) {
            mSwipeContainer.setRefreshing(false);
        }
        // Only code "0" changes any view, so other codes leave the pager and grid as they were.
        if (code.equals("0")) {
            if (type.equals("kind_tab")) {
                // Tabs are rebuilt from scratch with one SpecialFragment per returned item, keyed
                // by actid and that item's id, and titles in the same order, so tab i shows item
                // i. For example, three items give three pages and three titles, starting on page
                // 0.
                fragmentList.clear();
                if (!Common.empty(data)) {
                    List<HomePageModel_Banner> list = JSON.parseArray(data, HomePageModel_Banner.class);
                    int size = list.size();
                    List<String> titles = new ArrayList<>();
                    for (int i = 0; i < size; i++) {
                        titles.add(list.get(i).getTitle());
                        fragmentList.add(SpecialFragment.newInstance(actid, list.get(i).getId()));
                    }
                    // The dimension comes back in pixels, so it is converted to sp before going to
                    // the tab strip.
                    mPagerTab.setTextSize(Common.px2sp(this, getResources().getDimension(R.dimen.dp_13_5)));
                    mAdapter = new SimpeViewPaperAdaper(this, fragmentList, titles);
                    mViewPager.setAdapter(mAdapter);
                    mPagerTab.setViewPager(mViewPager, 0);
                    // Colours the tabs for curindex right away, before any page-change callback
                    // has fired.
                    mPagerTab.setTextColor(Color.parseColor("#666666"), curindex, Color.parseColor("#E23232"), true);
                    mPagerTab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                        @Override
                        public void onPageSelected(int arg0) {
                            // curindex must be set here before the recolour and before the scroll
                            // state goes idle, since both read it.
                            curindex = arg0;
                            mPagerTab.setTextColor(Color.parseColor("#666666"), curindex, Color.parseColor("#E23232"), true);
                        }

                        @Override
                        public void onPageScrolled(int arg0, float arg1, int arg2) {
                        }

                        @Override
                        public void onPageScrollStateChanged(int arg0) {
                            // The settled page's fragment is told it is shown only after the
                            // swipe has fully stopped.
                            if (arg0 == ViewPager.SCROLL_STATE_IDLE) {
                                fragmentList.get(curindex).onHiddenChanged(false);
                            }
                        }
                    });
                }
            } else if (type.equals("kind_list")) {
                // The grid list is cleared even when data is empty, so an empty reply shows an
                // empty grid.
                mList_Kind.clear();
                if (!Common.empty(data)) {
                    mList_Kind.addAll(JSON.parseArray(data, HomePageModel_Banner.class));
                }
                mAdapter_Kind.notifyDataSetChanged();
            }
        }
    }

    /**
     * Empties the support FragmentManager's lists held in fields named "mAdded" and "mActive",
     * reached by reflection. It acts only once the pager has an adapter. A failed lookup or cast
     * is caught and printed, and it stops at that point, so "mAdded" may already be cleared when
     * "mActive" fails.
     */
    public void clear() {
        if (mViewPager.getAdapter() != null) {
            Class<?> supCls = getSupportFragmentManager().getClass();
            try {
                Field mAdd = supCls.getDeclaredField("mAdded");
                mAdd.setAccessible(true);
                ArrayList add = (ArrayList) mAdd.get(getSupportFragmentManager());
                add.clear();
                Field mActive = supCls.getDeclaredField("mActive");
                mActive.setAccessible(true);
                SparseArray list = (SparseArray) mActive.get(getSupportFragmentManager());
                list.clear();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRefresh() {
        // Asks for the category grid ("activity" 2) with the current actid and the stored uid; the
        // reply reaches showResult tagged "kind_list".
        Map<String, String> map = new HashMap<>();
        map.put("action", "activity");
        map.put("activity", "2");
        map.put("actid", actid);
        map.put("uid", AppConfigManager.getInitedAppConfig().getUid());
        new HttpsPresenter(SpecialActivity.this, this).request(map, "Goods.Type.List", "kind_list");
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_special_activities;
    }

    @OnClick({R.id.btnBack, R.id.btnSearch})
    public void onViewClicked(View view) {
        // SpecialActivity_ViewBinding routes both ids here through debounced listeners.
        switch (view.getId()) {
            case R.id.btnBack:
                onBackPressed();
                break;
            case R.id.btnSearch:
                // Builds the same bundle as the keyboard search action, from the field's current
                // text, which may be empty.
                Bundle bundle = new Bundle();
                bundle.putString("keyWord", mSearch.getText().toString());
                bundle.putBoolean("isFromSpecial", true);
                Common.openActivity(SpecialActivity.this,
                        ProductListActivity.class,
                        bundle,
                        R.anim.push_right_in,
                        R.anim.push_left_out);
                break;
        }
    }
}
