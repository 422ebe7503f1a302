/*
 * Maps AppShareInfo objects to and from rows of the APP_SHARE_INFO SQLite table for greenDAO's
 * AbstractDao. createTable and dropTable handle the schema. bindValues writes the 34 fields into a
 * statement by 1-based parameter, and the two readEntity methods rebuild or refill an entity from
 * a cursor at offset plus the column's ordinal. Each of the three list fields passes through its
 * own StringListConverter to JSON text and back. After an insert, updateKeyAfterInsert copies the
 * new row id into the entity, which getKey and hasKey then report. Properties, the CREATE TABLE
 * text, bindValues and readEntity must list the columns in the same order.
 */
package com.pellanix.greendaolib.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import com.pellanix.greendaolib.bean.AppShareInfo;
import com.pellanix.greendaolib.bean.StringListConverter;
import java.util.List;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "APP_SHARE_INFO" (what greenDAO's generator writes for AppShareInfo).
 */
public class AppShareInfoDao extends AbstractDao<AppShareInfo, Long> {

    /**
     * The same table name is also written out in createTable and dropTable, so renaming the table
     * means changing all three.
     */
    public static final String TABLENAME = "APP_SHARE_INFO";

    /**
     * Properties of entity AppShareInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's ordinal: bindValues binds it at ordinal plus one
         * (Size, ordinal 7, goes to parameter 8) and readEntity reads it at offset plus ordinal.
         * The fourth argument marks Id alone as the primary key, and the last is the SQL column
         * name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Primitive types such as this long give NOT NULL columns that are always bound and read
         * without a NULL check.
         */
        public final static Property AppId = new Property(1, long.class, "appId", false, "APP_ID");
        public final static Property UserId = new Property(2, long.class, "userId", false, "USER_ID");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property PackageName = new Property(4, String.class, "packageName", false, "PACKAGE_NAME");
        public final static Property Version = new Property(5, String.class, "version", false, "VERSION");
        public final static Property VersionCode = new Property(6, String.class, "versionCode", false, "VERSION_CODE");
        public final static Property Size = new Property(7, long.class, "size", false, "SIZE");
        /**
         * The only byte[] property; it is stored and read back as a BLOB.
         */
        public final static Property Icon = new Property(8, byte[].class, "icon", false, "ICON");
        public final static Property CustomIcon = new Property(9, String.class, "customIcon", false, "CUSTOM_ICON");
        public final static Property HttpAppIcon = new Property(10, String.class, "httpAppIcon", false, "HTTP_APP_ICON");
        public final static Property Introduction = new Property(11, String.class, "introduction", false, "INTRODUCTION");
        public final static Property Features = new Property(12, String.class, "features", false, "FEATURES");
        public final static Property UpdateContent = new Property(13, String.class, "updateContent", false, "UPDATE_CONTENT");
        public final static Property Identification = new Property(14, String.class, "identification", false, "IDENTIFICATION");
        public final static Property Status = new Property(15, int.class, "status", false, "STATUS");
        public final static Property Progress = new Property(16, int.class, "progress", false, "PROGRESS");
        public final static Property UploadImgIcon = new Property(17, String.class, "uploadImgIcon", false, "UPLOAD_IMG_ICON");
        /**
         * Typed as String because that is the column's type; the entity holds a List<String>,
         * translated by the matching converter field below.
         */
        public final static Property UploadImgKeys = new Property(18, String.class, "uploadImgKeys", false, "UPLOAD_IMG_KEYS");
        public final static Property LocalImgPaths = new Property(19, String.class, "localImgPaths", false, "LOCAL_IMG_PATHS");
        public final static Property AddedTagList = new Property(20, String.class, "addedTagList", false, "ADDED_TAG_LIST");
        public final static Property ImgBucket = new Property(21, String.class, "imgBucket", false, "IMG_BUCKET");
        /**
         * Stored as INTEGER 1 or 0, since SQLite has no boolean column type.
         */
        public final static Property ImgUploadOver = new Property(22, boolean.class, "imgUploadOver", false, "IMG_UPLOAD_OVER");
        public final static Property ApkBucket = new Property(23, String.class, "apkBucket", false, "APK_BUCKET");
        public final static Property ApkObjectKey = new Property(24, String.class, "apkObjectKey", false, "APK_OBJECT_KEY");
        public final static Property ApkUploadOver = new Property(25, boolean.class, "apkUploadOver", false, "APK_UPLOAD_OVER");
        public final static Property ApkLocalFile = new Property(26, String.class, "apkLocalFile", false, "APK_LOCAL_FILE");
        public final static Property Signature = new Property(27, String.class, "signature", false, "SIGNATURE");
        public final static Property SixtyFourSign = new Property(28, int.class, "sixtyFourSign", false, "SIXTY_FOUR_SIGN");
        public final static Property UploadTime = new Property(29, String.class, "uploadTime", false, "UPLOAD_TIME");
        public final static Property UploadTimeLong = new Property(30, long.class, "uploadTimeLong", false, "UPLOAD_TIME_LONG");
        public final static Property UpdatePackageVersion = new Property(31, String.class, "updatePackageVersion", false, "UPDATE_PACKAGE_VERSION");
        public final static Property UpdatePackageVersionCode = new Property(32, String.class, "updatePackageVersionCode", false, "UPDATE_PACKAGE_VERSION_CODE");
        /**
         * Ordinal 33 is the last, so a row holds 34 columns, which is why bindValues ends at
         * parameter 34 and readEntity at offset + 33.
         */
        public final static Property UpdatePackageSize = new Property(33, long.class, "updatePackageSize", false, "UPDATE_PACKAGE_SIZE");
    }

    /**
     * One converter per list column, all sharing the static Gson in StringListConverter; the list
     * ["a", "b"] is stored as the text ["a","b"].
     */
    private final StringListConverter uploadImgKeysConverter = new StringListConverter();
    private final StringListConverter localImgPathsConverter = new StringListConverter();
    private final StringListConverter addedTagListConverter = new StringListConverter();
    /**
     * Builds the DAO without a DaoSession; the second constructor passes one to AbstractDao as
     * well.
     */
    public AppShareInfoDao(DaoConfig config) {
        super(config);
    }

    public AppShareInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL reads CREATE TABLE IF NOT EXISTS "APP_SHARE_INFO" (...),
        // which leaves an existing table and its rows alone instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns appear in Properties order. _id is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite
        // picks the key when bindValues leaves parameter 1 unbound. Primitive fields get NOT NULL,
        // while String, byte[] and list fields may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"APP_SHARE_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"APP_ID\" INTEGER NOT NULL," + // 1: appId
                "\"USER_ID\" INTEGER NOT NULL," + // 2: userId
                "\"NAME\" TEXT," + // 3: name
                "\"PACKAGE_NAME\" TEXT," + // 4: packageName
                "\"VERSION\" TEXT," + // 5: version
                "\"VERSION_CODE\" TEXT," + // 6: versionCode
                "\"SIZE\" INTEGER NOT NULL," + // 7: size
                "\"ICON\" BLOB," + // 8: icon
                "\"CUSTOM_ICON\" TEXT," + // 9: customIcon
                "\"HTTP_APP_ICON\" TEXT," + // 10: httpAppIcon
                "\"INTRODUCTION\" TEXT," + // 11: introduction
                "\"FEATURES\" TEXT," + // 12: features
                "\"UPDATE_CONTENT\" TEXT," + // 13: updateContent
                "\"IDENTIFICATION\" TEXT," + // 14: identification
                "\"STATUS\" INTEGER NOT NULL," + // 15: status
                "\"PROGRESS\" INTEGER NOT NULL," + // 16: progress
                "\"UPLOAD_IMG_ICON\" TEXT," + // 17: uploadImgIcon
                "\"UPLOAD_IMG_KEYS\" TEXT," + // 18: uploadImgKeys
                "\"LOCAL_IMG_PATHS\" TEXT," + // 19: localImgPaths
                "\"ADDED_TAG_LIST\" TEXT," + // 20: addedTagList
                "\"IMG_BUCKET\" TEXT," + // 21: imgBucket
                "\"IMG_UPLOAD_OVER\" INTEGER NOT NULL," + // 22: imgUploadOver
                "\"APK_BUCKET\" TEXT," + // 23: apkBucket
                "\"APK_OBJECT_KEY\" TEXT," + // 24: apkObjectKey
                "\"APK_UPLOAD_OVER\" INTEGER NOT NULL," + // 25: apkUploadOver
                "\"APK_LOCAL_FILE\" TEXT," + // 26: apkLocalFile
                "\"SIGNATURE\" TEXT," + // 27: signature
                "\"SIXTY_FOUR_SIGN\" INTEGER NOT NULL," + // 28: sixtyFourSign
                "\"UPLOAD_TIME\" TEXT," + // 29: uploadTime
                "\"UPLOAD_TIME_LONG\" INTEGER NOT NULL," + // 30: uploadTimeLong
                "\"UPDATE_PACKAGE_VERSION\" TEXT," + // 31: updatePackageVersion
                "\"UPDATE_PACKAGE_VERSION_CODE\" TEXT," + // 32: updatePackageVersionCode
                "\"UPDATE_PACKAGE_SIZE\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that isn't there makes execSQL throw; either way
        // every stored row goes with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"APP_SHARE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AppShareInfo entity) {
        // Cleared first because greenDAO reuses statements: a field that is null below is simply
        // not bound, and without the clear it would keep the previous entity's value instead of
        // being NULL.
        stmt.clearBindings();

        // A null id leaves parameter 1 NULL, so on insert SQLite assigns the next row id; a set id
        // is written as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Parameters are 1-based, one above the Property ordinal: appId, ordinal 1, is parameter
        // 2.
        stmt.bindLong(2, entity.getAppId());
        stmt.bindLong(3, entity.getUserId());

        // Each nullable field is bound only when non-null; skipping it leaves the parameter NULL
        // because of clearBindings above.
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }

        String packageName = entity.getPackageName();
        if (packageName != null) {
            stmt.bindString(5, packageName);
        }

        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(6, version);
        }

        String versionCode = entity.getVersionCode();
        if (versionCode != null) {
            stmt.bindString(7, versionCode);
        }
        // size is a primitive long, so it is always bound, 0 included.
        stmt.bindLong(8, entity.getSize());

        // The icon bytes go in unchanged as a BLOB.
        byte[] icon = entity.getIcon();
        if (icon != null) {
            stmt.bindBlob(9, icon);
        }

        String customIcon = entity.getCustomIcon();
        if (customIcon != null) {
            stmt.bindString(10, customIcon);
        }

        String httpAppIcon = entity.getHttpAppIcon();
        if (httpAppIcon != null) {
            stmt.bindString(11, httpAppIcon);
        }

        String introduction = entity.getIntroduction();
        if (introduction != null) {
            stmt.bindString(12, introduction);
        }

        String features = entity.getFeatures();
        if (features != null) {
            stmt.bindString(13, features);
        }

        String updateContent = entity.getUpdateContent();
        if (updateContent != null) {
            stmt.bindString(14, updateContent);
        }

        String identification = entity.getIdentification();
        if (identification != null) {
            stmt.bindString(15, identification);
        }
        // status and progress are ints but are bound through bindLong; SQLite stores both as
        // INTEGER.
        stmt.bindLong(16, entity.getStatus());
        stmt.bindLong(17, entity.getProgress());

        String uploadImgIcon = entity.getUploadImgIcon();
        if (uploadImgIcon != null) {
            stmt.bindString(18, uploadImgIcon);
        }

        // A list is stored as JSON text from its converter: a null list stays NULL, while an empty
        // list is written as [].
        List<String> uploadImgKeys = entity.getUploadImgKeys();
        if (uploadImgKeys != null) {
            stmt.bindString(19, uploadImgKeysConverter.convertToDatabaseValue(uploadImgKeys));
        }

        List<String> localImgPaths = entity.getLocalImgPaths();
        if (localImgPaths != null) {
            stmt.bindString(20, localImgPathsConverter.convertToDatabaseValue(localImgPaths));
        }

        List<String> addedTagList = entity.getAddedTagList();
        if (addedTagList != null) {
            stmt.bindString(21, addedTagListConverter.convertToDatabaseValue(addedTagList));
        }

        String imgBucket = entity.getImgBucket();
        if (imgBucket != null) {
            stmt.bindString(22, imgBucket);
        }
        // true is written as 1 and false as 0; readEntity maps any non-zero value back to true.
        stmt.bindLong(23, entity.getImgUploadOver() ? 1L: 0L);

        String apkBucket = entity.getApkBucket();
        if (apkBucket != null) {
            stmt.bindString(24, apkBucket);
        }

        String apkObjectKey = entity.getApkObjectKey();
        if (apkObjectKey != null) {
            stmt.bindString(25, apkObjectKey);
        }
        stmt.bindLong(26, entity.getApkUploadOver() ? 1L: 0L);

        String apkLocalFile = entity.getApkLocalFile();
        if (apkLocalFile != null) {
            stmt.bindString(27, apkLocalFile);
        }

        String signature = entity.getSignature();
        if (signature != null) {
            stmt.bindString(28, signature);
        }
        // sixtyFourSign is an int, always bound like the other primitives.
        stmt.bindLong(29, entity.getSixtyFourSign());

        String uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindString(30, uploadTime);
        }
        // uploadTimeLong is always bound; uploadTime above is a separate nullable text column, and
        // neither is derived from the other here.
        stmt.bindLong(31, entity.getUploadTimeLong());

        String updatePackageVersion = entity.getUpdatePackageVersion();
        if (updatePackageVersion != null) {
            stmt.bindString(32, updatePackageVersion);
        }

        String updatePackageVersionCode = entity.getUpdatePackageVersionCode();
        if (updatePackageVersionCode != null) {
            stmt.bindString(33, updatePackageVersionCode);
        }
        // Parameter 34 is the last of the 34 columns, _id through UPDATE_PACKAGE_SIZE. A new
        // column has to be added here, in Properties, in createTable and in both readEntity
        // methods at the same position.
        stmt.bindLong(34, entity.getUpdatePackageSize());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AppShareInfo entity) {
        // The plain SQLite statement takes the same bindings, through greenDAO's wrapper.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    /**
     * Reads only the key from the cursor, without building an entity.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is this table's first column, at offset itself; NULL gives a null key rather
        // than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AppShareInfo readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order, which matches column order here.
        // offset is where this table's columns start in the cursor, so with offset 0
        // UPLOAD_IMG_KEYS is read at index 18. Primitive columns skip the NULL check because
        // createTable makes them NOT NULL.
        AppShareInfo entity = new AppShareInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // appId
            cursor.getLong(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // packageName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // version
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // versionCode
            cursor.getLong(offset + 7), // size
            cursor.isNull(offset + 8) ? null : cursor.getBlob(offset + 8), // icon
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // customIcon
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // httpAppIcon
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // introduction
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // features
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // updateContent
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // identification
            cursor.getInt(offset + 15), // status
            cursor.getInt(offset + 16), // progress
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // uploadImgIcon
            cursor.isNull(offset + 18) ? null : uploadImgKeysConverter.convertToEntityProperty(cursor.getString(offset + 18)), // uploadImgKeys
            cursor.isNull(offset + 19) ? null : localImgPathsConverter.convertToEntityProperty(cursor.getString(offset + 19)), // localImgPaths
            cursor.isNull(offset + 20) ? null : addedTagListConverter.convertToEntityProperty(cursor.getString(offset + 20)), // addedTagList
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // imgBucket
            cursor.getShort(offset + 22) != 0, // imgUploadOver
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // apkBucket
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // apkObjectKey
            cursor.getShort(offset + 25) != 0, // apkUploadOver
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // apkLocalFile
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // signature
            cursor.getInt(offset + 28), // sixtyFourSign
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // uploadTime
            cursor.getLong(offset + 30), // uploadTimeLong
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // updatePackageVersion
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // updatePackageVersionCode
            cursor.getLong(offset + 33) // updatePackageSize
        );
        return entity;
    }

    /**
     * Refills an existing entity in place with the same reads as the constructor form above; both
     * must change together when a column is added or moved.
     */
    @Override
    public void readEntity(Cursor cursor, AppShareInfo entity, int offset) {
        // The id is boxed, so a NULL column is set as null, while appId and userId below read as
        // plain longs.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAppId(cursor.getLong(offset + 1));
        entity.setUserId(cursor.getLong(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPackageName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setVersion(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setVersionCode(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSize(cursor.getLong(offset + 7));
        // A NULL icon column sets the field to null instead of an empty array.
        entity.setIcon(cursor.isNull(offset + 8) ? null : cursor.getBlob(offset + 8));
        entity.setCustomIcon(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setHttpAppIcon(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIntroduction(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setFeatures(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setUpdateContent(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setIdentification(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setStatus(cursor.getInt(offset + 15));
        entity.setProgress(cursor.getInt(offset + 16));
        entity.setUploadImgIcon(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        // A NULL column gives a null list without calling the converter. Non-NULL text goes to
        // Gson, which throws on text that doesn't parse as a JSON array.
        entity.setUploadImgKeys(cursor.isNull(offset + 18) ? null : uploadImgKeysConverter.convertToEntityProperty(cursor.getString(offset + 18)));
        entity.setLocalImgPaths(cursor.isNull(offset + 19) ? null : localImgPathsConverter.convertToEntityProperty(cursor.getString(offset + 19)));
        entity.setAddedTagList(cursor.isNull(offset + 20) ? null : addedTagListConverter.convertToEntityProperty(cursor.getString(offset + 20)));
        entity.setImgBucket(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        // getShort(...) != 0 turns the 1 or 0 that bindValues wrote back into true or false.
        entity.setImgUploadOver(cursor.getShort(offset + 22) != 0);
        entity.setApkBucket(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setApkObjectKey(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setApkUploadOver(cursor.getShort(offset + 25) != 0);
        entity.setApkLocalFile(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setSignature(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setSixtyFourSign(cursor.getInt(offset + 28));
        entity.setUploadTime(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setUploadTimeLong(cursor.getLong(offset + 30));
        entity.setUpdatePackageVersion(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setUpdatePackageVersionCode(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        // Last column, index offset + 33, matching parameter 34 in bindValues.
        entity.setUpdatePackageSize(cursor.getLong(offset + 33));
     }

    @Override
    protected final Long updateKeyAfterInsert(AppShareInfo entity, long rowId) {
        // Called after an insert with SQLite's new row id and copied into the entity, so later
        // updates and deletes reach that row; the first insert into an empty table, for instance,
        // gives id 1.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AppShareInfo entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AppShareInfo entity) {
        // Unlike getKey, a null entity throws NullPointerException here; true means the entity has
        // an id, set by an insert or a read.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO's update methods write changes to existing rows of this
        // table.
        return true;
    }
}
