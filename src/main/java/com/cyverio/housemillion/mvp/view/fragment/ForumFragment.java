/*
 * Shows the user's avatar and nickname from the stored app config above a two-page tab strip and
 * ViewPager. initView fills the header and, 100 ms later, builds the pages; when the launch index
 * is not 0 it opens that page and reloads the second page. The SwitchMultiButton, visible only off
 * page 0, and onRefresh both pass a tab position to the second page's onRefresh. The More button
 * opens a popup menu, and its opening and its dismissal each call toggleBright, which fades the
 * activity window's alpha between 0.7 and 1 using the shared bright flag.
 */
package com.cyverio.housemillion.mvp.view.fragment;

import android.animation.Animator;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyverio.housemillion.R;
import com.cyverio.housemillion.adapter.SimpeViewPaperAdaper;
import com.cyverio.housemillion.base.BaseFragment;
import com.cyverio.housemillion.database.AppConfigManager;
import com.cyverio.housemillion.fresco.FrescoUtil;
import com.cyverio.housemillion.mvp.view.activity.AppointmentListActivity;
import com.cyverio.housemillion.mvp.view.activity.MessageCenterActivity;
import com.cyverio.housemillion.mvp.view.activity.MyTransactionActivity;
import com.cyverio.housemillion.mvp.view.activity.PublishInvitationActivity;
import com.cyverio.housemillion.utils.AnimUtil;
import com.cyverio.housemillion.utils.Common;
import com.cyverio.housemillion.widget.NoDoubleClickListener;
import com.cyverio.housemillion.widget.PagerSlidingTabStrip;
import com.cyverio.housemillion.widget.SwitchMultiButton;

import java.util.ArrayList;
import java.util.Arrays;

public class ForumFragment extends BaseFragment{
    @BindView(R.id.btn_More)
    ImageView btnMore;
    @BindView(R.id.btn_Publish)
    ImageView btnPublish;
    @BindView(R.id.mImage)
    SimpleDraweeView mImage;
    @BindView(R.id.mLevelImage)
    ImageView mLevelImage;
    @BindView(R.id.mName)
    TextView mName;
    @BindView(R.id.mSwitchMultiButton)
    SwitchMultiButton mSwitchMultiButton;
    @BindView(R.id.mPagerTab)
    PagerSlidingTabStrip mPagerTab;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    /**
     * Tab titles paired with the pages by index; the delayed task also uses their count as the
     * ViewPager offscreen limit.
     */
    @BindArray(R.array.forunarray)
    String[] tabTexts;
    private SimpeViewPaperAdaper mAdapter;
    private PopupWindow mPopupWindow;
    private AnimUtil animUtil;
    /**
     * Page fragments in pager order: index 0 holds a ForumFragment_Item, index 1 a
     * ForumFragment_Item_My, which onRefresh and the switch listener cast to. The delayed task in
     * initView replaces this list.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    /**
     * Starts as the "index" argument and afterwards follows the selected page; it picks the
     * highlighted tab and the fragment told it is shown when scrolling settles.
     */
    private int curindex = 0;
    private float bgAlpha = 1;
    /**
     * False until the first fade ends, then flipped at the end of each fade; false makes the next
     * toggleBright dim and true makes it brighten.
     */
    private boolean bright = false;
    private static final long DURATION = 200;
    private static final float START_ALPHA = 0.7f;
    private static final float END_ALPHA = 1f;

    /**
     * Callers pick the first page with index; initView reads it back, and any value other than 0
     * makes the delayed task jump to that page.
     */
    public static ForumFragment newInstance(int index) {
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        ForumFragment fragment = new ForumFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_forum;
    }

