package com.pellanix.basecommonlib.utils;

import java.util.Date;
import java.util.TimeZone;

/** Time zone checks and conversion of wall-clock times between zones. */
public class TimeZoneUtil {

    /** Whether the device zone is UTC+8 (Beijing time). */
    public static boolean isInEasternEightZones() {
        return TimeZone.getDefault().getRawOffset() == TimeZone.getTimeZone("GMT+08").getRawOffset();
    }

    /** The wall-clock time date read in oldZone, moved to the same instant's wall clock in newZone. */
    public static Date transformTime(Date date, TimeZone oldZone, TimeZone newZone) {
        if (date == null) return null;
        long offset = oldZone.getOffset(date.getTime()) - newZone.getOffset(date.getTime());
        return new Date(date.getTime() - offset);
    }
}
