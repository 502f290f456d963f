/*
 * Serialises any object to a JSON string with a fresh default Gson.
 */
package fz.build.okhttp.utils;

import com.google.gson.Gson;

public class OkhttpUtil {
    public static String reqParams(Object params) {
        return new Gson().toJson(params);
    }
}
