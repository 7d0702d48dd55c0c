/*
 * Shows a tab strip over a ViewPager of three CapitalDetailFragment pages, created with arguments
 * 0, 1 and -1. Page setup is deferred through a Handler, so any method that indexes fragmentList
 * must run after that setup. curindex tracks the selected page: an optional "status" extra presets
 * it, and the page listener keeps it current for tab highlighting. Other code can refresh one page
 * with refreshData or every page but one with refreshAllData. An "isBackHomePage" extra makes back
 * open MainActivity.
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
import com.cyverio.housemillion.mvp.view.fragment.CapitalDetailFragment;
import com.cyverio.housemillion.utils.Common;
import com.cyverio.housemillion.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 明细
 */
public class CapitalDetailActivity extends HeadActivity {


  @BindView(R.id.mPagerTab)
  PagerSlidingTabStrip mPagerTab;
  @BindView(R.id.mViewPager)
  ViewPager mViewPager;
  @BindArray(R.array.capitaldetail)
  String[] tabTexts;

  private ArrayList<Fragment> fragmentList = new ArrayList<>();
  private SimpeViewPaperAdaper mAdapter;
  /**
   * Index of the selected page, written by the page listener and the "status" extra and read for
   * tab highlighting and the scroll-idle callback.
   */
  private int curindex = 0;
  private boolean isBackHomePage = false;

  @Override
  protected int getContentViewId() {
    return R.layout.activity_capitaldetail;
  }

