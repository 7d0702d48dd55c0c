/*
 * Shows a shopping home screen built from a top banner, a middle banner, a four-column grid of
 * shortcut entries and a paged list of hot products, all filled from server replies. initView
 * wires the views and listeners and ends by calling onRefresh, which sends four HttpsPresenter
 * requests. Each reply comes back through showResult, which tells the replies apart by their kind
 * argument, refills the matching list in place and then notifies its adapter. The page field is
 * shared by refresh, load-more and showResult to decide whether a product reply replaces the list
 * or extends it. Banner and grid taps are routed to other screens by a type string and a
 * colon-separated param. A popup menu opened from the more button dims the window while it is
 * shown, and toggleBright restores it on dismiss.
 */
package com.cyverio.housemillion.mvp.view.fragment;

import android.animation.Animator;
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

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.cyverio.housemillion.R;
import com.cyverio.housemillion.adapter.HomePageAdapter_Kind;
import com.cyverio.housemillion.adapter.HyperMarketAdapter;
import com.cyverio.housemillion.base.BaseFragment;
import com.cyverio.housemillion.database.AppConfigManager;
import com.cyverio.housemillion.fresco.FrescoUtil;
import com.cyverio.housemillion.mvp.model.HomePageModel_Banner;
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
 * Acts as its own pull-to-refresh listener and as the view callback handed to every HttpsPresenter
 * it creates, so all network replies arrive in showResult.
 */
public class HyperMarketFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, IBaseView {

