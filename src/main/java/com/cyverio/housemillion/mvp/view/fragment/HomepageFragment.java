/*
 * Builds the home tab: a top and a middle image carousel, a four-column shortcut grid, a scrolling
 * news ticker and a two-column list of hot products that loads more pages when the page is
 * scrolled to the bottom. onRefresh sends five requests through HttpsPresenter, and every reply
 * comes back to showResult, which uses its tag string to pick the list to refill and the widget to
 * redraw. Carousel slides and grid cells share one routing scheme: an item's type picks the screen
 * to open, and its param carries the id or link, split on ':' and '|'. The page counter and
 * isLoading flag are shared by the bottom-scroll handler and showResult, so a load-more request
 * must be answered through showResult before another can start. The more button opens a popup of
 * account shortcuts and dims the window with an animation that reverses when the popup closes.
 */
package com.cyverio.housemillion.mvp.view.fragment;

import android.animation.Animator;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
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

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.sunfusheng.marqueeview.MarqueeView;
import com.cyverio.housemillion.R;
import com.cyverio.housemillion.adapter.HomePageAdapter_Kind;
import com.cyverio.housemillion.adapter.HomePageAdapter_RecommandProduct;
import com.cyverio.housemillion.base.BaseFragment;
import com.cyverio.housemillion.database.AppConfigManager;
import com.cyverio.housemillion.fresco.FrescoUtil;
import com.cyverio.housemillion.mvp.model.HomePageModel_Banner;
import com.cyverio.housemillion.mvp.model.InformationModel;
import com.cyverio.housemillion.mvp.model.ProductModel;
import com.cyverio.housemillion.mvp.presenter.HttpsPresenter;
import com.cyverio.housemillion.mvp.view.activity.AppointmentListActivity;
import com.cyverio.housemillion.mvp.view.activity.MainActivity;
import com.cyverio.housemillion.mvp.view.activity.MessageCenterActivity;
import com.cyverio.housemillion.mvp.view.activity.MyTransactionActivity;
import com.cyverio.housemillion.mvp.view.activity.ProductDetailActivity;
import com.cyverio.housemillion.mvp.view.activity.ProductKindListActivity;
import com.cyverio.housemillion.mvp.view.activity.ProductListActivity;
import com.cyverio.housemillion.mvp.view.activity.RechargeActivity;
import com.cyverio.housemillion.mvp.view.activity.WebViewActivity;
import com.cyverio.housemillion.mvp.view.iface.IBaseView;
import com.cyverio.housemillion.utils.AnimUtil;
import com.cyverio.housemillion.utils.Common;
import com.cyverio.housemillion.utils.ToastUtil;
import com.cyverio.housemillion.widget.GridItemDecoration;
import com.cyverio.housemillion.widget.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as both the pull-to-refresh listener of its own swipe container and the IBaseView that
 * receives every network reply, so all results arrive in showResult on this one instance.
 */
public class HomepageFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,IBaseView {

    @BindView(R.id.actionbar)
    RelativeLayout actionbar;

    @BindView(R.id.btn_Detail)
    ImageView btnDetail;

    @BindView(R.id.btn_City)
    TextView btnCity;

