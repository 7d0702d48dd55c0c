package com.cyverio.housemillion.utils;

import android.util.Log;

/**
 * Log lines tagged with the calling class.
 */
public class LogUtils {

    private static String tag() {
        StackTraceElement caller = new Throwable().getStackTrace()[2];
        String className = caller.getClassName();
        return className.substring(className.lastIndexOf('.') + 1);
    }

    public static void e(String msg) {
        Log.e(tag(), msg);
    }

    public static void w(String msg) {
        Log.w(tag(), msg);
    }
}
