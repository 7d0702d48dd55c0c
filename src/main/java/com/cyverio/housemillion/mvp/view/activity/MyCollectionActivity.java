/*
 * Shows the user's collected products as a paged list with pull-to-refresh, plus a fold-out
 * category panel that filters the list. Every list request goes through the shared map field,
 * either via onRefresh for page 1 or via the load-more listener for the next page. showResult
 * sorts each reply by its url into list pages, the category list, and favourite join or remove
 * replies. init calls onRefresh and uses mHttpsPresenter, which initBundleData creates, so
 * initBundleData must have run first. Removing a favourite reloads the list from page 1 rather
 * than editing it in place.
 */
package com.cyverio.housemillion.mvp.view.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyverio.housemillion.R;
import com.cyverio.housemillion.adapter.KindAdapter_MyCollection;
import com.cyverio.housemillion.adapter.MyCollectionAdapter;
import com.cyverio.housemillion.base.HeadActivity;
import com.cyverio.housemillion.mvp.model.KindModel;
import com.cyverio.housemillion.mvp.model.ProductModel;
import com.cyverio.housemillion.mvp.presenter.HttpsPresenter;
import com.cyverio.housemillion.mvp.view.iface.IBaseView;
import com.cyverio.housemillion.utils.Common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCollectionActivity extends HeadActivity implements IBaseView, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private MyCollectionAdapter mAdapter;
    @BindView(R.id.mSwipeContainer)
    SwipeRefreshLayout mSwipeContainer;
    private List<ProductModel> mList = new ArrayList<>();
    private List<KindModel> mList_Kind = new ArrayList<>();
    private HttpsPresenter mHttpsPresenter;
    /**
     * Shared parameters for list requests. onRefresh writes uid, gidd, page_num and page_size, and
     * load-more only overwrites page_num, so the filter and page size carry over to later pages.
     */
    Map<String, String> map = new HashMap<>();
    /**
     * One-based page last requested. showResult replaces the list when it is 1 and appends
     * otherwise.
     */
    private int page = 1;
    /**
     * Category id sent as gidd with each list request. It is set when a kind row is tapped.
     */
    private String gidd = "";
    /**
     * Row whose favourite toggle was tapped last, read when the Join reply arrives. It is -1 until
     * the first tap.
     */
    private int curPosition = -1;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_mycollection;
    }

    @Override
    protected void init() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new MyCollectionAdapter(mList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.bindToRecyclerView(mRecyclerView);
        // Placeholder while the first page loads. showResult swaps in not_has_data when the list
        // ends up empty or the first page fails.
        mAdapter.setEmptyView(R.layout.include_refreshing);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("gno", mList.get(position).getGno());
                Common.openActivity(MyCollectionActivity.this, ProductDetailActivity.class, bundle, R.anim.push_right_in, R.anim.push_left_out);
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Asks for the next page with the filter already in map. For example, after page 1
                // the request carries page_num "2".
                page = page + 1;
                map.put("page_num", page + "");
                mHttpsPresenter.request(map, "Goods.Collection.List", false);
            }
        }, mRecyclerView);
        mAdapter.setOnCollectionClick(new MyCollectionAdapter.OnCollectionClick() {
            @Override
            public void onCollectionClick(View view, int position) {
                curPosition = position;
                // A separate local map, so the toggle request carries only gno and uid and none of
                // the paging fields of the shared map.
                Map<String, String> map = new HashMap<>();
                map.put("gno", mList.get(position).getGno());
                map.put("uid", appConfigPB.getUid());
                // Removes when the row is marked as a favourite (isfav 1) and joins otherwise. The
                // reply is handled in showResult by its url.
                if (mList.get(position).getIsfav() == 1) {
                    mHttpsPresenter.request(map, "Goods.Collection.Remove");
                } else {
                    mHttpsPresenter.request(map, "Goods.Collection.Join");
                }
            }
        });
        // First load of the list, from page 1 with no category chosen yet.
        onRefresh();
        LinearLayoutManager manager1 = new LinearLayoutManager(this);
        mRecyclerViewKind.setLayoutManager(manager1);
        mAdapter_Kind = new KindAdapter_MyCollection(mList_Kind);
        mRecyclerViewKind.setAdapter(mAdapter_Kind);
        mAdapter_Kind.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Checks only the tapped kind, stores its id in gidd and shows its title in mKind.
                // It then closes the panel and reloads from page 1 so the new filter applies.
                int size = mList_Kind.size();
                for (int i = 0; i < size; i++) {
                    if (i == position) {
                        gidd = mList_Kind.get(i).getId();
                        mKind.setText(mList_Kind.get(i).getTitle());
                        mList_Kind.get(i).setCheck(true);
                    } else {
                        mList_Kind.get(i).setCheck(false);
                    }
                    mAdapter_Kind.notifyDataSetChanged();
                }
                mLayoutFilter.setVisibility(View.GONE);
                mLayoutOpen.setVisibility(View.VISIBLE);
                onRefresh();
            }
        });
        // Touching this view closes the filter panel. Returning true consumes the touch so it goes
        // no further.
        mTouchView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mLayoutFilter.setVisibility(View.GONE);
                mLayoutOpen.setVisibility(View.VISIBLE);
                return true;
            }
        });
        // The category list is requested once per init through its own presenter. The reply still
        // arrives in this activity's showResult under Goods.Type.List.
        Map<String, String> map = new HashMap<>();
        map.put("action", "goods");
        map.put("uid", appConfigPB.getUid());
        new HttpsPresenter(this, this).request(map,"Goods.Type.List");
    }

    @Override
    protected void initBundleData() {
        mHttpsPresenter = new HttpsPresenter(this, this);
        mSwipeContainer.setOnRefreshListener(this);
        mActionBar.setTitle("收藏商品");
    }

    @Override
    public void showResult(String state, String response, String url) {
        // Stops the pull-to-refresh spinner on every reply, including category and favourite
        // replies.
        if (mSwipeContainer != null) {
            mSwipeContainer.setRefreshing(false);
        }
        if (state.equals("0")) {
            if (url.equals("Goods.Collection.List")) {
                // Page 1 replaces the list. A later page ends the load-more footer and its items
                // are appended.
                if (page == 1) {
                    mList.clear();
                } else {
                    mAdapter.loadMoreComplete();
                }
                if (!Common.empty(response)) {
                    List<ProductModel> list = JSON.parseArray(response, ProductModel.class);
                    // The page size is 10, so a shorter page is the last one. For example, 7 items
                    // disables load more, while 10 keeps it on.
                    if (list.size() >= 10) {
                        mAdapter.setEnableLoadMore(true);
                    } else {
                        mAdapter.setEnableLoadMore(false);
                    }
                    mList.addAll(list);
                } else {
                    mAdapter.setEnableLoadMore(false);
                }
                // Everything listed here is a collected product, so every row is marked as a
                // favourite whatever the server sent.
                for (ProductModel productModel : mList) {
                    productModel.setIsfav(1);
                }
                if (mList.size() > 0) {
                    mAdapter.removeAllHeaderView();
                } else {
                    mAdapter.setEmptyView(R.layout.not_has_data);
                }
                mAdapter.notifyDataSetChanged();
            } else if (url.equals("Goods.Type.List")) {
                if (!Common.empty(response)) {
                    mList_Kind.clear();
                    // Builds a checked first entry titled 全部 ahead of the server's kinds, and its
                    // id is never set here. The whole list is rebuilt on each reply.
                    KindModel kindModel = new KindModel();
                    kindModel.setTitle("全部");
                    kindModel.setCheck(true);
                    mList_Kind.add(kindModel);
                    mList_Kind.addAll(JSON.parseArray(response, KindModel.class));
                    mAdapter_Kind.notifyDataSetChanged();
                }
            }
            else if (url.equals("Goods.Collection.Join")) {
                // The list may have been reloaded since the tap, so the stored position is checked
                // against the current size.
                if (curPosition != -1 && curPosition < mList.size()) {
                    mList.get(curPosition).setIsfav(1);
                }
                mAdapter.notifyDataSetChanged();
            } else if (url.equals("Goods.Collection.Remove")) {
                // Reloads from page 1 so the removed product drops out of the list.
                onRefresh();
            }
        } else if (url.equals("Goods.Collection.List")) {
            // A failed first page ends the loading placeholder. A failed later page is retried
            // with the same page number.
            if (page == 1) {
                mAdapter.setEmptyView(R.layout.not_has_data);
            } else {
                // For example, if page 3 fails, page returns to 2 and the next load-more request
                // asks for page 3 again.
                page = page - 1;
                mAdapter.loadMoreFail();
            }
        }
    }

    /**
     * Open shows the filter panel and hides the bar that opens it. Fold reverses both.
     */
    @OnClick({R.id.mLayout_Open,R.id.mLayout_Fold})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mLayout_Fold:
                mLayoutFilter.setVisibility(View.GONE);
                mLayoutOpen.setVisibility(View.VISIBLE);
                break;
            case R.id.mLayout_Open:
                mLayoutFilter.setVisibility(View.VISIBLE);
                mLayoutOpen.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Starts over at page 1 with the current gidd. It is called by pull-to-refresh, init,
        // choosing a kind and a removal reply.
        page = 1;
        map.put("uid",appConfigPB.getUid());
        map.put("gidd",gidd);
        map.put("page_num", page + "");
        map.put("page_size", "10");
        mHttpsPresenter.request(map, "Goods.Collection.List");
    }

    /**
     * Filter views used by init's kind list and by the panel toggles.
     */
    @BindView(R.id.mKind)
    TextView mKind;
    @BindView(R.id.mLayout_Open)
    RelativeLayout mLayoutOpen;
    @BindView(R.id.mRecyclerView_Kind)
    RecyclerView mRecyclerViewKind;
    @BindView(R.id.mLayout_Fold)
    RelativeLayout mLayoutFold;
    @BindView(R.id.mTouchView)
    View mTouchView;
    @BindView(R.id.mLayout_Filter)
    LinearLayout mLayoutFilter;
    private KindAdapter_MyCollection mAdapter_Kind;
}
