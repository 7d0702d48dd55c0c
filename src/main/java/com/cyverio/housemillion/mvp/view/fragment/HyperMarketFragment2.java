/*
 * Shows a scrolling product feed whose header holds a top banner, a middle banner, a four-column
 * menu grid, a search box and a "more" popup button. onRefresh sends four requests tagged top,
 * middle, menu and Goods.Item.List. showResult handles each reply by its tag, filling the matching
 * list and adapter. The page counter is shared between onRefresh, the load-more listener and
 * showResult. The header is attached to the product adapter only once some products have arrived.
 * Opening the popup dims the activity window through a short alpha animation, and dismissing it
 * runs the same animation in reverse.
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
import com.cyverio.housemillion.mvp.view.activity.BranddiaplayActivity;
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
import com.cyverio.housemillion.widget.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own pull-to-refresh listener and as the IBaseView that HttpsPresenter calls back
 * through showResult, so every network reply for this screen comes back through one method.
 */
public class HyperMarketFragment2 extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, IBaseView {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Built around mList, so the fragment changes mList directly and then calls
     * notifyDataSetChanged instead of handing new lists to the adapter.
     */
    private HyperMarketAdapter mAdapter;
    private List<ProductModel> mList = new ArrayList<>();
    /**
     * One-based product page number. onRefresh resets it to 1, the load-more listener raises it
     * before each request, and a failed later page lowers it again, so it always names the page
     * last asked for.
     */
    private int page = 1;
    @BindView(R.id.mSwipeContainer)
    SwipeRefreshLayout mSwipeContainer;
    /**
     * Menu grid inside the header view, found by id on headView rather than bound by annotation,
     * because it is not part of the fragment layout.
     */
    RecyclerView mRecyclerView_Kind;
    private HomePageAdapter_Kind mAdapter_Kind;
    ImageView btnMore;
    BGABanner mBanner;
    BGABanner mBannerMiddle;
    /**
     * The banner adapters are rebuilt on every successful banner reply; they only load each item's
     * picture into the SimpleDraweeView of the item layout.
     */
    private BGABanner.Adapter<RelativeLayout, HomePageModel_Banner> mImagesAdapter;
    private BGABanner.Adapter<RelativeLayout, HomePageModel_Banner> mImagesAdapter_Middle;
    private List<HomePageModel_Banner> mBannerList = new ArrayList<>();
    private List<HomePageModel_Banner> mBannerList_Middle = new ArrayList<>();
    //搜索框
    EditText et_Search;
    /**
     * Menu entries reuse the banner model, because a menu item is routed by the same type and
     * param fields as a banner item.
     */
    private List<HomePageModel_Banner> mList_Kind = new ArrayList<>();
    //头布局
    private View headView;
    //更多菜单弹框
    private PopupWindow mPopupWindow;
    //动画工具类
    private AnimUtil animUtil;
    //开始透明度
    private static final float START_ALPHA = 0.7f;
    //结束透明度
    private static final float END_ALPHA = 1f;
    //动画时间
    private static final long DURATION = 200l;
    // 是否变亮
    private boolean bright = false;
    // 透明度值
    private float bgAlpha = 1f;
    TextView btnCity;
    @BindView(R.id.floating_btn_main)
    ImageView ivTop;
    RelativeLayout actionbar;
    LinearLayout mLayoutGuessLike;
    ImageView btnMoreDetail;

    /**
     * Returns a fragment with an empty argument bundle; nothing in this class reads the arguments.
     */
    public static HyperMarketFragment2 newInstance() {
        Bundle bundle = new Bundle();
        HyperMarketFragment2 fragment = new HyperMarketFragment2();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_hypermarket2;
    }

