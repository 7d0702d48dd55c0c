/*
 * Shows a two-pane product category browser: a vertical list of top-level categories on the left,
 * and a two-column grid of the checked category's subcategories on the right. init sets up both
 * lists and sends the Goods.Type.List request through HttpsPresenter. showResult parses the reply
 * into the left list, checks the category whose id is in gidd (or the first one when gidd is
 * empty), and copies that category's items into the right list. Tapping a subcategory or
 * submitting a search opens ProductListActivity with the chosen ids or the keyword.
 */
package com.cyverio.housemillion.mvp.view.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyverio.housemillion.R;
import com.cyverio.housemillion.adapter.ServiceListAdapter_Left;
import com.cyverio.housemillion.adapter.ServiceListAdapter_Right;
import com.cyverio.housemillion.base.BaseActivity;
import com.cyverio.housemillion.database.AppConfigManager;
import com.cyverio.housemillion.mvp.model.KindModel;
import com.cyverio.housemillion.mvp.presenter.HttpsPresenter;
import com.cyverio.housemillion.mvp.view.iface.IBaseView;
import com.cyverio.housemillion.utils.Common;
import com.cyverio.housemillion.widget.GridItemDecoration;
import com.cyverio.housemillion.widget.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//商品分类列表
public class ProductKindListActivity extends BaseActivity implements IBaseView {

    @BindView(R.id.mRecyclerView_Left)
    RecyclerView mRecyclerViewLeft;
    @BindView(R.id.mRecyclerView_Right)
    RecyclerView mRecyclerViewRight;

    @BindView(R.id.commonui_actionbar_left_image)
    ImageView commonuiActionbarLeftImage;

    @BindView(R.id.commonui_actionbar_left_container)
    LinearLayout commonuiActionbarLeftContainer;

    @BindView(R.id.commonui_actionbar_search_et)
    EditText et_Search;
    @BindView(R.id.floating_btn_main)
    ImageView ivTop;

    private ServiceListAdapter_Left mAdapter_Left;
    private ServiceListAdapter_Right mAdapter_Right;
    /**
     * These lists are handed to the adapters in init and afterwards only cleared and refilled,
     * never reassigned. Each change is followed by a notify call so the adapter sees the current
     * data.
     */
    List<KindModel> mList_Left = new ArrayList<>();
    List<KindModel> mList_Right = new ArrayList<>();

    private String keyWord ="";
    @BindView(R.id.mBrandList)
    TextView mBrandList;

    /**
     * Id of the checked left category. It is seeded from the intent extra id, changed by taps on
     * the left list, and passed on as gidd when a subcategory is opened.
     */
    private String gidd = "";

    /**
     * Id of the most recently tapped subcategory, passed on as gid.
     */
    private String gid = "";

    @Override
    public void onBackPressed() {
        // When the caller asked for it, MainActivity is opened first, and this screen then
        // finishes through the normal back handling.
        if(isJumpHome){
            Common.openActivity(ProductKindListActivity.this, MainActivity.class, null,
                    R.anim.push_right_in, R.anim.push_left_out);
        }
        super.onBackPressed();

    }

    /**
     * Read from the isJumpHome intent extra; it is false unless the caller sets it.
     */
    private boolean isJumpHome =  false;


