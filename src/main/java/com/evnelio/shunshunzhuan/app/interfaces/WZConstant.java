package com.evnelio.shunshunzhuan.app.interfaces;

public interface WZConstant {
    /** AES-128 key and IV of the cached share package info. */
    String Service_Key = "wz0share0pkg0key";
    String Service_KeyIv = "wz0share0pkg00iv";
}
