/*
 * Binds ForumModel posts to item_forum rows: title, author, image via FrescoUtil, time, coins,
 * content, address, and a sale status with an appointment button. chk picks the sale label and
 * isapp decides whether the appointment button looks active. The same two fields gate the button's
 * tap, so its look and behaviour stay in step. Contact and appointment taps are forwarded with the
 * row position to listeners set through setOnContactClick and setOnAppointmentClick; unset
 * listeners make those taps do nothing.
 */
package com.cyverio.housemillion.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.cyverio.housemillion.R;
import com.cyverio.housemillion.fresco.FrescoUtil;
import com.cyverio.housemillion.mvp.model.ForumModel;
import com.cyverio.housemillion.utils.Common;
import com.cyverio.housemillion.widget.NoDoubleClickListener;

import java.util.List;

public class ForumAdapter extends BaseQuickAdapter<ForumModel, BaseViewHolder> {

    private OnContactClick mOnContactClick;

    private OnAppointmentClick mOnAppointmentClick;

    public ForumAdapter(List<ForumModel> data) {
        super(R.layout.item_forum, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ForumModel bean) {
        // The contact button is hidden when Common.empty reports no phone. Otherwise it is shown,
        // so a recycled row hidden for another post reappears.
        if (Common.empty(bean.getPhone())) {
            helper.getView(R.id.btn_ContactTa).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.btn_ContactTa).setVisibility(View.VISIBLE);
        }
        helper.getView(R.id.btn_ContactTa).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (mOnContactClick != null) {
                    mOnContactClick.onContactClick(v, helper.getAdapterPosition());
                }
            }
        });

        helper.setText(R.id.mTitle, bean.getTitle());
        helper.setText(R.id.mName, bean.getName());
        FrescoUtil.display((SimpleDraweeView) helper.getView(R.id.mImage), bean.getPhoto(), true);
        helper.setText(R.id.mTime, bean.getTimes());
        // The coin count is appended to a fixed label, e.g. 500 gives "待出售百万币：500".
        helper.setText(R.id.mIntegralNum, "待出售百万币：" + bean.getGcoinc());
        helper.setText(R.id.mContent, bean.getCont());
        helper.setText(R.id.mLocation, bean.getAddr());

        // chk 0 (not sold) and chk 1 (on sale) differ only in the status label. In both, isapp 1
        // shows the yellow book-now button in white text, and any other isapp shows the grey
        // processing state. chk 2 (sold out) always shows the grey cannot-book label, whatever
        // isapp is.
        if (bean.getChk() == 0) {
            helper.setText(R.id.mSaleStatus, "未出售");
            if (bean.getIsapp() == 1) {
                helper.setText(R.id.btn_Status, "立即预约");
                helper.setTextColor(R.id.btn_Status, mContext.getResources().getColor(R.color.white));
                helper.setBackgroundRes(R.id.btn_Status, R.drawable.bg_button_yellow_forum);
            } else {
                helper.setText(R.id.btn_Status, "预约处理中");
                helper.setTextColor(R.id.btn_Status, mContext.getResources().getColor(R.color.hint_gray));
                helper.setBackgroundRes(R.id.btn_Status, R.drawable.bg_button_gray);
            }
        } else if (bean.getChk() == 1) {
            helper.setText(R.id.mSaleStatus, "出售中");
            if (bean.getIsapp() == 1) {
                helper.setText(R.id.btn_Status, "立即预约");
                helper.setTextColor(R.id.btn_Status, mContext.getResources().getColor(R.color.white));
                helper.setBackgroundRes(R.id.btn_Status, R.drawable.bg_button_yellow_forum);
            } else {
                helper.setText(R.id.btn_Status, "预约处理中");
                helper.setTextColor(R.id.btn_Status, mContext.getResources().getColor(R.color.hint_gray));
                helper.setBackgroundRes(R.id.btn_Status, R.drawable.bg_button_gray);
            }
        } else if (bean.getChk() == 2) {
            helper.setText(R.id.mSaleStatus, "已售完");
            helper.setText(R.id.btn_Status, "无法预约");
            helper.setTextColor(R.id.btn_Status, mContext.getResources().getColor(R.color.hint_gray));
            helper.setBackgroundRes(R.id.btn_Status, R.drawable.bg_button_gray);
        }

        helper.getView(R.id.btn_Status).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The tap reaches the appointment listener only when chk is below 2 and isapp is
                // 1, the same case that draws the yellow button, so taps on grey states are
                // ignored. bean is the item captured at bind, while the position is read at tap
                // time.
                if (bean.getChk() < 2) {
                    if (bean.getIsapp() == 1) {
                        if (mOnAppointmentClick != null) {
                            mOnAppointmentClick.onAppointmentClick(v, helper.getAdapterPosition());
                        }
                    }
                }
            }
        });
    }

    public void setOnContactClick(OnContactClick listener) {
        mOnContactClick = listener;
    }

    public void setOnAppointmentClick(OnAppointmentClick listener) {
        mOnAppointmentClick = listener;
    }

    public interface OnContactClick {
        void onContactClick(View v, int position);
    }

    public interface OnAppointmentClick {
        void onAppointmentClick(View v, int position);
    }
}
