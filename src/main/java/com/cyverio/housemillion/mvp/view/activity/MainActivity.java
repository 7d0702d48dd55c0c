/*
 * Hosts the app's five bottom tabs (home, market, forum, cart, mine) and swaps their fragments
 * inside R.id.maincontent through one FragmentManagerOperator. init adds the home fragment and
 * sends member and advertisement requests, and onResume sends a basic-information request each
 * time the screen returns. Replies come back through showResult, which branches on apiName. The
 * advertisement reply opens a dialog whose tap routes to a product, recharge, web or tab screen,
 * and the basic-information reply refreshes the cart badge and may offer an update download. A tab
 * is chosen from launch or new intents through processExtraData, or from taps through
 * onViewClicked, and each matching switch branch selects one tab view and clears the other four.
 */
package com.cyverio.housemillion.mvp.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.app.NotificationManagerCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.azhon.appupdate.manager.DownloadManager;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.OSUtils;
import com.cyverio.housemillion.R;
import com.cyverio.housemillion.base.BaseActivity;
import com.cyverio.housemillion.database.AppConfigManager;
import com.cyverio.housemillion.dialog.HomepageAdvertiseDialog;
import com.cyverio.housemillion.dialog.MyAlertDialog;
import com.cyverio.housemillion.dialog.UpdateVersionDialog;
import com.cyverio.housemillion.manager.ActivityStackManager;
import com.cyverio.housemillion.mvp.model.HomePageModel_Banner;
import com.cyverio.housemillion.mvp.presenter.HttpsPresenter;
import com.cyverio.housemillion.mvp.view.fragment.ForumFragment;
import com.cyverio.housemillion.mvp.view.fragment.FragmentManagerOperator;
import com.cyverio.housemillion.mvp.view.fragment.HomepageFragment2;
import com.cyverio.housemillion.mvp.view.fragment.HyperMarketFragment2;
import com.cyverio.housemillion.mvp.view.fragment.MineFragment;
import com.cyverio.housemillion.mvp.view.fragment.ShoppingCarFragment;
import com.cyverio.housemillion.mvp.view.iface.IBaseView;
import com.cyverio.housemillion.utils.Common;
import com.cyverio.housemillion.utils.ToastUtil;
import com.cyverio.housemillion.widget.TipView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Passed as both arguments to every HttpsPresenter it creates; showResult tells the replies apart
 * by the apiName they were requested under.
 */
public class MainActivity extends BaseActivity implements IBaseView {
    @BindView(R.id.ll_home)
    LinearLayout llHome;//首页
    @BindView(R.id.ll_hypermarket)
    LinearLayout llHypermarket;//商城
    @BindView(R.id.ll_forum)
    LinearLayout llForum;//论坛
    /**
     * Badge over the cart tab, filled from the stored cart count in showResult and
     * showShoppingCarNum.
     */
    @BindView(R.id.mNum_ShoppingCar)
    TipView mNum_ShoppingCar;
    @BindView(R.id.ll_shoppingcar)
    RelativeLayout llShoppingcar;//购物车
    @BindView(R.id.ll_mine)
    LinearLayout llMine;//我的

    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * always shows the toast.
     */
    private long mExitTime = 0;
    /**
     * Created in init, so any tab switch depends on init having run first.
     */
    private FragmentManagerOperator mFragmentManagerOperator;
    /**
     * Each tab fragment is built on first selection and the same instance is reused afterwards;
     * null means the tab was never opened, which onActivityResult and hideRightText check before
     * use.
     */
    private HomepageFragment2 mHomePageFragment;//首页
    private HyperMarketFragment2 mHypermarketFragment;//商城
    private ForumFragment mForumFragment;//论坛
    private ShoppingCarFragment mShoppingcarFragment;//购物车
    private MineFragment mMineFragment;//我的

    /**
     * Last tab number read from an intent; the runnable posted in processExtraData reads this
     * field when it runs, not when it is posted.
     */
    private int index = 0;//选中的tab

    private ImmersionBar mImmersionBar;

