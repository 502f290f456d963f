// Stand-in for the Umeng share SDK (not served).
package com.umeng.socialize.bean;

/**
 * Only two of Umeng's many platforms.
 */
public enum SHARE_MEDIA {
    QQ, QZONE
}
