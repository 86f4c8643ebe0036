package com.pritania.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    /**
     * The form of the dates that the server sends and the chat records keep.
     */
    public static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    public static String format(String pattern, Date date) {
        // A new SimpleDateFormat is made on each call, because that class is not thread-safe to
        // share.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * The key with today's date appended, e.g. "card_times" on 20240105 gives "card_times20240105",
     * so a value kept under it starts again each day.
     */
    public static String dayKey(String prefix) {
        // The date uses the device's time zone, so the key changes at local midnight.
        return prefix + format("yyyyMMdd", new Date());
    }

    public static String getNowDate() {
        return format(DATE_TIME, new Date());
    }

    /**
     * Milliseconds of a DATE_TIME string; 0 when it can't be read.
     */
    public static long stringToTimeMillis(String date) {
        try {
            return new SimpleDateFormat(DATE_TIME, Locale.getDefault()).parse(date).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }
}
