/*
 * One withdrawal record as Gson parses it from the record list body.
 */
package com.evnelio.shunshunzhuan.app.bean;

public class TiXianRecordBean {
    public String money;
    public String time;
    public String state;
    public String remark;
}
