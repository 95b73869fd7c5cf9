/*
 * Spells an amount in uppercase Chinese money characters. convert rounds to cents and splits off
 * yuan, jiao and fen; convertInteger breaks yuan into 亿 and 万 groups; convertSection spells each
 * group. Example: 12.30 gives 1230 cents, so yuan 12 becomes 壹拾贰, jiao 3 becomes 叁角, and fen 0
 * adds 整, giving 壹拾贰元叁角整.
 */
package com.cn.teltero.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额转中文大写，如 3000.00 转为 叁仟元整，1005.05 转为 壹仟零伍元零伍分
 */
public class NumberToChn {

    private static final String[] DIGITS = {"零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖"};
    private static final String[] UNITS = {"", "拾", "佰", "仟"};
    private static final long WAN = 10000L;
    private static final long YI = 100000000L;

    /**
     * 四舍五入到分后转换；负数前加“负”。NaN或无穷大抛出NumberFormatException。
     */
    public static String convert(double money) {
        // valueOf goes through the double's shortest decimal text, so 2.675 rounds to 2.68. -0.004
        // rounds to 0.00, whose signum is 0, so no 负 is added.
        BigDecimal amount = BigDecimal.valueOf(money).setScale(2, RoundingMode.HALF_UP);
        StringBuilder builder = new StringBuilder();
        if (amount.signum() < 0) {
            builder.append("负");
            amount = amount.negate();
        }
        long cents = amount.movePointRight(2).longValue();
        long yuan = cents / 100;
        // jiao is the tens digit of the cents and fen the units digit; 1230 gives 3 and 0.
        int jiao = (int) (cents / 10 % 10);
        int fen = (int) (cents % 10);
        if (yuan > 0) {
            builder.append(convertInteger(yuan)).append("元");
        }
        if (jiao == 0 && fen == 0) {
            if (yuan == 0) {
                builder.append("零元");
            }
            return builder.append("整").toString();
        }
        if (jiao > 0) {
            builder.append(DIGITS[jiao]).append("角");
        } else if (yuan > 0) {
            builder.append("零");
        }
        if (fen > 0) {
            builder.append(DIGITS[fen]).append("分");
        } else {
            builder.append("整");
        }
        return builder.toString();
    }

    /**
     * 大于0的整数，按亿、万分段，段间缺位补一个“零”
     */
    private static String convertInteger(long number) {
        if (number >= YI) {
            long low = number % YI;
            // The low part below ten million has an empty leading place, so one 零 joins the
            // groups: 100050000 becomes 壹亿零伍万.
            return convertInteger(number / YI) + "亿" + (low == 0 ? "" : (low < YI / 10 ? "零" : "") + convertInteger(low));
        }
        if (number >= WAN) {
            long low = number % WAN;
            // 10005 becomes 壹万零伍.
            return convertSection((int) (number / WAN)) + "万" + (low == 0 ? "" : (low < WAN / 10 ? "零" : "") + convertSection((int) low));
        }
        return convertSection((int) number);
    }

    /**
     * 1到9999，中间的连续零读作一个“零”，末尾的零不读
     */
    private static String convertSection(int section) {
        StringBuilder builder = new StringBuilder();
        boolean zero = false;
        // Walks the thousands place down to the units. A zero is only flagged after a non-zero
        // digit, so 1005 gives 壹仟零伍.
        for (int i = 3, divisor = 1000; i >= 0; i--, divisor /= 10) {
            int digit = section / divisor % 10;
            if (digit == 0) {
                if (builder.length() > 0) {
                    zero = true;
                }
            } else {
                if (zero) {
                    builder.append(DIGITS[0]);
                    zero = false;
                }
                builder.append(DIGITS[digit]).append(UNITS[i]);
            }
        }
        return builder.toString();
    }
}
