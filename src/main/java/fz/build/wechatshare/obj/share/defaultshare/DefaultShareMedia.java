/*
 * Shares a webpage link built from DefaultShareContent. Its image is the thumbnail source, and its
 * from field chooses the chat or timeline scene.
 */
package fz.build.wechatshare.obj.share.defaultshare;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import fz.build.wechatshare.obj.ThumbMedia;

public class DefaultShareMedia extends ThumbMedia {
    private final DefaultShareContent content;

    public DefaultShareMedia(DefaultShareContent content) {
        this.content = content;
    }

    @Override
    protected String image() {
        return content.image;
    }

    @Override
    protected WXMediaMessage message() {
        // title and content become the card's title and description, and url is the link it opens.
        WXMediaMessage message = new WXMediaMessage(new WXWebpageObject(content.url));
        message.title = content.title;
        message.description = content.content;
        return message;
    }

    @Override
    protected int scene() {
        // Only 1 selects the timeline. 0, or any other value, sends to a chat.
        return content.from == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
    }
}
