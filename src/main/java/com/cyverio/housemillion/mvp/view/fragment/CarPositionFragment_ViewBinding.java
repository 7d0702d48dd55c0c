/*
 * Binds CarPositionFragment's five view fields to views found by id in the given layout, and
 * clears them again on unbind.
 */
package com.cyverio.housemillion.mvp.view.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.cyverio.housemillion.R;

public class CarPositionFragment_ViewBinding implements Unbinder {
  private CarPositionFragment target;

  /**
   * Each lookup is required: a missing id or a wrong view type makes Butter Knife throw, with the
   * field named in the message.
   */
  public CarPositionFragment_ViewBinding(CarPositionFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.mBanner, "field 'mBanner'", BGABanner.class);
    target.mRecyclerViewList = Utils.findRequiredViewAsType(source, R.id.mRecyclerView_List, "field 'mRecyclerViewList'", RecyclerView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    CarPositionFragment target = this.target;
    // unbind may run only once; a second call throws because target was already cleared. Nulling
    // the fields drops the fragment's references to the destroyed views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mBanner = null;
    target.mRecyclerViewList = null;
    target.et_search = null;
    target.mTitle = null;
  }
}
