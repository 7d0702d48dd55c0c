/*
 * Wires the product order detail screen to its layout. Each annotated field of the activity is
 * looked up by id in the source view and cast to its type, and the three clickable views forward
 * their clicks to onViewClicked. The single-argument constructor uses the window's decor view as
 * the source, so the content view must already be set. unbind reverses this work once, clearing
 * fields and click listeners, and a second call throws.
 */
package com.cyverio.housemillion.mvp.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyverio.housemillion.R;

public class OrderDetailActivity_Product_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null check is what makes a repeated unbind fail.
     */
    private OrderDetailActivity_Product target;

    /**
     * The three clickable views are kept apart from the target's fields so unbind can still remove
     * their listeners after those fields are nulled.
     */
    private View btnLookDetailView;
    private View payforView;
    private View btnLookLogisticsView;

    public OrderDetailActivity_Product_ViewBinding(OrderDetailActivity_Product target) {
        this(target, target.getWindow().getDecorView());
    }

    public OrderDetailActivity_Product_ViewBinding(final OrderDetailActivity_Product target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing from the layout or the view is not
        // of the given type, so layout and field types must stay in step.
        target.mImageAddress = Utils.findRequiredViewAsType(source, R.id.mImage_Address, "field 'mImageAddress'", ImageView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.mName, "field 'mName'", TextView.class);
        target.mPhone = Utils.findRequiredViewAsType(source, R.id.mPhone, "field 'mPhone'", TextView.class);
        target.mDetailAddress = Utils.findRequiredViewAsType(source, R.id.mDetailAddress, "field 'mDetailAddress'", TextView.class);
        target.mArrow = Utils.findRequiredViewAsType(source, R.id.mArrow, "field 'mArrow'", ImageView.class);
        target.mLayoutAddress = Utils.findRequiredViewAsType(source, R.id.mLayout_Address, "field 'mLayoutAddress'", RelativeLayout.class);
        target.mShopName = Utils.findRequiredViewAsType(source, R.id.mShopName, "field 'mShopName'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mLogisticFee = Utils.findRequiredViewAsType(source, R.id.mLogisticFee, "field 'mLogisticFee'", TextView.class);
        target.mRemark = Utils.findRequiredViewAsType(source, R.id.mRemark, "field 'mRemark'", TextView.class);
        target.mPrice = Utils.findRequiredViewAsType(source, R.id.mPrice, "field 'mPrice'", TextView.class);
        target.mRealPrice = Utils.findRequiredViewAsType(source, R.id.mRealPrice, "field 'mRealPrice'", TextView.class);
        target.mPayType = Utils.findRequiredViewAsType(source, R.id.mPayType, "field 'mPayType'", TextView.class);
        View view;
        // Views with a click handler are first found as plain View and then cast to the field
        // type, so the same reference can also hold the listener.
        view = Utils.findRequiredView(source, R.id.btn_LookDetail, "field 'btnLookDetail' and method 'onViewClicked'");
        target.btnLookDetail = Utils.castView(view, R.id.btn_LookDetail, "field 'btnLookDetail'", TextView.class);
        btnLookDetailView = view;
        // DebouncingOnClickListener drops repeat clicks that arrive before the previous one has
        // been handled. It passes the view on so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mOrderNumber = Utils.findRequiredViewAsType(source, R.id.mOrderNumber, "field 'mOrderNumber'", TextView.class);
        target.mCreateTime = Utils.findRequiredViewAsType(source, R.id.mCreateTime, "field 'mCreateTime'", TextView.class);
        target.mPayTime = Utils.findRequiredViewAsType(source, R.id.mPayTime, "field 'mPayTime'", TextView.class);
        target.mIntegralNumber = Utils.findRequiredViewAsType(source, R.id.mIntegralNumber, "field 'mIntegralNumber'", TextView.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", NestedScrollView.class);
        view = Utils.findRequiredView(source, R.id.mLayout_payfor, "field 'mLayout_payfor' and method 'onViewClicked'");
        target.mLayout_payfor = Utils.castView(view, R.id.mLayout_payfor, "field 'mLayout_payfor'", LinearLayout.class);
        payforView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mGoodsTotalmoney = Utils.findRequiredViewAsType(source, R.id.mGoodsTotalmoney, "field 'mGoodsTotalmoney'", TextView.class);
        target.mLogisticsPrice = Utils.findRequiredViewAsType(source, R.id.mLogisticsPrice, "field 'mLogisticsPrice'", TextView.class);
        target.mbwPrices = Utils.findRequiredViewAsType(source, R.id.mbwPrices, "field 'mbwPrices'", TextView.class);
        target.maCtualprice = Utils.findRequiredViewAsType(source, R.id.maCtualprice, "field 'maCtualprice'", TextView.class);
        target.mNum = Utils.findRequiredViewAsType(source, R.id.mNum, "field 'mNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnLookLogistics, "field 'btnLookLogistics' and method 'onViewClicked'");
        target.btnLookLogistics = Utils.castView(view, R.id.btnLookLogistics, "field 'btnLookLogistics'", TextView.class);
        btnLookLogisticsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        OrderDetailActivity_Product target = this.target;
        // Throws on a second unbind; target is cleared before the fields are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImageAddress = null;
        target.mName = null;
        target.mPhone = null;
        target.mDetailAddress = null;
        target.mArrow = null;
        target.mLayoutAddress = null;
        target.mShopName = null;
        target.mRecyclerView = null;
        target.mLogisticFee = null;
        target.mRemark = null;
        target.mPrice = null;
        target.mRealPrice = null;
        target.mPayType = null;
        target.btnLookDetail = null;
        target.mOrderNumber = null;
        target.mCreateTime = null;
        target.mPayTime = null;
        target.mIntegralNumber = null;
        target.mScrollView = null;
        target.mLayout_payfor = null;
        target.mGoodsTotalmoney = null;
        target.mLogisticsPrice = null;
        target.mbwPrices = null;
        target.maCtualprice = null;
        target.mNum = null;
        target.btnLookLogistics = null;

        // Listeners are detached so the views stop holding the activity through their click
        // callbacks.
        btnLookDetailView.setOnClickListener(null);
        btnLookDetailView = null;
        payforView.setOnClickListener(null);
        payforView = null;
        btnLookLogisticsView.setOnClickListener(null);
        btnLookLogisticsView = null;
    }
}
