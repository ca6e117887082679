/*
 * Shares web pages, images and mini-program cards to WeChat and opens mini programs, exposed to
 * React Native as the module "WXShare" through an IWXAPI created with Constants.WX_APP_ID. Methods
 * that take an image URL first load it with LoadImageTask, then build and send the SendMessageToWX
 * request in the listener on the main thread; the others build it synchronously. Each share turns
 * its thumbnail or cover bitmap into JPEG bytes with bitmap2byte and picks the session or timeline
 * scene. Only shareImage takes a promise, and no method passes the sendReq result back to JS.
 */
package com.miretra.kl.modules.share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.miretra.kl.R;
import com.miretra.kl.config.Constants;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

import javax.annotation.Nonnull;

public class WXShare extends ReactContextBaseJavaModule {
  /**
   * Thumbnail width for shared images. The height is fixed at 220 in shareImageBitmap, so the
   * thumbnail is 150x220 whatever the source ratio.
   */
  private static final int THUMB_SIZE = 150;
  private IWXAPI wxApi;
  /**
   * Set by shareImage and resolved with null after the image is sent.
   */
  private Promise mPromise;

  private Target<Bitmap> target;

  public WXShare(@Nonnull ReactApplicationContext reactContext) {
    super(reactContext);

    wxApi = WXAPIFactory.createWXAPI(reactContext, Constants.WX_APP_ID);
  }

