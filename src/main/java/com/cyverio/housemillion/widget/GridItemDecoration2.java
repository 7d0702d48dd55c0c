/*
 * Gives cells the same line offsets as GridItemDecoration, but reads each cell's column and row
 * from the GridLayoutManager's layout params and SpanSizeLookup. Items that span every column get
 * no offsets. A view without an adapter position, or a list laid out by anything other than a
 * GridLayoutManager, falls back to the parent's position-based rule. The Builder overrides only
 * narrow the return types, so chained calls end in build() of this class.
 */
package com.cyverio.housemillion.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * GridItemDecoration for a grid that also holds full-width rows, such as a header above the cells:
 * those rows get no lines, and the cells keep the columns the GridLayoutManager gives them rather
 * than columns counted from adapter position 0.
 */
public class GridItemDecoration2 extends GridItemDecoration {

    protected GridItemDecoration2(Builder builder) {
        super(builder);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The parent rule returns at once on NO_POSITION, and for a non-grid layout it treats the
        // list as one column.
        if (position == RecyclerView.NO_POSITION || !(parent.getLayoutManager() instanceof GridLayoutManager)) {
            super.getItemOffsets(outRect, view, parent, state);
            return;
        }
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int spanCount = layoutManager.getSpanCount();
        // A full-width item, such as a header with span size 3 in a 3-column grid, gets a zero
        // rect, so its decorated bounds match the view and onDraw fills nothing around it.
        if (params.getSpanSize() == spanCount) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        GridLayoutManager.SpanSizeLookup lookup = layoutManager.getSpanSizeLookup();
        // The last row is the span group of the last adapter item. E.g. with 3 columns, a
        // full-width header and 7 cells, items 1-3, 4-6 and 7 fall in groups 1, 2 and 3, so only
        // item 7 is in the last row.
        boolean lastRow = lookup.getSpanGroupIndex(position, spanCount)
                == lookup.getSpanGroupIndex(state.getItemCount() - 1, spanCount);
        // The span index is the column the layout manager assigned, which stops matching position
        // % spanCount once a full-width row shifts the cells.
        setOffsets(outRect, params.getSpanIndex(), spanCount, lastRow);
    }

    public static class Builder extends GridItemDecoration.Builder {

        public Builder(Context context) {
            super(context);
        }

        @Override
        public Builder setHorizontalSpan(int dimenRes) {
            super.setHorizontalSpan(dimenRes);
            return this;
        }

        @Override
        public Builder setVerticalSpan(int dimenRes) {
            super.setVerticalSpan(dimenRes);
            return this;
        }

        @Override
        public Builder setColorResource(int colorRes) {
            super.setColorResource(colorRes);
            return this;
        }

        @Override
        public Builder setShowLastLine(boolean showLastLine) {
            super.setShowLastLine(showLastLine);
            return this;
        }

        @Override
        public GridItemDecoration2 build() {
            // Creating the subclass here means the same builder settings produce the grid-aware
            // offsets.
            return new GridItemDecoration2(this);
        }
    }
}