    @BindView(R.id.mRecyclerView_Kind)
    RecyclerView mRecyclerView_Kind;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.mBanner)
    BGABanner mBanner;

    @BindView(R.id.et_Search)
    EditText et_Search;

    @BindView(R.id.mBanner_Middle)
    BGABanner mBannerMiddle;

    @BindView(R.id.mNestedScrollView)
    NestedScrollView mNestedScrollView;

    @BindView(R.id.mSwipeContainer)
    SwipeRefreshLayout mSwipeContainer;

    @BindView(R.id.btn_More)
    ImageView btn_More;

    @BindView(R.id.marqueeView)
    MarqueeView marqueeView;

    @BindView(R.id.mImage_Recommand)
    SimpleDraweeView mImageRecommand;

    @BindView(R.id.mImage1)
    ImageView mImage1;

    @BindView(R.id.mImage2)
    ImageView mImage2;

    /**
     * Created on the first top-carousel reply and then kept, so later refreshes only replace the
     * slide data.
     */
    private BGABanner.Adapter<RelativeLayout, HomePageModel_Banner> mImagesAdapter;


    /**
     * Same as mImagesAdapter, but for the middle carousel, so the two carousels never share an
     * adapter.
     */
    private BGABanner.Adapter<RelativeLayout, HomePageModel_Banner> mImagesAdapter_Middle;

    private HomePageAdapter_Kind mAdapter_Kind;

    private HomePageAdapter_RecommandProduct mAdapter;

    /**
     * Backs the product grid. It is handed to the adapter once in initView and then cleared and
     * appended in place, so the adapter and the click listeners always index the same list.
     */
    private List<ProductModel> mList = new ArrayList<>();

    /**
     * Backs the shortcut grid. Its entries are HomePageModel_Banner objects, so grid cells are
     * routed by the same type and param fields as carousel slides.
     */
    private List<HomePageModel_Banner> mList_Kind = new ArrayList<>();

    /**
     * Page number of the last product request: 1 after onRefresh, raised before each load-more,
     * and lowered again in showResult when that request fails.
     */
    private int page = 1;

    /**
     * Attaches an empty argument bundle; nothing in this class reads arguments back.
     */
    public static HomepageFragment newInstance() {
        Bundle args = new Bundle();
        HomepageFragment fragment = new HomepageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private AnimUtil animUtil;//动画执行者
    /**
     * Window alpha last written by the dim animation, where 1.0 is full brightness.
     */
    private float bgAlpha = 1.0f;
    /**
     * Starts false, so the first toggleBright dims the window from 1.0 to 0.7. The end listener
     * then flips it, so the next call brightens the window again.
     */
    private boolean bright = false;//bgAlpha 为 1.0 是亮则为 true , 0.7 则为 false ;
    private static final long DURATION = 200;//动画持续时间
    private static final float START_ALPHA = 0.7f;//最小的透明度
    private static final float END_ALPHA = 1f;//最大的透明度


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {
        // The same status-bar setting is re-applied in onHiddenChanged whenever the tab's
        // visibility changes.
        isTransparentStatusAndTextColor(false);

        mSwipeContainer.setOnRefreshListener(this);

        // Four columns for the shortcut grid. Its cells stay empty until the menu reply fills
        // mList_Kind.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 4);
        mRecyclerView_Kind.setLayoutManager(manager);
        mRecyclerView_Kind.setItemAnimator(new DefaultItemAnimator());
        mAdapter_Kind = new HomePageAdapter_Kind(mList_Kind);
        mRecyclerView_Kind.setAdapter(mAdapter_Kind);
        // BaseQuickAdapter reports child clicks only for the inner views the adapter registers,
        // not for taps anywhere on a cell.
        mAdapter_Kind.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // Cells with no type do nothing. The first branch takes mall_type only when param
                // holds 'gt:'. A mall_type cell without it falls through to the later mall_type
                // branch, which opens MainActivity with index 1 instead.
                if (Common.empty(mList_Kind.get(position).getType())) {
                    return;
                }
                //"mall_type,mall_list,mall_detail,mall_topic,mall_home,bbs,wash_car,recharge,url"
                if (mList_Kind.get(position).getType().equals("mall_type") && !Common.empty(mList_Kind.get(position).getParam()) && mList_Kind.get(position).getParam().contains("gt:")) {
                    if (!Common.empty(mList_Kind.get(position).getParam()) && mList_Kind.get(position).getParam().contains("gt:")) {
                        // For 'gt:15', split(":") gives ['gt','15'], so index 1 is the category id
                        // passed as id.
                        bundle.putString("id", mList_Kind.get(position).getParam().split(":")[1]);
                        Common.openActivity(getActivity(), ProductKindListActivity.class, bundle, R.anim.push_right_in, R.anim.push_left_out);
                    }
                } else if (mList_Kind.get(position).getType().equals("mall_list")) {
                    // mall_list expects a 'gt:' part and a 'gy:' part joined by '|'. A param
                    // without '|' opens nothing.
                    if (!Common.empty(mList_Kind.get(position).getParam()) && mList_Kind.get(position).getParam().contains("|")) {
                        // The pipe is escaped because split takes a regular expression. For
                        // example, 'gt:3|gy:8' becomes ['gt:3','gy:8'], giving gidd '3' and gid
                        // '8'.
                        String[] ss = mList_Kind.get(position).getParam().split("\\|");
                        if (ss.length > 0 && ss[0].contains("gt:")) {
                            // The -1 limit keeps a trailing empty part, so 'gt:' gives an empty
                            // string rather than a one-element array.
                            bundle.putString("gidd", ss[0].split(":", -1)[1]);
                        }
                        if (ss.length > 1 && ss[1].contains("gy:")) {
                            bundle.putString("gid", ss[1].split(":", -1)[1]);
                        }
                        // Opens even when neither prefix matched; the bundle is then empty and the
                        // list screen gets no filter.
                        Common.openActivity(getActivity(), ProductListActivity.class, bundle, R.anim.push_right_in, R.anim.push_left_out);
                    }
                } else if (mList_Kind.get(position).getType().equals("mall_home")) {
                    //mall_home
                    Common.openActivity(getActivity(), MainActivity.class, null, R.anim.push_right_in, R.anim.push_left_out);
                } else if (mList_Kind.get(position).getType().equals("mall_type")) {
                    //商品分类
                    bundle.putInt("index", 1);
                    // MainActivity receives index 1 here and index 2 for bbs below, while
                    // mall_home passes no bundle at all.
                    Common.openActivity(getActivity(), MainActivity.class, bundle, R.anim.push_right_in, R.anim.push_left_out);
                } else if (mList_Kind.get(position).getType().equals("bbs")) {
                    //论坛
                    bundle.putInt("index", 2);
                    Common.openActivity(getActivity(), MainActivity.class, bundle, R.anim.push_right_in, R.anim.push_left_out);
                } else if (mList_Kind.get(position).getType().equals("recharge")) {
                    //充值
                    Common.openActivity(getActivity(), RechargeActivity.class, null, R.anim.push_right_in, R.anim.push_left_out);
                } else if (mList_Kind.get(position).getType().equals("wash_car")) {
                    //生活服务
                    ToastUtil.showShort("生活服务");
                } else if (mList_Kind.get(position).getType().equals("mall_detail")) {
                    //mall_detail
                    if (!Common.empty(mList_Kind.get(position).getParam()) && mList_Kind.get(position).getParam().contains("gno:")) {
                        // For 'gno:A100', the product number 'A100' goes under gno, the same key
                        // the product grid's click listener uses.
                        bundle.putString("gno", mList_Kind.get(position).getParam().split(":")[1]);
                        Common.openActivity(getActivity(), ProductDetailActivity.class, bundle, R.anim.push_right_in, R.anim.push_left_out);
                    }
                } else if (mList_Kind.get(position).getType().equals("url")) {
                    //url
                    bundle.putString("title", mList_Kind.get(position).getTitle());
                    // The whole param is passed as the page address; for this type there is no
                    // prefix to strip.
                    bundle.putString("url", mList_Kind.get(position).getParam());
                    Common.openActivity(getActivity(), WebViewActivity.class, bundle, R.anim.push_right_in, R.anim.push_left_out);
                } else if (mList_Kind.get(position).getType().equals("mall_topic")) {
                    //mall_topic
                    if (!Common.empty(mList_Kind.get(position).getParam()) && mList_Kind.get(position).getParam().contains("gno:")) {
                        // Topic items use the 'gno:' prefix too, but the value travels as no with
                        // requestNetwork set, so WebViewActivity is given an id instead of a url.
                        bundle.putString("no", mList_Kind.get(position).getParam().split(":")[1]);
                        bundle.putBoolean("requestNetwork", true);
                        bundle.putString("title", mList_Kind.get(position).getTitle());
                        Common.openActivity(getActivity(), WebViewActivity.class, bundle, R.anim.push_right_in, R.anim.push_left_out);
                    }
                }
            }
        });

        // Two columns for the recommended products.
        GridLayoutManager manager1 = new GridLayoutManager(getActivity(), 2);
        mRecyclerView.setLayoutManager(manager1);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        GridItemDecoration decoration = new GridItemDecoration.Builder(getActivity())
                .setHorizontalSpan(R.dimen.dp_5_5)
                .setVerticalSpan(R.dimen.dp_5_5)
                .setColorResource(R.color.dividecolor_recyclerview)
                .setShowLastLine(true)
                .build();
        // The decoration is added only when none exists, so running initView again on the same
        // RecyclerView does not stack a second set of spacings.
        if (mRecyclerView.getItemDecorationCount() == 0) {
            mRecyclerView.addItemDecoration(decoration);
        }

        mAdapter = new HomePageAdapter_RecommandProduct(mList);
        mRecyclerView.setAdapter(mAdapter);
        // This precedes setEmptyView because the layout-id form of setEmptyView inflates against
        // the bound RecyclerView.
        mAdapter.bindToRecyclerView(mRecyclerView);
        //设置占位图
        mAdapter.setEmptyView(R.layout.include_refreshing);

        // position indexes mList directly, which works because the adapter was built on this same
        // list and mList is only changed in place.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("gno", mList.get(position).getNo());
                Common.openActivity(getActivity(), ProductDetailActivity.class, bundle, R.anim.push_right_in, R.anim.push_left_out);
            }
        });

        // The exchange button on a card opens the same detail screen as tapping the card itself.
        mAdapter.setOnExchangeClick(new HomePageAdapter_RecommandProduct.OnExchangeClick() {
            @Override
            public void onExchangeClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("gno", mList.get(position).getNo());
                Common.openActivity(getActivity(), ProductDetailActivity.class, bundle, R.anim.push_right_in, R.anim.push_left_out);
            }
        });

        // With nested scrolling off, the grid moves as part of the NestedScrollView, which is why
        // the load-more check watches that outer view.
        mRecyclerView.setNestedScrollingEnabled(false);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // scrollY != 0 说明子VIEW还没有滚动到顶部
                int scrollY = 0;
                // The first child's top is 0 or more only when the first row is fully visible, so
                // pull-to-refresh is enabled only then. An empty list leaves scrollY at 0 and
                // keeps refresh enabled.
                if (recyclerView != null && recyclerView.getChildCount() != 0) {
                    scrollY = recyclerView.getChildAt(0).getTop();
                }
                //说明滑动到顶部了
                mSwipeContainer.setEnabled(scrollY >= 0);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });


        // The bottom is reached when scrollY equals the content height minus the viewport height.
        // For example, 3000 px of content in an 1800 px viewport reaches it at scrollY 1200.
        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // 判断是否滑动到底部
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    // Stops a second page request from firing while one is pending. isLoading is
                    // cleared in showResult when a product list reply arrives.
                    if (isLoading) {
                    } else {
                        isLoading = true;
                        // 对应你的加载页面的线性布局
                        mAdapter.addFooterView(LayoutInflater.from(getActivity()).inflate(R.layout.include_footerview, null));
                        // page is raised before the request is sent. If the reply's code is not
                        // "0", showResult lowers it again, so the next bottom scroll asks for the
                        // same page.
                        page++;
                        Map<String, String> map = new HashMap<>();
                        // The query matches the product request in onRefresh; only page_num
                        // changes.
                        map.put("hot", "1");
                        map.put("page_num", "" + page);
                        map.put("page_size", "10");
                        // Its reply is handled by the Goods.Item.List checks in showResult, which
                        // also remove the footer added above.
                        new HttpsPresenter(HomepageFragment.this, (MainActivity) getActivity()).request(map, "Goods.Item.List", false);
                    }
                }
            }
        });


        // A single PopupWindow is created here and reused by every showPop call, which replaces
        // its content view each time.
        mPopupWindow = new PopupWindow(getActivity());
        animUtil = new AnimUtil();
        et_Search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The search opens for the soft keyboard's action, which has no key event, and
                    // for the key down of a hardware Enter, so that key opens it only once.
                    if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                        Bundle bundle = new Bundle();
                        // The raw text is passed to the product list whether or not it is empty.
                        bundle.putString("keyWord", et_Search.getText().toString());
                        Common.openActivity(getActivity(), ProductListActivity.class, bundle, R.anim.push_right_in, R.anim.push_left_out);
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            }
        });

        // Loads every section once the views and listeners are in place.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Resetting page to 1 makes the product reply replace mList rather than append to it.
        page = 1;
        Map<String, String> map = new HashMap<>();
        map.put("cid", "178");
        // The last argument is the tag that showResult switches on. The three requests using
        // Information.Advertisement differ only in cid and tag.
        new HttpsPresenter(HomepageFragment.this, (MainActivity) getActivity()).request(map, "Information.Advertisement", "top");

        Map<String, String> map1 = new HashMap<>();
        map1.put("cid", "179");
        new HttpsPresenter(HomepageFragment.this, (MainActivity) getActivity()).request(map1, "Information.Advertisement", "middle");

        Map<String, String> map2 = new HashMap<>();
        map2.put("cid", "50");
        new HttpsPresenter(HomepageFragment.this, (MainActivity) getActivity()).request(map2, "Information.Advertisement", "menu");

        Map<String, String> map3 = new HashMap<>();
        map3.put("cid", "174");
        map3.put("hot", "1");
        // No tag is passed here; showResult matches this reply by the string Information.News.
        new HttpsPresenter(HomepageFragment.this, (MainActivity) getActivity()).request(map3, "Information.News");

        Map map4 = new HashMap();
        map4.put("hot", "1");
        map4.put("page_num", "" + page);
        map4.put("page_size", "10");
        // First product page. Unlike the load-more request, this one leaves isLoading unchanged,
        // so the first block of showResult skips it.
        new HttpsPresenter(HomepageFragment.this, (MainActivity) getActivity()).request(map4, "Goods.Item.List");
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        // Runs on both hide and show, re-applying the status-bar setting used in initView.
        isTransparentStatusAndTextColor(false);
    }

    /**
     * Backing data for the top carousel, refilled in place on each top reply.
     */
    private List<HomePageModel_Banner> mBannerList = new ArrayList<>();
    /**
     * Backing data for the middle carousel, refilled in place on each middle reply.
     */
    private List<HomePageModel_Banner> mBannerList_Middle = new ArrayList<>();

    @Override
    public void showResult(String code, String result, String str) {
        // Every reply stops the pull-to-refresh spinner, whatever its tag or code.
        if (null != mSwipeContainer) {
            mSwipeContainer.setRefreshing(false);
        }
        // Only a load-more reply arrives with isLoading set. It removes the loading footer and, on
        // failure, undoes the page increase: for example, a failed page 3 drops back to 2, so the
        // next bottom scroll asks for 3 again.
        if ("Goods.Item.List".equals(str) && isLoading) {
            isLoading = false;
            mAdapter.removeAllFooterView();
            mAdapter.loadMoreComplete();
            if (!"0".equals(code) && page > 1) {
                page--;
            }
        }
        // Replies with a code other than "0" only stop the spinner and end a pending load-more.
        // The rest are routed by str, and the banner and menu requests pass their tag explicitly.
        if (code.equals("0")) {
            if (str.equals("top")) {
                // An empty result leaves the previous slides showing.
                if (!Common.empty(result)) {
                    mBannerList.clear();
                    mBannerList.addAll(JSON.parseArray(result, HomePageModel_Banner.class));

                    // setData inflates one item_fresco slide per model, and the adapter below
                    // fills each slide's image from the model's pic.
                    mBanner.setData(R.layout.item_fresco, mBannerList, null);
                    // The adapter is built only on the first reply and reused on later refreshes.
                    if (mImagesAdapter == null) {
                        mImagesAdapter = new BGABanner.Adapter<RelativeLayout, HomePageModel_Banner>() {
                            @Override
                            public void fillBannerItem(BGABanner banner, RelativeLayout itemView, HomePageModel_Banner model, int position) {
                                SimpleDraweeView simpleDraweeView = (SimpleDraweeView) itemView.findViewById(R.id.mPic);
                                FrescoUtil.display(simpleDraweeView, model.getPic());
                            }
                        };
                        mBanner.setAdapter(mImagesAdapter);
                    }
                    // The click delegate is replaced on every reply. It routes the tapped slide's
                    // model by type and param exactly as the shortcut grid does.
                    mBanner.setDelegate(new BGABanner.Delegate() {
                        @Override
                        public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
                            Bundle bundle = new Bundle();
                            // model is one of the HomePageModel_Banner objects passed to setData
                            // above, so the cast matches that list.
                            HomePageModel_Banner mModel = ((HomePageModel_Banner) model);
                            if (Common.empty(mModel.getType())) {
                                return;
                            }
                            //"mall_type,mall_list,mall_detail,mall_topic,mall_home,bbs,wash_car,recharge,url"
                            if (mModel.getType().equals("mall_type") && !Common.empty(mModel.getParam()) && mModel.getParam().contains("gt:")) {
                                if (!Common.empty(mModel.getParam()) && mModel.getParam().contains("gt:")) {
                                    bundle.putString("id", mModel.getParam().split(":")[1]);
                                    Common.openActivity(getActivity(), ProductKindListActivity.class, bundle, R.anim.push_right_in, R.anim.push_left_out);
                                }
                            } else if (mModel.getType().equals("mall_list")) {
                                if (!Common.empty(mModel.getParam()) && mModel.getParam().contains("|")) {
                                    // Same '|'-separated 'gt:' and 'gy:' format as the grid; for
                                    // example, 'gt:3|gy:8' gives gidd '3' and gid '8'.
                                    String[] ss = mModel.getParam().split("\\|");
                                    if (ss.length > 0 && ss[0].contains("gt:")) {
                                        bundle.putString("gidd", ss[0].split(":", -1)[1]);
                                    }
                                    if (ss.length > 1 && ss[1].contains("gy:")) {
                                        bundle.putString("gid", ss[1].split(":", -1)[1]);
                                    }
                                    Common.openActivity(getActivity(), ProductListActivity.class, bundle, R.anim.push_right_in, R.anim.push_left_out);
                                }
                            } else if (mModel.getType().equals("mall_home")) {
                                //mall_home
                                Common.openActivity(getActivity(), MainActivity.class, null, R.anim.push_right_in, R.anim.push_left_out);
                            } else if (mModel.getType().equals("mall_type")) {
                                //商品分类
                                bundle.putInt("index", 1);
                                Common.openActivity(getActivity(), MainActivity.class, bundle, R.anim.push_right_in, R.anim.push_left_out);
                            } else if (mModel.getType().equals("bbs")) {
                                //论坛
                                bundle.putInt("index", 2);
                                Common.openActivity(getActivity(), MainActivity.class, bundle, R.anim.push_right_in, R.anim.push_left_out);
                            } else if (mModel.getType().equals("recharge")) {
                                //充值
                                Common.openActivity(getActivity(), RechargeActivity.class, null, R.anim.push_right_in, R.anim.push_left_out);
                            } else if (mModel.getType().equals("wash_car")) {
                                //生活服务
                                ToastUtil.showShort("生活服务");
                            } else if (mModel.getType().equals("mall_detail")) {
                                //mall_detail
                                if (!Common.empty(mModel.getParam()) && mModel.getParam().contains("gno:")) {
                                    bundle.putString("gno", mModel.getParam().split(":")[1]);
                                    Common.openActivity(getActivity(), ProductDetailActivity.class, bundle, R.anim.push_right_in, R.anim.push_left_out);
                                }
                            } else if (mModel.getType().equals("url")) {
                                //url
                                bundle.putString("title", mModel.getTitle());
                                bundle.putString("url", mModel.getParam());
                                Common.openActivity(getActivity(), WebViewActivity.class, bundle, R.anim.push_right_in, R.anim.push_left_out);
                            } else if (mModel.getType().equals("mall_topic")) {
                                //mall_topic
                                if (!Common.empty(mModel.getParam()) && mModel.getParam().contains("gno:")) {
                                    bundle.putString("no", mModel.getParam().split(":")[1]);
                                    bundle.putBoolean("requestNetwork", true);
                                    bundle.putString("title", mModel.getTitle());
                                    Common.openActivity(getActivity(), WebViewActivity.class, bundle, R.anim.push_right_in, R.anim.push_left_out);
                                }
                            }
                        }
                    });
                }
            } else if (str.equals("middle")) {
                // Same handling as the top carousel, but with its own list, adapter and delegate,
                // so the two carousels hold different slides.
                if (!Common.empty(result)) {
                    mBannerList_Middle.clear();
                    mBannerList_Middle.addAll(JSON.parseArray(result, HomePageModel_Banner.class));

                    mBannerMiddle.setData(R.layout.item_fresco, mBannerList_Middle, null);
                    if (mImagesAdapter_Middle == null) {
                        mImagesAdapter_Middle = new BGABanner.Adapter<RelativeLayout, HomePageModel_Banner>() {
                            @Override
                            public void fillBannerItem(BGABanner banner, RelativeLayout itemView, HomePageModel_Banner model, int position) {
                                SimpleDraweeView simpleDraweeView = (SimpleDraweeView) itemView.findViewById(R.id.mPic);
                                FrescoUtil.display(simpleDraweeView, model.getPic());
                            }
                        };
                        mBannerMiddle.setAdapter(mImagesAdapter_Middle);
                    }
                    // Middle-carousel taps use the same type and param routing as the top carousel
                    // and the grid.
                    mBannerMiddle.setDelegate(new BGABanner.Delegate() {
                        @Override
                        public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
                            Bundle bundle = new Bundle();
                            HomePageModel_Banner mModel = ((HomePageModel_Banner) model);
                            if (Common.empty(mModel.getType())) {
                                return;
                            }
                            //"mall_type,mall_list,mall_detail,mall_topic,mall_home,bbs,wash_car,recharge,url"
                            if (mModel.getType().equals("mall_type") && !Common.empty(mModel.getParam()) && mModel.getParam().contains("gt:")) {
                                if (!Common.empty(mModel.getParam()) && mModel.getParam().contains("gt:")) {
                                    bundle.putString("id", mModel.getParam().split(":")[1]);
                                    Common.openActivity(getActivity(), ProductKindListActivity.class, bundle, R.anim.push_right_in, R.anim.push_left_out);
                                }
                            } else if (mModel.getType().equals("mall_list")) {
                                if (!Common.empty(mModel.getParam()) && mModel.getParam().contains("|")) {
                                    String[] ss = mModel.getParam().split("\\|");
                                    if (ss.length > 0 && ss[0].contains("gt:")) {
                                        bundle.putString("gidd", ss[0].split(":", -1)[1]);
                                    }
                                    if (ss.length > 1 && ss[1].contains("gy:")) {
                                        bundle.putString("gid", ss[1].split(":", -1)[1]);
                                    }
                                    Common.openActivity(getActivity(), ProductListActivity.class, bundle, R.anim.push_right_in, R.anim.push_left_out);
                                }
                            } else if (mModel.getType().equals("mall_home")) {
                                //mall_home
                                Common.openActivity(getActivity(), MainActivity.class, null, R.anim.push_right_in, R.anim.push_left_out);
                            } else if (mModel.getType().equals("mall_type")) {
                                //商品分类
                                bundle.putInt("index", 1);
                                Common.openActivity(getActivity(), MainActivity.class, bundle, R.anim.push_right_in, R.anim.push_left_out);
                            } else if (mModel.getType().equals("bbs")) {
                                //论坛
                                bundle.putInt("index", 2);
                                Common.openActivity(getActivity(), MainActivity.class, bundle, R.anim.push_right_in, R.anim.push_left_out);
                            } else if (mModel.getType().equals("recharge")) {
                                //充值
                                Common.openActivity(getActivity(), RechargeActivity.class, null, R.anim.push_right_in, R.anim.push_left_out);
                            } else if (mModel.getType().equals("wash_car")) {
                                //生活服务
                                ToastUtil.showShort("生活服务");
                            } else if (mModel.getType().equals("mall_detail")) {
                                //mall_detail
                                if (!Common.empty(mModel.getParam()) && mModel.getParam().contains("gno:")) {
                                    bundle.putString("gno", mModel.getParam().split(":")[1]);
                                    Common.openActivity(getActivity(), ProductDetailActivity.class, bundle, R.anim.push_right_in, R.anim.push_left_out);
                                }
                            } else if (mModel.getType().equals("url")) {
                                //url
                                bundle.putString("title", mModel.getTitle());
                                bundle.putString("url", mModel.getParam());
                                Common.openActivity(getActivity(), WebViewActivity.class, bundle, R.anim.push_right_in, R.anim.push_left_out);
                            } else if (mModel.getType().equals("mall_topic")) {
                                //mall_topic
                                if (!Common.empty(mModel.getParam()) && mModel.getParam().contains("gno:")) {
                                    bundle.putString("no", mModel.getParam().split(":")[1]);
                                    bundle.putBoolean("requestNetwork", true);
                                    bundle.putString("title", mModel.getTitle());
                                    Common.openActivity(getActivity(), WebViewActivity.class, bundle, R.anim.push_right_in, R.anim.push_left_out);
                                }
                            }
                        }
                    });
                }
            } else if (str.equals("menu")) {
                if (!Common.empty(result)) {
                    // Replaces the shortcut cells and redraws the grid; the grid's click listener
                    // reads this list by position.
                    mList_Kind.clear();
                    mList_Kind.addAll(JSON.parseArray(result, HomePageModel_Banner.class));
                    mAdapter_Kind.notifyDataSetChanged();
                }
            } else if (str.equals("Goods.Item.List")) {
                // Page 1 is a fresh load, so the old products are dropped. A later page is
                // appended after clearing the load-more state, which the first block of this
                // method may already have done.
                if (page == 1) {
                    mList.clear();
                } else {
                    isLoading = false;
                    mAdapter.removeAllFooterView();
                    mAdapter.loadMoreComplete();
                }

                if (!Common.empty(result)) {
                    List myList = JSON.parseArray(result, ProductModel.class);

                    // A full page of 10, the page_size sent, means more may follow. For example,
                    // 10 items keep load-more on, while 7 turn it off.
                    if (myList.size() >= 10) {
                        mAdapter.setEnableLoadMore(true);
                    } else {
                        mAdapter.setEnableLoadMore(false);
                    }

                    mList.addAll(myList);
                } else {
                    // An empty reply ends paging.
                    mAdapter.setEnableLoadMore(false);
                }

                // When products are present, any header views are removed. With none, the empty
                // view changes from the refreshing placeholder set in initView to the no-data
                // layout.
                if (mList.size() > 0) {
                    mAdapter.removeAllHeaderView();
                } else {
                    mAdapter.setEmptyView(R.layout.not_has_data);
                }

                mAdapter.notifyDataSetChanged();
            } else if (str.equals("Information.News")) {
                if (!Common.empty(result)) {
                    // Titles are copied in order, so ticker position i maps to mInformationlist
                    // entry i in the click listener below.
                    mInformationlist.clear();
                    mInformationlist.addAll(JSON.parseArray(result, InformationModel.class));
                    List<String> infoList = new ArrayList<>();
                    for (int i = 0, len = mInformationlist.size(); i < len; i++) {
                        infoList.add(mInformationlist.get(i).getTitle());
                    }
                    marqueeView.startWithList(infoList);
                    marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position, TextView textView) {
                            Bundle bundle = new Bundle();
                            // Reads from mInformationlist by the ticker position, so a later News
                            // reply that refills the list changes what each position opens.
                            bundle.putString("title", mInformationlist.get(position).getTitle());
                            bundle.putString("url", mInformationlist.get(position).getUrl());
                            Common.openActivity(getActivity(), WebViewActivity.class, bundle, R.anim.push_right_in, R.anim.push_left_out);
                        }
                    });
                }
            }
        }
    }

    /**
     * News items behind the ticker; showResult refills the list in place on each News reply.
     */
    private List<InformationModel> mInformationlist = new ArrayList<>();

    /**
     * Created in initView and reused by showPop; its dismiss listener undoes the dimming.
     */
    private PopupWindow mPopupWindow;
    /**
     * True from a bottom-scroll request until showResult receives a Goods.Item.List reply.
     */
    private boolean isLoading = false;

    /**
     * 弹出更多的pop
     */
    @OnClick({R.id.btn_City, R.id.btn_More})
    public void onViewClicked(View view) {
        // Taps that come too soon after the previous one are dropped, so the popup and dim
        // animation do not start twice.
        if (Common.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_City:
                // btn_City is bound here but has no action.
                break;
            case R.id.btn_More:
                // showPop and then toggleBright: the popup appears and the window dims, and the
                // popup's dismiss listener calls toggleBright again to undo the dim.
                showPop();
                toggleBright();
                break;
        }
    }

    private void showPop() {
        // A fresh content view is inflated on every show, so the badge and listeners below are set
        // on the new views each time.
        mPopupWindow.setContentView(LayoutInflater.from(getActivity()).inflate(R.layout.dialog_popwindow_middle, null));
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0xffe0));
        // Being focusable and outside-touchable, the popup closes on Back or on a tap outside it,
        // and either way the dismiss listener runs.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // Drops the popup below btn_More, shifted 165 px to the left.
        mPopupWindow.showAsDropDown(btn_More, -165, 0);

        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                toggleBright();
            }
        });

        LinearLayout btn_Message = (LinearLayout) mPopupWindow.getContentView().findViewById(R.id.btn_Message);
        TextView btn_AppointmentList = (TextView) mPopupWindow.getContentView().findViewById(R.id.btn_AppointmentList);
        TextView btn_MyTrade = (TextView) mPopupWindow.getContentView().findViewById(R.id.btn_MyTrade);
        ImageView mUnreadImageview = (ImageView) mPopupWindow.getContentView().findViewById(R.id.mUnreadImageview);
        // The unread dot shows only when the stored message count is not empty according to
        // Common.empty.
        if (Common.empty(AppConfigManager.getInitedAppConfig().getNum_message())) {
            mUnreadImageview.setVisibility(View.GONE);
        } else {
            mUnreadImageview.setVisibility(View.VISIBLE);
        }
        btn_Message.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Each shortcut dismisses the popup first, which restores brightness through the
                // dismiss listener, and then opens its screen.
                mPopupWindow.dismiss();
                Common.openActivity(getActivity(), MessageCenterActivity.class, null, 2, R.anim.push_right_in, R.anim.push_left_out);
            }
        });

        btn_AppointmentList.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                mPopupWindow.dismiss();
                Common.openActivity(getActivity(), AppointmentListActivity.class, null, 2, R.anim.push_right_in, R.anim.push_left_out);
            }
        });

        btn_MyTrade.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                mPopupWindow.dismiss();
                Common.openActivity(getActivity(), MyTransactionActivity.class, null, 2, R.anim.push_right_in, R.anim.push_left_out);
            }
        });
    }

    //切换明亮或阴暗
    private void toggleBright() {
        //三个参数,透明度动画开始值与结束值,还有动画执行时间(ms)
        animUtil.setValueAnimator(START_ALPHA, END_ALPHA, DURATION);
        // Progress runs from 0.7 to 1.0. With bright false, 1.7 minus progress runs from 1.0 down
        // to 0.7 and the window dims; with bright true, progress is used as is and the window
        // returns to 1.0. At progress 0.85 both cases give 0.85.
        animUtil.addUpdateListener(new AnimUtil.UpdateListener() {
            @Override
            public void progress(float progress) {
                bgAlpha = bright ? progress : (END_ALPHA + START_ALPHA - progress);
                backgroundAlpha(bgAlpha);//设置屏幕透明度
            }
        });
        // The state flips only when an animation ends, so a toggle that starts before the previous
        // one finishes still reads the old value of bright.
        animUtil.addEndListner(new AnimUtil.EndListener() {
            @Override
            public void endUpdate(Animator animator) {
                //在一次动画结束的时候,翻转状态
                bright = !bright;
            }
        });
        // Starts the animation set up above; every update then goes through backgroundAlpha.
        animUtil.startAnimator();
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha 屏幕透明度0.0-1.0 1表示完全不透明
     */
    private void backgroundAlpha(float bgAlpha) {
        // The alpha is set on the activity's window, not the popup's, so the page behind the popup
        // fades while the popup keeps its own window.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
        // FLAG_DIM_BEHIND is added to the window flags on every update call.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
}
