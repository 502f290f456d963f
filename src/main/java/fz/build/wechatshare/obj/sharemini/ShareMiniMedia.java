/*
 * Shares a mini program card to a chat. The public fields are set after construction, then open
 * builds a WXMiniProgramObject from them, using image as the optional thumbnail source.
 */
package fz.build.wechatshare.obj.sharemini;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;

import fz.build.wechatshare.call.ShareListener;
import fz.build.wechatshare.obj.ThumbMedia;

public class ShareMiniMedia extends ThumbMedia {
    public String miniPath;
    public String miniUserName;
    public int miniprogramType;
    /**
     * withShareTicket and miniprogramType are copied unchanged into the mini program object.
     */
    public boolean withShareTicket;
    public String miniWebpageUrl;
    public String title;
    public String content;
    public String image;

    /**
     * The listener is set at construction, so a failure during open always has somewhere to go.
     */
    public ShareMiniMedia(ShareListener listener) {
        setListener(listener);
    }

    @Override
    protected String image() {
        // Returns this class's own image field, so leaving it null or empty sends without a
        // thumbnail.
        return image;
    }

    @Override
    protected WXMediaMessage message() {
        WXMiniProgramObject mini = new WXMiniProgramObject();
        mini.path = miniPath;
        mini.userName = miniUserName;
        mini.miniprogramType = miniprogramType;
        mini.withShareTicket = withShareTicket;
        mini.webpageUrl = miniWebpageUrl;
        WXMediaMessage message = new WXMediaMessage(mini);
        // title and content become the card's title and description.
        message.title = title;
        message.description = content;
        return message;
    }

    @Override
    protected int scene() {
        // Always a chat session; this class never shares to the timeline.
        return SendMessageToWX.Req.WXSceneSession;
    }
}