  @ReactMethod
  public void shareWeb(ReadableMap params){
    try {
      // With no thumbnail URL, the launcher icon becomes the thumbnail.
      String imgUrl = params.getString("thumbImgUrl");

      if(TextUtils.isEmpty(imgUrl)){
        String webUrl = params.getString("webUrl");
        // getCurrentActivity() must be non-null here; if it throws, the catch below prints the
        // exception.
        shareWeb(params.getString("title"), params.getString("description"), webUrl, params.getString("scene"), BitmapFactory.decodeResource(getCurrentActivity().getResources(), R.mipmap.ic_launcher));
        return;
      }

      // If the image fails to load, the listener gets null and nothing is shared; this path does
      // not fall back to the launcher icon.
      new LoadImageTask(getCurrentActivity(), bitmap -> {
        if(bitmap != null) {
          String webUrl = params.getString("webUrl");
          shareWeb(params.getString("title"), params.getString("description"), webUrl, params.getString("scene"), bitmap);
        }
      }).execute(imgUrl);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @ReactMethod
  public void shareImage(String imgUrl, String scene, Promise promise){
    mPromise = promise;

    new LoadImageTask(getCurrentActivity(), bitmap -> {
      // Resolves with null as soon as loading ends, before any sharing and even when the bitmap is
      // null.
      promise.resolve(null);
      if(bitmap != null){
        shareImageBitmap(bitmap, scene);
      }
    }).execute(imgUrl);
  }

  private void shareImageBitmap(Bitmap bitmap, String scene){
    WXImageObject imageObj = new WXImageObject(bitmap);

    WXMediaMessage msg = new WXMediaMessage();
    msg.mediaObject = imageObj;

    // Scaling ignores the aspect ratio: a 1000x1000 image becomes a 150x220 thumbnail, and filter
    // true smooths the result.
    Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, 220, true);
    msg.thumbData = bitmap2byte(thumbBmp);

    SendMessageToWX.Req req = new SendMessageToWX.Req();

    req.message=msg;
    req.transaction="img";
    // Only the exact string "session" sends to a chat; any other value, including null, posts to
    // the timeline.
    if(TextUtils.equals("session", scene)){
      req.scene = SendMessageToWX.Req.WXSceneSession;

    }else{
      req.scene = SendMessageToWX.Req.WXSceneTimeline;
    }
    boolean re = wxApi.sendReq(req);
    Log.i("share", "shareImage: " + re);
    // Recycling is done after bitmap2byte has already copied the thumbnail into thumbData bytes.
    thumbBmp.recycle();

    if(mPromise != null){
      mPromise.resolve(null);
    }

    if(target != null){
      Glide.with(getCurrentActivity()).clear(target);
    }
  }

  /**
   * thumbImg is compressed at its own size and JPEG quality 100, so a large bitmap yields large
   * thumbData.
   */
  private void shareWeb(String title, String description, String url, String scene, Bitmap thumbImg){
    WXWebpageObject webpageObject = new WXWebpageObject();
    webpageObject.webpageUrl = url;

    //使用WXMediaMessage包装参数
    WXMediaMessage msg = new WXMediaMessage(webpageObject);

    //描述
    msg.title = title;
    msg.description = description;
    //缩略图
    msg.thumbData = bitmap2byte(thumbImg);
    SendMessageToWX.Req req = new SendMessageToWX.Req();
    req.message = msg;
    req.transaction = "web";
    //判断是否是朋友
    if(TextUtils.equals(scene, "session")){
      req.scene = SendMessageToWX.Req.WXSceneSession;
    }else{
      req.scene = SendMessageToWX.Req.WXSceneTimeline;
    }

    //发送
    wxApi.sendReq(req);
  }

  @ReactMethod
  public void launchMiniProgram(String userName, String path){
    // Opens the release build of the mini program named by userName; a null or empty path leaves
    // req.path unset.
    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
    req.userName = userName; // 原始ID
    if(!TextUtils.isEmpty(path)){
      req.path = path;
    }
    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
    wxApi.sendReq(req);
  }

  @ReactMethod
  public void shareMiniProgram(ReadableMap params){
    String image = params.getString("stationImage");
    String stationId = params.getString("stationId");
    String stationName = params.getString("stationName");
    String operatorId = params.getString("operatorId");

    new LoadImageTask(getCurrentActivity(), bitmap -> {
      // Falls back to the bundled share image when loading fails, so a card is sent either way.
      if(bitmap == null){
        bitmap = BitmapFactory.decodeResource(getCurrentActivity().getResources(), R.drawable.shareimage);
      }
      Log.i("TAG", String.format("image info: %s * %s", bitmap.getWidth(), bitmap.getHeight()));
      Log.i("TAG", "image size: " + bitmap.getByteCount());

      // The cover is compressed at its loaded size, about 200x200 from LoadImageTask, with no
      // further scaling.
      byte[] data = bitmap2byte(bitmap);

      WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
      miniProgramObj.webpageUrl = "https://www.charging-app.example"; // 兼容低版本的网页链接
      miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPROGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
      miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";     // 小程序原始id
      // The ids are concatenated as given: ids 12 and 3 give ...?stationId=12&operatorId=3.
      miniProgramObj.path = "/packageA/pages/station/detail/index?stationId=" + stationId + "&operatorId=" + operatorId;            //小程序页面路径；对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"
      WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
      msg.title = "我从星辰充电App给您分享" + stationName;                    // 小程序消息title
      msg.thumbData = data;                      // 小程序消息封面图片，小于128k

      SendMessageToWX.Req req = new SendMessageToWX.Req();
      req.transaction = "miniprogram";
      req.message = msg;
      req.scene = SendMessageToWX.Req.WXSceneSession;   // 目前只支持会话
      wxApi.sendReq(req);
    }).execute(image);
  }

  @ReactMethod
  public void shareMiniProgramWithFriendShipAcConnector(ReadableMap params){
    // Always uses the bundled share image and a fixed page path; params is never read.
    Bitmap bitmap = BitmapFactory.decodeResource(getCurrentActivity().getResources(), R.drawable.shareimage);
    Log.i("TAG", String.format("image info: %s * %s", bitmap.getWidth(), bitmap.getHeight()));
    Log.i("TAG", "image size: " + bitmap.getByteCount());

    byte[] data = bitmap2byte(bitmap);

    WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
    miniProgramObj.webpageUrl = "https://www.charging-app.example"; // 兼容低版本的网页链接
    miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPROGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
    miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";     // 小程序原始id
    miniProgramObj.path = "pages/personstation/index";            //小程序页面路径；对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"
    WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
    msg.title = "快来一起免费充电吧！";                    // 小程序消息title
    msg.thumbData = data;                      // 小程序消息封面图片，小于128k

    SendMessageToWX.Req req = new SendMessageToWX.Req();
    req.transaction = "miniprogram";
    req.message = msg;
    req.scene = SendMessageToWX.Req.WXSceneSession;   // 目前只支持会话
    wxApi.sendReq(req);
  }

  /**
   * Returns JPEG bytes at quality 100, or null for a null bitmap, which leaves thumbData null.
   */
  private static byte[] bitmap2byte(Bitmap image) {
    if (image == null) {
      return null;
    }
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
    return baos.toByteArray();
  }

  @Nonnull
  @Override
  public String getName() {
    return "WXShare";
  }
}
