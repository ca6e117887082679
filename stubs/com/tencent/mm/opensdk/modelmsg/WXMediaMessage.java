// Stand-in for WeChat's open SDK (it talks to the WeChat app, a host program not here).
package com.tencent.mm.opensdk.modelmsg;

public class WXMediaMessage {
    public interface IMediaObject {
    }

    public IMediaObject mediaObject;
    public String title;
    public String description;
    public byte[] thumbData;

    public WXMediaMessage() {
    }

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
