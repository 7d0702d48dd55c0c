/*
 * setViewPager fills mTabsContainer with one TextView per adapter page and registers mPageListener
 * on the pager. While the pager scrolls, the listener stores the page and fraction in
 * mScrollPosition and mScrollOffset, scrolls the strip to centre that point and redraws. onDraw
 * then slides the indicator between the current tab and the next by that fraction. Selecting a
 * page moves mSelectedPosition and restyles the tabs. Each pager event is passed on afterwards to
 * the listener set with setOnPageChangeListener.
 */
package com.cyverio.housemillion.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * One tab per page of a ViewPager, titled by the adapter's page titles. A tap on a tab opens its
 * page; the selected tab has its own text colour (and is bold if asked) and a line of that colour
 * under it follows the pager as it scrolls. Tabs share the width; when they do not fit, the strip
 * scrolls to keep the selected one in view.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    private final LinearLayout mTabsContainer;
    private final Paint mIndicatorPaint = new Paint();
    private final int mIndicatorHeight;
    private final int mTabPadding;
    private ViewPager mPager;
    private ViewPager.OnPageChangeListener mDelegatePageListener;
    /**
     * The page at the left of the current scroll, and how far (0 to 1) the pager has moved toward
     * the next page.
     */
    private int mScrollPosition;
    private float mScrollOffset;
    /**
     * The tab drawn in the selected colour; page selection, setViewPager and setTextColor set it.
     */
    private int mSelectedPosition;
    private int mTextSize = 14;
    private int mTextColor = Color.parseColor("#666666");
    /**
     * The indicator line is painted in this colour too.
     */
    private int mSelectedTextColor = Color.parseColor("#E53935");
    private boolean mSelectedBold;
    private Typeface mTypeface;
    private int mTypefaceStyle = Typeface.NORMAL;

    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // This runs repeatedly while a page moves, so the strip and the indicator track the
            // finger instead of jumping once the page settles.
            mScrollPosition = position;
            mScrollOffset = positionOffset;
            scrollToTab();
            invalidate();
            if (mDelegatePageListener != null) {
                mDelegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            mSelectedPosition = position;
            updateTabStyles();
            if (mDelegatePageListener != null) {
                mDelegatePageListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (mDelegatePageListener != null) {
                mDelegatePageListener.onPageScrollStateChanged(state);
            }
        }
    };

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Filling the viewport lets the weighted tabs stretch across the strip when together they
        // are narrower than it.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // Lets onDraw run so the indicator gets painted.
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        // Converts dp to pixels; e.g. density 3 gives a 6 px indicator and 36 px tab padding.
        mIndicatorHeight = (int) (2 * density);
        mTabPadding = (int) (12 * density);
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Builds the tabs from the pager's adapter (again on every call) and opens page position.
     */
    public void setViewPager(ViewPager pager, int position) {
        mPager = pager;
        // Removing the listener first keeps repeated calls from registering it twice.
        pager.removeOnPageChangeListener(mPageListener);
        pager.addOnPageChangeListener(mPageListener);
        mTabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // The pager must already have its adapter, since getAdapter() is used without a null
        // check.
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setPadding(mTabPadding, 0, mTabPadding, 0);
            // Copied into a final local so each click listener keeps its own page index.
            final int page = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPager.setCurrentItem(page);
                }
            });
            // WRAP_CONTENT with weight 1 shares the leftover width evenly; when the titles are
            // wider than the strip, no space is left to share and the row scrolls.
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1f));
        }
        // The switch is not animated, and getCurrentItem is read back because the pager clamps
        // position to its page range.
        pager.setCurrentItem(position, false);
        mSelectedPosition = mScrollPosition = pager.getCurrentItem();
        mScrollOffset = 0;
        updateTabStyles();
        invalidate();
    }

    /**
     * Setting a listener replaces any earlier one.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mDelegatePageListener = listener;
    }

    /**
     * @param textSize in sp
     */
    public void setTextSize(int textSize) {
        mTextSize = textSize;
        updateTabStyles();
    }

    /**
     * Colours the tab at selectedPosition (and the line under it) with selectedTextColor, bold when
     * selectedBold is set, and the other tabs with textColor.
     */
    public void setTextColor(int textColor, int selectedPosition, int selectedTextColor, boolean selectedBold) {
        mTextColor = textColor;
        // Moves the highlight without changing the pager's page.
        mSelectedPosition = selectedPosition;
        mSelectedTextColor = selectedTextColor;
        mSelectedBold = selectedBold;
        updateTabStyles();
        invalidate();
    }

    public void setTypeface(Typeface typeface, int style) {
        mTypeface = typeface;
        mTypefaceStyle = style;
        updateTabStyles();
    }

    private void updateTabStyles() {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) mTabsContainer.getChildAt(i);
            boolean selected = i == mSelectedPosition;
            tab.setTextSize(mTextSize);
            tab.setTextColor(selected ? mSelectedTextColor : mTextColor);
            // Bold replaces the style only on the selected tab; every other tab uses
            // mTypefaceStyle.
            tab.setTypeface(mTypeface, selected && mSelectedBold ? Typeface.BOLD : mTypefaceStyle);
        }
    }

    private void scrollToTab() {
        View tab = mTabsContainer.getChildAt(mScrollPosition);
        if (tab != null) {
            // The point the pager has reached: e.g. tab left 200, width 100 and offset 0.3 give
            // 200 + 0.8 * 100 = 280, which the next line places mid-view.
            int tabCenter = tab.getLeft() + (int) ((mScrollOffset + 0.5f) * tab.getWidth());
            // HorizontalScrollView clamps scrollTo to its content range, so tabs near either end
            // stop at the edge.
            scrollTo(tabCenter - getWidth() / 2, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = mTabsContainer.getChildAt(mScrollPosition);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = mTabsContainer.getChildAt(mScrollPosition + 1);
        // E.g. tab at 0-100, next tab at 100-250 and offset 0.4 give left 40 and right 160.
        if (mScrollOffset > 0 && next != null) {
            left += mScrollOffset * (next.getLeft() - left);
            right += mScrollOffset * (next.getRight() - right);
        }
        mIndicatorPaint.setColor(mSelectedTextColor);
        // The rectangle is drawn in content coordinates along the bottom edge, so it scrolls with
        // the tabs.
        canvas.drawRect(left, getHeight() - mIndicatorHeight, right, getHeight(), mIndicatorPaint);
    }
}
