// Stand-in for the app maker's framework (not served): empty checks on strings.
package com.zsxf.framework.util;

public class EmptyUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }
}
