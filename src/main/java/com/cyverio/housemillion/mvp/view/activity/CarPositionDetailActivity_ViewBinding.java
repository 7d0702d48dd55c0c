/*
 * Butter Knife binding for the parking space detail screen. The constructor looks up each view in
 * a root view and writes it into the activity's fields, and unbind() clears those fields and the
 * click listeners again. Every lookup is required, so a layout that lacks any of these ids fails
 * when binding, not later. The four bottom buttons each get a debounced listener that calls the
 * same target.onViewClicked, which has to tell them apart by the clicked view. unbind() may run
 * once per binding; a second call throws.
 */
package com.cyverio.housemillion.mvp.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.cyverio.housemillion.R;

/**
 * Binds the parking space detail views and routes the four bottom buttons to onViewClicked.
 */
public class CarPositionDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is set to null by unbind, which is how a repeated unbind is detected.
   */
  private CarPositionDetailActivity target;

  /**
   * The button views are kept here so that unbind can remove their listeners after the activity's
   * own fields have been cleared.
   */
  private View btnPhoneView;

  private View btnContactSellerView;

  private View btnAppointmentLookCarPositionView;

  private View btnAppointmentCarPositionView;

  /**
   * Binds against the activity's whole window, so every id is searched for under the decor view
   * that holds the content layout.
   */
  public CarPositionDetailActivity_ViewBinding(CarPositionDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id; the target's fields are assigned directly, so they
   * must be visible to this class.
   */
  public CarPositionDetailActivity_ViewBinding(final CarPositionDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, if the id is missing or the view is
    // not of the expected type.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.mBanner, "field 'mBanner'", BGABanner.class);
    target.mCarPositionFloor = Utils.findRequiredViewAsType(source, R.id.mCarPositionFloor, "field 'mCarPositionFloor'", TextView.class);
    target.mCarPositionNumber = Utils.findRequiredViewAsType(source, R.id.mCarPositionNumber, "field 'mCarPositionNumber'", TextView.class);
    target.mCarPositionType = Utils.findRequiredViewAsType(source, R.id.mCarPositionType, "field 'mCarPositionType'", TextView.class);
    target.mCarPositionArea = Utils.findRequiredViewAsType(source, R.id.mCarPositionArea, "field 'mCarPositionArea'", TextView.class);
    target.mCarPositionSize = Utils.findRequiredViewAsType(source, R.id.mCarPositionSize, "field 'mCarPositionSize'", TextView.class);
    target.mFloorHeight = Utils.findRequiredViewAsType(source, R.id.mFloorHeight, "field 'mFloorHeight'", TextView.class);
    target.mCarPositionManagerFee = Utils.findRequiredViewAsType(source, R.id.mCarPositionManagerFee, "field 'mCarPositionManagerFee'", TextView.class);
    target.mFirstMoney = Utils.findRequiredViewAsType(source, R.id.mFirstMoney, "field 'mFirstMoney'", TextView.class);
    target.mCarPositionPosition = Utils.findRequiredViewAsType(source, R.id.mCarPositionPosition, "field 'mCarPositionPosition'", TextView.class);
    target.mCarPositionYear = Utils.findRequiredViewAsType(source, R.id.mCarPositionYear, "field 'mCarPositionYear'", TextView.class);
    target.mIsMortgage = Utils.findRequiredViewAsType(source, R.id.mIsMortgage, "field 'mIsMortgage'", TextView.class);
    target.mIsLease = Utils.findRequiredViewAsType(source, R.id.mIsLease, "field 'mIsLease'", TextView.class);
    target.mRemarks = Utils.findRequiredViewAsType(source, R.id.mRemarks, "field 'mRemarks'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.mPrice, "field 'mPrice'", TextView.class);
    target.mLayoutBottom = Utils.findRequiredViewAsType(source, R.id.mLayout_Bottom, "field 'mLayoutBottom'", LinearLayout.class);
    target.mCouponPrice = Utils.findRequiredViewAsType(source, R.id.mCouponPrice, "field 'mCouponPrice'", TextView.class);
    // The button is fetched as a plain View first, so the same reference can be cast into the
    // field and also keep the listener for unbind.
    view = Utils.findRequiredView(source, R.id.btn_Phone, "field 'btnPhone' and method 'onViewClicked'");
    target.btnPhone = Utils.castView(view, R.id.btn_Phone, "field 'btnPhone'", TextView.class);
    btnPhoneView = view;
    // DebouncingOnClickListener ignores repeated clicks in quick succession, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The same pattern is used for the other buttons; each passes its own view as p0, and that is
    // the only thing that tells them apart in onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_ContactSeller, "field 'btnContactSeller' and method 'onViewClicked'");
    target.btnContactSeller = Utils.castView(view, R.id.btn_ContactSeller, "field 'btnContactSeller'", TextView.class);
    btnContactSellerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_AppointmentLookCarPosition, "field 'btnAppointmentLookCarPosition' and method 'onViewClicked'");
    target.btnAppointmentLookCarPosition = Utils.castView(view, R.id.btn_AppointmentLookCarPosition, "field 'btnAppointmentLookCarPosition'", TextView.class);
    btnAppointmentLookCarPositionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_AppointmentCarPosition, "field 'btnAppointmentCarPosition' and method 'onViewClicked'");
    target.btnAppointmentCarPosition = Utils.castView(view, R.id.btn_AppointmentCarPosition, "field 'btnAppointmentCarPosition'", TextView.class);
    btnAppointmentCarPositionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CarPositionDetailActivity target = this.target;
    // The check relies on target being null after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as spent before any field is touched.
    this.target = null;

    // Code in the activity that runs after unbind finds null here instead of views from a layout
    // that is gone.
    target.mBanner = null;
    target.mCarPositionFloor = null;
    target.mCarPositionNumber = null;
    target.mCarPositionType = null;
    target.mCarPositionArea = null;
    target.mCarPositionSize = null;
    target.mFloorHeight = null;
    target.mCarPositionManagerFee = null;
    target.mFirstMoney = null;
    target.mCarPositionPosition = null;
    target.mCarPositionYear = null;
    target.mIsMortgage = null;
    target.mIsLease = null;
    target.mRemarks = null;
    target.mRecyclerView = null;
    target.mPrice = null;
    target.mLayoutBottom = null;
    target.mCouponPrice = null;
    target.btnPhone = null;
    target.btnContactSeller = null;
    target.btnAppointmentLookCarPosition = null;
    target.btnAppointmentCarPosition = null;

    // Each anonymous listener holds the target, so removing the listeners stops the views from
    // referencing the activity.
    btnPhoneView.setOnClickListener(null);
    btnPhoneView = null;
    btnContactSellerView.setOnClickListener(null);
    btnContactSellerView = null;
    btnAppointmentLookCarPositionView.setOnClickListener(null);
    btnAppointmentLookCarPositionView = null;
    btnAppointmentCarPositionView.setOnClickListener(null);
    btnAppointmentCarPositionView = null;
  }
}
