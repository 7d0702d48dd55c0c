/*
 * A non-cancelable app-update prompt that shows a version label and release notes, with an update
 * button and a close image. The constructor stores the context and then runs init, which reads
 * that context to size the root layout, so those two steps must stay in this order. Update taps go
 * to the listener without closing the dialog, and only the close image dismisses it. Both kinds of
 * tap are first filtered by Common.isFastClick.
 */
package com.cyverio.housemillion.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyverio.housemillion.R;
import com.cyverio.housemillion.utils.Common;

public class UpdateVersionDialog extends Dialog {
    @BindView(R.id.mCancel)
    ImageView mCancel;
    @BindView(R.id.mImage)
    ImageView mImage;
    @BindView(R.id.mVersion)
    TextView mVersion;
    @BindView(R.id.mDesc)
    TextView mDesc;
    @BindView(R.id.btn_Update)
    TextView btnUpdate;
    @BindView(R.id.mRootView)
    LinearLayout mRootView;
    private Context mContext;
    private int dialogWidth;
    private UpdateVersionDialog.OnUpdateVersionClick mOnUpdateVersionClick;

    private void init(String desc, String version, String filePath) {
        setContentView(R.layout.dialog_updateversion);
        ButterKnife.bind(this);
        // For example, a 1080 px screen with dp_110 resolving to 330 px gives a root 750 px wide,
        // with its height following the content.
        dialogWidth = Common.getScreenWidth() - mContext.getResources().getDimensionPixelSize(R.dimen.dp_110);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        mRootView.setLayoutParams(layoutParams);
        // Back press and outside taps cannot close the dialog, which leaves the close image as the
        // way out from inside it.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        // Clearing both flags lets the window take focus and work with the input method in the
        // usual way.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        mVersion.setText(version);
        mDesc.setText(desc);
    }

    public UpdateVersionDialog(Context context, String desc, String version, String filePath) {
        super(context, R.style.AlphaDialogStyle);
        mContext = context;
        init(desc, version, filePath);
    }

    @OnClick({R.id.btn_Update, R.id.mCancel})
    public void onViewClicked(View view) {
        // Taps that Common.isFastClick reports as too quick are dropped before either branch runs.
        if (Common.isFastClick()){
            return;
        }
        switch (view.getId()) {
            case R.id.btn_Update:
                if (mOnUpdateVersionClick != null) {
                    // The dialog stays open here, so the listener decides whether to dismiss it.
                    mOnUpdateVersionClick.onUpdateVersionClick(view);
                }
                break;
            case R.id.mCancel:
                this.dismiss();
                break;
        }
    }

    public void setOnUpdateVersionClick(OnUpdateVersionClick mOnUpdateVersionClick) {
        this.mOnUpdateVersionClick = mOnUpdateVersionClick;
    }

    public interface OnUpdateVersionClick {
        void onUpdateVersionClick(View view);
    }
}
