/*
 * Drives the account page. It fills profile, point balances and order-count badges from the cached
 * AppConfigManager config, then refreshes them through two HttpsPresenter requests. Those requests
 * fire on resume, on pull-to-refresh and when the fragment is shown again. Responses come back to
 * showResult, which stops the refresh spinner and, for successful calls, rereads the config store
 * instead of parsing the response body. One exception is "Information.Single", whose JSON supplies
 * a URL for a web page. Clicks either open other activities or toggle a popup menu; showing the
 * popup dims the whole window through an alpha animation, and dismissing it undims it.
 */
package com.cyverio.housemillion.mvp.view.fragment;

import android.animation.Animator;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.cyverio.housemillion.R;
import com.cyverio.housemillion.base.BaseFragment;
import com.cyverio.housemillion.database.AppConfigManager;
import com.cyverio.housemillion.fresco.FrescoUtil;
import com.cyverio.housemillion.mvp.presenter.HttpsPresenter;
import com.cyverio.housemillion.mvp.view.activity.AddressManageActivity;
import com.cyverio.housemillion.mvp.view.activity.AppointmentListActivity;
import com.cyverio.housemillion.mvp.view.activity.BindAreaActivity;
import com.cyverio.housemillion.mvp.view.activity.CapitalDetailActivity;
import com.cyverio.housemillion.mvp.view.activity.CustomerServiceActivity;
import com.cyverio.housemillion.mvp.view.activity.FoodQuotaActivity;
import com.cyverio.housemillion.mvp.view.activity.MainActivity;
import com.cyverio.housemillion.mvp.view.activity.MessageCenterActivity;
import com.cyverio.housemillion.mvp.view.activity.MyCollectionActivity;
import com.cyverio.housemillion.mvp.view.activity.MyOrderListActivity;
import com.cyverio.housemillion.mvp.view.activity.MyTransactionActivity;
import com.cyverio.housemillion.mvp.view.activity.PersonalInfoActivity;
import com.cyverio.housemillion.mvp.view.activity.RechargeActivity;
import com.cyverio.housemillion.mvp.view.activity.SettingActivity;
import com.cyverio.housemillion.mvp.view.activity.WebViewActivity;
import com.cyverio.housemillion.mvp.view.iface.IBaseView;
import com.cyverio.housemillion.utils.AnimUtil;
import com.cyverio.housemillion.utils.Common;
import com.cyverio.housemillion.widget.NoDoubleClickListener;
import com.cyverio.housemillion.widget.TipView;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的
 */
public class MineFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, IBaseView {

    @BindView(R.id.mSwipeContainer)
    SwipeRefreshLayout mSwipeContainer;
    @BindView(R.id.mImage)
    SimpleDraweeView mImage;
    @BindView(R.id.mName)
    TextView mName;
    @BindView(R.id.mLevel)
    TextView mLevel;
    @BindView(R.id.mIntegral_ChangXuan)
    TextView mIntegralChangXuan;
    @BindView(R.id.mIntegral_TeXuan)
    TextView mIntegralTeXuan;
    @BindView(R.id.mIntegral_Cash)
    TextView mIntegralCash;
    /**
     * The four TipView badges show order counts taken as strings from the config and set with no
     * empty check.
     */
    @BindView(R.id.mNum_WaitPay)
    TipView mNumWaitPay;
    @BindView(R.id.mNum_WaitDelivery)
    TipView mNumWaitDelivery;
    @BindView(R.id.mNum_WaitPickup)
    TipView mNumWaitPickup;
    @BindView(R.id.mNum_Budget)
    TipView mNumBudget;
    @BindView(R.id.btn_AddressManager)
    TextView btnAddressManager;
    @BindView(R.id.mLayout_Setting)
    LinearLayout mLayoutSetting;
    @BindView(R.id.btn_Recharge)
    TextView btnRecharge;
    @BindView(R.id.mLayout_Collection)
    LinearLayout mLayoutCollection;
    @BindView(R.id.mLayout_TieZi)
    LinearLayout mLayoutTieZi;
    @BindView(R.id.mLayout_CapitalDetail)
    LinearLayout mLayoutCapitalDetail;
    @BindView(R.id.mLayout_CustomerService)
    LinearLayout mLayoutCustomerService;
    @BindView(R.id.mLayout_IntegralIntroduce)
    LinearLayout mLayoutIntegralIntroduce;
    @BindView(R.id.mFoodMoney)
    TextView mFoodMoney;

