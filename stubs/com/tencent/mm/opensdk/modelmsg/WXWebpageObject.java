// Stand-in for WeChat's open SDK (it talks to the WeChat app, a host program not here).
package com.tencent.mm.opensdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;
}
