package com.cyverio.housemillion.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyverio.housemillion.R;

/**
 * Upload and download progress as a bar and a percentage. Taps outside do not close it.
 */
public class ProgressDialog extends Dialog {
    private ProgressBar mProgressBar;
    private TextView mProgress;
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public ProgressDialog(Context context) {
        super(context, R.style.AlphaDialogStyle);
        View view = getLayoutInflater().inflate(R.layout.dialog_progress, null);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.setContentView(view);
        mProgressBar = view.findViewById(R.id.mProgressBar);
        mProgress = view.findViewById(R.id.mProgress);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = context.getResources().getDisplayMetrics().widthPixels
                - context.getResources().getDimensionPixelSize(R.dimen.dp_62);
        window.setAttributes(p);
    }

    /**
     * percent runs from 0 to 100. Upload and download callbacks call this from worker threads, so
     * the views are updated on the main thread.
     */
    public void showProgress(final int percent) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mProgressBar.setProgress(percent);
                mProgress.setText(percent + "%");
            }
        });
    }
}
