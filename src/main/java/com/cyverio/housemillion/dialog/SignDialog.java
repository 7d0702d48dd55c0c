/*
 * A dialog anchored to the bottom of the screen at full width, in which the user draws a signature
 * that is saved to a JPEG on confirm. The constructor inflates and binds the layout, and the
 * binding routes both buttons to onViewClicked. Cancel clears the drawing, while confirm saves it,
 * notifies the listener and closes the dialog. Without a listener set, confirm neither saves nor
 * closes.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.f1reking.signatureview.SignatureView;
import com.cyverio.housemillion.R;
import com.cyverio.housemillion.config.Constant;

import java.io.File;
import java.io.IOException;

public class SignDialog extends Dialog {
    @BindView(R.id.mSignatureView)
    SignatureView mSignatureView;
    private Context mContext;
    private int dialogWidth;
    private SignDialog.OnConfirmClick mOnConfirmClick;
    private String time="";

    public SignDialog(Context context) {
        super(context, R.style.AlphaDialogStyle);
        mContext=context;
        View view = getLayoutInflater().inflate(R.layout.dialog_sign, null);
        // Must come before setContentView, because Android rejects window features that are
        // requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.setContentView(view);
        ButterKnife.bind(this);
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        Display d = window.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
        // The width is set to the full display width in pixels; the height keeps the layout's
        // value.
        p.width = d.getWidth();
        window.setAttributes(p); // 设置生效
    }

    @OnClick({R.id.btn_Cancel, R.id.btn_Confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_Cancel:
                // Clearing does not dismiss; the dialog closes by back press or an outside tap,
                // both enabled in the constructor.
                mSignatureView.clear();
                break;
            case R.id.btn_Confirm:
                if (mOnConfirmClick != null) {
                    try {
                        // A failed save is only logged; the listener is not called and the
                        // dialog stays open.
                        new File(Constant.VEDIO_PATH).mkdirs();
                        // The file name is appended straight to Constant.VEDIO_PATH, so that path
                        // needs a trailing separator for sign.jpg to land inside the directory
                        // made above. Every confirm targets the same file name.
                        mSignatureView.save(Constant.VEDIO_PATH+"sign.jpg",false,0);
                    } catch (IOException e) {
                        e.printStackTrace();
                        return;
                    }
                    mOnConfirmClick.onConfirmClick(view);
                    this.dismiss();
                }
                break;
        }
    }

    public void setOnConfirmClick(OnConfirmClick mOnConfirmClick) {
        this.mOnConfirmClick = mOnConfirmClick;
    }



    public interface OnConfirmClick {
        void onConfirmClick(View view);
    }
}
