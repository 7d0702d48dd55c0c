/*
 * Lists payment options as CheckBox rows. Each row's text is the option title and its checked
 * state comes from isCheck. Taps go to an OnItemClickListener with the row position, set through
 * setOnItemClickListener; with none set, taps only toggle the box on screen.
 */
package com.cyverio.housemillion.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyverio.housemillion.R;
import com.cyverio.housemillion.mvp.model.PayTypeModel;
import com.cyverio.housemillion.widget.NoDoubleClickListener;

import java.util.List;

public class ChoosePayTypeAdapter extends BaseQuickAdapter<PayTypeModel, BaseViewHolder> {

    private OnItemClickListener mOnItemClickListener;

    public ChoosePayTypeAdapter(List<PayTypeModel> data) {
        super(R.layout.item_choosepaytype, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final PayTypeModel model) {
        helper.setText(R.id.mCheckBox, model.getTitle());
        ((CheckBox) helper.getView(R.id.mCheckBox)).setChecked(model.isCheck());
        // The CheckBox toggles itself before this listener runs, and the model is not updated
        // here. The listener must set isCheck on the options and refresh; otherwise the next bind
        // shows the model's state again.
        helper.getView(R.id.mCheckBox).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.OnItemClickListener(v, helper.getAdapterPosition());
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(View v, int position);
    }
}
