package com.torvenix.pellanix.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting and comparison of the app's screens.
 */
public class DateUtil {

    /**
     * A time in milliseconds as "yyyy-MM-dd HH:mm:ss" (the form the server takes for expiry times).
     */
    public static String getDateFormatter(long timeMillis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(timeMillis));
    }

    /**
     * Whether two times in milliseconds fall on the same calendar day.
     */
    public static boolean isSameDate(long first, long second) {
        Calendar a = Calendar.getInstance();
        a.setTimeInMillis(first);
        Calendar b = Calendar.getInstance();
        b.setTimeInMillis(second);
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * A server date "yyyy-MM-dd" as the short "MM.dd" of the sign-in calendar; other text is shown as it
     * is.
     */
    public static String timeFormat(String date) {
        if (date == null) {
            return "";
        }
        try {
            Date parsed = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date);
            return new SimpleDateFormat("MM.dd", Locale.CHINA).format(parsed);
        } catch (ParseException e) {
            return date;
        }
    }

    /**
     * A server time "yyyy-MM-dd HH:mm[:ss]" as the lists show it: "今天 HH:mm", "昨天 HH:mm", "明天 HH:mm", or
     * "MM-dd HH:mm" for other days; other text is shown as it is.
     */
    public static String getTimestampString(String time) {
        if (time == null) {
            return "";
        }
        Date parsed = null;
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"}) {
            try {
                parsed = new SimpleDateFormat(pattern, Locale.CHINA).parse(time);
                break;
            } catch (ParseException ignored) {
            }
        }
        if (parsed == null) {
            return time;
        }
        String clock = new SimpleDateFormat("HH:mm", Locale.CHINA).format(parsed);
        long day = 24L * 60 * 60 * 1000;
        long now = System.currentTimeMillis();
        if (isSameDate(parsed.getTime(), now)) {
            return "今天 " + clock;
        } else if (isSameDate(parsed.getTime(), now - day)) {
            return "昨天 " + clock;
        } else if (isSameDate(parsed.getTime(), now + day)) {
            return "明天 " + clock;
        }
        return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(parsed);
    }
}
