// Stand-in for the Umeng share SDK (not served).
package com.umeng.socialize.media;

public class UMWeb {
    public final String url;

    public UMWeb(String url) {
        this.url = url;
    }

    /**
     * Drops thumb, title and description, which Umeng's UMWeb keeps.
     */
    public void setThumb(UMImage thumb) {
    }

    public void setTitle(String title) {
    }

    public void setDescription(String description) {
    }
}
