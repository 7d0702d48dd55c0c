/*
 * Generated ButterKnife binding for ChooseScaleDialog that finds every @BindView view in the
 * dialog's view tree and assigns it to the matching field. It attaches debouncing click listeners
 * to the five buttons, and each one calls the dialog's onViewClicked. The clickable views are also
 * kept here so unbind can detach their listeners after clearing the dialog's fields, and unbind
 * may run only once.
 */
package com.cyverio.housemillion.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyverio.housemillion.R;

public class ChooseScaleDialog_ViewBinding implements Unbinder {
  private ChooseScaleDialog target;

  /**
   * References to the five clickable views, held so their listeners can be removed on unbind even
   * after the dialog's fields are set to null.
   */
  private View btnDeleteDialogView;

  private View btnReduceOneView;

  private View btnAddOneView;

  private View btnAddtoShoppingCARView;

  private View btnBuyView;

  /**
   * Used by ButterKnife.bind on the dialog; it reads the decor view, so the dialog's content view
   * must already be set.
   */
  public ChooseScaleDialog_ViewBinding(ChooseScaleDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChooseScaleDialog_ViewBinding(final ChooseScaleDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class, and it names the field in the message.
    target.mImage = Utils.findRequiredViewAsType(source, R.id.mImage, "field 'mImage'", SimpleDraweeView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    target.mDesc = Utils.findRequiredViewAsType(source, R.id.mDesc, "field 'mDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_Delete_Dialog, "field 'btnDeleteDialog' and method 'onViewClicked'");
    target.btnDeleteDialog = Utils.castView(view, R.id.btn_Delete_Dialog, "field 'btnDeleteDialog'", ImageView.class);
    btnDeleteDialogView = view;
    // ButterKnife's debouncing listener ignores further clicks, on any view that uses it, until a
    // re-enable it posts to the main thread has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are bound by type in one step; only the buttons go through
    // findRequiredView plus castView, so the raw view can be kept for unbind.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_ReduceOne, "field 'btnReduceOne' and method 'onViewClicked'");
    target.btnReduceOne = Utils.castView(view, R.id.btn_ReduceOne, "field 'btnReduceOne'", ImageView.class);
    btnReduceOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mNum = Utils.findRequiredViewAsType(source, R.id.mNum, "field 'mNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_AddOne, "field 'btnAddOne' and method 'onViewClicked'");
    target.btnAddOne = Utils.castView(view, R.id.btn_AddOne, "field 'btnAddOne'", ImageView.class);
    btnAddOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutAddorreduce = Utils.findRequiredViewAsType(source, R.id.layout_addorreduce, "field 'layoutAddorreduce'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_AddtoShoppingCAR, "field 'btnAddtoShoppingCAR' and method 'onViewClicked'");
    target.btnAddtoShoppingCAR = Utils.castView(view, R.id.btn_AddtoShoppingCAR, "field 'btnAddtoShoppingCAR'", TextView.class);
    btnAddtoShoppingCARView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_Buy, "field 'btnBuy' and method 'onViewClicked'");
    target.btnBuy = Utils.castView(view, R.id.btn_Buy, "field 'btnBuy'", TextView.class);
    btnBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChooseScaleDialog target = this.target;
    // Throws on a second call, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, any use of the dialog's view fields hits null.
    target.mImage = null;
    target.tvPrice = null;
    target.mTitle = null;
    target.mDesc = null;
    target.btnDeleteDialog = null;
    target.mRecyclerView = null;
    target.btnReduceOne = null;
    target.mNum = null;
    target.btnAddOne = null;
    target.layoutAddorreduce = null;
    target.btnAddtoShoppingCAR = null;
    target.btnBuy = null;

    // Removing the listeners drops the views' references back to the dialog through the anonymous
    // listener classes.
    btnDeleteDialogView.setOnClickListener(null);
    btnDeleteDialogView = null;
    btnReduceOneView.setOnClickListener(null);
    btnReduceOneView = null;
    btnAddOneView.setOnClickListener(null);
    btnAddOneView = null;
    btnAddtoShoppingCARView.setOnClickListener(null);
    btnAddtoShoppingCARView = null;
    btnBuyView.setOnClickListener(null);
    btnBuyView = null;
  }
}
