/*
 * Holds the options for sharing a mini program and turns itself into JSON through Gson in
 * toString, using the field names as keys.
 */
package com.evnelio.shunshunzhuan.app.bean;

import com.google.gson.Gson;

public class ShareMiniProgramJson {
    public String miniPath;
    public String userName;
    public int miniprogramType;
    public boolean withShareTicket;
    public String webpageUrl;
    public String title;
    public String description;
    public String image;
    public String packageName;
    public String disparkAppId;

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
