/*
 * Receives WeChat SDK callbacks in a short-lived activity. onCreate reuses the API instance held
 * in MainActivity.wxapi, creating it and registering the app ID if none exists, and passes it the
 * launching intent. onNewIntent does the same for intents delivered to an existing instance. Both
 * the request and response handlers close the activity. A response is forwarded to the static
 * callBack.
 */
package com.miretra.kl.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.miretra.kl.MainActivity;
import com.miretra.kl.config.Constants;
import com.miretra.kl.modules.payment.CallBack;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {
    private static final String TAG = "WXEntryActivity";
    private IWXAPI api;

    /**
     * Set by other code before a WeChat action starts. onResp invokes it at most once and then
     * clears it, so each callback receives only one response.
     */
    public static CallBack callBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate: ");

        if (MainActivity.wxapi == null) {
            MainActivity.wxapi = WXAPIFactory.createWXAPI(this, null, true);
            MainActivity.wxapi.registerApp(Constants.WX_APP_ID);
        }
        api = MainActivity.wxapi;

        MainActivity.wxapi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the intent just handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Log.i(TAG, "onReq: ");
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (callBack != null) {
            // errCode and errStr are passed through unchanged. If no callback is set, the response
            // is dropped and the activity still closes.
            callBack.callback(baseResp.errCode, baseResp.errStr);
            callBack = null;
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
