/*
 * Checks the AliPay and WXPay modules and the WeChat entry activities. Alipay's answer comes from
 * PayTask.resultStatus and WeChat's from WeChatStandIn, and AppTest resets both after each test.
 * Each call resolves a JSON string with a code and a message. WeChat results return through the
 * entry activity that sendReq starts, and answered plays that part.
 */
package com.miretra.kl.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alipay.sdk.app.PayTask;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.Promise;
import com.miretra.kl.AppTest;
import com.miretra.kl.MainActivity;
import com.miretra.kl.config.Constants;
import com.miretra.kl.wxapi.WXEntryActivity;
import com.miretra.kl.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WeChatStandIn;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

public class PaymentTest extends AppTest {
    @Test
    public void aliPayGoToPayResolvesAlipaysAnswer() throws Exception {
        // With the status AppTest sets by default, goToPay resolves the cancel message; "9000"
        // gives code 0 and "4000" gives code -1 with the failure message.
        assertEquals("{\"code\":-1,\"message\":\"用户取消\"}", call("AliPay", "goToPay", "order=1").getValue());
        PayTask.resultStatus = "9000";
        assertEquals("{\"code\":0,\"message\":\"支付成功\"}", call("AliPay", "goToPay", "order=1").getValue());
        PayTask.resultStatus = "4000";
        assertEquals("{\"code\":-1,\"message\":\"支付失败\"}", call("AliPay", "goToPay", "order=1").getValue());
    }

    @Test
    public void aliPayGoToAuthHandsTheOrderToAlipay() throws Exception {
        assertEquals("{\"code\":0,\"message\":\"签约结束\"}", call("AliPay", "goToAuth", "sign=1").getValue());
        assertTrue(logged("PayTask", "payV2 sign=1"));
    }

    /** WeChat's answer comes back through the entry activity it starts. */
    private Promise answered(Promise promise, Class<? extends WXEntryActivity> entry) {
        // Takes the intent WeChat started, checks that it targets the expected entry activity and
        // runs that activity, which settles the promise and must finish itself.
        Intent answer = nextStarted();
        assertEquals(entry.getName(), answer.getComponent().getClassName());
        assertTrue(Robolectric.buildActivity(entry, answer).setup().get().isFinishing());
        return promise;
    }

    @Test
    public void wxPayGoToPayResolvesWeChatsAnswer() throws Exception {
        String[] messages = {"{\"code\":0,\"message\":\"支付成功\"}", "{\"code\":-1,\"message\":\"支付失败\"}", "{\"code\":-1,\"message\":\"用户取消\"}"};
        // answer runs 0, -1, -2, so messages[-answer] picks success, failure and then cancel in
        // turn.
        for (int answer = 0; answer >= -2; answer--) {
            WeChatStandIn.payAnswer = answer;
            Promise promise = send("WXPay", "goToPay", JavaOnlyMap.of("partnerId", "p", "prepayId", "wx1", "nonceStr", "n", "timeStamp", "1", "sign", "s"));
            assertEquals(Constants.WX_APP_ID, ((PayReq) WeChatStandIn.lastReq).appId);
            assertEquals(messages[-answer], answered(promise, WXPayEntryActivity.class).getValue());
        }
    }

    @Test
    public void wxPayGoToAuthSignsThroughWeChatOrAsksForANewerOne() throws Exception {
        Promise promise = send("WXPay", "goToAuth", "token1");
        assertEquals("{\"code\":0,\"message\":\"签约结束\"}", answered(promise, WXEntryActivity.class).getValue());

        // With supportApi set to 620889343, goToAuth resolves the upgrade message at once and
        // starts no entry activity.
        WeChatStandIn.supportApi = 620889343;
        assertEquals("{\"code\":-1,\"message\":\"请升级微信\"}", call("WXPay", "goToAuth", "token1").getValue());
        assertNull(nextStarted());
    }

    @Test
    public void entryActivitiesReportWeChatsAnswerOnce() {
        List<Integer> payAnswers = new ArrayList<>();
        List<Integer> answers = new ArrayList<>();
        WXPayEntryActivity.callBack = (code, message) -> payAnswers.add(code);
        WXEntryActivity.callBack = (code, message) -> answers.add(code);
        // Each sendReq starts its matching entry activity: PayReq goes to WXPayEntryActivity, and
        // the business-view request goes to WXEntryActivity.
        MainActivity.wxapi.sendReq(new PayReq());
        Intent payAnswer = nextStarted();
        MainActivity.wxapi.sendReq(new WXOpenBusinessView.Req());
        Intent answer = nextStarted();
        // Each entry activity is built twice from the same answer; since the callback is cleared
        // after the first answer, each list gets exactly one code.
        for (int i = 0; i < 2; i++) {
            Robolectric.buildActivity(WXPayEntryActivity.class, payAnswer).setup();
            Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
        }
        assertEquals(List.of(-2), payAnswers);
        assertEquals(List.of(0), answers);
    }
}
