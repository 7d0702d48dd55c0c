/*
 * Connects ConfirmOrderActivity's annotated view fields to views in its layout and sends clicks on
 * the address block, the add-address block and the settlement button to its onClick. The
 * constructor fills every field by id, and unbind nulls them and detaches the listeners. The
 * binding must be created after the layout is set, and unbind may run only once.
 */
package com.cyverio.housemillion.mvp.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyverio.housemillion.R;

/**
 * Keeps the activity and the three clickable views so that unbind can release them.
 */
public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ConfirmOrderActivity target;

  /**
   * Held only so unbind can remove the click listeners it set.
   */
  private View mLayoutAddressView;
  private View mLayoutNoAddressView;
  private View btnSettlementView;

  /**
   * Uses the window's decor view as the root for the id lookups.
   */
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup requires the view to exist with the expected type, and ButterKnife's Utils throws
   * when it does not. A layout missing one of these ids fails here.
   */
  public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
    this.target = target;

    View view;
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.mPhone, "field 'mPhone'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.mName, "field 'mName'", TextView.class);
    target.mDetailAddress = Utils.findRequiredViewAsType(source, R.id.mDetailAddress, "field 'mDetailAddress'", TextView.class);
    target.mArrow = Utils.findRequiredViewAsType(source, R.id.mArrow, "field 'mArrow'", ImageView.class);
    // Found as a plain view first, because the same view becomes a field and also gets a click
    // listener.
    view = Utils.findRequiredView(source, R.id.mLayout_Address, "field 'mLayoutAddress' and method 'onClick'");
    target.mLayoutAddress = Utils.castView(view, R.id.mLayout_Address, "field 'mLayoutAddress'", RelativeLayout.class);
    mLayoutAddressView = view;
    // ButterKnife's debouncing listener ignores a repeat click that arrives before the first one
    // has finished, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvAddnewaddress = Utils.findRequiredViewAsType(source, R.id.tv_addnewaddress, "field 'tvAddnewaddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_noaddress, "field 'mLayoutNoAddress' and method 'onClick'");
    target.mLayoutNoAddress = Utils.castView(view, R.id.layout_noaddress, "field 'mLayoutNoAddress'", RelativeLayout.class);
    mLayoutNoAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mShopName = Utils.findRequiredViewAsType(source, R.id.mShopName, "field 'mShopName'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLogisticFee = Utils.findRequiredViewAsType(source, R.id.mLogisticFee, "field 'mLogisticFee'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_Remark, "field 'etRemark'", EditText.class);
    target.mNum = Utils.findRequiredViewAsType(source, R.id.mNum, "field 'mNum'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.mPrice, "field 'mPrice'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", NestedScrollView.class);
    target.mAllPrice = Utils.findRequiredViewAsType(source, R.id.mAllPrice, "field 'mAllPrice'", TextView.class);
    target.mLayoutBottom = Utils.findRequiredViewAsType(source, R.id.mLayout_Bottom, "field 'mLayoutBottom'", RelativeLayout.class);
    target.mTotalmoney = Utils.findRequiredViewAsType(source, R.id.mTotalmoney, "field 'mTotalmoney'", TextView.class);
    target.mLogisticsPrice = Utils.findRequiredViewAsType(source, R.id.mLogisticsPrice, "field 'mLogisticsPrice'", TextView.class);
    target.mactualprice = Utils.findRequiredViewAsType(source, R.id.mactualprice, "field 'mactualprice'", TextView.class);
    target.mTotalprice = Utils.findRequiredViewAsType(source, R.id.mTotalprice, "field 'mTotalprice'", TextView.class);
    // The settlement button has no field in the activity; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.btn_Settlement, "method 'onClick'");
    btnSettlementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Throws IllegalStateException when called a second time, because target is already null.
   */
  @Override
  public void unbind() {
    ConfirmOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhone = null;
    target.mName = null;
    target.mDetailAddress = null;
    target.mArrow = null;
    target.mLayoutAddress = null;
    target.tvAddnewaddress = null;
    target.mLayoutNoAddress = null;
    target.mShopName = null;
    target.mRecyclerView = null;
    target.mLogisticFee = null;
    target.etRemark = null;
    target.mNum = null;
    target.mPrice = null;
    target.mScrollView = null;
    target.mAllPrice = null;
    target.mLayoutBottom = null;
    target.mTotalmoney = null;
    target.mLogisticsPrice = null;
    target.mactualprice = null;
    target.mTotalprice = null;

    // Removing the listeners stops the views from holding onto the activity through the anonymous
    // listeners.
    mLayoutAddressView.setOnClickListener(null);
    mLayoutAddressView = null;
    mLayoutNoAddressView.setOnClickListener(null);
    mLayoutNoAddressView = null;
    btnSettlementView.setOnClickListener(null);
    btnSettlementView = null;
  }
}
