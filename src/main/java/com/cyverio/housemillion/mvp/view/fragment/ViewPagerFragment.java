/*
 * Shows one image page. From the asset string it picks either a zoomable Fresco view or, for
 * images taller than 9:16, a subsampling view, and loads the image into the chosen view. A single
 * tap on either view is passed to the OnPagerCLickListener, which is called without a null check
 * and so must be set first. On the zoomable view a double-tap toggles between minimum and maximum
 * zoom, and a double-tap followed by a drag zooms smoothly; the double-tap fields carry the
 * gesture's state from one touch event to the next. The asset is kept across recreation through
 * the saved instance state.
 */
package com.cyverio.housemillion.mvp.view.fragment;

import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.cyverio.housemillion.R;
import com.cyverio.housemillion.fresco.FrescoHelper;
import com.cyverio.housemillion.listener.OnPagerCLickListener;
import com.cyverio.housemillion.zoomable.AbstractAnimatedZoomableController;
import com.cyverio.housemillion.zoomable.ZoomableDraweeView;

public class ViewPagerFragment extends Fragment {
    private static final String BUNDLE_ASSET = "asset";
    /**
     * Drag distance in pixels from the double-tap point before a double-tap turns into drag-zoom.
     */
    private static final int DOUBLE_TAP_SCROLL_THRESHOLD = 20;
    /**
     * Length of the animated zoom after a plain double-tap.
     */
    private static final int DURATION_MS = 300;
    /**
     * View and image coordinates of the double-tap's down event; drag-zoom stays anchored to these
     * points.
     */
    private final PointF mDoubleTapImagePoint = new PointF();
    private final PointF mDoubleTapViewPoint = new PointF();
    private String asset;
    private SubsamplingScaleImageView imageView;
    private OnPagerCLickListener mOnPagerCLickListener;
    /**
     * Scale factor at the start of the double-tap; calcScale works out the new scale from it.
     */
    private float mDoubleTapScale = 1.0f;
    /**
     * Set once a double-tap drag passes the threshold, and cleared when the finger lifts.
     */
    private boolean mDoubleTapScroll = false;
    private ZoomableDraweeView zoomableDraweeView;

    /**
     * onCreateView reads the asset, so it has to be set before the view is created.
     */
    public void setAsset(String asset) {
        this.asset = asset;
    }

