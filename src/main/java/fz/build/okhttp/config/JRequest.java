/*
 * Serialises params to JSON once, at construction, so later changes to params are not sent.
 */
package fz.build.okhttp.config;

import fz.build.okhttp.utils.OkhttpUtil;

public class JRequest {
    public final String json;

    public JRequest(Object params) {
        json = OkhttpUtil.reqParams(params);
    }
}
