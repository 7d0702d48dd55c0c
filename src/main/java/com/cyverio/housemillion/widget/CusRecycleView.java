/*
 * A FrameLayout that builds, once, a SwipeRefreshLayout holding a RelativeLayout, which holds a
 * RecyclerView and an optional empty view, and adds pull-to-refresh and bottom load-more on top of
 * it. A touch listener records which way the finger moved, and a scroll listener turns that and
 * each scroll step into the CAN_REFRESH/CAN_LOAD flags. When scrolling stops on the last item, the
 * scroll listener sets mLoading, disables swiping and schedules onLoadMore 500 ms later on a
 * java.util.Timer thread. Callers must call finishRefresh and finishLoadMore to clear the busy
 * flags. setAdapter wires a BaseRecycleAdapter callback that reports item counts to switch between
 * the list and the empty view.
 */
package com.cyverio.housemillion.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cyverio.housemillion.base.BaseRecycleAdapter;
import com.cyverio.housemillion.utils.LOG;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 描述 ：自定义recycleView（支持自定义下拉刷新和上拉加载更多，自定义空布局，自定义尾部加载View）
 */
public class CusRecycleView extends FrameLayout {
    /**
     * Kept from the first init call and used to inflate the empty and footer layouts in
     * setAdapter.
     */
    private Context mContext;
    private RelativeLayout refreshContent;
    /**
     * Inflated from the adapter's layout id and added beside recyclerView inside refreshContent;
     * null when the adapter gives id 0.
     */
    private View emptyView = null;
    /**
     * Guard that lets init build the view tree only once, even though every constructor path
     * reaches it.
     */
    private boolean isLoad = false;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * The caller's refresh setting; finishLoadMore restores swipe enablement to this value.
     */
    private boolean NEED_REFRESH = true;
    /**
     * Load-more is off until setEnableLoad(true); the adapter also reads it through needLoad().
     */
    private boolean NEED_LOAD = false;
    private View footView = null;
    /**
     * Either flag blocks a new load-more trigger; they are set when a refresh or load starts and
     * cleared only by finishRefresh or finishLoadMore.
     */
    private boolean mLoading = false, mRefreshing = false;
    private onLoadMoreListener mListener;
    private int mSize = 0;
    private RecyclerView.Adapter mAdapter;
    /**
     * onScrolled recomputes both on every scroll step; a load needs CAN_LOAD true and CAN_REFRESH
     * false.
     */
    private boolean CAN_REFRESH = true, CAN_LOAD = true;
    /**
     * Non-null from the moment a load is triggered until finishLoadMore, and its presence blocks a
     * second trigger.
     */
    private Timer loadTimer;
    /**
     * A load can start only after a finger lift has set this false; finishLoadMore sets it back to
     * true, so each load needs a fresh user gesture.
     */
    private boolean ISAUTOSCRO = true;
    private float oldY = 0;
    /**
     * Starts at 0; set to 1 or -1 on each finger lift and left unchanged when the lift Y equals
     * the down Y.
     */
    private int rotation = 0;


    /**
     * The three shorter constructors all delegate here, so init runs for every construction path.
     */
    public CusRecycleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public CusRecycleView(Context context) {
        this(context, null);
    }

    public CusRecycleView(Context context, AttributeSet attrs) {

        this(context, attrs, 0);
    }

