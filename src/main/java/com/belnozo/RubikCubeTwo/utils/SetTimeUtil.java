/*
 * Formats durations as zero-padded clock strings. Two methods take milliseconds and one takes
 * seconds.
 */
package com.belnozo.RubikCubeTwo.utils;

public class SetTimeUtil {

    /**
     * 毫秒转换为 HH:mm:ss
     */
    public static String convertMillis(long mss) {
        String res = "";
        try {
            //ss 秒
            long seconds = mss / (1000);
            long ss = seconds % 60;
            //mm 分
            long mi = seconds / 60 % 60;
            //hh  时
            long hh = seconds / 60 / 60;
            String s1 = hh < 10 ? "0" + String.valueOf(hh) : String.valueOf(hh);
            String s2 = mi < 10 ? "0" + String.valueOf(mi) : String.valueOf(mi);
            String s3 = ss < 10 ? "0" + String.valueOf(ss) : String.valueOf(ss);
            res = s1 + ":" + s2 + ":" + s3;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * 毫秒转换为 mm:ss
     */
    public static String convertAMillis(long mss) {
        String res = "";
        try {
            //ss 秒
            long seconds = mss / (1000);
            long ss = seconds % 60;
            //mm 分
            long mi = seconds / 60 % 60;
            //hh  时
            long hh = seconds / 60 / 60;
            String s1 = hh < 10 ? String.valueOf(hh): String.valueOf(hh);
            String s2 = mi < 10 ? "0" + String.valueOf(mi) : String.valueOf(mi);
            String s3 = ss < 10 ? "0" + String.valueOf(ss) : String.valueOf(ss);
            // Only minutes and seconds are returned, so whole hours drop out: 3,725,000 ms prints
            // "02:05".
            res = s2 + ":" + s3;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    public static String getDuration2(long times) {
        String res = "";
        try {
            // Takes seconds, not milliseconds: 3725 gives "01:02:05".
            res = String.format("%02d:%02d:%02d", times / 3600, times / 60 % 60, times % 60);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }
}
