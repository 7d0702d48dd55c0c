/*
 * Binds AppointmentListActivity's tab strip and pager, routes taps on the action bar's right
 * container to onClick, and fills tabTexts from a string array resource; unbind clears the views
 * and the listener.
 */
package com.cyverio.housemillion.mvp.view.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyverio.housemillion.R;
import com.cyverio.housemillion.widget.PagerSlidingTabStrip;

public class AppointmentListActivity_ViewBinding implements Unbinder {
  private AppointmentListActivity target;

  private View view7f0900d5;

  public AppointmentListActivity_ViewBinding(AppointmentListActivity target) {
    // Uses the window's decor view as the root in which the views are looked up.
    this(target, target.getWindow().getDecorView());
  }

  public AppointmentListActivity_ViewBinding(final AppointmentListActivity target, View source) {
    this.target = target;

    View view;
    target.mPagerTab = Utils.findRequiredViewAsType(source, R.id.mPagerTab, "field 'mPagerTab'", PagerSlidingTabStrip.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    // Throws at bind time if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.commonui_actionbar_right_container, "method 'onClick'");
    view7f0900d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The titles are read from resources through the source view's context, not found as a view,
    // and unbind does not clear them.
    target.tabTexts = source.getContext().getResources().getStringArray(R.array.appointmlist);
  }

  @Override
  public void unbind() {
    AppointmentListActivity target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPagerTab = null;
    target.mViewPager = null;

    // Removing the listener stops the container from keeping a reference to the activity after
    // unbind.
    view7f0900d5.setOnClickListener(null);
    view7f0900d5 = null;
  }
}
