/*
 * Converts between date strings in given patterns, epoch milliseconds and short relative labels,
 * building a new SimpleDateFormat on each call. Most overloads fall back to the pattern held in
 * defaultStrFormat. Parsing failures are absorbed: the string helpers return their input
 * unchanged, getTime returns 0, and getDiffStringTime answers 0 with null.
 */
package com.cn.teltero.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateFormatUtils {

	private static String defaultStrFormat = "yyyy-MM-dd HH:mm:ss";
	
	
	/**
	 * Whatever pattern describes the input, the output is yyyy-MM-dd; null or empty input and text
	 * that fails to parse are returned as given.
	 */
	public static String  getFormatYear(String srtDate,String formatStr){
		if (TextUtils.isEmpty(srtDate)) {
			return srtDate;
		}
		String result = srtDate;
		SimpleDateFormat sdf = new SimpleDateFormat(formatStr);
		try {
			long time=sdf.parse(srtDate).getTime();
			SimpleDateFormat my = new SimpleDateFormat("yyyy-MM-dd");
			result = my.format(new Date(time));
		} catch (ParseException e) {
		}
		return result;
	}

	public static String getFormatYear(String dateStr){
		return getFormatYear(dateStr,defaultStrFormat);
 	}

	/**
	 * Reads a yyyy-MM-dd string and keeps only year and month; parsing stops at the end of the
	 * pattern, so any text after the day is ignored.
	 */
	public static String getFormatMonth(String dateStr){
		if (TextUtils.isEmpty(dateStr)) {
			return dateStr;
		}
		String result = dateStr;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		try {
			long time=sdf.parse(dateStr).getTime();
			SimpleDateFormat my = new SimpleDateFormat("yyyy-MM");
			result = my.format(new Date(time));
		} catch (ParseException e) {
		}
		return result;
	}

	public static String  getCurrentStr(){
		SimpleDateFormat format = new SimpleDateFormat(defaultStrFormat);
		return format.format(new Date());
	}
	
	public static String  getCurrentStr(String formatStr){
		SimpleDateFormat format = new SimpleDateFormat(formatStr);
		return format.format(new Date(System.currentTimeMillis()));
	}
	
	/**
	 * Clears the time fields in the device's default time zone, so the result is local midnight of
	 * the day containing time.
	 */
	public static long getStartTimeOfDay(long time) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(time);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar.getTimeInMillis();
	}

	public static String getDate() {
		final Calendar c = Calendar.getInstance();
		// The zone is fixed at GMT+8 regardless of device settings. Calendar months start at 0,
		// hence the +1 below; month and day are not zero-padded, so single-digit values make the
		// result shorter.
		c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
		String year = String.valueOf(c.get(Calendar.YEAR));
		String month = String.valueOf(c.get(Calendar.MONTH));
		String wMonth = String.valueOf(Integer.parseInt(month) + 1);
		String day = String.valueOf(c.get(Calendar.DAY_OF_MONTH));
		String mDays = year+wMonth+day;
		return mDays;
	}


	/**
	 * 时间字符串转为long型
	 */
	public static long getTime(String strTime){
		return getTime(strTime,defaultStrFormat);
	}

	/**
	 * 时间字符串转为long型
	 */
	public static long getTime(String strTime,String format){
		// Returns 0 both for empty input and, below, for text that does not match the pattern, so
		// 0 is the failure value callers see.
		if (TextUtils.isEmpty(strTime)) {
			return 0;
		}
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		long time = 0;
		try {
			time = sdf.parse(strTime).getTime();
		} catch (ParseException e) {
			time=0;
			e.printStackTrace();
		}
		return time;
	}

	private static final String minStr = "分钟前";
	private static final String hourStr = "小时前";
	private static final String dayStr = "天前";
	/**
	 * 计算指定时间距离现在的时间
	 * @param createTime 指定时间的毫秒数
	 */
	public static String getDiffStringTime(long createTime){
		// Zero, as getTime returns on failure, yields null rather than a label.
		if (createTime == 0) {
			return null;
		}
		String time;
		long current = System.currentTimeMillis();
		long deltaTimeMiu =(current - createTime)/(1000);
		long deltaMinu = deltaTimeMiu / 60;
		// Anything under two hours gets the same label, including a createTime in the future,
		// which gives a negative delta.
		if (deltaMinu < 120) {
			time = "刚刚";
		} else if (deltaMinu < 24 * 60) {
			// Whole hours only: a delta of 150 minutes gives 150/60 = 2 followed by hourStr.
			time = deltaMinu/60 + hourStr;
		}else {
			// From one day on, the absolute date is shown instead, in the default time zone.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			time = sdf.format(createTime);
		}
		return time;
	}

}
