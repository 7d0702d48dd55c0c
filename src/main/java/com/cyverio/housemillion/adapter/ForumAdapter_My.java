/*
 * Binds each ForumModel into an item_forum_my row and picks one of two field sets depending on
 * whether the model has an sname. When sname is empty, the row shows title, cont and addr, uses
 * the local user's nickname from AppConfigManager, and takes its status label from verify.
 * Otherwise it shows the s-prefixed fields and takes its label from chk. Contact-button taps go to
 * the OnContactClick registered through setOnContactClick, together with the row's adapter
 * position.
 */
package com.cyverio.housemillion.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.cyverio.housemillion.R;
import com.cyverio.housemillion.database.AppConfigManager;
import com.cyverio.housemillion.fresco.FrescoUtil;
import com.cyverio.housemillion.mvp.model.ForumModel;
import com.cyverio.housemillion.utils.Common;
import com.cyverio.housemillion.widget.NoDoubleClickListener;

import java.util.List;

public class ForumAdapter_My extends BaseQuickAdapter<ForumModel, BaseViewHolder>{

    public ForumAdapter_My(List<ForumModel> list) {
        super(R.layout.item_forum_my, list);
    }

    @Override
    protected void convert(final BaseViewHolder helper, ForumModel model) {
        // The contact button shows only when sphone is non-empty. Both branches set visibility
        // because a recycled holder keeps the previous row's state.
        if (Common.empty(model.getSphone())){
            helper.getView(R.id.btn_ContactTa).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.btn_ContactTa).setVisibility(View.VISIBLE);
        }

        // A new listener is attached on every bind. The position is read at click time, so it
        // reflects where the row is then, not where it was bound.
        helper.getView(R.id.btn_ContactTa).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (mOnContactClick != null){
                    mOnContactClick.onContactClick(view, helper.getAdapterPosition());
                }
            }
        });

        // Every row hides mSaleStatus and shows btn_Status, which resets views that a reused
        // holder may have changed.
        helper.getView(R.id.mSaleStatus).setVisibility(View.GONE);
        helper.getView(R.id.btn_Status).setVisibility(View.VISIBLE);
        if (Common.empty(model.getSname())){
            helper.setText(R.id.mTitle, model.getTitle());
            helper.setText(R.id.mContent, model.getCont());
            helper.setText(R.id.mLocation, model.getAddr());
            helper.setText(R.id.mName, AppConfigManager.getInitedAppConfig().getNicname());

            // verify 0 gives "under review" in gray, 1 gives "approved" in yellow, and -1 gives
            // "not approved" in gray. Other values set no label, so the holder keeps its last
            // text.
            if (model.getVerify() == 0){
                helper.setText(R.id.btn_Status, "审核中");
                helper.setTextColor(R.id.btn_Status, mContext.getResources().getColor(R.color.hint_gray));
            }else if (model.getVerify() == 1){
                helper.setText(R.id.btn_Status, "审核通过");
                helper.setTextColor(R.id.btn_Status, mContext.getResources().getColor(R.color.yellow_default));
            }else if (model.getVerify() == -1){
                helper.setText(R.id.btn_Status, "审核未通过");
                helper.setTextColor(R.id.btn_Status, mContext.getResources().getColor(R.color.hint_gray));
            }
        }else {
            helper.setText(R.id.mTitle, model.getStitle());
            helper.setText(R.id.mContent, model.getScont());
            helper.setText(R.id.mLocation, model.getSaddr());
            helper.setText(R.id.mName, model.getSname());

            // chk 0 gives "confirming" and 4 gives "booking failed", both in gray. chk 5 gives
            // "booking succeeded" in yellow, and other values set nothing.
            if (model.getChk() == 0){
                helper.setText(R.id.btn_Status, "确认中");
                helper.setTextColor(R.id.btn_Status, mContext.getResources().getColor(R.color.hint_gray));
            }else if (model.getChk() == 4){
                helper.setText(R.id.btn_Status, "预约失败");
                helper.setTextColor(R.id.btn_Status, mContext.getResources().getColor(R.color.hint_gray));
            }else if (model.getChk() == 5){
                helper.setText(R.id.btn_Status, "预约成功");
                helper.setTextColor(R.id.btn_Status, mContext.getResources().getColor(R.color.yellow_default));
            }
        }

        // Without an sphoto, the image falls back to the local user's head portrait from the app
        // config.
        if (Common.empty(model.getSphoto())){
            FrescoUtil.display((SimpleDraweeView) helper.getView(R.id.mImage), AppConfigManager.getInitedAppConfig().getHeadPortrait(), true);
        }else {
            FrescoUtil.display((SimpleDraweeView) helper.getView(R.id.mImage), model.getSphoto(), true);
        }
        helper.setText(R.id.mTime, model.getTimes());
        // gcoinc is appended to the fixed label unchanged, so 120 shows "待出售百万币：120".
        helper.setText(R.id.mIntegralNum, "待出售百万币：" + model.getGcoinc());
    }

    /**
     * Callback for contact taps. pos is the holder's adapter position at click time, which
     * RecyclerView reports as -1 while the row has no current position.
     */
    public interface OnContactClick{
        void onContactClick(View view, int pos);
    }

    private OnContactClick mOnContactClick;

    /**
     * Only one listener is held, so a later call replaces it, and null makes the contact button do
     * nothing.
     */
    public void setOnContactClick(OnContactClick onContactClick) {
        mOnContactClick = onContactClick;
    }
}
