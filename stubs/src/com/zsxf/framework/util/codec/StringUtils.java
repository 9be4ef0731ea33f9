// Stand-in for the app maker's framework (not served): null-safe string comparison.
package com.zsxf.framework.util.codec;

public class StringUtils {

    public static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
