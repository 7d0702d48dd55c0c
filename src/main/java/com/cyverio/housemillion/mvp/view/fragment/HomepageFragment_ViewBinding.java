/*
 * Looks up HomepageFragment's views by id from its layout, including two banners, two lists inside
 * a NestedScrollView, a marquee, a search box and an action bar. Only btn_More and btn_City get
 * click handling. Each gets a debounced listener that passes the clicked view to
 * target.onViewClicked, and the raw views are kept so unbind can detach them. unbind may run once:
 * it nulls every bound field, then removes those listeners.
 */
package com.cyverio.housemillion.mvp.view.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sunfusheng.marqueeview.MarqueeView;
import com.cyverio.housemillion.R;

public class HomepageFragment_ViewBinding implements Unbinder {
  private HomepageFragment target;

  private View btnMoreView;
  private View btnCityView;

  @UiThread
  public HomepageFragment_ViewBinding(final HomepageFragment target, View source) {
    this.target = target;

    View view;
    target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.mSwipeContainer, "field 'mSwipeContainer'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRecyclerView_Kind = Utils.findRequiredViewAsType(source, R.id.mRecyclerView_Kind, "field 'mRecyclerView_Kind'", RecyclerView.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.mNestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
    // Looked up untyped first, because the same view is cast into btn_More, stored in btnMoreView
    // and given the listener.
    view = Utils.findRequiredView(source, R.id.btn_More, "field 'btn_More' and method 'onViewClicked'");
    target.btn_More = Utils.castView(view, R.id.btn_More, "field 'btn_More'", ImageView.class);
    btnMoreView = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so a fast double
    // tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.mBanner, "field 'mBanner'", BGABanner.class);
    // The field name differs from its id, mBanner_Middle.
    target.mBannerMiddle = Utils.findRequiredViewAsType(source, R.id.mBanner_Middle, "field 'mBannerMiddle'", BGABanner.class);
    target.mImage1 = Utils.findRequiredViewAsType(source, R.id.mImage1, "field 'mImage1'", ImageView.class);
    target.mImage2 = Utils.findRequiredViewAsType(source, R.id.mImage2, "field 'mImage2'", ImageView.class);
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", MarqueeView.class);
    // btnDetail is only bound; this class attaches no listener to it.
    target.btnDetail = Utils.findRequiredViewAsType(source, R.id.btn_Detail, "field 'btnDetail'", ImageView.class);
    target.mImageRecommand = Utils.findRequiredViewAsType(source, R.id.mImage_Recommand, "field 'mImageRecommand'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.btn_City, "field 'btnCity' and method 'onViewClicked'");
    target.btnCity = Utils.castView(view, R.id.btn_City, "field 'btnCity'", TextView.class);
    btnCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", RelativeLayout.class);
    target.et_Search = Utils.findRequiredViewAsType(source, R.id.et_Search, "field 'et_Search'", EditText.class);
  }

  @Override
  public void unbind() {
    // Fails on a second call, since the first one clears target.
    HomepageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeContainer = null;
    target.mRecyclerView = null;
    target.mRecyclerView_Kind = null;
    target.mNestedScrollView = null;
    target.btn_More = null;
    target.mBanner = null;
    target.mBannerMiddle = null;
    target.mImage1 = null;
    target.mImage2 = null;
    target.marqueeView = null;
    target.btnDetail = null;
    target.mImageRecommand = null;
    target.btnCity = null;
    target.actionbar = null;
    target.et_Search = null;

    // Both views are non-null here, because the constructor sets them or throws before any unbind
    // can run.
    btnMoreView.setOnClickListener(null);
    btnMoreView = null;
    btnCityView.setOnClickListener(null);
    btnCityView = null;
  }
}
