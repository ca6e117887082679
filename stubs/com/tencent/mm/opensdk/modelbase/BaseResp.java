// Stand-in for WeChat's open SDK (it talks to the WeChat app, a host program not here): WeChat's
// answer, 0 done, -1 failed, -2 cancelled by the user.
package com.tencent.mm.opensdk.modelbase;

public class BaseResp {
    public int errCode;
    public String errStr;
    public String transaction;
}
