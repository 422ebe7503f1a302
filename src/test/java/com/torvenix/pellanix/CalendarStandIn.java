package com.torvenix.pellanix;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * Stands in for a phone's calendar provider (authority com.android.calendar), which this host lacks: the host
 * registers it. It keeps the calendars, events and reminders that CalendarReminderUtils inserts, queries and deletes
 * in an in-memory SQLite database; an event's reminders go with it, as on a phone.
 */
public class CalendarStandIn extends ContentProvider {

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE calendars (_id INTEGER PRIMARY KEY, name, account_name, account_type, calendar_displayName, visible,"
                + " calendar_color, calendar_access_level, sync_events, calendar_timezone, ownerAccount, canOrganizerRespond)");
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, calendar_id, title, description, dtstart, dtend, eventLocation, eventTimezone)");
        db.execSQL("CREATE TABLE reminders (_id INTEGER PRIMARY KEY, event_id, minutes, method)");
        db.execSQL("CREATE TRIGGER events_cleanup AFTER DELETE ON events BEGIN DELETE FROM reminders WHERE event_id = old._id; END");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        return db.query(table(uri), projection, where(uri, selection), args(uri, args), null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = db.insert(table(uri), null, values);
        return id < 0 ? null : ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return db.delete(table(uri), where(uri, selection), args(uri, args));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        throw new UnsupportedOperationException("CalendarReminderUtils updates no calendar row");
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /** The table a URI names: content://com.android.calendar/{calendars,events,reminders}[/id]. */
    private static String table(Uri uri) {
        String table = uri.getPathSegments().get(0);
        if (!table.matches("calendars|events|reminders")) throw new IllegalArgumentException("unknown URI " + uri);
        return table;
    }

    /** A row's URI (…/events/5) selects that row; the app passes no selection of its own with one. */
    private static String where(Uri uri, String selection) {
        return uri.getPathSegments().size() < 2 ? selection : "_id = ?";
    }

    private static String[] args(Uri uri, String[] args) {
        return uri.getPathSegments().size() < 2 ? args : new String[]{uri.getLastPathSegment()};
    }
}
