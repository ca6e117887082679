/*
 * Exposes Alipay payment and signing to React Native as the module "AliPay". Each call runs the
 * SDK's blocking payV2 on a new thread and resolves the JS promise with a JSON string of code and
 * message. goToPay maps the SDK's resultStatus through handleResult, while goToAuth resolves code
 * 0 whenever payV2 returns.
 */
package com.miretra.kl.modules.payment;

import com.alipay.sdk.app.PayTask;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.util.Map;

import javax.annotation.Nonnull;

import org.json.JSONObject;

public class AliPay extends ReactContextBaseJavaModule {
  private static final int SDK_FLAG = 0x0110;

  public AliPay(@Nonnull ReactApplicationContext reactContext) {
    super(reactContext);
  }


  @Nonnull
  @Override
  public String getName() {
    return "AliPay";
  }


  @ReactMethod
  public void goToPay(String orderInfo, Promise promise){
    // payV2 blocks until the Alipay flow returns, so it runs on a separate thread, and the promise
    // is resolved from that thread.
    Runnable payRunnable = () -> {
      PayTask alipay = new PayTask(getCurrentActivity());
      Map<String, String> result = alipay.payV2(orderInfo, false);

      handleResult(result, promise);
    };

    Thread payThread = new Thread(payRunnable);
    payThread.start();
  }

  @ReactMethod
  public void goToAuth(String orderInfo, Promise promise){
    Runnable authRunnable = () -> {
      PayTask alipay = new PayTask(getCurrentActivity());
      alipay.payV2(orderInfo, false);
      // The result map is discarded, so JS gets code 0 for any signing outcome.
      promise.resolve(getJsonStr(0, "签约结束"));
    };

    Thread authThread = new Thread(authRunnable);
    authThread.start();
  }

  private void handleResult(Map<String, String> result, Promise promise){

    String resultStatus = result.get("resultStatus");
    // resultStatus must be a numeric string; a null or non-numeric value makes parseInt throw
    // before the promise is touched.
    int code = Integer.parseInt(resultStatus);

    if(promise != null){
      // 9000 gives code 0; 6001 and every other status give -1, so JS must read message to tell a
      // cancel from a failure.
      switch (code){
        case 9000:
          promise.resolve(getJsonStr(0, "支付成功"));
          break;
        case 6001://用户取消
          promise.resolve(getJsonStr(-1, "用户取消"));
          break;
        default:
          promise.resolve(getJsonStr(-1, "支付失败"));
          break;
      }
    }

  }

  /**
   * Builds, for example, {"code":-1,"message":"..."}; returns null if put throws.
   */
  private String getJsonStr( int code, String str){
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
