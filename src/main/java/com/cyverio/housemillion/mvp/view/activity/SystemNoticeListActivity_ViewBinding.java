/*
 * Binds SystemNoticeListActivity's list and swipe container by id under a root, which is the decor
 * view by default, failing if either view is missing or has another type. unbind clears both
 * fields and the target, so unbinding twice throws IllegalStateException.
 */
package com.cyverio.housemillion.mvp.view.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyverio.housemillion.R;

public class SystemNoticeListActivity_ViewBinding implements Unbinder {
  private SystemNoticeListActivity target;

  public SystemNoticeListActivity_ViewBinding(SystemNoticeListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SystemNoticeListActivity_ViewBinding(SystemNoticeListActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.mSwipeContainer, "field 'mSwipeContainer'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SystemNoticeListActivity target = this.target;
    // target is nulled on the first unbind, which is what lets this check catch a repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeContainer = null;
  }
}
