/*
 * Shows appointments in a two-page ViewPager of AppointmentListFragment pages, with a tab strip
 * whose colours follow the selected page. The pager is built on a delayed post from init, and
 * fragmentList is the shared state that the public refresh methods index into. Those methods let
 * other code reload one page, every page except one, or both pages. Back either opens MainActivity
 * or behaves as usual, depending on an extra read in initBundleData.
 */
package com.cyverio.housemillion.mvp.view.activity;

import android.graphics.Color;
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
import com.cyverio.housemillion.mvp.view.fragment.AppointmentListFragment;
import com.cyverio.housemillion.utils.Common;
import com.cyverio.housemillion.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.Arrays;

public class AppointmentListActivity extends HeadActivity {
    @BindArray(R.array.appointmlist)
    String[] tabTexts;
    @BindView(R.id.mPagerTab)
    PagerSlidingTabStrip mPagerTab;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    private SimpeViewPaperAdaper mAdapter;
    /**
     * Empty until the delayed task in init replaces it; the refresh methods index into this list.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    /**
     * Index of the selected page, used for the tab colours and for telling that page it is
     * visible.
     */
    private int curindex=0;
    /**
     * Read from the intent; when true, back opens MainActivity instead of the default back
     * handling.
     */
    private boolean isBackHomePage=false;

    @Override
    protected void init() {
        mImmersionBar.keyboardEnable(true)
                .navigationBarColor(R.color.colorPrimary)
                .navigationBarWithKitkatEnable(false)
                .init();
        // The dp_16 dimension arrives in pixels and is converted to sp for the tab text size.
        mPagerTab.setTextSize(Common.px2sp(this,getResources().getDimension(R.dimen.dp_16)));
        Handler handler = new Handler();
        // Pager setup runs 100 ms after init. Until then fragmentList is empty, so refreshData and
        // onRefresh must not be called earlier, because get(0) would throw. Nothing is built when
        // the screen is destroyed within those 100 ms.
        handler.postDelayed(new Runnable() {
            public void run() {
                if (isDestroyed()) return;
                // Always two pages, no matter how many titles tabTexts holds; page i gets type i +
                // 1, so the pages are types 1 and 2.
                int count = 2;
                fragmentList = new ArrayList<Fragment>();
                int length = tabTexts.length;
                for (int i = 0; i < count; i++) {
                    fragmentList.add(AppointmentListFragment.newInstance(i + 1));
                }
                mAdapter = new SimpeViewPaperAdaper(AppointmentListActivity.this, fragmentList, Arrays.asList(tabTexts));
                mViewPager.setAdapter(mAdapter);
                mPagerTab.setViewPager(mViewPager,0);
                // Keeps up to tabTexts.length pages alive on each side of the current one, so with
                // two pages neither is destroyed while swiping.
                mViewPager.setOffscreenPageLimit ( length );
                mPagerTab.setTextColor(Color.parseColor("#323232"), curindex,getResources().getColor(R.color.black_title), true);
                mPagerTab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        // Updated before the recolouring so the highlight and the later idle
                        // notice use the new page.
                        curindex = position;
                        mPagerTab.setTextColor(Color.parseColor("#323232"), curindex,getResources().getColor(R.color.black_title), true);
                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                        // Once a swipe settles, the current page is told it is visible.
                        if (state == ViewPager.SCROLL_STATE_IDLE) {
                            fragmentList.get(curindex).onHiddenChanged(false);
                        }
                    }
                });
                // The "status" extra is used directly as the page index, e.g. 1 opens the second
                // page without animation; -1, the default, keeps page 0.
                if(getIntent().getIntExtra("status",-1)!=-1){
                    curindex=getIntent().getIntExtra("status",-1);
                    mViewPager.setCurrentItem(curindex,false);
                }
            }
        }, 100);

    }

    @Override
    protected void initBundleData() {
        mActionBar.setTitle("我的预约");
        isBackHomePage= getIntent().getBooleanExtra("isBackHomePage",false);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_myorder_list;
    }
    /**
     * type is the list index, not the fragment's type, e.g. refreshData(1) reloads the page
     * created with type 2.
     */
    public void refreshData(int type){
        ((AppointmentListFragment)fragmentList.get(type)).onRefresh();
    }
    /**
     * Reloads every page except currentTab; indexes 2 and 3 are reached only when the list is
     * large enough, so with two pages currentTab 0 reloads index 1 only, while 2 and 3 reload
     * both. Other values do nothing.
     */
    public void refreshAllData(int currentTab){
        switch (currentTab){
            case 0:
                if(fragmentList.get(1)!=null)
                    ((AppointmentListFragment)fragmentList.get(1)).onRefresh();
                 if(fragmentList.size()>2&&fragmentList.get(2)!=null)
                     ((AppointmentListFragment)fragmentList.get(2)).onRefresh();
                 if(fragmentList.size()>3&&fragmentList.get(3)!=null)
                     ((AppointmentListFragment)fragmentList.get(3)).onRefresh();
                break;
            case 1:
                if(fragmentList.get(0)!=null)
                    ((AppointmentListFragment)fragmentList.get(0)).onRefresh();
                if(fragmentList.size()>2&&fragmentList.get(2)!=null)
                    ((AppointmentListFragment)fragmentList.get(2)).onRefresh();
                if(fragmentList.size()>3&&fragmentList.get(3)!=null)
                    ((AppointmentListFragment)fragmentList.get(3)).onRefresh();
                break;
            case 2:
                if(fragmentList.get(0)!=null)
                    ((AppointmentListFragment)fragmentList.get(0)).onRefresh();
                if(fragmentList.get(1)!=null)
                    ((AppointmentListFragment)fragmentList.get(1)).onRefresh();
                if(fragmentList.size()>3&&fragmentList.get(3)!=null)
                    ((AppointmentListFragment)fragmentList.get(3)).onRefresh();
                break;
            case 3:
                if(fragmentList.get(0)!=null)
                    ((AppointmentListFragment)fragmentList.get(0)).onRefresh();
                if(fragmentList.get(1)!=null)
                    ((AppointmentListFragment)fragmentList.get(1)).onRefresh();
                if(fragmentList.size()>2&&fragmentList.get(2)!=null)
                    ((AppointmentListFragment)fragmentList.get(2)).onRefresh();
                break;
        }
    }

    @OnClick({R.id.commonui_actionbar_right_container})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commonui_actionbar_right_container:

                break;
        }
    }

    @Override
    public void onBackPressed() {
        if(isBackHomePage){
            Common.openActivity(this,MainActivity.class,null,R.anim.push_left_in,R.anim.push_right_out);
        }else{
            super.onBackPressed();
        }
    }

    /**
     * Reloads both pages; like the other refresh methods, it needs the delayed setup in init to
     * have filled fragmentList.
     */
    public void onRefresh() {
        if(fragmentList.get(0)!=null)
            ((AppointmentListFragment)fragmentList.get(0)).onRefresh();
        if(fragmentList.get(1)!=null)
            ((AppointmentListFragment)fragmentList.get(1)).onRefresh();
    }
}
