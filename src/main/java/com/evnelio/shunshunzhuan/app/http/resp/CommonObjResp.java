/*
 * Generic response envelope. The presenters treat code 0 as success and read body and msg.
 */
package com.evnelio.shunshunzhuan.app.http.resp;

public class CommonObjResp<T> {
    public int code;
    public String msg;
    public T body;
}