    /**
     * Built once in initView; showPop re-inflates its content on every show, so item views and
     * listeners are fresh each time.
     */
    private PopupWindow mPopupWindow;//右上角菜单
    @BindView(R.id.btn_More)
    ImageView btnMore;
    @BindView(R.id.actionbar)
    RelativeLayout actionbar;
    @BindView(R.id.mLayout_WaitPay)
    LinearLayout mLayoutWaitPay;
    @BindView(R.id.mLayout_WaitPickup)
    LinearLayout mLayoutWaitPickup;
    @BindView(R.id.mLayout_WaitDelivery)
    LinearLayout mLayoutWaitDelivery;

    /**
     * Created in initView, so toggleBright must not run before that.
     */
    private AnimUtil animUtil;
    /**
     * Used as the animation length passed to AnimUtil.setValueAnimator.
     */
    private static final long DURATION = 200;   //动画时长
    /**
     * Lowest window alpha while the popup is open; END_ALPHA is fully opaque.
     */
    private static final float START_ALPHA = 0.7f;
    private static final float END_ALPHA = 1f;
    /**
     * Last alpha pushed to the window by the animation.
     */
    private float bgAlpha = 1f;
    /**
     * Flipped by every toggleBright call. While false, the next call dims; while true, the next
     * call restores.
     */
    private boolean bright = false;