    public CusRecycleView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    private synchronized void init(Context context) {
        if (!isLoad) {
            isLoad = true;
        } else {
            return;
        }
        // Clears any children so the tree built below is the only content.
        removeAllViews();
        if (mContext == null) {
            mContext = context;
        }
        if (refreshLayout == null) {
            refreshLayout = new SwipeRefreshLayout(context);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            refreshLayout.setLayoutParams(params);
            addView(refreshLayout);

            refreshContent = new RelativeLayout(context);
            FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            refreshContent.setLayoutParams(params1);
            refreshLayout.addView(refreshContent);
        }
        if (recyclerView == null) {
            recyclerView = new RecyclerView(context);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            recyclerView.setLayoutParams(params);
            refreshContent.addView(recyclerView);


            recyclerView.setOnTouchListener(new OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    // Example: down at y=800, up at y=300 gives oldY - y = 500 > 0, so rotation =
                    // 1 (finger moved up). Returning false lets RecyclerView still handle the
                    // event.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        LOG.E("手指抬起", event.getY());
                        if (oldY - event.getY() < 0) {
                            rotation = -1;
                        } else if (oldY - event.getY() > 0) {
                            rotation = 1;
                        }
                        ISAUTOSCRO = false;
                    } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        LOG.E("手指放下", event.getY());
                        oldY = event.getY();
                    }

                    return false;
                }
            });
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        // Acts only at rest, with no load pending, and after a user lift.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE && loadTimer == null && !ISAUTOSCRO) {
                            //最后一个完全可见条目等于条目总数-1，表示主列表到最底部了
                            LinearLayoutManager llm = (LinearLayoutManager) layoutManager;
                            // Example: with 20 items, the last fully visible index is 19 == 20 -
                            // 1, so the list is at the bottom. With 0 items, both sides are -1
                            // (RecyclerView.NO_POSITION), so the check also passes.
                            if (llm.findLastCompletelyVisibleItemPosition() == (llm.getItemCount() - 1)) {
                                LOG.E("加载更多", "===================");
                                LOG.E("加载更多1", NEED_LOAD);
                                LOG.E("加载更多2", (mListener != null));
                                LOG.E("加载更多3", mLoading);
                                LOG.E("加载更多4", CAN_LOAD);
                                LOG.E("加载更多5", CAN_REFRESH);
                                if (NEED_LOAD && mListener != null && !mLoading && !mRefreshing && CAN_LOAD && !CAN_REFRESH) {

                                    //当前是列表
                                    mLoading = true;
                                    // Blocks a swipe refresh during the load. The rebind lets an
                                    // adapter that reads isLoading() and footView() through the
                                    // callback redraw with mLoading now true.
                                    refreshLayout.setEnabled(false);
                                    mAdapter.notifyDataSetChanged();
                                    mSize = mAdapter.getItemCount();
                                    // Posted so the scroll runs after the rebind, bringing the
                                    // newly bound last row into view.
                                    recyclerView.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            LOG.E("是否正在load0", mLoading);
                                            recyclerView.smoothScrollToPosition(mAdapter.getItemCount() - 1);
                                        }
                                    });
                                    // onLoadMore runs 500 ms later on the Timer's own thread, not
                                    // the UI thread.
                                    if (loadTimer == null) {
                                        loadTimer = new Timer();
                                        TimerTask tt = new TimerTask() {

                                            @Override
                                            public void run() {
                                                mListener.onLoadMore();
                                            }
                                        };
                                        loadTimer.schedule(tt, 500);
                                    }

                                }
                            }
                        }

                    } else if (layoutManager instanceof GridLayoutManager) {
                        if (newState == RecyclerView.SCROLL_STATE_IDLE && loadTimer == null && !ISAUTOSCRO) {
                            //最后一个完全可见条目等于条目总数-1，表示主列表到最底部了
                            GridLayoutManager llm = (GridLayoutManager) layoutManager;
                            if (llm.findLastCompletelyVisibleItemPosition() == (llm.getItemCount() - 1)) {
                                if (NEED_LOAD && mListener != null && !mLoading && !mRefreshing && CAN_LOAD && !CAN_REFRESH) {
                                    //当前是网格
                                    mLoading = true;
                                    refreshLayout.setEnabled(false);
                                    mSize = mAdapter.getItemCount();
                                    mAdapter.notifyDataSetChanged();
                                    recyclerView.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Unlike the linear path, this path also clears
                                            // CAN_LOAD after posting; the next onScrolled
                                            // recomputes it.
                                            CAN_LOAD = false;
                                            LOG.E("是否正在load", mLoading);
                                            recyclerView.smoothScrollToPosition(mAdapter.getItemCount() - 1);
                                        }
                                    });
                                    if (loadTimer == null) {
                                        loadTimer = new Timer();
                                        TimerTask tt = new TimerTask() {

                                            @Override
                                            public void run() {
                                                mListener.onLoadMore();
                                            }
                                        };
                                        loadTimer.schedule(tt, 500);
                                    }
                                }
                            }
                        }
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    LOG.E("dy", dy);

                    // Example: rotation 1 with dy -5 or 0 allows refresh and blocks load; rotation
                    // 1 with dy 12, or any rotation of 0 or -1, allows load. Before the first lift
                    // rotation is 0, so every step takes the else branch.
                    if (rotation > 0 && dy <= 0) {//上滑
                        CAN_REFRESH = true;
                        CAN_LOAD = false;
                    } else {//下拉
                        CAN_REFRESH = false;
                        CAN_LOAD = true;
                    }
                }
            });
        }

    }

    /**
     * The scroll listener reacts only to LinearLayoutManager or GridLayoutManager, so load-more
     * never triggers with other managers.
     */
    public void setLayoutManager(RecyclerView.LayoutManager layout) {
        if (recyclerView != null) {
            recyclerView.setLayoutManager(layout);
        }

    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return recyclerView.getLayoutManager();
    }

    /**
     * Swiping stays disabled during a load even when enabling; finishLoadMore reapplies
     * NEED_REFRESH.
     */
    public void setEnableFresh(boolean isEnable) {
        this.NEED_REFRESH = isEnable;
        refreshLayout.setEnabled(isEnable && !mLoading);
    }

    public void setEnableLoad(boolean isEnable) {
        this.NEED_LOAD = isEnable;
    }

    //设置 adapter
    public void setAdapter(RecyclerView.Adapter mAdapter) {
        // A null adapter is ignored, and the current adapter and views stay as they are.
        if (mAdapter == null) {
            return;
        }

        // Drops the previous adapter's empty view so that each adapter set inflates at most one.
        if (emptyView != null) {
            refreshContent.removeView(emptyView);
            emptyView = null;
        }
        recyclerView.setVisibility(VISIBLE);

        if (mAdapter instanceof BaseRecycleAdapter) {
            if (((BaseRecycleAdapter) mAdapter).getEmptyView() != 0) {
                LOG.E("布局id", ((BaseRecycleAdapter) mAdapter).getEmptyView());
                // While an empty layout exists, the list starts hidden until the adapter reports a
                // non-zero size through setSize.
                emptyView = LayoutInflater.from(mContext).inflate(((BaseRecycleAdapter) mAdapter).getEmptyView(), null);
                refreshContent.addView(emptyView);
                recyclerView.setVisibility(GONE);
                emptyView.setVisibility(VISIBLE);
            }
            if (((BaseRecycleAdapter) mAdapter).getFootView() != 0) {
                footView = LayoutInflater.from(mContext).inflate(((BaseRecycleAdapter) mAdapter).getFootView(), null);
                // Gives the footer full width and wrap height when its layout has no params of its
                // own.
                if (footView.getLayoutParams() == null) {
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    footView.setLayoutParams(params);
                }
            }
            ((BaseRecycleAdapter) mAdapter).mListener = new BaseRecycleAdapter.adapter() {
                @Override
                public void setSize(int size) {
                    mSize = size;
                    if (mSize == 0) {
                        recyclerView.setVisibility(View.GONE);
                        if (emptyView != null) {
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            LOG.E("没有该布局");
                        }
                    } else {
                        if (emptyView != null) {
                            emptyView.setVisibility(View.GONE);
                        } else {
                            LOG.E("没有该布局");
                        }
                        recyclerView.setVisibility(View.VISIBLE);
                        // Rebinds through the stored outer adapter, which setAdapter assigns after
                        // this callback is built.
                        CusRecycleView.this.mAdapter.notifyDataSetChanged();
                    }

                }

                @Override
                public View footView() {
                    return footView;
                }

                @Override
                public boolean needLoad() {
                    return NEED_LOAD;
                }

                @Override
                public boolean isLoading() {
                    return mLoading;
                }
            };
        }
        this.mAdapter = mAdapter;
        recyclerView.setAdapter(this.mAdapter);
    }

    public RecyclerView.Adapter getAdapter() {
        return mAdapter;
    }

    //设置下拉刷新监听
    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        if (refreshLayout == null) {
            return;
        }
        // Wraps the caller's listener so mRefreshing is set before it runs, which blocks load-more
        // until finishRefresh.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mRefreshing = true;
                listener.onRefresh();
            }
        });
    }

    //设置上拉加载监听
    public void setLoadmoreListener(onLoadMoreListener listener) {
        // Passing null disables load-more, because the trigger checks that mListener is non-null.
        this.mListener = listener;
    }


    //完成刷新
    public void finishRefresh() {
        // Does nothing unless a swipe refresh is in progress.
        if (mRefreshing) {
            if (refreshLayout == null) {
                return;
            }
            mRefreshing = false;
            CAN_REFRESH=true;
            refreshLayout.setRefreshing(false);
        }
    }


    //完成加载更多
    public void finishLoadMore() {
        // Does nothing unless a load is in progress.
        if (mLoading) {
            try {
                if (loadTimer != null) {
                    // Cancelling within the 500 ms delay means the scheduled onLoadMore never
                    // runs; any exception from cancel is swallowed and the timer is still dropped.
                    loadTimer.cancel();
                }
                loadTimer = null;
            } catch (Exception e) {

            }
            ISAUTOSCRO = true;
            refreshLayout.setEnabled(NEED_REFRESH);
            mLoading = false;
            CAN_LOAD=true;
            // Rebinds so an adapter that reads isLoading() sees false.
            mAdapter.notifyDataSetChanged();
        }
    }

    /*上拉加载更多 回调*/
    public interface onLoadMoreListener {
        void onLoadMore();
    }
}
