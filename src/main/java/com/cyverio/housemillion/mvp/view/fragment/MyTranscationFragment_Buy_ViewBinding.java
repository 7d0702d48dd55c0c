/*
 * Binds the fragment's RecyclerView and SwipeRefreshLayout from the inflated layout, and clears
 * them again on unbind.
 */
package com.cyverio.housemillion.mvp.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyverio.housemillion.R;

public class MyTranscationFragment_Buy_ViewBinding implements Unbinder {
  private MyTranscationFragment_Buy target;

  public MyTranscationFragment_Buy_ViewBinding(MyTranscationFragment_Buy target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if either id is missing from the layout or has the wrong view
    // type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.mSwipeContainer, "field 'mSwipeContainer'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyTranscationFragment_Buy target = this.target;
    // unbind may run only once per binding. A second call throws, and afterwards the fragment's
    // view fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeContainer = null;
  }
}
