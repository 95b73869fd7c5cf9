/*
 * Formats dates as text and parses text into epoch milliseconds with a caller's pattern, building
 * a new SimpleDateFormat in the Chinese locale on each call, so no formatter instance is shared
 * between callers.
 */
package com.cn.teltero.utils.xframe.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class XDateUtils {

    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static String date2String(Date date, String pattern) {
        return format(date, pattern);
    }

    /**
     * Parses time with the pattern; -1 when it doesn't match.
     */
    public static long string2Millis(String time, String pattern) {
        try {
            // The result counts milliseconds since the epoch, read in the default time zone; text
            // not matching the pattern goes to the catch below.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return -1;
        }
    }
}
