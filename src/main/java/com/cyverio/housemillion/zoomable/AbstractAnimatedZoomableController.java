package com.cyverio.housemillion.zoomable;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

/**
 * Keeps the zoom of a picture as a Matrix from the unzoomed picture to the view, and moves it by
 * pinch, pan or zoomToPoint, with or without animation. Image points are points of the unzoomed
 * picture in view coordinates. The subclass applies every new transform (the view redraws).
 */
public abstract class AbstractAnimatedZoomableController {
    /** Limit flags of zoomToPoint; 7 applies all three. */
    public static final int LIMIT_TRANSLATION_X = 1;
    public static final int LIMIT_TRANSLATION_Y = 2;
    public static final int LIMIT_SCALE = 4;
    public static final int LIMIT_ALL = LIMIT_TRANSLATION_X | LIMIT_TRANSLATION_Y | LIMIT_SCALE;

    private final float mMinScaleFactor = 1.0f;
    private final float mMaxScaleFactor = 3.0f;
    private final RectF mViewBounds = new RectF();
    private final RectF mImageBounds = new RectF();
    private final Matrix mTransform = new Matrix();
    private final float[] mValues = new float[9];
    private ValueAnimator mAnimator;

    protected abstract void onTransformChanged(Matrix transform);

    public Matrix getTransform() {
        return mTransform;
    }

    public void setViewBounds(RectF viewBounds) {
        mViewBounds.set(viewBounds);
    }

    /** Where the unzoomed picture lies in the view; the zoom is kept within it. */
    public void setImageBounds(RectF imageBounds) {
        mImageBounds.set(imageBounds);
        if (limitTranslation(mTransform, LIMIT_ALL)) {
            onTransformChanged(mTransform);
        }
    }

    /** Back to the unzoomed picture, for a new picture. */
    public void reset() {
        stopAnimation();
        mTransform.reset();
        onTransformChanged(mTransform);
    }

    public float getScaleFactor() {
        mTransform.getValues(mValues);
        return mValues[Matrix.MSCALE_X];
    }

    public float getMinScaleFactor() {
        return mMinScaleFactor;
    }

    public float getMaxScaleFactor() {
        return mMaxScaleFactor;
    }

    public PointF mapViewToImage(PointF viewPoint) {
        float[] point = {viewPoint.x, viewPoint.y};
        Matrix inverse = new Matrix();
        mTransform.invert(inverse);
        inverse.mapPoints(point);
        return new PointF(point[0], point[1]);
    }

    /** Zooms at once to scale with imagePoint put under viewPoint, within all limits. */
    public void zoomToPoint(float scale, PointF imagePoint, PointF viewPoint) {
        zoomToPoint(scale, imagePoint, viewPoint, LIMIT_ALL, 0, null);
    }

    /**
     * Zooms to scale with imagePoint put under viewPoint, within the limits that limitFlags
     * names, over durationMs (0: at once); onAnimationComplete (may be null) runs at the end.
     */
    public void zoomToPoint(float scale, PointF imagePoint, PointF viewPoint, int limitFlags, long durationMs,
                            final Runnable onAnimationComplete) {
        stopAnimation();
        if ((limitFlags & LIMIT_SCALE) != 0) {
            scale = Math.max(mMinScaleFactor, Math.min(mMaxScaleFactor, scale));
        }
        Matrix target = new Matrix();
        target.setScale(scale, scale);
        target.postTranslate(viewPoint.x - imagePoint.x * scale, viewPoint.y - imagePoint.y * scale);
        limitTranslation(target, limitFlags);
        if (durationMs <= 0) {
            mTransform.set(target);
            onTransformChanged(mTransform);
            if (onAnimationComplete != null) {
                onAnimationComplete.run();
            }
            return;
        }
        final float[] from = new float[9];
        final float[] to = new float[9];
        final float[] now = new float[9];
        mTransform.getValues(from);
        target.getValues(to);
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(durationMs);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = (float) animation.getAnimatedValue();
                for (int i = 0; i < 9; i++) {
                    now[i] = from[i] + (to[i] - from[i]) * f;
                }
                mTransform.setValues(now);
                onTransformChanged(mTransform);
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (onAnimationComplete != null) {
                    onAnimationComplete.run();
                }
            }
        });
        mAnimator.start();
    }

    /** Pinch: scales by factor around the focus, within the scale and translation limits. */
    public void scaleBy(float factor, float focusX, float focusY) {
        float scale = getScaleFactor();
        float target = Math.max(mMinScaleFactor, Math.min(mMaxScaleFactor, scale * factor));
        mTransform.postScale(target / scale, target / scale, focusX, focusY);
        limitTranslation(mTransform, LIMIT_ALL);
        onTransformChanged(mTransform);
    }

    /** Pan: moves the picture by dx, dy as far as its edges allow. */
    public void translateBy(float dx, float dy) {
        mTransform.postTranslate(dx, dy);
        limitTranslation(mTransform, LIMIT_ALL);
        onTransformChanged(mTransform);
    }

    /** Whether the zoomed picture has more to show on that side (direction < 0: the left). */
    public boolean canScrollHorizontally(int direction) {
        RectF bounds = new RectF();
        mTransform.mapRect(bounds, mImageBounds);
        return direction < 0 ? bounds.left < mViewBounds.left - 1 : bounds.right > mViewBounds.right + 1;
    }

    public void stopAnimation() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    /**
     * A picture smaller than the view on an axis is centred on it; a larger one may not leave a
     * gap at either edge. Returns whether the transform was moved.
     */
    private boolean limitTranslation(Matrix transform, int limitFlags) {
        RectF bounds = new RectF();
        transform.mapRect(bounds, mImageBounds);
        float dx = (limitFlags & LIMIT_TRANSLATION_X) != 0
                ? offset(bounds.left, bounds.right, mViewBounds.left, mViewBounds.right) : 0;
        float dy = (limitFlags & LIMIT_TRANSLATION_Y) != 0
                ? offset(bounds.top, bounds.bottom, mViewBounds.top, mViewBounds.bottom) : 0;
        transform.postTranslate(dx, dy);
        return dx != 0 || dy != 0;
    }

    private static float offset(float start, float end, float limitStart, float limitEnd) {
        if (end - start < limitEnd - limitStart) {
            return (limitStart + limitEnd) / 2 - (start + end) / 2;
        }
        if (start > limitStart) {
            return limitStart - start;
        }
        if (end < limitEnd) {
            return limitEnd - end;
        }
        return 0;
    }
}
