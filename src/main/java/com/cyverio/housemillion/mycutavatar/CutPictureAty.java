/*
 * Loads the picture named in the intent, scaled down and turned upright, into a CropView placed
 * inside the layout's crop container. CropView keeps one Matrix that maps picture pixels to screen
 * pixels. Drags and pinches change that matrix, and after each change keepFrameCovered shifts it
 * back so the picture fills the square frame. Confirm has CropView invert the matrix, cut the
 * framed square out of the picture and scale it down, then writes the result to a new path from
 * Common.getOneImagePathName. A missing or undecodable picture closes the screen with a toast and
 * no result.
 */
package com.cyverio.housemillion.mycutavatar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.exifinterface.media.ExifInterface;

import com.cyverio.housemillion.R;
import com.cyverio.housemillion.utils.Common;
import com.cyverio.housemillion.utils.ToastUtil;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Crops the picture at extra "path" to a square for the avatar. The picture is moved and pinched
 * under a fixed square frame; Confirm writes the framed square as a JPEG and returns its path as
 * "imgpath" with RESULT_OK.
 */
public class CutPictureAty extends Activity implements View.OnClickListener {
    /** Longest side of the loaded picture and of the saved square. */
    private static final int MAX_SIDE = 2048;
    /**
     * The side of the saved square when the framed part is larger than this; smaller crops keep
     * their own size.
     */
    private static final int OUT_SIDE = 640;
    private CropView mCropView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cut_picture);
        // A null path or an unreadable file gives null here.
        Bitmap bitmap = loadBitmap(getIntent().getStringExtra("path"));
        if (bitmap == null) {
            ToastUtil.showShort("图片读取失败");
            finish();
            return;
        }
        mCropView = new CropView(this, bitmap);
        ((FrameLayout) findViewById(R.id.mLayout_Crop)).addView(mCropView,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        findViewById(R.id.btn_Cancel).setOnClickListener(this);
        findViewById(R.id.btn_Confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_Cancel:
                finish();
                break;
            case R.id.btn_Confirm:
                String path = Common.getOneImagePathName();
                // The stream is closed before the result is set, so the caller finds a complete
                // file.
                try (FileOutputStream out = new FileOutputStream(path)) {
                    mCropView.crop().compress(Bitmap.CompressFormat.JPEG, 90, out);
                } catch (IOException e) {
                    e.printStackTrace();
                    ToastUtil.showShort("图片保存失败");
                    // On failure the screen stays open, so the user can try again.
                    return;
                }
                setResult(RESULT_OK, new Intent().putExtra("imgpath", path));
                finish();
                break;
        }
    }

    /** Decodes the file at most MAX_SIDE on its longer side, turned upright as its EXIF says. */
    private static Bitmap loadBitmap(String path) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // inSampleSize doubles until the longer side fits. For a 5000×3000 picture, 5000/2=2500 is
        // still too large and 5000/4=1250 fits, so it loads at about 1250×750. If the bounds could
        // not be read, outWidth is -1, the loop does not run and the full decode below returns
        // null.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        try {
            // getRotationDegrees turns the EXIF orientation into 0, 90, 180 or 270; a rotated copy
            // then replaces the decoded bitmap.
            int degrees = new ExifInterface(path).getRotationDegrees();
            if (degrees != 0) {
                Matrix rotate = new Matrix();
                rotate.postRotate(degrees);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), rotate, true);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * The picture under a centred square frame, dimmed outside it. The picture always covers the
     * frame: it cannot be zoomed out or moved past that.
     */
    private static class CropView extends View {
        private final Bitmap mBitmap;
        private final Matrix mMatrix = new Matrix();
        private final RectF mFrame = new RectF();
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final ScaleGestureDetector mScaleDetector;
        /**
         * The scale at which the picture just covers the frame; pinches keep the scale between
         * this and four times it.
         */
        private float mMinScale = 1f;
        /**
         * The last touch position, used to turn each move event into a delta.
         */
        private float mLastX;
        private float mLastY;

        CropView(Context context, Bitmap bitmap) {
            super(context);
            mBitmap = bitmap;
            mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    float scale = scale();
                    // The resulting scale is clamped, not the factor. At scale 0.5 with mMinScale
                    // 0.5, a pinch factor of 0.8 aims at 0.4, which is raised to 0.5, so the
                    // factor becomes 1 and nothing shrinks.
                    float factor = Math.max(mMinScale, Math.min(mMinScale * 4, scale * detector.getScaleFactor())) / scale;
                    // Scaling about the fingers' focus point keeps the spot under them in place;
                    // keepFrameCovered then closes any gap this opens at an edge.
                    mMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                    keepFrameCovered();
                    return true;
                }
            });
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            // The frame is 80% of the shorter side and centred: on a 1000×1600 view it is an 800
            // square from (100, 400) to (900, 1200).
            float side = Math.min(w, h) * 0.8f;
            mFrame.set((w - side) / 2, (h - side) / 2, (w + side) / 2, (h + side) / 2);
            // Start with the picture just covering the frame, centred on it.
            mMinScale = Math.max(side / mBitmap.getWidth(), side / mBitmap.getHeight());
            // setScale resets the matrix, so a resize discards any zoom or drag. A 1600×1000
            // picture in an 800 frame gives max(0.5, 0.8) = 0.8, so it shows at 1280×800 and fills
            // the frame's height exactly.
            mMatrix.setScale(mMinScale, mMinScale);
            mMatrix.postTranslate(mFrame.centerX() - mBitmap.getWidth() * mMinScale / 2,
                    mFrame.centerY() - mBitmap.getHeight() * mMinScale / 2);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // The scale detector sees every event first; only one-finger moves pan.
            mScaleDetector.onTouchEvent(event);
            int last = event.getPointerCount() - 1;
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    // Moves with two fingers are left to the scale detector, so a pinch does not
                    // also drag the picture.
                    if (event.getPointerCount() == 1) {
                        mMatrix.postTranslate(event.getX() - mLastX, event.getY() - mLastY);
                        keepFrameCovered();
                    }
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    // The finger that stays on decides where the next move starts.
                    last = event.getActionIndex() == 0 ? 1 : 0;
                    break;
            }
            // The position is stored after every event, including DOWN, so the first move of a
            // gesture starts where the finger landed; otherwise the newest pointer is tracked.
            mLastX = event.getX(last);
            mLastY = event.getY(last);
            return true;
        }

        private float scale() {
            float[] values = new float[9];
            mMatrix.getValues(values);
            // MSCALE_X equals the zoom because this view only ever applies scale and translation,
            // never rotation.
            return values[Matrix.MSCALE_X];
        }

        private void keepFrameCovered() {
            RectF bounds = new RectF(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
            mMatrix.mapRect(bounds);
            // Pulls any edge that has moved inside the frame back onto it: if the picture's left
            // edge is at 120 and the frame's is at 100, dx is -20. The picture is never narrower
            // than the frame, so on each axis only one side can be inside.
            float dx = bounds.left > mFrame.left ? mFrame.left - bounds.left
                    : bounds.right < mFrame.right ? mFrame.right - bounds.right : 0;
            float dy = bounds.top > mFrame.top ? mFrame.top - bounds.top
                    : bounds.bottom < mFrame.bottom ? mFrame.bottom - bounds.bottom : 0;
            mMatrix.postTranslate(dx, dy);
            // Pinches also reach the redraw through here.
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawBitmap(mBitmap, mMatrix, null);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(0x99000000);
            // The four rectangles shade above, below, left and right of the frame without
            // overlapping, so the dimming is even.
            canvas.drawRect(0, 0, getWidth(), mFrame.top, mPaint);
            canvas.drawRect(0, mFrame.bottom, getWidth(), getHeight(), mPaint);
            canvas.drawRect(0, mFrame.top, mFrame.left, mFrame.bottom, mPaint);
            canvas.drawRect(mFrame.right, mFrame.top, getWidth(), mFrame.bottom, mPaint);
            mPaint.setStyle(Paint.Style.STROKE);
            // A 2dp border, converted to pixels with the screen density.
            mPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
            mPaint.setColor(Color.WHITE);
            canvas.drawRect(mFrame, mPaint);
        }

        /** The part of the picture inside the frame, at most OUT_SIDE square. */
        Bitmap crop() {
            Matrix inverse = new Matrix();
            // The inverse maps screen coordinates back to picture pixels, giving the frame's
            // rectangle inside the bitmap.
            mMatrix.invert(inverse);
            RectF src = new RectF(mFrame);
            inverse.mapRect(src);
            // Rounding can put an edge one pixel outside the bitmap, so left and top are clamped
            // at 0 and side is cut to what is left to the right and below.
            int left = Math.max(0, Math.round(src.left));
            int top = Math.max(0, Math.round(src.top));
            int side = Math.min(Math.round(src.width()), Math.min(mBitmap.getWidth() - left, mBitmap.getHeight() - top));
            Bitmap square = Bitmap.createBitmap(mBitmap, left, top, side, side);
            // For example, a 1250-pixel square comes back as 640×640, while a 500-pixel square is
            // returned as it is.
            return side > OUT_SIDE ? Bitmap.createScaledBitmap(square, OUT_SIDE, OUT_SIDE, true) : square;
        }
    }
}
