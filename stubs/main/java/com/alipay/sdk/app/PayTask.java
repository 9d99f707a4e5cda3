// Stand-in for Alipay's payment SDK (billing): takes no payment and answers unpaid unless a test sets it paid.
package com.alipay.sdk.app;

import android.app.Activity;
import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static boolean paidForTest;

    public PayTask(Activity activity) {
    }

    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    /**
     * Shows no payment screen and returns at once, unlike the real SDK call, which blocks until
     * paying ends.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paidForTest ? "9000" : "4000");
        result.put("result", paidForTest ? orderInfo : "");
        result.put("memo", paidForTest ? "" : "未支付：本构建不接入支付宝");
        return result;
    }
}
