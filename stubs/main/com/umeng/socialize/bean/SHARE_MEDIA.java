// Stand-in for the Umeng share SDK (not served): hands the share to the QQ app with an Intent.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, QZONE
}
