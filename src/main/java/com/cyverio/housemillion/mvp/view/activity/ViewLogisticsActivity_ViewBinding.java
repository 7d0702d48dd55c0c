/*
 * Connects the views in ViewLogisticsActivity's layout to its fields and releases them again. The
 * one-argument constructor searches the activity's window decor view, so the content view must
 * already be set. The two-argument constructor looks each id up under the given source view.
 * unbind nulls the same seven fields so the activity no longer holds its views.
 */
package com.cyverio.housemillion.mvp.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyverio.housemillion.R;

public class ViewLogisticsActivity_ViewBinding implements Unbinder {
    private ViewLogisticsActivity target;

    public ViewLogisticsActivity_ViewBinding(ViewLogisticsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ViewLogisticsActivity_ViewBinding(ViewLogisticsActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the id is missing from the
        // layout or the view has another type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.mSwipeContainer, "field 'mSwipeContainer'", SwipeRefreshLayout.class);
        target.mConpany = Utils.findRequiredViewAsType(source, R.id.mConpany, "field 'mConpany'", TextView.class);
        target.mNumber = Utils.findRequiredViewAsType(source, R.id.mNumber, "field 'mNumber'", TextView.class);
        target.mTime = Utils.findRequiredViewAsType(source, R.id.mTime, "field 'mTime'", TextView.class);
        target.mLayoutRemarks = Utils.findRequiredViewAsType(source, R.id.mLayoutRemarks, "field 'mLayoutRemarks'", LinearLayout.class);
        target.mRemarks = Utils.findRequiredViewAsType(source, R.id.mRemarks, "field 'mRemarks'", TextView.class);
    }

    @Override
    public void unbind() {
        ViewLogisticsActivity target = this.target;
        // A second unbind call throws instead of passing silently, because the target was already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mSwipeContainer = null;
        target.mConpany = null;
        target.mNumber = null;
        target.mTime = null;
        target.mLayoutRemarks = null;
        target.mRemarks = null;
    }
}
