/*
 * Binds MyOrderListActivity with ButterKnife. It finds the tab strip and pager, routes clicks on
 * the action bar's right container to onClick through a debouncing listener, and fills tabTexts
 * from the orderstatus array. unbind nulls the two views and detaches the listener, and it throws
 * if called twice.
 */
package com.cyverio.housemillion.mvp.view.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyverio.housemillion.R;
import com.cyverio.housemillion.widget.PagerSlidingTabStrip;

public class MyOrderListActivity_ViewBinding implements Unbinder {
  private MyOrderListActivity target;

  /**
   * The right container view, kept so unbind can detach its click listener.
   */
  private View view2131296469;

  public MyOrderListActivity_ViewBinding(MyOrderListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyOrderListActivity_ViewBinding(final MyOrderListActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error raised when a required view is missing or of
    // another type.
    target.mPagerTab = Utils.findRequiredViewAsType(source, R.id.mPagerTab, "field 'mPagerTab'", PagerSlidingTabStrip.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.commonui_actionbar_right_container, "method 'onClick'");
    view2131296469 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Read from the source view's resources at bind time, and unbind leaves tabTexts set.
    target.tabTexts = source.getContext().getResources().getStringArray(R.array.orderstatus);
  }

  @Override
  public void unbind() {
    MyOrderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the check above catches a repeated unbind.
    this.target = null;

    target.mPagerTab = null;
    target.mViewPager = null;

    view2131296469.setOnClickListener(null);
    view2131296469 = null;
  }
}
