/*
 * Response body of the withdrawal data request: balance, mobile, account info, selectable amounts
 * and explanation lines. Gson fills the private lists by field name, so money_data and explain
 * must match the JSON keys.
 */
package com.evnelio.shunshunzhuan.app.bean;

import java.util.List;

public class TiXianData {
    public String remain_money;
    public String mobile;
    public WechatInfo wechatInfo;
    private List<TiXianMoneyData> money_data;
    private List<String> explain;

    public List<TiXianMoneyData> getMoneyData() {
        return money_data;
    }

    public List<String> getExplain() {
        return explain;
    }

    public static class TiXianMoneyData {
        public String money;
        public boolean status;
        public String desc;
    }

    public static class WechatInfo {
        public String title;
        public String img;
    }
}
