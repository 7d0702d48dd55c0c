/*
 * Asks for a payment password in a centred dialog that neither the back key nor a touch outside
 * can close. Confirm checks whether the entered text is empty, then hands it to the registered
 * OnConfirmClick without closing the dialog, so the caller decides when to dismiss. Cancel closes
 * the dialog. Every dismiss, from either path, first hides the soft keyboard.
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
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyverio.housemillion.MyApplication;
import com.cyverio.housemillion.R;
import com.cyverio.housemillion.utils.Common;
import com.cyverio.housemillion.utils.ToastUtil;

public class ConfirmOrderDialog extends Dialog {

    @BindView(R.id.et_Password)
    EditText et_Password;
    @BindView(R.id.btn_Cancel)
    Button btnCancel;
    @BindView(R.id.btn_Confirm)
    Button btnConfirm;
    private Context mContext;
    private int dialogWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // Window width is the display width less a fixed inset, e.g. 1080 px less 160 px gives 920
        // px.
        p.width = d.getWidth() - MyApplication.mContext.getResources().getDimensionPixelSize(R.dimen.dp_60);
        getWindow().setAttributes(p);
    }

    public ConfirmOrderDialog(Context context) {
        super(context, R.style.AlphaDialogStyle);
        mContext = context;
        View view = getLayoutInflater().inflate(R.layout.dialog_confirmorder, null);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.setContentView(view);
        // Views are bound here in the constructor, so setCancelText and setConfirmText work before
        // the dialog is shown.
        ButterKnife.bind(this);

        // Only a button can close the dialog; back presses and outside touches are ignored.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @OnClick({R.id.btn_Cancel, R.id.btn_Confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_Cancel:
                dismiss();
                break;
            case R.id.btn_Confirm:
                // An empty password shows a prompt toast and returns before the listener is
                // called.
                if (Common.empty(et_Password.getText().toString())) {
                    ToastUtil.showShort("请输入支付密码");
                    return;
                }
                // The dialog stays open after confirming. The listener receives the typed text,
                // and closing is left to it.
                if (mOnConfirmClick != null) {
                    mOnConfirmClick.onConfirmClick(view, et_Password.getText().toString());
                }
                break;
        }
    }

    public interface OnConfirmClick {
        void onConfirmClick(View view, String payPassword);
    }

    public void setCancelText(String text) {
        btnCancel.setText(text);
    }

    public void setConfirmText(String text) {
        btnConfirm.setText(text);
    }

    private OnConfirmClick mOnConfirmClick;

    public void setOnConfirmClick(OnConfirmClick onConfirmClick) {
        mOnConfirmClick = onConfirmClick;
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden before the window goes away, while the focused view and its
        // window token still exist.
        hideKeyBoard();
        super.dismiss();
    }

    protected void hideKeyBoard() {
        // When no view has focus there is nothing to hide the keyboard from, and the call is
        // skipped.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) mContext.getSystemService
                            (Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(),
                    0);
        }
    }
}
