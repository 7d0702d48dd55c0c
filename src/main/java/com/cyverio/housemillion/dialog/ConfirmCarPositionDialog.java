/*
 * Shows a cancelable, centred summary of one parking space taken from a CarPositionDetailModel and
 * reports whether the user confirms it. The constructor inflates the layout, binds the views
 * through ButterKnife and copies every model value into its TextView straight away, so all text is
 * set before show() is called. onCreate later sizes the window. Clicks on both buttons reach
 * onViewClicked through the binding class. Confirm forwards to whatever OnConfirmClick was
 * registered with setOnConfirmClick and then closes the dialog.
 */
package com.cyverio.housemillion.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyverio.housemillion.MyApplication;
import com.cyverio.housemillion.R;
import com.cyverio.housemillion.mvp.model.CarPositionDetailModel;
import com.cyverio.housemillion.utils.Common;

public class ConfirmCarPositionDialog extends Dialog {

    @BindView(R.id.mTitle)
    TextView mTitle;
    @BindView(R.id.btn_Cancel)
    TextView btnCancel;
    @BindView(R.id.btn_Confirm)
    TextView btnConfirm;
    @BindView(R.id.mCarPositionFloor)
    TextView mCarPositionFloor;
    @BindView(R.id.mCarPositionNumber)
    TextView mCarPositionNumber;
    @BindView(R.id.mCarPositionType)
    TextView mCarPositionType;
    @BindView(R.id.mCarPositionArea)
    TextView mCarPositionArea;
    @BindView(R.id.mCarPositionSize)
    TextView mCarPositionSize;
    @BindView(R.id.mFloorHeight)
    TextView mFloorHeight;
    @BindView(R.id.mIsMortgage)
    TextView mIsMortgage;
    @BindView(R.id.mFirstMoney)
    TextView mFirstMoney;
    @BindView(R.id.mCarPositionManagerFee)
    TextView mCarPositionManagerFee;
    @BindView(R.id.mIsLease)
    TextView mIsLease;
    @BindView(R.id.mCarPositionPosition)
    TextView mCarPositionPosition;
    @BindView(R.id.mCarPositionYear)
    TextView mCarPositionYear;
    @BindView(R.id.mRemarks)
    TextView mRemarks;
    @BindView(R.id.mPrice)
    TextView mPrice;
    @BindView(R.id.mCouponPrice)
    TextView mCouponPrice;
    private int dialogWidth;
    /**
     * The constructor always overwrites this default with the model passed in.
     */
    private CarPositionDetailModel detailModel = new CarPositionDetailModel();
    private Context mContext;

