/*
 * Binds ForumFragment's views by id from its layout and loads tabTexts from the forunarray string
 * array resource. btn_More and btn_Publish each get a debounced click listener that passes the
 * clicked view to target.onViewClicked, so one handler receives both. Those two views are also
 * kept in their own fields. unbind then nulls every view field and detaches both listeners.
 */
package com.cyverio.housemillion.mvp.view.fragment;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyverio.housemillion.R;
import com.cyverio.housemillion.widget.PagerSlidingTabStrip;
import com.cyverio.housemillion.widget.SwitchMultiButton;

public class ForumFragment_ViewBinding implements Unbinder {
  private ForumFragment target;

  private View btnMoreView;
  private View btnPublishView;

  @UiThread
  public ForumFragment_ViewBinding(final ForumFragment target, View source) {
    this.target = target;

    View view;
    target.mPagerTab = Utils.findRequiredViewAsType(source, R.id.mPagerTab, "field 'mPagerTab'", PagerSlidingTabStrip.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.mSwitchMultiButton = Utils.findRequiredViewAsType(source, R.id.mSwitchMultiButton, "field 'mSwitchMultiButton'", SwitchMultiButton.class);
    // Looked up untyped first, because the same view is cast into btnMore, stored for unbind and
    // given the listener.
    view = Utils.findRequiredView(source, R.id.btn_More, "field 'btnMore' and method 'onViewClicked'");
    target.btnMore = Utils.castView(view, R.id.btn_More, "field 'btnMore'", ImageView.class);
    btnMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mImage = Utils.findRequiredViewAsType(source, R.id.mImage, "field 'mImage'", SimpleDraweeView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.mName, "field 'mName'", TextView.class);
    target.mLevelImage = Utils.findRequiredViewAsType(source, R.id.mLevelImage, "field 'mLevelImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_Publish, "field 'btnPublish' and method 'onViewClicked'");
    target.btnPublish = Utils.castView(view, R.id.btn_Publish, "field 'btnPublish'", ImageView.class);
    btnPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // tabTexts comes from resources, read through the source view's context rather than the
    // fragment's.
    Resources res = source.getContext().getResources();
    target.tabTexts = res.getStringArray(R.array.forunarray);
  }

  @Override
  public void unbind() {
    ForumFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPagerTab = null;
    target.mViewPager = null;
    target.mSwitchMultiButton = null;
    target.btnMore = null;
    target.mImage = null;
    target.mName = null;
    target.mLevelImage = null;
    target.btnPublish = null;

    // Listeners are removed so the button views no longer reach target after unbind.
    btnMoreView.setOnClickListener(null);
    btnMoreView = null;
    btnPublishView.setOnClickListener(null);
    btnPublishView = null;
  }
}
