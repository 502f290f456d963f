/*
 * Formats a money string to two decimals, rounding half up: "3.005" becomes "3.01" and "7" becomes
 * "7.00". Input that cannot be parsed, including null, comes back unchanged.
 */
package com.evnelio.shunshunzhuan.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class FontUtils {
    public static String getMoney(String money) {
        try {
            return new BigDecimal(money).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (Exception e) {
            return money;
        }
    }
}
