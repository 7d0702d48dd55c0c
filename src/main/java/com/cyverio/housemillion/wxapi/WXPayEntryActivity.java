package com.cyverio.housemillion.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.cyverio.housemillion.mvp.view.activity.PayActivity;
import com.cyverio.housemillion.utils.ToastUtil;

/**
 * 微信支付结果：微信客户端支付完成后启动本页。A paid answer goes on as PayActivity.toList() while the
 * pay screen is alive; any other answer shows the same toast as an unpaid Alipay answer.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The API is made and registered as PayActivity makes it.
        IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp("YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == 0) {
                if (PayActivity.instence != null) {
                    PayActivity.instence.toList();
                }
            } else {
                ToastUtil.showShort("支付失败");
            }
        }
    }
}
