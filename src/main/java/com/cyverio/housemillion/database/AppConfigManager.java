package com.cyverio.housemillion.database;

/**
 * Hands out the one AppConfigPB of the app.
 */
public class AppConfigManager {

    private static AppConfigPB appConfigPB;

    public static AppConfigPB getInitedAppConfig() {
        if (appConfigPB == null) {
            appConfigPB = new AppConfigPB();
        }
        return appConfigPB;
    }
}
