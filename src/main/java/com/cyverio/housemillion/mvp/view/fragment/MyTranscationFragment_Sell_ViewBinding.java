/*
 * Binds the fragment's RecyclerView and SwipeRefreshLayout fields from the inflated layout and
 * clears them again on unbind. unbind may run only once, because a second call finds target
 * already null and throws IllegalStateException.
 */
package com.cyverio.housemillion.mvp.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyverio.housemillion.R;

public class MyTranscationFragment_Sell_ViewBinding implements Unbinder {
    private MyTranscationFragment_Sell target;

    public MyTranscationFragment_Sell_ViewBinding(MyTranscationFragment_Sell target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing from source or the view is of another
        // type; the quoted field name is used in that error message.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.mSwipeContainer, "field 'mSwipeContainer'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MyTranscationFragment_Sell target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mSwipeContainer = null;
    }
}
