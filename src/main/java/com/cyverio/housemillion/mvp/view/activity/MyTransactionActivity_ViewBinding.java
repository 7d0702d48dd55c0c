/*
 * Binds MyTransactionActivity's tab strip and pager, routes clicks on the action bar's right
 * container to its onClick, and loads the tab titles from a string array resource. The constructor
 * fills the activity's fields, and unbind clears them and detaches the listener. A second unbind
 * throws.
 */
package com.cyverio.housemillion.mvp.view.activity;

import android.content.Context;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyverio.housemillion.R;
import com.cyverio.housemillion.widget.PagerSlidingTabStrip;

public class MyTransactionActivity_ViewBinding implements Unbinder {
  private MyTransactionActivity target;

  /**
   * Kept only so that unbind can remove the click listener it attached.
   */
  private View view7f0900d5;

  @UiThread
  public MyTransactionActivity_ViewBinding(MyTransactionActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTransactionActivity_ViewBinding(final MyTransactionActivity target, View source) {
    this.target = target;

    View view;
    target.mPagerTab = Utils.findRequiredViewAsType(source, R.id.mPagerTab, "field 'mPagerTab'", PagerSlidingTabStrip.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.commonui_actionbar_right_container, "method 'onClick'");
    view7f0900d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    Context context = source.getContext();
    // The titles come from resources rather than from a view, so unbind leaves tabTexts in place.
    target.tabTexts = context.getResources().getStringArray(R.array.mytranscation);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTransactionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPagerTab = null;
    target.mViewPager = null;

    view7f0900d5.setOnClickListener(null);
    view7f0900d5 = null;
  }
}
