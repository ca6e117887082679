// Stand-in for WeChat's open SDK (it talks to the WeChat app, a host program not here).
package com.tencent.mm.opensdk.modelbiz;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class WXLaunchMiniProgram {
    public static class Req extends BaseReq {
        public static final int MINIPROGRAM_TYPE_RELEASE = 0;
        public String userName;
        public String path;
        public int miniprogramType;
    }
}
