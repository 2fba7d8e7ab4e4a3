package com.ixvafen.gouba.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    /** Formats a Unix stamp (seconds below 10^12, otherwise ms); other input comes back as it is. */
    public static String stampToDate(String stamp) {
        if (stamp == null) {
            return "";
        }
        try {
            long t = Long.parseLong(stamp.trim());
            // Below 10^12 the value is read as seconds: "1500000000" becomes 1500000000000 ms.
            if (t < 1000000000000L) {
                t *= 1000;
            }
            // Formatted in the device's default time zone.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(t));
        } catch (NumberFormatException e) {
            // Non-numeric text such as "abc" comes back unchanged.
            return stamp;
        }
    }
}
