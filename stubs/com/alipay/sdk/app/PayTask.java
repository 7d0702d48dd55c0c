// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app), written for this app from its callers.
// The Alipay payment service can't be had here, so every payment ends unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * Answers as the service does when the payment is not made: resultStatus "6001" (cancelled),
     * with an empty result and a memo saying why.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "支付宝支付服务不可用");
        return result;
    }
}
