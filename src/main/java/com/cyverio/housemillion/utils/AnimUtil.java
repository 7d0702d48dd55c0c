/*
 * The setters only store values; startAnimator builds a new linear ValueAnimator from them on each
 * call, so they must be set before starting. The listeners are read each time a callback fires, so
 * replacing one also affects a run already in progress. Only one update listener and one end
 * listener are kept, and adding another replaces the earlier one.
 */
package com.cyverio.housemillion.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

/**
 * Runs a float from a start to an end value over a duration and reports each step and the end.
 */
public class AnimUtil {

    private float start;
    private float end;
    private long duration;
    private UpdateListener updateListener;
    private EndListener endListener;

    /**
     * The values from the last call are used; duration is in milliseconds.
     */
    public void setValueAnimator(float start, float end, long duration) {
        this.start = start;
        this.end = end;
        this.duration = duration;
    }

    public void addUpdateListener(UpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    public void addEndListner(EndListener endListener) {
        this.endListener = endListener;
    }

    public void startAnimator() {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(start, end);
        valueAnimator.setDuration(duration);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (updateListener != null) {
                    // The value arrives boxed as a Float because the animator was built with
                    // ofFloat.
                    updateListener.progress((Float) animation.getAnimatedValue());
                }
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (endListener != null) {
                    endListener.endUpdate(animation);
                }
            }
        });
        valueAnimator.start();
    }

    public interface UpdateListener {
        void progress(float progress);
    }

    public interface EndListener {
        void endUpdate(Animator animator);
    }
}
