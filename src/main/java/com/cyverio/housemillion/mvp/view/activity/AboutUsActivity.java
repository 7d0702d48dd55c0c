/*
 * Sets the header title and fills the version label from the installed package; everything else on
 * the screen comes from the layout.
 */
package com.cyverio.housemillion.mvp.view.activity;

import android.content.pm.PackageManager;
import android.widget.TextView;

import com.cyverio.housemillion.R;
import com.cyverio.housemillion.base.HeadActivity;

/**
 * About screen: the app's icon, name and version under the shared header.
 */
public class AboutUsActivity extends HeadActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void init() {
        TextView mVersion = findViewById(R.id.mVersion);
        // The label shows the versionName of the installed package, so it always matches the build
        // that is running.
        try {
            mVersion.setText("版本 " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initBundleData() {
        mActionBar.setTitle("关于我们");
    }
}
