/*
 * Binds each AddressModel to an item_address row showing the joined address, the contact name and
 * phone, and a checkbox that is ticked when chk equals 1. Edit is handled inside the adapter by
 * opening AddAddressActivity with the row's data. Delete and set-default are only forwarded, with
 * the row position, to listeners the host registers through the two setters. Until a setter is
 * called, those taps do nothing.
 */
package com.cyverio.housemillion.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyverio.housemillion.R;
import com.cyverio.housemillion.mvp.model.AddressModel;
import com.cyverio.housemillion.mvp.view.activity.AddAddressActivity;
import com.cyverio.housemillion.utils.Common;
import com.cyverio.housemillion.widget.NoDoubleClickListener;

import java.util.List;

public class AdressManagerAdapter extends BaseQuickAdapter<AddressModel, BaseViewHolder> {

    /*删除地址接口*/
    private OnDeleteClick mOnDeleteClick;

    /*设置默认地址接口*/
    private OnSetDefaultClick mOnSetDefaultClick;

    public AdressManagerAdapter(List<AddressModel> data) {
        super(R.layout.item_address, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final AddressModel bean) {
        // Province, city, area and street are joined with four spaces, e.g. A, B, C, D gives "A
        // B    C    D".
        helper.setText(R.id.mDetailAddress, bean.getProv() + "    " + bean.getCity() + "    " + bean.getArea() + "    " + bean.getAddr());
        helper.setText(R.id.mName, bean.getName());
        helper.setText(R.id.mPhone, bean.getPhone());
        // Both branches set the checkbox because rows are recycled; setting only the ticked case
        // would leave a stale tick from an earlier address.
        if (bean.getChk() == 1) {
            ((CheckBox) helper.getView(R.id.mChechBox)).setChecked(true);
        } else {
            ((CheckBox) helper.getView(R.id.mChechBox)).setChecked(false);
        }
        helper.getView(R.id.btn_Edit).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Bundle bundle = new Bundle();
                // The whole model goes into the bundle as a Serializable, next to its id and the
                // current position, and 2 and the two slide animations are passed on to
                // Common.openActivity unchanged.
                bundle.putSerializable("item", bean);
                // The position is read when the tap happens, not at bind time, so it reflects
                // inserts or removals made since binding.
                bundle.putInt("curPosition", helper.getAdapterPosition());
                bundle.putString("id", bean.getId());
                Common.openActivity(mContext, AddAddressActivity.class, bundle, 2, R.anim.push_right_in, R.anim.push_left_out);
            }
        });
        helper.getView(R.id.btn_Delete).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (mOnDeleteClick != null) {
                    mOnDeleteClick.onDeleteClick(v, helper.getAdapterPosition());
                }
            }
        });
        // Tapping the CheckBox toggles it on screen before this runs, and the model is not changed
        // here. The listener must update chk and refresh, or the next bind restores the old tick.
        helper.getView(R.id.mChechBox).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (mOnSetDefaultClick != null) {
                    mOnSetDefaultClick.onSetDefaultClick(v, helper.getAdapterPosition());
                }
            }
        });
    }

    public void notifyDataChanged(boolean isRefresh) {
        this.notifyDataSetChanged();
    }

    public void setOnDeleteClick(OnDeleteClick listener) {
        mOnDeleteClick = listener;
    }

    public void setOnSetDefaultClick(OnSetDefaultClick listener) {
        mOnSetDefaultClick = listener;
    }

    //删除地址接口
    public interface OnDeleteClick {
        void onDeleteClick(View v, int position);
    }

    //设置默认地址接口
    public interface OnSetDefaultClick {
        void onSetDefaultClick(View v, int position);
    }
}