    @Override
    protected void init() {
        // Kept in a field because the navigation observer re-inits this same builder whenever the
        // bar state changes.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar
                .keyboardEnable(true)
                .navigationBarWithKitkatEnable(false)
                .init();
        if (OSUtils.isEMUI3_1()) { //EMUI3.1 上监听虚拟键显隐
            // notifyForDescendants is true, so changes on sub-URIs of this setting are reported
            // too.
            getContentResolver().registerContentObserver(Settings.System.getUriFor(NAVIGATIONBAR_IS_MIN), true,
                    mNavigationStatusObserver);
        }

        mFragmentManagerOperator = new FragmentManagerOperator(getSupportFragmentManager(), R.id.maincontent);
        mHomePageFragment = HomepageFragment2.newInstance();
        mFragmentManagerOperator.add(mHomePageFragment);
        // Matches the home fragment just added; later tab changes go through setFragmentTab or
        // onViewClicked.
        llHome.setSelected(true);
        Map<String,String> param = new HashMap();
        param.put("uid", AppConfigManager.getInitedAppConfig().getUid());
        // The uid comes from the stored app config, and the reply arrives in showResult under the
        // name Member.Information.
        new HttpsPresenter(this,this).request(param,"Member.Information",false);
        Map<String,String> params = new HashMap();
        params.put("cid", "183");
        // Advertisement request for a fixed category id; a non-empty successful reply makes
        // showResult open the homepage advertisement dialog.
        new HttpsPresenter(this,this).request(params,"Information.Advertisement",false);

    }

    /**
     * Settings.System key read by the observer; a stored value of 1 takes the transparent-bar
     * branch.
     */
    private static final String NAVIGATIONBAR_IS_MIN = "navigationbar_is_min";