    @Override
    protected void initView() {
        // getArguments is read without a null check, so the fragment must be created through
        // newInstance.
        curindex = getArguments().getInt("index");
        FrescoUtil.display(mImage, AppConfigManager.getInitedAppConfig().getHeadPortrait(), true);
        mName.setText(AppConfigManager.getInitedAppConfig().getNicname());
        mPagerTab.setTextSize(Common.px2sp(getActivity(), getResources().getDimension(R.dimen.dp_16)));
        // Pages are built 100 ms after initView. Until then fragmentList is empty, so onRefresh
        // and the switch listener, which both cast fragmentList.get(1), depend on this having run.
        // Nothing is built when the view is destroyed within those 100 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getView() == null) return;
                fragmentList = new ArrayList<>();
                int tabCount = tabTexts.length;
                fragmentList.add(ForumFragment_Item.newInstance(0));
                fragmentList.add(ForumFragment_Item_My.newInstance(0));
                mAdapter = new SimpeViewPaperAdaper(ForumFragment.this, fragmentList, Arrays.asList(tabTexts));
                mViewPager.setAdapter(mAdapter);
                mPagerTab.setViewPager(mViewPager, 0);
                // With the limit set to the tab count every page stays alive off screen, so the
                // second page can be refreshed while the first is showing.
                mViewPager.setOffscreenPageLimit(tabCount);
                mPagerTab.setTextColor(Color.parseColor("#ffffff"), curindex, getResources().getColor(R.color.white), true);
                mPagerTab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int i, float v, int i1) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        // The switch only drives the second page, so it is hidden on page 0 and
                        // shown on every other page.
                        if (position == 0) {
                            mSwitchMultiButton.setVisibility(View.GONE);
                        } else {
                            mSwitchMultiButton.setVisibility(View.VISIBLE);
                        }
                        curindex = position;
                        mPagerTab.setTextColor(Color.parseColor("#ffffff"), curindex, getResources().getColor(R.color.white), true);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                        if (state == ViewPager.SCROLL_STATE_IDLE) {
                            // Once a swipe settles, the page at curindex gets
                            // onHiddenChanged(false) called directly, as a notice that it is now
                            // the visible page.
                            ForumFragment.this.fragmentList.get(ForumFragment.this.curindex).onHiddenChanged(false);
                        }
                    }
                });
                // Opening on a page other than 0 selects it, resets the switch to its first tab
                // and reloads the second page with position 0, the same steps as onRefresh except
                // that the page is curindex rather than 1.
                if (curindex != 0) {
                    mViewPager.setCurrentItem(curindex);
                    mSwitchMultiButton.setSelectedTab(0);
                    ((ForumFragment_Item_My) fragmentList.get(1)).onRefresh(0);
                }
            }
        }, 100);
        mSwitchMultiButton.setOnSwitchListener(new SwitchMultiButton.OnSwitchListener() {
            @Override
            public void onSwitch(int position, String tabText) {
                ((ForumFragment_Item_My) fragmentList.get(1)).onRefresh(position);
            }
        });
        mPopupWindow = new PopupWindow(getActivity());
        animUtil = new AnimUtil();
    }

    /**
     * More opens the popup and dims the window; the popup's dismiss listener calls toggleBright
     * again, so each open and close pair dims and then brightens back. Publish opens
     * PublishInvitationActivity with the slide animations.
     */
    @OnClick({R.id.btn_More, R.id.btn_Publish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_More:
                showPop();
                toggleBright();
                break;
            case R.id.btn_Publish:
                Common.openActivity(getActivity(), PublishInvitationActivity.class, null, 2,
                        R.anim.push_right_in, R.anim.push_left_out);
                break;
        }
    }

    private void showPop() {
        mPopupWindow.setContentView(LayoutInflater.from(getActivity()).inflate(R.layout.dialog_popwindow_middle, null));
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The drawable's alpha byte is zero, so the background is fully transparent; with
        // focusable and outside-touchable set, a tap outside closes the popup.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x0000FFE0));
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.showAsDropDown(btnMore, -165, 0);
        // Fires however the popup closes, including the dismiss calls in the menu items, so every
        // close runs the second toggleBright.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                toggleBright();
            }
        });
        LinearLayout layoutMessage = (LinearLayout) mPopupWindow.getContentView().findViewById(R.id.btn_Message);
        TextView btnAppointmentList = (TextView) mPopupWindow.getContentView().findViewById(R.id.btn_AppointmentList);
        TextView btnMyTrade = (TextView) mPopupWindow.getContentView().findViewById(R.id.btn_MyTrade);
        ImageView mUnreadImageview = (ImageView) mPopupWindow.getContentView().findViewById(R.id.mUnreadImageview);
        if (Common.empty(AppConfigManager.getInitedAppConfig().getNum_message())) {
            mUnreadImageview.setVisibility(View.GONE);
        } else {
            mUnreadImageview.setVisibility(View.VISIBLE);
        }
        // Each menu item closes the popup before opening its activity, which brings the window
        // alpha back through the dismiss listener.
        layoutMessage.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                mPopupWindow.dismiss();
                Common.openActivity(getActivity(), MessageCenterActivity.class, null, 2,
                        R.anim.push_right_in, R.anim.push_left_out);
            }
        });
        btnAppointmentList.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                mPopupWindow.dismiss();
                Common.openActivity(getActivity(), AppointmentListActivity.class, null, 2,
                        R.anim.push_right_in, R.anim.push_left_out);
            }
        });
        btnMyTrade.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                mPopupWindow.dismiss();
                Common.openActivity(getActivity(), MyTransactionActivity.class, null, 2,
                        R.anim.push_right_in, R.anim.push_left_out);
            }
        });
    }

    /**
     * Every call restarts the shared AnimUtil from START_ALPHA to END_ALPHA over DURATION; bright
     * decides which way the window moves and is flipped when the fade ends, so calls alternate
     * between dimming and brightening.
     */
    private void toggleBright() {
        animUtil.setValueAnimator(START_ALPHA, END_ALPHA, DURATION);
        animUtil.addUpdateListener(new AnimUtil.UpdateListener() {
            @Override
            public void progress(float progress) {
                // Fade towards END_ALPHA when brightening, towards START_ALPHA when dimming
                bgAlpha = bright ? progress : (START_ALPHA + END_ALPHA - progress);
                // With progress 0.8 a dimming step applies 0.7 + 1 - 0.8 = 0.9 and a brightening
                // step applies 0.8.
                backgroundAlpha(bgAlpha);
            }
        });
        animUtil.addEndListner(new AnimUtil.EndListener() {
            @Override
            public void endUpdate(Animator animator) {
                bright = !bright;
            }
        });
        animUtil.startAnimator();
    }

    /**
     * Sets the alpha of the activity window.
     *
     * @param bgAlpha window alpha, 0.0-1.0
     */
    private void backgroundAlpha(float bgAlpha) {
        // Reads the window attributes, sets their alpha and writes them back; FLAG_DIM_BEHIND is
        // added on every call and not cleared here.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getActivity().getWindow().setAttributes(lp);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
    }

    /**
     * Shows the second page, resets the switch to its first tab and reloads that page with
     * position 0.
     */
    public void onRefresh() {
        mViewPager.setCurrentItem(1);
        mSwitchMultiButton.setSelectedTab(0);
        ((ForumFragment_Item_My) fragmentList.get(1)).onRefresh(0);
    }
}
