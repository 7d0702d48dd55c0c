package com.cyverio.housemillion.utils;

import android.util.Log;

/**
 * Debug log lines of a label and a value.
 */
public class LOG {

    private static final String TAG = "HouseMillion";

    public static void E(String msg) {
        Log.e(TAG, msg);
    }

    public static void E(String label, Object value) {
        Log.e(TAG, label + ": " + value);
    }

    public static void D(String label, Object value) {
        Log.d(TAG, label + ": " + value);
    }
}
