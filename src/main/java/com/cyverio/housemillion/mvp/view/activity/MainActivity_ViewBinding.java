/*
 * Binds MainActivity's tab views and cart badge from the layout and routes taps on the five tab
 * views to onViewClicked. The constructor finds each view by id, casts it into the activity's
 * field and keeps the clickable ones so unbind can detach their listeners. unbind runs once after
 * construction; it clears the activity's fields and listeners and throws on a second call.
 */
package com.cyverio.housemillion.mvp.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyverio.housemillion.R;
import com.cyverio.housemillion.widget.TipView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View homeClickView;
  private View hypermarketClickView;
  private View forumClickView;
  private View shoppingCarClickView;
  private View mineClickView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, naming the field and method
    // in its message.
    view = Utils.findRequiredView(source, R.id.ll_home, "field 'llHome' and method 'onViewClicked'");
    target.llHome = Utils.castView(view, R.id.ll_home, "field 'llHome'", LinearLayout.class);
    homeClickView = view;
    // The debouncing listener ignores a tap that arrives before the previous tap's reset has run
    // on the main thread, so a quick double tap switches tabs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hypermarket, "field 'llHypermarket' and method 'onViewClicked'");
    target.llHypermarket = Utils.castView(view, R.id.ll_hypermarket, "field 'llHypermarket'", LinearLayout.class);
    hypermarketClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_forum, "field 'llForum' and method 'onViewClicked'");
    target.llForum = Utils.castView(view, R.id.ll_forum, "field 'llForum'", LinearLayout.class);
    forumClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The badge has no click binding, so it is not stored for unbind.
    target.mNum_ShoppingCar = Utils.findRequiredViewAsType(source, R.id.mNum_ShoppingCar, "field 'mNum_ShoppingCar'", TipView.class);
    view = Utils.findRequiredView(source, R.id.ll_shoppingcar, "field 'llShoppingcar' and method 'onViewClicked'");
    target.llShoppingcar = Utils.castView(view, R.id.ll_shoppingcar, "field 'llShoppingcar'", RelativeLayout.class);
    shoppingCarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine, "field 'llMine' and method 'onViewClicked'");
    target.llMine = Utils.castView(view, R.id.ll_mine, "field 'llMine'", LinearLayout.class);
    mineClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second call throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llHome = null;
    target.llHypermarket = null;
    target.llForum = null;
    target.mNum_ShoppingCar = null;
    target.llShoppingcar = null;
    target.llMine = null;

    // Removing the listeners drops their references to the activity held through these views.
    homeClickView.setOnClickListener(null);
    homeClickView = null;
    hypermarketClickView.setOnClickListener(null);
    hypermarketClickView = null;
    forumClickView.setOnClickListener(null);
    forumClickView = null;
    shoppingCarClickView.setOnClickListener(null);
    shoppingCarClickView = null;
    mineClickView.setOnClickListener(null);
    mineClickView = null;
  }
}
