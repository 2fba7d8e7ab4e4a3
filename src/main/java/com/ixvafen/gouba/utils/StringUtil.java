package com.ixvafen.gouba.utils;

import com.google.gson.Gson;

/**
 * String helpers used by the screens and the request building.
 */
public class StringUtil {

    /** True for null or "", without trimming (same as TextUtils.isEmpty). */
    public static boolean isEmpty(String s) {
        // Only null and length 0 count; " " is not empty.
        return s == null || s.length() == 0;
    }

    /** Gson JSON of the request map; ints stay JSON numbers, null values are left out. */
    public static String toJson(Object o) {
        return new Gson().toJson(o);
    }

    /** Removes spaces, tabs and line breaks (Base64 adds line breaks). Null gives "". */
    public static String replaceBlank(String s) {
        if (s == null) {
            return "";
        }
        // \s also matches \r, \f and vertical tab: "ab\r\ncd" gives "abcd".
        return s.replaceAll("\\s", "");
    }

    /** The WeChat avatar URL from ShareSDK, passed on as it is; null gives "". */
    public static String iswx(String iconUrl) {
        // Never returns null, so the result can go straight into a request map.
        return iconUrl == null ? "" : iconUrl;
    }
}
