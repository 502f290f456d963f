/*
 * Builds every endpoint by appending a fixed path to one base address. The base is read once when
 * the class loads, and a local default is used when it is unset.
 */
package com.evnelio.shunshunzhuan.app.http;

/** The base address is the system property "api.base". */
public class HttpUrl {
    /**
     * The base must end with a slash, because the paths are appended without one.
     */
    public static final String BASE = System.getProperty("api.base", "http://127.0.0.1:8080/");
    public static final String H5_HOME = BASE + "h5/index.html";
    public static final String TIXIAN_DATA = BASE + "api/tixian/data";
    public static final String TIXIAN = BASE + "api/tixian/apply";
    public static final String TIXIAN_RECORD = BASE + "api/tixian/records";
    public static final String BING_IMG_CODE = BASE + "api/mobile/imgcode";
    public static final String SEND_SMS = BASE + "api/mobile/sms";
    public static final String BIND_MOBILE = BASE + "api/mobile/bind";
    public static final String compatiblePkgGet = BASE + "api/share/pkg";
}
