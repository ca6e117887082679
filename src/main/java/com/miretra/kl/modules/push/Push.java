/*
 * Exposes push-notification controls to React Native as the module "Push" by passing each call to
 * the PushManager singleton with the React application context. The alias and tag calls pass a
 * fixed 0 as the second argument. They print and swallow exceptions, so JS gets no error signal.
 * getPushInfo returns the registration id and the client type in one map.
 */
package com.miretra.kl.modules.push;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableMap;
import com.ifuel.modules.push.PushManager;

import java.util.HashSet;
import java.util.Set;

import javax.annotation.Nonnull;

public class Push extends ReactContextBaseJavaModule {
  /**
   * Fetched once per module instance and shared by every method.
   */
  private PushManager pushManager = PushManager.getInstance();

  public Push(@Nonnull ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Nonnull
  @Override
  public String getName() {
    return "Push";
  }

  @ReactMethod
  public void setAlias(String alias){
    try {
      pushManager.setAlias(getReactApplicationContext(), 0, alias);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @ReactMethod
  public void removeAlias(){
    try {
      pushManager.deleteAlias(getReactApplicationContext(), 0);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @ReactMethod
  public void isNotificationEnable(Promise promise){
    try {
      promise.resolve(pushManager.isNotificationEnable(getReactApplicationContext()));
    }catch (Exception e){
      e.printStackTrace();
      // If the check throws, the promise resolves true rather than rejecting, so JS treats
      // notifications as enabled.
      promise.resolve(true);
    }
  }

  @ReactMethod
  public void toNotificationSetting(){
    try{
      pushManager.toNotificationSetting(getReactApplicationContext());
    }catch (Exception e){
      e.printStackTrace();
    }
  }

  @ReactMethod
  public void setTags(ReadableArray array){
    // A null or empty array returns without calling PushManager, so this method never sends an
    // empty tag set.
    if(array == null || array.size() == 0){
      return;
    }

    // The HashSet drops duplicates: ["a","a","b"] becomes {"a","b"}.
    Set<String> tags = new HashSet<>();
    for(int i = 0; i < array.size(); i++){
      tags.add(array.getString(i));
    }
    try {
      pushManager.setTags(getReactApplicationContext(), 0, tags);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @ReactMethod
  public void getPushInfo(Promise promise){
    // There is no try/catch here, so if PushManager throws, this method does not resolve the
    // promise.
    String regId = pushManager.getRegId(getReactApplicationContext());
    int pushType = pushManager.getPushClientType();
    WritableMap map = Arguments.createMap();
    // regId may be null; JS then receives null for it.
    map.putString("regId", regId);
    map.putInt("pushType", pushType);
    promise.resolve(map);
  }
}
