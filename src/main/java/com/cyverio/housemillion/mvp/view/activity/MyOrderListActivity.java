/*
 * Shows the user's orders in four tabs (all, pay, send, sign), each a MyOrderFragment in a
 * ViewPager driven by a tab strip. The pages are built on a 100 ms delay after init, and curindex
 * follows the selected tab. Other code can reach the live screen through the static instence and
 * ask one tab, or all but one, to reload via refreshData and refreshAllData. onResume reloads
 * every tab when the refreshingmyorderlist preference reads "true". The back press goes to the
 * main screen or back normally, depending on intent extras.
 */
package com.cyverio.housemillion.mvp.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.cyverio.housemillion.R;
import com.cyverio.housemillion.adapter.SimpeViewPaperAdaper;
import com.cyverio.housemillion.base.HeadActivity;
import com.cyverio.housemillion.mvp.view.fragment.MyOrderFragment;
import com.cyverio.housemillion.utils.Common;
import com.cyverio.housemillion.utils.SPUtil;
import com.cyverio.housemillion.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.Arrays;

public class MyOrderListActivity extends HeadActivity {

    @BindView(R.id.mPagerTab)
    PagerSlidingTabStrip mPagerTab;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    private SimpeViewPaperAdaper mAdapter;
    @BindArray(R.array.orderstatus)
    String[] tabTexts;
    private ArrayList<Fragment> fragmentList=new ArrayList<>();
    /**
     * The live screen, set in init and cleared in onDestroy, so it is null when no order list is
     * open.
     */
    public static MyOrderListActivity instence;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_myorder_list;
    }

    @Override
    protected void init() {
        instence=this;
        mImmersionBar.keyboardEnable(true)
                .navigationBarColor(R.color.colorPrimary)
                .navigationBarWithKitkatEnable(false).init();
        // The tab strip takes sp, so the 16dp dimension in pixels is converted.
        mPagerTab.setTextSize(Common.px2sp(MyOrderListActivity.this, getResources().getDimension(R.dimen.dp_16)));
        // The pages are built 100 ms later. refreshData, refreshAllData and the refresh in
        // onResume index fragmentList directly, so they need this to have run; onResume skips
        // its refresh until then. Nothing is built when the screen is destroyed within those 100 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isDestroyed()) return;
                fragmentList = new ArrayList<>();
                int arrayLength = tabTexts.length;
                // This order fixes the tab indices used throughout: 0 all, 1 pay, 2 send, 3 sign.
                fragmentList.add(MyOrderFragment.newInstance("all"));
                fragmentList.add(MyOrderFragment.newInstance("pay"));
                fragmentList.add(MyOrderFragment.newInstance("send"));
                fragmentList.add(MyOrderFragment.newInstance("sign"));
                mAdapter = new SimpeViewPaperAdaper(MyOrderListActivity.this, fragmentList, Arrays.asList(tabTexts));
                mViewPager.setAdapter(mAdapter);
                mPagerTab.setViewPager(mViewPager, 0);
                // Keeps as many pages alive as there are tab titles, so neighbouring pages are not
                // torn down when switching tabs.
                mViewPager.setOffscreenPageLimit(arrayLength);
                // Colours tab curindex as selected. onPageSelected repeats this for each newly
                // selected tab.
                mPagerTab.setTextColor(Color.parseColor("#323232"),curindex, getResources().getColor(R.color.black_title), true);
                mPagerTab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        curindex = position;
                        mPagerTab.setTextColor(Color.parseColor("#323232"),curindex,  getResources().getColor(R.color.black_title), true);
                    }


                    @Override
                    public void onPageScrollStateChanged(int state) {
                        // Once the pager settles, the selected fragment receives
                        // onHiddenChanged(false).
                        if (state == ViewPager.SCROLL_STATE_IDLE) {
                            fragmentList.get(curindex).onHiddenChanged(false);
                        }
                    }
                });

                // An optional status extra picks the opening tab. For example, status 2 opens the
                // send tab without the scroll animation, while -1 means the extra is absent and
                // tab 0 stays.
                if(getIntent().getIntExtra("status",-1) != -1){
                        curindex = getIntent().getIntExtra("status",-1);
                        mViewPager.setCurrentItem(curindex,false);
                }
            }
        },100);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instence=null;
    }

    @Override
    protected void initBundleData() {
        mActionBar.setTitle(R.string.my_order);
        // Both flags steer onBackPressed, and isBackHomePage wins when both are set.
        isBackHomePage = getIntent().getBooleanExtra("isBackHomePage", false);
        isBack = getIntent().getBooleanExtra("isBack", false);
    }
    private boolean isBackHomePage = false;
    private boolean isBack = false;

    /**
     * Index of the selected tab, 0 to 3. The pager listener keeps it in step, and the status extra
     * and onActivityResult set it directly.
     */
    public int curindex = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any successful result, whatever the request code, reloads the pay and send tabs and
        // switches to send.
        if(resultCode == RESULT_OK){
            curindex = 2;
            refreshData(1);
            refreshData(2);
            mViewPager.setCurrentItem(curindex,false);
        }
    }

    /**
     * The parameter shadows the field, and only the fragment at this index reloads.
     */
    public void refreshData(int curindex){

        ((MyOrderFragment)fragmentList.get(curindex)).onRefresh();
    }

    /**
     * Reloads every tab except the one at status. For example, status 1 reloads tabs 0, 2 and 3,
     * and values outside 0 to 3 reload nothing.
     */
    public void refreshAllData(int status){
        switch (status) {
            case 0:
                if(null != fragmentList.get(1)) {
                    ((MyOrderFragment)fragmentList.get(1)).onRefresh();
                }
                if(null != fragmentList.get(2)) {
                    ((MyOrderFragment)fragmentList.get(2)).onRefresh();
                }
                if(null != fragmentList.get(3)) {
                    ((MyOrderFragment)fragmentList.get(3)).onRefresh();
                }
                break;
            case 1:
                if(null != fragmentList.get(0)) {
                    ((MyOrderFragment)fragmentList.get(0)).onRefresh();
                }
                if(null != fragmentList.get(2)) {
                    ((MyOrderFragment)fragmentList.get(2)).onRefresh();
                }
                if(null != fragmentList.get(3)) {
                    ((MyOrderFragment)fragmentList.get(3)).onRefresh();
                }
                break;
            case 2:
                if(null != fragmentList.get(0)) {
                    ((MyOrderFragment)fragmentList.get(0)).onRefresh();
                }
                if(null != fragmentList.get(1)) {
                    ((MyOrderFragment)fragmentList.get(1)).onRefresh();
                }
                if(null != fragmentList.get(3)) {
                    ((MyOrderFragment)fragmentList.get(3)).onRefresh();
                }
                break;
            case 3:
                if(null != fragmentList.get(0)) {
                    ((MyOrderFragment)fragmentList.get(0)).onRefresh();
                }
                if(null != fragmentList.get(1)) {
                    ((MyOrderFragment)fragmentList.get(1)).onRefresh();
                }
                if(null != fragmentList.get(2)) {
                    ((MyOrderFragment)fragmentList.get(2)).onRefresh();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // 判断是否从订单列表页正常返回进到主页
        if (isBackHomePage) {
            // Opens the main screen instead of going back.
            Common.openActivity(MyOrderListActivity.this, MainActivity.class, null, R.anim.push_left_in, R.anim.push_right_out);
        }else if(isBack) {
            // Opens the main screen with index 4 in the bundle.
            Bundle bundle = new Bundle();
            bundle.putInt("index",4);
            Common.openActivity(MyOrderListActivity.this, MainActivity.class,bundle, R.anim.push_left_in, R.anim.push_right_out);
        } else {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.commonui_actionbar_right_container)
    public void onClick(View view) {
        view.getId();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 刷新数据
        if(!fragmentList.isEmpty() && SPUtil.getString("refreshingmyorderlist","false").equals("true")) {
            // The flag is reset before reloading, so each time it is set to "true" causes a single
            // reload of all four tabs.
            SPUtil.putString("refreshingmyorderlist","false");
            if (null != fragmentList.get(0)) {
                ((MyOrderFragment) fragmentList.get(0)).onRefresh();
            }
            if (null != fragmentList.get(1)) {
                ((MyOrderFragment) fragmentList.get(1)).onRefresh();
            }
            if (null != fragmentList.get(2)) {
                ((MyOrderFragment) fragmentList.get(2)).onRefresh();
            }
            if (null != fragmentList.get(3)) {
                ((MyOrderFragment) fragmentList.get(3)).onRefresh();
            }
        }
    }
}
