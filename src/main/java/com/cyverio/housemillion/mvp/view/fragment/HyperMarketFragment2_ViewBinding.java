/*
 * Looks up HyperMarketFragment2's swipe container, RecyclerView and ivTop image by id when bound,
 * and unbind sets those fields back to null.
 */
package com.cyverio.housemillion.mvp.view.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyverio.housemillion.R;

public class HyperMarketFragment2_ViewBinding implements Unbinder {
  private HyperMarketFragment2 target;

  @UiThread
  public HyperMarketFragment2_ViewBinding(HyperMarketFragment2 target, View source) {
    this.target = target;

    target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.mSwipeContainer, "field 'mSwipeContainer'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // ivTop is bound to the floating_btn_main id, so the layout must contain an ImageView with
    // that id.
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.floating_btn_main, "field 'ivTop'", ImageView.class);
  }

  /**
   * Runs once only; a repeat call throws IllegalStateException because target is already null.
   */
  @Override
  public void unbind() {
    HyperMarketFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeContainer = null;
    target.mRecyclerView = null;
    target.ivTop = null;
  }
}
