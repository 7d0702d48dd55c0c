package com.cyverio.housemillion.utils;

import android.content.Context;

/**
 * Where the splash ad picture that ADIntentService downloaded is kept.
 */
public class SPManager {

    private static final String PREF_NAME = "SPManager";
    private static final String KEY_AD_FILE_PATH = "ad_file_path";

    public static void setADFilePath(Context context, String path) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().putString(KEY_AD_FILE_PATH, path).apply();
    }

    /**
     * The stored picture's path, "" before the first download.
     */
    public static String getADFilePath(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getString(KEY_AD_FILE_PATH, "");
    }
}
