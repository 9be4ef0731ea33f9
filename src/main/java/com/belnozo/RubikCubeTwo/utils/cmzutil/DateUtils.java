package com.belnozo.RubikCubeTwo.utils.cmzutil;

import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    /**
     * Calendar days from date1 to date2 (negative when date2 is earlier); the time of day is
     * ignored.
     */
    public static int differentDays(Date date1, Date date2) {
        long day1 = startOfDay(date1);
        long day2 = startOfDay(date2);
        // Rounding absorbs the hour a daylight-saving change adds or removes.
        return (int) Math.round((day2 - day1) / (24d * 60 * 60 * 1000));
    }

    private static long startOfDay(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }
}
