package com.evnelio.shunshunzhuan.app.bean;

public class TiXianRecordBean {
    public String money;
    public String time;
    public String state;
    /** Why the withdrawal was rejected; empty otherwise. */
    public String remark;
}