  @Override
  protected void init() {
    //沉浸栏处理
    mImmersionBar.keyboardEnable(true)
        .navigationBarColor(R.color.colorPrimary)
        .navigationBarWithKitkatEnable(false).init();

    // The dimension is read in pixels and converted to sp because the tab strip takes its text
    // size in sp.
    mPagerTab.setTextSize(Common.px2sp(this, getResources().getDimension(R.dimen.dp_16)));
    // Setup runs 100 ms later on the main thread. Until then fragmentList is empty, and
    // refreshData would throw. Nothing is built when the screen is destroyed within those 100 ms.
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        if (isDestroyed()) return;
        fragmentList = new ArrayList<>();
        // Passed to setOffscreenPageLimit so every page stays loaded; with three tabs, no page is
        // ever torn down while switching.
        int length = tabTexts.length;
        fragmentList.add(CapitalDetailFragment.newInstance(0));
        fragmentList.add(CapitalDetailFragment.newInstance(1));
        // Page positions 0, 1 and 2 map to fragment arguments 0, 1 and -1, and refresh indexes use
        // these positions.
        fragmentList.add(CapitalDetailFragment.newInstance(-1));

        mAdapter = new SimpeViewPaperAdaper(CapitalDetailActivity.this, fragmentList, Arrays.asList(tabTexts));
        mViewPager.setAdapter(mAdapter);

        mPagerTab.setViewPager(mViewPager, 0);
        mViewPager.setOffscreenPageLimit(length);

        // Highlights the tab at curindex, still 0 at this point unless the "status" extra changes
        // it below.
        mPagerTab.setTextColor(Color.parseColor("#323232"), curindex, getResources().getColor(R.color.black_title), true);
        mPagerTab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

          @Override
          public void onPageScrolled(int arg0, float arg1, int arg2) {

          }

          @Override
          public void onPageSelected(int index) {
            curindex = index;
            mPagerTab.setTextColor(Color.parseColor("#323232"), curindex, getResources().getColor(R.color.black_title), true);
          }

          @Override
          public void onPageScrollStateChanged(int state) {
            // Once a swipe settles, the page now shown gets onHiddenChanged(false).
            if (state == ViewPager.SCROLL_STATE_IDLE) {
              fragmentList.get(curindex).onHiddenChanged(false);
            }
          }
        });

        // -1 means no page was requested. Otherwise the value is a page position that is jumped to
        // without animation; for example, status 2 opens the page created with -1.
        int status = getIntent().getIntExtra("status", -1);
        if (status != -1) {
          curindex = getIntent().getIntExtra("status", -1);
          mViewPager.setCurrentItem(curindex, false);
        }
      }
    }, 100);
  }

  @Override
  protected void initBundleData() {
    mActionBar.setTitle("收支明细");
    isBackHomePage = getIntent().getBooleanExtra("isBackHomePage", false);
  }

  /**
   * index is a page position from 0 to 2; the cast holds because every page is a
   * CapitalDetailFragment.
   */
  public void refreshData(int index) {
    CapitalDetailFragment fragment = (CapitalDetailFragment) fragmentList.get(index);
    fragment.onRefresh();
  }

  /**
   * Refreshes every tab except the given one.
   */
  public void refreshAllData(int indexArr) {
    // indexArr is the page to skip: 1 refreshes pages 0 and 2, and 3 refreshes 0, 1 and 2. The
    // size check keeps the three-page list from reaching a fourth entry, and values outside 0 to 3
    // refresh nothing.
    switch (indexArr) {
      case 0:
        if (fragmentList.get(1) != null) {
          CapitalDetailFragment fragment = (CapitalDetailFragment) fragmentList.get(1);
          fragment.onRefresh();
        }
        if (fragmentList.get(2) != null) {
          CapitalDetailFragment fragment = (CapitalDetailFragment) fragmentList.get(2);
          fragment.onRefresh();
        }
        if (fragmentList.size() > 3 && fragmentList.get(3) != null) {
          CapitalDetailFragment fragment = (CapitalDetailFragment) fragmentList.get(3);
          fragment.onRefresh();
        }
        break;
      case 1:
        if (fragmentList.get(0) != null) {
          CapitalDetailFragment fragment = (CapitalDetailFragment) fragmentList.get(0);
          fragment.onRefresh();
        }
        if (fragmentList.get(2) != null) {
          CapitalDetailFragment fragment = (CapitalDetailFragment) fragmentList.get(2);
          fragment.onRefresh();
        }
        if (fragmentList.size() > 3 && fragmentList.get(3) != null) {
          CapitalDetailFragment fragment = (CapitalDetailFragment) fragmentList.get(3);
          fragment.onRefresh();
        }
        break;
      case 2:
        if (fragmentList.get(0) != null) {
          CapitalDetailFragment fragment = (CapitalDetailFragment) fragmentList.get(0);
          fragment.onRefresh();
        }
        if (fragmentList.get(1) != null) {
          CapitalDetailFragment fragment = (CapitalDetailFragment) fragmentList.get(1);
          fragment.onRefresh();
        }
        if (fragmentList.size() > 3 && fragmentList.get(3) != null) {
          CapitalDetailFragment fragment = (CapitalDetailFragment) fragmentList.get(3);
          fragment.onRefresh();
        }
        break;
      case 3:
        if (fragmentList.get(0) != null) {
          CapitalDetailFragment fragment = (CapitalDetailFragment) fragmentList.get(0);
          fragment.onRefresh();
        }
        if (fragmentList.get(1) != null) {
          CapitalDetailFragment fragment = (CapitalDetailFragment) fragmentList.get(1);
          fragment.onRefresh();
        }
        if (fragmentList.get(2) != null) {
          CapitalDetailFragment fragment = (CapitalDetailFragment) fragmentList.get(2);
          fragment.onRefresh();
        }
        break;
      default:
        break;
    }
  }

  @Override
  public void onBackPressed() {
    // With the flag set, MainActivity is opened in place of the default back handling, which is
    // then skipped.
    if (isBackHomePage) {
      Common.openActivity(this, MainActivity.class, null, R.anim.push_left_in, R.anim.push_right_out);
    } else {
      super.onBackPressed();
    }
  }

  @OnClick(R.id.commonui_actionbar_right_container)
  public void onClick(View view) {
    switch (view.getId()) {

    }
  }

}
