package com.miretra.kl.wxapi;

import com.miretra.kl.modules.payment.CallBack;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * Receives WeChat Pay's responses as WXEntryActivity receives WeChat's others, and finishes
 * itself after each one.
 */
public class WXPayEntryActivity extends WXEntryActivity {
    /**
     * One-shot, as WXEntryActivity.callBack, for pay results.
     */
    public static CallBack callBack;

    @Override
    public void onResp(BaseResp baseResp) {
        if (callBack != null) {
            callBack.callback(baseResp.errCode, baseResp.errStr);
            callBack = null;
        }
        finish();
    }
}