    /**
     * Wires the header views, the product list, the menu grid, the popup and the search box, then
     * starts the first load through onRefresh. Every listener set here reads the fields, so the
     * fields must be assigned before onRefresh runs.
     */
    @Override
    protected void initView() {
        isTransparentStatusAndTextColor(false);
        mSwipeContainer.setOnRefreshListener(this);
        //初始化头布局
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.include_headview_hypermarket, null);
        mRecyclerView_Kind = headView.findViewById(R.id.mRecyclerView_Kind);
        btnMore = headView.findViewById(R.id.btn_More);
        // A tap on the "more" button shows the popup and starts the dimming animation; the popup's
        // dismiss listener calls toggleBright again to undo it.
        btnMore.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showPop();
                toggleBright();
            }
        });
        mBanner = headView.findViewById(R.id.mBanner);
        mBannerMiddle = headView.findViewById(R.id.mBanner_Middle);
        // Only the middle banner is set to auto-play here, advancing every 3000 ms.
        mBannerMiddle.setAutoPlayAble(true);
        mBannerMiddle.setAutoPlayInterval(3000);
        mLayoutGuessLike = headView.findViewById(R.id.mLayout_GuessLike);
        btnMoreDetail = headView.findViewById(R.id.btn_MoreDetail);
        btnMoreDetail.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Common.openActivity(getActivity(), ProductKindListActivity.class, null, R.anim.anim_right_in, R.anim.anim_left_out);
            }
        });
        btnCity = headView.findViewById(R.id.btn_City);
        actionbar = headView.findViewById(R.id.actionbar);
        et_Search = headView.findViewById(R.id.et_search);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter keeps a reference to mList, so later clear and addAll calls on mList are
        // what the list shows after notifyDataSetChanged.
        mAdapter = new HyperMarketAdapter(mList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.bindToRecyclerView(mRecyclerView);
        //数据为空时默认显示
        mAdapter.setEmptyView(R.layout.include_refreshing);
        // Keeps the load-more footer from starting a second request when the first page does not
        // fill the screen.
        mAdapter.disableLoadMoreIfNotFullPage();
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Fresco image loading is paused during any scroll and resumed once the list
                // stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Fresco.getImagePipeline().resume();
                } else {
                    Fresco.getImagePipeline().pause();
                }
            }
        });
        //当RecyclerView刷新的时候，不能点击
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the touch, so while the pull-to-refresh spinner shows,
                // list scrolling and item taps are blocked.
                return mSwipeContainer != null && mSwipeContainer.isRefreshing();
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle data = new Bundle();
                // Both the row tap and the exchange button open the same product detail screen,
                // passing the product's number under the key gno.
                data.putString("gno", mList.get(position).getNo());
                Common.openActivity(getActivity(), ProductDetailActivity.class, data, R.anim.push_right_in, R.anim.push_left_out);
            }
        });
        mAdapter.setOnExchangeClick(new HyperMarketAdapter.OnExchangeClick() {
            @Override
            public void onExchangeClick(View v, int position) {
                Bundle data = new Bundle();
                data.putString("gno", mList.get(position).getNo());
                Common.openActivity(getActivity(), ProductDetailActivity.class, data, R.anim.push_right_in, R.anim.push_left_out);
            }
        });
        //上拉加载更多
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number is raised before the request is sent. If the reply fails,
                // showResult lowers it, so a retry asks for the same page again.
                page++;
                Map<String, String> params = new HashMap<>();
                params.put("hot", "1");
                params.put("page_num", page + "");
                params.put("page_size", "10");
                // Unlike onRefresh, this request sends no uid and passes an extra false argument.
                // showResult still handles the reply under the Goods.Item.List tag.
                new HttpsPresenter(HyperMarketFragment2.this, (MainActivity) getActivity()).request(params, "Goods.Item.List", false);
            }
        }, mRecyclerView);
        // Handles the back-to-top button: hidden while the user drags, and on stop shown only if
        // the first visible row is not position 0. Position 0 is the header once it is attached.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // The cast holds because the product list's layout manager is set to a
                // LinearLayoutManager above.
                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {//停止滑动
                    if (firstVisibleItem == 0) {
                        ivTop.setVisibility(View.GONE);
                    } else {
                        ivTop.setVisibility(View.VISIBLE);
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    ivTop.setVisibility(View.GONE);
                }
            }
        });
        ivTop.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Jumps without animation, then hides the button at once, since no idle scroll
                // event may follow to hide it.
                mRecyclerView.scrollToPosition(0);
                ivTop.setVisibility(View.GONE);
            }
        });
        // Menu entries are laid out four per row.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(getActivity(), 4);
        mRecyclerView_Kind.setLayoutManager(mGridLayoutManager);
        mRecyclerView_Kind.setItemAnimator(new DefaultItemAnimator());
        mAdapter_Kind = new HomePageAdapter_Kind(mList_Kind);
        mRecyclerView_Kind.setAdapter(mAdapter_Kind);
        // Routes a tapped menu entry by its type string, and for some types by keys parsed out of
        // its param string. The same routing is repeated in both banner delegates, except that
        // brand_list appears only here.
        mAdapter_Kind.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle data = new Bundle();
                // brand_list is checked first and needs no param; entries with a null or empty
                // type fall through every branch and do nothing.
                if ("brand_list".equals(mList_Kind.get(position).getType())) {
                    Common.openActivity(getActivity(), BranddiaplayActivity.class, null, R.anim.push_right_in, R.anim.push_left_out);
                } else if (!Common.empty(mList_Kind.get(position).getType())) {
                    // A mall_type entry goes to the kind list only when its param contains gt:.
                    // Any other mall_type entry skips this branch and is caught by the later
                    // mall_type branch, which opens MainActivity with index 1.
                    if (mList_Kind.get(position).getType().equals("mall_type") && !Common.empty(mList_Kind.get(position).getParam()) && mList_Kind.get(position).getParam().contains("gt:")) {
                        if (!Common.empty(mList_Kind.get(position).getParam())) {
                            if (mList_Kind.get(position).getParam().contains("gt:")) {
                                // split(":")[1] takes the text between the first and second colon,
                                // so a param of "gt:12" passes id "12".
                                data.putString("id", mList_Kind.get(position).getParam().split(":")[1]);
                                Common.openActivity(getActivity(), ProductKindListActivity.class, data, R.anim.push_right_in, R.anim.push_left_out);
                            }
                        }
                    } else if (mList_Kind.get(position).getType().equals("mall_list")) {
                        if (!Common.empty(mList_Kind.get(position).getParam())) {
                            if (mList_Kind.get(position).getParam().contains("|")) {
                                // With several keys, each "|" segment is read on its own. For
                                // example, "gid:3|pytype:2" puts gid "3" and pytype "2" into the
                                // bundle, and a segment with none of the three keys is skipped.
                                String array[] = mList_Kind.get(position).getParam().split("\\|");
                                for (String params : array) {
                                    if (params.contains("gidd:")) {
                                        data.putString("gidd", params.split(":")[1]);
                                    } else if (params.contains("gid:")) {
                                        data.putString("gid", params.split(":")[1]);
                                    } else if (params.contains("pytype:")) {
                                        data.putString("pytype", params.split(":")[1]);
                                    }
                                }
                            } else if (mList_Kind.get(position).getParam().contains("gidd:")) {
                                data.putString("gidd", mList_Kind.get(position).getParam().split(":")[1]);
                            } else if (mList_Kind.get(position).getParam().contains("gid:")) {
                                data.putString("gid", mList_Kind.get(position).getParam().split(":")[1]);
                            } else if (mList_Kind.get(position).getParam().contains("pytype:")) {
                                data.putString("pytype", mList_Kind.get(position).getParam().split(":")[1]);
                            }
                        }
                        Common.openActivity(getActivity(), ProductListActivity.class, data, R.anim.push_right_in, R.anim.push_left_out);
                    } else if (mList_Kind.get(position).getType().equals("mall_home")) {
                        Common.openActivity(getActivity(), MainActivity.class, null, R.anim.push_right_in, R.anim.push_left_out);
                    } else if (mList_Kind.get(position).getType().equals("mall_type")) {
                        data.putInt("index", 1);
                        Common.openActivity(getActivity(), MainActivity.class, data, R.anim.push_right_in, R.anim.push_left_out);
                    } else if (mList_Kind.get(position).getType().equals("bbs")) {
                        data.putInt("index", 2);
                        Common.openActivity(getActivity(), MainActivity.class, data, R.anim.push_right_in, R.anim.push_left_out);
                    } else if (mList_Kind.get(position).getType().equals("recharge")) {
                        Common.openActivity(getActivity(), RechargeActivity.class, null, R.anim.push_right_in, R.anim.push_left_out);
                    } else if (mList_Kind.get(position).getType().equals("wash_car")) {
                        // The wash_car type only shows a short toast and opens no screen.
                        ToastUtil.showShort("一键洗车");
                    } else if (mList_Kind.get(position).getType().equals("mall_detail")) {
                        if (!Common.empty(mList_Kind.get(position).getParam())) {
                            if (mList_Kind.get(position).getParam().contains("gno:")) {
                                data.putString("gno", mList_Kind.get(position).getParam().split(":")[1]);
                                Common.openActivity(getActivity(), ProductDetailActivity.class, data, R.anim.push_right_in, R.anim.push_left_out);
                            }
                        }
                    } else if (mList_Kind.get(position).getType().equals("url")) {
                        data.putString("title", mList_Kind.get(position).getTitle());
                        data.putString("url", mList_Kind.get(position).getParam());
                        Common.openActivity(getActivity(), WebViewActivity.class, data, R.anim.push_right_in, R.anim.push_left_out);
                    } else if (mList_Kind.get(position).getType().equals("mall_topic")) {
                        if (!Common.empty(mList_Kind.get(position).getParam())) {
                            if (mList_Kind.get(position).getParam().contains("gno:")) {
                                data.putString("no", mList_Kind.get(position).getParam().split(":")[1]);
                                data.putBoolean("requestNetwork", true);
                                data.putString("title", mList_Kind.get(position).getTitle());
                                Common.openActivity(getActivity(), WebViewActivity.class, data, R.anim.push_right_in, R.anim.push_left_out);
                            }
                        }
                    }
                }
            }
        });
        // The popup object is created once here and reused; showPop inflates fresh content into it
        // on each opening.
        mPopupWindow = new PopupWindow(getActivity());
        animUtil = new AnimUtil();
        et_Search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Search starts for the soft keyboard's action, which has no KeyEvent, and for the
                // key down of a hardware Enter, so that key starts it only once.
                if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                        Bundle data = new Bundle();
                        data.putString("keyWord", et_Search.getText().toString());
                        Common.openActivity(getActivity(), ProductListActivity.class, data, R.anim.push_right_in, R.anim.push_left_out);
                        return true;
                    }
                }
                return false;
            }
        });
        // The first load goes through the same path as a pull-to-refresh, so both set the page to
        // 1 and send the same four requests.
        onRefresh();
    }

    //下拉刷新
    @Override
    public void onRefresh() {
        //请求顶部推荐数据
        page = 1;
        // The three advertisement requests differ only in cid and in the tag (top, middle, menu)
        // that showResult later uses to pick the list each reply fills.
        Map<String, String> params = new HashMap<>();
        params.put("cid", "180");
        // Each request gets its own HttpsPresenter, so the four replies can arrive in any order
        // and each is handled on its own in showResult.
        new HttpsPresenter(HyperMarketFragment2.this, (MainActivity) getActivity()).request(params, "Information.Advertisement", "top");

        //请求中间广告图
        Map<String, String> params_Middle = new HashMap<>();
        params_Middle.put("cid", "181");
        new HttpsPresenter(HyperMarketFragment2.this, (MainActivity) getActivity()).request(params_Middle, "Information.Advertisement", "middle");
        //请求菜单数据
        Map<String, String> params_Dynamic = new HashMap<>();
        params_Dynamic.put("cid", "50");
        new HttpsPresenter(HyperMarketFragment2.this, (MainActivity) getActivity()).request(params_Dynamic, "Information.Advertisement", "menu");
        // The first product page carries the user id from the app config, with a page size of 10
        // that matches the threshold showResult uses to keep load-more on.
        Map<String, String> param = new HashMap<>();
        param.put("hot", "1");
        param.put("uid", AppConfigManager.getInitedAppConfig().getUid());
        param.put("page_num", page + "");
        param.put("page_size", "10");
        new HttpsPresenter(HyperMarketFragment2.this, (MainActivity) getActivity()).request(param, "Goods.Item.List");

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Runs on both hide and show, so the status bar style is set again whenever the fragment
        // is switched back to.
        isTransparentStatusAndTextColor(false);
    }

    @Override
    public void showResult(String result, String json, String tag) {
        // Any reply, whatever its tag, stops the refresh spinner, so the first of the four replies
        // ends it even while others are still pending.
        if (mSwipeContainer != null) {
            mSwipeContainer.setRefreshing(false);
        }
        // Only a result of "0" changes the lists. Any other result for a later product page steps
        // the page back and marks the load-more as failed.
        if (result.equals("0")) {
            // The top and middle branches act only on a non-empty body; an empty body leaves the
            // banner showing its previous items.
            if (tag.equals("top")) {
                if (!Common.empty(json)) {
                    mBannerList.clear();
                    // The list is cleared before the parsed items are added, so a repeated refresh
                    // replaces the banner items instead of appending duplicates.
                    mBannerList.addAll(JSON.parseArray(json, HomePageModel_Banner.class));
                    // setData is given the item layout, the list and no tip texts; the adapter set
                    // next fills each inflated item's mPic view.
                    mBanner.setData(R.layout.item_fresco, mBannerList, null);
                    mImagesAdapter = new BGABanner.Adapter<RelativeLayout, HomePageModel_Banner>() {
                        @Override
                        public void fillBannerItem(BGABanner banner, RelativeLayout itemView, HomePageModel_Banner model, int position) {
                            SimpleDraweeView imageView = itemView.findViewById(R.id.mPic);
                            FrescoUtil.display(imageView, model.getPic());
                        }
                    };
                    mBanner.setAdapter(mImagesAdapter);
                    // Banner taps use the same type routing as the menu grid, minus brand_list.
                    // The model is the tapped banner item, so no index into the list is needed.
                    mBanner.setDelegate(new BGABanner.Delegate<RelativeLayout, HomePageModel_Banner>() {
                        @Override
                        public void onBannerItemClick(BGABanner banner, RelativeLayout itemView, HomePageModel_Banner model, int position) {
                            Bundle data = new Bundle();
                            if (!Common.empty(model.getType())) {
                                // As in the menu grid, a mall_type item without gt: in its param
                                // falls to the later mall_type branch and opens MainActivity with
                                // index 1.
                                if (model.getType().equals("mall_type") && !Common.empty(model.getParam()) && model.getParam().contains("gt:")) {
                                    if (!Common.empty(model.getParam())) {
                                        if (model.getParam().contains("gt:")) {
                                            data.putString("id", model.getParam().split(":")[1]);
                                            Common.openActivity(getActivity(), ProductKindListActivity.class, data, R.anim.push_right_in, R.anim.push_left_out);
                                        }
                                    }
                                } else if (model.getType().equals("mall_list")) {
                                    if (!Common.empty(model.getParam())) {
                                        if (model.getParam().contains("|")) {
                                            String array[] = model.getParam().split("\\|");
                                            for (String params : array) {
                                                if (params.contains("gidd:")) {
                                                    data.putString("gidd", params.split(":")[1]);
                                                } else if (params.contains("gid:")) {
                                                    data.putString("gid", params.split(":")[1]);
                                                } else if (params.contains("pytype:")) {
                                                    data.putString("pytype", params.split(":")[1]);
                                                }
                                            }
                                        } else if (model.getParam().contains("gidd:")) {
                                            data.putString("gidd", model.getParam().split(":")[1]);
                                        } else if (model.getParam().contains("gid:")) {
                                            data.putString("gid", model.getParam().split(":")[1]);
                                        } else if (model.getParam().contains("pytype:")) {
                                            data.putString("pytype", model.getParam().split(":")[1]);
                                        }
                                    }
                                    Common.openActivity(getActivity(), ProductListActivity.class, data, R.anim.push_right_in, R.anim.push_left_out);
                                } else if (model.getType().equals("mall_home")) {
                                    Common.openActivity(getActivity(), MainActivity.class, null, R.anim.push_right_in, R.anim.push_left_out);
                                } else if (model.getType().equals("mall_type")) {
                                    data.putInt("index", 1);
                                    Common.openActivity(getActivity(), MainActivity.class, data, R.anim.push_right_in, R.anim.push_left_out);
                                } else if (model.getType().equals("bbs")) {
                                    data.putInt("index", 2);
                                    Common.openActivity(getActivity(), MainActivity.class, data, R.anim.push_right_in, R.anim.push_left_out);
                                } else if (model.getType().equals("recharge")) {
                                    Common.openActivity(getActivity(), RechargeActivity.class, null, R.anim.push_right_in, R.anim.push_left_out);
                                } else if (model.getType().equals("wash_car")) {
                                    ToastUtil.showShort("一键洗车");
                                } else if (model.getType().equals("mall_detail")) {
                                    if (!Common.empty(model.getParam())) {
                                        if (model.getParam().contains("gno:")) {
                                            data.putString("gno", model.getParam().split(":")[1]);
                                            Common.openActivity(getActivity(), ProductDetailActivity.class, data, R.anim.push_right_in, R.anim.push_left_out);
                                        }
                                    }
                                } else if (model.getType().equals("url")) {
                                    data.putString("title", model.getTitle());
                                    data.putString("url", model.getParam());
                                    Common.openActivity(getActivity(), WebViewActivity.class, data, R.anim.push_right_in, R.anim.push_left_out);
                                } else if (model.getType().equals("mall_topic")) {
                                    if (!Common.empty(model.getParam())) {
                                        if (model.getParam().contains("gno:")) {
                                            data.putString("no", model.getParam().split(":")[1]);
                                            data.putBoolean("requestNetwork", true);
                                            data.putString("title", model.getTitle());
                                            Common.openActivity(getActivity(), WebViewActivity.class, data, R.anim.push_right_in, R.anim.push_left_out);
                                        }
                                    }
                                }
                            }
                        }
                    });
                }
            } else if (tag.equals("middle")) {
                if (!Common.empty(json)) {
                    mBannerList_Middle.clear();
                    mBannerList_Middle.addAll(JSON.parseArray(json, HomePageModel_Banner.class));
                    mBannerMiddle.setData(R.layout.item_fresco, mBannerList_Middle, null);
                    mImagesAdapter_Middle = new BGABanner.Adapter<RelativeLayout, HomePageModel_Banner>() {
                        @Override
                        public void fillBannerItem(BGABanner banner, RelativeLayout itemView, HomePageModel_Banner model, int position) {
                            SimpleDraweeView imageView = itemView.findViewById(R.id.mPic);
                            FrescoUtil.display(imageView, model.getPic());
                        }
                    };
                    mBannerMiddle.setAdapter(mImagesAdapter_Middle);
                    // Taps on the middle banner follow the same routing as the top banner.
                    mBannerMiddle.setDelegate(new BGABanner.Delegate<RelativeLayout, HomePageModel_Banner>() {
                        @Override
                        public void onBannerItemClick(BGABanner banner, RelativeLayout itemView, HomePageModel_Banner model, int position) {
                            Bundle data = new Bundle();
                            if (!Common.empty(model.getType())) {
                                if (model.getType().equals("mall_type") && !Common.empty(model.getParam()) && model.getParam().contains("gt:")) {
                                    if (!Common.empty(model.getParam())) {
                                        if (model.getParam().contains("gt:")) {
                                            data.putString("id", model.getParam().split(":")[1]);
                                            Common.openActivity(getActivity(), ProductKindListActivity.class, data, R.anim.push_right_in, R.anim.push_left_out);
                                        }
                                    }
                                } else if (model.getType().equals("mall_list")) {
                                    if (!Common.empty(model.getParam())) {
                                        if (model.getParam().contains("|")) {
                                            String array[] = model.getParam().split("\\|");
                                            for (String params : array) {
                                                if (params.contains("gidd:")) {
                                                    data.putString("gidd", params.split(":")[1]);
                                                } else if (params.contains("gid:")) {
                                                    data.putString("gid", params.split(":")[1]);
                                                } else if (params.contains("pytype:")) {
                                                    data.putString("pytype", params.split(":")[1]);
                                                }
                                            }
                                        } else if (model.getParam().contains("gidd:")) {
                                            data.putString("gidd", model.getParam().split(":")[1]);
                                        } else if (model.getParam().contains("gid:")) {
                                            data.putString("gid", model.getParam().split(":")[1]);
                                        } else if (model.getParam().contains("pytype:")) {
                                            data.putString("pytype", model.getParam().split(":")[1]);
                                        }
                                    }
                                    Common.openActivity(getActivity(), ProductListActivity.class, data, R.anim.push_right_in, R.anim.push_left_out);
                                } else if (model.getType().equals("mall_home")) {
                                    Common.openActivity(getActivity(), MainActivity.class, null, R.anim.push_right_in, R.anim.push_left_out);
                                } else if (model.getType().equals("mall_type")) {
                                    data.putInt("index", 1);
                                    Common.openActivity(getActivity(), MainActivity.class, data, R.anim.push_right_in, R.anim.push_left_out);
                                } else if (model.getType().equals("bbs")) {
                                    data.putInt("index", 2);
                                    Common.openActivity(getActivity(), MainActivity.class, data, R.anim.push_right_in, R.anim.push_left_out);
                                } else if (model.getType().equals("recharge")) {
                                    Common.openActivity(getActivity(), RechargeActivity.class, null, R.anim.push_right_in, R.anim.push_left_out);
                                } else if (model.getType().equals("wash_car")) {
                                    ToastUtil.showShort("一键洗车");
                                } else if (model.getType().equals("mall_detail")) {
                                    if (!Common.empty(model.getParam())) {
                                        if (model.getParam().contains("gno:")) {
                                            data.putString("gno", model.getParam().split(":")[1]);
                                            Common.openActivity(getActivity(), ProductDetailActivity.class, data, R.anim.push_right_in, R.anim.push_left_out);
                                        }
                                    }
                                } else if (model.getType().equals("url")) {
                                    data.putString("title", model.getTitle());
                                    data.putString("url", model.getParam());
                                    Common.openActivity(getActivity(), WebViewActivity.class, data, R.anim.push_right_in, R.anim.push_left_out);
                                } else if (model.getType().equals("mall_topic")) {
                                    if (!Common.empty(model.getParam())) {
                                        if (model.getParam().contains("gno:")) {
                                            data.putString("no", model.getParam().split(":")[1]);
                                            data.putBoolean("requestNetwork", true);
                                            data.putString("title", model.getTitle());
                                            Common.openActivity(getActivity(), WebViewActivity.class, data, R.anim.push_right_in, R.anim.push_left_out);
                                        }
                                    }
                                }
                            }
                        }
                    });
                }
            } else if (tag.equals("Goods.Item.List")) {
                // A page-1 reply replaces the whole list. A later page only ends the load-more
                // footer and appends.
                if (page == 1) {
                    mList.clear();
                } else {
                    mAdapter.loadMoreComplete();
                }
                if (!Common.empty(json)) {
                    List<ProductModel> list = JSON.parseArray(json, ProductModel.class);
                    // A full page of 10 or more items keeps load-more on. A short page, for
                    // example 7 items, turns it off because there is nothing further to fetch.
                    if (list.size() >= 10) {
                        mAdapter.setEnableLoadMore(true);
                    } else {
                        mAdapter.setEnableLoadMore(false);
                    }
                    mList.addAll(list);
                } else {
                    // An empty body also turns off load-more, so the footer stops asking after the
                    // last page.
                    mAdapter.setEnableLoadMore(false);
                }
                // The header, with its banners and menu, is attached only when at least one
                // product exists. Otherwise the no-data empty view is shown instead.
                if (mList.size() > 0) {
                    // All headers are removed before headView is added again, so repeated
                    // refreshes never attach it twice.
                    mAdapter.removeAllHeaderView();
                    mAdapter.addHeaderView(headView);
                } else {
                    mAdapter.setEmptyView(R.layout.not_has_data);
                }
                // A full notify is needed because mList was changed in place and the header may
                // have been added.
                mAdapter.notifyDataSetChanged();
            } else if (tag.equals("menu")) {
                if (!Common.empty(json)) {
                    mList_Kind.clear();
                    mList_Kind.addAll(JSON.parseArray(json, HomePageModel_Banner.class));
                    mAdapter_Kind.notifyDataSetChanged();
                }
            }
        } else if (tag.equals("Goods.Item.List") && page > 1) {
            page--;
            mAdapter.loadMoreFail();
        }
    }

    /**
     * 显示更多菜单弹框
     */
    private void showPop() {
        // Content is inflated again on each opening, so the unread marker and click listeners
        // below are set up fresh every time.
        mPopupWindow.setContentView(LayoutInflater.from(getActivity()).inflate(R.layout.dialog_popwindow_middle, null));
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0xFFE0));
        // Focusable, touchable and outside-touchable are set together with a background drawable,
        // so a tap outside the popup dismisses it and runs the dismiss listener.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // The popup drops below the more button, shifted left by a fixed horizontal offset.
        mPopupWindow.showAsDropDown(btnMore, -165, 0);
        // Dismissing calls toggleBright a second time, which reverses the dimming started when the
        // more button was tapped.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                toggleBright();
            }
        });
        LinearLayout btn_Message = mPopupWindow.getContentView().findViewById(R.id.btn_Message);
        TextView btn_AppointmentList = mPopupWindow.getContentView().findViewById(R.id.btn_AppointmentList);
        TextView btn_MyTrade = mPopupWindow.getContentView().findViewById(R.id.btn_MyTrade);
        ImageView mUnreadImageview = mPopupWindow.getContentView().findViewById(R.id.mUnreadImageview);
        // The unread marker is shown whenever the stored message count is not reported empty by
        // Common.empty, and hidden otherwise.
        if (Common.empty(AppConfigManager.getInitedAppConfig().getNum_message())) {
            mUnreadImageview.setVisibility(View.GONE);
        } else {
            mUnreadImageview.setVisibility(View.VISIBLE);
        }
        btn_Message.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Each popup entry dismisses the popup first, which starts the brightening
                // animation, and then opens its screen with the extra argument 2.
                mPopupWindow.dismiss();
                Common.openActivity(getActivity(), MessageCenterActivity.class, null, 2, R.anim.push_right_in, R.anim.push_left_out);
            }
        });
        btn_AppointmentList.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                mPopupWindow.dismiss();
                Common.openActivity(getActivity(), AppointmentListActivity.class, null, 2, R.anim.push_right_in, R.anim.push_left_out);
            }
        });
        btn_MyTrade.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                mPopupWindow.dismiss();
                Common.openActivity(getActivity(), MyTransactionActivity.class, null, 2, R.anim.push_right_in, R.anim.push_left_out);
            }
        });
    }

    /**
     * 切换背景暗色或者亮色
     */
    private void toggleBright() {
        // 三个参数分别为：起始值 结束值 时长
        // 那么整个动画回调过来的值就是0.7f--1f
        animUtil.setValueAnimator(START_ALPHA, END_ALPHA, DURATION);
        // The animator always runs from 0.7 to 1 over 200 ms; the direction comes from the bright
        // flag, which the end listener flips after each run.
        animUtil.addUpdateListener(new AnimUtil.UpdateListener() {
            @Override
            public void progress(float progress) {
                // 此处系统会根据上述三个值，计算每次回调的值是多少，我们根据这个值来改变透明度
                bgAlpha = bright ? progress : (START_ALPHA + END_ALPHA - progress);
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
        // Started only after the value range and both listeners are set, so the first update
        // already uses the listener for the current direction.
        animUtil.startAnimator();
    }

    /**
     * 此方法用于改变背景的透明度，从而达到“变暗”的效果
     */
    private void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, read through getActivity, so the
        // fragment must still be attached while the animation runs.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
        // FLAG_DIM_BEHIND is added on every update and never cleared here.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
}
