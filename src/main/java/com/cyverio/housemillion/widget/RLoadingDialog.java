package com.cyverio.housemillion.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

import com.cyverio.housemillion.R;

/**
 * The spinner shown while a request runs. A cancelable one closes on back, which lets the caller
 * cancel the request from its dismiss listener; a tap outside never closes it.
 */
public class RLoadingDialog extends Dialog {

    public RLoadingDialog(Context context, boolean cancelable) {
        super(context, R.style.AlphaDialogStyle);
        setContentView(new ProgressBar(context));
        setCancelable(cancelable);
        setCanceledOnTouchOutside(false);
    }
}
