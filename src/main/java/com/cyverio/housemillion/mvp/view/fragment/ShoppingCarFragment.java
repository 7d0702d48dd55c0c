/*
 * Hosts two ShoppingCarFragment_Item pages, created with "cxpay" and "txpay", in a ViewPager under
 * a tab strip. curindex tracks the visible page, so that the right-hand edit button and
 * setPosition act on that page. curindex is updated by page selection, by the "index" argument
 * during initView, and by setPosition. The edit button toggles its label and passes the new label
 * to the current page.
 */
package com.cyverio.housemillion.mvp.view.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.cyverio.housemillion.R;
import com.cyverio.housemillion.adapter.SimpeViewPaperAdaper;
import com.cyverio.housemillion.base.BaseFragment;
import com.cyverio.housemillion.utils.Common;
import com.cyverio.housemillion.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 购物车
 */

public class ShoppingCarFragment extends BaseFragment {
    @BindView(R.id.btn_RightText)
    TextView btn_RightText;
    @BindArray(R.array.shoppingcar)
    String[] tabTexts;


    @BindView(R.id.mPagerTab)
    PagerSlidingTabStrip mPagerTab;

    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    private ArrayList<Fragment> fragmentList = new ArrayList<>();

    private SimpeViewPaperAdaper mAdapter;

    /**
     * Index into fragmentList of the visible page; it also selects which tab is drawn in the
     * highlight color.
     */
    private int curindex = 0;

    public static ShoppingCarFragment newInstance(int index) {
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        ShoppingCarFragment fragment = new ShoppingCarFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private boolean isBackHomePage = false;

    @Override
    protected void initView() {

        isTransparentStatusAndTextColor(false);

        mPagerTab.setTextSize(Common.px2sp(getActivity(), getResources().getDimension(R.dimen.dp_13)));

        // Pages are added in the same order as the titles in the shoppingcar array, so each page's
        // index matches its tab.
        fragmentList = new ArrayList<>();
        fragmentList.add(ShoppingCarFragment_Item.newInstance("cxpay"));
        fragmentList.add(ShoppingCarFragment_Item.newInstance("txpay"));

        mAdapter = new SimpeViewPaperAdaper(this, fragmentList, Arrays.asList(tabTexts));
        mViewPager.setAdapter(mAdapter);

        // A limit of 2 keeps the views of both pages retained while the user switches between
        // them.
        mViewPager.setOffscreenPageLimit(2);

        mPagerTab.setViewPager(mViewPager, 0);

        // 更改PagerSlidingTabStrip 尺寸样式等属性
        mPagerTab.setTypeface(null, Typeface.BOLD);
        // Tab curindex gets the black_title2 color and the other tabs get #333333; the same call
        // is repeated on every page selection.
        mPagerTab.setTextColor(Color.parseColor("#333333"), curindex, getResources().getColor(R.color.black_title2), true);
        mPagerTab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

                curindex = i;
                mPagerTab.setTextColor(Color.parseColor("#333333"), curindex, getResources().getColor(R.color.black_title2), true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Once a swipe settles, the selected page is told it is visible again through
                // onHiddenChanged(false).
                if (state == ViewPager.SCROLL_STATE_IDLE) {  //0
                    fragmentList.get(curindex).onHiddenChanged(false);

                }
            }
        });

        // -1 is the default used to mean "no index given". This expects the fragment to have been
        // created through newInstance, so that getArguments is not null.
        if (getArguments().getInt("index", -1) != -1) {
            curindex = getArguments().getInt("index", -1);
            mViewPager.setCurrentItem(curindex, false);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_shoppingcar;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // The status bar style is reapplied on every change, whether the fragment is being hidden
        // or shown.
        isTransparentStatusAndTextColor(false);

    }

    /**
     * Refreshes every page. The cast relies on initView having filled fragmentList only with
     * ShoppingCarFragment_Item pages.
     */
    public void onRefreshData() {
        int length = fragmentList.size();
        for (int index = 0; index < length; index++) {
            ((ShoppingCarFragment_Item) fragmentList.get(index)).onRefresh();
        }
    }


    public void setPosition(int index) {
        // Out-of-range indexes are ignored; for example, 2 does nothing with two pages.
        if (index >= 0 && index < fragmentList.size()) {
            curindex = index;
            mViewPager.setCurrentItem(curindex, false);
            ((ShoppingCarFragment_Item) fragmentList.get(curindex)).onRefresh();
        }
    }

    @OnClick(R.id.btn_RightText)
    public void onViewClicked() {
        // Taps that come too quickly after the previous one are dropped.
        if (Common.isFastClick()) return;

        // Toggles the label between 编辑 and 完成; only the visible page is given the new label, so
        // the other page keeps its old state.
        if (btn_RightText.getText().toString().equals("编辑"))
            btn_RightText.setText("完成");
        else
            btn_RightText.setText("编辑");

        ((ShoppingCarFragment_Item) fragmentList.get(curindex)).notifyRightText(btn_RightText.getText().toString());
    }

    /**
     * Hiding uses GONE, so the button also gives up its space in the layout.
     */
    public void hideRightText(boolean isHide){
        if (isHide) btn_RightText.setVisibility(View.GONE);
        else btn_RightText.setVisibility(View.VISIBLE);
    }
}
