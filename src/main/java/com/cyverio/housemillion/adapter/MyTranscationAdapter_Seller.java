/*
 * Binds the seller's view of booking transactions. It uses the same row layout as the buyer
 * adapter, with the portraits swapped and an extra appeal-status button. The chk branch picks the
 * label and buttons, and at chk 10 a second check on sschk decides whether the seller may appeal
 * or only sees the appeal's progress. Cancel, confirm and appeal taps go to listeners set through
 * the public setters and carry the row position at click time.
 */
package com.cyverio.housemillion.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.cyverio.housemillion.R;
import com.cyverio.housemillion.database.AppConfigManager;
import com.cyverio.housemillion.fresco.FrescoUtil;
import com.cyverio.housemillion.mvp.model.MyTranscationModel;
import com.cyverio.housemillion.widget.NoDoubleClickListener;

import java.util.List;

public class MyTranscationAdapter_Seller extends BaseQuickAdapter<MyTranscationModel, BaseViewHolder> {
    private OnConfirmClick mOnConfirmClick;
    private OnCancelOrderClick  mOnCancelOrderClick;
    private OnAppealOrderClick mOnAppealOrderClick;
    public MyTranscationAdapter_Seller(List<MyTranscationModel> data) {
        super(R.layout.item_mytransaction,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyTranscationModel item) {
        // 头像2
        SimpleDraweeView mImage2= helper.getView(R.id.mImage2);
        // The logged-in user's portrait goes in mImage2 and the item's getPhoto in mImage1,
        // mirroring the buyer adapter so each side sees the other party opposite its own portrait.
        FrescoUtil.display(mImage2, AppConfigManager.getInitedAppConfig().getHeadPortrait(),true);
        // 头像1
        SimpleDraweeView mImage1= helper.getView(R.id.mImage1);
        FrescoUtil.display(mImage1, item.getPhoto(),true);

        // 时间
        helper.setText(R.id.mTime, "预约时间："+item.getTimes());
        // 金额
        helper.setText(R.id.mIntegralNum, item.getGcoinc()+"百万币");
        // mIntegralNum shows gcoinc with the currency suffix, and mIntegralNum2 shows the bare
        // value.
        helper.setText(R.id.mIntegralNum2, item.getGcoinc());
        // 状态
        if (item.getChk() == 0) {
            // 待确认
            helper.setText(R.id.mStatus, "待确认");
            // chk 0 offers only cancel and chk 5 offers cancel or confirm, with btn_Appealing
            // hidden in both; chk 4, 16 and 17 hide only the button container. Any other chk value
            // changes neither the status text nor the buttons.
            helper.getView(R.id.mLayout_StatusButton).setVisibility(View.VISIBLE);
            helper.getView(R.id.btn_CancelOrder).setVisibility(View.VISIBLE);
            helper.getView(R.id.btn_Confirm).setVisibility(View.GONE);
            helper.getView(R.id.btn_Appeal).setVisibility(View.GONE);
            helper.getView(R.id.btn_Appealing).setVisibility(View.GONE);
        } else if (item.getChk() == 4) {
            // 预约失败
            helper.setText(R.id.mStatus, "预约失败");
            helper.getView(R.id.mLayout_StatusButton).setVisibility(View.GONE);
        } else if (item.getChk() == 5) {
            // 预约成功
            helper.setText(R.id.mStatus, "预约成功");
            helper.getView(R.id.mLayout_StatusButton).setVisibility(View.VISIBLE);
            helper.getView(R.id.btn_CancelOrder).setVisibility(View.VISIBLE);
            helper.getView(R.id.btn_Confirm).setVisibility(View.VISIBLE);
            helper.getView(R.id.btn_Appeal).setVisibility(View.GONE);
            helper.getView(R.id.btn_Appealing).setVisibility(View.GONE);
        } else if (item.getChk() == 10) {
            // 付款成功
            helper.setText(R.id.mStatus, "付款成功");
            // chk 10 shows the button area without cancel or confirm; whether btn_Appeal or
            // btn_Appealing shows depends on sschk below.
            helper.getView(R.id.mLayout_StatusButton).setVisibility(View.VISIBLE);
            helper.getView(R.id.btn_CancelOrder).setVisibility(View.GONE);
            helper.getView(R.id.btn_Confirm).setVisibility(View.GONE);
            // 申诉审核中
            if(item.getSschk()==0) {
                // sschk 0, 1 and 2 each show btn_Appealing with a progress label and hide
                // btn_Appeal, e.g. sschk 1 gives 申诉成功. Any other sschk falls to the else branch
                // and lets the seller appeal.
                helper.setText(R.id.btn_Appealing, "申诉审核中");
                helper.getView(R.id.btn_Appeal).setVisibility(View.GONE);
                helper.getView(R.id.btn_Appealing).setVisibility(View.VISIBLE);
            } else if(item.getSschk()==1) {
                // 申诉成功
                helper.setText(R.id.btn_Appealing, "申诉成功");
                helper.getView(R.id.btn_Appeal).setVisibility(View.GONE);
                helper.getView(R.id.btn_Appealing).setVisibility(View.VISIBLE);
            } else if(item.getSschk()==2) {
                // 申诉失败
                helper.setText(R.id.btn_Appealing, "申诉失败");
                helper.getView(R.id.btn_Appeal).setVisibility(View.GONE);
                helper.getView(R.id.btn_Appealing).setVisibility(View.VISIBLE);
            } else {
                // 申诉
                helper.getView(R.id.btn_Appeal).setVisibility(View.VISIBLE);
                helper.getView(R.id.btn_Appealing).setVisibility(View.GONE);
            }
        } else if (item.getChk() == 15) {
            // 交易成功
            helper.setText(R.id.mStatus, "交易成功");
            // chk 15 hides btn_Appealing and shows only btn_Appeal.
            helper.getView(R.id.mLayout_StatusButton).setVisibility(View.VISIBLE);
            helper.getView(R.id.btn_CancelOrder).setVisibility(View.GONE);
            helper.getView(R.id.btn_Confirm).setVisibility(View.GONE);
            // 申诉
            helper.getView(R.id.btn_Appeal).setVisibility(View.VISIBLE);
            helper.getView(R.id.btn_Appealing).setVisibility(View.GONE);
        } else if (item.getChk() == 16) {
            // 付款失败
            helper.setText(R.id.mStatus, "付款失败");
            helper.getView(R.id.mLayout_StatusButton).setVisibility(View.GONE);
        } else if (item.getChk() == 17) {
            // 付款失败
            helper.setText(R.id.mStatus, "付款失败");
            helper.getView(R.id.mLayout_StatusButton).setVisibility(View.GONE);
        }

        // 取消
        helper.getView(R.id.btn_CancelOrder).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Each tap reads the listener field at that moment, so a listener set after
                // binding still applies, and getAdapterPosition gives the row's current place.
                if(MyTranscationAdapter_Seller.this.mOnCancelOrderClick != null) {
                    MyTranscationAdapter_Seller.this.mOnCancelOrderClick.onCancelOrderClick(v,helper.getAdapterPosition());
                }
            }
        });
        // 确认
        helper.getView(R.id.btn_Confirm).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if(MyTranscationAdapter_Seller.this.mOnConfirmClick != null) {
                    // btn_Confirm is made visible only in the chk 5 branch.
                    MyTranscationAdapter_Seller.this.mOnConfirmClick.onConfirmClick(v,helper.getAdapterPosition());
                }
            }
        });
        // 申诉
        helper.getView(R.id.btn_Appeal).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if(MyTranscationAdapter_Seller.this.mOnAppealOrderClick != null) {
                    // btn_Appeal is made visible in the chk 15 branch, and in the chk 10 branch
                    // only when sschk is not 0, 1 or 2.
                    MyTranscationAdapter_Seller.this.mOnAppealOrderClick.onAppealOrderClick(v,helper.getAdapterPosition());
                }
            }
        });
    }

    /**
     * 1.定义子View点击回调接口
     */
    public interface OnConfirmClick {
        /**
         * Invoked when the seller taps btn_Confirm on a chk 5 transaction.
         */
        void onConfirmClick(View v, int itemPosition);
    }
    /**
     * 2.创建暴露对外的公共接口方法
     */
    public void setOnConfirmClick(OnConfirmClick listener) {
        // Each setter stores one listener, replacing any earlier one.
        this.mOnConfirmClick = listener;
    }

    /**
     * 1.定义子View点击回调接口
     */
    public interface OnCancelOrderClick {
        /**
         * Invoked when btn_CancelOrder, made visible in the chk 0 and chk 5 branches, is tapped.
         */
        void onCancelOrderClick(View v, int itemPosition);
    }
    /**
     * 2.创建暴露对外的公共接口方法
     */
    public void setOnCancelOrderClick(OnCancelOrderClick listener) {
        this.mOnCancelOrderClick = listener;
    }

    /**
     * 1.定义子View点击回调接口
     */
    public interface OnAppealOrderClick {
        /**
         * Invoked when btn_Appeal is tapped; btn_Appealing gets no click listener in this adapter.
         */
        void onAppealOrderClick(View v, int itemPosition);
    }
    /**
     * 2.创建暴露对外的公共接口方法
     */
    public void setOnAppealOrderClick(OnAppealOrderClick listener) {
        this.mOnAppealOrderClick = listener;
    }
}
