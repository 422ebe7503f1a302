/*
 * Adds, finds and deletes reminder events in the device calendar through the calendar content
 * provider. The events go in a calendar owned by one fixed local account, which is created on
 * first use. Each public entry point first checks the context with BmGlideUtils.checkContext and
 * then checks both calendar permissions before it calls a private helper. addCalendarReminder
 * turns a server time string into epoch millis and passes it to addCalendarEvent. That method gets
 * the calendar id from checkAndAddCalendarAccount, inserts the event, and then inserts an alert
 * reminder tied to the new event's id. Lookup and removal scan the event rows the query returns
 * and match on exact title and description, so the same pair must be passed to add, check and
 * remove.
 */
package com.torvenix.pellanix.util;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;

import java.util.Calendar;
import java.util.TimeZone;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.format.DateTimeFormatter;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Holds only static helpers; its only state is the URI and account strings below, which nothing in
 * this class reassigns.
 */
public class CalendarReminderUtils {
    /**
     * The calendars, events and reminders provider URIs are kept as literal strings, and each
     * method parses them again on every call.
     */
    private static String CALENDAR_URL = "content://com.android.calendar/calendars";
    private static String CALENDAR_EVENT_URL = "content://com.android.calendar/events";
    private static String CALENDAR_REMINDER_URL = "content://com.android.calendar/reminders";

    // 日历拥有者账户
    private static String CALENDARS_ACCOUNT_NAME = "user@reminder.example";
    /**
     * Account name and type together identify this app's calendar: addCalendarAccount writes both,
     * and checkCalendarAccount filters on both. Changing either one means an existing calendar is
     * no longer found and a second one is created.
     */
    private static String CALENDARS_ACCOUNT_TYPE = "com.android.reminder";
    private static String CALENDARS_DISPLAY_NAME = "reminder";
    private static String CALENDARS_NAME = "reminder";

    // 日历权限
    public static final String[] CALENDAR_PERM = new String[]{
            "android.permission.READ_CALENDAR",
            "android.permission.WRITE_CALENDAR"
    };

    /**
     * 检查是否有日历访问权限
     * @param context
     * @return false 没有读写权限 true 有读写权限
     */
    public static boolean hasCalendarPermission(Context context){
        // A true result from checkContext makes this return false before the permissions are
        // queried.
        if (BmGlideUtils.checkContext(context)){
            return false;
        }
        // True only when both READ_CALENDAR and WRITE_CALENDAR are granted.
        return EasyPermissions.hasPermissions(context,CALENDAR_PERM);
    }

    /**
     * 生成游戏开服信息
     */
    public static String generateAppDesc(AppInfoEntity appInfoEntity){
        // A null entity gives an empty description rather than the fixed suffix.
        if(appInfoEntity == null){
            return "";
        }
        String appName = "";
        String areas = "";
        String serverName = "";
        // The default of 0 is still appended when getApp() is null, so the text then contains "0
        // ".
        int gameId = 0;

        if(appInfoEntity.getApp() != null){
            gameId = appInfoEntity.getApp().getId();
            appName = appInfoEntity.getApp().getName();
        }

        if(appInfoEntity.getKaifu() != null){
            areas = appInfoEntity.getKaifu().getArea();
            serverName = appInfoEntity.getKaifu().getAreaName();
        }

        String desc = "";
        if(!TextUtils.isEmpty(appName)){
            desc += appName;
        }

        // The parts are joined with no separator except the one space after the id. For example,
        // name "Foo", id 12, area "S1" and area name "Dragon" give "Foo12 S1Dragon - 5分钟后即将开服".
        desc += gameId + " ";

        if(!TextUtils.isEmpty(areas)){
            desc += areas;
        }

        if(!TextUtils.isEmpty(serverName)){
            desc += serverName;
        }

        desc += " - 5分钟后即将开服";

        return desc;
    }

