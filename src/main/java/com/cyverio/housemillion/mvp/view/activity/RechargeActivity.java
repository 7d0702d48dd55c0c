/*
 * Recharge screen: the user types an amount, picks a payment type in a spinner and submits, and
 * the order number in the server reply opens PayActivity. init wires the spinner, the switch and
 * the amount grid. It also requests an info page through Information.Single, and the "cont" URL in
 * that reply is shown in the embedded web view. Taps reach onViewClicked, and replies from
 * HttpsPresenter come back through showResult, routed by their action tag. rechargeMoney carries
 * the amount from the tap that sent the request to the reply that opens the payment screen.
 */
package com.cyverio.housemillion.mvp.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.iielse.switchbutton.SwitchView;
import com.cyverio.housemillion.R;
import com.cyverio.housemillion.base.HeadActivity;
import com.cyverio.housemillion.mvp.presenter.HttpsPresenter;
import com.cyverio.housemillion.mvp.view.iface.IBaseView;
import com.cyverio.housemillion.mywebview.MyWebView;
import com.cyverio.housemillion.utils.Common;
import com.cyverio.housemillion.utils.ToastUtil;
import com.cyverio.housemillion.widget.GridItemDecoration;

import java.util.HashMap;
import java.util.Map;

public class RechargeActivity extends HeadActivity implements IBaseView {

    protected void init() {
        // The spinner position is stored as it is; btn_Recharge later turns positions 0 and 1 into
        // payment types.
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                payType = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // gm follows the switch: it is read after each tap and set to 1 when the switch is open
        // and 0 when it is closed.
        mSwitchbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSwitchbutton.isOpened()) {
                    gm = 1;
                } else {
                    gm = 0;
                }
            }
        });
        // The amount grid shows three columns per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        mRecyclerView_Money.setLayoutManager(layoutManager);
        GridItemDecoration spacesItemDecoration = new GridItemDecoration.Builder(this)
                .setHorizontalSpan(R.dimen.dp_23)
                .setVerticalSpan(R.dimen.dp_23)
                .setColorResource(R.color.white)
                .setShowLastLine(true)
                .build();
        // The decoration is added only when none is present, so the spacing does not double if
        // init runs again on the same RecyclerView.
        if (mRecyclerView_Money.getItemDecorationCount() == 0) {
            mRecyclerView_Money.addItemDecoration(spacesItemDecoration);
        }
        Map<String, String> map = new HashMap<>();
        map.put("cid", "105");
        map.put("action", "web");
        // This request has no extra tag, so showResult sees the method name as its action.
        new HttpsPresenter(RechargeActivity.this, this).request(map, "Information.Single");
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_recharge;
    }

    @BindView(R.id.mRightIcon)
    ImageView mRightIcon;
    @BindView(R.id.mView_Left)
    View mViewLeft;
    @BindView(R.id.mLayout_RechargeNum)
    RelativeLayout mLayoutRechargeNum;
    @BindView(R.id.mView_Right)
    View mViewRight;
    @BindView(R.id.mLayout_RechargeRecords)
    RelativeLayout mLayoutRechargeRecords;
    @BindView(R.id.mRecyclerView_Money)
    RecyclerView mRecyclerView_Money;
    @BindView(R.id.mRecyclerView_Records)
    RecyclerView mRecyclerView_Records;
    @BindView(R.id.et_Account)
    EditText etAccount;
    @BindView(R.id.btn_Recharge)
    TextView btnRecharge;
    @BindView(R.id.mTip)
    TextView mTip;
    @BindView(R.id.mQuota)
    TextView mQuota;
    @BindView(R.id.mWebview)
    MyWebView mWebview;
    @BindView(R.id.spinner1)
    Spinner spinner1;//付款方式
    @BindView(R.id.mSwitchbutton)
    SwitchView mSwitchbutton;
    @BindView(R.id.mLayout_FoodMoney)
    LinearLayout mLayout_FoodMoney;
    /**
     * Set from the "isJumpHome" intent extra; it decides whether going back also opens
     * MainActivity.
     */
    private boolean isJumpHome = false;
    /**
     * Spinner position. Positions 0 and 1 pick a type, and any other value sends no "type" entry.
     */
    private int payType = 0;
    private int gm = 0;
    /**
     * Amount from the latest submit, kept for the payment screen until the server replies.
     */
    private String rechargeMoney = "";

    @Override
    protected void initBundleData() {
        mActionBar.setTitle("充值中心")
                .setRightText("记录");
        // The quota label keeps its layout text when the config value is empty.
        if (!Common.empty(appConfigPB.getUngcoinx())) {
            mQuota.setText(appConfigPB.getUngcoinx());
        }
        isJumpHome = getIntent().getBooleanExtra("isJumpHome", false);
    }

    @Override
    public void onBackPressed() {
        // MainActivity is opened before super.onBackPressed finishes this screen, so the user
        // lands on the home screen instead of the previous one.
        if (isJumpHome) {
            Common.openActivity(RechargeActivity.this, MainActivity.class, null, R.anim.push_right_in, R.anim.push_left_out);
        }
        super.onBackPressed();
    }

    @Override
    public void showResult(String code, String data, String action) {
        // Replies with any code other than "0" are ignored here.
        if (code.equals("0")) {
            if (action.equals("Information.Single")) {
                if (!Common.empty(data)) {
                    JSONObject jsonObject = JSON.parseObject(data);
                    if (jsonObject.containsKey("cont")) {
                        mWebview.loadWebUrl(jsonObject.getString("cont"));
                    }
                }
            } else if (action.equals("Member.Recharge.Android")) {
                // The amount is the one sent with the request, not the field's current text.
                // A reply without "no" opens nothing.
                if (!Common.empty(data)) {
                    JSONObject jsonObject = JSON.parseObject(data);
                    if (jsonObject.containsKey("no")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("allPrice", rechargeMoney);
                        bundle.putString("out_trade_no", jsonObject.getString("no"));
                        Common.openActivity(RechargeActivity.this, PayActivity.class, bundle, R.anim.push_right_in, R.anim.push_left_out);
                    }
                }
            }
        }
    }

    @OnClick({R.id.mLayout_RechargeNum, R.id.mLayout_RechargeRecords, R.id.btn_Recharge, R.id.commonui_actionbar_right_container})
    public void onViewClicked(View view) {
        // There is no isFastClick check here; these taps arrive through the
        // DebouncingOnClickListener instances set up in the binding.
        switch (view.getId()) {
            case R.id.commonui_actionbar_right_container:
                Common.openActivity(RechargeActivity.this, RechargeRecordsActivity.class, null, R.anim.push_right_in, R.anim.push_left_out);
                break;
            case R.id.mLayout_RechargeNum:
                break;
            case R.id.mLayout_RechargeRecords:
                break;
            case R.id.btn_Recharge:
                if (Common.empty(etAccount.getText().toString())) {
                    ToastUtil.showShort("请输入充值数额");
                    return;
                }
                Map<String, String> map = new HashMap<>();
                map.put("uid", appConfigPB.getUid());
                // The amount is saved in the field before the request goes out, because showResult
                // needs it when the reply comes back.
                rechargeMoney = etAccount.getText().toString();
                map.put("money", rechargeMoney);
                // For example, position 1 sends type "gcoint". The amount is sent as typed, with
                // no number check.
                if (payType == 0) {
                    map.put("type", "gcoinc");
                } else if (payType == 1) {
                    map.put("type", "gcoint");
                }
                new HttpsPresenter(RechargeActivity.this, this).request(map, "Member.Recharge.Android");
                break;
        }
    }
}
