/*
 * Binds the tab strip and pager of CarPositionActivity by id, failing if either view is missing or
 * of another type. unbind clears both fields and the stored target, and a second call throws
 * IllegalStateException.
 */
package com.cyverio.housemillion.mvp.view.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyverio.housemillion.R;
import com.cyverio.housemillion.widget.PagerSlidingTabStrip;

public class CarPositionActivity_ViewBinding implements Unbinder {
  private CarPositionActivity target;

  public CarPositionActivity_ViewBinding(CarPositionActivity target) {
    // Searches the whole window's decor view for the two ids.
    this(target, target.getWindow().getDecorView());
  }

  public CarPositionActivity_ViewBinding(CarPositionActivity target, View source) {
    this.target = target;

    target.mPagerTab = Utils.findRequiredViewAsType(source, R.id.mPagerTab, "field 'mPagerTab'", PagerSlidingTabStrip.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CarPositionActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPagerTab = null;
    target.mViewPager = null;
  }
}
