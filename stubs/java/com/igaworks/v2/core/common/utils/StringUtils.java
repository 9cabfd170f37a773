// Stand-in for the IGAWorks AdBrix Remastered SDK (not served): string helpers.
package com.igaworks.v2.core.common.utils;

public class StringUtils {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
