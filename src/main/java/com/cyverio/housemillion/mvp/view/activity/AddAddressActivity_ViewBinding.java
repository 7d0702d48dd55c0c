/*
 * Binds AddAddressActivity to its layout with ButterKnife: each view is found by id in the source
 * view and assigned straight into the activity's fields. The location label and the save button
 * get DebouncingOnClickListener instances that call onViewClicked. Those two views are kept so
 * unbind can detach their listeners. unbind also clears every bound field and the target, and a
 * second call throws IllegalStateException.
 */
package com.cyverio.housemillion.mvp.view.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyverio.housemillion.R;

public class AddAddressActivity_ViewBinding implements Unbinder {
  private AddAddressActivity target;

  private View view7f09022a;

  private View view7f0900ae;

  /**
   * Uses the activity's decor view as the source, so every id must be present in its window.
   */
  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
    this.target = target;

    View view;
    target.etConsignee = Utils.findRequiredViewAsType(source, R.id.et_Consignee, "field 'etConsignee'", EditText.class);
    target.etTelephone = Utils.findRequiredViewAsType(source, R.id.et_Telephone, "field 'etTelephone'", EditText.class);
    // findRequiredView fails when the id is absent, and the description names the field and method
    // in its error message.
    view = Utils.findRequiredView(source, R.id.mLocation, "field 'mLocation' and method 'onViewClicked'");
    target.mLocation = Utils.castView(view, R.id.mLocation, "field 'mLocation'", TextView.class);
    view7f09022a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_DetailAddress, "field 'etDetailAddress'", EditText.class);
    target.btn_SetDefault = Utils.findRequiredViewAsType(source, R.id.btn_SetDefault, "field 'btn_SetDefault'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_Save, "field 'btn_Save' and method 'onViewClicked'");
    target.btn_Save = Utils.castView(view, R.id.btn_Save, "field 'btn_Save'", TextView.class);
    view7f0900ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etConsignee = null;
    target.etTelephone = null;
    target.mLocation = null;
    target.etDetailAddress = null;
    target.btn_SetDefault = null;
    target.btn_Save = null;

    // Listeners are detached from the kept views so they no longer reference the activity.
    view7f09022a.setOnClickListener(null);
    view7f09022a = null;
    view7f0900ae.setOnClickListener(null);
    view7f0900ae = null;
  }
}
