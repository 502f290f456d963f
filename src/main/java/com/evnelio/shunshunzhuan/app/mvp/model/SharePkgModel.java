/*
 * Key IDs and package names for group and timeline sharing, which User reads from the pkg JSON.
 */
package com.evnelio.shunshunzhuan.app.mvp.model;

public class SharePkgModel {
    public String groupAppKeyID;
    public String groupAppPkgName;
    public String timeLineAppKeyID;
    public String timeLineAppPkgName;
}
