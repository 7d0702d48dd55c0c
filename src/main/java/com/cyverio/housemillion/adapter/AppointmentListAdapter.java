package com.cyverio.housemillion.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.cyverio.housemillion.R;
import com.cyverio.housemillion.fresco.FrescoUtil;
import com.cyverio.housemillion.mvp.model.ForumModel;
import com.cyverio.housemillion.widget.NoDoubleClickListener;

import java.util.List;

/**
 * Rows of appointment requests. Agree, refuse and contact actions are passed out with the row
 * position.
 */
public class AppointmentListAdapter extends BaseQuickAdapter<ForumModel, BaseViewHolder> {

    /*1是待处理，其他为已处理*/
    private int status = 1;

    /*同意预约*/
    private OnAgreeClick mOnAgreeClick;

    /*拒绝预约*/
    private OnRefuseClick mOnRefuseClick;

    /*联系TA*/
    private OnContactClick mOnContactClick;

    /**
     * status is fixed for this adapter's life: 1 builds the pending list, and any other value
     * builds the handled list.
     */
    public AppointmentListAdapter(List<ForumModel> data, int status) {
        super(R.layout.item_appointment_list, data);
        this.status = status;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ForumModel model) {
        helper.setText(R.id.mName, model.getName());
        FrescoUtil.display((SimpleDraweeView) helper.getView(R.id.mImage), model.getPhoto(), true);
        helper.setText(R.id.mTime, "预约时间：" + model.getTimes());
        // The coin amount is followed by the 百万币 unit, e.g. 50 gives "50百万币".
        helper.setText(R.id.mIntegralNum, model.getGcoinc() + "百万币");
        // In the pending list every row shows pending with agree and refuse buttons, and chk is
        // not read.
        if (status == 1) {
            helper.setText(R.id.mStatus, "待处理");
            helper.getView(R.id.btn_Refuse).setVisibility(View.VISIBLE);
            helper.getView(R.id.btn_Agree).setVisibility(View.VISIBLE);
            helper.getView(R.id.btn_ContactTa).setVisibility(View.GONE);
        } else {
            if (model.getChk() == 0) {
                helper.setText(R.id.mStatus, "待处理");
                helper.getView(R.id.btn_Refuse).setVisibility(View.VISIBLE);
                helper.getView(R.id.btn_Agree).setVisibility(View.VISIBLE);
                helper.getView(R.id.btn_ContactTa).setVisibility(View.GONE);
            } else if (model.getChk() == 5) {
                helper.setText(R.id.mStatus, "已同意");
                helper.getView(R.id.btn_ContactTa).setVisibility(View.VISIBLE);
            } else {
                helper.setText(R.id.mStatus, "已拒绝");
                helper.getView(R.id.btn_ContactTa).setVisibility(View.GONE);
            }
            helper.getView(R.id.btn_Refuse).setVisibility(View.GONE);
            helper.getView(R.id.btn_Agree).setVisibility(View.GONE);
        }
        // Listeners report helper.getAdapterPosition() at click time, so the position follows rows
        // that moved after binding.
        helper.getView(R.id.btn_Refuse).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (mOnRefuseClick != null) {
                    mOnRefuseClick.onRefuseClick(v, helper.getAdapterPosition());
                }
            }
        });
        helper.getView(R.id.btn_Agree).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (mOnAgreeClick != null) {
                    mOnAgreeClick.onAgreeClick(v, helper.getAdapterPosition());
                }
            }
        });
        helper.getView(R.id.btn_ContactTa).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (mOnContactClick != null) {
                    mOnContactClick.onContactClick(v, helper.getAdapterPosition());
                }
            }
        });
    }

    public void setOnAgreeClick(OnAgreeClick listener) {
        mOnAgreeClick = listener;
    }

    public void setOnRefuseClick(OnRefuseClick listener) {
        mOnRefuseClick = listener;
    }

    public void setOnContactClick(OnContactClick listener) {
        mOnContactClick = listener;
    }

    public interface OnAgreeClick {
        void onAgreeClick(View v, int position);
    }

    public interface OnRefuseClick {
        void onRefuseClick(View v, int position);
    }

    public interface OnContactClick {
        void onContactClick(View v, int position);
    }
}