    //虚拟导航栏显隐变化时，重新设置导航栏样式
    private ContentObserver mNavigationStatusObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            // A missing setting reads as 0, which takes the black, non-fullscreen branch.
            int navigationBarIsMin = Settings.System.getInt(getContentResolver(),
                    NAVIGATIONBAR_IS_MIN, 0);
            if (navigationBarIsMin == 1) {
                //导航键隐藏了
                mImmersionBar.transparentNavigationBar().init();
            } else {
                mImmersionBar.navigationBarColor(android.R.color.black).fullScreen(false).init();
            }
        }
    };

    @Override
    protected int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initBundleData() {
        // onNewIntent repeats only processExtraData, so the notification prompt is checked here
        // and not on later intents.
        checkNotification();
        processExtraData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Must come before processExtraData, which reads getIntent; without it the old launch
        // extras would be read again.
        setIntent(intent);
        processExtraData();
    }

    private void processExtraData() {
        Intent intent = getIntent();
        // A missing extra gives 0, the home tab.
        index = intent.getIntExtra("index", 0);
        // page defaults to 0 and is forced to 0 whenever Common.empty reports the value empty; it
        // only matters if the forum fragment is built by this switch.
        final int finalPage = Common.empty(getIntent().getIntExtra("page",0)) ? 0: getIntent().getIntExtra("page",0);
        // Incoming tab numbers count the forum tab, as setFragmentTab does.
        if (index <= 4) {
            // The switch is posted 100 ms later instead of run at once. Negative numbers pass the
            // check above and then match no case in setFragmentTab, so nothing changes.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // If a second intent arrives within 100 ms it overwrites index, so both
                    // runnables switch to the newer tab, while each keeps its own finalPage.
                    setFragmentTab(index,finalPage);
                }
            }, 100);
        }
    }


    @Override
    public void onBackPressed() {
        // Example: a press at t=0 shows the toast, a second at t=1500 ms exits, and a second at
        // t=2500 ms shows the toast again and restarts the window.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            ToastUtil.showShort(R.string.tip_extiapp);
            mExitTime = System.currentTimeMillis();
        } else {
            ActivityStackManager.getManager().exitApp(this);
        }
    }


    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so the observer stops calling into this activity
        // once it is torn down.
        getContentResolver().unregisterContentObserver(mNavigationStatusObserver);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 查询版本信息和购物车数目
        Map<String,String> param = new HashMap();
        param.put("uid",AppConfigManager.getInitedAppConfig().getUid());
        // Runs on every resume, including the first, so the cart badge and update check refresh
        // whenever the screen comes back.
        new HttpsPresenter(this,this).request(param,"Common.Basic.Information",false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Request code 2 refreshes the forum list, and code 1 carries the city chosen
            // elsewhere under picked_city; a fragment that was never opened is skipped.
            if (requestCode == 2) {
                if (mForumFragment != null) {
                    mForumFragment.onRefresh();
                }
            } else if (requestCode == 1) {
                if (data != null) {
                    String aszCity = data.getStringExtra("picked_city");
                    if (mHomePageFragment != null) {
                        mHomePageFragment.notifyCity(aszCity);
                    }
                }
            }
        }
    }

    @Override
    public void showResult(String resultCode, final String resultMessage, String apiName) {
        // Replies with any code other than "0" are ignored, so neither the badge nor any dialog
        // changes on them.
        if (resultCode .equals(String.valueOf(0))) {
            // 首页广告
            if (apiName.equals("Information.Advertisement")) {
                if (!Common.empty(resultMessage)) {
                    // Only the first banner is used; a null or empty list shows no dialog.
                    final List<HomePageModel_Banner> list = JSON.parseArray(resultMessage, HomePageModel_Banner.class);
                    if (list == null || list.isEmpty()) {
                        return;
                    }
                    HomepageAdvertiseDialog dialog =
                            new HomepageAdvertiseDialog(this, list.get(0).getPic());
                    dialog.setOnTouchDialogClick(new HomepageAdvertiseDialog.OnTouchDialogClick() {
                        @Override
                        public void onTouchDialogClick(View v) {
                            // A banner with an empty type does nothing when tapped.
                            if (!Common.empty(list.get(0).getType())) {
                                Bundle bundle = new Bundle();
                                // mall_type with a gt: param opens the category list; for example,
                                // gt:42 splits on ":" and passes id 42. A mall_type without gt:
                                // falls through to the later mall_type branch, which switches to
                                // the market tab.
                                if (list.get(0).getType().equals("mall_type") && !Common.empty(list.get(0).getParam()) && list.get(0).getParam().contains("gt:")) {//商城分类跳转
                                    if (!Common.empty(list.get(0).getParam())) {
                                        if (list.get(0).getParam().contains("gt:")) {
                                            bundle.putString("id",list.get(0).getParam().split(":")[1]);
                                            Common.openActivity(MainActivity.this, ProductKindListActivity.class, bundle, R.anim.push_right_in, R.anim.push_left_out);
                                        }
                                    }
                                } else if (list.get(0).getType().equals("mall_list")) {
                                    if (!Common.empty(list.get(0).getParam())) {
                                        if (list.get(0).getParam().contains("|")) {
                                            // The pipe is escaped because split takes a regex. For
                                            // example, gid:7|pytype:2 puts gid 7 and pytype 2, and
                                            // a value with another colon keeps only the part
                                            // before it, so gid:7:8 gives 7.
                                            String[] params = list.get(0).getParam().split("\\|");
                                            for (String param : params) {
                                                if (param.contains("gidd:"))
                                                    bundle.putString("gidd",param.split(":")[1]);
                                                else if (param.contains("gid:"))
                                                    bundle.putString("gid",param.split(":")[1]);
                                                else if (param.contains("pytype:"))
                                                    bundle.putString("pytype",param.split(":")[1]);
                                            }
                                        } else {
                                            if (list.get(0).getParam().contains("gidd:"))
                                                bundle.putString("gidd",list.get(0).getParam().split(":")[1]);
                                            else if (list.get(0).getParam().contains("gid:"))
                                                bundle.putString("gid",list.get(0).getParam().split(":")[1]);
                                            else if (list.get(0).getParam().contains("pytype:"))
                                                bundle.putString("pytype",list.get(0).getParam().split(":")[1]);
                                        }
                                    }
                                    // Opens the product list even when param is empty, in which
                                    // case the bundle carries no keys.
                                    Common.openActivity(MainActivity.this, ProductListActivity.class, bundle, R.anim.push_right_in, R.anim.push_left_out);
                                } else if (list.get(0).getType().equals("mall_home")) {//商城首页跳转

                                } else if (list.get(0).getType().equals("recharge")) {//充值页面跳转
                                    Common.openActivity(MainActivity.this, RechargeActivity.class, null, R.anim.push_right_in, R.anim.push_left_out);
                                } else if (list.get(0).getType().equals("wash_car")) {//生活服务跳转
                                    ToastUtil.showShort("生活服务");
                                } else if (list.get(0).getType().equals("mall_type")) {//商城分类跳转
                                    // Reached only for mall_type banners whose param lacks gt:.
                                    setFragmentTab(1,0);
                                } else if (list.get(0).getType().equals("mall_detail")) {//商品详情跳转
                                    if (!Common.empty(list.get(0).getParam())) {
                                        if (list.get(0).getParam().contains("gno:")) {
                                            // For example, gno:1001 passes gno 1001; a param
                                            // without gno: makes the tap do nothing.
                                            bundle.putString("gno",list.get(0).getParam().split(":")[1]);
                                            Common.openActivity(MainActivity.this, ProductDetailActivity.class, bundle, R.anim.push_right_in, R.anim.push_left_out);
                                        }
                                    }
                                } else if (list.get(0).getType().equals("url")) {
                                    bundle.putString("title", list.get(0).getTitle());
                                    // The whole param is passed as the page address without
                                    // splitting.
                                    bundle.putString("url", list.get(0).getParam());
                                    Common.openActivity(MainActivity.this, WebViewActivity.class, bundle, R.anim.push_right_in, R.anim.push_left_out);
                                }
                            }
                        }
                    });
                    // Location starts only after the ad dialog closes, so with no ad to show this
                    // call is never made from here.
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            if (mHomePageFragment != null) {
                                mHomePageFragment.startLocation();
                            }
                        }
                    });
                    dialog.show();
                }
            } else if (apiName.equals("Common.Basic.Information")) {
                // The badge is set from the stored count before the reply is parsed, so it updates
                // even when the message is empty.
                mNum_ShoppingCar.setText(AppConfigManager.getInitedAppConfig().getNum_shoppingcar());
                if (!Common.empty(resultMessage)) {
                    final JSONObject jsonObject = JSON.parseObject(resultMessage);
                    // Proceeds only when vs exists, contains v and differs from "v" plus the
                    // current version; for example, vs v1.5 against version 1.4 passes.
                    if (jsonObject.containsKey("vs") && !jsonObject.getString("vs").equals("v"+Common.getVersionCode(this)) && jsonObject.getString("vs").contains("v")) {
                        // Splitting v1.5 on "v" gives an empty string and 1.5, so index 1 holds
                        // the number.
                        String versionCode = jsonObject.getString("vs").split("v")[1];
                        // Compares as floats: 1.5 > 1.4 shows the dialog, and an equal or older
                        // server version shows nothing. Text that is not a number makes parseFloat
                        // throw NumberFormatException.
                        if (Float.parseFloat(versionCode) > Float.parseFloat(Common.getVersionCode(this))) {
                            UpdateVersionDialog dialog = new UpdateVersionDialog(this,
                                    jsonObject.getString("vs_text"), jsonObject.getString("vs"),jsonObject.getString("vs_apk"));
                            dialog.setOnUpdateVersionClick(new UpdateVersionDialog.OnUpdateVersionClick() {
                                @Override
                                public void onUpdateVersionClick(View v) {
                                    DownloadManager manager = DownloadManager.getInstance(MainActivity.this);
                                    // The download address is the housemillion.update_url system
                                    // property, or its default, with vs_apk appended, so vs_apk is
                                    // read as a path under that base.
                                    manager.setApkName("嬴政电商.apk")
                                            .setApkUrl(System.getProperty("housemillion.update_url", "https://update.example")+jsonObject.getString("vs_apk"))
                                            .setSmallIcon(R.drawable.ic_logo)
                                            .download();
                                }
                            });
                            dialog.show();
                        }
                    }
                }
            }
        }
    }


    /**
     * Valid values are 0 home, 1 market, 2 forum, 3 cart, and 4 mine. Any other value leaves the
     * current fragment and selection unchanged. The page argument is the forum's first page.
     */
    public void setFragmentTab(int index, int page) {
        // The fragment fields are shared with onViewClicked, so a fragment first built by either
        // path is reused by the other.
        switch (index) {
            case 0://首页
                if (mHomePageFragment == null) {
                    mHomePageFragment = HomepageFragment2.newInstance();
                }
                mFragmentManagerOperator.changeFragment(mHomePageFragment);
                llHome.setSelected(true);
                llHypermarket.setSelected(false);
                llForum.setSelected(false);
                llShoppingcar.setSelected(false);
                llMine.setSelected(false);
                break;
            case 1://商城
                if (mHypermarketFragment == null) {
                    mHypermarketFragment = HyperMarketFragment2.newInstance();
                }
                mFragmentManagerOperator.changeFragment(mHypermarketFragment);
                llHome.setSelected(false);
                llHypermarket.setSelected(true);
                llForum.setSelected(false);
                llShoppingcar.setSelected(false);
                llMine.setSelected(false);
                break;
            case 2://论坛
                if (mForumFragment == null) {
                    // page reaches the forum only when this fragment is first built; later calls
                    // reuse the existing instance and drop page.
                    mForumFragment = ForumFragment.newInstance(page);
                }
                mFragmentManagerOperator.changeFragment(mForumFragment);
                llHome.setSelected(false);
                llHypermarket.setSelected(false);
                llForum.setSelected(true);
                llShoppingcar.setSelected(false);
                llMine.setSelected(false);
                break;
            case 3://购物车
                if (mShoppingcarFragment == null) {
                    // The cart fragment is always built with argument 0, both here and on tap.
                    mShoppingcarFragment = ShoppingCarFragment.newInstance(0);
                }
                mFragmentManagerOperator.changeFragment(mShoppingcarFragment);
                llHome.setSelected(false);
                llHypermarket.setSelected(false);
                llForum.setSelected(false);
                llShoppingcar.setSelected(true);
                llMine.setSelected(false);
                break;
            case 4://我的
                if (mMineFragment == null) {
                    mMineFragment = MineFragment.newInstance();
                }
                mFragmentManagerOperator.changeFragment(mMineFragment);
                llHome.setSelected(false);
                llHypermarket.setSelected(false);
                llForum.setSelected(false);
                llShoppingcar.setSelected(false);
                llMine.setSelected(true);
                break;
        }
    }

    /**
     * The forum tab is created here with newInstance(0).
     */
    @OnClick({R.id.ll_home, R.id.ll_hypermarket, R.id.ll_forum, R.id.ll_shoppingcar, R.id.ll_mine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_home://首页
                if (mHomePageFragment == null) {
                    mHomePageFragment = HomepageFragment2.newInstance();
                }
                mFragmentManagerOperator.changeFragment(mHomePageFragment);
                llHome.setSelected(true);
                llHypermarket.setSelected(false);
                llForum.setSelected(false);
                llShoppingcar.setSelected(false);
                llMine.setSelected(false);
                break;
            case R.id.ll_hypermarket://商城
                if (mHypermarketFragment == null) {
                    mHypermarketFragment = HyperMarketFragment2.newInstance();
                }
                mFragmentManagerOperator.changeFragment(mHypermarketFragment);
                llHome.setSelected(false);
                llHypermarket.setSelected(true);
                llForum.setSelected(false);
                llShoppingcar.setSelected(false);
                llMine.setSelected(false);
                break;
            case R.id.ll_forum: //论坛
                if (mForumFragment == null) {
                    // If setFragmentTab already built the forum with another page, that instance
                    // is kept and this 0 is not used.
                    mForumFragment = ForumFragment.newInstance(0);
                }
                mFragmentManagerOperator.changeFragment(mForumFragment);
                llHome.setSelected(false);
                llHypermarket.setSelected(false);
                llForum.setSelected(true);
                llShoppingcar.setSelected(false);
                llMine.setSelected(false);
                break;
            case R.id.ll_shoppingcar: //购物车
                if (mShoppingcarFragment == null) {
                    mShoppingcarFragment = ShoppingCarFragment.newInstance(0);
                }
                mFragmentManagerOperator.changeFragment(mShoppingcarFragment);
                llHome.setSelected(false);
                llHypermarket.setSelected(false);
                llForum.setSelected(false);
                llShoppingcar.setSelected(true);
                llMine.setSelected(false);
                break;
            case R.id.ll_mine: //我的
                if (mMineFragment == null) {
                    mMineFragment = MineFragment.newInstance();
                }
                mFragmentManagerOperator.changeFragment(mMineFragment);
                llHome.setSelected(false);
                llHypermarket.setSelected(false);
                llForum.setSelected(false);
                llShoppingcar.setSelected(false);
                llMine.setSelected(true);
                break;
        }
    }



    /**
     * The call reaches the cart fragment only if that tab has been opened; otherwise it is
     * dropped.
     */
    public void hideRightText(boolean isVisible) {
        if (mShoppingcarFragment != null) {
            mShoppingcarFragment.hideRightText(isVisible);
        }
    }


    //通知用来判断消息是否打开
    private void checkNotification() {
        // The prompt appears only when notifications are off for this app; the cancel listener
        // adds no action of its own.
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            MyAlertDialog dialog = new MyAlertDialog(this).builder()
                    .setTitle("温馨提示")
                    .setMsg("您还未开启通知,前往开启?")
                    .setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    })
                    .setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            goSetting();
                        }
                    });
            dialog.show();
        }
    }

    private void goSetting() {
        Intent intent = new Intent();
        // On API 26+, the package is passed under EXTRA_APP_PACKAGE. On 21–25, the
        // "app_package" and "app_uid" extras are used. Older versions fall back to the app details
        // screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // android 8.0引导
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // android 5.0-7.1
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("app_package", getPackageName());
            intent.putExtra("app_uid", getApplicationInfo().uid);
        } else {
            // 其他
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
        }
        // FLAG_ACTIVITY_NEW_TASK starts the settings screen in its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public void showShoppingCarNum() {
        // Falls back to 0 when the stored count is empty.
        if (!Common.empty(AppConfigManager.getInitedAppConfig().getNum_shoppingcar())) {
            mNum_ShoppingCar.setText(AppConfigManager.getInitedAppConfig().getNum_shoppingcar());
        } else {
            mNum_ShoppingCar.setText(0);
        }
    }
}
