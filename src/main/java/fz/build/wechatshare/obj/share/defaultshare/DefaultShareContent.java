/*
 * Plain data for a webpage share: target, title, description text, thumbnail image source and
 * link.
 */
package fz.build.wechatshare.obj.share.defaultshare;

public class DefaultShareContent {
    /** 0: a chat, 1: the timeline. */
    public int from;
    public String title;
    public String content;
    public String image;
    public String url;
}
