/*
 * Renders KindModel entries as a list of titles in which a checked entry marks its title as
 * selected and shows a right arrow, while unchecked entries hide the arrow.
 */
package com.cyverio.housemillion.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyverio.housemillion.R;
import com.cyverio.housemillion.mvp.model.KindModel;

import java.util.List;

public class KindAdapter_MyCollection extends BaseQuickAdapter<KindModel, BaseViewHolder>{
    public KindAdapter_MyCollection(List<KindModel> list) {
        super(R.layout.item_kind_mycollection, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, KindModel item) {
        helper.setText(R.id.mTitle, item.getTitle());
        // Both the selected state, which a layout selector can restyle, and the arrow follow
        // isCheck. Flipping that flag and refreshing the row therefore updates both together.
        helper.getView(R.id.mTitle).setSelected(item.isCheck());
        if (item.isCheck()){
            helper.getView(R.id.mRightArrow).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.mRightArrow).setVisibility(View.GONE);
        }
    }
}