    /**
     * 添加日历账户
     *
     * @param context
     * @return long id
     */
    private static long addCalendarAccount(Context context) {
        // The device's default zone at creation time becomes the calendar's time zone.
        TimeZone timeZone = TimeZone.getDefault();
        ContentValues value = new ContentValues();
        value.put(CalendarContract.Calendars.NAME, CALENDARS_NAME);

        value.put(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME);
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE);
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDARS_DISPLAY_NAME);
        // Visible, owner access level and sync enabled, so the calendar and its events show in
        // calendar apps and can be written by this app.
        value.put(CalendarContract.Calendars.VISIBLE, 1);
        value.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE);
        value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL,
                CalendarContract.Calendars.CAL_ACCESS_OWNER);
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.getID());
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, CALENDARS_ACCOUNT_NAME);
        value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);

        Uri calendarUri = Uri.parse(CALENDAR_URL);
        // The provider accepts inserts into the calendars table only from a sync adapter. The URI
        // therefore carries CALLER_IS_SYNCADAPTER=true plus the same account name and type as the
        // row.
        calendarUri = calendarUri.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE)
                .build();

        Uri result = context.getContentResolver().insert(calendarUri, value);
        // Returns -1 when the insert yields no URI; otherwise it returns the row id parsed from
        // the URI's last path segment.
        long id = result == null ? -1 : ContentUris.parseId(result);
        return id;
    }

    /**
     * 添加日历提醒事件
     *
     * @param context         上下文
     * @param title           标题
     * @param description     描述
     * @param reminderTime    事件时间 毫秒数
     * @param previousDate    提前多久时间提醒 单位：分钟
     * @return
     */
    private static boolean addCalendarEvent(Context context, String title, String description, long reminderTime,
                                            int previousDate) {
        if (context == null) {
            return false;
        }
        // This lookup may insert a new calendar as a side effect; a negative id means neither the
        // lookup nor the creation worked.
        int calendarId = checkAndAddCalendarAccount(context); //获取日历账户的id
        if (calendarId < 0) { //获取账户id失败直接返回，添加日历事件失败
            return false;
        }
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(reminderTime);

            // Start and end are the same instant, so the event has zero length and exists only to
            // carry the reminder. The trip through Calendar leaves reminderTime unchanged.
            long start = calendar.getTime().getTime(); //开始时间毫秒数
            long end = calendar.getTime().getTime(); //结束时间毫秒数

            ContentValues event = new ContentValues();
            // The raw "title" and "description" columns are the same ones that checkCalendarEvent
            // and deleteCalendarEvent read back to match events.
            event.put("title", title);
            event.put("description", description);
            // 插入账户
            event.put("calendar_id", calendarId);

            event.put(CalendarContract.Events.DTSTART, start);
            // 结束时间
            event.put(CalendarContract.Events.DTEND, end);

            // The description is also stored as the event location.
            event.put(CalendarContract.Events.EVENT_LOCATION, description);

            // The provider requires a time zone for events that are not all-day, so this line
            // cannot be dropped.
            event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());

            // If this insert succeeds but the reminder insert below fails, the event stays in the
            // calendar and the method still returns false.
            Uri newEvent = context.getContentResolver().insert(Uri.parse(CALENDAR_EVENT_URL), event); //添加事件
            if (newEvent == null) { //添加日历事件失败直接返回
                return false;
            }

            //事件提醒的设定
            ContentValues values = new ContentValues();
            // The reminder points to the event through the id in the returned URI; for example, a
            // URI ending in "/events/57" gives 57.
            values.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(newEvent));
            // 提前previousDate分钟有提醒
            values.put(CalendarContract.Reminders.MINUTES, previousDate);
            values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT); //加入到提醒法中，目前只采纳该种方式
            Uri uri = context.getContentResolver().insert(Uri.parse(CALENDAR_REMINDER_URL), values);
            if (uri == null) { //添加事件提醒失败直接返回
                return false;
            }
        } catch (Exception e) {
            // Any exception from the provider, such as a SecurityException if permission is
            // withdrawn between the check and the insert, becomes false.
            return false;
        }

        return true;
    }

    /**
     * 添加日历事件
     *
     * @return 是否成功
     */
    public static boolean addCalendarReminder(Context context, String title, String description, String servertime,
                                              int previousDate) {
        // The context and the permissions are checked here, so the private helpers below assume
        // both.
        if(BmGlideUtils.checkContext(context)){
            return false;
        }
        if(!hasCalendarPermission(context)){
            return false;
        }

        // dtstart starts as now. If servertime is null or not in "yyyy-MM-dd HH:mm:ss" form, the
        // parse throws and no event is added.
        long dtstart = System.currentTimeMillis();
        try {
            // The pattern needs seconds, so a time such as "yyyy-MM-dd HH:mm" without them fails
            // to parse and the method returns false.
            LocalDateTime dateTime = LocalDateTime.parse(servertime, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
            // The string is read as local time in the device's default zone, so the same server
            // string gives different instants on devices in different zones.
            dtstart = dateTime.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // Empty title and description both become the same default text. A later check or remove
        // must pass that default text to find such an event.
        if (TextUtils.isEmpty(title)) {
            title = "新建提醒";
        }
        if (TextUtils.isEmpty(description)) {
            description = "新建提醒";
        }

        // previousDate is the number of minutes before dtstart at which the alert fires.
        return addCalendarEvent(context, title, description, dtstart, previousDate);

    }

    /**
     * 检查是否已经添加了日历账户，如果没有添加先添加一个日历账户再查询
     *
     * @param context
     * @return 获取账户成功返回账户id，否则返回-1
     */
    private static int checkAndAddCalendarAccount(Context context) {
        // Looks up the existing calendar first, so repeated calls reuse one calendar instead of
        // creating one per event.
        int oldId = checkCalendarAccount(context);
        if (oldId >= 0) {
            return oldId;
        } else {
            long addId = addCalendarAccount(context);
            if (addId >= 0) {
                // After a successful insert the id comes from a fresh query rather than from
                // addId, which keeps the int result consistent with the lookup path.
                return checkCalendarAccount(context);
            } else {
                return -1;
            }
        }
    }

    /**
     * 检查是否存在日历账户
     *
     * @return 成功返回第一个账户的id   失败 -1
     */
    private static int checkCalendarAccount(Context context) {
        // Queries only this app's own calendar account, and the id of the first row returned is used.
        Cursor cursor = context.getContentResolver().query(Uri.parse(CALENDAR_URL), null,
                CalendarContract.Calendars.ACCOUNT_NAME + " = ? AND "
                        + CalendarContract.Calendars.ACCOUNT_TYPE + " = ?",
                new String[]{CALENDARS_ACCOUNT_NAME, CALENDARS_ACCOUNT_TYPE}, null);
        // A null cursor from the provider is reported as "no account".
        if (cursor == null) { //查询返回空值
            if (cursor != null) {
                cursor.close();
            }
            return -1;
        }
        try {
            int count = cursor.getCount();
            if (count > 0) { //存在现有账户，取第一个账户的id返回
                cursor.moveToFirst();
                // When several calendars share this account, the first row the provider returns
                // wins. The long _id is read as an int.
                return cursor.getInt(cursor.getColumnIndex(CalendarContract.Calendars._ID));
            } else {
                return -1;
            }
        } finally {
            // The finally block runs on both return paths inside try, so the cursor is closed
            // every time.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 检查是否存在事件标题和描述都相同的日历提醒
     *
     * @param context
     * @return true 存在当前事件 false 不存在
     */
    private static boolean checkCalendarEvent(Context context, String title, String description) {
        if (context == null) {
            return false;
        }
        // The query has no selection or projection, so every event the provider exposes is fetched
        // and the filtering happens in Java.
        Cursor eventCursor = context.getContentResolver().query(Uri.parse(CALENDAR_EVENT_URL), null, null, null, null);
        if (eventCursor == null) { //查询返回空值
            if (eventCursor != null) {
                eventCursor.close();
            }
            return false;
        }
        try {
            int count = eventCursor.getCount();
            if (count > 0) { //存在事件，逐条比较
                // The cursor starts before the first row, so the first moveToNext lands on row 0,
                // and the loop ends when the rows run out.
                while (true) {
                    if (!eventCursor.moveToNext()) {
                        break;
                    }
                    String t = eventCursor.getString(eventCursor.getColumnIndex("title"));
                    String d = eventCursor.getString(eventCursor.getColumnIndex("description"));
                    // A match needs both strings non-null and exactly equal to the stored title
                    // and description; a null argument never matches anything.
                    if (title != null && title.equals(t)) {
                        if (description != null && description.equals(d)) {
                            //找到标题和描述都相同的事件
                            return true;
                        }
                    }
                }
            }
            return false;
        } finally {
            if (eventCursor != null) {
                eventCursor.close();
            }
        }
    }

    /**
     * 删除日历中对应的提醒事件
     *
     * @return boolean
     */
    private static boolean deleteCalendarEvent(Context context, String title, String description) {
        if (context == null) {
            return false;
        }
        // As in checkCalendarEvent, all events are fetched and matched in Java.
        Cursor eventCursor = context.getContentResolver().query(Uri.parse(CALENDAR_EVENT_URL), null, null, null, null);
        if (eventCursor == null) { //查询返回空值
            if (eventCursor != null) {
                eventCursor.close();
            }
            return false;
        }
        try {
            int count = eventCursor.getCount();
            if (count > 0) { //存在事件，删除标题和描述都相同的事件
                for (eventCursor.moveToFirst(); !eventCursor.isAfterLast(); eventCursor.moveToNext()) {
                    String t = eventCursor.getString(eventCursor.getColumnIndex("title"));
                    String d = eventCursor.getString(eventCursor.getColumnIndex("description"));
                    // Unlike checkCalendarEvent, empty strings here never match, so an event
                    // stored with an empty title or description can be found but not deleted.
                    if (!TextUtils.isEmpty(title) && title.equals(t)
                            && !TextUtils.isEmpty(description) && description.equals(d)) {
                        // Deletion goes on through the whole cursor, so every event with the same
                        // title and description is removed, not just the first.
                        int id = eventCursor.getInt(eventCursor.getColumnIndex(CalendarContract.Calendars._ID)); //取得id
                        Uri deleteUri = ContentUris.withAppendedId(Uri.parse(CALENDAR_EVENT_URL), id);
                        // Each matching row is deleted through its own id URI while the cursor
                        // stays open on the earlier query result.
                        int rows = context.getContentResolver().delete(deleteUri, null, null);
                        if (rows == -1) { //事件删除失败
                            return false;
                        }
                    }
                }
            }
        } finally {
            if (eventCursor != null) {
                eventCursor.close();
            }
        }
        // Also true when no event matched.
        return true;
    }

    /**
     * 删除日历事件
     *
     * @param title
     * @param description
     * @return 始终返回 false
     */
    public static boolean removeCalendarReminder(Context context, String title, String description) {
        if (BmGlideUtils.checkContext(context)) {
            return false;
        }
        if(!hasCalendarPermission(context)){
            return false;
        }
        // Deletes every event whose title and description both match; the helper's result is
        // discarded.
        deleteCalendarEvent(context, title, description);
        return false;
    }

    /**
     * 检查是否有相同标题和描述的事件，有则返回true，无则返回false
     *
     * @param title
     * @param description
     * @return 是否存在
     */
    public static boolean checkCalendarReminder(Context context, String title, String description) {
        if (BmGlideUtils.checkContext(context)) {
            return false;
        }
        if(!hasCalendarPermission(context)){
            return false;
        }
        // Matching follows checkCalendarEvent: exact, case-sensitive equality on both title and
        // description.
        return checkCalendarEvent(context, title, description);
    }

}
