/*
 * Draws a count badge: a FrameLayout holding one rounded, primary-colored TextView whose text is
 * the number given to setText, and the whole badge hides when the count is not positive.
 */
package com.cyverio.housemillion.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cyverio.housemillion.R;

/**
 * A red count badge. setText takes the count itself (not a string resource, which is why this is
 * not a TextView); at 0 the badge hides.
 */
public class TipView extends FrameLayout {

    private TextView mText;

    public TipView(Context context) {
        this(context, null);
    }

    public TipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
        background.setCornerRadius(8 * density);
        mText = new TextView(context);
        mText.setBackground(background);
        mText.setTextColor(Color.WHITE);
        mText.setTextSize(10);
        mText.setGravity(Gravity.CENTER);
        // A minimum size of 16 dp with 8 dp corners makes a single digit a circle, and longer
        // counts stretch into a pill with 4 dp side padding.
        mText.setMinWidth((int) (16 * density));
        mText.setMinHeight((int) (16 * density));
        mText.setPadding((int) (4 * density), 0, (int) (4 * density), 0);
        addView(mText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Starts hidden, since a count of 0 sets GONE.
        setText(0);
    }

    public void setText(int num) {
        mText.setText(String.valueOf(num));
        // GONE rather than INVISIBLE, so a hidden badge takes no space; negative counts hide it as
        // well, though their text is still set.
        setVisibility(num > 0 ? VISIBLE : GONE);
    }
}
