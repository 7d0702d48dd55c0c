package com.cyverio.housemillion.utils;

import android.util.Log;

/**
 * Log lines of the request layer and the screens.
 */
public class LogUtils {

    private static final String TAG = "HouseMillion";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }
}
