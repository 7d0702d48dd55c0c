/*
 * Binds the cart tab's layout to ShoppingCarFragment_Item: the constructor looks up each view by
 * id, stores it in the fragment's fields, and routes clicks on the exchange and delete bars to
 * onViewClicked. unbind reverses this, nulling the fields and removing both listeners; the
 * fragment's showResult relies on mSwipeContainer becoming null here to ignore late replies.
 */
package com.cyverio.housemillion.mvp.view.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyverio.housemillion.R;

public class ShoppingCarFragment_Item_ViewBinding implements Unbinder {
  private ShoppingCarFragment_Item target;

  /**
   * Kept so unbind can detach the click listeners after the fragment's fields are cleared.
   */
  private View mLayoutExchangeView;
  private View mLayoutDeleteView;

  public ShoppingCarFragment_Item_ViewBinding(final ShoppingCarFragment_Item target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when an id is missing from the layout or has another type, so
    // a layout change without the matching view fails at bind time.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.mSwipeContainer, "field 'mSwipeContainer'", SwipeRefreshLayout.class);
    target.btnAllCheck = Utils.findRequiredViewAsType(source, R.id.btn_AllCheck, "field 'btnAllCheck'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.mLayout_Exchange, "field 'mLayout_Exchange' and method 'onViewClicked'");
    target.mLayout_Exchange = Utils.castView(view, R.id.mLayout_Exchange, "field 'mLayout_Exchange'", LinearLayout.class);
    mLayoutExchangeView = view;
    // DebouncingOnClickListener drops further clicks posted in the same frame, on top of the
    // fragment's own Common.isFastClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLayout_Delete, "field 'mLayout_Delete' and method 'onViewClicked'");
    target.mLayout_Delete = Utils.castView(view, R.id.mLayout_Delete, "field 'mLayout_Delete'", LinearLayout.class);
    mLayoutDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mLayout_Bottom = Utils.findRequiredViewAsType(source, R.id.mLayout_Bottom, "field 'mLayout_Bottom'", LinearLayout.class);
    target.mNum_Delete = Utils.findRequiredViewAsType(source, R.id.mNum_Delete, "field 'mNum_Delete'", TextView.class);
    target.mNum_Exchange = Utils.findRequiredViewAsType(source, R.id.mNum_Exchange, "field 'mNum_Exchange'", TextView.class);
    target.mAllPrice = Utils.findRequiredViewAsType(source, R.id.mAllPrice, "field 'mAllPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    ShoppingCarFragment_Item target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeContainer = null;
    target.btnAllCheck = null;
    target.mLayout_Exchange = null;
    target.mLayout_Delete = null;
    target.mLayout_Bottom = null;
    target.mNum_Delete = null;
    target.mNum_Exchange = null;
    target.mAllPrice = null;

    // Removing the listeners stops the views from holding a reference to the fragment through
    // them.
    mLayoutExchangeView.setOnClickListener(null);
    mLayoutExchangeView = null;
    mLayoutDeleteView.setOnClickListener(null);
    mLayoutDeleteView = null;
  }
}
