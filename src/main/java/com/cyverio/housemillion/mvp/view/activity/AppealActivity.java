/*
 * Collects a written appeal for the trade named by the "no" extra and posts it to
 * ExchangeGcoin.SellerTradeAppeal together with the user id. On a "0" response it shows a toast,
 * returns RESULT_OK and closes; any other code leaves the screen open.
 */
package com.cyverio.housemillion.mvp.view.activity;

import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyverio.housemillion.R;
import com.cyverio.housemillion.base.HeadActivity;
import com.cyverio.housemillion.mvp.presenter.HttpsPresenter;
import com.cyverio.housemillion.mvp.view.iface.IBaseView;
import com.cyverio.housemillion.utils.Common;
import com.cyverio.housemillion.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class AppealActivity extends HeadActivity implements IBaseView {
    @BindView(R.id.et_Content)
    EditText etContent;
    /**
     * Stays "" when the "no" extra is missing or empty, and is sent as is.
     */
    private  String no="";


    @Override
    protected void init() {

    }

    @Override
    protected void initBundleData() {
        mActionBar.setTitle("我要申诉");
        if (!Common.empty(getIntent().getStringExtra("no"))) {
            no=getIntent().getStringExtra("no");
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_appeal;
    }

    @OnClick({R.id.btn_Commit})
    public void onViewClicked() {
        // Empty content stops here with a prompt, before any request is built.
        if(Common.empty(etContent.getText().toString())){
            ToastUtil.showShort("请说明申诉原因");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("no",no);
        map.put("uid", appConfigPB.getUid());
        map.put("cont", etContent.getText().toString());
        // A new presenter is made on each tap; its response comes back through showResult.
        HttpsPresenter httpsPresenter = new HttpsPresenter(this, this);
        httpsPresenter.request(map, "ExchangeGcoin.SellerTradeAppeal");
    }

    @Override
    public void showResult(String code, String data, String api) {
          // Codes other than "0" are ignored here, so the user stays on the screen and can send
          // again.
          if(code.equals("0")){
              ToastUtil.showShort("申诉成功");
              setResult(RESULT_OK);
              finish();
          }
    }
}
