/*
 * Exercises WXShare's web, image and mini-program sharing and its mini-program launch, reading
 * each request from WeChatStandIn.lastReq. Web and launch requests are read straight after call
 * returns. Image and mini-program shares may arrive later, so those are read through sent().
 * lastReq is cleared before most requests so an earlier one can't pass for the new one.
 */
package com.miretra.kl.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.Promise;
import com.miretra.kl.AppTest;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.WeChatStandIn;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;

public class WXShareTest extends AppTest {
    /**
     * Blocks until some request is in lastReq, then casts it, so it serves only share messages,
     * not launch requests.
     */
    private SendMessageToWX.Req sent() throws InterruptedException {
        waitUntil(() -> WeChatStandIn.lastReq != null);
        return (SendMessageToWX.Req) WeChatStandIn.lastReq;
    }

    @Test
    public void shareWebWithoutThumbnailSendsTheLauncherIconToTheScene() throws Exception {
        for (String scene : new String[]{"session", "timeline"}) {
            WeChatStandIn.lastReq = null;
            // An empty thumbImgUrl means no thumbnail to load, so the module falls back to the
            // launcher icon.
            call("WXShare", "shareWeb", JavaOnlyMap.of("title", "t", "description", "d", "webUrl", "https://a.example", "scene", scene, "thumbImgUrl", ""));
            // Read without sent(), so the web share must already be sent when call returns.
            SendMessageToWX.Req req = (SendMessageToWX.Req) WeChatStandIn.lastReq;
            assertEquals(scene.equals("session") ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline, req.scene);
            assertEquals("https://a.example", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
            // The thumbnail must decode to a bitmap 48 pixels wide.
            assertEquals(48, BitmapFactory.decodeByteArray(req.message.thumbData, 0, req.message.thumbData.length).getWidth());
        }
    }

    @Test
    public void shareImageSendsTheLoadedImage() throws Exception {
        File file = new File(app.getCacheDir(), "station.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank 300 by 300 PNG in the cache dir gives shareImage a real file to load.
            Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        WeChatStandIn.lastReq = null;
        Promise promise = call("WXShare", "shareImage", file.getPath(), "session");
        SendMessageToWX.Req req = sent();
        // The promise must already be settled once the request has been seen.
        assertTrue(promise.isSettled());
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertTrue(req.message.mediaObject instanceof WXImageObject);
    }

    @Test
    public void miniProgramsAreLaunchedAndShared() throws Exception {
        // The launch is read at once after call, so it must be sent synchronously.
        call("WXShare", "launchMiniProgram", "gh_station", "pages/index");
        WXLaunchMiniProgram.Req launch = (WXLaunchMiniProgram.Req) WeChatStandIn.lastReq;
        assertEquals("gh_station", launch.userName);
        assertEquals("pages/index", launch.path);

        // Cleared so that sent() waits for the share instead of returning the launch request.
        WeChatStandIn.lastReq = null;
        call("WXShare", "shareMiniProgram", JavaOnlyMap.of("stationImage", "", "stationId", "s1", "stationName", "西湖站", "operatorId", "o1"));
        WXMiniProgramObject station = (WXMiniProgramObject) sent().message.mediaObject;
        // The path is built from stationId and operatorId: s1 and o1 give
        // ?stationId=s1&operatorId=o1.
        assertEquals("/packageA/pages/station/detail/index?stationId=s1&operatorId=o1", station.path);

        // lastReq still holds the previous share here, so only the differing path shows this share
        // arrived.
        call("WXShare", "shareMiniProgramWithFriendShipAcConnector", JavaOnlyMap.of());
        assertEquals("pages/personstation/index", ((WXMiniProgramObject) sent().message.mediaObject).path);
    }
}
