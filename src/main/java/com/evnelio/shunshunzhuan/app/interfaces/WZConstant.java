/*
 * Two shared string constants, named Service_Key and Service_KeyIv.
 */
package com.evnelio.shunshunzhuan.app.interfaces;

public interface WZConstant {
    String Service_Key = "wz0share0pkg0key";
    String Service_KeyIv = "wz0share0pkg00iv";
}
