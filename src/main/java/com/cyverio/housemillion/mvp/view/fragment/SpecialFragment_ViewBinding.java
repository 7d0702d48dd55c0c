/*
 * Looks up the fragment's recycler view and swipe container in the inflated view and fails at once
 * if either id is missing or has the wrong type. unbind nulls both fields again.
 */
package com.cyverio.housemillion.mvp.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyverio.housemillion.R;

public class SpecialFragment_ViewBinding implements Unbinder {
    private SpecialFragment target;

    public SpecialFragment_ViewBinding(SpecialFragment target, View source) {
        this.target = target;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.mSwipeContainer, "field 'mSwipeContainer'", SwipeRefreshLayout.class);
    }

    /**
     * Once it has run, target is null, so a second call throws IllegalStateException.
     */
    public void unbind() {
        SpecialFragment target = this.target;
        if (target != null) {
            this.target = null;
            target.mRecyclerView = null;
            target.mSwipeContainer = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
