// Stand-in for WeChat's open SDK: plays the WeChat app (a host program not here). Each request is
// logged and answered as WeChat answers, by starting the calling app's wxapi.WXPayEntryActivity
// (pay) or wxapi.WXEntryActivity (anything else) with the answer in the intent. A pay is answered
// unpaid (the user cancelled); other requests are answered 0.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;

public class WeChatStandIn implements IWXAPI {
    private static final String TAG = "WeChat";
    private static final String ERR_CODE = "wx_err_code";
    private static final String ERR_STR = "wx_err_str";
    private static final String TRANSACTION = "wx_transaction";

    /** The API level of the WeChat played here, new enough for pay-score signing; a test may lower it. */
    public static int supportApi = 0x27000000;
    /** The answer to a pay: the user cancelled; only a test may set it to paid (0). */
    public static int payAnswer = -2;
    /** The last request sent, as WeChat received it. */
    public static BaseReq lastReq;

    private final Context context;
    private String appId;

    WeChatStandIn(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    @Override
    public boolean registerApp(String appId) {
        this.appId = appId;
        Log.i(TAG, "registerApp " + appId);
        return true;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        lastReq = req;
        boolean pay = req instanceof PayReq;
        Log.i(TAG, "sendReq from " + appId + ": " + req.getClass().getName() + " " + req.transaction);
        Intent answer = new Intent().setClassName(context, context.getPackageName() + (pay ? ".wxapi.WXPayEntryActivity" : ".wxapi.WXEntryActivity"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(ERR_CODE, pay ? payAnswer : 0)
                .putExtra(ERR_STR, pay && payAnswer == -2 ? "user cancelled" : "")
                .putExtra(TRANSACTION, req.transaction);
        context.startActivity(answer);
        return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null || !intent.hasExtra(ERR_CODE)) {
            return false;
        }
        BaseResp resp = new BaseResp();
        resp.errCode = intent.getIntExtra(ERR_CODE, 0);
        resp.errStr = intent.getStringExtra(ERR_STR);
        resp.transaction = intent.getStringExtra(TRANSACTION);
        handler.onResp(resp);
        return true;
    }

    @Override
    public int getWXAppSupportAPI() {
        return supportApi;
    }
}
