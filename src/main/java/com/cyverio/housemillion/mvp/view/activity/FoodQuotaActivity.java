/*
 * Shows account balances read from the stored app config, and initBundleData only sets the title.
 * The value from getGmoney is always written. The other three values are written only when
 * non-empty, so otherwise the layout's default text stays.
 */
package com.cyverio.housemillion.mvp.view.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.cyverio.housemillion.R;
import com.cyverio.housemillion.base.HeadActivity;
import com.cyverio.housemillion.database.AppConfigManager;
import com.cyverio.housemillion.utils.Common;

public class FoodQuotaActivity extends HeadActivity {

    @BindView(R.id.mFoodQuota)
    TextView mFoodQuota;
    @BindView(R.id.mIntegral_ChangXuan)
    TextView mIntegralChangXuan;
    @BindView(R.id.mIntegral_TeXuan)
    TextView mIntegralTeXuan;
    @BindView(R.id.mIntegral_Cash)
    TextView mIntegralCash;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_foodquota;
    }

    @Override
    protected void init() {
        // Written even when empty, unlike the three values below.
        mFoodQuota.setText(AppConfigManager.getInitedAppConfig().getGmoney());

        if(!Common.empty(AppConfigManager.getInitedAppConfig().getGcoinc())){
            mIntegralChangXuan.setText(AppConfigManager.getInitedAppConfig().getGcoinc());
        }

        if(!Common.empty(AppConfigManager.getInitedAppConfig().getGcoint())){
            mIntegralTeXuan.setText(AppConfigManager.getInitedAppConfig().getGcoint());
        }

        if(!Common.empty(AppConfigManager.getInitedAppConfig().getGcoinx())){
            mIntegralCash.setText(AppConfigManager.getInitedAppConfig().getGcoinx());
        }
    }

    @Override
    protected void initBundleData() {

        mActionBar.setTitle("账户中心");
    }
}