    @BindView(R.id.btn_City)
    TextView btnCity;
    @BindView(R.id.btn_More)
    ImageView btnMore;
    @BindView(R.id.et_Search)
    EditText et_Search;
    @BindView(R.id.actionbar)
    RelativeLayout actionbar;
    @BindView(R.id.mBanner)
    BGABanner mBanner;
    @BindView(R.id.btn_MoreDetail)
    ImageView btnMoreDetail;
    @BindView(R.id.mRecyclerView_Kind)
    RecyclerView mRecyclerView_Kind;
    @BindView(R.id.mBanner_Middle)
    BGABanner mBannerMiddle;
    @BindView(R.id.mLayout_GuessLike)
    LinearLayout mLayoutGuessLike;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeContainer)
    SwipeRefreshLayout mSwipeContainer;

    //列表数据
    private List<ProductModel> mList = new ArrayList<>();
    /**
     * Product list adapter, built over mList in initView; afterwards mList is only cleared and
     * refilled in place, and notifyDataSetChanged tells the adapter about the change.
     */
    private HyperMarketAdapter mAdapter;
    /**
     * One-based number of the product page last requested. onRefresh resets it to 1, load-more
     * raises it before requesting, and a failed load-more reply lowers it again; showResult reads
     * it to choose between clearing the list (page 1) and appending to it.
     */
    private int page = 1;

    /**
     * Data behind the top banner, replaced whole by each non-empty "top" reply.
     */
    private List<HomePageModel_Banner> mBannerList = new ArrayList<>();
    /**
     * The same for the middle banner and its "middle" replies.
     */
    private List<HomePageModel_Banner> mBannerList_Middle = new ArrayList<>();
    /**
     * Banner item binders, created anew on every banner reply; each one loads the item's picture
     * into the mPic view of the item_fresco layout.
     */
    private BGABanner.Adapter<RelativeLayout, HomePageModel_Banner> mImagesAdapter;
    private BGABanner.Adapter<RelativeLayout, HomePageModel_Banner> mImagesAdapter_Middle;
    /**
     * Shortcut entries for the four-column grid, refilled from "menu" replies; they reuse the
     * banner model type, so they share the type and param routing of the banners.
     */
    private List<HomePageModel_Banner> mList_Kind = new ArrayList<>();
    private HomePageAdapter_Kind mAdapter_Kind;

    /* 消息、交易列表 */
    private PopupWindow mPopupWindow;
    /**
     * Drives the dim and restore animation in toggleBright.
     */
    private AnimUtil animUtil;//动画工具类
    /**
     * Last alpha applied to the activity window; 1 means fully undimmed.
     */
    private float bgAlpha = 1f;//popw背景透明度
    /**
     * False while the window is undimmed and the next toggle should dim it; it is flipped when
     * each toggle animation ends, so a popup show and the dismiss that follows animate in opposite
     * directions.
     */
    private boolean bright = false;//popw显示的时候背景是否变亮
    /**
     * Length passed to AnimUtil for each dim or restore animation.
     */
    private static final long DURATION = 200;//动画的执行时间
    /**
     * Lowest window alpha reached while the popup is shown; END_ALPHA is the fully opaque value
     * restored on dismiss. Their sum, 1.7, is also written as a literal in toggleBright.
     */
    private static final float START_ALPHA = 0.7f;
    private static final float END_ALPHA = 1f;

    /**
     * Creates the fragment with an empty arguments bundle; nothing in this class reads the
     * arguments.
     */
    public static HyperMarketFragment newInstance() {

        Bundle args = new Bundle();

        HyperMarketFragment fragment = new HyperMarketFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        // Layout resource for this fragment's content.
        return R.layout.fragment_hypermarket;
    }

    /**
     * Expects the ButterKnife-bound views to be set. It sets up the product list with its scroll
     * and touch handling and its item, exchange and load-more listeners, then the shortcut grid,
     * the popup and the search box, and finally starts the first load. Every listener here looks
     * up mList or mList_Kind by adapter position, so those lists must stay in step with what the
     * adapters show.
     */
    @Override
    protected void initView() {
        // Keeps this screen's status bar non-transparent; onHiddenChanged reapplies the same
        // setting.
        isTransparentStatusAndTextColor(false);

        //列表
        mSwipeContainer.setOnRefreshListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        //recyclerView分割线
        GridItemDecoration decoration = new GridItemDecoration.Builder(getActivity())
                .setHorizontalSpan(R.dimen.dp_9_5)
                .setVerticalSpan(R.dimen.dp_0)
                .setColorResource(R.color.dividecolor_recyclerview_hypermarket)
                .setShowLastLine(false)
                .build();
        // Guard so that running initView again on the same RecyclerView does not stack a second
        // divider decoration.
        if (mRecyclerView.getItemDecorationCount() == 0) {
            mRecyclerView.addItemDecoration(decoration);
        }

        mAdapter = new HyperMarketAdapter(mList);
        mRecyclerView.setAdapter(mAdapter);
        // bindToRecyclerView lets the adapter inflate the empty view by layout id on the next
        // line. The refreshing layout stays as the empty view until the first product reply either
        // fills the list or swaps in not_has_data.
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setEmptyView(R.layout.include_refreshing);
        // Keeps load-more from firing when the first page does not fill the screen.
        mAdapter.disableLoadMoreIfNotFullPage();

        //RecycleView滑动、移动时停止加载图片
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Pauses Fresco image loading while the list is dragged or flinging and resumes it
                // once scrolling settles, so images are fetched only for rows that stay on screen.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //开启图片的加载
                    Fresco.getImagePipeline().resume();
                } else {
                    //停止图片的加载
                    Fresco.getImagePipeline().pause();
                }
            }
        });

        //recycleview滑动拦截
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch on the list while a refresh is running, so
                // rows can't be scrolled or tapped while the list is about to be cleared; once
                // refreshing stops, touches pass through again.
                return mSwipeContainer != null && mSwipeContainer.isRefreshing();
            }
        });
        //列表项的监听器
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // Opens the product detail screen for the tapped row, keyed by the product's no
                // under the extra name gno.
                bundle.putString("gno", mList.get(position).getNo());
                Common.openActivity(getActivity(), ProductDetailActivity.class, bundle, R.anim.push_right_in, R.anim.push_left_out);
            }
        });
        // The exchange button inside a row leads to the same detail screen as tapping the row
        // itself.
        mAdapter.setOnExchangeClick(new HyperMarketAdapter.OnExchangeClick() {
            @Override
            public void onExchangeClick(View view, int position) {
                //点击兑换
                Bundle bundle = new Bundle();
                bundle.putString("gno", mList.get(position).getNo());
                Common.openActivity(getActivity(), ProductDetailActivity.class, bundle, R.anim.push_right_in, R.anim.push_left_out);
            }
        });
        //加载更多
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number is raised before the request goes out; if the reply fails,
                // showResult lowers it again so the next load-more asks for the same page.
                // Example: after pages 1 and 2 are shown, page becomes 3 here; a failed reply
                // returns it to 2, and the retry sends page_num 3 again.
                page++;
                Map map = new HashMap();
                map.put("hot", "1");
                map.put("page_num", "" + page);
                map.put("page_size", "10");
                new HttpsPresenter(HyperMarketFragment.this, ((MainActivity) (getActivity())))
                        .request(map, "Goods.Item.List", false);
            }
        }, mRecyclerView);

        //九宫格
        GridLayoutManager kindManager = new GridLayoutManager(getActivity(), 4);
        // Four shortcuts per row.
        mRecyclerView_Kind.setLayoutManager(kindManager);
        mRecyclerView_Kind.setItemAnimator(new DefaultItemAnimator());
        mAdapter_Kind = new HomePageAdapter_Kind(mList_Kind);
        mRecyclerView_Kind.setAdapter(mAdapter_Kind);
        // Grid taps arrive as child clicks, so this routing runs only for child views that
        // HomePageAdapter_Kind registers for clicks, not for taps on the whole cell.
        mAdapter_Kind.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // Entries with an empty type do nothing. The chain below is matched in order, and
                // the same routing is repeated for both banners in showResult, so a change to one
                // copy needs the same change in the other two.
                if (!Common.empty(mList_Kind.get(position).getType())) {
                    // A mall_type entry reaches this branch only when its param holds gt:. The
                    // second colon-separated piece becomes the category id, so gt:12 opens
                    // ProductKindListActivity with id 12. A mall_type entry without gt: skips this
                    // branch and falls to the later mall_type branch, which opens MainActivity
                    // with index 1.
                    if (mList_Kind.get(position).getType().equals("mall_type") && !Common.empty(mList_Kind.get(position).getParam()) && mList_Kind.get(position).getParam().contains("gt:")) {
                        if (!Common.empty(mList_Kind.get(position).getParam()) && mList_Kind.get(position).getParam().contains("gt:")) {
                            bundle.putString("id", mList_Kind.get(position).getParam().split(":")[1]);
                            Common.openActivity(getActivity(), ProductKindListActivity.class,
                                    bundle, R.anim.push_right_in, R.anim.push_left_out);
                        }
                    } else if (mList_Kind.get(position).getType().equals("mall_list")) {
                        // A mall_list param without a | does nothing.
                        if (!Common.empty(mList_Kind.get(position).getParam()) && mList_Kind.get(position).getParam().contains("|")) {
                            // The param is split into |-separated parts. Example: gt:7|gy:3 splits
                            // into gt:7 and gy:3, giving gidd 7 and gid 3. If a part lacks its
                            // prefix, that extra is left out, and ProductListActivity opens
                            // regardless.
                            String[] ss = mList_Kind.get(position).getParam().split("\\|");
                            if (ss[0].contains("gt:")) {
                                bundle.putString("gidd", ss[0].split(":")[1]);
                            }
                            if (ss.length > 1 && ss[1].contains("gy:")) {
                                bundle.putString("gid", ss[1].split(":")[1]);
                            }
                            Common.openActivity(getActivity(), ProductListActivity.class,
                                    bundle, R.anim.push_right_in, R.anim.push_left_out);
                        }
                    } else if (mList_Kind.get(position).getType().equals("mall_home")) {//商城首页
                        Common.openActivity(getActivity(), MainActivity.class,
                                null, R.anim.push_right_in, R.anim.push_left_out);
                    } else if (mList_Kind.get(position).getType().equals("mall_type")) {//分类
                        // MainActivity is reopened with index 1 here and with index 2 for bbs; a
                        // mall_home entry opens it with no extras.
                        bundle.putInt("index", 1);
                        Common.openActivity(getActivity(), MainActivity.class,
                                bundle, R.anim.push_right_in, R.anim.push_left_out);
                    } else if (mList_Kind.get(position).getType().equals("bbs")) {//论坛
                        bundle.putInt("index", 2);
                        Common.openActivity(getActivity(), MainActivity.class,
                                bundle, R.anim.push_right_in, R.anim.push_left_out);
                    } else if (mList_Kind.get(position).getType().equals("recharge")) {//充值
                        Common.openActivity(getActivity(), RechargeActivity.class,
                                null, R.anim.push_right_in, R.anim.push_left_out);
                    } else if (mList_Kind.get(position).getType().equals("wash_car")) {//洗车
                        // wash_car only shows a toast and opens no screen.
                        ToastUtil.showShort("一键洗车");
                    } else if (mList_Kind.get(position).getType().equals("mall_detail")) {//商品详情
                        // mall_detail needs a gno: part; gno:A100 opens ProductDetailActivity with
                        // gno A100. Without that part the tap does nothing.
                        if (!Common.empty(mList_Kind.get(position).getParam()) && mList_Kind.get(position).getParam().contains("gno:")) {
                            bundle.putString("gno", mList_Kind.get(position).getParam().split(":")[1]);
                            Common.openActivity(getActivity(), ProductDetailActivity.class,
                                    bundle, R.anim.push_right_in, R.anim.push_left_out);
                        }
                    } else if (mList_Kind.get(position).getType().equals("url")) {
                        // For url entries, the whole param rather than a split piece is the
                        // address handed to WebViewActivity, together with the entry title.
                        bundle.putString("title", mList_Kind.get(position).getTitle());
                        bundle.putString("url", mList_Kind.get(position).getParam());
                        Common.openActivity(getActivity(), WebViewActivity.class, bundle, R.anim.push_right_in, R.anim.push_left_out);
                    } else if (mList_Kind.get(position).getType().equals("mall_topic")) {
                        // mall_topic also opens WebViewActivity, but it passes the value after
                        // gno: under the extra no and sets requestNetwork, instead of passing a
                        // url.
                        if (!Common.empty(mList_Kind.get(position).getParam()) && mList_Kind.get(position).getParam().contains("gno:")) {
                            bundle.putString("no", mList_Kind.get(position).getParam().split(":")[1]);
                            bundle.putBoolean("requestNetwork", true);
                            bundle.putString("title", mList_Kind.get(position).getTitle());
                            Common.openActivity(getActivity(), WebViewActivity.class, bundle, R.anim.push_right_in, R.anim.push_left_out);
                        }
                    }
                }
            }
        });

        /* 消息、交易列表 */
        mPopupWindow = new PopupWindow(getActivity());
        // The popup created just above starts empty; showPop sets its content and options each
        // time it opens.
        animUtil = new AnimUtil();

        // Starts a product search from the keyboard action; the text is passed as typed under
        // keyWord, even when it is empty.
        et_Search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    // IME_NULL, the id reported for a hardware Enter, has the same value 0 as
                    // IME_ACTION_UNSPECIFIED, so both land in the search branch.
                    case EditorInfo.IME_ACTION_UNSPECIFIED:
                    case EditorInfo.IME_ACTION_SEARCH:
                        // A hardware Enter reports both key down and key up. Only the key down
                        // (or a soft-key action without an event) starts ProductListActivity;
                        // the key up is consumed.
                        if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
                            return true;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("keyWord", et_Search.getText().toString());
                        Common.openActivity(getActivity(), ProductListActivity.class,
                                bundle, R.anim.push_right_in, R.anim.push_left_out);
                        return true;
                    default:
                        break;
                }
                // Other actions return false, so the default editor handling still runs.
                return false;
            }
        });

        // Starts the first load; the refreshing empty view stays until the product reply arrives.
        onRefresh();
    }

    /**
     * 页面刷新
     */
    @Override
    public void onRefresh() {
        // Resetting page before the product request makes showResult clear mList rather than
        // append when the reply comes back.
        page = 1;
        // The three advertisement requests differ only in cid and in the kind tag top, middle or
        // menu. showResult handles each reply by that tag alone, so the order in which the replies
        // arrive does not matter.
        Map map = new HashMap();
        map.put("cid", "180");
        // Every request gets the host activity cast to MainActivity, so this fragment must be
        // hosted by MainActivity or the cast throws.
        new HttpsPresenter(this, ((MainActivity) (getActivity())))
                .request(map, "Information.Advertisement", "top");
        Map map_middle = new HashMap();
        map_middle.put("cid", "181");
        new HttpsPresenter(this, ((MainActivity) (getActivity())))
                .request(map_middle, "Information.Advertisement", "middle");
        Map map_menu = new HashMap();
        map_menu.put("cid", "50");
        new HttpsPresenter(this, ((MainActivity) (getActivity())))
                .request(map_menu, "Information.Advertisement", "menu");
        //商品列表
        Map map_list = new HashMap();
        map_list.put("hot", "1");
        map_list.put("page_num", "" + page);
        map_list.put("page_size", "10");
        // The product request passes no kind tag; its reply is the one handled under
        // Goods.Item.List in showResult.
        new HttpsPresenter(this, ((MainActivity) (getActivity())))
                .request(map_list, "Goods.Item.List");
    }


    /**
     * Called both when the fragment is hidden and when it is shown again; the status bar setting
     * from initView is reapplied either way.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        isTransparentStatusAndTextColor(false);
    }

    /**
     * Handles the two toolbar buttons bound here by ButterKnife.
     */
    @OnClick({R.id.btn_More, R.id.btn_MoreDetail})
    public void onViewClicked(View view) {
        // Taps that Common.isFastClick reports as too quick are dropped, so a double tap can't run
        // showPop and toggleBright twice.
        if (Common.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_More:
                // showPop comes first so the popup is on screen, then toggleBright dims the
                // window; the popup's dismiss listener calls toggleBright again to undo the
                // dimming.
                showPop();
                toggleBright();
                break;
            // Opens the full category list with no extras, using a different transition pair from
            // the other screens.
            case R.id.btn_MoreDetail:
                Common.openActivity(getActivity(), ProductKindListActivity.class,
                        null, R.anim.anim_right_in, R.anim.anim_left_out);
                break;
        }
    }

    /**
     * Single callback for every request from this fragment. Only status "0" is processed, and msg
     * is then parsed as a JSON array; kind selects which area to fill. Every reply, good or bad,
     * stops the pull-to-refresh spinner, so the first reply to arrive ends it even while others
     * are still pending.
     */
    @Override
    public void showResult(String status, String msg, String kind) {
        if (mSwipeContainer != null) {
            mSwipeContainer.setRefreshing(false);
        }
        if (status.equals("0")) {
            if (kind.equals("top")) {
                // An empty msg leaves the current banner untouched rather than clearing it.
                if (!Common.empty(msg)) {
                    mBannerList.clear();
                    // mBannerList is refilled in place and handed to setData with the item_fresco
                    // layout; the adapter below binds each of those items.
                    mBannerList.addAll(JSON.parseArray(msg, HomePageModel_Banner.class));
                    mBanner.setData(R.layout.item_fresco, mBannerList, null);
                    // A new adapter and click delegate are installed on every top reply; the
                    // adapter binds the model's pic into the mPic view of each page.
                    mImagesAdapter = new BGABanner.Adapter<RelativeLayout, HomePageModel_Banner>() {
                        @Override
                        public void fillBannerItem(BGABanner banner, RelativeLayout itemView, HomePageModel_Banner model, int position) {
                            SimpleDraweeView simpleDraweeView = (SimpleDraweeView) itemView.findViewById(R.id.mPic);
                            FrescoUtil.display(simpleDraweeView, model.getPic());
                        }
                    };
                    mBanner.setAdapter(mImagesAdapter);

                    //轮播图的监听器
                    mBanner.setDelegate(new BGABanner.Delegate() {
                        @Override
                        public void onBannerItemClick(BGABanner banner, View view, Object model, int position) {
                            Bundle bundle = new Bundle();
                            HomePageModel_Banner bannerModel = (HomePageModel_Banner) model;
                            // Banner taps use the same type and param routing as the grid in
                            // initView, with the model cast from the delegate's Object argument.
                            if (!Common.empty(bannerModel.getType())) {
                                if (bannerModel.getType().equals("mall_type") && !Common.empty(bannerModel.getParam()) && bannerModel.getParam().contains("gt:")) {
                                    if (!Common.empty(bannerModel.getParam()) && bannerModel.getParam().contains("gt:")) {
                                        bundle.putString("id", bannerModel.getParam().split(":")[1]);
                                        Common.openActivity(getActivity(), ProductKindListActivity.class,
                                                bundle, R.anim.push_right_in, R.anim.push_left_out);
                                    }
                                } else if (bannerModel.getType().equals("mall_list")) {
                                    if (!Common.empty(bannerModel.getParam()) && bannerModel.getParam().contains("|")) {
                                        String[] ss = bannerModel.getParam().split("\\|");
                                        if (ss[0].contains("gt:")) {
                                            bundle.putString("gidd", ss[0].split(":")[1]);
                                        }
                                        if (ss.length > 1 && ss[1].contains("gy:")) {
                                            bundle.putString("gid", ss[1].split(":")[1]);
                                        }
                                        Common.openActivity(getActivity(), ProductListActivity.class,
                                                bundle, R.anim.push_right_in, R.anim.push_left_out);
                                    }
                                } else if (bannerModel.getType().equals("mall_home")) {//商城首页
                                    Common.openActivity(getActivity(), MainActivity.class,
                                            null, R.anim.push_right_in, R.anim.push_left_out);
                                } else if (bannerModel.getType().equals("mall_type")) {//分类
                                    bundle.putInt("index", 1);
                                    Common.openActivity(getActivity(), MainActivity.class,
                                            bundle, R.anim.push_right_in, R.anim.push_left_out);
                                } else if (bannerModel.getType().equals("bbs")) {//论坛
                                    bundle.putInt("index", 2);
                                    Common.openActivity(getActivity(), MainActivity.class,
                                            bundle, R.anim.push_right_in, R.anim.push_left_out);
                                } else if (bannerModel.getType().equals("recharge")) {//充值
                                    Common.openActivity(getActivity(), RechargeActivity.class,
                                            null, R.anim.push_right_in, R.anim.push_left_out);
                                } else if (bannerModel.getType().equals("wash_car")) {//洗车
                                    ToastUtil.showShort("一键洗车");
                                } else if (bannerModel.getType().equals("mall_detail")) {//商品详情
                                    if (!Common.empty(bannerModel.getParam()) && bannerModel.getParam().contains("gno:")) {
                                        bundle.putString("gno", bannerModel.getParam().split(":")[1]);
                                        Common.openActivity(getActivity(), ProductDetailActivity.class,
                                                bundle, R.anim.push_right_in, R.anim.push_left_out);
                                    }
                                } else if (bannerModel.getType().equals("url")) {
                                    bundle.putString("title", bannerModel.getTitle());
                                    bundle.putString("url", bannerModel.getParam());
                                    Common.openActivity(getActivity(), WebViewActivity.class, bundle, R.anim.push_right_in, R.anim.push_left_out);
                                } else if (bannerModel.getType().equals("mall_topic")) {//专题
                                    if (!Common.empty(bannerModel.getParam()) && bannerModel.getParam().contains("gno:")) {
                                        bundle.putString("no", bannerModel.getParam().split(":")[1]);
                                        bundle.putBoolean("requestNetwork", true);
                                        bundle.putString("title", bannerModel.getTitle());
                                        Common.openActivity(getActivity(), WebViewActivity.class, bundle, R.anim.push_right_in, R.anim.push_left_out);
                                    }
                                }
                            }
                        }
                    });
                }
            } else if (kind.equals("middle")) {
                // The middle banner follows the same steps as the top one, on its own list,
                // adapter and delegate.
                if (!Common.empty(msg)) {
                    mBannerList_Middle.clear();
                    mBannerList_Middle.addAll(JSON.parseArray(msg, HomePageModel_Banner.class));
                    mBannerMiddle.setData(R.layout.item_fresco, mBannerList_Middle, null);
                    mImagesAdapter_Middle = new BGABanner.Adapter<RelativeLayout, HomePageModel_Banner>() {
                        @Override
                        public void fillBannerItem(BGABanner banner, RelativeLayout itemView, HomePageModel_Banner model, int position) {
                            SimpleDraweeView simpleDraweeView = (SimpleDraweeView) itemView.findViewById(R.id.mPic);
                            FrescoUtil.display(simpleDraweeView, model.getPic());
                        }
                    };
                    mBannerMiddle.setAdapter(mImagesAdapter_Middle);

                    //轮播图的监听器
                    mBannerMiddle.setDelegate(new BGABanner.Delegate() {
                        @Override
                        public void onBannerItemClick(BGABanner banner, View view, Object model, int position) {
                            Bundle bundle = new Bundle();
                            HomePageModel_Banner bannerModel = (HomePageModel_Banner) model;
                            if (!Common.empty(bannerModel.getType())) {
                                if (bannerModel.getType().equals("mall_type") && !Common.empty(bannerModel.getParam()) && bannerModel.getParam().contains("gt:")) {
                                    if (!Common.empty(bannerModel.getParam()) && bannerModel.getParam().contains("gt:")) {
                                        bundle.putString("id", bannerModel.getParam().split(":")[1]);
                                        Common.openActivity(getActivity(), ProductKindListActivity.class,
                                                bundle, R.anim.push_right_in, R.anim.push_left_out);
                                    }
                                } else if (bannerModel.getType().equals("mall_list")) {
                                    if (!Common.empty(bannerModel.getParam()) && bannerModel.getParam().contains("|")) {
                                        String[] ss = bannerModel.getParam().split("\\|");
                                        if (ss[0].contains("gt:")) {
                                            bundle.putString("gidd", ss[0].split(":")[1]);
                                        }
                                        if (ss.length > 1 && ss[1].contains("gy:")) {
                                            bundle.putString("gid", ss[1].split(":")[1]);
                                        }
                                        Common.openActivity(getActivity(), ProductListActivity.class,
                                                bundle, R.anim.push_right_in, R.anim.push_left_out);
                                    }
                                } else if (bannerModel.getType().equals("mall_home")) {//商城首页
                                    Common.openActivity(getActivity(), MainActivity.class,
                                            null, R.anim.push_right_in, R.anim.push_left_out);
                                } else if (bannerModel.getType().equals("mall_type")) {//分类
                                    bundle.putInt("index", 1);
                                    Common.openActivity(getActivity(), MainActivity.class,
                                            bundle, R.anim.push_right_in, R.anim.push_left_out);
                                } else if (bannerModel.getType().equals("bbs")) {//论坛
                                    bundle.putInt("index", 2);
                                    Common.openActivity(getActivity(), MainActivity.class,
                                            bundle, R.anim.push_right_in, R.anim.push_left_out);
                                } else if (bannerModel.getType().equals("recharge")) {//充值
                                    Common.openActivity(getActivity(), RechargeActivity.class,
                                            null, R.anim.push_right_in, R.anim.push_left_out);
                                } else if (bannerModel.getType().equals("wash_car")) {//洗车
                                    ToastUtil.showShort("一键洗车");
                                } else if (bannerModel.getType().equals("mall_detail")) {//商品详情
                                    if (!Common.empty(bannerModel.getParam()) && bannerModel.getParam().contains("gno:")) {
                                        bundle.putString("gno", bannerModel.getParam().split(":")[1]);
                                        Common.openActivity(getActivity(), ProductDetailActivity.class,
                                                bundle, R.anim.push_right_in, R.anim.push_left_out);
                                    }
                                } else if (bannerModel.getType().equals("url")) {
                                    bundle.putString("title", bannerModel.getTitle());
                                    bundle.putString("url", bannerModel.getParam());
                                    Common.openActivity(getActivity(), WebViewActivity.class, bundle, R.anim.push_right_in, R.anim.push_left_out);
                                } else if (bannerModel.getType().equals("mall_topic")) {//专题
                                    if (!Common.empty(bannerModel.getParam()) && bannerModel.getParam().contains("gno:")) {
                                        bundle.putString("no", bannerModel.getParam().split(":")[1]);
                                        bundle.putBoolean("requestNetwork", true);
                                        bundle.putString("title", bannerModel.getTitle());
                                        Common.openActivity(getActivity(), WebViewActivity.class, bundle, R.anim.push_right_in, R.anim.push_left_out);
                                    }
                                }
                            }
                        }
                    });
                }
            } else if (kind.equals("Goods.Item.List")) {
                // Page 1 means this reply answers onRefresh, so earlier products are dropped; any
                // later page answers load-more, whose pending state is closed with
                // loadMoreComplete.
                if (page == 1) {
                    mList.clear();
                } else {
                    mAdapter.loadMoreComplete();
                }
                if (!Common.empty(msg)) {
                    List<ProductModel> list = JSON.parseArray(msg, ProductModel.class);
                    // A full page of 10, matching page_size, keeps load-more on; a shorter page,
                    // such as 7 items, switches it off.
                    if (list.size() >= 10) {
                        mAdapter.setEnableLoadMore(true);
                    } else {
                        mAdapter.setEnableLoadMore(false);
                    }
                    mList.addAll(list);
                } else {
                    // An empty reply also ends paging.
                    mAdapter.setEnableLoadMore(false);
                }
                // With no products at all, the empty view switches from the refreshing layout to
                // not_has_data.
                if (mList.size() == 0) {
                    mAdapter.setEmptyView(R.layout.not_has_data);
                } else {
                    mAdapter.removeAllHeaderView();
                }
                // A full notify is used because the list may have been cleared and refilled in the
                // same pass.
                mAdapter.notifyDataSetChanged();
            } else if (kind.equals("menu")) {
                // Grid entries are replaced only when the menu reply has content.
                if (!Common.empty(msg)) {
                    mList_Kind.clear();
                    mList_Kind.addAll(JSON.parseArray(msg, HomePageModel_Banner.class));
                    mAdapter_Kind.notifyDataSetChanged();
                }
            }
        } else if (kind.equals("Goods.Item.List") && page > 1) {
            // A failed product reply for page 2 or later undoes the increment made in
            // onLoadMoreRequested and marks the load-more footer as failed, so the next load-more
            // retries the same page. A failure of any other kind, or of the first page, changes
            // nothing beyond stopping the spinner.
            page--;
            mAdapter.loadMoreFail();
        }
    }

    /**
     * 弹出Popwindow
     */
    private void showPop() {
        // A fresh content view is inflated each time the popup opens, so the lookups and click
        // listeners below attach to the views that are actually shown.
        mPopupWindow.setContentView(LayoutInflater.from(getActivity()).inflate(R.layout.dialog_popwindow_middle, null));
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0xFFE0));
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        // Focusable plus outside-touchable lets a tap outside the popup or the back key dismiss
        // it, which fires the dismiss listener below.
        mPopupWindow.setOutsideTouchable(true);
        // Drops down from the more button, shifted left by a fixed offset.
        mPopupWindow.showAsDropDown(btnMore, -165, 0);
        // However the popup is dismissed, this runs toggleBright a second time to undo the dimming
        // started in onViewClicked.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                toggleBright();
            }
        });

        LinearLayout buttonMessage = mPopupWindow.getContentView().findViewById(R.id.btn_Message);
        TextView buttonAppointmentList = mPopupWindow.getContentView().findViewById(R.id.btn_AppointmentList);
        TextView buttonMyActivity = mPopupWindow.getContentView().findViewById(R.id.btn_MyTrade);
        ImageView mUnreadImageview = mPopupWindow.getContentView().findViewById(R.id.mUnreadImageview);
        // The unread marker is shown when the stored app config has a non-empty message count, and
        // hidden otherwise.
        if (Common.empty(AppConfigManager.getInitedAppConfig().getNum_message())) {
            mUnreadImageview.setVisibility(View.GONE);
        } else {
            mUnreadImageview.setVisibility(View.VISIBLE);
        }
        // Each entry closes the popup before opening its screen, which also brightens the window
        // through the dismiss listener.
        buttonMessage.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                mPopupWindow.dismiss();
                Common.openActivity(getActivity(), MessageCenterActivity.class, null, 2, R.anim.push_right_in, R.anim.push_left_out);
            }
        });
        buttonAppointmentList.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                //跳转到预约列表
                mPopupWindow.dismiss();
                Common.openActivity(getActivity(), AppointmentListActivity.class, null, 2, R.anim.push_right_in, R.anim.push_left_out);
            }
        });
        buttonMyActivity.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                mPopupWindow.dismiss();
                //跳转到我的交易
                Common.openActivity(getActivity(), MyTransactionActivity.class, null, 2, R.anim.push_right_in, R.anim.push_left_out);
            }
        });
    }

    /**
     * 弹出PopWindow的时候背景变暗，消失的时候背景变亮
     */
    private void toggleBright() {
        //three params：the start alpha，the end alpha,the duration
        animUtil.setValueAnimator(START_ALPHA, END_ALPHA, DURATION);
        // Each toggle sets AnimUtil to the START_ALPHA to END_ALPHA range and attaches update and
        // end listeners before starting.
        animUtil.addUpdateListener(new AnimUtil.UpdateListener() {
            @Override
            public void progress(float progress) {
                // bright picks the direction. When it is true, progress is applied as is; when it
                // is false, it is mirrored as 1.7 minus progress. Worked: progress 0.7 gives 1.0
                // and progress 1.0 gives 0.7, so the mirrored form runs from undimmed to dimmed
                // while the plain form runs from 0.7 back to 1. The 1.7 equals START_ALPHA plus
                // END_ALPHA and must change with them.
                bgAlpha = bright ? progress : (1.7f - progress);
                backgroundAlpha(bgAlpha);
            }
        });

        animUtil.addEndListner(new AnimUtil.EndListener() {
            @Override
            public void endUpdate(Animator animator) {
                // Flipping only at the end makes the next call animate the other way. bright
                // starts false, so the first toggle, when the popup is shown, dims the window, and
                // the second, on dismiss, restores it.
                bright = !bright;

            }
        });
        animUtil.startAnimator();
    }

    /**
     * 此方法用于改变背景的透明度，从而达到“变暗”的效果
     */
    private void backgroundAlpha(float bgAlpha) {
        // Applies the alpha to the whole host activity window, not just this fragment, and adds
        // FLAG_DIM_BEHIND on each call. getActivity() must be non-null, so this works only while
        // the fragment is attached.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }


}
