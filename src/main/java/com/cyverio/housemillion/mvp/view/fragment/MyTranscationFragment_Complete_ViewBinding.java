/*
 * Binds the fragment's RecyclerView and SwipeRefreshLayout from the inflated layout, and clears
 * them on unbind.
 */
package com.cyverio.housemillion.mvp.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyverio.housemillion.R;

public class MyTranscationFragment_Complete_ViewBinding implements Unbinder {
  private MyTranscationFragment_Complete target;

  public MyTranscationFragment_Complete_ViewBinding(MyTranscationFragment_Complete target,
      View source) {
    this.target = target;

    // Throws if either id is absent from the layout or does not match the expected view type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.mSwipeContainer, "field 'mSwipeContainer'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyTranscationFragment_Complete target = this.target;
    // Only one unbind is allowed per binding. Repeating it throws, and after the first call both
    // view fields on the fragment are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeContainer = null;
  }
}
