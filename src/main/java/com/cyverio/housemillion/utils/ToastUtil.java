/*
 * Shows toasts through MyApplication.mContext, so no Activity is needed, but that context must be
 * set first.
 */
package com.cyverio.housemillion.utils;

import android.widget.Toast;

import com.cyverio.housemillion.MyApplication;

/**
 * Toasts on the application context.
 */
public class ToastUtil {

    public static void showShort(String msg) {
        Toast.makeText(MyApplication.mContext, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(int resId) {
        // resId is a string resource id; this overload hands it to Toast's resource form instead
        // of showing the number as text.
        Toast.makeText(MyApplication.mContext, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(String msg) {
        Toast.makeText(MyApplication.mContext, msg, Toast.LENGTH_LONG).show();
    }
}
