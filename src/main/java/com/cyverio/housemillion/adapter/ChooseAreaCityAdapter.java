/*
 * Binds BindArea_CityModel entries to item_chooseareacity rows showing the city name.
 */
package com.cyverio.housemillion.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyverio.housemillion.R;
import com.cyverio.housemillion.mvp.model.BindArea_CityModel;

import java.util.List;

public class ChooseAreaCityAdapter extends BaseQuickAdapter<BindArea_CityModel, BaseViewHolder> {

    public ChooseAreaCityAdapter(List<BindArea_CityModel> data) {
        super(R.layout.item_chooseareacity, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final BindArea_CityModel model) {
        // The row's selected state is taken from the model's isCheck on each bind, so moving the
        // highlight means changing the flags and refreshing the list.
        helper.getView(R.id.mRootView).setSelected(model.isCheck());
        helper.setText(R.id.mTitle, model.getCity());
    }
}
