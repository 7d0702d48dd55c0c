package com.cyverio.housemillion.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lines of one colour between the cells of a grid (or the rows of a list): horizontalSpan is the
 * height of the lines between rows, verticalSpan the width of the lines between columns. The
 * column gap is shared out so every cell keeps the same width. Below the last row there is a line
 * only with showLastLine. Cells are counted from adapter position 0.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private final int mHorizontalSpan;
    private final int mVerticalSpan;
    private final boolean mShowLastLine;
    private final Paint mPaint = new Paint();
    private final Rect mBounds = new Rect();

    protected GridItemDecoration(Builder builder) {
        mHorizontalSpan = builder.mHorizontalSpan;
        mVerticalSpan = builder.mVerticalSpan;
        mShowLastLine = builder.mShowLastLine;
        mPaint.setColor(builder.mColor);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spanCount = getSpanCount(parent);
        boolean lastRow = position / spanCount == (state.getItemCount() - 1) / spanCount;
        setOffsets(outRect, position % spanCount, spanCount, lastRow);
    }

    protected void setOffsets(Rect outRect, int column, int spanCount, boolean lastRow) {
        outRect.set(column * mVerticalSpan / spanCount, 0,
                mVerticalSpan - (column + 1) * mVerticalSpan / spanCount,
                lastRow && !mShowLastLine ? 0 : mHorizontalSpan);
    }

    protected static int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        return layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
    }

    /**
     * Fills each cell's gaps (left, right and below it) with the colour.
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            parent.getDecoratedBoundsWithMargins(child, mBounds);
            int left = child.getLeft() + Math.round(child.getTranslationX());
            int right = child.getRight() + Math.round(child.getTranslationX());
            int bottom = child.getBottom() + Math.round(child.getTranslationY());
            c.drawRect(mBounds.left, mBounds.top, left, mBounds.bottom, mPaint);
            c.drawRect(right, mBounds.top, mBounds.right, mBounds.bottom, mPaint);
            c.drawRect(left, bottom, right, mBounds.bottom, mPaint);
        }
    }

    public static class Builder {
        private final Context mContext;
        private int mHorizontalSpan;
        private int mVerticalSpan;
        private int mColor;
        private boolean mShowLastLine;

        public Builder(Context context) {
            mContext = context;
        }

        /**
         * @param dimenRes a dimension resource id
         */
        public Builder setHorizontalSpan(int dimenRes) {
            mHorizontalSpan = mContext.getResources().getDimensionPixelSize(dimenRes);
            return this;
        }

        /**
         * @param dimenRes a dimension resource id
         */
        public Builder setVerticalSpan(int dimenRes) {
            mVerticalSpan = mContext.getResources().getDimensionPixelSize(dimenRes);
            return this;
        }

        /**
         * @param colorRes a color resource id
         */
        public Builder setColorResource(int colorRes) {
            mColor = ContextCompat.getColor(mContext, colorRes);
            return this;
        }

        public Builder setShowLastLine(boolean showLastLine) {
            mShowLastLine = showLastLine;
            return this;
        }

        public GridItemDecoration build() {
            return new GridItemDecoration(this);
        }
    }
}
