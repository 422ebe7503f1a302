/*
 * Persists a single account record of seven text fields (username, password, channel, statistical,
 * token, landingTime, expires), passing each through AESUtils.encode before storage and
 * AESUtils.decode on reading. The main store is the row with _id 1 in a SQLite table. The database
 * file sits in an external folder when write permission is granted, and in the app's files
 * directory otherwise. When the database cannot be opened or a call throws, the Context overloads
 * of query and insertOrUpdate fall back to a SharedPreferences file named account_save.
 * attachContext must run before init, query or insertOrUpdate, because the database opener and
 * every fallback read the static context.
 */
package com.torvenix.pellanix.util;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.pellanix.basecommonlib.utils.AESUtils;
import com.torvenix.pellanix.data.model.userinfo.SimpleUserLocalRecord;

import java.io.File;
import java.lang.reflect.Field;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 用户数据存储工具类
 */

public class AccountUtils {
    /**
     * Opened lazily and shared by every method; each entry point retries opening it while it is
     * null, and it stays null when opening fails.
     */
    private static SQLiteDatabase database;
    /**
     * Evaluated once at class load: the external storage root when the medium is mounted,
     * otherwise a fixed sdcard path.
     */
    private static final String SAVE_ROOT_PATH = Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)
            ? Environment.getExternalStorageDirectory().getAbsolutePath() : "/mnt/sdcard";
    /**
     * Folder that holds both the database file and the redirected preferences file when write
     * permission is held.
     */
    private static final String SAVE_CURRENT_PATH = SAVE_ROOT_PATH + File.separator + "bmsq" + File.separator + "accountSave";
    private static final String DB_TABLE_NAME = "user";
    private static final String FILE_NAME = "account_save";
    /**
     * Checked before each open, read or write to choose between the external folder and
     * app-private storage.
     */
    private static final String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Context used by the static methods for opening the database and for the preferences
     * fallback; set through attachContext.
     */
    private static Context sApplicationContext;


    /**
     * Lets callers find out whether attachContext has been called yet.
     */
    public static boolean AttachedContextIsNull() {
        return sApplicationContext == null;
    }

    public static void attachContext(Context context) {
        sApplicationContext = context;
    }


    /**
     * Reads only the table's column set, then adds the column as text if it is missing. The result
     * says whether the column existed before the call, so false means it was just added or the
     * query failed; exceptions are swallowed.
     */
    private static boolean checkColumnExists(SQLiteDatabase db, String columnName) {
        boolean result = false;
        Cursor cursor = null;

        try {
            //只查询表结构，不取数据
            cursor = db.rawQuery("SELECT * FROM " + DB_TABLE_NAME + " LIMIT 0", null);
            // getColumnIndex returns -1 for a column the result set does not contain.
            result = cursor != null && (cursor.getColumnIndex(columnName) != -1);

            if (!result) {
                //给表添加缺失的文本类型列
                db.execSQL(String.format("ALTER TABLE %s ADD %s %s", DB_TABLE_NAME, columnName, "text"));
            }

        } catch (Throwable th) {
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        Log.e("checkColumnExists", "columnName  " + columnName + ":" + result);
        return result;
    }

    /**
     * 初始化数据库
     */
    public static void init() {
        // "create table if not exists" leaves an older table unchanged, so the column checks that
        // follow add any field that table lacks. If the database could not be opened, execSQL on
        // null throws, the error is printed, and database stays null for later calls to retry.
        try {
            database = provideSQLiteDatabase(sApplicationContext);
            //创建一个表
            String sql = "create table if not exists "
                    + DB_TABLE_NAME
                    + " ( _id integer primary key autoincrement, "
                    + "username text not null, " + "password text not null, "
                    + "channel text not null,"
                    + "statistical text not null,"
                    + "token text not null,"
                    + "landingTime text not null,"
                    + "expires text not null"
                    + ")";
            database.execSQL(sql);
            //如果升级了，在检测表中是否有新添加的字段，如果没有则需要手动添加
            checkColumnExists(database, "username");
            checkColumnExists(database, "password");
            checkColumnExists(database, "channel");
            checkColumnExists(database, "statistical");
            checkColumnExists(database, "token");
            checkColumnExists(database, "landingTime");
            checkColumnExists(database, "expires");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 插入数据
     */
    private static void insert(String username, String pwd, String channel, String statistical, String token, String landingTime, String expires) {
        try {
            // Encodes all seven values before touching the database, so an encoding failure also
            // lands in the preferences fallback.
            ContentValues cv = new ContentValues();
            cv.put("username", AESUtils.encode(username));
            // The password column is declared not null, so a null encoding is stored as an empty
            // string instead.
            cv.put("password", AESUtils.encode(pwd) == null ? "" : AESUtils.encode(pwd));
            cv.put("channel", AESUtils.encode(channel));
            cv.put("statistical", AESUtils.encode(statistical));
            cv.put("token", AESUtils.encode(token));
            cv.put("landingTime", AESUtils.encode(landingTime));
            cv.put("expires", AESUtils.encode(expires));
            // init may have failed or never run, so the database is reopened here before
            // inserting.
            if (database == null) {
                database = provideSQLiteDatabase(sApplicationContext);
            }

            // An empty username skips the insert silently, with no fallback write.
            if (!TextUtils.isEmpty(username)) {
                database.insert(DB_TABLE_NAME, null, cv);
            }
        } catch (Throwable t) {
            // Any failure, including a still-null database, stores the values in SharedPreferences
            // instead.
            insertOrUpdate(sApplicationContext, username, pwd, channel, statistical, token, landingTime, expires);
        }
    }

    /**
     * 数据库存在更新数据 不存在插入数据
     */
    public static void insertOrUpdate(String username, String pwd, String channel, String statistical, String token, String landingTime, String expires) {
        // Reads row 1 and decides what to do. An empty stored username means insert; otherwise row
        // 1 is overwritten. When pwd is empty and the username matches the stored one, the stored
        // password is kept. For example, saving ("alice", "") over a stored ("alice", "p1") writes
        // "p1" back.
        SimpleUserLocalRecord localRecord = new SimpleUserLocalRecord();
        if (database == null) {
            database = provideSQLiteDatabase(sApplicationContext);
        }
        // Without a database the choice rests on a freshly built record. insert and update then
        // throw on the null database and fall through to the preferences store.
        if (database == null) {
            if (!TextUtils.isEmpty(localRecord.getUsername())) {
                update(username, pwd, channel, statistical, token, landingTime, expires);
            } else {
                insert(username, pwd, channel, statistical, token, landingTime, expires);
            }
            return;
        }
        Cursor cursor = null;
        try {
            cursor = database.rawQuery("select * from " + DB_TABLE_NAME + " where _id=1", null);
            if (cursor != null) {
                // The result of moveToFirst is not checked. If there is no row 1, the reads below
                // throw and the catch block chooses from whatever fields were already set.
                cursor.moveToFirst();
                localRecord.setUsername(AESUtils.decode(cursor.getString(cursor.getColumnIndex("username"))));
                // The stored password is decoded only when pwd is empty, because that is the only
                // case in which it can be reused.
                localRecord.setPassword(TextUtils.isEmpty(pwd) ? AESUtils.decode(cursor.getString(cursor.getColumnIndex("password"))) : "");
                localRecord.setChannel(AESUtils.decode(cursor.getString(cursor.getColumnIndex("channel"))));
                // Older tables may lack these columns, so each optional field is read only when
                // its column is present.
                if (cursor.getColumnIndex("statistical") != -1) {
                    localRecord.setStatistical(AESUtils.decode(cursor.getString(cursor.getColumnIndex("statistical"))));
                }
                if (cursor.getColumnIndex("token") != -1) {
                    localRecord.setToken(AESUtils.decode(cursor.getString(cursor.getColumnIndex("token"))));
                }
                if (cursor.getColumnIndex("landingTime") != -1) {
                    localRecord.setLandingTime(AESUtils.decode(cursor.getString(cursor.getColumnIndex("landingTime"))));
                }
                if (cursor.getColumnIndex("expires") != -1) {
                    localRecord.setExpires(AESUtils.decode(cursor.getString(cursor.getColumnIndex("expires"))));
                }
                if (TextUtils.isEmpty(localRecord.getUsername())) {
                    insert(username, pwd, channel, statistical, token, landingTime, expires);
                } else {
                    // Reuses the stored password only for the same user; a different username with
                    // an empty pwd overwrites the password with an empty value.
                    update(username, TextUtils.isEmpty(pwd) && TextUtils.equals(username, localRecord.getUsername()) ? localRecord.getPassword() : pwd, channel, statistical, token, landingTime, expires);
                }
            } else {
                if (!TextUtils.isEmpty(localRecord.getUsername())) {
                    update(username, pwd, channel, statistical, token, landingTime, expires);
                } else {
                    insert(username, pwd, channel, statistical, token, landingTime, expires);
                }
            }
        } catch (Exception e) {
            // Chooses from the fields read before the exception; when nothing was read, the fresh
            // record decides.
            if (!TextUtils.isEmpty(localRecord.getUsername())) {
                update(username, pwd, channel, statistical, token, landingTime, expires);
            } else {
                insert(username, pwd, channel, statistical, token, landingTime, expires);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 更新数据库里面前一条数据
     */
    private static void update(String username, String pwd, String channel, String statistical, String token, String landingTime, String expires) {
        // Always targets _id 1. If that row does not exist, the update changes nothing and no
        // fallback runs; a fallback runs only when something throws.
        try {
            ContentValues cv = new ContentValues();
            cv.put("username", AESUtils.encode(username));
            cv.put("password", AESUtils.encode(pwd) == null ? "" : AESUtils.encode(pwd));
            cv.put("channel", AESUtils.encode(channel));
            cv.put("statistical", AESUtils.encode(statistical));
            cv.put("token", AESUtils.encode(token));
            cv.put("landingTime", AESUtils.encode(landingTime));
            cv.put("expires", AESUtils.encode(expires));
            if (database == null) {
                database = provideSQLiteDatabase(sApplicationContext);
            }
            // The row id is passed as a bound argument rather than built into the SQL string.
            database.update(DB_TABLE_NAME, cv, "_id = ?", new String[]{String.valueOf(1)});
        } catch (Throwable t) {
            // Failures, including a null database, send the values to SharedPreferences.
            insertOrUpdate(sApplicationContext, username, pwd, channel, statistical, token, landingTime, expires);
        }
    }

    /**
     * 主要功能:得到SQLiteDatabase实例
     */
    private static SQLiteDatabase provideSQLiteDatabase(Context context) {
        // Both locations use the same file name, bmuser_share.db, under a bmsq/accountSave folder
        // that is created when missing. Any error returns null, which callers treat as "use
        // preferences".
        try {
            SQLiteDatabase sqlDB = null;
            if (EasyPermissions.hasPermissions(context, perms)) {
                File path = new File(SAVE_CURRENT_PATH);
                if (!path.exists()) {
                    path.mkdirs();
                }
                String dbPath = SAVE_CURRENT_PATH + File.separator + "bmuser_share" + ".db";
                sqlDB = SQLiteDatabase.openOrCreateDatabase(dbPath, null);
            } else {
                String innerPath = context.getFilesDir() + File.separator + "bmsq" + File.separator + "accountSave";
                File path = new File(innerPath);
                if (!path.exists()) {
                    path.mkdirs();
                }
                String innerDbPath = innerPath + File.separator + "bmuser_share" + ".db";
                sqlDB = SQLiteDatabase.openOrCreateDatabase(innerDbPath, null);
            }
            return sqlDB;
        } catch (Throwable th) {
            return null;
        }
    }

    /**
     * 查询数据库里面前一条数据
     */
    public static SimpleUserLocalRecord query() {
        // Returns row 1 decoded. It switches to the preferences store when the database cannot be
        // opened, when the cursor is null, or when reading throws (for example when row 1 does not
        // exist).
        SimpleUserLocalRecord localRecord = new SimpleUserLocalRecord();
        Cursor cursor = null;
        if (database == null) {
            database = provideSQLiteDatabase(sApplicationContext);
        }
        if (database == null) {
            return query(sApplicationContext);
        }
        try {
            cursor = database.rawQuery("select * from " + DB_TABLE_NAME + " where _id=1", null);
            if (cursor != null) {
                cursor.moveToFirst();
                localRecord.setUsername(AESUtils.decode(cursor.getString(cursor.getColumnIndex("username"))));
                // Unlike insertOrUpdate, the stored password is always decoded here.
                localRecord.setPassword(AESUtils.decode(cursor.getString(cursor.getColumnIndex("password"))));
                localRecord.setChannel(AESUtils.decode(cursor.getString(cursor.getColumnIndex("channel"))));
                if (cursor.getColumnIndex("statistical") != -1) {
                    localRecord.setStatistical(AESUtils.decode(cursor.getString(cursor.getColumnIndex("statistical"))));
                }
                if (cursor.getColumnIndex("token") != -1) {
                    localRecord.setToken(AESUtils.decode(cursor.getString(cursor.getColumnIndex("token"))));
                }
                if (cursor.getColumnIndex("landingTime") != -1) {
                    localRecord.setLandingTime(AESUtils.decode(cursor.getString(cursor.getColumnIndex("landingTime"))));
                }
                if (cursor.getColumnIndex("expires") != -1) {
                    localRecord.setExpires(AESUtils.decode(cursor.getString(cursor.getColumnIndex("expires"))));
                }
            } else {
                return query(sApplicationContext);
            }
        } catch (Exception e) {
            return query(sApplicationContext);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return localRecord;
    }

    /**
     * 通过SharedPreferences查询账号数据
     */
    private static SimpleUserLocalRecord readIfHasPermission(Context context) {
        // Reflection temporarily points the base context's mPreferencesDir at the external folder
        // so that getSharedPreferences opens account_save there, then restores the old value. If
        // the field is missing at runtime, or anything else throws, the read comes from the
        // app-private file instead.
        SimpleUserLocalRecord localRecord = null;
        SharedPreferences preferences = null;
        try {
            // 通过反射把SharedPreferences的存放目录改到外部存储
            Field mBaseField = ContextWrapper.class.getDeclaredField("mBase");
            mBaseField.setAccessible(true);
            Object mBaseObj = mBaseField.get(context);
            Field mPreferencesDirField = mBaseObj.getClass().getDeclaredField("mPreferencesDir");
            mPreferencesDirField.setAccessible(true);
            File path = new File(SAVE_CURRENT_PATH);
            if (!path.exists()) {
                path.mkdirs();
            }
            Object oldPreferencesDir = mPreferencesDirField.get(mBaseObj);
            // The swap must come right before getSharedPreferences, and the restore right after,
            // so that other preference lookups keep using the normal directory.
            mPreferencesDirField.set(mBaseObj, path);
            preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_APPEND);
            mPreferencesDirField.set(mBaseObj, oldPreferencesDir);
            String user_name = preferences.getString("username", "");
            String pass_word = preferences.getString("password", "");
            // Absent keys default to "", and channel to "default"; every value is passed to
            // decode, including these defaults.
            String channelID = preferences.getString("channel", "default");
            String statistical = preferences.getString("statistical", "");
            String token = preferences.getString("token", "");
            String landingTime = preferences.getString("landingTime", "");
            String expires = preferences.getString("expires", "");
            localRecord = new SimpleUserLocalRecord(AESUtils.decode(user_name), AESUtils.decode(pass_word), AESUtils.decode(channelID), AESUtils.decode(statistical), AESUtils.decode(token), AESUtils.decode(landingTime), AESUtils.decode(expires));
        } catch (Exception e) {
            localRecord = readNoPermission(context);
        }
        return localRecord;
    }

    /**
     * 通过SharedPreferences查询账号数据
     */
    private static SimpleUserLocalRecord readNoPermission(Context context) {
        // Reads the same seven keys from the app-private account_save file; the literal name
        // matches FILE_NAME.
        SimpleUserLocalRecord localRecord = null;
        SharedPreferences preferences = context.getSharedPreferences("account_save",
                Context.MODE_APPEND);
        String user_name = preferences.getString("username", "");
        String pass_word = preferences.getString("password", "");
        String channelID = preferences.getString("channel", "default");
        String statistical = preferences.getString("statistical", "");
        String token = preferences.getString("token", "");
        String landingTime = preferences.getString("landingTime", "");
        String expires = preferences.getString("expires", "");
        localRecord = new SimpleUserLocalRecord(AESUtils.decode(user_name), AESUtils.decode(pass_word), AESUtils.decode(channelID), AESUtils.decode(statistical), AESUtils.decode(token), AESUtils.decode(landingTime), AESUtils.decode(expires));
        return localRecord;
    }

    /**
     * 存入数据到SharedPreferences
     */
    private static void writeIfHasPermission(Context context, String username, String pwd, String channel, String statistical, String token, String landingTime, String expires) {

        // Uses the same directory swap as readIfHasPermission and then writes all seven encoded
        // keys with a synchronous commit. Any exception is logged and the record is written to the
        // app-private file instead.
        SharedPreferences preferences = null;
        try {
            // 通过反射把SharedPreferences的存放目录改到外部存储
            Field mBaseField = ContextWrapper.class.getDeclaredField("mBase");
            mBaseField.setAccessible(true);
            Object mBaseObj = mBaseField.get(context);
            Field mPreferencesDirField;
            mPreferencesDirField = mBaseObj.getClass().getDeclaredField("mPreferencesDir");

            mPreferencesDirField.setAccessible(true);
            File path = new File(SAVE_CURRENT_PATH);
            if (!path.exists()) {
                path.mkdirs();
            }


            Object oldPreferencesDir = mPreferencesDirField.get(mBaseObj);
            mPreferencesDirField.set(mBaseObj, path);
            preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_APPEND);
            mPreferencesDirField.set(mBaseObj, oldPreferencesDir);
            SharedPreferences.Editor localEditor = preferences.edit();
            localEditor.putString("username", AESUtils.encode(username));
            localEditor.putString("password", AESUtils.encode(pwd));
            localEditor.putString("channel", AESUtils.encode(channel));
            localEditor.putString("statistical", AESUtils.encode(statistical));
            localEditor.putString("token", AESUtils.encode(token));
            localEditor.putString("landingTime", AESUtils.encode(landingTime));
            localEditor.putString("expires", AESUtils.encode(expires));
            // The boolean returned by commit is ignored; only an exception triggers the fallback.
            localEditor.commit();
        } catch (Exception e) {
            Log.e("SharedPreferencesUtil", "XML配置文件保存操作异常" + e.getMessage());
            writeNoPermission(context, username, pwd, channel, statistical, token, landingTime, expires);
        }
    }

    /**
     * 存入数据到SharedPreferences
     */
    private static void writeNoPermission(Context context, String username, String pwd, String channel, String statistical, String token, String landingTime, String expires) {
        // Overwrites all seven keys in the app-private account_save file, including empty or null
        // values.
        SharedPreferences preferences = context.getSharedPreferences("account_save",
                Context.MODE_APPEND);
        SharedPreferences.Editor localEditor = preferences.edit();
        localEditor.putString("username", AESUtils.encode(username));
        localEditor.putString("password", AESUtils.encode(pwd));
        localEditor.putString("channel", AESUtils.encode(channel));
        localEditor.putString("statistical", AESUtils.encode(statistical));
        localEditor.putString("token", AESUtils.encode(token));
        localEditor.putString("landingTime", AESUtils.encode(landingTime));
        localEditor.putString("expires", AESUtils.encode(expires));
        localEditor.commit();
    }

    /**
     * 通过SharedPreferences查询账号数据
     */
    public static SimpleUserLocalRecord query(Context context) {
        // The same permission check as the writer decides which location is read, so reads and
        // writes stay paired only while the permission state is unchanged.
        SimpleUserLocalRecord localRecord = null;

        if (EasyPermissions.hasPermissions(context, perms)) {
            localRecord = AccountUtils.readIfHasPermission(context);
        } else {
            localRecord = AccountUtils.readNoPermission(context);
        }
        return localRecord;
    }

    /**
     * 存入数据到SharedPreferences
     */
    public static void insertOrUpdate(Context context, String username, String pwd, String channel, String statistical, String token, String landingTime, String expires) {
        // Preferences-only write. It is also reached from insert and update when the database path
        // throws.
        if (EasyPermissions.hasPermissions(context, perms)) {
            AccountUtils.writeIfHasPermission(context, username, pwd, channel, statistical, token, landingTime, expires);
        } else {
            AccountUtils.writeNoPermission(context, username, pwd, channel, statistical, token, landingTime, expires);
        }
    }

}
