/*
 * Generated ButterKnife binding that finds the camera and album text views in a ChoosePicDialog's
 * view tree and stores them in the dialog's fields. It routes clicks on both to the dialog's
 * onViewClicked. unbind reverses that work and may run only once.
 */
package com.cyverio.housemillion.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyverio.housemillion.R;

public class ChoosePicDialog_ViewBinding implements Unbinder {
  private ChoosePicDialog target;

  /**
   * Kept apart from the dialog's field so unbind can still detach the click listener after
   * target.mCamera has been set to null.
   */
  private View mCameraView;

  private View mAlbumView;

  /**
   * Binds against the window's decor view, so the dialog's content must already be set when this
   * runs.
   */
  public ChoosePicDialog_ViewBinding(ChoosePicDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChoosePicDialog_ViewBinding(final ChoosePicDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, so a layout without mCamera fails
    // at bind time rather than on the first click.
    view = Utils.findRequiredView(source, R.id.mCamera, "field 'mCamera' and method 'onViewClicked'");
    target.mCamera = Utils.castView(view, R.id.mCamera, "field 'mCamera'", TextView.class);
    mCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mAlbum, "field 'mAlbum' and method 'onViewClicked'");
    target.mAlbum = Utils.castView(view, R.id.mAlbum, "field 'mAlbum'", TextView.class);
    mAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChoosePicDialog target = this.target;
    // A second unbind call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCamera = null;
    target.mAlbum = null;

    mCameraView.setOnClickListener(null);
    mCameraView = null;
    mAlbumView.setOnClickListener(null);
    mAlbumView = null;
  }
}
