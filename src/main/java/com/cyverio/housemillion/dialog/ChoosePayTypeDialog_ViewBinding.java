/*
 * Binds ChoosePayTypeDialog's RecyclerView from the given root view; no click listeners are
 * attached here, because the dialog handles taps through its adapter. unbind clears the field and
 * throws on a second call.
 */
package com.cyverio.housemillion.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyverio.housemillion.R;

public class ChoosePayTypeDialog_ViewBinding implements Unbinder {
    private ChoosePayTypeDialog target;



    public ChoosePayTypeDialog_ViewBinding(ChoosePayTypeDialog target) {
        // A dialog is bound through its window's decor view, which holds the content view set
        // before binding.
        this(target, target.getWindow().getDecorView());
    }

    public ChoosePayTypeDialog_ViewBinding(final ChoosePayTypeDialog target, View source) {
        this.target = target;

        // Throws if the layout has no RecyclerView with this id.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ChoosePayTypeDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mRecyclerView = null;

    }
}
