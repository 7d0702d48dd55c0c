/*
 * Connects a MineFragment to the views of its layout: the constructor looks up each view by ID
 * inside source, stores it into the matching fragment field, and attaches debounced click
 * listeners that all forward to the fragment's single onViewClicked handler. Clickable views are
 * also kept in this object's own fields, because some of them have no fragment field at all and
 * unbind needs every one of them to detach its listener. The constructor must run once the layout
 * exists, and unbind must be called once when the fragment's view goes away; a second call throws.
 */
package com.cyverio.housemillion.mvp.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyverio.housemillion.R;
import com.cyverio.housemillion.widget.TipView;

/**
 * Holds its only link back to the bound fragment through target, which unbind clears to mark the
 * binding as spent.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how unbind detects a repeated
   * call.
   */
  private MineFragment target;

  /**
   * Each of these View fields keeps a clickable view so unbind can remove its listener; the
   * anonymous listeners hold the fragment, so leaving them attached would keep it reachable from
   * the view tree.
   */
  private View mImageView;

  private View mBtnRechargeView;

  private View mBtnMoreView;

  private View mLayoutWaitDeliveryView;

  private View mLayoutWaitPayView;

  private View mLayoutWaitPickupView;

  private View mLayoutCapitalDetailView;

  private View mBtnAddressManagerView;

  private View mLayoutCollectionView;

  private View mLayoutTieZiView;

  private View mLayoutIntegralIntroduceView;

  private View mLayoutCustomerServiceView;

  private View mLayoutSettingView;

  /**
   * From here on the views are bound for clicks only; MineFragment gets no field for them, so
   * these references are the sole handle unbind has for detaching their listeners.
   */
  private View mBtnLookAllOrderView;

  private View mLayoutLocationView;

  private View mLayoutMessageView;

  private View mLayoutAccount1View;

  private View mLayoutAccount2View;

  /**
   * Each findRequiredView call throws with the description string in its message if the ID is
   * absent from source, and castView throws if the view is not of the given class, so a layout
   * missing any of these IDs stops the binding at that step with the earlier fields already set.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Reused for every clickable view: it holds the found view long enough to cast it, remember it
    // in the matching field and attach its listener.
    View view;
    // Field-only bindings like this one just assign; no listener is attached, so the fragment must
    // drive these views itself.
    target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.mSwipeContainer, "field 'mSwipeContainer'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.mImage, "field 'mImage' and method 'onViewClicked'");
    target.mImage = Utils.castView(view, R.id.mImage, "field 'mImage'", SimpleDraweeView.class);
    mImageView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted reset runs on the
    // main thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures the constructor's final target, not this.target, so clearing the
        // field in unbind does not cut it loose; only removing the listener does. Every listener
        // passes the clicked view, which is all onViewClicked has to tell the buttons apart.
        target.onViewClicked(p0);
      }
    });
    target.mName = Utils.findRequiredViewAsType(source, R.id.mName, "field 'mName'", TextView.class);
    target.mLevel = Utils.findRequiredViewAsType(source, R.id.mLevel, "field 'mLevel'", TextView.class);
    // The description names both the field and the method so that a missing view reports every use
    // of the ID.
    view = Utils.findRequiredView(source, R.id.btn_Recharge, "field 'btnRecharge' and method 'onViewClicked'");
    target.btnRecharge = Utils.castView(view, R.id.btn_Recharge, "field 'btnRecharge'", TextView.class);
    mBtnRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIntegralTeXuan = Utils.findRequiredViewAsType(source, R.id.mIntegral_TeXuan, "field 'mIntegralTeXuan'", TextView.class);
    target.mIntegralChangXuan = Utils.findRequiredViewAsType(source, R.id.mIntegral_ChangXuan, "field 'mIntegralChangXuan'", TextView.class);
    target.mIntegralCash = Utils.findRequiredViewAsType(source, R.id.mIntegral_Cash, "field 'mIntegralCash'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_More, "field 'btnMore' and method 'onViewClicked'");
    target.btnMore = Utils.castView(view, R.id.btn_More, "field 'btnMore'", ImageView.class);
    mBtnMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", RelativeLayout.class);
    target.mNumWaitDelivery = Utils.findRequiredViewAsType(source, R.id.mNum_WaitDelivery, "field 'mNumWaitDelivery'", TipView.class);
    view = Utils.findRequiredView(source, R.id.mLayout_WaitDelivery, "field 'mLayoutWaitDelivery' and method 'onViewClicked'");
    target.mLayoutWaitDelivery = Utils.castView(view, R.id.mLayout_WaitDelivery, "field 'mLayoutWaitDelivery'", LinearLayout.class);
    mLayoutWaitDeliveryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mNumWaitPay = Utils.findRequiredViewAsType(source, R.id.mNum_WaitPay, "field 'mNumWaitPay'", TipView.class);
    view = Utils.findRequiredView(source, R.id.mLayout_WaitPay, "field 'mLayoutWaitPay' and method 'onViewClicked'");
    target.mLayoutWaitPay = Utils.castView(view, R.id.mLayout_WaitPay, "field 'mLayoutWaitPay'", LinearLayout.class);
    mLayoutWaitPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mNumWaitPickup = Utils.findRequiredViewAsType(source, R.id.mNum_WaitPickup, "field 'mNumWaitPickup'", TipView.class);
    // mNumBudget is looked up between the wait-pickup counter and its layout; the order of lookups
    // only decides which missing ID is reported first.
    target.mNumBudget = Utils.findRequiredViewAsType(source, R.id.mNum_Budget, "field 'mNumBudget'", TipView.class);
    view = Utils.findRequiredView(source, R.id.mLayout_WaitPickup, "field 'mLayoutWaitPickup' and method 'onViewClicked'");
    target.mLayoutWaitPickup = Utils.castView(view, R.id.mLayout_WaitPickup, "field 'mLayoutWaitPickup'", LinearLayout.class);
    mLayoutWaitPickupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLayout_CapitalDetail, "field 'mLayoutCapitalDetail' and method 'onViewClicked'");
    target.mLayoutCapitalDetail = Utils.castView(view, R.id.mLayout_CapitalDetail, "field 'mLayoutCapitalDetail'", LinearLayout.class);
    mLayoutCapitalDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_AddressManager, "field 'btnAddressManager' and method 'onViewClicked'");
    target.btnAddressManager = Utils.castView(view, R.id.btn_AddressManager, "field 'btnAddressManager'", TextView.class);
    mBtnAddressManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLayout_Collection, "field 'mLayoutCollection' and method 'onViewClicked'");
    target.mLayoutCollection = Utils.castView(view, R.id.mLayout_Collection, "field 'mLayoutCollection'", LinearLayout.class);
    mLayoutCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLayout_TieZi, "field 'mLayoutTieZi' and method 'onViewClicked'");
    target.mLayoutTieZi = Utils.castView(view, R.id.mLayout_TieZi, "field 'mLayoutTieZi'", LinearLayout.class);
    mLayoutTieZiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLayout_IntegralIntroduce, "field 'mLayoutIntegralIntroduce' and method 'onViewClicked'");
    target.mLayoutIntegralIntroduce = Utils.castView(view, R.id.mLayout_IntegralIntroduce, "field 'mLayoutIntegralIntroduce'", LinearLayout.class);
    mLayoutIntegralIntroduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLayout_CustomerService, "field 'mLayoutCustomerService' and method 'onViewClicked'");
    target.mLayoutCustomerService = Utils.castView(view, R.id.mLayout_CustomerService, "field 'mLayoutCustomerService'", LinearLayout.class);
    mLayoutCustomerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLayout_Setting, "field 'mLayoutSetting' and method 'onViewClicked'");
    target.mLayoutSetting = Utils.castView(view, R.id.mLayout_Setting, "field 'mLayoutSetting'", LinearLayout.class);
    mLayoutSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mFoodMoney = Utils.findRequiredViewAsType(source, R.id.mFoodMoney, "field 'mFoodMoney'", TextView.class);
    // Only the method appears in the description because MineFragment keeps no field for this
    // view.
    view = Utils.findRequiredView(source, R.id.btn_LookAllOrder, "method 'onViewClicked'");
    mBtnLookAllOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLayout_Location, "method 'onViewClicked'");
    mLayoutLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLayout_Message, "method 'onViewClicked'");
    mLayoutMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLayoutAccount1, "method 'onViewClicked'");
    mLayoutAccount1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLayoutAccount2, "method 'onViewClicked'");
    mLayoutAccount2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases the fragment in three steps: set target to null first so a second call throws
   * IllegalStateException instead of touching cleared views, null every view field on the
   * fragment, then detach each listener and drop the stored view.
   */
  @Override
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so fragment code that runs after unbind has
    // to check them before use.
    target.mSwipeContainer = null;
    target.mImage = null;
    target.mName = null;
    target.mLevel = null;
    target.btnRecharge = null;
    target.mIntegralTeXuan = null;
    target.mIntegralChangXuan = null;
    target.mIntegralCash = null;
    target.btnMore = null;
    target.actionbar = null;
    target.mNumWaitDelivery = null;
    target.mLayoutWaitDelivery = null;
    target.mNumWaitPay = null;
    target.mLayoutWaitPay = null;
    target.mNumWaitPickup = null;
    target.mNumBudget = null;
    target.mLayoutWaitPickup = null;
    target.mLayoutCapitalDetail = null;
    target.btnAddressManager = null;
    target.mLayoutCollection = null;
    target.mLayoutTieZi = null;
    target.mLayoutIntegralIntroduce = null;
    target.mLayoutCustomerService = null;
    target.mLayoutSetting = null;
    target.mFoodMoney = null;

    // Detaching matters even though the field is dropped next: the view may outlive this binding,
    // and its listener still references the fragment.
    mImageView.setOnClickListener(null);
    mImageView = null;
    mBtnRechargeView.setOnClickListener(null);
    mBtnRechargeView = null;
    mBtnMoreView.setOnClickListener(null);
    mBtnMoreView = null;
    mLayoutWaitDeliveryView.setOnClickListener(null);
    mLayoutWaitDeliveryView = null;
    mLayoutWaitPayView.setOnClickListener(null);
    mLayoutWaitPayView = null;
    mLayoutWaitPickupView.setOnClickListener(null);
    mLayoutWaitPickupView = null;
    mLayoutCapitalDetailView.setOnClickListener(null);
    mLayoutCapitalDetailView = null;
    mBtnAddressManagerView.setOnClickListener(null);
    mBtnAddressManagerView = null;
    mLayoutCollectionView.setOnClickListener(null);
    mLayoutCollectionView = null;
    mLayoutTieZiView.setOnClickListener(null);
    mLayoutTieZiView = null;
    mLayoutIntegralIntroduceView.setOnClickListener(null);
    mLayoutIntegralIntroduceView = null;
    mLayoutCustomerServiceView.setOnClickListener(null);
    mLayoutCustomerServiceView = null;
    mLayoutSettingView.setOnClickListener(null);
    mLayoutSettingView = null;
    // Click-only views are detached the same way; without these stored references their listeners
    // could not be reached.
    mBtnLookAllOrderView.setOnClickListener(null);
    mBtnLookAllOrderView = null;
    mLayoutLocationView.setOnClickListener(null);
    mLayoutLocationView = null;
    mLayoutMessageView.setOnClickListener(null);
    mLayoutMessageView = null;
    mLayoutAccount1View.setOnClickListener(null);
    mLayoutAccount1View = null;
    mLayoutAccount2View.setOnClickListener(null);
    mLayoutAccount2View = null;
  }
}