    public ConfirmCarPositionDialog(Context context, CarPositionDetailModel carPositionDetailModel) {
        super(context, R.style.AlphaDialogStyle);
        mContext = context;
        detailModel = carPositionDetailModel;
        View view = getLayoutInflater().inflate(R.layout.dialog_confirm_carposition, null);
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.setContentView(view);
        // Binding looks up views in the window's decor view, so it has to follow setContentView.
        // Every setText below relies on the fields it fills.
        ButterKnife.bind(this);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // Each optional text field follows the same pattern. When Common.empty reports the value
        // empty, the view gets an empty string; otherwise the model's value is shown as it is.
        if (Common.empty(carPositionDetailModel.getFloor())) {
            mCarPositionFloor.setText("");
        }else {
            mCarPositionFloor.setText(carPositionDetailModel.getFloor());
        }
        if (Common.empty(carPositionDetailModel.getNo())) {
            mCarPositionNumber.setText("");
        }else {
            mCarPositionNumber.setText(carPositionDetailModel.getNo());
        }
        if (Common.empty(carPositionDetailModel.getType())) {
            mCarPositionType.setText("");
        }else {
            mCarPositionType.setText(carPositionDetailModel.getType());
        }
        if (Common.empty(carPositionDetailModel.getMianj())) {
            mCarPositionArea.setText("");
        }else {
            mCarPositionArea.setText(carPositionDetailModel.getMianj());
        }
        if (Common.empty(carPositionDetailModel.getSize())) {
            mCarPositionSize.setText("");
        }else {
            mCarPositionSize.setText(carPositionDetailModel.getSize());
        }
        if (Common.empty(carPositionDetailModel.getHeight())) {
            mFloorHeight.setText("");
        }else {
            mFloorHeight.setText(carPositionDetailModel.getHeight());
        }
        if (Common.empty(carPositionDetailModel.getFpay())) {
            mFirstMoney.setText("");
        }else {
            mFirstMoney.setText(carPositionDetailModel.getFpay());
        }
        if (Common.empty(carPositionDetailModel.getFee())) {
            mCarPositionManagerFee.setText("");
        }else {
            mCarPositionManagerFee.setText(carPositionDetailModel.getFee());
        }
        if (Common.empty(carPositionDetailModel.getTung())) {
            mCarPositionPosition.setText("");
        }else {
            mCarPositionPosition.setText(carPositionDetailModel.getTung());
        }
        if (Common.empty(carPositionDetailModel.getYear())) {
            mCarPositionYear.setText("");
        }else {
            mCarPositionYear.setText(carPositionDetailModel.getYear());
        }
        // Only a value of exactly 1 selects the first label, and 0 or any other number selects the
        // second. The lease flag below follows the same rule.
        if (carPositionDetailModel.getAnjie() == 1) {
            mIsMortgage.setText("可按揭");
        }else {
            mIsMortgage.setText("不可按揭");
        }
        if (carPositionDetailModel.getZulin() == 1) {
            mIsLease.setText("已租赁");
        }else {
            mIsLease.setText("未租赁");
        }
        // Empty remarks hide the view with GONE, so it takes no space in the layout instead of
        // leaving a blank row.
        if (Common.empty(carPositionDetailModel.getCont())) {
            mRemarks.setVisibility(View.GONE);
        }else {
            mRemarks.setVisibility(View.VISIBLE);
            mRemarks.setText(carPositionDetailModel.getCont());
        }
        // The amount is concatenated as the model returns it with a fixed unit suffix, e.g. a
        // money value of 200000 shows as 200000元.
        mPrice.setText(carPositionDetailModel.getMoney() + "元");
        // The bonus line places getPrice between a fixed prefix and a fixed suffix string.
        mCouponPrice.setText("赠送：" + carPositionDetailModel.getPrice() + "\u5b34\u653f\u5e01");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs when the dialog is first shown. It centres the window and makes it the display
        // width minus a fixed inset, e.g. a 1080 px display with a 186 px inset gives an 894 px
        // dialog.
        getWindow().setGravity(Gravity.CENTER);
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // The inset is read through the application context, so it resolves against application
        // resources rather than the dialog's own context.
        int width = MyApplication.mContext.getResources().getDimensionPixelSize(R.dimen.dp_62);
        p.width = d.getWidth() - width;
        getWindow().setAttributes(p);
    }

    @OnClick({R.id.btn_Cancel, R.id.btn_Confirm})
    public void onViewClicked(View view) {
        // Both buttons share this handler, and the view id picks the action.
        switch (view.getId()) {
            case R.id.btn_Cancel:
                dismiss();
                break;
            case R.id.btn_Confirm:
                // With no listener registered, Confirm does nothing and the dialog stays open.
                // With one, the listener runs first and the dialog closes after it returns.
                if (mOnConfirmClick != null) {
                    mOnConfirmClick.onConfirmClick(view);
                    dismiss();
                }
                break;
        }
    }

    /**
     * Callback for the Confirm button; it receives the clicked button view.
     */
    public interface OnConfirmClick {
        void onConfirmClick(View view);
    }

    private OnConfirmClick mOnConfirmClick;

    /**
     * Must be set before the user presses Confirm. A later call replaces the earlier listener.
     */
    public void setOnConfirmClick(OnConfirmClick onConfirmClick) {
        mOnConfirmClick = onConfirmClick;
    }

}
