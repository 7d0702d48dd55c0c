/*
 * Connects SpecialActivity's annotated fields to views in its layout and routes back and search
 * button clicks to onViewClicked. The constructor must run after the content view is set, because
 * every lookup is required and throws when a view is missing or of the wrong type. unbind undoes
 * all of it and may be called only once.
 */
package com.cyverio.housemillion.mvp.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.cyverio.housemillion.R;
import com.cyverio.housemillion.widget.PagerSlidingTabStrip;

public class SpecialActivity_ViewBinding implements Unbinder {
  private SpecialActivity target;

  /**
   * Kept so unbind can detach the click listener it installed.
   */
  private View btnSearchView;

  private View btnBackView;

  public SpecialActivity_ViewBinding(SpecialActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public SpecialActivity_ViewBinding(final SpecialActivity target, View source) {
    this.target = target;

    View view;
    target.mPagerTab = Utils.findRequiredViewAsType(source, R.id.mPagerTab, "field 'mPagerTab'", PagerSlidingTabStrip.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.mSwipeContainer, "field 'mSwipeContainer'", SwipeRefreshLayout.class);
    target.mSearch = Utils.findRequiredViewAsType(source, R.id.mSearch, "field 'mSearch'", EditText.class);
    // btnSearch is both a bound field and a click target, so the view is found once, cast for the
    // field, and given the listener.
    view = Utils.findRequiredView(source, R.id.btnSearch, "field 'btnSearch' and method 'onViewClicked'");
    target.btnSearch = Utils.castView(view, R.id.btnSearch, "field 'btnSearch'", TextView.class);
    btnSearchView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap opens the search screen
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLayoutSearch = Utils.findRequiredViewAsType(source, R.id.mLayoutSearch, "field 'mLayoutSearch'", CardView.class);
    target.mBackground = Utils.findRequiredViewAsType(source, R.id.mBackground, "field 'mBackground'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.mImage, "field 'mImage'", SimpleDraweeView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", RelativeLayout.class);
    // The back button has no field, only a click binding.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SpecialActivity target = this.target;
    // A second call throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPagerTab = null;
    target.mViewPager = null;
    target.appbar = null;
    target.mSwipeContainer = null;
    target.mSearch = null;
    target.btnSearch = null;
    target.mLayoutSearch = null;
    target.mBackground = null;
    target.mRecyclerView = null;
    target.mImage = null;
    target.mTitle = null;
    target.actionbar = null;

    // Listeners are removed so the views no longer call back into the activity after unbinding.
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
