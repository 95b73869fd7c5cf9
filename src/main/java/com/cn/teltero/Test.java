/*
 * Scratch program that prints a date 90 days after a fixed start date, plus a helper that decodes
 * a hex string as a 32-bit IEEE 754 float.
 */
package com.cn.teltero;

import com.cn.teltero.utils.xframe.utils.XDateUtils;

import java.util.Date;

public class Test {

    public static void main(String[] args) {
        long cTime = XDateUtils.string2Millis("2021-01-16", "yyyy-MM-dd");
        // This is 30 days times 3 in milliseconds, 7,776,000,000; the 30L makes the whole product
        // long, so it does not overflow int.
        long lTime = cTime + 30L * 24 * 60 * 60 * 1000 * 3;
        String addMonth = XDateUtils.format(new Date(lTime), "yyyy年MM月dd日止");
        System.out.println("cTime=" + cTime + ",lTime=" + lTime + "----" + addMonth);
    }


    public static double transfer(String bf) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < bf.length(); i += 2) {
            // Expects an even count of hex digits, and each pair becomes one byte padded to 8
            // bits, e.g. "3F" gives 00111111.
            int bfi = Integer.parseInt(bf.substring(i, i + 2), 16);
            String a = String.format("%08d", Integer.parseInt(Integer.toBinaryString(bfi)));
            sb.append(a);
        }
        //1 sign
        int sign = sb.charAt(0) == '1' ? -1 : 1;
        //2 exponent
        String exp = sb.substring(1, 9);
        int exi = Integer.parseInt(exp, 2);
        //3 mantissa
        String mantis = sb.substring(9, sb.length());
        double mant = 0;
        for (int i = 1; i <= mantis.length(); i++) {
            if (mantis.charAt(i - 1) == '1') {
                mant += Math.pow((double) 1 / 2, (double) i);
            }
        }
        // Removes the bias of 127: "3F800000" has exponent bits 01111111 and mantissa 0, so the
        // result is 1 × 2^0 = 1.0.
        int real_exp = exi - 127;
        double result = sign * (1 + mant) * Math.pow(2, (double) real_exp);
        return result;
    }

}
