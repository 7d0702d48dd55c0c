/*
 * Fresco drawee view that zooms and pans its picture through a controller subclass whose only work
 * is to invalidate the view. Touch events feed a scale detector, which drives scaleBy, and a
 * gesture detector, which turns scrolls into translateBy and forwards taps and long presses to an
 * optional listener. The controller needs the view and picture bounds, which updateBounds hands it
 * after each layout and after each final image arrives. onDraw then applies the controller's
 * matrix before the drawee draws, and horizontal scroll queries are answered from the same matrix.
 */
package com.cyverio.housemillion.zoomable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.DraweeView;

/**
 * Drawee view whose picture zooms by pinch and pans when zoomed; taps go to the tap listener
 * (the page does its double-tap zoom there through getZoomableController()). The picture is drawn
 * through the controller's Matrix.
 */
public class ZoomableDraweeView extends DraweeView<GenericDraweeHierarchy> {
    /**
     * Reused holders for the rectangles handed to the controller on each updateBounds.
     */
    private final RectF mImageBounds = new RectF();
    private final RectF mViewBounds = new RectF();
    /**
     * Every transform change just schedules a redraw; onDraw reads the matrix back through
     * getTransform.
     */
    private final AbstractAnimatedZoomableController mZoomableController = new AbstractAnimatedZoomableController() {
        @Override
        protected void onTransformChanged(Matrix transform) {
            invalidate();
        }
    };
    private final GestureDetector mGestureDetector;
    private final ScaleGestureDetector mScaleDetector;
    private GestureDetector.SimpleOnGestureListener mTapListener;
    private boolean mAllowTouchInterceptionWhileZoomed = true;

    public ZoomableDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHierarchy(new GenericDraweeHierarchyBuilder(getResources())
                .setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
                .build());
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event lets the detector see the rest of the gesture, including
                // scrolls and taps.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is the previous position minus the new one, so it is negated: a finger
                // moving 10 px right gives -10 and moves the picture +10 px, before the controller
                // clamps it at the edges.
                mZoomableController.translateBy(-distanceX, -distanceY);
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // With no listener set, taps are reported as unhandled.
                return mTapListener != null && mTapListener.onSingleTapConfirmed(e);
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return mTapListener != null && mTapListener.onDoubleTap(e);
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return mTapListener != null && mTapListener.onDoubleTapEvent(e);
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (mTapListener != null) {
                    mTapListener.onLongPress(e);
                }
            }
        });
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The detector's factor is the change since the previous event, so each call
                // multiplies onto the current zoom, which the controller clamps to 1..3.
                mZoomableController.scaleBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        // A double tap and drag belongs to the tap listener, not to the pinch.
        mScaleDetector.setQuickScaleEnabled(false);
    }

    public AbstractAnimatedZoomableController getZoomableController() {
        return mZoomableController;
    }

    /**
     * true: while zoomed, a parent (the pager) may still take a drag once the picture has no more
     * to show that way; false: a zoomed picture keeps every drag.
     */
    public void setAllowTouchInterceptionWhileZoomed(boolean allow) {
        mAllowTouchInterceptionWhileZoomed = allow;
    }

    public void setIsLongpressEnabled(boolean enabled) {
        mGestureDetector.setIsLongpressEnabled(enabled);
    }

    public void setTapListener(GestureDetector.SimpleOnGestureListener tapListener) {
        mTapListener = tapListener;
    }

    /** A new picture starts unzoomed; its bounds are taken once it has arrived. */
    @Override
    public void setController(DraweeController controller) {
        // Resets before the new controller takes over, so the old zoom is not applied to the new
        // picture.
        mZoomableController.reset();
        // Only this controller type accepts the listener; for any other, the bounds are refreshed
        // only at the next layout.
        if (controller instanceof AbstractDraweeController) {
            ((AbstractDraweeController) controller).addControllerListener(new BaseControllerListener<Object>() {
                @Override
                public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
                    // The picture's placement is known only once the final image is set, so the
                    // bounds are refreshed here.
                    updateBounds();
                }
            });
        }
        super.setController(controller);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs after every layout, so a size change re-centers or re-clamps the picture.
        updateBounds();
    }

    private void updateBounds() {
        mViewBounds.set(0, 0, getWidth(), getHeight());
        mZoomableController.setViewBounds(mViewBounds);
        // Fills mImageBounds with where the fit-center image sits in the view, before any zoom.
        getHierarchy().getActualImageBounds(mImageBounds);
        mZoomableController.setImageBounds(mImageBounds);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The save and restore pair keeps the zoom matrix from applying to anything drawn after
        // this view.
        int saveCount = canvas.save();
        canvas.concat(mZoomableController.getTransform());
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        // Compares the zoomed picture's edges with the view's, with 1 px of slack; an unzoomed,
        // centered picture returns false for both directions.
        return mZoomableController.canScrollHorizontally(direction);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // A new touch stops a running zoom animation, so the finger takes over from the
            // current matrix.
            mZoomableController.stopAnimation();
        }
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        // Zoomed means a scale above the controller's minimum of 1.
        boolean zoomed = mZoomableController.getScaleFactor() > mZoomableController.getMinScaleFactor();
        // With two or more fingers, the gesture stays here so the parent cannot take a pinch; a
        // zoomed picture also keeps it when interception while zoomed is off.
        if (getParent() != null && (event.getPointerCount() > 1 || zoomed && !mAllowTouchInterceptionWhileZoomed)) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Always consumes the event, so this view receives the whole gesture sequence.
        return true;
    }
}
