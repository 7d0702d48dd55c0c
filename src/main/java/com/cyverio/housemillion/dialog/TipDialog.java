/*
 * A centered yes/no confirmation dialog whose title and button labels the caller sets after
 * construction. The constructor inflates and binds the layout, so the setters work as soon as the
 * object exists, and onCreate narrows the window when the dialog is first shown. Cancel always
 * closes the dialog, while confirm notifies the listener and closes only when a listener has been
 * set.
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

public class TipDialog extends Dialog {
    @BindView(R.id.mTitle)
    TextView mTitle;
    @BindView(R.id.btn_Cancel)
    TextView btnCancel;
    @BindView(R.id.btn_Confirm)
    TextView btnConfirm;
    private Context mContext;
    private int dialogWidth;
    private TipDialog.OnConfirmClick mOnConfirmClick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        Display d = window.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
        // The width is the display width minus dp_62. For example, on a 1080 px screen where dp_62
        // resolves to 186 px, the dialog is 894 px wide. The resources come from
        // MyApplication.mContext, not from the dialog's own context.
        p.width = d.getWidth() - MyApplication.mContext.getResources().getDimensionPixelSize(R.dimen.dp_62);
        window.setAttributes(p); // 设置生效
    }

    public TipDialog(Context context) {
        super(context, R.style.AlphaDialogStyle);
        mContext = context;
        View view = getLayoutInflater().inflate(R.layout.dialog_tip, null);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.setContentView(view);
        ButterKnife.bind(this);
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
    }

    @OnClick({R.id.btn_Cancel, R.id.btn_Confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_Cancel:
                this.dismiss();
                break;
            case R.id.btn_Confirm:
                // With no listener set, confirm does nothing and the dialog stays open.
                if (mOnConfirmClick != null) {
                    mOnConfirmClick.onConfirmClick(view);
                    this.dismiss();
                }
                break;
        }
    }

    /**
     * This overloads Dialog.setTitle(CharSequence) and does not override it. A String argument
     * picks this method, which writes to the layout's own title view.
     */
    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setCancelText(String title) {
        btnCancel.setText(title);
    }

    public void setConfirmText(String title) {
        btnConfirm.setText(title);
    }

    public void setOnConfirmClick(OnConfirmClick mOnConfirmClick) {
        this.mOnConfirmClick = mOnConfirmClick;
    }

    public interface OnConfirmClick {
        void onConfirmClick(View view);
    }
}
