/*
 * Lets the user pick an area in three levels: a horizontal list of cities, a left wheel with that
 * city's districts and a right wheel with the chosen district's areas. The constructor binds the
 * views, fills all three from the first city, and wires listeners so that picking a city refills
 * both wheels and picking a district refills the right wheel. Each of these refills resets eno and
 * areaName to the first area shown, and moving the right wheel updates them. The confirm button
 * hands that pair to OnConfirmClick and closes the dialog.
 */
package com.cyverio.housemillion.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.wx.wheelview.widget.WheelView;
import com.cyverio.housemillion.MyApplication;
import com.cyverio.housemillion.R;
import com.cyverio.housemillion.adapter.ChooseAreaCityAdapter;
import com.cyverio.housemillion.adapter.MyWheelAdapter;
import com.cyverio.housemillion.adapter.MyWheelAdapter2;
import com.cyverio.housemillion.mvp.model.BindAreaModel;
import com.cyverio.housemillion.mvp.model.BindArea_CityModel;
import com.cyverio.housemillion.mvp.model.BindArea_DistrictModel;

import java.util.ArrayList;
import java.util.List;

/* 选择城区 */
public class ChooseAreaDialog extends Dialog {

    @BindView(R.id.mTitle)
    TextView mTitle;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mWheelView_Left)
    WheelView mWheelViewLeft;
    @BindView(R.id.mWheelView_Right)
    WheelView mWheelViewRight;
    @BindView(R.id.btn_Confirm)
    TextView btnConfirm;

    private Context mContext;
    private int dialogWidth;
    private OnConfirmClick mOnConfirmClick;

    /**
     * The constructor stores the caller's list itself, not a copy, so the check flags set here are
     * visible to the caller.
     */
    private List<BindArea_CityModel> cityList = new ArrayList<>();
    private List<BindArea_DistrictModel> districtList = new ArrayList<>();
    private List<BindAreaModel> areaList = new ArrayList<>();

    /**
     * eno and areaName are always set together from the same area entry, and they are what the
     * confirm button reports.
     */
    private String eno = "";
    private String areaName = "";

    private ChooseAreaCityAdapter mAdapter;

    /**
     * Expects at least one city; the code below reads the first city's first district and that
     * district's first area directly, so each of those lists must be non-empty.
     */
    public ChooseAreaDialog(Context context,  List<BindArea_CityModel> cityList) {
        super(context, R.style.AlphaDialogStyle);
        mContext = context;
        this.cityList = cityList;
        View mDialogView = getLayoutInflater().inflate(R.layout.dialog_choosearea, null);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉dialog默认的title
        super.setContentView(mDialogView);
        ButterKnife.bind(this);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // 城市选择
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new ChooseAreaCityAdapter(this.cityList);
        // Marks the first city as selected to match the wheels, which are filled from city 0
        // below.
        if (this.cityList.size() > 0) {
            this.cityList.get(0).setCheck(true);
        }
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Keeps a single selection: the tapped city ends up checked (tapping it again
                // keeps it checked) and every other city is cleared, e.g. tapping position 2 of 4
                // leaves only item 2 checked.
                int size = cityList.size();
                for (int i = 0; i < size; i++) {
                    if (i == position) {
                        if (!cityList.get(position).isCheck()) {
                            cityList.get(i).setCheck(true);
                        }
                    } else {
                        cityList.get(i).setCheck(false);
                    }
                }
                mAdapter.notifyDataSetChanged();

                // Switching city rebuilds both wheels and resets the choice to the first
                // district's first area, so eno and areaName never point into the previous city.
                // The new city needs at least one district with at least one area.
                districtList = cityList.get(position).getItem();
                mWheelViewLeft.setWheelAdapter(new MyWheelAdapter(context)); // 文本数据源
                mWheelViewLeft.setSkin(WheelView.Skin.Holo); // Holo皮肤
                mWheelViewLeft.setWheelData(districtList);  // 数据集合
                areaList = districtList.get(0).getItem();
                eno = areaList.get(0).getEno();
                areaName = areaList.get(0).getEstate();
                mWheelViewRight.setWheelAdapter(new MyWheelAdapter2(context)); // 文本数据源
                mWheelViewRight.setSkin(WheelView.Skin.Holo); // Holo皮肤
                mWheelViewRight.setWheelData(areaList);  // 数据集合
            }
        });

        // 行政区域选择
        districtList = this.cityList.get(0).getItem();
        mWheelViewLeft.setWheelAdapter(new MyWheelAdapter(context)); // 文本数据源
        mWheelViewLeft.setSkin(WheelView.Skin.Holo); // Holo皮肤
        mWheelViewLeft.setWheelData(districtList);  // 数据集合
        // A district change keeps the city but replaces the right wheel's data and resets the
        // choice to that district's first area.
        mWheelViewLeft.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                areaList = districtList.get(position).getItem();
                eno = areaList.get(0).getEno();
                areaName = areaList.get(0).getEstate();
                mWheelViewRight.setWheelAdapter(new MyWheelAdapter2(context)); // 文本数据源
                mWheelViewRight.setSkin(WheelView.Skin.Holo); // Holo皮肤
                mWheelViewRight.setWheelData(areaList);  // 数据集合
            }
        });

        // 地段区域选择
        areaList = districtList.get(0).getItem();
        eno = areaList.get(0).getEno();
        areaName = areaList.get(0).getEstate();
        mWheelViewRight.setWheelAdapter(new MyWheelAdapter2(context)); // 文本数据源
        mWheelViewRight.setSkin(WheelView.Skin.Holo); // Holo皮肤
        mWheelViewRight.setWheelData(areaList);  // 数据集合
        mWheelViewRight.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                // Reads from areaList as it stands when the wheel moves, which is the list last
                // given to the right wheel.
                eno = areaList.get(position).getEno();
                areaName = areaList.get(position).getEstate();
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        Display d = getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        // The width is the screen width minus the dp_62 dimension.
        p.width = (int) (d.getWidth() - MyApplication.mContext.getResources().getDimensionPixelSize(R.dimen.dp_62)); // 宽度为屏幕宽度减去左右边距
        getWindow().setAttributes(p); // 设置生效
    }


    @OnClick(R.id.btn_Confirm)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_Confirm:
                // Without a listener nothing happens and the dialog stays open; with one, the
                // listener is called before dismiss.
                if (mOnConfirmClick != null) {
                    mOnConfirmClick.onConfirmClick(view,areaName,eno);
                    dismiss();
                }
                break;
        }
    }


    /**
     * A String argument picks this overload over Dialog.setTitle(CharSequence), so the text goes
     * to the layout's mTitle view rather than to the window title, which is hidden.
     */
    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setConfirmText(String confirm_Text) {
        btnConfirm.setText(confirm_Text);
    }

    public void setOnConfirmClick(OnConfirmClick onConfirmClick) {
        this.mOnConfirmClick = onConfirmClick;
    }

    public interface OnConfirmClick {
        void onConfirmClick(View view,String areaName ,String eno);
    }

}
