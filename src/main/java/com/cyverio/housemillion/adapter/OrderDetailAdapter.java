/*
 * Binds each ProductModel of an order to an item_orderdetail_content row with its image, titles,
 * price, a status label and an operation button. Two integer codes drive the row: chk sets the
 * status only while afs is 0, and afs takes over otherwise. Both codes together decide whether the
 * button shows, what it says and which of the two optional listeners a tap reaches. Each listener
 * receives the tapped view and the row's position at tap time.
 */
package com.cyverio.housemillion.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.cyverio.housemillion.R;
import com.cyverio.housemillion.fresco.FrescoUtil;
import com.cyverio.housemillion.mvp.model.ProductModel;
import com.cyverio.housemillion.utils.Common;
import com.cyverio.housemillion.widget.NoDoubleClickListener;

import java.util.List;

public class OrderDetailAdapter extends BaseQuickAdapter<ProductModel, BaseViewHolder> {


    /**
     * Optional listener for taps on the operation button while chk is 10 or lower. While it is
     * null, those taps do nothing.
     */
    private OnCnacelOrderClick mOnCnacelOrderClick;

    public void setOnCnacelOrderClick(OnCnacelOrderClick onCnacelOrderClick) {
        mOnCnacelOrderClick = onCnacelOrderClick;
    }

    public interface OnCnacelOrderClick {
        void onCnacelOrderClick(View view, int position);
    }


    /**
     * Optional listener for taps on the operation button when chk is above 10. While it is null,
     * those taps do nothing.
     */
    private OnRefuseOrderClick mOnRefuseOrderClick;

    public void setOnRefuseOrderClick(OnRefuseOrderClick onRefuseOrderClick) {
        mOnRefuseOrderClick = onRefuseOrderClick;
    }

    public interface OnRefuseOrderClick {
        void onRefuseOrderClick(View view, int position);
    }

    public OrderDetailAdapter(List<ProductModel> data) {
        super(R.layout.item_orderdetail_content, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ProductModel bean) {

        SimpleDraweeView mImage = helper.getView(R.id.mImage);
        // The third argument, true, is passed on to FrescoUtil.display. The other adapters here
        // call the two-argument form.
        FrescoUtil.display(mImage, bean.getPic(), true);

        helper.setText(R.id.mTitle, bean.getTitle());

        helper.setText(R.id.mDesc, bean.getFtitle());

        // An afs of 0 lets chk pick the label, and chk values other than -1, 0, 10, 13 and 15
        // clear it. A nonzero afs picks the label in the switch, where any afs other than -1, 10,
        // 13 or 15 leaves mStatus as it was before this bind.
        if (bean.getAfs() == 0) {
            if (bean.getChk() == 0) {//待支付
                helper.setText(R.id.mStatus, "待支付");
            } else if (bean.getChk() == -1) {//已取消
                helper.setText(R.id.mStatus, "已取消");
            } else if (bean.getChk() == 10) {//待发货
                helper.setText(R.id.mStatus, "待发货");
            } else if (bean.getChk() == 13) {//待签收
                helper.setText(R.id.mStatus, "待签收");
            } else if (bean.getChk() == 15) {//已完成
                helper.setText(R.id.mStatus, "已完成");
            } else {
                helper.setText(R.id.mStatus, "");
            }
        } else {
            switch (bean.getAfs()) {
                case -1:
                    helper.setText(R.id.mStatus, "被拒绝");
                    break;
                case 10:
                    helper.setText(R.id.mStatus, "售后审核中");
                    break;
                case 13:
                    helper.setText(R.id.mStatus, "退货中");
                    break;
                case 15:
                    helper.setText(R.id.mStatus, "退货已完成");
                    break;
            }
        }


        // The three branches cover chk of 10 or lower, chk equal to 15, and every other chk. Chk
        // values of -1 and 0 hide the button. Other chk values of 10 or lower, and chk values
        // above 10 other than 15, show it only when afs is 0 or -1. With chk 15 the button shows
        // with a label chosen by afs, and an unknown afs hides it. For example, chk 15 with afs 13
        // shows "退货中".
        if (bean.getChk() <= 10) {
            if (bean.getChk() == -1) {
                helper.getView(R.id.mOperation).setVisibility(View.GONE);
            } else {
                if (bean.getChk() == 0) {
                    helper.getView(R.id.mOperation).setVisibility(View.GONE);
                } else {
                    if (bean.getAfs() == 0 || bean.getAfs() == -1) {
                        helper.getView(R.id.mOperation).setVisibility(View.VISIBLE);
                    } else {
                        helper.getView(R.id.mOperation).setVisibility(View.GONE);
                    }
                    helper.setText(R.id.mOperation, "售后");
                }
            }
        } else if (bean.getChk() == 15) {
            helper.getView(R.id.mOperation).setVisibility(View.VISIBLE);
            if (bean.getAfs() == 0) {
                helper.setText(R.id.mOperation, "售后");
            } else if (bean.getAfs() == 10) {
                helper.setText(R.id.mOperation, "售后审核中");
            } else if (bean.getAfs() == 13) {
                helper.setText(R.id.mOperation, "退货中");
            } else if (bean.getAfs() == 15) {
                helper.setText(R.id.mOperation, "退货完成");
            } else if (bean.getAfs() == -1) {
                helper.setText(R.id.mOperation, "申请被撤回");
            } else {
                helper.getView(R.id.mOperation).setVisibility(View.GONE);
            }
        } else {
            if (bean.getAfs() == 0 || bean.getAfs() == -1) {
                helper.getView(R.id.mOperation).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.mOperation).setVisibility(View.GONE);
            }
            helper.setText(R.id.mOperation, "售后");
        }

        // The route a tap takes is decided by chk and afs when the tap happens, not when the row
        // was bound. For example, chk 15 with afs 10 shows a button, but the tap reaches no
        // listener because afs is not 0. NoDoubleClickListener passes taps on through
        // onNoDoubleClick.
        helper.getView(R.id.mOperation).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

                // When chk is 10 or lower the tap goes to the cancel listener, even though the
                // button label set above reads "售后".
                if (bean.getChk() <= 10) {
                    if (mOnCnacelOrderClick != null) {
                        // getAdapterPosition is read at tap time, so the index stays correct if
                        // rows above this one were added or removed after binding.
                        mOnCnacelOrderClick.onCnacelOrderClick(v, helper.getAdapterPosition());
                    }
                } else if (bean.getChk() == 15) {
                    if (mOnRefuseOrderClick != null) {
                        if (bean.getAfs() == 0) {
                            mOnRefuseOrderClick.onRefuseOrderClick(v, helper.getAdapterPosition());
                        }
                    }
                } else {
                    if (mOnRefuseOrderClick != null) {
                        mOnRefuseOrderClick.onRefuseOrderClick(v, helper.getAdapterPosition());
                    }
                }

            }
        });

        // money is formatted by Common.getPrice before it is shown.
        helper.setText(R.id.mPrice, Common.getPrice(bean.getMoney()));

    }
}
