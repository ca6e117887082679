// Stand-in for WeChat's open SDK (it talks to the WeChat app, a host program not here): opens one
// of WeChat's business pages, pay-score signing here.
package com.tencent.mm.opensdk.modelbiz;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class WXOpenBusinessView {
    public static class Req extends BaseReq {
        public String businessType;
        public String query;
        public String extInfo;
    }
}
