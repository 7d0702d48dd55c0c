/*
 * Attaches ProductListActivity's bound fields to views found under a root view, and sends clicks
 * on the All, Sale, Price, Filter and back containers to onViewClicked. The one-argument
 * constructor searches the activity window's decor view. unbind undoes all of this: it nulls the
 * activity's fields and removes the listeners. Bindings can be cleared only once, and a second
 * call throws.
 */
package com.cyverio.housemillion.mvp.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyverio.housemillion.R;

public class ProductListActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind. A null value then marks the bindings as already cleared.
   */
  private ProductListActivity target;

  /**
   * Each view that has a click listener is kept here so unbind can remove that listener.
   */
  private View view7f0901fa;

  private View view7f090217;

  private View view7f090212;

  private View view7f090202;

  private View view7f0900d2;

  @UiThread
  public ProductListActivity_ViewBinding(ProductListActivity target) {
    // Searches the whole window so that every id in the layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductListActivity_ViewBinding(final ProductListActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerViewRight = Utils.findRequiredViewAsType(source, R.id.mRecyclerView_Right, "field 'mRecyclerViewRight'", RecyclerView.class);
    target.et_Search = Utils.findRequiredViewAsType(source, R.id.commonui_actionbar_search_et, "field 'et_Search'", EditText.class);
    target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.mSwipeContainer, "field 'mSwipeContainer'", SwipeRefreshLayout.class);
    target.mDrawer = Utils.findRequiredViewAsType(source, R.id.mDrawer, "field 'mDrawer'", DrawerLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", LinearLayout.class);
    target.mLineView = Utils.findRequiredView(source, R.id.mLineView, "field 'mLineView'");
    // This container is bound both as a field and as a click source, which is why it is fetched
    // once and then cast.
    view = Utils.findRequiredView(source, R.id.mLayout_All, "field 'mLayoutAll' and method 'onViewClicked'");
    target.mLayoutAll = Utils.castView(view, R.id.mLayout_All, "field 'mLayoutAll'", RelativeLayout.class);
    view7f0901fa = view;
    // DebouncingOnClickListener drops further clicks that arrive before the first has been
    // handled, so a quick double tap does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSale = Utils.findRequiredViewAsType(source, R.id.mSale, "field 'mSale'", TextView.class);
    target.mArrowSale = Utils.findRequiredViewAsType(source, R.id.mArrowSale, "field 'mArrowSale'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mLayout_Sale, "field 'mLayoutSale' and method 'onViewClicked'");
    target.mLayoutSale = Utils.castView(view, R.id.mLayout_Sale, "field 'mLayoutSale'", RelativeLayout.class);
    view7f090217 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.mPrice, "field 'mPrice'", TextView.class);
    target.mArrowPrice = Utils.findRequiredViewAsType(source, R.id.mArrowPrice, "field 'mArrowPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mLayout_Price, "field 'mLayoutPrice' and method 'onViewClicked'");
    target.mLayoutPrice = Utils.castView(view, R.id.mLayout_Price, "field 'mLayoutPrice'", RelativeLayout.class);
    view7f090212 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mFilter = Utils.findRequiredViewAsType(source, R.id.mFilter, "field 'mFilter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mLayout_Filter, "field 'mLayoutFilter' and method 'onViewClicked'");
    target.mLayoutFilter = Utils.castView(view, R.id.mLayout_Filter, "field 'mLayoutFilter'", RelativeLayout.class);
    view7f090202 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    // The back container is a click source only and has no field in the activity.
    view = Utils.findRequiredView(source, R.id.commonui_actionbar_left_container, "method 'onViewClicked'");
    view7f0900d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and nulled before anything else, so a repeated call reaches
    // the exception.
    ProductListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewRight = null;
    target.et_Search = null;
    target.mSwipeContainer = null;
    target.mDrawer = null;
    target.navigationView = null;
    target.mLineView = null;
    target.mLayoutAll = null;
    target.mSale = null;
    target.mArrowSale = null;
    target.mLayoutSale = null;
    target.mPrice = null;
    target.mArrowPrice = null;
    target.mLayoutPrice = null;
    target.mFilter = null;
    target.mLayoutFilter = null;
    target.mTitle = null;

    // The anonymous listeners hold the activity. Removing them releases that reference from views
    // that may outlive the activity.
    view7f0901fa.setOnClickListener(null);
    view7f0901fa = null;
    view7f090217.setOnClickListener(null);
    view7f090217 = null;
    view7f090212.setOnClickListener(null);
    view7f090212 = null;
    view7f090202.setOnClickListener(null);
    view7f090202 = null;
    view7f0900d2.setOnClickListener(null);
    view7f0900d2 = null;
  }
}
