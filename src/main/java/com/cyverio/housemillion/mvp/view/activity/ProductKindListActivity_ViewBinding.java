/*
 * Binds ProductKindListActivity's views to its fields through ButterKnife, looking each one up by
 * id under the given root view. It routes clicks on the action-bar back container and on the
 * brand-list text to the activity's onViewClicked. Those two clickable views are kept here so that
 * unbind can remove their listeners after it nulls the activity's seven bound fields. unbind may
 * run only once.
 */
package com.cyverio.housemillion.mvp.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyverio.housemillion.R;

public class ProductKindListActivity_ViewBinding implements Unbinder {
  private ProductKindListActivity target;

  private View view7f0900d2;

  private View view7f0901ba;

  public ProductKindListActivity_ViewBinding(ProductKindListActivity target) {
    // The search starts from the decor view, so the ids must exist somewhere in the window's view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  public ProductKindListActivity_ViewBinding(final ProductKindListActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another type, makes the lookup throw with the quoted description,
    // so the layout and the field types must match.
    target.mRecyclerViewLeft = Utils.findRequiredViewAsType(source, R.id.mRecyclerView_Left, "field 'mRecyclerViewLeft'", RecyclerView.class);
    target.mRecyclerViewRight = Utils.findRequiredViewAsType(source, R.id.mRecyclerView_Right, "field 'mRecyclerViewRight'", RecyclerView.class);
    target.commonuiActionbarLeftImage = Utils.findRequiredViewAsType(source, R.id.commonui_actionbar_left_image, "field 'commonuiActionbarLeftImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.commonui_actionbar_left_container, "field 'commonuiActionbarLeftContainer' and method 'onViewClicked'");
    target.commonuiActionbarLeftContainer = Utils.castView(view, R.id.commonui_actionbar_left_container, "field 'commonuiActionbarLeftContainer'", LinearLayout.class);
    view7f0900d2 = view;
    // The listener calls the activity's onViewClicked, whose switch on the view id picks the
    // action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_Search = Utils.findRequiredViewAsType(source, R.id.commonui_actionbar_search_et, "field 'et_Search'", EditText.class);
    // The field ivTop is filled from the id floating_btn_main, not from an id of the same name.
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.floating_btn_main, "field 'ivTop'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mBrandList, "field 'mBrandList' and method 'onViewClicked'");
    target.mBrandList = Utils.castView(view, R.id.mBrandList, "field 'mBrandList'", TextView.class);
    view7f0901ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProductKindListActivity target = this.target;
    // A null target means the binding was already cleared, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewLeft = null;
    target.mRecyclerViewRight = null;
    target.commonuiActionbarLeftImage = null;
    target.commonuiActionbarLeftContainer = null;
    target.et_Search = null;
    target.ivTop = null;
    target.mBrandList = null;

    // Each listener captures target. Removing the listeners lets the views drop their hold on the
    // activity.
    view7f0900d2.setOnClickListener(null);
    view7f0900d2 = null;
    view7f0901ba.setOnClickListener(null);
    view7f0901ba = null;
  }
}
