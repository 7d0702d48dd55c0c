/*
 * Runs a shop home screen: a pull-to-refresh grid of recommended products, with a header view that
 * carries two image banners, a menu grid, an activity list, a scrolling news ticker, a search box
 * and a city button. initView wires every view and listener, asks for fine location, and then
 * calls onRefresh. onRefresh fires seven server requests through HttpsPresenter. Each reply comes
 * back to showResult, which tells the replies apart by their request string and fills the matching
 * list and adapter. Product paging shares the page counter between onRefresh, the load-more
 * listener and showResult, while taps on banners and the menu are routed by each model's type and
 * param strings to other activities.
 */
package com.cyverio.housemillion.mvp.view.fragment;

import android.Manifest;
import android.animation.Animator;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.sunfusheng.marqueeview.MarqueeView;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.cyverio.housemillion.R;
import com.cyverio.housemillion.adapter.HomePageAdapter_Kind;
import com.cyverio.housemillion.adapter.HomePageAdapter_Kind_Activity;
import com.cyverio.housemillion.adapter.HomePageAdapter_RecommandProduct;
import com.cyverio.housemillion.base.BaseFragment;
import com.cyverio.housemillion.database.AppConfigManager;
import com.cyverio.housemillion.dialog.ChooseAreaDialog;
import com.cyverio.housemillion.fresco.FrescoUtil;
import com.cyverio.housemillion.mvp.model.BindAreaModel;
import com.cyverio.housemillion.mvp.model.BindArea_CityModel;
import com.cyverio.housemillion.mvp.model.BindArea_DistrictModel;
import com.cyverio.housemillion.mvp.model.BindArea_ProvinceModel;
import com.cyverio.housemillion.mvp.model.HomePageModel_Banner;
import com.cyverio.housemillion.mvp.model.InformationModel;
import com.cyverio.housemillion.mvp.model.KindActivityModel;
import com.cyverio.housemillion.mvp.model.ProductModel;
import com.cyverio.housemillion.mvp.presenter.HttpsPresenter;
import com.cyverio.housemillion.mvp.view.activity.AppointmentListActivity;
import com.cyverio.housemillion.mvp.view.activity.BranddiaplayActivity;
import com.cyverio.housemillion.mvp.view.activity.CarPositionActivity;
import com.cyverio.housemillion.mvp.view.activity.ChooseCityListActivity;
import com.cyverio.housemillion.mvp.view.activity.MainActivity;
import com.cyverio.housemillion.mvp.view.activity.MessageCenterActivity;
import com.cyverio.housemillion.mvp.view.activity.MyTransactionActivity;
import com.cyverio.housemillion.mvp.view.activity.ProductDetailActivity;
import com.cyverio.housemillion.mvp.view.activity.ProductKindListActivity;
import com.cyverio.housemillion.mvp.view.activity.ProductListActivity;
import com.cyverio.housemillion.mvp.view.activity.RechargeActivity;
import com.cyverio.housemillion.mvp.view.activity.SpecialActivity;
import com.cyverio.housemillion.mvp.view.activity.WebViewActivity;
import com.cyverio.housemillion.mvp.view.iface.IBaseView;
import com.cyverio.housemillion.utils.AnimUtil;
import com.cyverio.housemillion.utils.Common;
import com.cyverio.housemillion.utils.DemoUtils;
import com.cyverio.housemillion.utils.LogUtils;
import com.cyverio.housemillion.utils.ToastUtil;
import com.cyverio.housemillion.widget.GridItemDecoration2;
import com.cyverio.housemillion.widget.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Serves as its own refresh listener, network result view, location listener and permission
 * callback, so the swipe layout, HttpsPresenter, the location manager and EasyPermissions all call
 * straight back into the methods of this class.
 */
public class HomepageFragment2 extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, IBaseView, TencentLocationListener, EasyPermissions.PermissionCallbacks {

    TextView btnCity;
    ImageView btn_More;

    BGABanner mBanner;
    BGABanner mBannerMiddle;

    ImageView mImage1, mImage2;

    EditText et_Search;

    @BindView(R.id.mSwipeContainer)
    SwipeRefreshLayout mSwipeContainer;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Adapter over mList. Once products arrive, headView is attached to it as a header, so the
     * banners, menu and ticker scroll together with the product grid.
     */
    private HomePageAdapter_RecommandProduct mAdapter;

    RecyclerView mRecyclerView_Kind;
    private HomePageAdapter_Kind mAdapter_Kind;

    /**
     * Recommended products across every loaded page: a reply for page 1 replaces the contents, and
     * later pages append to them.
     */
    private List<ProductModel> mList = new ArrayList<>();
    /**
     * Menu entries, parsed with the same model class as the banners, so they are routed by the
     * same type and param fields when tapped.
     */
    private List<HomePageModel_Banner> mList_Kind = new ArrayList<>();

    private List<KindActivityModel> mList_Kind_Activity = new ArrayList<>();
    RecyclerView mRecyclerView_Kind_Activity;
    private HomePageAdapter_Kind_Activity mAdapter_Kind_Activity;

    /**
     * 1-based number of the last product page requested. onRefresh resets it, the load-more
     * listener raises it, and showResult lowers it again when a later page fails.
     */
    private int page = 1;

    private PopupWindow mPopupWindow;
    private AnimUtil animUtil;
    /**
     * Current window alpha during the dim animation; toggleBright recomputes it on every animation
     * frame.
     */
    private float bgAlpha = 1f;
    /**
     * Direction of the next toggleBright run: false makes the next run dim the window from 1 to
     * 0.7, true makes it brighten back. The end listener flips it after each run.
     */
    private boolean bright = false;
    /**
     * Bounds of the dim animation: the window fades between 0.7 and full opacity over 200
     * milliseconds.
     */
    private static final float START_ALPHA = 0.7f;
    private static final float END_ALPHA = 1f;
    private static final long DURATION = 200;
    /**
     * Banner adapters are created on the first successful reply only and then reused, while each
     * reply still replaces the banner data.
     */
    private BGABanner.Adapter<RelativeLayout, HomePageModel_Banner> mImagesAdapter;
    private BGABanner.Adapter<RelativeLayout, HomePageModel_Banner> mImagesAdapter_Middle;
    /**
     * Backing lists for the top and middle banners; each successful reply clears them before
     * refilling.
     */
    private List<HomePageModel_Banner> mBannerList = new ArrayList<>();
    private List<HomePageModel_Banner> mBannerList_Middle = new ArrayList<>();

    /**
     * Ticker source: position i in the marquee maps to index i here, which the ticker click
     * listener relies on.
     */
    private List<InformationModel> mInformationlist = new ArrayList<>();

    @BindView(R.id.floating_btn_main)
    ImageView ivTop;

    RelativeLayout actionbar;

    ImageView btnDetail;

    SimpleDraweeView mImageRecommand;

    MarqueeView marqueeView;

