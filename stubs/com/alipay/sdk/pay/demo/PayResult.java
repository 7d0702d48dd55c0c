// Alipay's result helper (com.alipay.sdk.pay.demo), written for this app from its callers.
package com.alipay.sdk.pay.demo;

import java.util.Map;

/**
 * The answer of PayTask.payV2 read by key: resultStatus ("9000" paid, "8000" being confirmed,
 * other codes unpaid), result and memo.
 */
public class PayResult {

    private final String resultStatus;
    private final String result;
    private final String memo;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
