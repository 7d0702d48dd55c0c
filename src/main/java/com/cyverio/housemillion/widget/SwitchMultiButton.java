/*
 * Builds a bordered horizontal row of equal-width text tabs from a string-array attribute and
 * keeps one of them highlighted. The constructor gives each tab a click handler that captures its
 * index. A tap on an unselected tab goes through setSelectedTab, which records the index and
 * repaints every tab, and then reports the index and label to the listener if one is set.
 * mSelectedTab is the shared state that makes a tap on the current tab do nothing.
 */
package com.cyverio.housemillion.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cyverio.housemillion.R;

/**
 * A row of two or more options of which one is selected, like a segmented switch. The labels come
 * from android:entries (a string array) in the layout. A tap on another option selects it and
 * calls the listener; setSelectedTab selects without calling it.
 */
public class SwitchMultiButton extends LinearLayout {

    /**
     * Primary color read once and used for the border stroke, the selected tab's fill and the
     * unselected tabs' text.
     */
    private final int mColor;
    private int mSelectedTab;
    private OnSwitchListener mOnSwitchListener;

    public SwitchMultiButton(Context context) {
        this(context, null);
    }

    public SwitchMultiButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mColor = ContextCompat.getColor(context, R.color.colorPrimary);
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable border = new GradientDrawable();
        border.setColor(Color.WHITE);
        // Stroke and padding are both the density truncated to whole pixels, so the tabs sit just
        // inside the border; a density of 1.5 gives 1 px, and 2.0 gives 2 px.
        border.setStroke((int) density, mColor);
        border.setCornerRadius(4 * density);
        setBackground(border);
        setOrientation(HORIZONTAL);
        int padding = (int) density;
        setPadding(padding, padding, padding, padding);
        // Reads only android:entries, so index 0 of the array is that attribute; with no entries,
        // texts is null and the loop adds no tabs.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.entries});
        CharSequence[] texts = a.getTextArray(0);
        a.recycle();
        for (int i = 0; texts != null && i < texts.length; i++) {
            TextView tab = new TextView(context);
            tab.setText(texts[i]);
            tab.setGravity(Gravity.CENTER);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position != mSelectedTab) {
                        setSelectedTab(position);
                        if (mOnSwitchListener != null) {
                            mOnSwitchListener.onSwitch(position, ((TextView) v).getText().toString());
                        }
                    }
                }
            });
            // Width 0 with weight 1 splits the row equally: three tabs in a 300 px row get 100 px
            // each, less the padding.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        // Starts with the first tab highlighted, without calling any listener.
        setSelectedTab(0);
    }

    /**
     * Neither compares with the current tab nor calls the listener; a position outside
     * 0..childCount-1 leaves every tab unhighlighted, and every child is cast to TextView.
     */
    public void setSelectedTab(int position) {
        mSelectedTab = position;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setBackgroundColor(i == position ? mColor : Color.TRANSPARENT);
            tab.setTextColor(i == position ? Color.WHITE : mColor);
        }
    }

    public void setOnSwitchListener(OnSwitchListener onSwitchListener) {
        mOnSwitchListener = onSwitchListener;
    }

    public interface OnSwitchListener {
        void onSwitch(int position, String tabText);
    }
}
