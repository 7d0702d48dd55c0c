// Replacement of the AppUpdate library (com.azhon.appupdate), written for this app from its callers.
package com.azhon.appupdate.utils;

import android.content.Context;

public final class ScreenUtil {

    private ScreenUtil() {
    }

    /** The screen width in pixels. */
    public static int getWith(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
