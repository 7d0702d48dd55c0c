/*
 * Binds FiledListModel pairs to item_carposition_detail rows as a name field and a value field.
 */
package com.cyverio.housemillion.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyverio.housemillion.R;
import com.cyverio.housemillion.mvp.model.FiledListModel;
import com.cyverio.housemillion.utils.Common;

import java.util.List;

public class CarPositionDetailAdapter extends BaseQuickAdapter<FiledListModel, BaseViewHolder> {

    public CarPositionDetailAdapter(List<FiledListModel> data) {
        super(R.layout.item_carposition_detail, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final FiledListModel model) {
        // An empty name yields a blank title with no colon; otherwise a full-width colon is
        // appended, e.g. "Area" becomes "Area：". An empty value is likewise set to an empty
        // string, so recycled rows are cleared.
        if (Common.empty(model.getFd())) {
            helper.setText(R.id.mTitle, "");
        } else {
            helper.setText(R.id.mTitle, model.getFd() + "：");
        }

        if (Common.empty(model.getVl())) {
            helper.setText(R.id.mValue, "");
        } else {
            helper.setText(R.id.mValue, model.getVl());
        }
    }
}
