/*
 * Shows a centred, cancellable dialog where the user enters a whole amount and confirms it against
 * a limit taken from the given ForumModel. ButterKnife binds the input field and both buttons in
 * the constructor, onCreate sizes the window, and onViewClicked handles both buttons. The confirm
 * path rejects empty text, parses it as an int, and refuses values above getGcoinc() minus
 * getGcoincd(). Only then does it pass the raw text to the OnConfirmClick listener set through
 * setOnConfirmClick.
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
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyverio.housemillion.MyApplication;
import com.cyverio.housemillion.R;
import com.cyverio.housemillion.mvp.model.ForumModel;
import com.cyverio.housemillion.utils.Common;
import com.cyverio.housemillion.utils.ToastUtil;

/*更改积分*/
public class AppointmentIntegralMoneyDialog extends Dialog {

    @BindView(R.id.et_Money)
    EditText et_Money;
    @BindView(R.id.btn_Cancel)
    Button btnCancel;
    @BindView(R.id.btn_Confirm)
    Button btnConfirm;


    private Context mContext;
    private int dialogWidth;
    private OnConfirmClick mOnConfirmClick;

    /**
     * The constructor replaces this with its argument, so the default instance is never used for
     * the limit check.
     */
    private ForumModel forumModel = new ForumModel();
    public AppointmentIntegralMoneyDialog(Context context, ForumModel forumModel) {
        super(context, R.style.AlphaDialogStyle);
        mContext = context;
        this.forumModel = forumModel;
        // The view is inflated and set as content before ButterKnife.bind so the bindings can find
        // et_Money and the buttons; requestWindowFeature must run before setContentView or the
        // window rejects it.
        View mDialogView = getLayoutInflater().inflate(R.layout.dialog_appointment_intergalmoney, null);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉dialog默认的title
        super.setContentView(mDialogView);
        ButterKnife.bind(this);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        Display d = getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        // The width is the screen width minus the dp_60 dimension, e.g. a 1080 px screen and a 180
        // px dimension give a 900 px dialog; the height is left as the style sets it.
        p.width = (int) (d.getWidth() - MyApplication.mContext.getResources().getDimensionPixelSize(R.dimen.dp_60)); // 宽度为屏幕宽度减去左右边距
        getWindow().setAttributes(p); // 设置生效
    }

    @OnClick({R.id.btn_Cancel, R.id.btn_Confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_Cancel:
                dismiss();
                break;
            case R.id.btn_Confirm:
                // Empty text shows a prompt and leaves the dialog open.
                if (Common.empty(et_Money.getText().toString())){
                    ToastUtil.showShort("请输入百万币数额");
                    return;
                }
                int money;
                try {
                    money = Integer.parseInt(et_Money.getText().toString());
                } catch (NumberFormatException e) {
                    ToastUtil.showShort("输入百万币数额不得超过售出百万币");
                    return;
                }
                // The limit is getGcoinc() minus getGcoincd(): with 500 and 120 the user may enter
                // up to 380, and 381 is refused. Zero and negative numbers pass this check.
                if (money > forumModel.getGcoinc()-forumModel.getGcoincd()){
                    ToastUtil.showShort("输入百万币数额不得超过售出百万币");
                    return;
                }
                // The listener receives the text rather than the parsed int, and the dialog stays
                // open, so closing it is left to the listener; with no listener the click has no
                // further effect.
                if (mOnConfirmClick != null) {
                    mOnConfirmClick.onConfirmClick(view,et_Money.getText().toString());
                }
                break;
        }
    }





    public void setCancelText(String cancel_text) {
        btnCancel.setText(cancel_text);
    }

    public void setConfirmText(String confirm_Text) {
        btnConfirm.setText(confirm_Text);
    }

    public void setOnConfirmClick(OnConfirmClick onConfirmClick) {
        this.mOnConfirmClick = onConfirmClick;
    }

    public interface OnConfirmClick {
        void onConfirmClick(View view,String money);
    }
}
