package com.cyverio.housemillion.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cyverio.housemillion.R;

/**
 * The shared header of HeadActivity screens: a back container on the left, the title in the middle
 * and a container on the right that stays empty until a text or an image is set. Screens bind the
 * right container by its id, commonui_actionbar_right_container.
 */
public class ActionBar extends RelativeLayout {

    public LinearLayout mLeftContainer;
    public TextView mLeftText;
    private ImageView mLeftImage;
    private TextView mTitle;
    private TextView mRightText;
    private ImageView mRightImage;

    public ActionBar(Context context) {
        this(context, null);
    }

    public ActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_actionbar, this);
        setBackgroundColor(ContextCompat.getColor(context, R.color.color_actionbar));
        mLeftContainer = findViewById(R.id.commonui_actionbar_left_container);
        mLeftImage = findViewById(R.id.commonui_actionbar_left_image);
        mLeftText = findViewById(R.id.commonui_actionbar_left_text);
        mTitle = findViewById(R.id.commonui_actionbar_title);
        mRightText = findViewById(R.id.commonui_actionbar_right_text);
        mRightImage = findViewById(R.id.commonui_actionbar_right_image);
    }

    public ActionBar setTitle(String title) {
        mTitle.setText(title);
        return this;
    }

    public ActionBar setTitle(int resId) {
        mTitle.setText(resId);
        return this;
    }

    /**
     * colorRes is a color resource id.
     */
    public ActionBar setTiltColor(int colorRes) {
        mTitle.setTextColor(ContextCompat.getColor(getContext(), colorRes));
        return this;
    }

    public ActionBar setLeftImage(int drawableRes) {
        mLeftImage.setImageResource(drawableRes);
        return this;
    }

    public ActionBar setRightText(String text) {
        mRightText.setText(text);
        mRightText.setVisibility(View.VISIBLE);
        return this;
    }

    public ActionBar setRightImage(int drawableRes) {
        mRightImage.setImageResource(drawableRes);
        mRightImage.setVisibility(View.VISIBLE);
        return this;
    }
}
