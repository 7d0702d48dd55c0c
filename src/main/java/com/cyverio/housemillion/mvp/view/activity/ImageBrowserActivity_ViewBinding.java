/*
 * Ties ImageBrowserActivity's pager and save text view to views by resource id and clears both on
 * unbind. The one-argument constructor searches the activity's window decor view.
 */
package com.cyverio.housemillion.mvp.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGAViewPager;

import com.cyverio.housemillion.R;

public class ImageBrowserActivity_ViewBinding implements Unbinder {
  private ImageBrowserActivity target;

  public ImageBrowserActivity_ViewBinding(ImageBrowserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ImageBrowserActivity_ViewBinding(ImageBrowserActivity target, View source) {
    this.target = target;

    // A missing id, or a view of the wrong type, fails here with an exception that names the
    // field.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.jvp_images, "field 'mViewPager'", BGAViewPager.class);
    target.mSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'mSave'", TextView.class);
  }

  @Override
  public void unbind() {
    ImageBrowserActivity target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mSave = null;
  }
}
