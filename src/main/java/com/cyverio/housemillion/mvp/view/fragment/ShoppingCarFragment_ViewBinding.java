/*
 * Binds ShoppingCarFragment's tab strip, pager and right-hand text button, sends button clicks to
 * its no-argument onViewClicked, and loads the tab titles from the shoppingcar string array.
 * unbind clears the views and the listener, and a second call throws.
 */
package com.cyverio.housemillion.mvp.view.fragment;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyverio.housemillion.R;
import com.cyverio.housemillion.widget.PagerSlidingTabStrip;

public class ShoppingCarFragment_ViewBinding implements Unbinder {
  private ShoppingCarFragment target;

  private View btnRightTextView;

  public ShoppingCarFragment_ViewBinding(final ShoppingCarFragment target, View source) {
    this.target = target;

    View view;
    target.mPagerTab = Utils.findRequiredViewAsType(source, R.id.mPagerTab, "field 'mPagerTab'", PagerSlidingTabStrip.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_RightText, "field 'btn_RightText' and method 'onViewClicked'");
    target.btn_RightText = Utils.castView(view, R.id.btn_RightText, "field 'btn_RightText'", TextView.class);
    btnRightTextView = view;
    // The debounced listener ignores repeat clicks within the same frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    Context context = source.getContext();
    // tabTexts is filled from resources at bind time and is not cleared by unbind.
    target.tabTexts = context.getResources().getStringArray(R.array.shoppingcar);
  }

  @Override
  public void unbind() {
    ShoppingCarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPagerTab = null;
    target.mViewPager = null;
    target.btn_RightText = null;

    btnRightTextView.setOnClickListener(null);
    btnRightTextView = null;
  }
}
