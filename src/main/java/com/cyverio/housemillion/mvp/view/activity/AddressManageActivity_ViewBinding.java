/*
 * Binds AddressManageActivity's list and refresh container, and routes taps on the add button to
 * onViewClicked; unbind undoes all of it.
 */
package com.cyverio.housemillion.mvp.view.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyverio.housemillion.R;

public class AddressManageActivity_ViewBinding implements Unbinder {
  private AddressManageActivity target;

  private View view7f090073;

  public AddressManageActivity_ViewBinding(AddressManageActivity target) {
    // Uses the window's decor view as the root in which the views are looked up.
    this(target, target.getWindow().getDecorView());
  }

  public AddressManageActivity_ViewBinding(final AddressManageActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.mSwipeContainer, "field 'mSwipeContainer'", SwipeRefreshLayout.class);
    // findRequiredView throws if the layout has no such id, so a missing button fails at bind
    // time.
    view = Utils.findRequiredView(source, R.id.btn_AddAddress, "method 'onViewClicked'");
    view7f090073 = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive in quick succession before
    // forwarding them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddressManageActivity target = this.target;
    // Unbinding a second time throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeContainer = null;

    // Removing the listener stops the button from keeping a reference to the activity after
    // unbind.
    view7f090073.setOnClickListener(null);
    view7f090073 = null;
  }
}
