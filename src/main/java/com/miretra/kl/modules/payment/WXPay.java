/*
 * Bridges WeChat Pay and the WeChat Pay Score authorization to React Native as the module "WXPay".
 * Each call stores its promise in mPromise, installs a CallBack in a static field of a WeChat
 * entry activity, then sends the request through MainActivity.wxapi. The entry activity later
 * invokes the callback, which resolves the promise with a JSON code and message string and clears
 * mPromise. If sendReq returns false, the promise resolves with -1 at once. Only one pending
 * promise is held, so a second call replaces the first.
 */
package com.miretra.kl.modules.payment;

import android.util.Log;

import com.miretra.kl.MainActivity;
import com.miretra.kl.config.Constants;
import com.miretra.kl.wxapi.WXEntryActivity;
import com.miretra.kl.wxapi.WXPayEntryActivity;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView;
import com.tencent.mm.opensdk.modelpay.PayReq;

import javax.annotation.Nonnull;

import org.json.JSONObject;

public class WXPay extends ReactContextBaseJavaModule {

  /**
   * The pending promise shared by the request code and the callbacks; null means nothing is
   * waiting.
   */
  private Promise mPromise;

  public WXPay(@Nonnull ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @ReactMethod
  public void goToAuth(String params, Promise promise){
    mPromise = promise;
    //判断是否支持微信支付分
    if (MainActivity.wxapi.getWXAppSupportAPI() >= 620889344) {
      // Passes the JS params string as apply_permissions_token in the business-view query.
      WXOpenBusinessView.Req req = new WXOpenBusinessView.Req();
      req.businessType = "wxpayScoreEnable";
      req.query = "apply_permissions_token=" + params;
      req.extInfo = "{\"miniProgramType\": 0}"; // 0正式版，1测试版
      // type and errstr are ignored, so any result reported back resolves code 0.
      WXEntryActivity.callBack = new CallBack() {
        @Override
        public void callback(int type, String errstr) {
          mPromise.resolve(getJsonStr(0, "签约结束"));
          mPromise = null;
        }
      };
      // If WeChat takes the request, the promise settles through the callback.
      if (!MainActivity.wxapi.sendReq(req)) {
        mPromise.resolve(getJsonStr(-1, "签约失败"));
        mPromise = null;
      }
    }else{
      // Clients below the version threshold get -1 through the argument promise; mPromise was
      // already set above and is left as it is.
      promise.resolve(getJsonStr(-1, "请升级微信"));
    }
  }

  @ReactMethod
  public void goToPay(ReadableMap params, Promise promise){
    mPromise = promise;

    final PayReq req = new PayReq();
    req.appId = Constants.WX_APP_ID;
    req.partnerId = params.getString("partnerId");
    req.prepayId = params.getString("prepayId");
    // packageValue is fixed, and appId comes from Constants; the other signing fields come from
    // the JS map.
    req.packageValue = "Sign=WXPay";
    req.nonceStr = params.getString("nonceStr");
    req.timeStamp = params.getString("timeStamp");
    req.sign = params.getString("sign");

    // Type codes follow CallBack: 0 success, -1 failure, -2 cancel. Any other type resolves
    // nothing but still clears mPromise.
    WXPayEntryActivity.callBack= new CallBack() {
      @Override
      public void callback(int type, String errstr) {
        Log.i("TAG", "goToPay: " + type + "," + errstr);
        if(mPromise != null){
          switch (type){
            case 0:
              mPromise.resolve(getJsonStr(0, "支付成功"));
              break;
            case -1:
              mPromise.resolve(getJsonStr(-1, "支付失败"));
              break;
            case -2:
              mPromise.resolve(getJsonStr(-1, "用户取消"));
              break;
          }
          mPromise = null;
        }
      }
    };

    // The null check keeps the promise from being resolved twice if it was already cleared.
    if (!MainActivity.wxapi.sendReq(req) && mPromise != null) {
      mPromise.resolve(getJsonStr(-1, "支付失败"));
      mPromise = null;
    }
  }

  @Nonnull
  @Override
  public String getName() {
    return "WXPay";
  }

  /**
   * Same JSON shape as the AliPay helper: {"code":..,"message":..}, or null if put throws.
   */
  private String getJsonStr(int code, String str){
    try {
      JSONObject obj = new JSONObject();
      obj.put("code", code);
      obj.put("message", str);
      return obj.toString();
    }catch (Exception e){
      return null;
    }
  }
}
