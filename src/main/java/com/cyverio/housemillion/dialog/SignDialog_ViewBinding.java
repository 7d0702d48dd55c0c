/*
 * Connects SignDialog's signature view and its two buttons to the inflated layout, and releases
 * them again in unbind. Both buttons get a debouncing listener that forwards to onViewClicked,
 * which then tells them apart by view id.
 */
package com.cyverio.housemillion.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.f1reking.signatureview.SignatureView;
import com.cyverio.housemillion.R;

public class SignDialog_ViewBinding implements Unbinder {
  private SignDialog target;

  private View view7f09008a;

  private View view7f090083;

  public SignDialog_ViewBinding(SignDialog target) {
    // Looks up views under the window's decor view, so the content view must already be set, as
    // SignDialog's constructor does before it binds.
    this(target, target.getWindow().getDecorView());
  }

  public SignDialog_ViewBinding(final SignDialog target, View source) {
    this.target = target;

    View view;
    // If the id is missing from the layout, the lookup fails with an exception that names the
    // quoted field or method.
    target.mSignatureView = Utils.findRequiredViewAsType(source, R.id.mSignatureView, "field 'mSignatureView'", SignatureView.class);
    view = Utils.findRequiredView(source, R.id.btn_Confirm, "method 'onViewClicked'");
    view7f09008a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_Cancel, "method 'onViewClicked'");
    view7f090083 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SignDialog target = this.target;
    // A second unbind throws instead of quietly clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSignatureView = null;

    // Detaching the listeners drops the references that the anonymous listener classes hold to the
    // dialog.
    view7f09008a.setOnClickListener(null);
    view7f09008a = null;
    view7f090083.setOnClickListener(null);
    view7f090083 = null;
  }
}
