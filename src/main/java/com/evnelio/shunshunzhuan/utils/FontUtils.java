package com.evnelio.shunshunzhuan.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class FontUtils {
    /** The amount with two decimals, or as given when it isn't a number. */
    public static String getMoney(String money) {
        try {
            return new BigDecimal(money).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (Exception e) {
            return money;
        }
    }
}
