// Replacement of the WheelView library (com.wx.wheelview), written for this app from its callers.
package com.wx.wheelview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.wx.wheelview.adapter.BaseWheelAdapter;

import java.util.List;

/**
 * A scrolling wheel of three rows; the item in the middle row is the chosen one. After a scroll the
 * wheel snaps to the nearest item; a tap on an item scrolls it to the middle. Every change of the
 * chosen item (by scrolling, tapping or setSelection) is reported to the OnWheelItemSelectedListener.
 */
public class WheelView extends ListView {

    private static final int ROWS = 3;
    /** Blank rows before and after the items, so that the first and the last can reach the middle. */
    private static final int PAD = ROWS / 2;

    private final int rowHeight;
    private final Paint linePaint = new Paint();
    private final Rows rows = new Rows();
    private BaseWheelAdapter wheelAdapter;
    private int current;
    private Skin skin;
    private WheelViewStyle style;
    private OnWheelItemSelectedListener listener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        rowHeight = (int) (40 * density);
        linePaint.setColor(Color.parseColor("#83CDE6"));
        linePaint.setStrokeWidth(Math.max(1, density));
        setDivider(null);
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE && getChildCount() > 0) {
                    boolean pastHalf = -getChildAt(0).getTop() > rowHeight / 2;
                    choose(getFirstVisiblePosition() + (pastHalf ? 1 : 0));
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                paintRows();
            }
        });
        super.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                choose(position - PAD);
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(rowHeight * ROWS, MeasureSpec.EXACTLY));
    }

    public void setWheelAdapter(BaseWheelAdapter adapter) {
        wheelAdapter = adapter;
        current = 0;
        setAdapter(rows);
    }

    /** The wheel's items; the first one becomes the chosen one. */
    @SuppressWarnings("unchecked")
    public void setWheelData(List list) {
        wheelAdapter.setData(list);
        current = 0;
        rows.notifyDataSetChanged();
        setSelectionFromTop(0, 0);
    }

    public void setSkin(Skin skin) {
        this.skin = skin;
        invalidate();
    }

    public void setStyle(WheelViewStyle style) {
        this.style = style;
        paintRows();
    }

    /** Makes the item at this position the chosen one. */
    @Override
    public void setSelection(int position) {
        choose(position);
    }

    public int getCurrentPosition() {
        return current;
    }

    public Object getSelectionItem() {
        return wheelAdapter == null || current >= wheelAdapter.getCount() ? null : wheelAdapter.getItem(current);
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener listener) {
        this.listener = listener;
    }

    private void choose(int position) {
        int count = wheelAdapter == null ? 0 : wheelAdapter.getCount();
        if (count == 0) {
            return;
        }
        position = Math.max(0, Math.min(position, count - 1));
        // Row `position` of the padded list at the top puts item `position` in the middle.
        setSelectionFromTop(position, 0);
        boolean changed = position != current;
        current = position;
        paintRows();
        if (changed && listener != null) {
            listener.onItemSelected(position, wheelAdapter.getItem(position));
        }
    }

    /** Colours the text of the chosen item and of the others as the style says. */
    private void paintRows() {
        if (style == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            TextView text = findText(getChildAt(i));
            if (text != null) {
                boolean chosen = getFirstVisiblePosition() + i - PAD == current;
                text.setTextColor(chosen ? style.selectedTextColor : style.textColor);
            }
        }
    }

    private static TextView findText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView text = findText(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (skin == Skin.Holo) {
            canvas.drawLine(0, rowHeight * PAD, getWidth(), rowHeight * PAD, linePaint);
            canvas.drawLine(0, rowHeight * (PAD + 1), getWidth(), rowHeight * (PAD + 1), linePaint);
        }
    }

    /** The adapter's rows with PAD blank rows before and after, each one row high. */
    private class Rows extends BaseAdapter {
        @Override
        public int getCount() {
            return wheelAdapter == null ? 0 : wheelAdapter.getCount() + 2 * PAD;
        }

        private boolean isItem(int position) {
            return position >= PAD && position < getCount() - PAD;
        }

        @Override
        public Object getItem(int position) {
            return isItem(position) ? wheelAdapter.getItem(position - PAD) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return isItem(position) ? 0 : 1;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            return isItem(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = isItem(position) ? wheelAdapter.getView(position - PAD, convertView, parent)
                    : convertView != null ? convertView : new View(parent.getContext());
            view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
            return view;
        }
    }

    public enum Skin {
        Holo
    }

    /** Text colours of the chosen item and of the others. */
    public static class WheelViewStyle {
        public int textColor = Color.GRAY;
        public int selectedTextColor = Color.BLACK;
    }

    public interface OnWheelItemSelectedListener {
        void onItemSelected(int position, Object o);
    }
}
