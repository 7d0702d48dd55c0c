/*
 * Fills UpdateVersionDialog's six bound view fields from the layout, and hooks the close image and
 * the update button to onViewClicked through debouncing listeners. The binding is created from
 * init after setContentView. unbind nulls every field, detaches both listeners and marks itself
 * cleared, so a repeated unbind throws.
 */
package com.cyverio.housemillion.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyverio.housemillion.R;

public class UpdateVersionDialog_ViewBinding implements Unbinder {
  private UpdateVersionDialog target;

  private View view7f0901bc;

  private View view7f0900b4;

  public UpdateVersionDialog_ViewBinding(UpdateVersionDialog target) {
    // The single-argument form searches the window's decor view, which already contains the
    // dialog_updateversion layout by the time init binds.
    this(target, target.getWindow().getDecorView());
  }

  public UpdateVersionDialog_ViewBinding(final UpdateVersionDialog target, View source) {
    this.target = target;

    View view;
    // Views that are also click sources are fetched as plain Views, kept for unbind, and then cast
    // to their field type.
    view = Utils.findRequiredView(source, R.id.mCancel, "field 'mCancel' and method 'onViewClicked'");
    target.mCancel = Utils.castView(view, R.id.mCancel, "field 'mCancel'", ImageView.class);
    view7f0901bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fields without clicks are found and type-checked in one call; a missing id or a wrong type
    // ends binding with an exception that names the field.
    target.mImage = Utils.findRequiredViewAsType(source, R.id.mImage, "field 'mImage'", ImageView.class);
    target.mVersion = Utils.findRequiredViewAsType(source, R.id.mVersion, "field 'mVersion'", TextView.class);
    target.mDesc = Utils.findRequiredViewAsType(source, R.id.mDesc, "field 'mDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_Update, "field 'btnUpdate' and method 'onViewClicked'");
    target.btnUpdate = Utils.castView(view, R.id.btn_Update, "field 'btnUpdate'", TextView.class);
    view7f0900b4 = view;
    // This debouncing and Common.isFastClick inside onViewClicked both filter repeated taps, so a
    // tap must pass both to reach the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UpdateVersionDialog target = this.target;
    // Fails loudly if unbind has already been called.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCancel = null;
    target.mImage = null;
    target.mVersion = null;
    target.mDesc = null;
    target.btnUpdate = null;
    target.mRootView = null;

    // Detaching the listeners drops the references that the anonymous listener classes hold to the
    // dialog.
    view7f0901bc.setOnClickListener(null);
    view7f0901bc = null;
    view7f0900b4.setOnClickListener(null);
    view7f0900b4 = null;
  }
}
