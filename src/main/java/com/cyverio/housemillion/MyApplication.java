package com.cyverio.housemillion;

import android.app.Application;
import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * The application: keeps the application context for the code that has no other (config paths,
 * dialogs, the request layer) and starts Fresco, which the SimpleDraweeViews of the layouts need.
 */
public class MyApplication extends Application {

    public static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        Fresco.initialize(this);
    }
}
