package com.cyverio.housemillion.mvp.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyverio.housemillion.R;

/**
 * Binds the fragment's two view fields. findRequiredViewAsType throws if either id is missing or
 * has another type.
 */
public class SpecialFragment_ViewBinding implements Unbinder {
    private SpecialFragment target;

    public SpecialFragment_ViewBinding(SpecialFragment target2, View source) {
        this.target = target2;
        target2.mRecyclerView = (RecyclerView) Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target2.mSwipeContainer = (SwipeRefreshLayout) Utils.findRequiredViewAsType(source, R.id.mSwipeContainer, "field 'mSwipeContainer'", SwipeRefreshLayout.class);
    }

    /**
     * Clears the view fields so the fragment holds no views after unbind. A second call throws.
     */
    public void unbind() {
        SpecialFragment target2 = this.target;
        if (target2 != null) {
            this.target = null;
            target2.mRecyclerView = null;
            target2.mSwipeContainer = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
