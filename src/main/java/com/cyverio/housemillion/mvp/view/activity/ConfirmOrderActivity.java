/*
 * Shows the order confirmation screen for a set of cart items or a single product, picks a
 * delivery address, shows the server's price breakdown and submits the order. initBundleData joins
 * the item ids into cartid and requests Member.Address.List. showResult then picks the address
 * with chk == 1 (or the first one) and requests Order.Confirm.Infor, whose reply fills the price
 * views and sets logisticsPrice and allPrice. Address changes return through onActivityResult and
 * fetch the prices again for the new lgsid. On settlement, a nonzero logisticsPrice submits at
 * once, while zero needs the pay password. The submit reply then opens either the payment screen
 * or the order list.
 */
package com.cyverio.housemillion.mvp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyverio.housemillion.R;
import com.cyverio.housemillion.adapter.ConfirmOrderListAdapter;
import com.cyverio.housemillion.base.HeadActivity;
import com.cyverio.housemillion.database.AppConfigManager;
import com.cyverio.housemillion.dialog.ConfirmOrderDialog;
import com.cyverio.housemillion.dialog.TipDialog;
import com.cyverio.housemillion.mvp.model.AddressModel;
import com.cyverio.housemillion.mvp.model.ProductModel;
import com.cyverio.housemillion.mvp.model.ShoppingCarModel;
import com.cyverio.housemillion.mvp.presenter.HttpsPresenter;
import com.cyverio.housemillion.mvp.view.iface.IBaseView;
import com.cyverio.housemillion.utils.Common;
import com.cyverio.housemillion.utils.SPUtil;
import com.cyverio.housemillion.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 确认订单界面
 */
public class ConfirmOrderActivity extends HeadActivity implements IBaseView {
    /**
     * Items being ordered; replaced by the "list" extra, or given one entry built from the "item"
     * extra, in initBundleData.
     */
    private List<ShoppingCarModel> mList = new ArrayList<>();
    private ConfirmOrderListAdapter mAdapter;
    /**
     * Replaced by every address list reply and every address returned from the picker or the add
     * screen.
     */
    AddressModel addressModel = new AddressModel();//选中的收货地址
    /**
     * Set from cashPrice in the Order.Confirm.Infor reply and passed as text to PayActivity, so it
     * holds the last value the server sent.
     */
    private float allPrice = 0;
    private float singlePrice = 0;
    /**
     * Set from lgsPrice. It chooses the settlement path: 0 goes through the pay password dialog,
     * and any other value submits at once.
     */
    private float logisticsPrice = 0;
    private String out_trade_no = "";
    private ConfirmOrderDialog confirmOrderDialog;
    private HttpsPresenter mHttpsPresenter;
    /**
     * Empty until an address with an id is shown. Sent as lgsid in both Order.Confirm.Infor and
     * Order.Confirm.Submit.
     */
    private String addressId = "";
    /**
     * Comma-joined ids of mList, sent as cartid with every order request.
     */
    private String cartid = "";
    private boolean isneedOtherpay = false;
    private StringBuilder stringBuilder;

