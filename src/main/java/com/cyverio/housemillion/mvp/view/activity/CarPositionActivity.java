/*
 * Shows a tabbed pager of parking-space floor plans for one project code (eno) read from the
 * launching intent. init sends a "Parking.DistributeMap" request with that eno, and showResult
 * turns the returned list into one tab label and one CarPositionFragment per entry. curindex is
 * shared by the page listener and the optional start-page selection, so tab colouring and the
 * fragment told it is visible follow the current page. eno must already hold its intent value when
 * init sends the request.
 */
package com.cyverio.housemillion.mvp.view.activity;

import android.graphics.Color;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.cyverio.housemillion.R;
import com.cyverio.housemillion.adapter.SimpeViewPaperAdaper;
import com.cyverio.housemillion.base.HeadActivity;
import com.cyverio.housemillion.mvp.model.CarPositionModel;
import com.cyverio.housemillion.mvp.presenter.HttpsPresenter;
import com.cyverio.housemillion.mvp.view.fragment.CarPositionFragment;
import com.cyverio.housemillion.mvp.view.iface.IBaseView;
import com.cyverio.housemillion.utils.Common;
import com.cyverio.housemillion.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 车位平面图列表选择
 */
public class CarPositionActivity extends HeadActivity implements IBaseView {
    @BindView(R.id.mPagerTab)
    PagerSlidingTabStrip mPagerTab;
    List<String> tabTexts = new ArrayList<>();
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    private SimpeViewPaperAdaper mAdapter;
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    /**
     * Index of the selected page; it picks which tab is highlighted and which fragment is notified
     * when a swipe settles.
     */
    private int curindex = 0;

    /**
     * Empty defaults mean a missing extra still sends an empty eno rather than null.
     */
    private String eno = "", title = "";

    @Override
    protected void init() {
        mImmersionBar.keyboardEnable(true)
                .navigationBarColor(R.color.colorPrimary)
                .navigationBarWithKitkatEnable(false).init();

        Map<String, String> map = new HashMap<>();
        map.put("eno", eno);
        // The reply arrives in showResult, which builds the pager.
        new HttpsPresenter(this, this).request(map, "Parking.DistributeMap");
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_carposition;
    }

    @Override
    protected void initBundleData() {
        // Only non-empty extras replace the defaults; a title also becomes the action bar title
        // with a floor-plan suffix.
        if (!Common.empty(getIntent().getStringExtra("eno"))) {
            eno = getIntent().getStringExtra("eno");
        }
        if (!Common.empty(getIntent().getStringExtra("title"))) {
            title = getIntent().getStringExtra("title");
            mActionBar.setTitle(title + "车位平面图");
        }
    }

    @Override
    public void showResult(String resultCode, String resultData, String message) {
        // Any other code, or empty data, leaves the pager untouched.
        if (resultCode.equals("0") && !Common.empty(resultData)) {
            List<CarPositionModel> teamBeans = JSON.parseArray(resultData, CarPositionModel.class);
            int size = teamBeans.size();
            mPagerTab.setTextSize(Common.px2sp(this, getResources().getDimension(R.dimen.dp_13_5)));
            tabTexts.clear();
            // A new list is assigned here, and the listener below reads the field, so it always
            // indexes the fragments from this response.
            fragmentList = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                tabTexts.add(teamBeans.get(i).getTitle());
                // Tab i and fragment i come from the same model, so labels and pages stay aligned.
                fragmentList.add(CarPositionFragment.newInstance(teamBeans.get(i).getArea()
                        , eno, teamBeans.get(i).getTitle()));
            }
            mAdapter = new SimpeViewPaperAdaper(this, fragmentList, tabTexts);
            mViewPager.setAdapter(mAdapter);
            mPagerTab.setViewPager(mViewPager, 0);
            // The limit equals the page count, so with 4 areas all 4 fragments are kept alive
            // rather than recreated on swipes.
            mViewPager.setOffscreenPageLimit(size);
            // Tabs other than curindex are grey (#999999); the selected one uses black_title.
            mPagerTab.setTextColor(Color.parseColor("#999999"), curindex, getResources().getColor(R.color.black_title), true);
            mPagerTab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    curindex = position;
                    mPagerTab.setTextColor(Color.parseColor("#999999"), curindex, getResources().getColor(R.color.black_title), true);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    // Once a swipe settles, the current page is told it is visible again.
                    if (state == ViewPager.SCROLL_STATE_IDLE)
                        fragmentList.get(curindex).onHiddenChanged(false);
                }
            });

            // The "status" extra picks the start page, with -1 meaning it is absent; status 2
            // opens the third tab without animation, and it must lie within 0 to size-1.
            if (getIntent().getIntExtra("status", -1) != -1) {
                curindex = getIntent().getIntExtra("status", -1);
                mViewPager.setCurrentItem(curindex, false);
            }
        }
    }
}
