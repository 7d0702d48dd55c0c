/*
 * Copies the swipe container and recycler view from the inflated layout into the fragment's
 * fields, and sets them back to null on unbind.
 */
package com.cyverio.housemillion.mvp.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyverio.housemillion.R;

public class AppointmentListFragment_ViewBinding implements Unbinder {
  private AppointmentListFragment target;

  /**
   * Each view must exist in source under its id and have the given type.
   */
  public AppointmentListFragment_ViewBinding(AppointmentListFragment target, View source) {
    this.target = target;

    target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.mSwipeContainer, "field 'mSwipeContainer'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AppointmentListFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeContainer = null;
    target.mRecyclerView = null;
  }
}
