/*
 * Finds RechargeRecordsActivity's RecyclerView and SwipeRefreshLayout by id inside a source view,
 * by default the activity window's decor view, and assigns them to its fields. unbind clears both
 * fields. Binding fails if either id is missing or the view has the wrong type.
 */
package com.cyverio.housemillion.mvp.view.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyverio.housemillion.R;

public class RechargeRecordsActivity_ViewBinding implements Unbinder {
  private RechargeRecordsActivity target;

  public RechargeRecordsActivity_ViewBinding(RechargeRecordsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RechargeRecordsActivity_ViewBinding(RechargeRecordsActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.mSwipeContainer, "field 'mSwipeContainer'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    RechargeRecordsActivity target = this.target;
    // unbind may run only once; a second call throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeContainer = null;
  }
}
