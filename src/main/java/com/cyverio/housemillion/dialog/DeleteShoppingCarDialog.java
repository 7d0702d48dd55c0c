package com.cyverio.housemillion.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cyverio.housemillion.R;

/**
 * Asks to confirm deleting the chosen cart lines; setTitle puts another question (the trade
 * screens use it to cancel or confirm a trade). Cancel closes it; Confirm only calls the listener,
 * which closes the dialog itself.
 */
public class DeleteShoppingCarDialog extends Dialog {
    private TextView mTitle;
    private OnConfirmClick mOnConfirmClick;

    public DeleteShoppingCarDialog(Context context) {
        super(context, R.style.AlphaDialogStyle);
        View view = getLayoutInflater().inflate(R.layout.dialog_tip, null);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.setContentView(view);
        mTitle = view.findViewById(R.id.mTitle);
        mTitle.setText("确定删除所选商品吗？");
        view.findViewById(R.id.btn_Cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.btn_Confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnConfirmClick != null) {
                    mOnConfirmClick.onConfirmClick(v);
                }
            }
        });
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = getContext().getResources().getDisplayMetrics().widthPixels
                - getContext().getResources().getDimensionPixelSize(R.dimen.dp_62);
        window.setAttributes(p);
    }

    /**
     * Overloads Dialog.setTitle(CharSequence): the text goes to the dialog's own title line.
     */
    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setOnConfirmClick(OnConfirmClick onConfirmClick) {
        mOnConfirmClick = onConfirmClick;
    }

    public interface OnConfirmClick {
        void onConfirmClick(View view);
    }
}
