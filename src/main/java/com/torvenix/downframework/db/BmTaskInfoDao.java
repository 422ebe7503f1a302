/*
 * Keeps one SQLite row per download task, keyed by task id, holding url, file path and name, total
 * and completed size, and status. It is a lazily made singleton, and init must run first: until
 * then save and delete do nothing and find returns null. save, find and delete synchronize on the
 * single instance, so their database work runs one call at a time.
 */
package com.torvenix.downframework.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.torvenix.downframework.http.okhttp.download.TaskEntity;

/**
 * Records every download task (url, file, sizes, status) in SQLite, keyed by its task id, so the
 * state of a download survives the task.
 */
public class BmTaskInfoDao {

    private static final String DB_NAME = "bm_task_info.db";
    private static final String TABLE = "BM_TASK_INFO";
    private static BmTaskInfoDao instance;
    private SQLiteOpenHelper helper;

    /**
     * Synchronized so that two first calls on different threads cannot each make an instance.
     */
    public static synchronized BmTaskInfoDao getInstance() {
        if (instance == null) {
            instance = new BmTaskInfoDao();
        }
        return instance;
    }

    public void init(Context context) {
        // The application context keeps the helper from holding a screen's context for the life of
        // the singleton.
        helper = new SQLiteOpenHelper(context.getApplicationContext(), DB_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (TASK_ID TEXT PRIMARY KEY NOT NULL, URL TEXT, FILE_PATH TEXT, "
                        + "FILE_NAME TEXT, TOTAL_SIZE INTEGER NOT NULL, COMPLETED_SIZE INTEGER NOT NULL, TASK_STATUS INTEGER NOT NULL)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // An upgrade drops every stored task instead of migrating it.
                db.execSQL("DROP TABLE IF EXISTS " + TABLE);
                onCreate(db);
            }
        };
    }

    /** Writes the task under its id, replacing an earlier record. */
    public synchronized void save(TaskEntity entity) {
        // A null id is skipped because TASK_ID is a non-null primary key.
        if (helper == null || entity.getTaskId() == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("TASK_ID", entity.getTaskId());
        values.put("URL", entity.getUrl());
        values.put("FILE_PATH", entity.getFilePath());
        values.put("FILE_NAME", entity.getFileName());
        values.put("TOTAL_SIZE", entity.getTotalSize());
        values.put("COMPLETED_SIZE", entity.getCompletedSize());
        values.put("TASK_STATUS", entity.getTaskStatus());
        // CONFLICT_REPLACE overwrites the whole row for a known id, so repeated saves while a task
        // runs keep one current record.
        helper.getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public synchronized TaskEntity find(String taskId) {
        if (helper == null) {
            return null;
        }
        // The try-with-resources block closes the cursor on every return path.
        try (Cursor c = helper.getReadableDatabase().query(TABLE,
                new String[]{"TASK_ID", "TOTAL_SIZE", "COMPLETED_SIZE", "URL", "FILE_PATH", "FILE_NAME", "TASK_STATUS"},
                "TASK_ID=?", new String[]{taskId}, null, null, null)) {
            // An unknown id yields no row and so a null result; the primary key allows at most one
            // row.
            if (!c.moveToFirst()) {
                return null;
            }
            // Indices follow the column order of the query, not the table: 1 is TOTAL_SIZE, 2
            // COMPLETED_SIZE, 3 URL, 6 TASK_STATUS.
            return new TaskEntity(null, c.getString(0), c.getLong(1), c.getLong(2), c.getString(3),
                    c.getString(4), c.getString(5), c.getInt(6));
        }
    }

    public synchronized void delete(String taskId) {
        if (helper == null) {
            return;
        }
        // Deleting an id with no row changes nothing.
        helper.getWritableDatabase().delete(TABLE, "TASK_ID=?", new String[]{taskId});
    }
}
