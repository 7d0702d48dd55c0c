/*
 * Looks up ForumFragment_Item_My's RecyclerView and SwipeRefreshLayout by id from the inflated
 * layout, and unbind clears both fields so the fragment stops holding the views.
 */
package com.cyverio.housemillion.mvp.view.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyverio.housemillion.R;

public class ForumFragment_Item_My_ViewBinding implements Unbinder {
  private ForumFragment_Item_My target;

  @UiThread
  public ForumFragment_Item_My_ViewBinding(ForumFragment_Item_My target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.mSwipeContainer, "field 'mSwipeContainer'", SwipeRefreshLayout.class);
  }

  /**
   * May run only once, since a second call finds target null and throws. Clearing mSwipeContainer
   * here is why showResult null-checks it.
   */
  @Override
  public void unbind() {
    ForumFragment_Item_My target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeContainer = null;
  }
}