    //地图
    private TencentLocationManager mLocationManager;
    /**
     * Text description of the location request and coordinate type, set by startLocation and used
     * only in the log string built in onLocationChanged.
     */
    private String mRequestParams;
    private TencentLocation myLocation;
    /**
     * Latitude and longitude of the last fix as strings, written in onLocationChanged.
     */
    private String lat, lng;

    /**
     * provinceModelList and cityModelList are replaced, not filled, when a Member.Address.Estate
     * reply arrives.
     */
    private List<BindArea_ProvinceModel> provinceModelList = new ArrayList<>();
    private List<BindArea_CityModel> cityModelList = new ArrayList<>();
    private List<BindArea_DistrictModel> districtModelList = new ArrayList<>();
    private List<BindAreaModel> areaModelList = new ArrayList<>();
    /**
     * Default province and city, kept until a successful location fix overwrites both.
     */
    private String prov = "四川";
    private String city = "成都";
    /**
     * Set as a side effect inside the log string chain in onLocationChanged.
     */
    private String address = "";

    /**
     * Builds the fragment with an empty arguments bundle, because none of its state is read from
     * arguments.
     */
    public static HomepageFragment2 newInstance() {
        Bundle bundle = new Bundle();
        HomepageFragment2 instance = new HomepageFragment2();
        instance.setArguments(bundle);
        return instance;
    }

    /**
     * Location status changes are ignored; only onLocationChanged acts on location data.
     */
    @Override
    public void onStatusUpdate(String status, int retcode, String retmsg) {

    }

    @Override
    protected int getContentViewLayoutID() {
        // Root layout of the fragment; the three @BindView fields refer to views in this layout,
        // while the header controls come from headView.
        return R.layout.fragment_home2;
    }

    /**
     * Header inflated with no parent so it can be handed to the product adapter later as a header
     * view; it holds most of the controls.
     */
    private View headView;

