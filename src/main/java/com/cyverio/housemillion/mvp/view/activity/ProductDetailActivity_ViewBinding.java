/*
 * Binds the views of ProductDetailActivity's layout to the activity's fields through ButterKnife,
 * and wires six clickable views to its single onViewClicked handler. The constructor finds each
 * view under the given root by id, casts it to the field's type and assigns it. For each clickable
 * view it also keeps the view in a field here, so that unbind can later detach the listener.
 * unbind undoes this exactly once: it nulls every bound field on the activity, clears the six
 * listeners and drops its own references.
 */
package com.cyverio.housemillion.mvp.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.cyverio.housemillion.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ProductDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets this to null, and that null is how a second unbind call
   * is detected.
   */
  private ProductDetailActivity target;

  /**
   * Each view that gets a click listener is stored here only so that unbind can remove the
   * listener again.
   */
  private View view7f0900b2;

  private View view7f090086;

  private View view7f0901fe;

  private View view7f090219;

  private View view7f090082;

  private View view7f090076;

  public ProductDetailActivity_ViewBinding(ProductDetailActivity target) {
    // The window's decor view is the search root, so every id must exist somewhere in the
    // activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  public ProductDetailActivity_ViewBinding(final ProductDetailActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws with the quoted description if the id is missing or the view has
    // another type. So if a layout change drops or retypes a view, binding fails as soon as the
    // screen is created.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.mBanner, "field 'mBanner'", BGABanner.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.mPrice, "field 'mPrice'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    target.mDesc = Utils.findRequiredViewAsType(source, R.id.mDesc, "field 'mDesc'", TextView.class);
    target.mType = Utils.findRequiredViewAsType(source, R.id.mType, "field 'mType'", TextView.class);
    // A clickable view is first fetched as a plain View and then cast for the field. The same
    // object serves as the field value, the listener host and the handle for unbind.
    view = Utils.findRequiredView(source, R.id.btn_Share, "field 'btnShare' and method 'onViewClicked'");
    target.btnShare = Utils.castView(view, R.id.btn_Share, "field 'btnShare'", ImageView.class);
    view7f0900b2 = view;
    // Every listener forwards to the one onViewClicked, which must tell the sources apart by view
    // id. The debouncing base class drops a second click that arrives before clicks are enabled
    // again after the first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ChooseScale, "field 'btnChooseScale' and method 'onViewClicked'");
    target.btnChooseScale = Utils.castView(view, R.id.btn_ChooseScale, "field 'btnChooseScale'", TextView.class);
    view7f090086 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMiddleTitle = Utils.findRequiredViewAsType(source, R.id.mMiddleTitle, "field 'mMiddleTitle'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", NestedScrollView.class);
    target.mImageCollection = Utils.findRequiredViewAsType(source, R.id.mImage_Collection, "field 'mImageCollection'", ImageView.class);
    target.mCollectionStatus = Utils.findRequiredViewAsType(source, R.id.mCollectionStatus, "field 'mCollectionStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mLayout_Collection, "field 'mLayoutCollection' and method 'onViewClicked'");
    target.mLayoutCollection = Utils.castView(view, R.id.mLayout_Collection, "field 'mLayoutCollection'", LinearLayout.class);
    view7f0901fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLayout_ShoppingCar, "field 'mLayoutShoppingCar' and method 'onViewClicked'");
    target.mLayoutShoppingCar = Utils.castView(view, R.id.mLayout_ShoppingCar, "field 'mLayoutShoppingCar'", LinearLayout.class);
    view7f090219 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_Buy, "field 'btnBuy' and method 'onViewClicked'");
    target.btnBuy = Utils.castView(view, R.id.btn_Buy, "field 'btnBuy'", TextView.class);
    view7f090082 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSale = Utils.findRequiredViewAsType(source, R.id.mSale, "field 'mSale'", TextView.class);
    target.tvfreight = Utils.findRequiredViewAsType(source, R.id.tvfreight, "field 'tvfreight'", TextView.class);
    target.mLayoutBottom = Utils.findRequiredViewAsType(source, R.id.mLayout_Bottom, "field 'mLayoutBottom'", LinearLayout.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.mFlowLayout, "field 'mFlowLayout'", TagFlowLayout.class);
    target.mLayout_Party3d = Utils.findRequiredViewAsType(source, R.id.mLayout_Party3d, "field 'mLayout_Party3d'", LinearLayout.class);
    // The field ivTop is filled from the id floating_btn_main. The field name and the id differ,
    // so search by the id when changing the layout.
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.floating_btn_main, "field 'ivTop'", ImageView.class);
    target.mTip = Utils.findRequiredViewAsType(source, R.id.mTip, "field 'mTip'", TextView.class);
    // This button gets a listener but no field, so the activity can only reach it through the view
    // passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_AddToShoppingcar, "method 'onViewClicked'");
    view7f090076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProductDetailActivity target = this.target;
    // A second unbind call throws instead of working on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so from here on the binding no longer refers to the
    // activity.
    this.target = null;

    // After these assignments the activity must not use any bound field, because each one is null.
    target.mBanner = null;
    target.mPrice = null;
    target.mTitle = null;
    target.mDesc = null;
    target.mType = null;
    target.btnShare = null;
    target.btnChooseScale = null;
    target.mMiddleTitle = null;
    target.mWebView = null;
    target.mScrollView = null;
    target.mImageCollection = null;
    target.mCollectionStatus = null;
    target.mLayoutCollection = null;
    target.mLayoutShoppingCar = null;
    target.btnBuy = null;
    target.mSale = null;
    target.tvfreight = null;
    target.mLayoutBottom = null;
    target.mFlowLayout = null;
    target.mLayout_Party3d = null;
    target.ivTop = null;
    target.mTip = null;

    // Each anonymous listener captures target. Clearing the listener stops the view from keeping
    // the activity reachable.
    view7f0900b2.setOnClickListener(null);
    view7f0900b2 = null;
    view7f090086.setOnClickListener(null);
    view7f090086 = null;
    view7f0901fe.setOnClickListener(null);
    view7f0901fe = null;
    view7f090219.setOnClickListener(null);
    view7f090219 = null;
    view7f090082.setOnClickListener(null);
    view7f090082 = null;
    view7f090076.setOnClickListener(null);
    view7f090076 = null;
  }
}