    public void setOnPagerCLickListener(OnPagerCLickListener listener) {
        this.mOnPagerCLickListener = listener;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.view_pager_page, container, false);
        // A saved asset is used only when none was set directly, so a value from setAsset takes
        // precedence.
        if (savedInstanceState != null && this.asset == null && savedInstanceState.containsKey(BUNDLE_ASSET)) {
            this.asset = savedInstanceState.getString(BUNDLE_ASSET);
        }
        this.zoomableDraweeView = (ZoomableDraweeView) v.findViewById(R.id.iv_pager);
        this.imageView = (SubsamplingScaleImageView) v.findViewById(R.id.imageView);
        // With no asset, nothing is loaded and no listeners are attached.
        if (this.asset != null) {
            if (this.asset.startsWith("http://") || this.asset.startsWith("https://")) {
                boolean useZoomableView = false;
                if (this.asset.contains("-")) {
                    // The last "-" part of the URL may carry the image size as "WIDTHxHEIGHT"
                    String tempAsset = this.asset.split("-")[this.asset.split("-").length - 1];
                    if (tempAsset == null || !tempAsset.contains("x")) {
                        showZoomableDraweeView(this.asset);
                    } else {
                        try {
                            // A width-to-height ratio of at least 0.5625 (9:16) goes to the
                            // zoomable view. For example, "1080x1920" gives 0.5625 and is
                            // zoomable, while "1080x2400" gives 0.45 and goes to the subsampling
                            // view.
                            if (((float) Integer.parseInt(tempAsset.split("x")[0])) / ((float) Integer.parseInt(tempAsset.split("x")[1])) >= 0.5625f) {
                                useZoomableView = true;
                            }
                        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                            useZoomableView = true;
                        }
                        if (useZoomableView) {
                            showZoomableDraweeView(this.asset);
                        } else {
                            // Images taller than 9:16 are shown in the subsampling view
                            this.imageView.setVisibility(View.VISIBLE);
                            this.zoomableDraweeView.setVisibility(View.GONE);
                            this.imageView.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    ViewPagerFragment.this.mOnPagerCLickListener.onPagerClick();
                                }
                            });
                            FrescoHelper.loadBigImage(getActivity(), imageView, this.asset, R.mipmap.ic_launcher);
                        }
                    }
                } else {
                    showZoomableDraweeView(this.asset);
                }
            } else {
                showZoomableDraweeView(this.asset);
            }
        }
        return v;
    }

    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The asset is saved whenever one is set.
        if (this.asset != null) {
            outState.putString(BUNDLE_ASSET, this.asset);
        }
    }

    private boolean shouldStartDoubleTapScroll(PointF currentViewPoint) {
        // The drag must move more than DOUBLE_TAP_SCROLL_THRESHOLD px from the tap point before it
        // zooms.
        return Math.hypot(currentViewPoint.x - this.mDoubleTapViewPoint.x, currentViewPoint.y - this.mDoubleTapViewPoint.y) > DOUBLE_TAP_SCROLL_THRESHOLD;
    }

    /**
     * Each pixel of vertical drag changes the scale by 0.1%. A drag of 200 px down gives a factor
     * of 1.2, so scale 2 becomes 2.4; the same drag up gives 2 / 1.2 ≈ 1.67.
     */
    private float calcScale(PointF currentViewPoint) {
        float deltaY = currentViewPoint.y - this.mDoubleTapViewPoint.y;
        float factor = Math.abs(deltaY) * 0.001f + 1.0f;
        return deltaY < 0.0f ? this.mDoubleTapScale / factor : this.mDoubleTapScale * factor;
    }

    private void showZoomableDraweeView(String asset) {
        AbstractDraweeController draweeController;
        // An asset without a scheme is prefixed with a fixed base URL. The result is written back
        // to asset, which the double-tap handler and onSaveInstanceState then use.
        this.asset = asset.startsWith("http://") || asset.startsWith("https://") ? asset : "https://images.example" + asset;
        this.imageView.setVisibility(View.GONE);
        this.zoomableDraweeView.setVisibility(View.VISIBLE);
        this.zoomableDraweeView.setAllowTouchInterceptionWhileZoomed(true);
        this.zoomableDraweeView.setIsLongpressEnabled(false);
        this.zoomableDraweeView.setTapListener(new GestureDetector.SimpleOnGestureListener() {
            public boolean onSingleTapConfirmed(MotionEvent e) {
                ViewPagerFragment.this.mOnPagerCLickListener.onPagerClick();
                return true;
            }

            public boolean onDoubleTapEvent(MotionEvent e) {
                // Assets containing a comma get no double-tap zoom; returning true consumes the
                // event.
                if (ViewPagerFragment.this.asset.contains(",")) {
                    return true;
                }
                AbstractAnimatedZoomableController controller = ViewPagerFragment.this.zoomableDraweeView.getZoomableController();
                PointF viewPoint = new PointF(e.getX(), e.getY());
                PointF imagePoint = controller.mapViewToImage(viewPoint);
                // A double-tap gesture arrives as a down event, any number of moves, and then an
                // up event.
                switch (e.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        ViewPagerFragment.this.mDoubleTapViewPoint.set(viewPoint);
                        ViewPagerFragment.this.mDoubleTapImagePoint.set(imagePoint);
                        ViewPagerFragment.this.mDoubleTapScale = controller.getScaleFactor();
                        return false;
                    case MotionEvent.ACTION_UP:
                        // After a drag, the lift keeps the dragged scale. Otherwise the tap
                        // toggles around the midpoint of minimum and maximum: with a minimum of 1
                        // and a maximum of 3 the midpoint is 2, so a scale of 1 zooms to 3 and a
                        // scale of 3 zooms back to 1.
                        if (ViewPagerFragment.this.mDoubleTapScroll) {
                            controller.zoomToPoint(ViewPagerFragment.this.calcScale(viewPoint), ViewPagerFragment.this.mDoubleTapImagePoint, ViewPagerFragment.this.mDoubleTapViewPoint);
                        } else {
                            float maxZoom = controller.getMaxScaleFactor();
                            float minZoom = controller.getMinScaleFactor();
                            float midZoom = (maxZoom + minZoom) / 2.0f;
                            if (controller.getScaleFactor() < midZoom) {
                                controller.zoomToPoint(maxZoom, imagePoint, viewPoint, AbstractAnimatedZoomableController.LIMIT_ALL, DURATION_MS, null);
                            } else {
                                controller.zoomToPoint(minZoom, imagePoint, viewPoint, AbstractAnimatedZoomableController.LIMIT_ALL, DURATION_MS, null);
                            }
                        }
                        ViewPagerFragment.this.mDoubleTapScroll = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Once the threshold is passed, the gesture stays in drag-zoom until the
                        // lift, even if the finger comes back near the start point.
                        ViewPagerFragment.this.mDoubleTapScroll = ViewPagerFragment.this.mDoubleTapScroll || ViewPagerFragment.this.shouldStartDoubleTapScroll(viewPoint);
                        if (ViewPagerFragment.this.mDoubleTapScroll) {
                            controller.zoomToPoint(ViewPagerFragment.this.calcScale(viewPoint), ViewPagerFragment.this.mDoubleTapImagePoint, ViewPagerFragment.this.mDoubleTapViewPoint);
                            break;
                        }
                        break;
                }
                return false;
            }
        });
        if (this.asset.startsWith("http://") || this.asset.startsWith("https://")) {
            // Only a URL that has a path after the host and ends in a file extension, that is,
            // whose last dot comes after its last slash, gets the variant.
            if (this.asset.lastIndexOf('.') > this.asset.lastIndexOf('/') && this.asset.indexOf('/', this.asset.indexOf("://") + 3) >= 0) {
                // Load the "@2x" variant of the image
                String extension = this.asset.split("\\.")[this.asset.split("\\.").length - 1];
                draweeController = Fresco.newDraweeControllerBuilder().setUri(Uri.parse(this.asset.substring(0, (this.asset.length() - extension.length()) - 1) + "@2x." + extension)).build();
            } else {
                draweeController = Fresco.newDraweeControllerBuilder().setUri(Uri.parse(this.asset)).build();
            }
        } else {
            // An asset that is not an http(s) URL is read as a local file path.
            draweeController = Fresco.newDraweeControllerBuilder().setUri(Uri.parse("file://" + this.asset)).build();
        }
        this.zoomableDraweeView.setController(draweeController);
    }
}
