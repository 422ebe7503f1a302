/*
 * Date helpers that build fixed-pattern strings, parse text into Date, test whether two instants
 * fall on the same local day, and turn the gap between now and a given time into a relative label.
 * The three Date-based label methods test the gap against thresholds from largest to smallest, so
 * the first span exceeded picks the label, and a gap of a minute or less, or a future time, gives
 * the just-now text. The String-based label method parses with a per-thread formatter and compares
 * calendar days in the default time zone.
 */
package com.pellanix.basecommonlib.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtils {
    public static final String DT_SHORT = "yyyyMMdd";
    public static final String DT_LONG = "yyyyMMddHHmmss";
    public static final long MILLIS_IN_SECOND = 1000L;
    public static final long MILLIS_IN_MINUTE = 60000L;
    public static final long MILLIS_IN_HOUR = 3600000L;
    public static final long MILLIS_IN_DAY = 86400000L;
    /**
     * A month is taken as 31 days and a year as 372 days, twelve such months, so the thresholds
     * below use these lengths rather than calendar ones.
     */
    public static final long MILLIS_IN_MONTH = 2678400000L;
    public static final long MILLIS_IN_YEAR = 32140800000L;
    public static final String SIMPLE = "yyyy-MM-dd HH:mm:ss";
    public static final String FM = "yyyy-MM-dd";
    /**
     * Weekday labels starting from Sunday, matching the order of Calendar.SUNDAY through SATURDAY.
     */
    protected static final String[] M_NAME = {"日", "一", "二", "三", "四", "五", "六"};
    private DateUtils() {

    }
    
    public static String getDate() {
		Date date = new Date();
		// Today's date in the default time zone as eight digits, year then month then day.
		return new SimpleDateFormat(DT_SHORT).format(date);
	}

    /**
     * 按 yyyy-MM-dd HH:mm:ss 格式解析日期文本。
     *
     * @param timeStr 日期时间字符串
     * @return date
     * @throws ParseException 如果解析错误将抛出该异常
     */
    public static Date getDateByTimeStr(String timeStr) throws ParseException {
        SimpleDateFormat dateFormat = new SimpleDateFormat(SIMPLE);
        // Throws ParseException when the text does not start with the full pattern; a new
        // formatter is made on each call.
        return dateFormat.parse(timeStr);
    }

    /**
     * 获取指定时间 "yyyy-MM-dd HH:mm" 格式的时间
     *
     * @param timeStr 时间字符串
     * @return 返回给定时间字符串的date格式
     */
    public static Date getDateByTimeYYYY_MM_DD_HH_MM(String timeStr) {
        Date date = null;
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            // On a parse failure the current time is returned instead of null, so bad input cannot
            // be told apart from now.
            date = dateFormat.parse(timeStr);
        } catch (ParseException e) {
            e.printStackTrace();
            date = new Date();
        }
        return date;
    }

    public static String getDateFormat(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    /**
     * 和当前系统时间比较,给予个性化的时间提示
     */
    public static String getTimeFormatText(Date date) {
        if (date == null) {
            return "";
        }
        long diff = System.currentTimeMillis() - date.getTime();
        long r = 0;
        // Thresholds are strict: a gap of exactly one hour falls to the minutes branch and gives
        // 60. A gap of 90 minutes gives 5,400,000 / 3,600,000 = 1 hour; a gap between one and two
        // days gives the yesterday label plus the hour and minute.
        if (diff > MILLIS_IN_YEAR) {
            return getDateFormat(date, "yyyy-MM-dd HH:mm");
        }
        if (diff > MILLIS_IN_DAY * 2) {
            return getDateFormat(date, "MM-dd HH:mm");
        }
        if (diff > MILLIS_IN_DAY) {
            return "昨天" + getDateFormat(date, "HH:mm");
        }
        if (diff > MILLIS_IN_HOUR) {
            r = (diff / MILLIS_IN_HOUR);
            return r + "小时前";
        }
        if (diff > MILLIS_IN_MINUTE) {
            r = (diff / MILLIS_IN_MINUTE);
            return r + "分钟前";
        }
        return "刚刚";
    }

    /**
     * 和当前系统时间比较,给予个性化的时间提示
     */
    public static String getTimeFormatTextReword(Date date) {
        if (date == null) {
            return "";
        }
        long diff = System.currentTimeMillis() - date.getTime();
        long r = 0;
        // Same thresholds as getTimeFormatText(Date), but dates older than two days show no time
        // of day.
        if (diff > MILLIS_IN_YEAR) {
            return getDateFormat(date, "yyyy-MM-dd");
        }
        if (diff > MILLIS_IN_DAY * 2) {
            return getDateFormat(date, "MM-dd");
        }
        if (diff > MILLIS_IN_DAY) {
            return "昨天" + getDateFormat(date, "HH:mm");
        }
        if (diff > MILLIS_IN_HOUR) {
            r = (diff / MILLIS_IN_HOUR);
            return r + "小时前";
        }
        if (diff > MILLIS_IN_MINUTE) {
            r = (diff / MILLIS_IN_MINUTE);
            return r + "分钟前";
        }
        return "刚刚";
    }

    /**
     * 和当前系统时间比较,给予个性化的时间提示
     */
    public static String getTimeNewFormatText(Date date) {
        if (date == null) {
            return "";
        }
        long diff = System.currentTimeMillis() - date.getTime();
        long r = 0;
        // A gap over 31 days shows the full date; between two and 31 days the day count is
        // truncated, so 3.5 days gives 3.
        if (diff > MILLIS_IN_MONTH) {
            return getDateFormat(date, "yyyy-MM-dd");
        }
        if (diff > MILLIS_IN_DAY * 2) {
            r = (diff / MILLIS_IN_DAY);
            return r + "天前";
        }
        if (diff > MILLIS_IN_DAY) {
            return "昨天";
        }
        if (diff > MILLIS_IN_HOUR) {
            r = (diff / MILLIS_IN_HOUR);
            return r + "小时前";
        }
        if (diff > MILLIS_IN_MINUTE) {
            r = (diff / MILLIS_IN_MINUTE);
            return r + "分钟前";
        }
        return "刚刚";
    }

    /**
     * 判断两个时间戳是否是同一天
     */
    public static boolean isSameDate(long oneTime, long anotherTime) {
        // Both instants are split into fields in the default time zone, so the answer can change
        // with the device's zone.
        Calendar cal1 = Calendar.getInstance();
        cal1.setTimeInMillis(oneTime);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTimeInMillis(anotherTime);
        boolean isSameYear = cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR);
        boolean isSameMonth = isSameYear
                && cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH);
        return isSameMonth
                && cal1.get(Calendar.DAY_OF_MONTH) == cal2
                .get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 将字符串拼成一个日期型yyyy-MM-dd HH:mm:ss返回
     * <p/>
     * strDate 要转换的字符串
     */
    public static Date toDate(String strDate) {
        // Uses this thread's yyyy-MM-dd HH:mm:ss formatter and returns null on text that does not
        // match.
        return toDate(strDate, dateFormater.get());
    }

    /**
     * 按指定格式将字符串转成日期返回,解析失败返回null
     * <p/>
     * strDate 要转换的字符串
     */
    public static Date toDate(String strDate, SimpleDateFormat dateFormater) {
        try {
            return dateFormater.parse(strDate);
        } catch (ParseException e) {
            return null;
        }
    }


    private final static ThreadLocal<SimpleDateFormat> dateFormater = new ThreadLocal<SimpleDateFormat>() {
        // SimpleDateFormat is not thread-safe, so each thread gets its own instance from this
        // ThreadLocal, built on first get.
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat(SIMPLE);
        }
    };

    /**
     * Per-thread yyyy-MM-dd formatter used to compare calendar days and to print older dates.
     */
    private final static ThreadLocal<SimpleDateFormat> dateFormater2 = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat(FM);
        }
    };

    /**
     * 以友好的方式显示时间
     *
     * @param time 发表时间
     */
    public static String getTimeFormatText(String time) {
        Date date;

        if (TimeZoneUtil.isInEasternEightZones()) {
            date = toDate(time);
        } else {
            date = TimeZoneUtil.transformTime(toDate(time), TimeZone.getTimeZone("GMT+08"), TimeZone.getDefault());
        }

        if (date == null) {
            // Text that fails to parse gives this label.
            return "Unknown";
        }
        String ftime = "";
        Calendar cal = Calendar.getInstance();


        // 判断是否是同一天
        String curDate = dateFormater2.get().format(cal.getTime());
        String paramDate = dateFormater2.get().format(date);
        if (curDate.equals(paramDate)) {
            // Whole hours truncate, so 59 minutes gives 0 and goes to the minute text, at least 1.
            // A time up to an hour in the future also gives hour 0 and a negative gap, so it shows
            // as just now.
            int hour = (int) ((cal.getTimeInMillis() - date.getTime()) / 3600000);
            if (hour == 0)
                if (cal.getTimeInMillis() - date.getTime() < MILLIS_IN_MINUTE) {
                    ftime = "刚刚";
                } else {
                    ftime = Math.max(
                            (cal.getTimeInMillis() - date.getTime()) / 60000,
                            1) + "分钟前";
                }
            else
                ftime = hour + "小时前";
            return ftime;
        }

        // These are whole local days since the epoch, each instant shifted by the default zone's
        // offset at that instant.
        long lt = (date.getTime() + TimeZone.getDefault().getOffset(date.getTime())) / 86400000;
        // Two instants on neighbouring local days give a difference of 1 even when under an hour
        // apart; for example 23:30 and 00:10 the next day show as yesterday.
        long ct = (cal.getTimeInMillis() + TimeZone.getDefault().getOffset(cal.getTimeInMillis())) / 86400000;
        int days = (int) (ct - lt);
        if (days == 0) {
            int hour = (int) ((cal.getTimeInMillis() - date.getTime()) / 3600000);
            if (hour == 0)
                if (cal.getTimeInMillis() - date.getTime() < MILLIS_IN_MINUTE) {
                    ftime = "刚刚";
                } else {
                    ftime = Math.max(
                            (cal.getTimeInMillis() - date.getTime()) / 60000,
                            1) + "分钟前";
                }
            else
                ftime = hour + "小时前";
        } else if (days == 1) {
            ftime = "昨天";
        } else if (days >= 2 && days < 31) {
            ftime = days + "天前";
        } else {
            // A gap of 31 days or more, or a date on a later day than today, shows the plain
            // yyyy-MM-dd date.
            ftime = dateFormater2.get().format(date);
        }
        return ftime;
    }

}
