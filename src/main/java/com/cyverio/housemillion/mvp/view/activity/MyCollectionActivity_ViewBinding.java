/*
 * Binds MyCollectionActivity's views with ButterKnife. The constructor finds each required view
 * under the source root and assigns it to the activity's field. It also routes clicks on the open
 * and fold bars to onViewClicked through debouncing listeners. unbind nulls every field and
 * detaches both listeners, and a second unbind throws.
 */
package com.cyverio.housemillion.mvp.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyverio.housemillion.R;

public class MyCollectionActivity_ViewBinding implements Unbinder {
  private MyCollectionActivity target;

  /**
   * The mLayout_Open view, kept so unbind can detach its click listener.
   */
  private View view2131296781;

  /**
   * The mLayout_Fold view, kept for the same reason.
   */
  private View view2131296771;

  public MyCollectionActivity_ViewBinding(MyCollectionActivity target) {
    // Binds against the window's decor view, so every id is looked up in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public MyCollectionActivity_ViewBinding(final MyCollectionActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error raised when a required view is missing or of
    // another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.mSwipeContainer, "field 'mSwipeContainer'", SwipeRefreshLayout.class);
    target.mKind = Utils.findRequiredViewAsType(source, R.id.mKind, "field 'mKind'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mLayout_Open, "field 'mLayoutOpen' and method 'onViewClicked'");
    target.mLayoutOpen = Utils.castView(view, R.id.mLayout_Open, "field 'mLayoutOpen'", RelativeLayout.class);
    view2131296781 = view;
    // Both bars call the same onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerViewKind = Utils.findRequiredViewAsType(source, R.id.mRecyclerView_Kind, "field 'mRecyclerViewKind'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.mLayout_Fold, "field 'mLayoutFold' and method 'onViewClicked'");
    target.mLayoutFold = Utils.castView(view, R.id.mLayout_Fold, "field 'mLayoutFold'", RelativeLayout.class);
    view2131296771 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTouchView = Utils.findRequiredView(source, R.id.mTouchView, "field 'mTouchView'");
    target.mLayoutFilter = Utils.findRequiredViewAsType(source, R.id.mLayout_Filter, "field 'mLayoutFilter'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyCollectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the check above catches a repeated unbind.
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeContainer = null;
    target.mKind = null;
    target.mLayoutOpen = null;
    target.mRecyclerViewKind = null;
    target.mLayoutFold = null;
    target.mTouchView = null;
    target.mLayoutFilter = null;

    view2131296781.setOnClickListener(null);
    view2131296781 = null;
    view2131296771.setOnClickListener(null);
    view2131296771 = null;
  }
}
