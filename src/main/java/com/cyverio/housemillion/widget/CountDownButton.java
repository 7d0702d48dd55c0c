package com.cyverio.housemillion.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The "get verification code" button. start() shows the seconds left of a 60 s wait, e.g. "60s",
 * and ignores clicks until it ends; then the button's own text comes back.
 */
public class CountDownButton extends AppCompatTextView {

    private static final long COUNT_DOWN_TIME = 60 * 1000;
    private CountDownTimer mTimer;
    private CharSequence mText;

    public CountDownButton(Context context) {
        super(context);
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        if (mTimer != null) {
            return;
        }
        mText = getText();
        setEnabled(false);
        mTimer = new CountDownTimer(COUNT_DOWN_TIME, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                mTimer = null;
                setText(mText);
                setEnabled(true);
            }
        }.start();
    }

    /**
     * A click while counting down would send another code, so none gets through.
     */
    @Override
    public boolean performClick() {
        return mTimer == null && super.performClick();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
            setText(mText);
            setEnabled(true);
        }
        super.onDetachedFromWindow();
    }
}