    @BindView(R.id.mPhone)
    TextView mPhone;
    @BindView(R.id.mName)
    TextView mName;
    @BindView(R.id.mDetailAddress)
    TextView mDetailAddress;
    @BindView(R.id.mArrow)
    ImageView mArrow;
    @BindView(R.id.mLayout_Address)
    RelativeLayout mLayoutAddress;
    @BindView(R.id.tv_addnewaddress)
    TextView tvAddnewaddress;
    @BindView(R.id.layout_noaddress)
    RelativeLayout mLayoutNoAddress;
    @BindView(R.id.mShopName)
    TextView mShopName;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mLogisticFee)
    TextView mLogisticFee;
    @BindView(R.id.et_Remark)
    EditText etRemark;
    @BindView(R.id.mNum)
    TextView mNum;
    @BindView(R.id.mPrice)
    TextView mPrice;
    @BindView(R.id.mScrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.mAllPrice)
    TextView mAllPrice;
    @BindView(R.id.mLayout_Bottom)
    RelativeLayout mLayoutBottom;
    @BindView(R.id.mTotalmoney)
    TextView mTotalmoney;
    @BindView(R.id.mLogisticsPrice)
    TextView mLogisticsPrice;
    @BindView(R.id.mactualprice)
    TextView mactualprice;
    @BindView(R.id.mTotalprice)
    TextView mTotalprice;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_confirm_order;
    }

    @Override
    protected void init() {
        mAdapter = new ConfirmOrderListAdapter(mList);
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The list sits inside the NestedScrollView, so turning off its own nested scrolling lets
        // the page scroll as one piece.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mAdapter);
        setPrice();
    }

    private void setPrice() {
        int size = mList.size();
    }

    @Override
    protected void initBundleData() {
        mActionBar.setTitle(R.string.confirmorder);
        mHttpsPresenter = new HttpsPresenter(this, this);


        // The "list" extra wins over "item". If neither is present, mList stays empty and cartid
        // becomes "".
        if (!Common.empty(getIntent().getSerializableExtra("list"))) {
            mList = (List<ShoppingCarModel>) getIntent().getSerializableExtra("list");
        } else if (!Common.empty(getIntent().getSerializableExtra("item"))) {
            // A single product is wrapped as a one-line cart with its price and quantity "1".
            ProductModel productModel = (ProductModel) getIntent().getSerializableExtra("item");
            ShoppingCarModel item = new ShoppingCarModel();
            item.setPrice(productModel.getPrice());
            item.setNum("1");
            mList.add(item);
        }

        int size = mList.size();
        stringBuilder = new StringBuilder();
        // Joins with a comma except after the last id. For example, ids 7, 9 and 12 give "7,9,12",
        // and a single id 7 gives "7".
        for (int i = 0; i < size; i++) {
            if (i == size - 1) {
                stringBuilder.append(mList.get(i).getId());
            } else {
                stringBuilder.append(mList.get(i).getId() + ",");
            }
        }
        cartid = stringBuilder.toString();

        // The first request on the screen; its reply in showResult chooses the address and starts
        // the price request.
        Map<String, String> map = new HashMap<>();
        map.put("uid", appConfigPB.getUid());
        mHttpsPresenter.request(map, "Member.Address.List");
    }


    @OnClick({R.id.layout_noaddress, R.id.mLayout_Address, R.id.btn_Settlement})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_noaddress://添加新地址
                Bundle bundle = new Bundle();
                bundle.putBoolean("noaddress", true);
                // Request code 2 routes the result to the new-address branch of onActivityResult.
                Common.openActivity(this, AddAddressActivity.class, bundle, 2, R.anim.push_right_in, R.anim.push_left_out);

                break;
            case R.id.mLayout_Address://选择地址
                Bundle bundle2 = new Bundle();
                // Passes the current addressId and isResultOk to the address manager. Request code
                // 1 brings the choice back to onActivityResult.
                bundle2.putString("addressId", addressId);
                bundle2.putBoolean("isResultOk", true);
                Common.openActivity(this, AddressManageActivity.class, bundle2, 1,
                        R.anim.push_right_in, R.anim.push_left_out);

                break;
            case R.id.btn_Settlement://结算


                // With a logistics fee, the order is submitted right away, with no paypwd
                // parameter and no password dialog.
                if (logisticsPrice != 0) {
                    Map<String, String> map = new HashMap<>();
                    map.put("uid", appConfigPB.getUid());
                    map.put("cartid", cartid);
                    map.put("lgsid", addressId);
                    map.put("msg", etRemark.getText().toString());
                    mHttpsPresenter.request(map, "Order.Confirm.Submit");

                } else {
                    // With no stored pay password, the user is asked to set one. Confirming opens
                    // the password screen with request code 3 and nothing is submitted.
                    if (Common.empty(appConfigPB.getPaypasswprd())) {
                        TipDialog tipDialog = new TipDialog(ConfirmOrderActivity.this);
                        tipDialog.setTitle("您还没有设置支付密码，请先设置支付密码再提交订单。现在立即去设置？");
                        tipDialog.setCancelText("取消");
                        tipDialog.setConfirmText("确认");
                        tipDialog.setOnConfirmClick(new TipDialog.OnConfirmClick() {
                            @Override
                            public void onConfirmClick(View v) {
                                Common.openActivity(ConfirmOrderActivity.this, ModifyPayPasswordActivity.class, null, 3, R.anim.push_right_in, R.anim.push_left_out);
                            }
                        });
                        tipDialog.show();

                        return;
                    }

                    // One dialog is kept and reused, but its listener is set again on each click.
                    if (confirmOrderDialog == null) {
                        confirmOrderDialog = new ConfirmOrderDialog(ConfirmOrderActivity.this);
                    }
                    confirmOrderDialog.setOnConfirmClick(new ConfirmOrderDialog.OnConfirmClick() {
                        @Override
                        public void onConfirmClick(View v, String paypwd) {
                            // The typed password is checked against the stored one before any
                            // request. On a mismatch the dialog stays open, because it is closed
                            // only after a successful submit reply.
                            if (!appConfigPB.getPaypasswprd().equals(paypwd)) {
                                ToastUtil.showShort("支付密码错误");
                                return;
                            }
                            Map<String, String> map = new HashMap<>();
                            map.put("uid", appConfigPB.getUid());
                            map.put("cartid", cartid);
                            map.put("lgsid", addressId);
                            map.put("paypwd", paypwd);
                            map.put("msg", etRemark.getText().toString());
                            mHttpsPresenter.request(map, "Order.Confirm.Submit");
                        }
                    });
                    confirmOrderDialog.show();
                }


                break;


        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed returns from any opened screen are ignored.
        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == 1) {
            if (data != null) {

                // isNeedNotify means the addresses were changed in the manager, so the whole list
                // is loaded again and the default is picked anew.
                if (data.getBooleanExtra("isNeedNotify", false)) {//需要刷新数据
                    Map<String, String> map = new HashMap<>();
                    map.put("uid", appConfigPB.getUid());
                    mHttpsPresenter.request(map, "Member.Address.List");
                } else {
                    // Otherwise the returned item is the chosen address. It is shown and the
                    // prices are fetched again for it.
                    addressModel = (AddressModel) data.getSerializableExtra("item");
                    addressId = addressModel.getId();
                    mName.setText(addressModel.getName());
                    mPhone.setText(addressModel.getPhone());
                    mDetailAddress.setText(addressModel.getProv() + "    " + addressModel.getCity() + "    " + addressModel.getArea() + "    " + addressModel.getAddr());

                    Map<String, String> map = new HashMap<>();
                    map.put("uid", appConfigPB.getUid());
                    map.put("cartid", cartid);
                    map.put("lgsid", addressId);
                    mHttpsPresenter.request(map, "Order.Confirm.Infor");
                }
            }

        } else if (requestCode == 2) {// 添加新地址

            if (data != null) {

                if (data.getBooleanExtra("isNeedNotify", false)) {//需要刷新数据
                    // If an address came back, the placeholder is swapped for the address block so
                    // the first address can be shown. Without an item, the list is loaded again
                    // instead.
                    if (!Common.empty(data.getSerializableExtra("item"))) {
                        mLayoutNoAddress.setVisibility(View.GONE);
                        mLayoutAddress.setVisibility(View.VISIBLE);
                        addressModel = (AddressModel) data.getSerializableExtra("item");
                        addressId = addressModel.getId();
                        mName.setText(addressModel.getName());
                        mPhone.setText(addressModel.getPhone());
                        mDetailAddress.setText(addressModel.getProv() + "    " + addressModel.getCity() + "    " + addressModel.getArea() + "    " + addressModel.getAddr());

                        Map<String, String> map = new HashMap<>();
                        map.put("uid", appConfigPB.getUid());
                        map.put("cartid", cartid);
                        map.put("lgsid", addressId);
                        mHttpsPresenter.request(map, "Order.Confirm.Infor");
                    } else {
                        Map<String, String> map = new HashMap<>();
                        map.put("uid", appConfigPB.getUid());
                        mHttpsPresenter.request(map, "Member.Address.List");
                    }

                } else {
                    // Same handling as a pick from the address manager: show the item and fetch
                    // the prices again.
                    addressModel = (AddressModel) data.getSerializableExtra("item");
                    addressId = addressModel.getId();
                    mName.setText(addressModel.getName());
                    mPhone.setText(addressModel.getPhone());
                    mDetailAddress.setText(addressModel.getProv() + "    " + addressModel.getCity() + "    " + addressModel.getArea() + "    " + addressModel.getAddr());

                    Map<String, String> map = new HashMap<>();
                    map.put("uid", appConfigPB.getUid());
                    map.put("cartid", cartid);
                    map.put("lgsid", addressId);
                    mHttpsPresenter.request(map, "Order.Confirm.Infor");
                }
            }

        } else if (requestCode == 3) {//设置支付密码返回

            // Back from setting the pay password, member information is requested through a new
            // presenter, with the uid read from AppConfigManager.
            Map<String, String> map = new HashMap<>();
            map.put("uid", AppConfigManager.getInitedAppConfig().getUid());
            HttpsPresenter httpsPresenter = new HttpsPresenter(ConfirmOrderActivity.this, ConfirmOrderActivity.this);
            httpsPresenter.request(map, "Member.Information", false);


        } else if (requestCode == 10001) {//支付完成回调
            // The payment screen returned OK, so the order list opens with status 2 and this
            // screen closes.
            final Bundle bundle = new Bundle();
            bundle.putInt("status", 2);
            Common.openActivity(ConfirmOrderActivity.this, MyOrderListActivity.class, bundle,
                    R.anim.push_right_in, R.anim.push_left_out);
            finish();

        }
    }


    @Override
    public void showResult(String code, String data, String api) {
        // Any code other than "0" is dropped without feedback, whatever the api.
        if (!code.equals("0")) {
            return;
        }

        if (api.equals("Order.Confirm.Submit")) {
            // Closes the password dialog only when the submit succeeds.
            if (confirmOrderDialog != null) {
                if (confirmOrderDialog.isShowing()) {
                    confirmOrderDialog.dismiss();
                }
            }
            SPUtil.putString("refreshingshoppingcarlist", "true");

            // The success toast is shown only on the zero-fee path.
            if (logisticsPrice == 0) {
                ToastUtil.showShort("兑换成功");
            }

            if (!Common.empty(data)) {
                final JSONObject object = JSON.parseObject(data);
                // When cashPay is set, PayActivity gets allPrice as text (12.5f becomes "12.5")
                // and the order number from "no". Request code 10001 brings the result back to
                // onActivityResult.
                if (object.getBoolean("cashPay"))//需要支付
                {

                    final Bundle bundle = new Bundle();
                    bundle.putString("allPrice", "" + allPrice);
                    bundle.putString("out_trade_no", object.getString("no"));
                    bundle.putString("payAction", "order");
                    Common.openActivity(ConfirmOrderActivity.this, PayActivity.class, bundle, 10001,
                            R.anim.push_right_in, R.anim.push_left_out);

                } else {//不需要支付
                    // With no payment due, the screen moves to the order list only if the reply
                    // has "no"; otherwise it stays open.
                    if (object.containsKey("no")) {
                        final Bundle bundle = new Bundle();
                        bundle.putInt("status", 2);
                        Common.openActivity(ConfirmOrderActivity.this, MyOrderListActivity.class, bundle,
                                R.anim.push_right_in, R.anim.push_left_out);
                        finish();
                    }
                }


            }

        } else if (api.equals("Member.Address.List")) {
            if (Common.empty(data)) {//无收货地址
                mLayoutNoAddress.setVisibility(View.VISIBLE);
                mLayoutAddress.setVisibility(View.GONE);
            } else {
                mLayoutNoAddress.setVisibility(View.GONE);
                mLayoutAddress.setVisibility(View.VISIBLE);

                List<AddressModel> list = JSON.parseArray(data, AddressModel.class);
                int size = list.size();
                // Starts from the first address, and any entry with chk == 1 overrides it. If
                // several are marked, the last wins: chk values 0, 1, 1 pick the third.
                addressModel = size > 0 ? list.get(0) : new AddressModel();
                for (int i = 0; i < size; i++)//选中地址默认显示
                {
                    if (list.get(i).getChk() == 1) {
                        addressModel = list.get(i);
                    }
                }

                // An address without an id counts as no address: addressId is cleared and the
                // add-address placeholder is shown.
                if (!Common.empty(addressModel.getId())) {
                    addressId = addressModel.getId();
                    mName.setText(addressModel.getName());
                    mPhone.setText(addressModel.getPhone());
                    mDetailAddress.setText(addressModel.getProv() + "    " + addressModel.getCity() + "    " + addressModel.getArea() + "    " + addressModel.getAddr());


                    Map<String, String> map = new HashMap<>();
                    map.put("uid", appConfigPB.getUid());
                    map.put("cartid", cartid);
                    map.put("lgsid", addressId);
                    mHttpsPresenter.request(map, "Order.Confirm.Infor");

                } else {
                    addressId = "";
                    mLayoutNoAddress.setVisibility(View.VISIBLE);
                    mLayoutAddress.setVisibility(View.GONE);
                }
            }


        } else if (api.equals("Order.Confirm.Infor"))//确认订单信息
        {
            // Each price key updates its view only when present, so views for missing keys keep
            // their earlier text. A value of 30 shows as "¥ 30.0", because the float is
            // concatenated.
            if (Common.empty(data)) {
                return;
            }

            JSONObject jsonObject = JSON.parseObject(data);
            if (jsonObject.containsKey("proPrice"))
            {
                mTotalmoney.setText("¥ " + jsonObject.getFloat("proPrice"));
            }
            if (jsonObject.containsKey("lgsPrice"))//物流费用
            {
                mLogisticsPrice.setText("¥ " + jsonObject.getFloat("lgsPrice"));
                // Kept so the settlement button can choose between direct submit and the password
                // dialog.
                logisticsPrice = jsonObject.getFloat("lgsPrice");
            }
            if (jsonObject.containsKey("biPrice"))
            {
                mPrice.setText("¥ " + jsonObject.getFloat("biPrice"));
            }
            if (jsonObject.containsKey("cashPrice"))
            {
                mactualprice.setText("¥ " + jsonObject.getFloat("cashPrice"));
                // Kept as the amount handed to the payment screen.
                allPrice = jsonObject.getFloat("cashPrice");
            }

            // cashPrice is shown in a second view as well.
            if (jsonObject.containsKey("cashPrice"))
            {
                mAllPrice.setText("¥ " + jsonObject.getFloat("cashPrice"));
            }

            if (jsonObject.containsKey("totalPrice"))
            {
                mTotalprice.setText("¥ " + jsonObject.getFloat("totalPrice"));
            }


        } else if (api.equals("ShortMessageService")) {//短信服务

        }


    }


}