    @Override
    protected void initView() {
        // Applies the base class status bar setting with false; onHiddenChanged repeats the same
        // call each time the fragment is shown or hidden.
        isTransparentStatusAndTextColor(false);

        mSwipeContainer.setOnRefreshListener(this);

        //初始化定位
        mLocationManager = TencentLocationManager.getInstance(getActivity());
        // The manager must exist before the permission request below, because if permission is
        // already granted that call goes straight to startLocation, which uses it. The coordinate
        // type set here is later reported in mRequestParams.
        mLocationManager.setCoordinateType(1);
        //经纬度
        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION});


        // Every findViewById that follows searches headView, so it has to be inflated first.
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.include_headview_homepage, null);

        mRecyclerView_Kind = headView.findViewById(R.id.mRecyclerView_Kind);
        mRecyclerView_Kind_Activity = headView.findViewById(R.id.mRecyclerView_Kind_Activity);

        btn_More = headView.findViewById(R.id.btn_More);
        // Opens the popup menu and starts dimming the window; the popup's dismiss listener calls
        // toggleBright again, which undoes the dimming.
        btn_More.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showPop();
                toggleBright();
            }
        });
        mBanner = headView.findViewById(R.id.mBanner);
        mBannerMiddle = headView.findViewById(R.id.mBanner_Middle);

        mImage1 = headView.findViewById(R.id.mImage1);
        mImage2 = headView.findViewById(R.id.mImage2);

        marqueeView = headView.findViewById(R.id.marqueeView);

        btnDetail = headView.findViewById(R.id.btn_Detail);

        mImageRecommand = headView.findViewById(R.id.mImage_Recommand);

        btnCity = headView.findViewById(R.id.btn_City);
        actionbar = headView.findViewById(R.id.actionbar);

        et_Search = headView.findViewById(R.id.et_Search);

        btnCity.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Opens the city chooser with request code 1. This fragment's onActivityResult
                // reacts only to RC_LOCATION, so a chosen city can reach the button through the
                // public notifyCity.
                Common.openActivity(getActivity(), ChooseCityListActivity.class, null, 1, R.anim.push_right_in, R.anim.push_left_out);
            }
        });

        // The middle banner turns on its own autoplay, switching pages every 3000 ms; no autoplay
        // is set for the top banner here.
        mBannerMiddle.setAutoPlayAble(true);
        mBannerMiddle.setAutoPlayInterval(3000);

        ImageView btn_SellHouse_Online = headView.findViewById(R.id.btn_SellHouse_Online);
        ImageView btn_ContactSeller = headView.findViewById(R.id.btn_ContactSeller);
        ImageView btn_CarArea = headView.findViewById(R.id.btn_CarArea);
        ImageView btn_AppointmentHouse = headView.findViewById(R.id.btn_AppointmentHouse);

        // All four shortcut buttons send the same Member.Address.Estate request with empty
        // parameters. showResult answers the reply with an area dialog whose confirm button opens
        // CarPositionActivity.
        btn_SellHouse_Online.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Map<String, String> tmp = new HashMap<>();
                new HttpsPresenter(HomepageFragment2.this, (MainActivity) getActivity()).request(tmp, "Member.Address.Estate");
            }
        });
        btn_ContactSeller.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Map<String, String> tmp = new HashMap<>();
                new HttpsPresenter(HomepageFragment2.this, (MainActivity) getActivity()).request(tmp, "Member.Address.Estate");
            }
        });

        btn_CarArea.setOnClickListener((new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Map<String, String> tmp = new HashMap<>();
                new HttpsPresenter(HomepageFragment2.this, (MainActivity) getActivity()).request(tmp, "Member.Address.Estate");

            }
        }));
        btn_AppointmentHouse.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Map<String, String> tmp = new HashMap<>();
                new HttpsPresenter(HomepageFragment2.this, (MainActivity) getActivity()).request(tmp, "Member.Address.Estate");
            }
        });

        // The menu is a 4-column grid over mList_Kind, filled by the "menu" reply in showResult.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
        mRecyclerView_Kind.setLayoutManager(layoutManager);
        mRecyclerView_Kind.setItemAnimator(new DefaultItemAnimator());
        mAdapter_Kind = new HomePageAdapter_Kind(mList_Kind);
        mRecyclerView_Kind.setAdapter(mAdapter_Kind);

        // Routes a menu tap by the entry's type, and for some types by a "key:value" param.
        // Tapping an entry with an empty type does nothing.
        mAdapter_Kind.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                if(!Common.empty(mList_Kind.get(position).getType())){
                    // A separate if, not part of the chain below. No later branch matches
                    // "brand_list", so only one screen opens.
                    if (mList_Kind.get(position).getType().equals("brand_list")){
                        Common.openActivity(getActivity(), BranddiaplayActivity.class, null, R.anim.push_right_in, R.anim.push_left_out);
                    }
                    // mall_type with a "gt:" param opens the category list with the text after the
                    // first colon, so "gt:12" gives id "12". A mall_type entry without "gt:" skips
                    // this branch and reaches the later mall_type branch.
                    if (mList_Kind.get(position).getType().equals("mall_type") && !Common.empty(mList_Kind.get(position).getParam()) && mList_Kind.get(position).getParam().contains("gt:")) {//全部商品
                        if(Common.empty(mList_Kind.get(position).getParam())){
                        }else {
                            if (mList_Kind.get(position).getParam().contains("gt:")) {
                                bundle.putString("id", mList_Kind.get(position).getParam().split(":")[1]);
                                Common.openActivity(getActivity(), ProductKindListActivity.class, bundle, R.anim.push_right_in, R.anim.push_left_out);
                            }
                        }
                    } else if (mList_Kind.get(position).getType().equals("mall_list")) {//商品列表中的参数如果是一个 直接传入你的参数 如果有多个参数需要根据|分割然后分别传值z参数类型
                        // mall_list takes either a single token or several tokens joined by "|".
                        // For example, "gid:5|pytype:2" puts gid "5" and pytype "2" into the
                        // bundle.
                        if(Common.empty(mList_Kind.get(position).getParam())){
                        }else {
                            if (mList_Kind.get(position).getParam().contains("|")) {
                                // The pipe is escaped because String.split takes a regular
                                // expression; an unescaped "|" would split between every
                                // character.
                                String[] strings = mList_Kind.get(position).getParam().split("\\|");
                                for (String str : strings) {
                                    if (str.contains("gidd:")) {
                                        bundle.putString("gidd", str.split(":")[1]);
                                    } else if (str.contains("gid:")) {
                                        bundle.putString("gid", str.split(":")[1]);
                                    } else if (str.contains("pytype:")) {
                                        bundle.putString("pytype", str.split(":")[1]);
                                    }
                                }
                            } else {
                                // A single token sets at most one key, taking the first of gidd,
                                // gid and pytype that it contains.
                                if (mList_Kind.get(position).getParam().contains("gidd:")) {
                                    bundle.putString("gidd", mList_Kind.get(position).getParam().split(":")[1]);
                                } else if (mList_Kind.get(position).getParam().contains("gid:")) {
                                    bundle.putString("gid", mList_Kind.get(position).getParam().split(":")[1]);
                                } else if (mList_Kind.get(position).getParam().contains("pytype:")) {
                                    bundle.putString("pytype", mList_Kind.get(position).getParam().split(":")[1]);
                                }
                            }
                        }
                        // Opens the product list even when param is empty, with an empty bundle in
                        // that case.
                        Common.openActivity(getActivity(), ProductListActivity.class, bundle, R.anim.push_right_in, R.anim.push_left_out);
                    } else if (mList_Kind.get(position).getType().equals("mall_home")) {
                        // mall_home opens MainActivity with no extras, while the branches below
                        // pass a tab index.
                        Common.openActivity(getActivity(), MainActivity.class, null, R.anim.push_right_in, R.anim.push_left_out);
                    }  else if (mList_Kind.get(position).getType().equals("mall_type")) {
                        // mall_type entries without a "gt:" param land here and open MainActivity
                        // with index 1.
                        bundle.putInt("index", 1);
                        Common.openActivity(getActivity(), MainActivity.class, bundle, R.anim.push_right_in, R.anim.push_left_out);
                    } else if (mList_Kind.get(position).getType().equals("bbs")) {
                        // bbs opens MainActivity with index 2.
                        bundle.putInt("index", 2);
                        Common.openActivity(getActivity(), MainActivity.class, bundle, R.anim.push_right_in, R.anim.push_left_out);
                    } else if (mList_Kind.get(position).getType().equals("recharge")) {//充值和缴费
                        Common.openActivity(getActivity(), RechargeActivity.class, null, R.anim.push_right_in, R.anim.push_left_out);
                    } else if (mList_Kind.get(position).getType().equals("wash_car")) {//生活服务

                        // wash_car only shows a toast and does not navigate.
                        ToastUtil.showShort("生活服务");

                    } else if (mList_Kind.get(position).getType().equals("mall_detail")) {
                        //商品详情页
                        if(Common.empty(mList_Kind.get(position).getParam())){
                        }else {
                            // mall_detail needs a "gno:" param; the value after the first colon
                            // becomes the product number, so "gno:A1" opens detail for "A1".
                            if (mList_Kind.get(position).getParam().contains("gno:")) {
                                bundle.putString("gno", mList_Kind.get(position).getParam().split(":")[1]);
                                Common.openActivity(getActivity(), ProductDetailActivity.class, bundle, R.anim.push_right_in, R.anim.push_left_out);
                            }
                        }
                    } else if (mList_Kind.get(position).getType().equals("url")) {
                        //url内链
                        bundle.putString("title", mList_Kind.get(position).getTitle());
                        // For url entries the whole param is the address; it is not split on
                        // colons.
                        bundle.putString("url", mList_Kind.get(position).getParam());
                        Common.openActivity(getActivity(), WebViewActivity.class, bundle, R.anim.push_right_in, R.anim.push_left_out);
                    } else if (mList_Kind.get(position).getType().equals("mall_topic")) {
                        //专题活动详情
                        if(Common.empty(mList_Kind.get(position).getParam())){
                        }else {
                            // mall_topic also needs "gno:", but stores the value under "no" and
                            // sets requestNetwork so the web screen loads the topic itself.
                            if (mList_Kind.get(position).getParam().contains("gno:")) {
                                bundle.putString("no", mList_Kind.get(position).getParam().split(":")[1]);
                                bundle.putBoolean("requestNetwork", true);
                                bundle.putString("title", mList_Kind.get(position).getTitle());
                                Common.openActivity(getActivity(), WebViewActivity.class, bundle, R.anim.push_right_in, R.anim.push_left_out);
                            }
                        }
                    }
                }

            }
        });

        // The activity list is vertical and is shown or hidden by the Goods.Type.List reply,
        // depending on whether it has entries.
        LinearLayoutManager layoutManager_activity = new LinearLayoutManager(getActivity());
        mRecyclerView_Kind_Activity.setLayoutManager(layoutManager_activity);
        mRecyclerView_Kind_Activity.setItemAnimator(new DefaultItemAnimator());
        mAdapter_Kind_Activity = new HomePageAdapter_Kind_Activity(mList_Kind_Activity);
        mRecyclerView_Kind_Activity.setAdapter(mAdapter_Kind_Activity);
        // Passes the tapped activity's title, banner and id to SpecialActivity.
        mAdapter_Kind_Activity.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("title", mList_Kind_Activity.get(position).getTitle());
                bundle.putString("banner", mList_Kind_Activity.get(position).getBanner());
                bundle.putString("actid", mList_Kind_Activity.get(position).getId());
                Common.openActivity(getActivity(), SpecialActivity.class, bundle, R.anim.anim_right_in, R.anim.anim_left_out);
            }
        });

        // Products are laid out in two columns.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // Spacing and divider color come from dimension and color resources, and the last row also
        // gets its line.
        GridItemDecoration2 decoration2 = new GridItemDecoration2.Builder(getActivity())
                .setHorizontalSpan(R.dimen.dp_5_5)
                .setVerticalSpan(R.dimen.dp_2_5)
                .setColorResource(R.color.dividecolor_recyclerview)
                .setShowLastLine(true)
                .build();
        // Adds the decoration only if none is present, so running initView again on the same
        // RecyclerView does not stack the spacing.
        if (mRecyclerView.getItemDecorationCount() == 0) {
            mRecyclerView.addItemDecoration(decoration2);
        }
        mAdapter = new HomePageAdapter_RecommandProduct(mList);
        mRecyclerView.setAdapter(mAdapter);
        // The adapter is bound to the RecyclerView before setEmptyView, because the layout-id form
        // of setEmptyView inflates the empty view into the bound RecyclerView.
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setEmptyView(R.layout.include_refreshing);
        // While a refresh is running, touches on the list are consumed by returning true, so the
        // list can't be scrolled or tapped until showResult stops the spinner.
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Guards against the bound swipe layout being gone; in that case the touch passes
                // through normally.
                if (mSwipeContainer == null) {
                    return false;
                }
                if (mSwipeContainer.isRefreshing()) {
                    return true;
                }
                return false;
            }
        });

        // Both the item tap and the exchange button open product detail with the same product
        // number.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("gno", mList.get(position).getNo());
                Common.openActivity(getActivity(), ProductDetailActivity.class, bundle, R.anim.push_right_in, R.anim.push_left_out);
            }
        });

        // Uses the position from the adapter callback as an index into mList.
        mAdapter.setOnExchangeClick(new HomePageAdapter_RecommandProduct.OnExchangeClick() {
            @Override
            public void onExchangeClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("gno", mList.get(position).getNo());
                Common.openActivity(getActivity(), ProductDetailActivity.class, bundle, R.anim.push_right_in, R.anim.push_left_out);
            }
        });

        // Requests the next page of 10 hot products. showResult appends the page, or rolls page
        // back if the reply fails.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The counter is raised before the request, so a failed reply has to decrement it
                // again; for example, if page 3 fails, page returns to 2 and the next load-more
                // asks for 3 again.
                page++;
                Map<String, String> tmp = new HashMap<>();
                tmp.put("hot", "1");
                tmp.put("page_num", page + "");
                tmp.put("page_size", "10");
                new HttpsPresenter(HomepageFragment2.this, (MainActivity) getActivity()).request(tmp, "Goods.Item.List", false);
            }
        }, mRecyclerView);

        // Shows the back-to-top button only when scrolling has stopped away from the top, and
        // hides it while the user drags.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // The cast holds because GridLayoutManager extends LinearLayoutManager.
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int position = (linearLayoutManager).findFirstVisibleItemPosition();

                switch (newState) {
                    // Position 0 is the header once it is attached, so being at the top of the
                    // list hides the button.
                    case RecyclerView.SCROLL_STATE_IDLE: // 闲置状态(空闲状态) 没有滚动的情况
                        if (position == 0) {
                            ivTop.setVisibility(View.GONE);
                        } else {
                            ivTop.setVisibility(View.VISIBLE);
                        }
                        break;
                    // Hidden as soon as a drag starts; it reappears only when the list comes to
                    // rest away from position 0.
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        // RecyclerView 滚动时回调，手指拖拽，视图跟着手指移动
                        ivTop.setVisibility(View.GONE);
                        break;
                    // Fling settling keeps whatever visibility the previous state set.
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        // 手指离开屏幕后，视图进行惯性滚动，直到停止
                        break;

                }
            }
        });

        ivTop.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Jumps to the top without animation, and hides the button directly because no
                // idle scroll state may follow the jump.
                mRecyclerView.scrollToPosition(0);
                ivTop.setVisibility(View.GONE);
            }
        });

        // One PopupWindow is created here and reused; showPop replaces its content view on every
        // call.
        mPopupWindow = new PopupWindow(getActivity());
        animUtil = new AnimUtil();

        et_Search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Opens the list for the soft keyboard action, which has no KeyEvent, and for
                    // the key down of a hardware enter key, so that key opens it only once.
                    if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                        Bundle bundle = new Bundle();
                        // The keyword is passed as typed, so an empty box still opens the product
                        // list with an empty keyword.
                        bundle.putString("keyWord", et_Search.getText().toString());
                        Common.openActivity(getActivity(), ProductListActivity.class, bundle, R.anim.push_right_in, R.anim.push_left_out);
                        return true;
                    }
                }
                return false;
            }
        });

        // First load of every section; the same method runs again on each pull-to-refresh.
        onRefresh();

    }

    @Override
    public void onRefresh() {
        // Reset first, so the Goods.Item.List reply is treated as page 1 and replaces mList.
        page = 1;

        Map<String, String> tmp = new HashMap<String, String>();
        tmp.put("cid", "178");
        // The three advertisement requests share a method name, and the third argument becomes the
        // request string showResult uses to tell them apart: "top", "middle" and "menu".
        new HttpsPresenter(HomepageFragment2.this, (MainActivity) getActivity()).request(tmp, "Information.Advertisement", "top");

        Map<String, String> tmp2 = new HashMap<>();
        tmp2.put("cid", "179");
        new HttpsPresenter(HomepageFragment2.this, (MainActivity) getActivity()).request(tmp2, "Information.Advertisement", "middle");

        Map<String, String> tmp3 = new HashMap<>();
        tmp3.put("cid", "50");
        new HttpsPresenter(HomepageFragment2.this, (MainActivity) getActivity()).request(tmp3, "Information.Advertisement", "menu");

        Map<String, String> tmp4 = new HashMap<>();
        tmp4.put("cid", "174");
        tmp4.put("hot", "1");
        // Hot news for the ticker; the reply comes back under the method name.
        new HttpsPresenter(HomepageFragment2.this, (MainActivity) getActivity()).request(tmp4, "Information.News");


        Map<String, String> tmp5 = new HashMap<>();
        tmp5.put("hot", "1");
        // The user id comes from the stored app config; the same lookup is used for the next two
        // requests.
        tmp5.put("uid", AppConfigManager.getInitedAppConfig().getUid());
        tmp5.put("page_num", "" + page);
        tmp5.put("page_size", "10");
        // Always asks for page 1 here, and load-more continues from this page.
        new HttpsPresenter(HomepageFragment2.this, (MainActivity) getActivity()).request(tmp5, "Goods.Item.List");

        Map<String, String> tmp6 = new HashMap<>();
        tmp6.put("uid", AppConfigManager.getInitedAppConfig().getUid());
        // The reply to this request only makes MainActivity refresh its cart count.
        new HttpsPresenter(HomepageFragment2.this, (MainActivity) getActivity()).request(tmp6, "Common.Basic.Information", false);
        //商品分类 和 活动
        Map<String, String> tmp7 = new HashMap<>();
        // Fetches product categories with activities for the vertical activity list.
        tmp7.put("action", "activity");
        tmp7.put("activity", "1");
        tmp7.put("uid", AppConfigManager.getInitedAppConfig().getUid());
        new HttpsPresenter(HomepageFragment2.this, (MainActivity) getActivity()).request(tmp7, "Goods.Type.List", false);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Reapplies the status bar setting each time this fragment is shown or hidden among its
        // sibling fragments.
        isTransparentStatusAndTextColor(false);
    }

    @Override
    public void showResult(String retcode, String retdata, String request) {
        // Every reply stops the refresh spinner, success or not, which also releases the touch
        // block on the list.
        if (mSwipeContainer != null) {
            mSwipeContainer.setRefreshing(false);
        }
        // Only retcode "0" is handled; any other reply is ignored, except a failed later product
        // page, which is rolled back at the end.
        if (retcode.equals("0")) {
            if (request.equals("top")) {
                if (Common.empty(retdata)) {
                } else {
                    // An empty retdata leaves the previous banners in place; otherwise the list is
                    // rebuilt from the JSON array.
                    mBannerList.clear();
                    mBannerList.addAll(JSON.parseArray(retdata, HomePageModel_Banner.class));

                    // Each banner page uses the item_fresco layout, with no tip texts.
                    mBanner.setData(R.layout.item_fresco, mBannerList, null);

                    // Each page is filled through the adapter, which loads the model's picture
                    // into the page's mPic view.
                    if (mImagesAdapter == null) {
                        mImagesAdapter = new BGABanner.Adapter<RelativeLayout, HomePageModel_Banner>() {
                            @Override
                            public void fillBannerItem(BGABanner banner, RelativeLayout itemView, HomePageModel_Banner model, int position) {
                                SimpleDraweeView simpleDraweeView_icon = itemView.findViewById(R.id.mPic);
                                FrescoUtil.display(simpleDraweeView_icon, model.getPic());
                            }
                        };
                        mBanner.setAdapter(mImagesAdapter);
                    }

                    // Replaced on every reply. It routes a tap with the same type and param rules
                    // as the menu grid, except that there is no brand_list case.
                    mBanner.setDelegate(new BGABanner.Delegate() {
                        @Override
                        public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {

                            Bundle bundle = new Bundle();
                            HomePageModel_Banner mHomePageModel_Banner = (HomePageModel_Banner) model;

                            if(Common.empty(mHomePageModel_Banner.getType())){
                            }else {
                                // As in the menu: "gt:12" opens the category list for "12", and a
                                // mall_type without "gt:" falls to the later MainActivity branch
                                // with index 1.
                                if (mHomePageModel_Banner.getType().equals("mall_type") && !Common.empty(mHomePageModel_Banner.getParam()) && mHomePageModel_Banner.getParam().contains("gt:")) {//全部商品
                                    if (Common.empty(mHomePageModel_Banner.getParam())) {
                                    } else {
                                        if (mHomePageModel_Banner.getParam().contains("gt:")) {
                                            bundle.putString("id", mHomePageModel_Banner.getParam().split(":")[1]);
                                            Common.openActivity(getActivity(), ProductKindListActivity.class, bundle, R.anim.push_right_in, R.anim.push_left_out);
                                        }
                                    }
                                } else if (mHomePageModel_Banner.getType().equals("mall_list")) {//商品列表中的参数如果是一个 直接传入你的参数 如果有多个参数需要根据|分割然后分别传值z参数类型
                                    if (Common.empty(mHomePageModel_Banner.getParam())) {
                                    } else {
                                        if (mHomePageModel_Banner.getParam().contains("|")) {
                                            // For example, "gidd:3|pytype:1" gives gidd "3" and
                                            // pytype "1".
                                            String[] strings = mHomePageModel_Banner.getParam().split("\\|");
                                            for (String str : strings) {
                                                if (str.contains("gidd:")) {
                                                    bundle.putString("gidd", str.split(":")[1]);
                                                } else if (str.contains("gid:")) {
                                                    bundle.putString("gid", str.split(":")[1]);
                                                } else if (str.contains("pytype:")) {
                                                    bundle.putString("pytype", str.split(":")[1]);
                                                }
                                            }
                                        } else {
                                            if (mHomePageModel_Banner.getParam().contains("gidd:")) {
                                                bundle.putString("gidd", mHomePageModel_Banner.getParam().split(":")[1]);
                                            } else if (mHomePageModel_Banner.getParam().contains("gid:")) {
                                                bundle.putString("gid", mHomePageModel_Banner.getParam().split(":")[1]);
                                            } else if (mHomePageModel_Banner.getParam().contains("pytype:")) {
                                                bundle.putString("pytype", mHomePageModel_Banner.getParam().split(":")[1]);
                                            }
                                        }
                                    }
                                    Common.openActivity(getActivity(), ProductListActivity.class, bundle, R.anim.push_right_in, R.anim.push_left_out);
                                } else if (mHomePageModel_Banner.getType().equals("mall_home")) {
                                    Common.openActivity(getActivity(), MainActivity.class, null, R.anim.push_right_in, R.anim.push_left_out);
                                }else if (mHomePageModel_Banner.getType().equals("mall_type")) {
                                    bundle.putInt("index", 1);
                                    Common.openActivity(getActivity(), MainActivity.class, bundle, R.anim.push_right_in, R.anim.push_left_out);
                                } else if (mHomePageModel_Banner.getType().equals("bbs")) {
                                    bundle.putInt("index", 2);
                                    Common.openActivity(getActivity(), MainActivity.class, bundle, R.anim.push_right_in, R.anim.push_left_out);
                                } else if (mHomePageModel_Banner.getType().equals("recharge")) {//充值和缴费
                                    Common.openActivity(getActivity(), RechargeActivity.class, null, R.anim.push_right_in, R.anim.push_left_out);
                                } else if (mHomePageModel_Banner.getType().equals("wash_car")) {//生活服务
                                    ToastUtil.showShort("生活服务");
                                } else if (mHomePageModel_Banner.getType().equals("mall_detail")) {
                                    //商品详情页
                                    if (Common.empty(mHomePageModel_Banner.getParam())) {
                                    } else {
                                        if (mHomePageModel_Banner.getParam().contains("gno:")) {
                                            bundle.putString("gno", mHomePageModel_Banner.getParam().split(":")[1]);
                                            Common.openActivity(getActivity(), ProductDetailActivity.class, bundle, R.anim.push_right_in, R.anim.push_left_out);
                                        }
                                    }
                                } else if (mHomePageModel_Banner.getType().equals("url")) {
                                    //url内链
                                    bundle.putString("title", mHomePageModel_Banner.getTitle());
                                    bundle.putString("url", mHomePageModel_Banner.getParam());
                                    Common.openActivity(getActivity(), WebViewActivity.class, bundle, R.anim.push_right_in, R.anim.push_left_out);
                                } else if (mHomePageModel_Banner.getType().equals("mall_topic")) {
                                    //专题活动详情
                                    if (Common.empty(mHomePageModel_Banner.getParam())) {
                                    } else {
                                        if (mHomePageModel_Banner.getParam().contains("gno:")) {
                                            bundle.putString("no", mHomePageModel_Banner.getParam().split(":")[1]);
                                            bundle.putBoolean("requestNetwork", true);
                                            bundle.putString("title", mHomePageModel_Banner.getTitle());
                                            Common.openActivity(getActivity(), WebViewActivity.class, bundle, R.anim.push_right_in, R.anim.push_left_out);
                                        }
                                    }
                                }
                            }
                        }
                    });
                }
            } else if (request.equals("middle")) {
                if (Common.empty(retdata)) {
                } else {
                    // Same handling as the top banner, applied to the auto-playing middle banner.
                    mBannerList_Middle.clear();
                    mBannerList_Middle.addAll(JSON.parseArray(retdata, HomePageModel_Banner.class));

                    mBannerMiddle.setData(R.layout.item_fresco, mBannerList_Middle, null);

                    if (mImagesAdapter_Middle == null) {
                        mImagesAdapter_Middle = new BGABanner.Adapter<RelativeLayout, HomePageModel_Banner>() {
                            @Override
                            public void fillBannerItem(BGABanner banner, RelativeLayout itemView, HomePageModel_Banner model, int position) {
                                SimpleDraweeView simpleDraweeView_icon = itemView.findViewById(R.id.mPic);
                                FrescoUtil.display(simpleDraweeView_icon, model.getPic());
                            }
                        };
                        mBannerMiddle.setAdapter(mImagesAdapter_Middle);
                    }

                    // Same routing rules as the top banner's delegate.
                    mBannerMiddle.setDelegate(new BGABanner.Delegate() {
                        @Override
                        public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {

                            Bundle bundle = new Bundle();
                            HomePageModel_Banner mHomePageModel_Banner = (HomePageModel_Banner) model;

                            if(Common.empty(mHomePageModel_Banner.getType())){
                            }else {
                                if (mHomePageModel_Banner.getType().equals("mall_type") && !Common.empty(mHomePageModel_Banner.getParam()) && mHomePageModel_Banner.getParam().contains("gt:")) {//全部商品
                                    if (Common.empty(mHomePageModel_Banner.getParam())) {
                                    } else {
                                        if (mHomePageModel_Banner.getParam().contains("gt:")) {
                                            bundle.putString("id", mHomePageModel_Banner.getParam().split(":")[1]);
                                            Common.openActivity(getActivity(), ProductKindListActivity.class, bundle, R.anim.push_right_in, R.anim.push_left_out);
                                        }
                                    }
                                } else if (mHomePageModel_Banner.getType().equals("mall_list")) {//商品列表中的参数如果是一个 直接传入你的参数 如果有多个参数需要根据|分割然后分别传值z参数类型
                                    if (Common.empty(mHomePageModel_Banner.getParam())) {
                                    } else {
                                        if (mHomePageModel_Banner.getParam().contains("|")) {
                                            String[] strings = mHomePageModel_Banner.getParam().split("\\|");
                                            for (String str : strings) {
                                                if (str.contains("gidd:")) {
                                                    bundle.putString("gidd", str.split(":")[1]);
                                                } else if (str.contains("gid:")) {
                                                    bundle.putString("gid", str.split(":")[1]);
                                                } else if (str.contains("pytype:")) {
                                                    bundle.putString("pytype", str.split(":")[1]);
                                                }
                                            }
                                        } else {
                                            if (mHomePageModel_Banner.getParam().contains("gidd:")) {
                                                bundle.putString("gidd", mHomePageModel_Banner.getParam().split(":")[1]);
                                            } else if (mHomePageModel_Banner.getParam().contains("gid:")) {
                                                bundle.putString("gid", mHomePageModel_Banner.getParam().split(":")[1]);
                                            } else if (mHomePageModel_Banner.getParam().contains("pytype:")) {
                                                bundle.putString("pytype", mHomePageModel_Banner.getParam().split(":")[1]);
                                            }
                                        }
                                    }
                                    Common.openActivity(getActivity(), ProductListActivity.class, bundle, R.anim.push_right_in, R.anim.push_left_out);
                                } else if (mHomePageModel_Banner.getType().equals("mall_home")) {
                                    Common.openActivity(getActivity(), MainActivity.class, null, R.anim.push_right_in, R.anim.push_left_out);
                                }else if (mHomePageModel_Banner.getType().equals("mall_type")) {
                                    bundle.putInt("index", 1);
                                    Common.openActivity(getActivity(), MainActivity.class, bundle, R.anim.push_right_in, R.anim.push_left_out);
                                } else if (mHomePageModel_Banner.getType().equals("bbs")) {
                                    bundle.putInt("index", 2);
                                    Common.openActivity(getActivity(), MainActivity.class, bundle, R.anim.push_right_in, R.anim.push_left_out);
                                } else if (mHomePageModel_Banner.getType().equals("recharge")) {//充值和缴费
                                    Common.openActivity(getActivity(), RechargeActivity.class, null, R.anim.push_right_in, R.anim.push_left_out);
                                } else if (mHomePageModel_Banner.getType().equals("wash_car")) {//生活服务
                                    ToastUtil.showShort("生活服务");
                                } else if (mHomePageModel_Banner.getType().equals("mall_detail")) {
                                    //商品详情页
                                    if (Common.empty(mHomePageModel_Banner.getParam())) {
                                    } else {
                                        if (mHomePageModel_Banner.getParam().contains("gno:")) {
                                            bundle.putString("gno", mHomePageModel_Banner.getParam().split(":")[1]);
                                            Common.openActivity(getActivity(), ProductDetailActivity.class, bundle, R.anim.push_right_in, R.anim.push_left_out);
                                        }
                                    }
                                } else if (mHomePageModel_Banner.getType().equals("url")) {
                                    //url内链
                                    bundle.putString("title", mHomePageModel_Banner.getTitle());
                                    bundle.putString("url", mHomePageModel_Banner.getParam());
                                    Common.openActivity(getActivity(), WebViewActivity.class, bundle, R.anim.push_right_in, R.anim.push_left_out);
                                } else if (mHomePageModel_Banner.getType().equals("mall_topic")) {
                                    //专题活动详情
                                    if (Common.empty(mHomePageModel_Banner.getParam())) {
                                    } else {
                                        if (mHomePageModel_Banner.getParam().contains("gno:")) {
                                            bundle.putString("no", mHomePageModel_Banner.getParam().split(":")[1]);
                                            bundle.putBoolean("requestNetwork", true);
                                            bundle.putString("title", mHomePageModel_Banner.getTitle());
                                            Common.openActivity(getActivity(), WebViewActivity.class, bundle, R.anim.push_right_in, R.anim.push_left_out);
                                        }
                                    }
                                }
                            }
                        }
                    });
                }
            } else if (request.equals("menu")) {
                if (Common.empty(retdata)) {
                } else {
                    // Replaces the menu entries and redraws the whole grid; an empty reply keeps
                    // the old entries.
                    mList_Kind.clear();
                    mList_Kind.addAll(JSON.parseArray(retdata, HomePageModel_Banner.class));
                    mAdapter_Kind.notifyDataSetChanged();
                }
            } else if (request.equals("Goods.Item.List")) {
                // Page 1 replaces the list; a later page first tells the adapter that the pending
                // load-more has finished.
                if (page == 1) {
                    mList.clear();
                } else {
                    mAdapter.loadMoreComplete();
                }

                // An empty page ends paging.
                if (Common.empty(retdata)) {
                    mAdapter.setEnableLoadMore(false);
                } else {
                    List<ProductModel> tmp = JSON.parseArray(retdata, ProductModel.class);
                    // A full page of 10 means more may follow; for example, 7 items switch
                    // load-more off, while exactly 10 leave it on even if the next page turns out
                    // to be empty.
                    if (tmp.size() >= 10) {
                        mAdapter.setEnableLoadMore(true);
                    } else {
                        mAdapter.setEnableLoadMore(false);
                    }
                    mList.addAll(tmp);
                }
                // The header with banners and menus is attached only when products exist: any old
                // header is removed first so it is never added twice, and an empty result shows
                // the no-data view instead.
                if (mList.size() > 0) {
                    mAdapter.removeAllHeaderView();
                    mAdapter.addHeaderView(headView);
                } else {
                    mAdapter.setEmptyView(R.layout.not_has_data);
                }
                mAdapter.notifyDataSetChanged();
            } else if (request.equals("Information.News")) {
                if (Common.empty(retdata)) {
                } else {
                    // The ticker list is rebuilt from titles in the same order, so marquee
                    // positions match mInformationlist indices.
                    mInformationlist.clear();
                    mInformationlist.addAll(JSON.parseArray(retdata, InformationModel.class));
                    List<String> infos = new ArrayList<>();
                    for (int i = 0, size = mInformationlist.size(); i < size; i++) {
                        infos.add(mInformationlist.get(i).getTitle());
                    }
                    marqueeView.startWithList(infos);

                    // Opens the tapped news item's url in the web view, looked up by the marquee
                    // position.
                    marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position, TextView textView) {

                            Bundle bundle = new Bundle();
                            bundle.putString("title", mInformationlist.get(position).getTitle());
                            bundle.putString("url", mInformationlist.get(position).getUrl());
                            Common.openActivity(getActivity(), WebViewActivity.class, bundle, R.anim.push_right_in, R.anim.push_left_out);
                        }
                    });
                }
            } else if (request.equals("Common.Basic.Information")) {
                ((MainActivity) getActivity()).showShoppingCarNum();
            } else if (request.equals("Member.Address.Estate")) {
                if (Common.empty(retdata)) {
                } else {
                    // The reply is a list of provinces; only the first province's items are handed
                    // to the dialog as cities.
                    provinceModelList = JSON.parseArray(retdata, BindArea_ProvinceModel.class);
                    cityModelList = provinceModelList.get(0).getItem();

                    // A new dialog is built for every reply, and its confirm opens
                    // CarPositionActivity with the chosen title and eno.
                    ChooseAreaDialog mChooseAreaDialog = new ChooseAreaDialog(getActivity(), cityModelList);

                    mChooseAreaDialog.setOnConfirmClick(new ChooseAreaDialog.OnConfirmClick() {
                        @Override
                        public void onConfirmClick(View mView, String title, String eno) {
                            Bundle bundle = new Bundle();
                            bundle.putString("title",title);
                            bundle.putString("eno",eno);
                            Common.openActivity(getActivity(), CarPositionActivity.class, bundle, R.anim.push_right_in, R.anim.push_left_out);
                        }
                    });

                    mChooseAreaDialog.show();
                }
            } else if (request.equals("Goods.Type.List")){
                // The list is cleared before the empty check, so an empty reply removes old
                // activities and hides the list.
                LogUtils.e("=============="+retdata);
                mList_Kind_Activity.clear();
                if(Common.empty(retdata)){

                }else{
                    mList_Kind_Activity.addAll(JSON.parseArray(retdata,KindActivityModel.class));
                }
                // The list is visible only while it has entries.
                if(mList_Kind_Activity.size()>0){
                    mRecyclerView_Kind_Activity.setVisibility(View.VISIBLE);
                    mAdapter_Kind_Activity.notifyDataSetChanged();
                }else{
                    mRecyclerView_Kind_Activity.setVisibility(View.GONE);
                }

            }

        } else if (request.equals("Goods.Item.List") && page > 1) {
            // A failed page after the first undoes the increment made by the load-more listener,
            // and lets the adapter offer a retry.
            page--;
            mAdapter.loadMoreFail();
        }
    }

    /**
     * Builds the popup menu: it wraps its content, takes focus and closes on an outside touch.
     * Each of its three entries closes the popup before opening its screen.
     */
    private void showPop() {
        mPopupWindow.setContentView(LayoutInflater.from(getActivity()).inflate(R.layout.dialog_popwindow_middle, null));
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0xFFE0));
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // Shown below btn_More, shifted left by a fixed pixel offset.
        mPopupWindow.showAsDropDown(btn_More, -165, 0);

        // Dismissing in any way runs toggleBright, which brightens the window again because the
        // dimming run has flipped bright to true.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                toggleBright();
            }
        });

        LinearLayout mMessage = mPopupWindow.getContentView().findViewById(R.id.btn_Message);
        TextView mAppointmentList = mPopupWindow.getContentView().findViewById(R.id.btn_AppointmentList);
        TextView mTransaction = mPopupWindow.getContentView().findViewById(R.id.btn_MyTrade);

        // The unread marker is shown when the stored message count is non-empty.
        ImageView mImageView = mPopupWindow.getContentView().findViewById(R.id.mUnreadImageview);
        if (Common.empty(AppConfigManager.getInitedAppConfig().getNum_message())) {
            mImageView.setVisibility(View.GONE);
        } else {
            mImageView.setVisibility(View.VISIBLE);
        }

        // Dismiss runs first so the window brightens; then the screen opens with request code 2,
        // as the other two entries do.
        mMessage.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                mPopupWindow.dismiss();
                Common.openActivity(getActivity(), MessageCenterActivity.class, null, 2, R.anim.push_right_in, R.anim.push_left_out);
            }
        });
        mAppointmentList.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                mPopupWindow.dismiss();
                Common.openActivity(getActivity(), AppointmentListActivity.class, null, 2, R.anim.push_right_in, R.anim.push_left_out);
            }
        });
        mTransaction.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                mPopupWindow.dismiss();
                Common.openActivity(getActivity(), MyTransactionActivity.class, null, 2, R.anim.push_right_in, R.anim.push_left_out);
            }
        });


    }

    /**
     * Animates progress from 0.7 to 1. With bright false the alpha is 1.7 minus progress, so it
     * runs from 1 down to 0.7; for example, progress 0.8 gives 0.9. With bright true the alpha
     * equals progress and climbs back to 1.
     */
    private void toggleBright() {
        animUtil.setValueAnimator(START_ALPHA, END_ALPHA, DURATION);
        animUtil.addUpdateListener(new AnimUtil.UpdateListener() {
            @Override
            public void progress(float progress) {
                // The two formulas mirror each other, so one animator range covers both
                // directions.
                bgAlpha = bright ? progress : START_ALPHA + END_ALPHA - progress;
                backgroundAlpha(bgAlpha);
            }
        });
        animUtil.addEndListner(new AnimUtil.EndListener() {
            @Override
            public void endUpdate(Animator animator) {
                // 在一次动画结束的时候，翻转状态
                bright = !bright;
            }
        });
        // A dim and a brighten call must alternate, since the end listener flips bright after
        // every finished run.
        animUtil.startAnimator();
    }

    /**
     * Enable an Activity to change the background's brightness
     */
    private void backgroundAlpha(float f) {
        // Sets the alpha of the hosting activity's window, so the whole screen fades, not just
        // this fragment.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = f;
        getActivity().getWindow().setAttributes(lp);
        // Sets the dim-behind flag on every call.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Only a successful fix is used; on an error nothing changes and updates keep arriving every 5
     * seconds.
     */
    @Override
    public void onLocationChanged(TencentLocation myLocation, int error, String reason) {
        if (error == TencentLocation.ERROR_OK) {
            StringBuilder sb = new StringBuilder();
            this.myLocation = myLocation;
            // Stops updates after the first good fix, so the city is set once per startLocation.
            stopLocation();
            sb.append("定位参数=").append(mRequestParams).append("\n");
            // The string is built for logging, and address is assigned inside the append chain as
            // a side effect.
            sb.append("(纬度=").append(myLocation.getLatitude()).append(",经度=").append(
                    myLocation.getLongitude()).append(",精度=").append(
                    myLocation.getAccuracy()).append("), 来源=").append(
                    myLocation.getProvider()).append(", 地址=").append(
                            address = myLocation.getAddress());
            // Coordinates are stored as decimal strings built by concatenation.
            lat = this.myLocation.getLatitude() + "";
            lng = this.myLocation.getLongitude() + "";

            prov = this.myLocation.getProvince();
            city = this.myLocation.getCity();
            LogUtils.e("城市---------"+this.myLocation.getCity());
            LogUtils.e("城市---------"+this.myLocation.getProvince());
            //省市存储到本地
            try {

                // Province and city are saved under "curprovince" and "curcity"; a failure to save
                // is printed and does not stop the button update below.
                AppConfigManager.getInitedAppConfig().updatePrefer("curprovince", this.myLocation.getProvince());
                AppConfigManager.getInitedAppConfig().updatePrefer("curcity", this.myLocation.getCity());

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Shows the located city on the header button; notifyCity can overwrite it later.
            btnCity.setText(this.myLocation.getCity());
        }

    }

    /**
     * 开始首次定位
     */
    public void startLocation() {
        // 创建定位请求
        TencentLocationRequest request = TencentLocationRequest.create();
        // 定位周期5秒
        request.setInterval(5000);
        // The 5-second interval repeats until onLocationChanged gets a good fix and removes this
        // fragment as the listener.
        request.setRequestLevel(4);
        // 开始定位
        mLocationManager.requestLocationUpdates(request, this);
        // Records the request and coordinate type for the log string in onLocationChanged.
        mRequestParams = request.toString() + ", 坐标系=" + DemoUtils.toString(mLocationManager.getCoordinateType());
    }

    /**
     * 停止定位
     */
    private void stopLocation() {
        // 停止定位
        mLocationManager.removeUpdates(this);
    }

    /**
     * EasyPermissions calls this after the request under RC_LOCATION is fully granted.
     */
    @AfterPermissionGranted(RC_LOCATION)
    private void startLocationIfPermitted() {
        String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION};
        // Starts location only if the permission really is held now.
        if (EasyPermissions.hasPermissions(getActivity(), perms)) {
            // Already have permission, do the thing
            startLocation();
        }
    }

    /**
     * Checks only the first entry, so it acts only when that entry is fine location: if granted it
     * starts location at once, otherwise it asks through EasyPermissions.
     */
    private void requestPermissions(String[] perms) {
        if (EasyPermissions.hasPermissions(getActivity(), perms)) {
            if (perms[0].equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                startLocation();
            }
        } else {
            if (perms[0].equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                // RC_LOCATION ties the answer back to onPermissionsGranted, onPermissionsDenied
                // and the annotated startLocationIfPermitted.
                EasyPermissions.requestPermissions(this, "定位之前需要获取拨打位置权限",
                        RC_LOCATION, perms);
            }
        }
    }

    /**
     * Shared by the permission request, the settings dialog and onActivityResult, so all three
     * paths recognise the location flow.
     */
    public static final int RC_LOCATION = 10003;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        /**
         * 从设置页面返回后，再次判断权限
         */
        if (requestCode == RC_LOCATION) {
            // Runs after returning from the settings screen opened by AppSettingsDialog.
            String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION};
            // If the user granted permission there, location starts right away.
            if (EasyPermissions.hasPermissions(getActivity(), perms)) {//如果回调以后权限申请成功了，直接进行下一步
                startLocation();
            } else {
                //仍然没有权限，就进入settings页面
                new AppSettingsDialog.Builder(this)
                        .setTitle("位置权限已经被您拒绝")
                        .setRationale("如果不打开权限则无法使用该功能,点击确定去打开权限")
                        .setRequestCode(RC_LOCATION)
                        .build()
                        .show();
            }
        }
    }

    /**
     * 把请求权限的结果交给EasyPermissions去回调
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Handing the result to EasyPermissions is what triggers onPermissionsGranted or
        // onPermissionsDenied and the annotated method.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Acts only when the first granted permission is fine location.
        if (perms.get(0).equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
            startLocation();
        }
    }

    /**
     * Alternates on each denial, so the first denial is silent and the second checks for a
     * permanent refusal; a third denial is silent again.
     */
    private boolean hasDeniedPermission = false;

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // On the first denial the flag is set and nothing is shown.
        if (!hasDeniedPermission) {//第一次拒绝时不提示
            hasDeniedPermission = true;
            return;
        }
        // Resets the flag so the cycle starts over after this check.
        hasDeniedPermission = false;
        // Only a permanent refusal leads to the dialog that sends the user to the system settings;
        // its result comes back to onActivityResult under RC_LOCATION.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            if (perms.get(0).equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                new AppSettingsDialog.Builder(this)
                        .setTitle("位置权限已经被您拒绝")
                        .setRationale("如果不打开权限则无法使用该功能,点击确定去打开权限")
                        .setRequestCode(RC_LOCATION)
                        .build()
                        .show();
            }
        }
    }

    /**
     * Sets the city button's text from outside the fragment, and requires initView to have run,
     * since btnCity comes from headView.
     */
    public void notifyCity(String city) {
        btnCity.setText(city);
    }

}
