package com.cn.teltero.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 数字格式化
 */
public class NumericUtils {

    /**
     * Two decimals, rounded half up and without grouping, so the text parses back as a double:
     * 1234.5 gives "1234.50".
     */
    public static String formatNum(double value) {
        return onlyFormat(value, "0.00");
    }

    /**
     * Formats value with a DecimalFormat pattern, rounding half up: 1234.567 with "#,##0.00"
     * gives "1,234.57". Throws NumberFormatException for NaN or an infinite value.
     */
    public static String onlyFormat(double value, String pattern) {
        DecimalFormat format = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.CHINA));
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(BigDecimal.valueOf(value));
    }
}
