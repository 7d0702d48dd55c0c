// Replacement of the SignatureView library (com.f1reking.signatureview), written for this app from its callers.
package com.f1reking.signatureview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A pad that draws the finger's strokes in black on white; save writes the drawing to an image file.
 */
public class SignatureView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public SignatureView(Context context) {
        this(context, null);
    }

    public SignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                path.moveTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < event.getHistorySize(); i++) {
                    path.lineTo(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                path.lineTo(event.getX(), event.getY());
                break;
            default:
                return true;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }

    /** Wipes the strokes. */
    public void clear() {
        path.reset();
        invalidate();
    }

    /**
     * Writes the pad to the file at path: JPEG when the name ends in .jpg or .jpeg, PNG otherwise.
     * With clearBlank, the image is cut to the strokes plus blank pixels on each side. The folder
     * must exist.
     */
    public void save(String path, boolean clearBlank, int blank) throws IOException {
        int left = 0, top = 0, width = Math.max(1, getWidth()), height = Math.max(1, getHeight());
        if (clearBlank && !this.path.isEmpty()) {
            RectF bounds = new RectF();
            this.path.computeBounds(bounds, true);
            float stroke = paint.getStrokeWidth() / 2;
            left = Math.max(0, (int) (bounds.left - stroke) - blank);
            top = Math.max(0, (int) (bounds.top - stroke) - blank);
            width = Math.max(1, Math.min(width, (int) Math.ceil(bounds.right + stroke) + blank) - left);
            height = Math.max(1, Math.min(height, (int) Math.ceil(bounds.bottom + stroke) + blank) - top);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        canvas.translate(-left, -top);
        canvas.drawPath(this.path, paint);
        String name = path.toLowerCase();
        boolean jpeg = name.endsWith(".jpg") || name.endsWith(".jpeg");
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(jpeg ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            bitmap.recycle();
        }
    }
}
