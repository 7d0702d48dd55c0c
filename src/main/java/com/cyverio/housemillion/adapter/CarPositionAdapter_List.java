/*
 * Binds CarPositionModel_Info entries to item_carposition_list rows, writing no, type, money and
 * cont into four labelled fields. Taps on the look-detail button are forwarded to an
 * OnLookDetailClick listener with the row position. The adapter keeps no selection state of its
 * own. The host supplies the listener through setOnLookDetailClick, and nothing happens on a tap
 * until it does.
 */
package com.cyverio.housemillion.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyverio.housemillion.R;
import com.cyverio.housemillion.mvp.model.CarPositionModel_Info;
import com.cyverio.housemillion.utils.Common;
import com.cyverio.housemillion.widget.NoDoubleClickListener;

import java.util.List;

public class CarPositionAdapter_List extends BaseQuickAdapter<CarPositionModel_Info, BaseViewHolder> {

    /*查看详情接口*/
    private OnLookDetailClick mOnLookDetailClick;

    public CarPositionAdapter_List(List<CarPositionModel_Info> data) {
        super(R.layout.item_carposition_list, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CarPositionModel_Info model) {
        // Each field is prefixed with a full-width colon to follow its label. When Common.empty
        // reports the value empty, only the colon is shown; otherwise "A12" gives "：A12". Both
        // branches set the text so recycled rows are overwritten.
        if (Common.empty(model.getNo())) {
            helper.setText(R.id.mNumber, "：");
        } else {
            helper.setText(R.id.mNumber, "：" + model.getNo());
        }

        if (Common.empty(model.getType())) {
            helper.setText(R.id.mType, "：");
        } else {
            helper.setText(R.id.mType, "：" + model.getType());
        }

        if (Common.empty(model.getMoney())) {
            helper.setText(R.id.mPrice, "：");
        } else {
            helper.setText(R.id.mPrice, "：" + model.getMoney());
        }

        if (Common.empty(model.getCont())) {
            helper.setText(R.id.mPolicy, "：");
        } else {
            helper.setText(R.id.mPolicy, "：" + model.getCont());
        }

        helper.getView(R.id.btn_LookDetail).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The position is read at tap time, so it matches the list as it is now rather
                // than when the row was bound.
                if (mOnLookDetailClick != null) {
                    mOnLookDetailClick.onLookDetailClick(v, helper.getAdapterPosition());
                }
            }
        });
    }

    public void setOnLookDetailClick(OnLookDetailClick listener) {
        mOnLookDetailClick = listener;
    }

    public interface OnLookDetailClick {
        void onLookDetailClick(View v, int position);
    }
}
