/*
 * Attaches views from an inflated fragment layout to the fields of a HyperMarketFragment and
 * detaches them again. The constructor looks up each view by id and stores it on the target. For
 * two of the buttons it also keeps the view locally and installs a click listener that forwards to
 * the target's onViewClicked. unbind must be called at most once: it nulls every target field and
 * removes both listeners.
 */
package com.cyverio.housemillion.mvp.view.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.cyverio.housemillion.R;

public class HyperMarketFragment_ViewBinding implements Unbinder {
    private HyperMarketFragment target;

    /**
     * Held only so unbind can remove the click listener; the target field alone would be nulled
     * first.
     */
    private View btnMoreDetailView;
    private View btnMoreView;

    public HyperMarketFragment_ViewBinding(HyperMarketFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent from source or the view has the
        // wrong class; the quoted string names the field in that error message.
        target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.mSwipeContainer, "field 'mSwipeContainer'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.mBanner, "field 'mBanner'", BGABanner.class);
        target.mRecyclerView_Kind = Utils.findRequiredViewAsType(source, R.id.mRecyclerView_Kind, "field 'mRecyclerView_Kind'", RecyclerView.class);
        target.mBannerMiddle = Utils.findRequiredViewAsType(source, R.id.mBanner_Middle, "field 'mBannerMiddle'", BGABanner.class);
        target.mLayoutGuessLike = Utils.findRequiredViewAsType(source, R.id.mLayout_GuessLike, "field 'mLayoutGuessLike'", LinearLayout.class);
        View view;
        // The view is fetched untyped first because it serves two roles: it becomes a field and it
        // is the click source.
        view = Utils.findRequiredView(source, R.id.btn_MoreDetail, "field 'btnMoreDetail' and method 'onViewClicked'");
        target.btnMoreDetail = Utils.castView(view, R.id.btn_MoreDetail, "field 'btnMoreDetail'", ImageView.class);
        btnMoreDetailView = view;
        // The debouncing listener drops rapid repeat clicks. Both buttons forward to the same
        // target method, which gets the clicked view so it can tell them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.btnCity = Utils.findRequiredViewAsType(source, R.id.btn_City, "field 'btnCity'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_More, "field 'btnMore' and method 'onViewClicked'");
        target.btnMore = Utils.castView(view, R.id.btn_More, "field 'btnMore'", ImageView.class);
        btnMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", RelativeLayout.class);
        target.et_Search = Utils.findRequiredViewAsType(source, R.id.et_Search, "field 'et_Search'", EditText.class);
    }

    @Override
    public void unbind() {
        // Copying to a local and nulling the field first makes a second unbind throw instead of
        // touching already-cleared fields.
        HyperMarketFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwipeContainer = null;
        target.mRecyclerView = null;
        target.mBanner = null;
        target.mRecyclerView_Kind = null;
        target.mBannerMiddle = null;
        target.mLayoutGuessLike = null;
        target.btnMoreDetail = null;
        target.btnCity = null;
        target.btnMore = null;
        target.actionbar = null;
        target.et_Search = null;

        // The anonymous listeners capture the fragment, so removing them stops the views from
        // keeping the fragment reachable after unbind.
        btnMoreDetailView.setOnClickListener(null);
        btnMoreDetailView = null;
        btnMoreView.setOnClickListener(null);
        btnMoreView = null;
    }
}
