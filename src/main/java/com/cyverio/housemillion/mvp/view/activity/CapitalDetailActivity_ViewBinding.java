/*
 * Binds the tab strip and view pager into the activity's fields and sends clicks on the action
 * bar's right container to onClick through a debouncing listener. It also loads the capitaldetail
 * string array from the source view's resources into tabTexts, which setup later reads. unbind
 * clears the views and the listener once and leaves tabTexts set.
 */
package com.cyverio.housemillion.mvp.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyverio.housemillion.R;
import com.cyverio.housemillion.widget.PagerSlidingTabStrip;

public class CapitalDetailActivity_ViewBinding implements Unbinder {
  private CapitalDetailActivity target;

  private View view7f0900d5;

  public CapitalDetailActivity_ViewBinding(CapitalDetailActivity target) {
    // The decor view is the lookup root, so the layout holding these ids must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  public CapitalDetailActivity_ViewBinding(final CapitalDetailActivity target, View source) {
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
    Resources res = context.getResources();
    // Read through the source view's context, so the array is resolved for the current
    // configuration and its length decides the offscreen page limit.
    target.tabTexts = res.getStringArray(R.array.capitaldetail);
  }

  @Override
  public void unbind() {
    CapitalDetailActivity target = this.target;
    // Guards against a second unbind, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPagerTab = null;
    target.mViewPager = null;

    view7f0900d5.setOnClickListener(null);
    view7f0900d5 = null;
  }
}
