/*
 * Attaches TipDialog's title text view and its two buttons to the layout, and routes button taps
 * through debouncing listeners to onViewClicked. unbind reverses this: it clears the three fields,
 * detaches both listeners and drops the target, so a second call throws.
 */
package com.cyverio.housemillion.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyverio.housemillion.R;

public class TipDialog_ViewBinding implements Unbinder {
  private TipDialog target;

  private View view7f090083;

  private View view7f09008a;

  public TipDialog_ViewBinding(TipDialog target) {
    // Uses the decor view as the lookup root; it holds the content that TipDialog's constructor
    // sets just before binding.
    this(target, target.getWindow().getDecorView());
  }

  public TipDialog_ViewBinding(final TipDialog target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    // The cancel button is both a field and a click source, so it is found once as a plain View
    // and then cast. The cast fails with the quoted description if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.btn_Cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_Cancel, "field 'btnCancel'", TextView.class);
    view7f090083 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_Confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_Confirm, "field 'btnConfirm'", TextView.class);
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
    TipDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.btnCancel = null;
    target.btnConfirm = null;

    // Detaching the listeners removes the dialog references held by the anonymous listener
    // classes.
    view7f090083.setOnClickListener(null);
    view7f090083 = null;
    view7f09008a.setOnClickListener(null);
    view7f09008a = null;
  }
}
