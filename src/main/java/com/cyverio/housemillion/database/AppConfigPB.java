/*
 * Each call reopens the AppConfig preferences through MyApplication.mContext, so it needs the
 * application's onCreate to have run first. Writes go through updatePrefer and clearPref using
 * apply(), which changes the in-memory values at once and writes the file in the background. Reads
 * use fixed key names, one getter per setting.
 */
package com.cyverio.housemillion.database;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyverio.housemillion.MyApplication;

/**
 * The stored user and app settings, kept in SharedPreferences. Every value is stored as text
 * (UpdateManager passes ints and longs), so each getter reads back what updatePrefer was given;
 * the num_* counters read back as int, 0 when unset. Text getters return "" when unset.
 */
public class AppConfigPB {

    private static final String PREF_NAME = "AppConfig";

    private SharedPreferences getPref() {
        // MODE_PRIVATE limits the file to this app.
        return MyApplication.mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores value as its String form under key; a null value removes the key.
     */
    public void updatePrefer(String key, Object value) throws Exception {
        SharedPreferences.Editor editor = getPref().edit();
        // After a removal, the text getter for the key returns "" and a num_* getter returns 0,
        // the same as for a key never written.
        if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    /**
     * Drops every key; afterwards each text getter returns "" and each counter returns 0.
     */
    public void clearPref() throws Exception {
        getPref().edit().clear().apply();
    }

    private String get(String key) {
        return getPref().getString(key, "");
    }

    private int getInt(String key) {
        String value = get(key);
        // For example, updatePrefer("num_message", 3) stores "3", which reads back as 3. A stored
        // value that is not a whole number, such as "3.5", makes Integer.parseInt throw
        // NumberFormatException.
        return value.length() == 0 ? 0 : Integer.parseInt(value);
    }

    public String getUid() {
        return get("uid");
    }

    public String getNicname() {
        return get("nicname");
    }

    public String getSex() {
        return get("sex");
    }

    public String getHeadPortrait() {
        return get("headPortrait");
    }

    public String getPhone() {
        return get("phone");
    }

    public String getProvince() {
        return get("province");
    }

    public String getCity() {
        return get("city");
    }

    public String getArea() {
        return get("area");
    }

    public String getEstate() {
        return get("estate");
    }

    public String getEno() {
        return get("eno");
    }

    public String getGcoinc() {
        return get("gcoinc");
    }

    public String getGcoint() {
        return get("gcoint");
    }

    public String getGcoinx() {
        return get("gcoinx");
    }

    public String getUngcoinx() {
        return get("ungcoinx");
    }

    public String getGmoney() {
        return get("gmoney");
    }

    public String getPaypasswprd() {
        return get("paypasswprd");
    }

    public String getServicephone() {
        return get("servicephone");
    }

    public String getOnline_url() {
        return get("online_url");
    }

    public String getCurprovince() {
        return get("curprovince");
    }

    public String getCurcity() {
        return get("curcity");
    }

    public int getNum_waitpay() {
        return getInt("num_waitpay");
    }

    public int getNum_waitsend() {
        return getInt("num_waitsend");
    }

    public int getNum_waitsign() {
        return getInt("num_waitsign");
    }

    public int getNum_shoppingcar() {
        return getInt("num_shoppingcar");
    }

    public int getNum_budget() {
        return getInt("num_budget");
    }

    public int getNum_message() {
        return getInt("num_message");
    }
}
