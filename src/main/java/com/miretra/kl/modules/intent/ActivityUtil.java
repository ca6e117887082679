/*
 * Launches native screens from React Native: the store page, the QR scanner, AMap driving
 * navigation, the Wi-Fi and app-details settings, and the image picker. The scanner and the picker
 * return results through Activity results. Their promises are stored in fields and settled by a
 * listener that is registered in the constructor and matched by request code. The other methods
 * simply start the screen and return nothing.
 */
package com.miretra.kl.modules.intent;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.miretra.kl.R;
import com.miretra.kl.WeStoreActivity;
import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.BaseActivityEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.ifuel.scan.CameraActivity;
import com.ifuel.util.GlideEngine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;

import java.util.List;

import javax.annotation.Nonnull;

/**
 * 原生页面跳转
 *
 */
public class ActivityUtil extends ReactContextBaseJavaModule {
    /**
     * Request code for the scanner. It must differ from PictureConfig.CHOOSE_REQUEST so that the
     * listener can tell the two results apart.
     */
    private final static int REQUEST_CODE_SCAN = 1;
    /**
     * Both fields keep only the latest caller, so a new request replaces an older, unsettled one.
     */
    private Promise scanPromise;
    private Promise picturePromise;

    /**
     * Receives every Activity result delivered to the React context and ignores request codes
     * other than the two below.
     */
    private ActivityEventListener mActivityEventListener = new BaseActivityEventListener() {
        @Override
        public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
            //扫描
            if (requestCode == REQUEST_CODE_SCAN && scanPromise != null) {
                // A null intent, such as when the scanner closes without a result, resolves with
                // null.
                if (data == null) {
                    scanPromise.resolve(null);
                } else {
                    String value = data.getStringExtra("value");
                    // The type defaults to 0 when the scanner sends none.
                    int type = data.getIntExtra("type", 0);
                    WritableMap info = Arguments.createMap();
                    info.putInt("type", type);
                    info.putString("value", value);
                    scanPromise.resolve(info);
                }
            }
            //选择图片
            if (requestCode == PictureConfig.CHOOSE_REQUEST && picturePromise != null) {
                if (data == null) {
                    picturePromise.resolve(null);
                } else {
                    // Only the first selected item is used, which matches single-selection mode.
                    List<LocalMedia> mediaList = PictureSelector.obtainMultipleResult(data);
                    if (mediaList.size() > 0) {
                        LocalMedia image = mediaList.get(0);
                        // The compressed file is preferred because the picker is opened with
                        // compression on, and the original path is the fallback.
                        String path = image.isCompressed() ? image.getCompressPath() : image.getPath();
                        picturePromise.resolve(path);
                    }
                }
            }
        }
    };


    public ActivityUtil(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
        // Registered here, once per module instance, so that results for startActivityForResult
        // calls reach the promises above.
        reactContext.addActivityEventListener(mActivityEventListener);
    }

    @Nonnull
    @Override
    public String getName() {
        return "ActivityUtil";
    }

    /**
     * 打开微店页面
     */
    @ReactMethod
    public void wd(String userId, String phone) {
        try {
            Activity activity = getCurrentActivity();
            Intent starter = new Intent(activity, WeStoreActivity.class);
            starter.putExtra("userId", userId);
            starter.putExtra("phone", phone);
            // A null current Activity throws here and is only logged, so nothing opens.
            activity.startActivity(starter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 开启原生扫描二维码意图
     *
     * @param disableInput 禁用输入
     */
    @ReactMethod
    public void scan(String disableInput, Promise promise) {
        try {
            Activity activity = getCurrentActivity();
            // Resolves with null right away when there is no Activity, without touching
            // scanPromise.
            if (activity == null) {
                promise.resolve(null);
                return;
            }
            scanPromise = promise;
            //用intentForResult
            Intent intent = new Intent(activity, CameraActivity.class);
            // Only the exact string "1" disables input; null or any other value passes false.
            intent.putExtra("disableInput", TextUtils.equals(disableInput, "1"));
            activity.startActivityForResult(intent, REQUEST_CODE_SCAN);
        } catch (Exception e) {
            e.printStackTrace();
            // This can resolve a promise stored by an earlier call if the failure happens before
            // the assignment.
            if (scanPromise != null) {
                scanPromise.resolve(null);
            }
        }
    }

    /**
     * 导航去某处
     *
     * @param json 数据格式
     */
    @ReactMethod
    public void startRouteActivity(ReadableMap json) {
        try {
            String title = json.getString("name");
            double latitude = json.getDouble("latitude");
            double longitude = json.getDouble("longitude");
            //开始导航
            Poi end = new Poi(title, new LatLng(latitude, longitude), "");
            // Only a destination is given: a POI built from the name and coordinates, with driving
            // as the navigation type.
            AmapNaviParams params = new AmapNaviParams(null, null, end, AmapNaviType.DRIVER);

            // The callback class supplies no custom views and reacts to no navigation events.
            AmapNaviPage.getInstance().showRouteActivity(getReactApplicationContext(), params, new NaviInfoCallback());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开Wifi设置
     */
    @ReactMethod
    public void openWifiSetting() {
        try {
            Activity activity = getCurrentActivity();
            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开应用详情设置页
     */
    @ReactMethod
    public void openPermissionScreen() {
        if (getCurrentActivity() == null) {
            return;
        }
        // Builds a package URI from the app's own package name, so settings opens this app's
        // details page.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getCurrentActivity().getPackageName(), null));
        getCurrentActivity().startActivity(intent);
    }

    /**
     * 选择照片
     *
     * @param promise 返回文件路径
     */
    @ReactMethod
    public void choosePicture(Promise promise) {
        // Stored before opening the picker, and settled by the listener under
        // PictureConfig.CHOOSE_REQUEST.
        this.picturePromise = promise;
        PictureWindowAnimationStyle animationStyle = new PictureWindowAnimationStyle();
        animationStyle.ofAllAnimation(R.anim.picture_anim_up_in, R.anim.picture_anim_down_out);
        PictureSelector.create(getCurrentActivity()).openGallery(PictureMimeType.ofImage())
                .isWeChatStyle(false)
                .theme(R.style.pictureStyle)
                .setPictureWindowAnimationStyle(animationStyle)//动画
                .selectionMode(PictureConfig.SINGLE)// 单选
                .isSingleDirectReturn(true)//单选是否直接返回
                .isCamera(true)// 是否显示拍照按钮
                .compress(true)// 是否压缩
                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }


}
