package com.belnozo.RubikCubeTwo.utils;

/**
 * 判空：null or an empty string count as empty.
 */
public class EmptyUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }
}
