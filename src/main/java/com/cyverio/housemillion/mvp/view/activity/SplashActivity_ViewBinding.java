/*
 * Binds SplashActivity's four annotated fields to views found by id under a root, which is the
 * decor view unless one is given; findRequiredViewAsType fails if a view is missing or has another
 * type. unbind nulls the fields and drops the target, so a second call throws.
 */
package com.cyverio.housemillion.mvp.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyverio.housemillion.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target) {
    // Binding against the decor view reaches every view in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.splash_iv, "field 'imageView'", ImageView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.mTime, "field 'mTime'", TextView.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.splash_bn, "field 'button'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.splash_rl, "field 'layout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.mTime = null;
    target.button = null;
    target.layout = null;
  }
}
