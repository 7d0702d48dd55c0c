// Replacement of the FlowLayout library (com.zhy.view.flowlayout), written for this app from its callers.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

/**
 * Gives a TagFlowLayout one view per item of the caller's list.
 */
public abstract class TagAdapter<T> {

    private final List<T> data;
    /** The layout showing this adapter; rebuilt on notifyDataChanged. */
    TagFlowLayout layout;

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** Rebuilds the tag views from the list. */
    public void notifyDataChanged() {
        if (layout != null) {
            layout.rebuild();
        }
    }

    int getCount() {
        return data == null ? 0 : data.size();
    }

    T getItem(int position) {
        return data.get(position);
    }
}
