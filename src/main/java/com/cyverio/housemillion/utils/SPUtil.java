/*
 * Reads and writes strings in one private SharedPreferences file through MyApplication.mContext,
 * so that context must be set before the first call.
 */
package com.cyverio.housemillion.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyverio.housemillion.MyApplication;

/**
 * Plain text flags kept across screens (e.g. "refreshingshoppingcarlist").
 */
public class SPUtil {

    private static final String PREF_NAME = "SPUtil";

    private static SharedPreferences getPref() {
        return MyApplication.mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        // apply() updates the in-memory map at once and writes to disk in the background, so a
        // getString right after already sees the new value.
        getPref().edit().putString(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        // Returns defValue when the key was never stored.
        return getPref().getString(key, defValue);
    }
}
