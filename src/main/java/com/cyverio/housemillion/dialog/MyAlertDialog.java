/*
 * Wraps a Dialog built from dialog_alert. builder() finds the title, message and both button views
 * and sizes the window; the setters fill those views, and show() displays the alert. Both buttons
 * go through setButton, which makes the button visible, sets its text and gives it a handler that
 * runs the caller's listener and then dismisses.
 */
package com.cyverio.housemillion.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cyverio.housemillion.R;

/**
 * Centred alert with a title, a message and up to two buttons. builder() must be called first;
 * the setters chain. A button shows only once it is set, runs its listener and then closes the
 * alert.
 */
public class MyAlertDialog {
    private Context mContext;
    /**
     * Null until builder() runs; every method other than the constructor relies on it or on the
     * views found there.
     */
    private Dialog dialog;
    private TextView mTitle;
    private TextView mMsg;
    private TextView btnNegative;
    private TextView btnPositive;

    public MyAlertDialog(Context context) {
        mContext = context;
    }

    public MyAlertDialog builder() {
        View view = View.inflate(mContext, R.layout.dialog_alert, null);
        mTitle = view.findViewById(R.id.mTitle);
        mMsg = view.findViewById(R.id.mMsg);
        btnNegative = view.findViewById(R.id.btn_Negative);
        btnPositive = view.findViewById(R.id.btn_Positive);
        dialog = new Dialog(mContext, R.style.AlphaDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // The window attributes are read, changed and written back with setAttributes, because
        // editing the copy alone does not resize the window.
        WindowManager.LayoutParams p = window.getAttributes();
        // The same side margins as TipDialog: the screen width less dp_62.
        p.width = mContext.getResources().getDisplayMetrics().widthPixels
                - mContext.getResources().getDimensionPixelSize(R.dimen.dp_62);
        window.setAttributes(p);
        return this;
    }

    public MyAlertDialog setTitle(String title) {
        mTitle.setText(title);
        return this;
    }

    public MyAlertDialog setMsg(String msg) {
        mMsg.setText(msg);
        return this;
    }

    public MyAlertDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public MyAlertDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public MyAlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        setButton(btnPositive, text, listener);
        return this;
    }

    public MyAlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
        setButton(btnNegative, text, listener);
        return this;
    }

    /**
     * Calling the same setter twice reuses the same view: the newer text and listener replace the
     * earlier ones.
     */
    private void setButton(TextView button, String text, final View.OnClickListener listener) {
        button.setVisibility(View.VISIBLE);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener yields a button that only closes the alert.
                if (listener != null) {
                    listener.onClick(v);
                }
                // Runs after the listener, so isShowing() is still true inside the listener.
                dialog.dismiss();
            }
        });
    }

    /**
     * For example, false before show() and again once a button has closed the alert; it needs
     * builder() to have run.
     */
    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void show() {
        dialog.show();
    }
}
