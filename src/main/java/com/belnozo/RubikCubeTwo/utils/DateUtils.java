/*
 * Converts between date strings and Date values with SimpleDateFormat patterns. parseDate throws a
 * RuntimeException on unparseable input. dateToString instead parses and reformats a string with
 * one pattern and returns an empty string when the input is empty or cannot be parsed.
 */
package com.belnozo.RubikCubeTwo.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
    /**
     * 将字符串日期按指定格式转换为日期
     *
     * @param dateStr 日期字符串
     * @param format  日期格式
     * @return java.util.Date
     */
    public static Date parseDate(String dateStr, String format) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        try {
            return simpleDateFormat.parse(dateStr);
        } catch (ParseException e) {
            throw new RuntimeException("日期转化错误");
        }
    }

    /**
     * Parsing and formatting with the same pattern normalises the text, for example by
     * zero-padding fields. A null or empty format falls back to yyyy-MM-dd. The result stays empty
     * when date is empty or parse throws ParseException.
     */
    public static String dateToString(String date, String format) {
        String dateStr = "";
        try {
            if (EmptyUtils.isNotEmpty(date)) {
                if (EmptyUtils.isEmpty(format)) {
                    format = "yyyy-MM-dd";
                }
                SimpleDateFormat sdf = new SimpleDateFormat(format);
                Date temp = sdf.parse(date);
                dateStr = sdf.format(temp);
            }
        } catch (ParseException e) {
        }
        return dateStr;
    }

    public static String dateToString(String date) {
        return dateToString(date, "yyyy-MM-dd");
    }
}