    @Override
    protected void init() {

        //设置左侧 recyclerview
        LinearLayoutManager linearLayoutManager_Left = new LinearLayoutManager(this);
        linearLayoutManager_Left.setStackFromEnd(false);
        mRecyclerViewLeft.setLayoutManager(linearLayoutManager_Left);
        mRecyclerViewLeft.setItemAnimator(new DefaultItemAnimator());
        mAdapter_Left = new ServiceListAdapter_Left(mList_Left);
        mRecyclerViewLeft.setAdapter(mAdapter_Left);
        mAdapter_Left.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // The loop walks every category so that only the tapped one ends up checked.
                // Example: with three categories and a tap on index 1, indices 0 and 2 are
                // unchecked, gidd takes index 1's id, and the grid is refilled with index 1's
                // items.
                int j1 = mList_Left.size();
                for (int j = 0; j < j1; j++) {
                    if (j == i) {
                        mList_Left.get(j).setCheck(true);
                        gidd = mList_Left.get(j).getId();
                        mList_Right.clear();
                        mList_Right.addAll(mList_Left.get(j).getItem());
                        mAdapter_Right.notifyDataSetChanged();
                    } else {
                        mList_Left.get(j).setCheck(false);
                    }
                }
                // Redraws every row, so the old check mark goes away as the new one appears.
                mAdapter_Left.notifyDataSetChanged();
            }
        });

        //设置右侧 recyclerview
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        // The grid has two columns and fills from the top.
        gridLayoutManager.setStackFromEnd(false);
        mRecyclerViewRight.setLayoutManager(gridLayoutManager);
        GridItemDecoration gridItemDecoration = new GridItemDecoration.Builder(mContext)
                .setColorResource(R.color.dividecolor_recyclerview)
                .setHorizontalSpan(R.dimen.dp_7_5)
                .setVerticalSpan(R.dimen.dp_7_5)
                .setShowLastLine(true)
                .build();
        // The divider is added only when none is present, so running init again does not stack a
        // second set of spacings.
        if (mRecyclerViewRight.getItemDecorationCount() == 0) {
            mRecyclerViewRight.addItemDecoration(gridItemDecoration);
        }
        mRecyclerViewRight.setItemAnimator(new DefaultItemAnimator());
        mAdapter_Right = new ServiceListAdapter_Right(mList_Right);
        mRecyclerViewRight.setAdapter(mAdapter_Right);
        // The adapter is bound to the grid before setEmptyView, so the empty-view layout can be
        // inflated for it. That layout shows whenever the grid has no items, for example before
        // the first reply arrives.
        mAdapter_Right.bindToRecyclerView(mRecyclerViewRight);

        mAdapter_Right.setEmptyView(R.layout.include_refreshing);

        mAdapter_Right.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

                // Passes the parent category id, the tapped subcategory id and its title. gidd is
                // whatever is currently held, and it is still empty if showResult checked the
                // first category by default and no left item has been tapped.
                gid = mList_Right.get(i).getId();

                Bundle bundle = new Bundle();
                bundle.putString("gidd", gidd);
                bundle.putString("gid", gid);
                bundle.putString("title", mList_Right.get(i).getTitle());

                Common.openActivity(ProductKindListActivity.this, ProductListActivity.class, bundle,
                        R.anim.push_right_in, R.anim.push_left_out);

            }
        });
        mRecyclerViewRight.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The cast works because GridLayoutManager extends LinearLayoutManager. Switching
                // the grid to another kind of layout manager would break it.
                int firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                // The back-to-top button is shown only once scrolling comes to rest away from the
                // first item. It is hidden while the user drags and left as it is while the list
                // is settling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 停止滚动
                    if (firstVisibleItem == 0) {
                        // 滑到顶部了
                        ivTop.setVisibility(View.GONE);
                    } else {
                        // 没有滑到顶部
                        ivTop.setVisibility(View.VISIBLE);
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // 拖动
                    ivTop.setVisibility(View.GONE);
                }
            }
        });
        ivTop.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Scrolls the grid back to the first item. When the scroll comes to rest at
                // position 0, the scroll listener hides the button.
                mRecyclerViewRight.smoothScrollToPosition(0);
            }
        });





        et_Search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Reacts to the search action and to the unspecified action (hardware Enter). It
                // proceeds without a KeyEvent (the soft keyboard) or on a key down, so a hardware
                // Enter opens the list once. The keyword is passed on as typed, even when empty.
                if (i == EditorInfo.IME_ACTION_UNSPECIFIED
                        || i == EditorInfo.IME_ACTION_SEARCH) {
                    if (null == keyEvent || keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        hideKeyBoard();
                        keyWord = et_Search.getText().toString();

                        Bundle bundle = new Bundle();
                        bundle.putString("keyWord", keyWord);
                        Common.openActivity(ProductKindListActivity.this, ProductListActivity.class, bundle,
                                R.anim.push_right_in, R.anim.push_left_out);
                        return true;
                    }

                    return false;
                }
                return false;
            }
        });

        //请求接口  获取商品分类列表
        Map<String, String> map = new HashMap<>();
        // The uid comes from the stored app config. showResult checks the same request name to
        // pick out this reply.
        map.put("action", "goods");
        map.put("uid", AppConfigManager.getInitedAppConfig().getUid());
        new HttpsPresenter(this, this).request(map,"Goods.Type.List");
    }

    @OnClick({R.id.commonui_actionbar_left_container, R.id.mBrandList})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.commonui_actionbar_left_container:
                // Goes through onBackPressed so that the isJumpHome redirect also applies to the
                // action-bar back button.
                onBackPressed();
                break;
            case R.id.mBrandList:
                // Opens the brand list with no extras.
                Common.openActivity(ProductKindListActivity.this, BranddiaplayActivity.class, null,
                        R.anim.push_right_in, R.anim.push_left_out);
                break;
        }
    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_productkindlist;
    }

    @Override
    protected void initBundleData() {
        // A missing or empty id leaves gidd empty, and then showResult checks the first category.
        if(!Common.empty(getIntent().getStringExtra("id"))){
            gidd = getIntent().getStringExtra("id");
        }
        isJumpHome =  getIntent().getBooleanExtra("isJumpHome", false);

    }

    @Override
    public void showResult(String code, String data, String action) {
        // Any other code or action is ignored, so a failed request leaves both lists as they were.
        if(code.equals("0") && action.equals("Goods.Type.List")){
            // Empty data also leaves both lists untouched.
            if(!Common.empty(data)){
                mList_Left.clear();
                // The left list is replaced as a whole with the freshly parsed models.
                mList_Left.addAll(JSON.parseArray(data, KindModel.class));
                int j1 = mList_Left.size();
                // With no preselected id, the first category is checked and gidd stays empty. Its
                // items go to the grid only if it has any; otherwise the grid keeps showing the
                // empty view.
                if(Common.empty(gidd) && j1 > 0){
                    mList_Left.get(0).setCheck(true);
                    if(!Common.empty(mList_Left.get(0).getItem())){
                        mList_Right.clear();
                        mList_Right.addAll(mList_Left.get(0).getItem());
                        mAdapter_Right.notifyDataSetChanged();
                    }
                }else{
                    // The category whose id equals gidd is checked and the rest are unchecked.
                    // Example: gidd "12" with ids "5" and "12" checks index 1 and fills the grid
                    // with its items. If no id matches, nothing is checked and the grid is not
                    // changed. An empty parsed list with an empty gidd also lands here, and the
                    // loop does nothing.
                    for (int j = 0; j < j1; j++) {
                        if (mList_Left.get(j).getId().equals(gidd)) {
                            mList_Left.get(j).setCheck(true);

                            if(!Common.empty(mList_Left.get(j).getItem())){
                                mList_Right.clear();
                                mList_Right.addAll(mList_Left.get(j).getItem());
                                mAdapter_Right.notifyDataSetChanged();
                            }


                        } else {
                            mList_Left.get(j).setCheck(false);
                        }
                    }
                }
                // Redraws the left list once the check flags are set.
                mAdapter_Left.notifyDataSetChanged();

            }
        }
    }
}
