/*
 * Binds area tabs to item_carposition_head rows, showing each CarPositionModel_Area title on a
 * background chosen by its isCheck flag.
 */
package com.cyverio.housemillion.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyverio.housemillion.R;
import com.cyverio.housemillion.mvp.model.CarPositionModel_Area;

import java.util.List;

public class CarPositionAdapter_Head extends BaseQuickAdapter<CarPositionModel_Area, BaseViewHolder> {

    public CarPositionAdapter_Head(List<CarPositionModel_Area> data) {
        super(R.layout.item_carposition_head, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CarPositionModel_Area model) {
        helper.setText(R.id.mTitle, model.getTitle());
        // The background is swapped between the _p and _n drawables on every bind, so the model's
        // isCheck flag alone decides which tab looks checked; callers change the flags and refresh
        // to move it.
        if (model.isCheck()) {
            helper.setBackgroundRes(R.id.mTitle, R.drawable.bg_carposition_area_p);
        } else {
            helper.setBackgroundRes(R.id.mTitle, R.drawable.bg_carposition_area_n);
        }
    }
}
