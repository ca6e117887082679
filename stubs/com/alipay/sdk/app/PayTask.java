// Stand-in for Alipay's SDK (billing): logs the order and answers unpaid (6001, the user
// cancelled); only a test may set it to paid (9000).
package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** The answer to every order; only a test may set it to "9000". */
    public static String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Log.i("PayTask", "payV2 " + orderInfo);
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("memo", "9000".equals(resultStatus) ? "" : "用户中途取消");
        result.put("result", "");
        return result;
    }
}
