/*
 * Looks up the five picker TextViews and the confirm button in the activity's view tree, stores
 * the TextViews in its fields and sends clicks from the four pickers and the button to
 * onViewClicked. Each clickable view is also kept in a field so unbind can detach its listener.
 * unbind may run once; a second call throws IllegalStateException.
 */
package com.cyverio.housemillion.mvp.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyverio.housemillion.R;

public class BindAreaActivity_ViewBinding implements Unbinder {
  private BindAreaActivity target;

  private View view7f09024a;

  private View view7f0901cb;

  private View view7f0901b0;

  private View view7f090282;

  private View view7f09008a;

  public BindAreaActivity_ViewBinding(BindAreaActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set or
    // the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public BindAreaActivity_ViewBinding(final BindAreaActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the given description when the id is missing or the view
    // is not a TextView.
    target.mAreaName = Utils.findRequiredViewAsType(source, R.id.mAreaName, "field 'mAreaName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mProvince, "field 'mProvince' and method 'onViewClicked'");
    target.mProvince = Utils.castView(view, R.id.mProvince, "field 'mProvince'", TextView.class);
    view7f09024a = view;
    // The debouncing listener ignores a click that follows another too quickly, which keeps a
    // double tap from opening two sheets or sending two bind requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mCity, "field 'mCity' and method 'onViewClicked'");
    target.mCity = Utils.castView(view, R.id.mCity, "field 'mCity'", TextView.class);
    view7f0901cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mArea, "field 'mArea' and method 'onViewClicked'");
    target.mArea = Utils.castView(view, R.id.mArea, "field 'mArea'", TextView.class);
    view7f0901b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mVillage, "field 'mVillage' and method 'onViewClicked'");
    target.mVillage = Utils.castView(view, R.id.mVillage, "field 'mVillage'", TextView.class);
    view7f090282 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_Confirm, "method 'onViewClicked'");
    view7f09008a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindAreaActivity target = this.target;
    // Nulling target first makes the guard catch any repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAreaName = null;
    target.mProvince = null;
    target.mCity = null;
    target.mArea = null;
    target.mVillage = null;

    // Removing the listeners drops their references to the activity, and nulling the fields drops
    // the views.
    view7f09024a.setOnClickListener(null);
    view7f09024a = null;
    view7f0901cb.setOnClickListener(null);
    view7f0901cb = null;
    view7f0901b0.setOnClickListener(null);
    view7f0901b0 = null;
    view7f090282.setOnClickListener(null);
    view7f090282 = null;
    view7f09008a.setOnClickListener(null);
    view7f09008a = null;
  }
}
