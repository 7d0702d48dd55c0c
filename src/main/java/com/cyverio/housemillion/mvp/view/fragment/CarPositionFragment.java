/*
 * Shows the parking spaces of one floor, split into areas: a horizontal strip of area tabs, a
 * picture banner for the chosen area, and a paged, searchable list of spaces loaded from the
 * server. initView reads the arguments stored by newInstance, wires every listener and sends the
 * first page request. Tab clicks, search and load-more all send the same "Parking.PositionList"
 * request, built from the shared fields page, eno, floor, area and wd. showResult then turns each
 * reply into list contents according to the current page. The host activity must be a
 * CarPositionActivity, since each request casts getActivity() to it.
 */
package com.cyverio.housemillion.mvp.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.cyverio.housemillion.R;
import com.cyverio.housemillion.adapter.CarPositionAdapter_Head;
import com.cyverio.housemillion.adapter.CarPositionAdapter_List;
import com.cyverio.housemillion.base.BaseFragment;
import com.cyverio.housemillion.fresco.FrescoUtil;
import com.cyverio.housemillion.mvp.model.CarPositionModel_Area;
import com.cyverio.housemillion.mvp.model.CarPositionModel_Info;
import com.cyverio.housemillion.mvp.presenter.HttpsPresenter;
import com.cyverio.housemillion.mvp.view.activity.CarPositionActivity;
import com.cyverio.housemillion.mvp.view.activity.CarPositionDetailActivity;
import com.cyverio.housemillion.mvp.view.activity.ImageBrowserActivity;
import com.cyverio.housemillion.mvp.view.iface.IBaseView;
import com.cyverio.housemillion.utils.Common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarPositionFragment extends BaseFragment implements IBaseView {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mBanner)
    BGABanner mBanner;
    @BindView(R.id.mRecyclerView_List)
    RecyclerView mRecyclerViewList;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.mTitle)
    TextView mTitle;
    private CarPositionAdapter_Head mAdapter_Head;
    private CarPositionAdapter_List mAdapter_List;
    /**
     * Area tabs, replaced in initView by the list from the arguments; the checked flag on each
     * entry marks the selected tab for the head adapter.
     */
    private List<CarPositionModel_Area> mList = new ArrayList<>();
    /**
     * Parking spaces shown in the list; the list adapter holds this same list, so showResult
     * updates the view by changing it in place and then notifying.
     */
    private List<CarPositionModel_Info> mList2 = new ArrayList<>();
    /**
     * Pictures of the selected area; the banner click handler reads this field at click time, so
     * after a tab switch it opens the new area's pictures.
     */
    private List<String> mBannerList = new ArrayList<>();
    private BGABanner.Adapter<RelativeLayout, String> mImagesAdapter;
    /**
     * Page last requested, starting at 1; showResult relies on it to tell a fresh load, which
     * clears the list, from an appended page.
     */
    private int page = 1;
    private String eno = "";
    private String floor = "";
    private String area = "";
    /**
     * Search keyword sent with list requests; a tab click resets it to empty, and a search
     * replaces it with the text in et_search.
     */
    private String wd = "";

    /**
     * The list must hold at least one area, because initView uses entry 0 without checking; the
     * cast throws ClassCastException if the list type is not Serializable.
     */
    public static CarPositionFragment newInstance(List<CarPositionModel_Area> list, String eno, String floor) {
        Bundle bundle = new Bundle();
        bundle.putString("eno", eno);
        bundle.putString("floor", floor);
        bundle.putSerializable("list", (Serializable) list);
        CarPositionFragment fragment = new CarPositionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_carposition;
    }

    @Override
    protected void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // The fragment must be created through newInstance, because these are the keys it stores
        // in the arguments.
        eno = getArguments().getString("eno");
        mList = (List<CarPositionModel_Area>) getArguments().getSerializable("list");
        floor = getArguments().getString("floor");
        // The first area starts selected: its title becomes the request filter and its pictures
        // fill the banner.
        area = mList.get(0).getTitle();

        mBannerList = mList.get(0).getPics();
        mBanner.setData(R.layout.item_fresco, mBannerList, null);
        // Creates the banner item adapter once; each item loads its picture URL string into the
        // mPic view of item_fresco through FrescoUtil.
        if (mImagesAdapter == null) {
            mImagesAdapter = new BGABanner.Adapter<RelativeLayout, String>() {
                @Override
                public void fillBannerItem(BGABanner banner, RelativeLayout itemView, String model, int position) {
                    SimpleDraweeView pic = itemView.findViewById(R.id.mPic);
                    FrescoUtil.display(pic, model);
                }
            };
            mBanner.setAdapter(mImagesAdapter);
        }
        mBanner.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View view, Object model, int position) {
                //跳转到查看大图的界面
                Bundle bundle = new Bundle();
                bundle.putBoolean("isShowSave", false);
                bundle.putInt("position", position);
                // Passes the current banner list and the tapped index, so the browser opens at the
                // tapped picture; saving is turned off.
                bundle.putSerializable("images", (Serializable) mBannerList);
                Common.openActivity(getActivity(), ImageBrowserActivity.class, bundle);
            }
        });

        // Marks the first tab checked so the head adapter draws it as selected, matching the area
        // used by the first request.
        mList.get(0).setCheck(true);
        mAdapter_Head = new CarPositionAdapter_Head(mList);
        mRecyclerView.setAdapter(mAdapter_Head);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getActivity());
        mRecyclerViewList.setLayoutManager(layoutManager2);
        mRecyclerViewList.setItemAnimator(new DefaultItemAnimator());
        mAdapter_List = new CarPositionAdapter_List(mList2);
        mRecyclerViewList.setAdapter(mAdapter_List);
        // setEmptyView with a layout id needs the adapter bound to its RecyclerView first, so this
        // order matters; the refreshing layout shows until the first reply arrives.
        mAdapter_List.bindToRecyclerView(mRecyclerViewList);
        mAdapter_List.setEmptyView(R.layout.include_refreshing);

        mAdapter_List.setOnLookDetailClick(new CarPositionAdapter_List.OnLookDetailClick() {
            @Override
            public void onLookDetailClick(View v, int position) {
                Bundle bundle = new Bundle();
                // Opens the detail screen with the id of the space in the tapped row of mList2,
                // using a slide animation.
                bundle.putString("id", mList2.get(position).getId());
                Common.openActivity(getActivity(), CarPositionDetailActivity.class, bundle, R.anim.push_right_in, R.anim.push_left_out);
            }
        });

        mAdapter_Head.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Switching tabs updates the title and the checked flags so only the tapped area
                // is selected; for example, tapping position 2 of 4 leaves only entry 2 checked.
                area = mList.get(position).getTitle();
                mTitle.setText(floor + area + "车位列表");
                int size = mList.size();
                for (int i = 0; i < size; i++) {
                    if (i == position) {
                        mList.get(i).setCheck(true);
                    } else {
                        mList.get(i).setCheck(false);
                    }
                }
                mAdapter_Head.notifyDataSetChanged();

                // mImagesAdapter was already set in initView, so here only the new data and the
                // new delegate take effect.
                mBannerList = mList.get(position).getPics();
                mBanner.setData(R.layout.item_fresco, mBannerList, null);
                if (mImagesAdapter == null) {
                    mImagesAdapter = new BGABanner.Adapter<RelativeLayout, String>() {
                        @Override
                        public void fillBannerItem(BGABanner banner, RelativeLayout itemView, String model, int position) {
                            SimpleDraweeView pic = itemView.findViewById(R.id.mPic);
                            FrescoUtil.display(pic, model);
                        }
                    };
                    mBanner.setAdapter(mImagesAdapter);
                }
                mBanner.setDelegate(new BGABanner.Delegate() {
                    @Override
                    public void onBannerItemClick(BGABanner banner, View view, Object model, int position) {
                        //跳转到查看大图的界面
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isShowSave", false);
                        bundle.putInt("position", position);
                        bundle.putSerializable("images", (Serializable) mBannerList);
                        Common.openActivity(getActivity(), ImageBrowserActivity.class, bundle);
                    }
                });

                // A tab switch starts over at page 1 with no keyword; this request leaves "wd"
                // out, while a later load-more sends the now-empty wd.
                page = 1;
                wd = "";
                Map<String, String> map = new HashMap();
                map.put("page_num", page + "");
                map.put("page_size", "10");
                map.put("eno", eno);
                map.put("floor", floor);
                map.put("area", area);

                // A new presenter is made for each request, with this fragment as the view and the
                // host activity cast to CarPositionActivity.
                HttpsPresenter presenter = new HttpsPresenter(CarPositionFragment.this, (CarPositionActivity) getActivity());
                presenter.request(map, "Parking.PositionList");
            }
        });


        mAdapter_List.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        mAdapter_List.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Moves to the next page before sending; on a failed reply showResult steps page
                // back. For example, page 2 becomes 3; if that fails, page returns to 2 and the
                // next load-more asks for 3 again.
                page++;
                Map<String, String> map = new HashMap();
                map.put("page_num", page + "");
                map.put("page_size", "10");
                map.put("eno", eno);
                map.put("floor", floor);
                map.put("area", area);
                // Sends the current keyword so appended pages keep the search filter.
                map.put("wd", wd);

                HttpsPresenter presenter = new HttpsPresenter(CarPositionFragment.this, (CarPositionActivity) getActivity());
                presenter.request(map, "Parking.PositionList");
            }
        }, mRecyclerViewList);

        // First load: page 1 of the first area, with no keyword.
        Map<String, String> map = new HashMap();
        map.put("page_num", page + "");
        map.put("page_size", "10");
        map.put("eno", eno);
        map.put("floor", floor);
        map.put("area", area);
        HttpsPresenter presenter = new HttpsPresenter(this, (CarPositionActivity) getActivity());
        presenter.request(map, "Parking.PositionList");
        mTitle.setText(floor + area + "车位列表");

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a query; other actions return false, so
                // the EditText handles them as usual.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard(et_search);
                    // A search restarts at page 1 so showResult clears the old rows; the area
                    // stays as the selected tab.
                    page = 1;
                    Map<String, String> map = new HashMap();
                    map.put("page_num", page + "");
                    map.put("page_size", "10");
                    map.put("eno", eno);
                    map.put("floor", floor);
                    map.put("area", area);
                    wd = et_search.getText().toString();
                    map.put("wd", wd);
                    HttpsPresenter presenter1 = new HttpsPresenter(CarPositionFragment.this, (CarPositionActivity) getActivity());
                    presenter1.request(map, "Parking.PositionList");
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Hides the soft keyboard through the window token of the given view, with no flags.
     */
    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void showResult(String code, String msg, String mthod) {
        // Other methods are ignored, and other codes only fail a load-more. All list requests
        // share this method name, so one branch serves the first load, area switches, load-more
        // and search.
        if (code.equals("0") && mthod.equals("Parking.PositionList")) {
            // Page 1 replaces the rows; a later page keeps them and ends the load-more spinner
            // before the new rows are appended.
            if (page == 1) {
                mList2.clear();
            } else {
                mAdapter_List.loadMoreComplete();
            }
            if (!Common.empty(msg)) {
                List<CarPositionModel_Info> list = JSON.parseArray(msg, CarPositionModel_Info.class);
                // A full page means more may exist, matching the page_size of "10" sent with every
                // request; for example, 10 rows keep load-more on and 7 rows turn it off.
                if (list.size() >= 10) {
                    mAdapter_List.setEnableLoadMore(true);
                } else {
                    mAdapter_List.setEnableLoadMore(false);
                }
                mList2.addAll(list);
            } else {
                // An empty reply body means there is nothing more to load.
                mAdapter_List.setEnableLoadMore(false);
            }

            // With no rows at all, the empty view switches from the refreshing layout to
            // not_has_data.
            if (mList2.size() > 0) {
                mAdapter_List.removeAllHeaderView();
            } else {
                mAdapter_List.setEmptyView(R.layout.not_has_data);
            }
            mAdapter_List.notifyDataSetChanged();
        } else if (mthod.equals("Parking.PositionList") && page > 1) {
            page--;
            mAdapter_List.loadMoreFail();
        }
    }
}
