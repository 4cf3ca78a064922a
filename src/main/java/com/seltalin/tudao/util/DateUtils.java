/*
 * Formats epoch milliseconds as HH:mm or yyyy-MM-dd HH:mm in the default locale and time zone,
 * building a fresh formatter on each call.
 */
package com.seltalin.tudao.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static String getHHMM(long millis) {
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(millis));
    }

    public static String getHHMM1(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(millis));
    }
}
