/*
 * Shows the user's buy and sell transactions as two pages in a ViewPager under a tab strip. init
 * sets the status bar and then, after a short delay, builds the page fragments, attaches the
 * adapter and picks the starting tab from the "status" extra. initBundleData sets the title and
 * reads whether Back should return to the main screen. The fragment list and the selected index
 * are shared state: the delayed setup and the page listener write them, while refreshData,
 * refreshAllData and onActivityResult read the list by position to reload pages.
 */
package com.cyverio.housemillion.mvp.view.activity;

import android.content.Intent;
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
import com.cyverio.housemillion.mvp.view.fragment.MyTranscationFragment_Buy;
import com.cyverio.housemillion.mvp.view.fragment.MyTranscationFragment_Sell;
import com.cyverio.housemillion.utils.Common;
import com.cyverio.housemillion.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.Arrays;

public class MyTransactionActivity extends HeadActivity {


    @BindView(R.id.mPagerTab)
    PagerSlidingTabStrip mPagerTab;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    /**
     * Pages in tab order: index 0 is the buy page and index 1 is the sell page. Every refresh path
     * looks pages up by these positions.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
    private SimpeViewPaperAdaper mAdapter;
    @BindArray(R.array.mytranscation)
    String[] tabTexts;
    /**
     * Index of the selected tab. onPageSelected updates it, the tab colouring uses it, and the
     * fragment at this index is told it is visible when scrolling stops.
     */
    private int curindex = 0;

    /**
     * Read from the "isBackHomePage" extra; when true, onBackPressed opens MainActivity instead of
     * running the default back behaviour.
     */
    private boolean isBackHomePage = false;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_myorder_list;
    }

    @Override
    protected void init() {
        mImmersionBar.keyboardEnable(true)
                .navigationBarColor(R.color.colorPrimary)
                .navigationBarWithKitkatEnable(false).init();

        // The dp_16 dimension comes back in pixels, so it goes through Common.px2sp before being
        // used as the tab text size.
        mPagerTab.setTextSize(Common.px2sp(this, getResources().getDimension(R.dimen.dp_16)));
        // Pager setup runs 100 ms after init on this thread's looper. Until then fragmentList is
        // empty, so the refresh methods and onActivityResult must not index it earlier. Nothing is
        // built when the screen is destroyed within those 100 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isDestroyed()) return;
              fragmentList = new ArrayList<>();
                int pageSize = tabTexts.length;
                fragmentList.add(MyTranscationFragment_Buy.newInstance(0));
                fragmentList.add(MyTranscationFragment_Sell.newInstance(0));


                mAdapter = new SimpeViewPaperAdaper(MyTransactionActivity.this, fragmentList, Arrays.asList(tabTexts));
                mViewPager.setAdapter(mAdapter);
                mPagerTab.setViewPager(mViewPager, 0);
                // The limit equals the number of tab titles, so with two tabs neither page is torn
                // down when it is off screen, and the fragments in the list stay attached.
                mViewPager.setOffscreenPageLimit(pageSize);
                mPagerTab.setTextColor(Color.parseColor("#323232"), curindex, getResources().getColor(R.color.black_title), true);
                mPagerTab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        curindex = position;
                        mPagerTab.setTextColor(Color.parseColor("#323232"), curindex, getResources().getColor(R.color.black_title), true);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                        if (state == ViewPager.SCROLL_STATE_IDLE) {
                            // When a swipe or jump settles, the page now showing gets
                            // onHiddenChanged(false), so it can react as if it has just been
                            // revealed.
                            fragmentList.get(curindex).onHiddenChanged(false);
                        }
                    }
                });
                // -1 means the extra is absent and the pager stays on page 0. For example,
                // status=1 stores 1 in curindex and jumps to the sell page with no animation.
                if(getIntent().getIntExtra("status",-1)!=-1){
                    curindex=getIntent().getIntExtra("status",-1);
                    mViewPager.setCurrentItem(curindex, false);
                }

            }
        }, 100);
    }



    @Override
    protected void initBundleData() {
        mActionBar.setTitle("我的交易");
        isBackHomePage=getIntent().getBooleanExtra("isBackHomePage",false);

    }


    /**
     * status is used directly as a list position, so with two pages only 0 and 1 are in range.
     */
    public void refreshData(int status){
       ((MyTranscationFragment_Buy)  fragmentList.get(status)).onRefresh();
    }


    /**
     * Refreshes every page except the one at position fragcount. For fragcount=0 only index 1 is
     * refreshed, because the size checks skip 2 and 3 while the list holds two pages. For 2 or 3,
     * indexes 0 and 1 are refreshed, and any other value does nothing.
     */
    public void refreshAllData( int fragcount){
        switch (fragcount){
            case 0:
                if(fragmentList.get(1)!=null){
                    ((MyTranscationFragment_Buy)fragmentList.get(1)).onRefresh();
                }
                if(fragmentList.size()>2 && fragmentList.get(2)!=null){
                    ((MyTranscationFragment_Buy)fragmentList.get(2)).onRefresh();
                }
                if(fragmentList.size()>3 && fragmentList.get(3)!=null){
                    ((MyTranscationFragment_Buy)fragmentList.get(3)).onRefresh();
                }
                break;
            case 1:
                if(fragmentList.get(0)!=null){
                    ((MyTranscationFragment_Buy)fragmentList.get(0)).onRefresh();
                }
                if(fragmentList.size()>2 && fragmentList.get(2)!=null){
                    ((MyTranscationFragment_Buy)fragmentList.get(2)).onRefresh();
                }
                if(fragmentList.size()>3 && fragmentList.get(3)!=null){
                    ((MyTranscationFragment_Buy)fragmentList.get(3)).onRefresh();
                }
                break;
            case 2:
                if(fragmentList.get(0)!=null){
                    ((MyTranscationFragment_Buy)fragmentList.get(0)).onRefresh();
                }
                if(fragmentList.get(1)!=null){
                    ((MyTranscationFragment_Buy)fragmentList.get(1)).onRefresh();
                }
                if(fragmentList.size()>3 && fragmentList.get(3)!=null){
                    ((MyTranscationFragment_Buy)fragmentList.get(3)).onRefresh();
                }
                break;
            case 3:
                if(fragmentList.get(0)!=null){
                    ((MyTranscationFragment_Buy)fragmentList.get(0)).onRefresh();
                }
                if(fragmentList.get(1)!=null){
                    ((MyTranscationFragment_Buy)fragmentList.get(1)).onRefresh();
                }
                if(fragmentList.size()>2 && fragmentList.get(2)!=null){
                    ((MyTranscationFragment_Buy)fragmentList.get(2)).onRefresh();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (isBackHomePage) {
            // super.onBackPressed is not called on this path; MainActivity is opened with slide-in
            // and slide-out animations instead.
            Common.openActivity(this, MainActivity.class, null, R.anim.push_left_in, R.anim.push_right_out);
        } else {
            super.onBackPressed();
        }
    }

    @OnClick({R.id.commonui_actionbar_right_container})
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==RESULT_OK){
            // Only a successful result for request code 1 triggers a reload of both pages. Other
            // codes and cancelled results are ignored.
            if(requestCode==1){
                if(fragmentList.get(0)!=null){
                    ((MyTranscationFragment_Buy)fragmentList.get(0)).onRefresh();
                }
                if(fragmentList.get(1)!=null){
                    ((MyTranscationFragment_Sell)fragmentList.get(1)).onRefresh();
                }
            }
        }
    }
}
