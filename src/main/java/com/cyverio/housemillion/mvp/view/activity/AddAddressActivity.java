/*
 * Screen for creating or editing a delivery address. It fills the form from an optional serialized
 * AddressModel extra, lets the user pick province, city and district on a three-level wheel built
 * from a bundled JSON asset, and checks the form before sending it as an add or modify request. A
 * worker thread parses the asset into mProvinceList at start-up; in edit mode the same pass finds
 * the picker's starting positions by matching names. Saving goes through HttpsPresenter, whose
 * success callback showResult posts to mHandler, which packs the address into the result Intent
 * and finishes. A non-empty id marks edit mode in each of these steps.
 */
package com.cyverio.housemillion.mvp.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.cyverio.housemillion.R;
import com.cyverio.housemillion.base.HeadActivity;
import com.cyverio.housemillion.mvp.model.AddressModel;
import com.cyverio.housemillion.mvp.model.CityModel;
import com.cyverio.housemillion.mvp.model.DistrictModel;
import com.cyverio.housemillion.mvp.model.GetCityModel;
import com.cyverio.housemillion.mvp.model.MyCityModel;
import com.cyverio.housemillion.mvp.presenter.HttpsPresenter;
import com.cyverio.housemillion.mvp.view.iface.IBaseView;
import com.cyverio.housemillion.utils.Common;
import com.cyverio.housemillion.utils.ToastUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddAddressActivity extends HeadActivity implements IBaseView{
    @BindView(R.id.et_Consignee)
    EditText etConsignee;
    @BindView(R.id.et_Telephone)
    EditText etTelephone;
    @BindView(R.id.mLocation)
    TextView mLocation;
    @BindView(R.id.et_DetailAddress)
    EditText etDetailAddress;
    @BindView(R.id.btn_SetDefault)
    CheckBox btn_SetDefault;
    @BindView(R.id.btn_Save)
    TextView btn_Save;

    /**
     * Starts as an empty model and is replaced by the parsed asset; the picker reads its province
     * list for the first wheel.
     */
    GetCityModel cityModel = new GetCityModel();

    private HttpsPresenter mHttpsPresenter;

    /**
     * Display names of the chosen province, city and district, set by the picker or by the
     * edit-mode match in initCityList.
     */
    private String mprovince = "";
    private String mcity = "";
    private String mdistrict = "";
    /**
     * Despite the suffix these hold names too: each assignment copies a region name, or the raw
     * prov/city/area value of the edited model, and these values are what the request and the
     * result carry.
     */
    private String mprovinceId = "";
    private String mcityId = "";
    private String mdistrictId = "";
    /**
     * Province tree after initCityList links each province to its cities and each city to its
     * districts; stays empty until the parse finishes, or if it fails.
     */
    private List<MyCityModel> mProvinceList = new ArrayList<>();
    private boolean isChangeCity = true;
    /**
     * Row of the edited address in the caller's list, -1 when not passed; it goes back unchanged
     * in the result intent.
     */
    private int curPosition = -1;
    /**
     * When true, a newly added address is also returned as the item extra.
     */
    private boolean noaddress = false;
    /**
     * Server id of the edited address; empty means a new address and non-empty selects the modify
     * path.
     */
    private String id = "";
    private AddressModel addressModel = new AddressModel();
    private boolean isDefault = false;//是否设置为默认地址
    private boolean isDeleteAddress = false;//是否删除当前地址

    /**
     * Starting wheel positions for the picker; the two int fields default to 0 like
     * districtPosition and change only when the edit-mode match finds the saved names.
     */
    private int provincePosition;
    private int cityPosition;
    private int districtPosition = 0;

    /**
     * Created with the activity on the main thread, so handleMessage runs there although
     * showResult only sends an empty message.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Edit mode: the model is refreshed from the form again so the caller gets the values
            // as saved, with chk 1 or 0 from the checkbox state.
            if (!Common.empty(id)) {
                addressModel.setName(etConsignee.getText().toString());
                addressModel.setProv(mprovinceId);
                addressModel.setCity(mcityId);
                addressModel.setArea(mdistrictId);
                addressModel.setAddr(etDetailAddress.getText().toString());
                addressModel.setPhone(etTelephone.getText().toString());
                if (isDefault) {
                    addressModel.setChk(1);
                } else {
                    addressModel.setChk(0);
                }
                Intent intent = new Intent();
                intent.putExtra("position", curPosition);
                intent.putExtra("item", addressModel);
                // Always false on this path, since saving resets it before the request.
                intent.putExtra("isDeleteAddress", isDeleteAddress);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                Intent intent = new Intent();
                // Add mode returns a refresh flag, plus the new model (with the id from
                // showResult, if the response had one) only when the caller passed noaddress.
                if (noaddress) {
                    intent.putExtra("item", addressModel);
                }
                intent.putExtra("isNeedNotify", true);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    };

    @Override
    protected int getContentViewId() {
        return R.layout.activity_add_address;
    }

    @Override
    protected void init() {
        // The asset is parsed off the UI thread; initCityList posts its label update back through
        // runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                initCityList();
            }
        }).start();
    }

    @Override
    protected void initBundleData() {

        if (!Common.empty(getIntent().getStringExtra("map"))) {
            getIntent().getStringExtra("map");
        }
        noaddress = getIntent().getBooleanExtra("noaddress", false);
        curPosition = getIntent().getIntExtra("curPosition", -1);

        // A serialized item extra switches to edit mode: the form, id and checkbox come from it,
        // and the label shows the three stored values joined by two spaces until initCityList
        // replaces it.
        if (!Common.empty(getIntent().getSerializableExtra("item"))) {
            mActionBar.setTitle("编辑地址");
            addressModel = (AddressModel) getIntent().getSerializableExtra("item");
            id = addressModel.getId();
            etConsignee.setText(addressModel.getName());
            etTelephone.setText(addressModel.getPhone());
            etDetailAddress.setText(addressModel.getAddr());
            mprovinceId = addressModel.getProv();
            mcityId = addressModel.getCity();
            mdistrictId = addressModel.getArea();
            mLocation.setText(mprovinceId + "  " + mcityId + "  " + mdistrictId);
            if (addressModel.getChk() == 1) {
                btn_SetDefault.setChecked(true);
                isDefault = true;
            } else {
                btn_SetDefault.setChecked(false);
            }
        } else {
            mActionBar.setTitle("新增地址");
        }
        // Responses arrive in showResult because this activity is passed as the IBaseView.
        mHttpsPresenter = new HttpsPresenter(this, this);

        // After start-up only this listener changes isDefault, which the save branch reads.
        btn_SetDefault.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isDefault = isChecked;
            }
        });
    }

    @SuppressWarnings("resource")
    private synchronized void initCityList() {
        StringBuffer sb = new StringBuffer();
        try {
            InputStream input = this.getAssets().open("mycitylist.json");
            InputStreamReader inputReader = new InputStreamReader(input, "UTF-8");
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line = "";
            while ((line = bufReader.readLine()) != null) {
                sb.append(line);
            }
            input.close();
            // fastjson maps the whole text onto GetCityModel: a province list plus city and
            // district maps keyed by parent id.
            cityModel = JSON.parseObject(sb.toString(), GetCityModel.class);
            // Cleared before refilling, so calling this again replaces the provinces rather than
            // appending them.
            mProvinceList.clear();
            mProvinceList.addAll(cityModel.getProvince());

            List<CityModel> city = new ArrayList<>();
            for (String key : cityModel.getCity().keySet()) {
                city.addAll(cityModel.getCity().get(key));
            }

            List<DistrictModel> district = new ArrayList<>();
            for (String key : cityModel.getDistrict().keySet()) {
                district.addAll(cityModel.getDistrict().get(key));
            }
            int provinceListSize = mProvinceList.size();
            //省级列表循环
            for (int i = 0; i < provinceListSize; i++) {
                // Each province gets the city list stored under its province_id.
                mProvinceList.get(i).setCity(cityModel.getCity().get(mProvinceList.get(i).getProvince_id()));
                int citySize = mProvinceList.get(i).getCity().size();
                //市级列表循环
                for (int j = 0; j < citySize; j++) {
                    // Each city gets the district list stored under its city_id, completing the
                    // three levels the picker walks.
                    mProvinceList.get(i).getCity().get(j).setDistrict(cityModel.getDistrict().get(mProvinceList.get(i).getCity().get(j).getCity_id()));
                }

            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Edit mode: the stored names are looked up level by level to set the starting positions.
        // The district loop stops at its first match, but the province and city loops keep
        // scanning, so a later entry with the same name would win. A level with no match keeps an
        // empty display name and an unchanged position.
        if (!Common.empty(id)) {
            int provinceListSize = mProvinceList.size();
            //省级列表循环
            for (int i = 0; i < provinceListSize; i++) {
                if (mProvinceList.get(i).getProvince_name().equals(addressModel.getProv())) {
                    mprovince = mProvinceList.get(i).getProvince_name();
                    mprovinceId = mProvinceList.get(i).getProvince_name();
                    provincePosition = i;
                    int citySize = mProvinceList.get(i).getCity().size();
                    //市级列表循环
                    for (int j = 0; j < citySize; j++) {
                        if (mProvinceList.get(i).getCity().get(j).getCity_name().equals(addressModel.getCity())) {
                            mcity = mProvinceList.get(i).getCity().get(j).getCity_name();
                            mcityId = mProvinceList.get(i).getCity().get(j).getCity_name();
                            cityPosition = j;
                            int districtSize = mProvinceList.get(i).getCity().get(j).getDistrict().size();
                            //县级列表循环
                            for (int k = 0; k < districtSize; k++) {
                                if (mProvinceList.get(i).getCity().get(j).getDistrict().get(k).getDistrict_name().equals(addressModel.getArea())) {
                                    districtPosition = k;
                                    mdistrict = mProvinceList.get(i).getCity().get(j).getDistrict().get(k).getDistrict_name();
                                    mdistrictId = mProvinceList.get(i).getCity().get(j).getDistrict().get(k).getDistrict_name();
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            // The label is a view, so it is set on the UI thread from the matched names.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mLocation.setText(Common.getAddress(mprovince, mcity, mdistrict));
                }
            });
        }
    }

    @OnClick({R.id.mLocation, R.id.btn_Save})
    public synchronized void onViewClicked(View view) {
        // Common.isFastClick drops rapid repeat taps before either branch runs.
        if (Common.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_Save:
                // Fields are checked in form order; the first empty or bad one shows a toast and
                // returns with no request, though the model may already hold the earlier fields.
                Map<String, String> map = new HashMap<String, String>();
                //姓名
                if (Common.empty(etConsignee.getText().toString())) {
                    ToastUtil.showShort("收货人姓名不能为空！");
                    return;
                } else {
                    addressModel.setName(etConsignee.getText().toString());
                    map.put("name", etConsignee.getText().toString());
                }
                //电话
                if (Common.empty(etTelephone.getText().toString())) {
                    ToastUtil.showShort("收货人电话不能为空！");
                    return;
                } else if (etTelephone.getText().toString().length() != 11) {
                    ToastUtil.showShort("收货人电话号码格式错误");
                    return;
                } else {
                    addressModel.setPhone(etTelephone.getText().toString());
                    map.put("phone", etTelephone.getText().toString());
                }
                //省级地址
                if (Common.empty(mLocation.getText().toString())) {
                    ToastUtil.showShort("收货人所在地区不能为空！");
                    return;
                } else {
                    map.put("prov", mprovinceId);
                    map.put("city", mcityId);
                    map.put("area", mdistrictId);

                    addressModel.setProv(mprovinceId);
                    addressModel.setCity(mcityId);
                    addressModel.setArea(mdistrictId);
                }
                //详细地址
                if (Common.empty(etDetailAddress.getText().toString())) {
                    ToastUtil.showShort("收货人详细地址不能为空！");
                    return;
                } else {
                    addressModel.setAddr(etDetailAddress.getText().toString());
                    map.put("addr", etDetailAddress.getText().toString());
                }
                //是否设置为默认地址
                if (isDefault) {
                    map.put("chk", "1");
                    addressModel.setChk(1);
                } else {
                    map.put("chk", "0");
                    addressModel.setChk(0);
                }
                // eno is sent empty; uid comes from the base activity's appConfigPB.
                map.put("eno", "");
                map.put("uid", appConfigPB.getUid());
                //是否删除当前地址
                isDeleteAddress = false;
                // A non-empty id sends Member.Address.Modify with that id, otherwise
                // Member.Address.Add; either reply arrives in showResult.
                if (!Common.empty(id)) {
                    map.put("id", id);
                    mHttpsPresenter.request(map, "Member.Address.Modify");
                } else {
                    mHttpsPresenter.request(map, "Member.Address.Add");
                }
                break;
            case R.id.mLocation:
                hideKeyBoard();
                // A tap waits for a background parse that is still running, so the list is empty
                // only when the parse has failed. This retry runs on the calling thread.
                if (mProvinceList.size() == 0) {
                    ToastUtil.showShort("获取城市数据失败，请检查网络后重试");
                    initCityList();
                } else {
                    // The selection listener maps the three wheel indices back into mProvinceList
                    // and stores the names in both the display and Id fields; the label gets them
                    // joined with no separator, so A, B and C give ABC.
                    OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int options2, int options3, View v) {
                            //返回的分别是三个级别的选中位置
                            String tx = mProvinceList.get(options1).getProvince_name()
                                    + mProvinceList.get(options1).getCity().get(options2).getCity_name()
                                    + mProvinceList.get(options1).getCity().get(options2).getDistrict().get(options3).getDistrict_name();
                            mprovince = mProvinceList.get(options1).getProvince_name();
                            mcity = mProvinceList.get(options1).getCity().get(options2).getCity_name();
                            mdistrict = mProvinceList.get(options1).getCity().get(options2).getDistrict().get(options3).getDistrict_name();
                            mprovinceId = mProvinceList.get(options1).getProvince_name();
                            mcityId = mProvinceList.get(options1).getCity().get(options2).getCity_name();
                            mdistrictId = mProvinceList.get(options1).getCity().get(options2).getDistrict().get(options3).getDistrict_name();
                            mLocation.setText(tx);
                        }
                    }).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                        @Override
                        public void onOptionsSelectChanged(int options1, int options2, int options3) {
                            String str = "options1: " + options1 + "\noptions2: " + options2 + "\noptions3: " + options3;
                        }
                    })
                            .setSubmitText("确定")//确定按钮文字
                            .setCancelText("取消")//取消按钮文字
                            .setTitleText("")//标题
                            .setSubCalSize(18)//确定和取消文字大小
                            .setTitleSize(20)//标题文字大小
                            .setTitleColor(Color.BLACK)//标题文字颜色
                            .setSubmitColor(Color.BLUE)//确定按钮文字颜色
                            .setCancelColor(Color.BLUE)//取消按钮文字颜色
                            .setTitleBgColor(0xFFF6F8FE)//标题背景颜色
                            .setBgColor(0xFFF6F8FE)//滚轮背景颜色
                            .setContentTextSize(18)//滚轮文字大小
                            .setLabels("", "", "")//设置选择的三级单位
                            .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                            .setCyclic(false, false, false)//循环与否
                            .setSelectOptions(provincePosition, cityPosition, districtPosition)  //设置默认选中项
                            .setOutSideCancelable(false)//点击外部不关闭
                            .isDialog(false)//是否显示为对话框样式
                            .isRestoreItem(true)
                            .build();
                    // The wheel lists must match mProvinceList index for index, since the listener
                    // reads it with the same options1 to options3; cityModel's province list holds
                    // the same entries in the same order, because mProvinceList was filled from
                    // it.
                    List<String> provinceNames = new ArrayList<>();
                    int cityModelSize = cityModel.getProvince().size();
                    for (int i = 0; i < cityModelSize; i++) {
                        provinceNames.add(cityModel.getProvince().get(i).getProvince_name());
                    }
                    // Second level: one list of city names per province.
                    List<List<String>> options2Items = new ArrayList<>();
                    int mProvinceListSize = mProvinceList.size();
                    //省级列表循环
                    for (int i = 0; i < mProvinceListSize; i++) {
                        List<String> options2Items02 = new ArrayList<>();
                        int citySize = mProvinceList.get(i).getCity().size();
                        //市级列表循环
                        for (int j = 0; j < citySize; j++) {
                            options2Items02.add(mProvinceList.get(i).getCity().get(j).getCity_name());
                        }
                        options2Items.add(options2Items02);
                    }
                    // Third level: one list of district names per city, inside one list per
                    // province.
                    List<List<List<String>>> options3Items = new ArrayList<>();
                    //省级列表循环
                    for (int i = 0; i < mProvinceListSize; i++) {
                        List<List<String>> options2Items02 = new ArrayList<>();
                        int citySize = mProvinceList.get(i).getCity().size();
                        //市级列表循环
                        for (int j = 0; j < citySize; j++) {
                            List<String> options2Items03 = new ArrayList<>();
                            int districtSize = mProvinceList.get(i).getCity().get(j).getDistrict().size();
                            //县级列表循环
                            for (int k = 0; k < districtSize; k++) {
                                options2Items03.add(mProvinceList.get(i).getCity().get(j).getDistrict().get(k).getDistrict_name());
                            }
                            options2Items02.add(options2Items03);
                        }
                        options3Items.add(options2Items02);
                    }
                    pvOptions.setPicker(provinceNames, options2Items, options3Items);
                    pvOptions.show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showResult(String resultJson, String type, String reqNo) {
        if (resultJson.equals("0")) {
            if (!Common.empty(type)) {
                JSONObject object = JSON.parseObject(type);
                if (object.containsKey("id")) {
                    addressModel.setId(object.getString("id"));
                }
            }
            // Finishing is left to mHandler on the main thread.
            mHandler.sendEmptyMessage(0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes a pending message so the result-and-finish step does not run after the activity
        // is destroyed.
        if (mHandler != null) {
            mHandler.removeMessages(0);
            mHandler = null;
        }
    }
}
