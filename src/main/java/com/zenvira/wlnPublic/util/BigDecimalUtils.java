package com.zenvira.wlnPublic.util;

import android.text.TextUtils;

import java.math.BigDecimal;

/**
 * Number text helpers for prices.
 */
public class BigDecimalUtils {

    private BigDecimalUtils() {
    }

    /**
     * 去掉末尾多余的0, e.g. "12.50" gives "12.5", "3.00" gives "3" and "100" stays "100".
     * Empty or non-numeric text is returned as it is.
     */
    public static String toStripZeroString(String value) {
        if (TextUtils.isEmpty(value)) {
            return value;
        }
        try {
            BigDecimal number = new BigDecimal(value.trim()).stripTrailingZeros();
            // A zero keeps its scale with stripTrailingZeros, so "0.00" is handled apart.
            if (number.signum() == 0) {
                return "0";
            }
            return number.toPlainString();
        } catch (NumberFormatException e) {
            return value;
        }
    }
}
