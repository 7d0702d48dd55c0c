/*
 * Ties the four TextView fields of FoodQuotaActivity to views found by resource id, and sets them
 * back to null on unbind. The one-argument constructor searches the activity's window decor view.
 * The other constructor takes any root view that holds these ids.
 */
package com.cyverio.housemillion.mvp.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyverio.housemillion.R;

public class FoodQuotaActivity_ViewBinding implements Unbinder {
  private FoodQuotaActivity target;

  public FoodQuotaActivity_ViewBinding(FoodQuotaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FoodQuotaActivity_ViewBinding(FoodQuotaActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not a TextView.
    // A layout missing any of these ids therefore fails when bound rather than later in the
    // activity.
    target.mFoodQuota = Utils.findRequiredViewAsType(source, R.id.mFoodQuota, "field 'mFoodQuota'", TextView.class);
    target.mIntegralTeXuan = Utils.findRequiredViewAsType(source, R.id.mIntegral_TeXuan, "field 'mIntegralTeXuan'", TextView.class);
    target.mIntegralChangXuan = Utils.findRequiredViewAsType(source, R.id.mIntegral_ChangXuan, "field 'mIntegralChangXuan'", TextView.class);
    target.mIntegralCash = Utils.findRequiredViewAsType(source, R.id.mIntegral_Cash, "field 'mIntegralCash'", TextView.class);
  }

  @Override
  public void unbind() {
    FoodQuotaActivity target = this.target;
    // Nulling this.target below makes a second unbind throw here, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFoodQuota = null;
    target.mIntegralTeXuan = null;
    target.mIntegralChangXuan = null;
    target.mIntegralCash = null;
  }
}