    /**
     * Arguments are an empty Bundle; nothing in this class reads them.
     */
    public static MineFragment newInstance() {
        Bundle args = new Bundle();
        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Spinner stop is left to showResult, which runs for each of the two responses.
     */
    @Override
    public void onRefresh() {
        Map<String, String> params1 = new HashMap<>();
        params1.put("uid", AppConfigManager.getInitedAppConfig().getUid());
        // Each request gets its own presenter; responses may arrive in either order and showResult
        // routes them by api name. The cast throws ClassCastException if the host activity is not
        // a MainActivity.
        new HttpsPresenter(this, (MainActivity) getActivity()).request(params1, "Member.Information", false);
        Map<String, String> params2 = new HashMap<>();
        params2.put("uid", AppConfigManager.getInitedAppConfig().getUid());
        new HttpsPresenter(this, (MainActivity) getActivity()).request(params2, "Common.Basic.Information", false);
    }

    @Override
    public void onHiddenChanged(boolean hiddent) {
        isTransparentStatusAndTextColor(false);
        if (!hiddent) {
            Map<String, String> params1 = new HashMap<>();
            params1.put("uid", AppConfigManager.getInitedAppConfig().getUid());
            new HttpsPresenter(this, (MainActivity) getActivity()).request(params1, "Member.Information", false);
            Map<String, String> params2 = new HashMap<>();
            params2.put("uid", AppConfigManager.getInitedAppConfig().getUid());
            new HttpsPresenter(this, (MainActivity) getActivity()).request(params2, "Common.Basic.Information", false);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView() {
        isTransparentStatusAndTextColor(false);
        mSwipeContainer.setOnRefreshListener(this);
        FrescoUtil.display(mImage, AppConfigManager.getInitedAppConfig().getHeadPortrait(), true);
        mName.setText(AppConfigManager.getInitedAppConfig().getNicname());
        if (!Common.empty(AppConfigManager.getInitedAppConfig().getGcoinc())) {
            mIntegralChangXuan.setText(AppConfigManager.getInitedAppConfig().getGcoinc());
        }
        if (!Common.empty(AppConfigManager.getInitedAppConfig().getGcoint())) {
            mIntegralTeXuan.setText(AppConfigManager.getInitedAppConfig().getGcoint());
        }
        if (!Common.empty(AppConfigManager.getInitedAppConfig().getGcoinx())) {
            mIntegralCash.setText(AppConfigManager.getInitedAppConfig().getGcoinx());
        }
        mNumWaitPay.setText(AppConfigManager.getInitedAppConfig().getNum_waitpay());
        mNumWaitDelivery.setText(AppConfigManager.getInitedAppConfig().getNum_waitsend());
        mNumWaitPickup.setText(AppConfigManager.getInitedAppConfig().getNum_waitsign());
        mNumBudget.setText(AppConfigManager.getInitedAppConfig().getNum_budget());

        // Must run before any btn_More click, because showPop and toggleBright use these two
        // objects unguarded.
        mPopupWindow = new PopupWindow(getActivity());
        animUtil = new AnimUtil();
    }

    @Override
    public void onResume() {
        super.onResume();
        Map<String, String> params1 = new HashMap<>();
        params1.put("uid", AppConfigManager.getInitedAppConfig().getUid());
        new HttpsPresenter(this, (MainActivity) getActivity()).request(params1, "Member.Information", false);
        Map<String, String> params2 = new HashMap<>();
        params2.put("uid", AppConfigManager.getInitedAppConfig().getUid());
        new HttpsPresenter(this, (MainActivity) getActivity()).request(params2, "Common.Basic.Information", false);
    }

    @Override
    public void showResult(String responseCode, String data, String api) {
        if (mSwipeContainer != null) {
            mSwipeContainer.setRefreshing(false);
        }
        // Only code "0" updates anything; any other code just ends the refresh.
        if (responseCode.equals("0")) {//请求成功
            // Response to the mLayout_IntegralIntroduce click. A non-empty body is parsed as JSON,
            // and its "cont" string becomes the URL of a WebViewActivity. Missing "cont" or empty
            // data opens nothing.
            if (api.equals("Information.Single")) {
                if (!Common.empty(data)) {
                    JSONObject obj = JSON.parseObject(data);
                    if (obj.containsKey("cont")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "币值说明");
                        bundle.putString("url", obj.getString("cont"));
                        Common.openActivity(getActivity(), WebViewActivity.class, bundle, R.anim.push_right_in, R.anim.push_left_out);
                    }
                }
            } else if (api.equals("Member.Information")) {
                // The response body is ignored here; values come from the config store, so the
                // page only changes if that store was updated before this callback.
                FrescoUtil.display(mImage, AppConfigManager.getInitedAppConfig().getHeadPortrait(), true);
                mName.setText(AppConfigManager.getInitedAppConfig().getNicname());
                if (!Common.empty(AppConfigManager.getInitedAppConfig().getGcoinc())) {
                    mIntegralChangXuan.setText(AppConfigManager.getInitedAppConfig().getGcoinc());
                }
                if (!Common.empty(AppConfigManager.getInitedAppConfig().getGcoint())) {
                    mIntegralTeXuan.setText(AppConfigManager.getInitedAppConfig().getGcoint());
                }
                if (!Common.empty(AppConfigManager.getInitedAppConfig().getGcoinx())) {
                    mIntegralCash.setText(AppConfigManager.getInitedAppConfig().getGcoinx());
                }
            } else if (api.equals("Common.Basic.Information")) {
                // Same store-reread approach for the four order-count badges.
                mNumWaitPay.setText(AppConfigManager.getInitedAppConfig().getNum_waitpay());
                mNumWaitDelivery.setText(AppConfigManager.getInitedAppConfig().getNum_waitsend());
                mNumWaitPickup.setText(AppConfigManager.getInitedAppConfig().getNum_waitsign());
                mNumBudget.setText(AppConfigManager.getInitedAppConfig().getNum_budget());
            }
        }
    }

    /**
     * One handler serves all 18 ids; each case either opens an activity with push-in/push-out
     * animations, switches a MainActivity tab, or starts a request.
     */
    @OnClick({R.id.mImage, R.id.btn_More, R.id.mLayoutAccount1, R.id.mLayoutAccount2, R.id.mLayout_WaitPay, R.id.mLayout_WaitDelivery, R.id.mLayout_WaitPickup, R.id.btn_AddressManager, R.id.mLayout_Setting, R.id.btn_Recharge, R.id.btn_LookAllOrder, R.id.mLayout_Collection, R.id.mLayout_TieZi, R.id.mLayout_CapitalDetail, R.id.mLayout_CustomerService, R.id.mLayout_IntegralIntroduce, R.id.mLayout_Message, R.id.mLayout_Location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_LookAllOrder: {//查看全部订单
                // A null bundle means no "status" extra, unlike the three filtered order entries
                // below.
                Common.openActivity(getActivity(), MyOrderListActivity.class, null, R.anim.push_right_in, R.anim.push_left_out);
                break;
            }
            case R.id.btn_More: {
                // Shows the popup, then dims the window; the popup's dismiss listener makes the
                // matching second toggleBright call.
                showPop();
                toggleBright();
                break;
            }
            case R.id.mLayout_Message: {//消息中心
                Common.openActivity(getActivity(), MessageCenterActivity.class, null, R.anim.push_right_in, R.anim.push_left_out);
                break;
            }
            case R.id.mLayoutAccount1:
            case R.id.mLayoutAccount2: {//食品账户余额
                Common.openActivity(getActivity(), FoodQuotaActivity.class, null, R.anim.push_right_in, R.anim.push_left_out);
                break;
            }
            case R.id.mLayout_WaitPay: {//待付款
                // Each waiting-order entry opens the same list with its own "status": 1 for
                // WaitPay, 2 for WaitDelivery, 3 for WaitPickup.
                Bundle args = new Bundle();
                args.putInt("status", 1);
                Common.openActivity(getActivity(), MyOrderListActivity.class, args, R.anim.push_right_in, R.anim.push_left_out);
                break;
            }
            case R.id.mLayout_WaitDelivery: {//待发货
                Bundle args = new Bundle();
                args.putInt("status", 2);
                Common.openActivity(getActivity(), MyOrderListActivity.class, args, R.anim.push_right_in, R.anim.push_left_out);
                break;
            }
            case R.id.mLayout_WaitPickup: {//待提货
                Bundle args = new Bundle();
                args.putInt("status", 3);
                Common.openActivity(getActivity(), MyOrderListActivity.class, args, R.anim.push_right_in, R.anim.push_left_out);
                break;
            }
            case R.id.mImage: {//个人信息
                Common.openActivity(getActivity(), PersonalInfoActivity.class, null, R.anim.push_right_in, R.anim.push_left_out);
                break;
            }
            case R.id.btn_AddressManager: {//收货地址管理
                Common.openActivity(getActivity(), AddressManageActivity.class, null, R.anim.push_right_in, R.anim.push_left_out);
                break;
            }
            case R.id.mLayout_Setting: {//设置
                Common.openActivity(getActivity(), SettingActivity.class, null, R.anim.push_right_in, R.anim.push_left_out);
                break;
            }
            case R.id.btn_Recharge: {//充值
                Common.openActivity(getActivity(), RechargeActivity.class, null, R.anim.push_right_in, R.anim.push_left_out);
                break;
            }
            case R.id.mLayout_Collection: {//我的收藏
                Common.openActivity(getActivity(), MyCollectionActivity.class, null, R.anim.push_right_in, R.anim.push_left_out);
                break;
            }
            case R.id.mLayout_TieZi: {//我的贴子
                ((MainActivity) getActivity()).setFragmentTab(2, 1);
                break;
            }
            case R.id.mLayout_CapitalDetail: {//资金明细
                Common.openActivity(getActivity(), CapitalDetailActivity.class, null, R.anim.push_right_in, R.anim.push_left_out);
                break;
            }
            case R.id.mLayout_CustomerService: {//客服
                Bundle bundle = new Bundle();
                bundle.putString("title", "在线客服");
                // The uid is appended directly to online_url with no separator, so online_url must
                // already end with whatever precedes the uid.
                bundle.putString("url", AppConfigManager.getInitedAppConfig().getOnline_url() + AppConfigManager.getInitedAppConfig().getUid());
                Common.openActivity(getActivity(), CustomerServiceActivity.class, bundle, R.anim.push_right_in, R.anim.push_left_out);
                break;
            }
            case R.id.mLayout_IntegralIntroduce: {
                // Sends no uid; the reply is handled by the "Information.Single" branch of
                // showResult, which opens the resulting page.
                Map<String, String> params = new HashMap<>();
                params.put("cid", "101");
                params.put("action", "web");
                new HttpsPresenter(this, (MainActivity) getActivity()).request(params, "Information.Single");
                break;
            }
            case R.id.mLayout_Location: {//绑定小区
                Common.openActivity(getActivity(), BindAreaActivity.class, null, R.anim.push_right_in, R.anim.push_left_out);
                break;
            }
        }
    }

    private void showPop() {
        // Content is re-inflated on each call, so every lookup below finds new views and the
        // listeners are attached anew.
        mPopupWindow.setContentView(LayoutInflater.from(getActivity()).inflate(R.layout.dialog_popwindow_middle, null));
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0xffe0));
        // Focusable plus outside-touchable with a background set lets taps outside or back dismiss
        // the popup, which then fires the dismiss listener.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // Offset in pixels: the popup's left edge sits 165 px left of btnMore's, directly below
        // it.
        mPopupWindow.showAsDropDown(btnMore, -165, 0);

        // Every dismissal path, outside tap or item click, reaches this listener once, giving the
        // second toggleBright that restores full alpha.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                toggleBright();
            }
        });
        LinearLayout btnMessage = (LinearLayout) mPopupWindow.getContentView().findViewById(R.id.btn_Message);//消息
        TextView btnAppointmentList = (TextView) mPopupWindow.getContentView().findViewById(R.id.btn_AppointmentList);//我的预约
        TextView btnMyTrade = (TextView) mPopupWindow.getContentView().findViewById(R.id.btn_MyTrade);//我的交易
        ImageView mUnreadImageview = (ImageView) mPopupWindow.getContentView().findViewById(R.id.mUnreadImageview);//是否有新消息
        // The unread dot shows only when the cached message count is non-empty by Common.empty.
        if (Common.empty(AppConfigManager.getInitedAppConfig().getNum_message())) {
            mUnreadImageview.setVisibility(View.GONE);
        } else {
            mUnreadImageview.setVisibility(View.VISIBLE);
        }

        btnMessage.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Dismissing first starts the undim animation before the next screen opens.
                mPopupWindow.dismiss();
                Common.openActivity(getActivity(), MessageCenterActivity.class, null, 2, R.anim.push_right_in, R.anim.push_left_out);
            }
        });
        btnAppointmentList.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                mPopupWindow.dismiss();
                Common.openActivity(getActivity(), AppointmentListActivity.class, null, 2, R.anim.push_right_in, R.anim.push_left_out);
            }
        });
        btnMyTrade.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                mPopupWindow.dismiss();
                Common.openActivity(getActivity(), MyTransactionActivity.class, null, 2, R.anim.push_right_in, R.anim.push_left_out);
            }
        });
    }

    /**
     * 切换背景是否亮色
     */
    private void toggleBright() {
        // Captures the direction before flipping, so the listener below keeps this call's
        // direction even if another call flips bright during the animation.
        final boolean toBright = bright;
        bright = !bright;
        //三个参数分别为：起始值 结束值 时长，那么整个动画回调过来的值就是从0.7f--1f的
        animUtil.setValueAnimator(START_ALPHA, END_ALPHA, DURATION);
        animUtil.addUpdateListener(new AnimUtil.UpdateListener() {
            @Override
            public void progress(float progress) {
                //此处系统会根据上述三个值，计算每次回调的值是多少，我们根据这个值来改变透明度
                bgAlpha = toBright ? progress : (START_ALPHA + END_ALPHA - progress);
                backgroundAlpha(bgAlpha);
            }
        });
        // bright flips when the call starts, so the next call runs in the opposite
        // direction, even when it is made mid-animation.
        animUtil.addEndListner(new AnimUtil.EndListener() {
            @Override
            public void endUpdate(Animator animator) {
                //状态已在调用开始时翻转

            }
        });
        // The value animator, duration and both listeners must be set before this call for the
        // alpha steps to be applied.
        animUtil.startAnimator();
    }

    /**
     * Changes the alpha of the whole activity window, not just a background. FLAG_DIM_BEHIND is
     * added on every step and never cleared here.
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
}
