/*
 * Lets the user bind their account to a housing estate by picking a province, city, district and
 * estate in turn, then sending the chosen estate's code to the server. init requests the whole
 * nested list, and showResult stores it in provinceModelList. Each pick fills the list for the
 * next level down. Changing a level blanks every lower field and resets eno, so confirm cannot
 * send a code that no longer matches the shown names. A successful bind shows a toast and closes
 * the screen, opening MainActivity first when goHomepage is set.
 */
package com.cyverio.housemillion.mvp.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.cyverio.housemillion.R;
import com.cyverio.housemillion.base.HeadActivity;
import com.cyverio.housemillion.dialog.ActionSheetDialog;
import com.cyverio.housemillion.mvp.model.BindAreaModel;
import com.cyverio.housemillion.mvp.model.BindArea_CityModel;
import com.cyverio.housemillion.mvp.model.BindArea_DistrictModel;
import com.cyverio.housemillion.mvp.model.BindArea_ProvinceModel;
import com.cyverio.housemillion.mvp.presenter.HttpsPresenter;
import com.cyverio.housemillion.mvp.view.iface.IBaseView;
import com.cyverio.housemillion.utils.Common;
import com.cyverio.housemillion.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BindAreaActivity extends HeadActivity implements IBaseView {

    @BindView(R.id.mAreaName)
    TextView mAreaName;
    @BindView(R.id.mProvince)
    TextView mProvince;
    @BindView(R.id.mCity)
    TextView mCity;
    @BindView(R.id.mArea)
    TextView mArea;
    @BindView(R.id.mVillage)
    TextView mVillage;
    /**
     * Each list is the child list of the item picked one level up; only provinceModelList is
     * filled from the server, so the city, district and estate sheets stay empty until a pick has
     * been made above them on this screen.
     */
    private List<BindArea_ProvinceModel> provinceModelList = new ArrayList<>();
    private List<BindArea_CityModel> cityModelList = new ArrayList<>();
    private List<BindArea_DistrictModel> districtModelList = new ArrayList<>();
    private List<BindAreaModel> areaModelList = new ArrayList<>();

    private boolean goHomepage = false;
    /**
     * Code of the selected estate and the only value sent to identify it; emptied whenever a
     * higher level changes, and the confirm check relies on that.
     */
    private String eno = "";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_bindarea;
    }

    @Override
    protected void init() {
        Map<String, String> map = new HashMap<>();
        HttpsPresenter mHttpsPresenter2 = new HttpsPresenter(this, this);
        // Sends no parameters; the reply comes back through showResult with the same method name.
        mHttpsPresenter2.request(map, "Member.Address.Estate", false);
    }

    @Override
    protected void initBundleData() {
        mActionBar.setTitle("绑定小区");
        goHomepage = getIntent().getBooleanExtra("goHomepage", false);
        // The header shows the estate name, the same stored value that pre-fills the estate field.
        mAreaName.setText(appConfigPB.getEstate());
        mProvince.setText(appConfigPB.getProvince());
        mCity.setText(appConfigPB.getCity());
        mArea.setText(appConfigPB.getArea());
        mVillage.setText(appConfigPB.getEstate());
        // Starts with the stored estate code, so confirming without touching any picker rebinds
        // the current estate.
        eno = appConfigPB.getEno();
    }

    @Override
    public void showResult(String resultMsg, String result, String method) {
        // Only a "0" status is handled; any other status leaves the screen and lists unchanged,
        // and an empty result keeps the previous province list.
        if (resultMsg.equals("0")) {
            if (method.equals("Member.Address.Estate")) {
                if (!Common.empty(result)) {
                    provinceModelList = JSON.parseArray(result, BindArea_ProvinceModel.class);
                }
            } else if (method.equals("Member.Bind.Estate")) {
                ToastUtil.showShort("绑定小区成功");
                if (goHomepage) {
                    Common.openActivity(this, MainActivity.class, null, R.anim.push_right_in, R.anim.push_left_out);
                }
                finish();
            }
        }
    }

    @OnClick({R.id.mProvince, R.id.mCity, R.id.mArea, R.id.mVillage, R.id.btn_Confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mProvince:
                ActionSheetDialog provinceDialog = new ActionSheetDialog(BindAreaActivity.this).builder().setCancelable(true).setCanceledOnTouchOutside(true);
                provinceDialog.setTitle("选择省份");
                for (int i = 0, size = provinceModelList.size(); i < size; i++) {
                    // Items are added in list order, so a callback's which maps back to list index
                    // which - 1; for example, the third item gives index 2.
                    provinceDialog.addSheetItem(provinceModelList.get(i).getProv(), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            // sheet items are numbered from 1
                            if (!BindAreaActivity.this.mProvince.getText().toString().equals(provinceModelList.get(which - 1).getProv())) {
                                // Runs only when the pick differs from the shown text; re-picking
                                // the same province keeps the lower fields and eno.
                                mCity.setText("");
                                mArea.setText("");
                                mVillage.setText("");
                                eno = "";
                            }
                            mProvince.setText(provinceModelList.get(which - 1).getProv());
                            // Replaced even on a repeat pick, so the city sheet always lists the
                            // shown province's cities.
                            cityModelList = provinceModelList.get(which - 1).getItem();
                        }
                    });
                }
                provinceDialog.show();
                break;
            case R.id.mCity:
                ActionSheetDialog cityDialog = new ActionSheetDialog(BindAreaActivity.this).builder().setCancelable(true).setCanceledOnTouchOutside(true);
                cityDialog.setTitle("选择城市");
                for (int i = 0, size = cityModelList.size(); i < size; i++) {
                    cityDialog.addSheetItem(cityModelList.get(i).getCity(), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            // Same cascade one level lower: a new city blanks district and estate
                            // and resets eno.
                            if (!BindAreaActivity.this.mCity.getText().toString().equals(cityModelList.get(which - 1).getCity())) {
                                mArea.setText("");
                                mVillage.setText("");
                                eno = "";
                            }
                            mCity.setText(cityModelList.get(which - 1).getCity());
                            districtModelList = cityModelList.get(which - 1).getItem();
                        }
                    });
                }
                cityDialog.show();
                break;
            case R.id.mArea:
                ActionSheetDialog areaDialog = new ActionSheetDialog(BindAreaActivity.this).builder().setCancelable(true).setCanceledOnTouchOutside(true);
                areaDialog.setTitle("选择区域");
                for (int i = 0, size = districtModelList.size(); i < size; i++) {
                    areaDialog.addSheetItem(districtModelList.get(i).getArea(), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            // A new district blanks only the estate field and eno, since those are
                            // the only levels below it.
                            if (!BindAreaActivity.this.mArea.getText().toString().equals(districtModelList.get(which - 1).getArea())) {
                                mVillage.setText("");
                                eno = "";
                            }
                            mArea.setText(districtModelList.get(which - 1).getArea());
                            areaModelList = districtModelList.get(which - 1).getItem();
                        }
                    });
                }
                areaDialog.show();
                break;
            case R.id.mVillage:
                ActionSheetDialog villageDialog = new ActionSheetDialog(BindAreaActivity.this).builder().setCancelable(true).setCanceledOnTouchOutside(true);
                villageDialog.setTitle("选择小区");
                for (int i = 0, size = areaModelList.size(); i < size; i++) {
                    villageDialog.addSheetItem(areaModelList.get(i).getEstate(), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            mVillage.setText(areaModelList.get(which - 1).getEstate());
                            // The only place in this screen where eno gets a non-empty value.
                            eno = areaModelList.get(which - 1).getEno();
                        }
                    });
                }
                villageDialog.show();
                break;
            case R.id.btn_Confirm:
                // Checks run top-down and stop at the first gap. The estate is judged by eno
                // rather than by its text, so after a province change (eno "") the user is asked
                // to pick an estate.
                if (Common.empty(mProvince.getText().toString())) {
                    ToastUtil.showShort("请选择省份");
                    return;
                }
                if (Common.empty(mCity.getText().toString())) {
                    ToastUtil.showShort("请选择城市");
                    return;
                }
                if (Common.empty(mArea.getText().toString())) {
                    ToastUtil.showShort("请选择区域");
                    return;
                }
                if (Common.empty(eno)) {
                    ToastUtil.showShort("请选择小区");
                    return;
                }
                Map<String, String> map = new HashMap<>();
                // uid comes from stored app config, not from anything entered on this screen.
                map.put("uid", appConfigPB.getUid());
                map.put("eno", eno);
                HttpsPresenter mHttpsPresenter2 = new HttpsPresenter(BindAreaActivity.this, BindAreaActivity.this);
                mHttpsPresenter2.request(map, "Member.Bind.Estate");
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // When opened with goHomepage, leaving by back clears stored preferences. A failure there
        // is only printed, and back handling continues.
        if (goHomepage) {
            try {
                appConfigPB.clearPref();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onBackPressed();
    }
}
