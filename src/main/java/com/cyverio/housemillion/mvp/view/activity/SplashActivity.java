/*
 * Splash screen that either forwards straight on or shows a stored ad image with a five-second
 * countdown. init styles the system bars, then adWork reads the stored ad file path: with none it
 * opens login or main at once, with one initViews loads the image and starts the timer. The
 * countdown's end, the skip button and a tap on the ad all leave the screen. mIsStopTimer, set by
 * stopDownTimer, stops the timer from navigating once a tap or onDestroy has already ended it.
 * Login versus main is chosen each time by whether the stored config holds a uid.
 */
package com.cyverio.housemillion.mvp.view.activity;

import android.content.Intent;
import android.database.ContentObserver;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.OSUtils;
import com.cyverio.housemillion.R;
import com.cyverio.housemillion.base.BaseActivity;
import com.cyverio.housemillion.database.AppConfigManager;
import com.cyverio.housemillion.mvp.model.HomePageModel_Banner;
import com.cyverio.housemillion.utils.ADIntentService;
import com.cyverio.housemillion.utils.Common;
import com.cyverio.housemillion.utils.SPManager;
import com.cyverio.housemillion.utils.ToastUtil;

public class SplashActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.splash_iv)
    ImageView imageView;

    @BindView(R.id.mTime)
    TextView mTime;

    @BindView(R.id.splash_bn)
    TextView button;

    @BindView(R.id.splash_rl)
    RelativeLayout layout;

    private ImmersionBar mImmersionBar;

    /**
     * Key of the system setting read by the observer below; a value of 1 counts as the navigation
     * keys being hidden, and any other value counts as shown (0 when the setting is absent).
     */
    private static final String NAVIGATIONBAR_IS_MIN = "navigationbar_is_min";

    /**
     * Banner passed in as the "item" extra. It stays null when none was given; then the ad service
     * gets no download URL and a tap on the ad only closes the screen.
     */
    private HomePageModel_Banner mHomePageModel_Banner;

    /**
     * Re-applies the bar style each time the watched setting changes. The no-argument Handler
     * binds to the looper of the thread that builds the activity, so onChange runs on that thread
     * and can touch the bars.
     */
    private ContentObserver mNavigationStatusObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            int navigationBarIsMin = Settings.System.getInt(SplashActivity.this.getContentResolver(),
                    NAVIGATIONBAR_IS_MIN, 0);
            if (navigationBarIsMin == 1) {//导航键隐藏了
                mImmersionBar.transparentNavigationBar().init();
            } else {//导航键显示了
                mImmersionBar.navigationBarColor(android.R.color.transparent).fullScreen(false).init();
            }

        }
    };

    /**
     * Created only in initViews, so it stays null on the path that shows no ad; stopDownTimer
     * checks for that.
     */
    private CountDownTimer mDownTimer;
    /**
     * Set once the countdown was ended early; onFinish checks it so a timer that still fires does
     * not open a second screen.
     */
    private boolean mIsStopTimer;

    @Override
    protected int getContentViewId() {
        return R.layout.ad_layout;
    }

    @Override
    protected void init() {
        //白色状态栏，深色字体，隐藏导航栏
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.white)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .statusBarDarkFont(true)
                .flymeOSStatusBarFontColor(R.color.black)
                .init();

        // Without EMUI 3.1 no observer is registered, and the bars keep the style set just above.
        if (OSUtils.isEMUI3_1()) {
            //华为虚拟按键显示/隐藏监听
            getContentResolver().registerContentObserver(Settings.System.getUriFor(NAVIGATIONBAR_IS_MIN), true,
                    mNavigationStatusObserver);
        }

        // Passes the field, which is non-null only if initBundleData has already run and found an
        // "item" extra.
        adWork(mHomePageModel_Banner);
    }

    @Override
    protected void initBundleData() {
        // Only a non-empty "item" extra is read, and it is cast to HomePageModel_Banner, so
        // another Serializable type under that key would throw ClassCastException.
        if(!Common.empty(getIntent().getSerializableExtra("item"))){
            mHomePageModel_Banner = (HomePageModel_Banner)getIntent().getSerializableExtra("item");
        }
    }

    /**
     * The ad service is started in both branches with the banner's picture, when one was handed in
     * as "item", under "downUrl" and the name "ad". Only whether a stored ad file path exists decides if an ad is shown now or the
     * splash is skipped.
     */
    private void adWork(HomePageModel_Banner bannerItem){
        String filePath = SPManager.getADFilePath(this);
        if (Common.empty(filePath)) {
            Intent service = new Intent(this, ADIntentService.class);
            if (bannerItem != null) service.putExtra("downUrl", bannerItem.getPic());
            service.putExtra("name", "ad");
            startService(service);
            // With no uid in the stored config the user goes to login, otherwise to main; finish()
            // removes the splash so Back does not return to it.
            if(Common.empty(AppConfigManager.getInitedAppConfig().getUid())){
                Common.openActivity(this, LoginRegisterActivity.class, null, R.anim.push_right_in, R.anim.push_left_out);
                finish();
            }else{
                Common.openActivity(this, MainActivity.class, null, R.anim.push_right_in, R.anim.push_left_out);
                finish();
            }
        } else {
            Intent service = new Intent(this, ADIntentService.class);
            if (bannerItem != null) service.putExtra("downUrl", bannerItem.getPic());
            service.putExtra("name", "ad");
            startService(service);
            // Only this branch calls initViews, so the timer and the click listeners exist only
            // when an ad is shown.
            initViews(filePath);
        }
    }

    private void initViews(String filePath) {
        // initViews is only called with a non-empty path, so on the current call path this check
        // always passes.
        if (!Common.empty(filePath)) {
            //设置图片
                Glide.with(this)
                    .load(filePath)
                    .placeholder(R.drawable.bg_welcome)
                    .crossFade()
                    .into(new GlideDrawableImageViewTarget(imageView) {
                        // Calling super first lets Glide put the drawable into imageView; only
                        // after that are the ad area, skip button and countdown set visible.
                        @Override
                        public void onResourceReady(GlideDrawable drawable, GlideAnimation<? super GlideDrawable> anim) {
                            super.onResourceReady(drawable, anim);
                            layout.setVisibility(View.VISIBLE);
                            button.setVisibility(View.VISIBLE);
                            mTime.setVisibility(View.VISIBLE);
                        }
                    });
        }

        // Five seconds with a tick each second; onTick shows whole seconds left by integer
        // division, e.g. 3998 ms shows "3s".
        mDownTimer = new CountDownTimer(5 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTime.setText(millisUntilFinished / 1000 + "s");
                button.setText("跳过");
            }

            @Override
            public void onFinish() {
                mTime.setText(0 + "s");
                button.setText("跳过");
                // On finish the label reads 0s, and unless stopDownTimer already ran the screen
                // moves on with the same login-or-main choice as the skip button.
                if (!mIsStopTimer) {
                    if(Common.empty(AppConfigManager.getInitedAppConfig().getUid())){
                        Common.openActivity(SplashActivity.this, LoginRegisterActivity.class, null, R.anim.push_right_in, R.anim.push_left_out);
                        finish();
                    }else{
                        Common.openActivity(SplashActivity.this, MainActivity.class, null, R.anim.push_right_in, R.anim.push_left_out);
                        finish();
                    }
                }
            }
        };

        mDownTimer.start();

        button.setOnClickListener(this);
        layout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.splash_bn:
                stopDownTimer();
                if(Common.empty(AppConfigManager.getInitedAppConfig().getUid())){
                    Common.openActivity(SplashActivity.this, LoginRegisterActivity.class, null, R.anim.push_right_in, R.anim.push_left_out);
                    finish();
                }else{
                    Common.openActivity(SplashActivity.this, MainActivity.class, null, R.anim.push_right_in, R.anim.push_left_out);
                    finish();
                }
                break;

            // A tap on the ad routes by the banner's type and param. With no banner, an empty type
            // or an unmatched type nothing opens, and the splash just closes at the finish()
            // below.
            case R.id.splash_rl:
                stopDownTimer();
                Bundle bundle = new Bundle();
                if(mHomePageModel_Banner != null && !Common.empty(mHomePageModel_Banner.getType())){
                    // "mall_type" with a param containing "gt:" opens the kind list with the text
                    // after the first colon as id, e.g. "gt:12" gives "12". Without "gt:" it falls
                    // through to the later "mall_type" branch, which opens main at index 1.
                    if(mHomePageModel_Banner.getType().equals("mall_type") && !Common.empty(mHomePageModel_Banner.getParam()) && mHomePageModel_Banner.getParam().contains("gt:")){
                        if(!Common.empty(mHomePageModel_Banner.getParam())){
                            if(mHomePageModel_Banner.getParam().contains("gt:")){
                                bundle.putString("id",mHomePageModel_Banner.getParam().split(":")[1]);
                                Common.openActivity(this, ProductKindListActivity.class, bundle, R.anim.push_right_in, R.anim.push_left_out);
                            }
                        }
                    }else if(mHomePageModel_Banner.getType().equals("mall_list")){
                        if(!Common.empty(mHomePageModel_Banner.getParam())){
                            if(mHomePageModel_Banner.getParam().contains("|")){
                                // split takes a regex, so the bar is escaped. Each piece is
                                // matched to one key and keeps its text after the first colon,
                                // e.g. "gid:5|pytype:2" gives gid 5 and pytype 2.
                                String[] param = mHomePageModel_Banner.getParam().split("\\|");
                                for(int i = 0;i < param.length;i++){
                                    if(param[i].contains("gidd:")){
                                        bundle.putString("gidd",param[i].split(":")[1]);
                                    }else if(param[i].contains("gid:")){
                                        bundle.putString("gid",param[i].split(":")[1]);
                                    }else if(param[i].contains("pytype:")){
                                        bundle.putString("pytype",param[i].split(":")[1]);
                                    }
                                }
                            }else{
                                // Without a bar only the first of gidd, gid and pytype found in
                                // the param is stored.
                                if(mHomePageModel_Banner.getParam().contains("gidd:")){
                                    bundle.putString("gidd",mHomePageModel_Banner.getParam().split(":")[1]);
                                }else if(mHomePageModel_Banner.getParam().contains("gid:")){
                                    bundle.putString("gid",mHomePageModel_Banner.getParam().split(":")[1]);
                                }else if(mHomePageModel_Banner.getParam().contains("pytype:")){
                                    bundle.putString("pytype",mHomePageModel_Banner.getParam().split(":")[1]);
                                }
                            }
                        }
                        // The product list opens even when the bundle stayed empty.
                        Common.openActivity(this, ProductListActivity.class, bundle, R.anim.push_right_in, R.anim.push_left_out);
                    }else if(mHomePageModel_Banner.getType().equals("mall_home")){
                        Common.openActivity(this, MainActivity.class,null, R.anim.push_right_in, R.anim.push_left_out);
                    }else if(mHomePageModel_Banner.getType().equals("mall_type")){
                        bundle.putInt("index",1);
                        Common.openActivity(this, MainActivity.class,bundle, R.anim.push_right_in, R.anim.push_left_out);
                    }else if(mHomePageModel_Banner.getType().equals("bbs")){
                        bundle.putInt("index",2);
                        Common.openActivity(this, MainActivity.class,bundle, R.anim.push_right_in, R.anim.push_left_out);
                    }else if(mHomePageModel_Banner.getType().equals("recharge")){
                        Common.openActivity(this, RechargeActivity.class,null, R.anim.push_right_in, R.anim.push_left_out);
                    }else if(mHomePageModel_Banner.getType().equals("wash_car")){
                        ToastUtil.showShort("生活服务");
                    }else if(mHomePageModel_Banner.getType().equals("mall_detail")){
                        if(!Common.empty(mHomePageModel_Banner.getParam())){
                            if(mHomePageModel_Banner.getParam().contains("gno:")){
                                // Detail takes the text after the first colon of a "gno:" param;
                                // without "gno:" no screen opens.
                                bundle.putString("gno",mHomePageModel_Banner.getParam().split(":")[1]);
                                Common.openActivity(this, ProductDetailActivity.class, bundle, R.anim.push_right_in, R.anim.push_left_out);
                            }
                        }
                    }else if(mHomePageModel_Banner.getType().equals("url")){
                        bundle.putString("title",mHomePageModel_Banner.getTitle());
                        bundle.putString("url",mHomePageModel_Banner.getParam());
                        Common.openActivity(this, WebViewActivity.class, bundle, R.anim.push_right_in, R.anim.push_left_out);
                    }else if(mHomePageModel_Banner.getType().equals("mall_topic")){
                        if(!Common.empty(mHomePageModel_Banner.getParam())){
                            if(mHomePageModel_Banner.getParam().contains("gno:")){
                                // The topic's "gno:" value goes under the key "no" with
                                // requestNetwork set, while the "url" type passes the raw param as
                                // the url.
                                bundle.putString("no",mHomePageModel_Banner.getParam().split(":")[1]);
                                bundle.putBoolean("requestNetwork",true);
                                bundle.putString("title",mHomePageModel_Banner.getTitle());
                                Common.openActivity(this, WebViewActivity.class, bundle, R.anim.push_right_in, R.anim.push_left_out);
                            }
                        }
                    }

                }
                // Runs for every tap on the ad, whether or not a screen was opened.
                finish();
                break;
        }
    }

    /**
     * Handles the null timer of the no-ad path. Both click cases and onDestroy call it, so the
     * countdown is cancelled before the activity goes away.
     */
    private void stopDownTimer() {
        if (mDownTimer != null) {
            mDownTimer.cancel();
        }
        mIsStopTimer = true;
    }

    @Override
    protected void onDestroy() {
        stopDownTimer();
        super.onDestroy();
    }

}
