/*
 * Formats a time in seconds as "yyyy-MM-dd HH:mm".
 */
package com.landetia.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtil {

	/**
	 * 把以秒计的时间转换为 "yyyy-MM-dd HH:mm"
	 */
	public static String convertTime(int seconds) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
		// 1000L makes the product a long; int arithmetic would overflow above about 2147483
		// seconds. Example: 90 becomes 90000 ms. The default time zone applies.
		return format.format(new Date(seconds * 1000L));
	}
}
