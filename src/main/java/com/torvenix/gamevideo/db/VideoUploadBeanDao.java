/*
 * Maps VideoUploadBean to VIDEO_UPLOAD_BEAN for greenDAO. Properties lists the 27 columns with
 * their 0-based index, and createTable and dropTable write the schema. bindValues fills an insert
 * or update statement using 1-based parameters, and readEntity reads columns back from a cursor at
 * offset plus index. The column order must agree in all of these places; a shift in one puts
 * values into the wrong fields. hasKey and updateKeyAfterInsert keep id null until the first
 * insert and then hold the row id.
 */
package com.torvenix.gamevideo.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torvenix.gamevideo.bean.VideoUploadBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO of table "VIDEO_UPLOAD_BEAN" (what greenDAO's generator writes for VideoUploadBean).
 */
public class VideoUploadBeanDao extends AbstractDao<VideoUploadBean, Long> {

    /**
     * Must equal the quoted table name in createTable and dropTable, which write the name out
     * rather than use this constant.
     */
    public static final String TABLENAME = "VIDEO_UPLOAD_BEAN";

    /**
     * Each Property's ordinal is the cursor column index used in readEntity and one less than its
     * bind index in bindValues; for example GameId has ordinal 8, is read at offset + 8 and is
     * bound at parameter 9.
     */
    public static class Properties {
        /**
         * The only property flagged as primary key; it maps to column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        public final static Property Identification = new Property(2, String.class, "identification", false, "IDENTIFICATION");
        public final static Property OriginalPath = new Property(3, String.class, "originalPath", false, "ORIGINAL_PATH");
        public final static Property CompressPath = new Property(4, String.class, "compressPath", false, "COMPRESS_PATH");
        public final static Property TailorPath = new Property(5, String.class, "tailorPath", false, "TAILOR_PATH");
        public final static Property ImagePath = new Property(6, String.class, "imagePath", false, "IMAGE_PATH");
        public final static Property Description = new Property(7, String.class, "description", false, "DESCRIPTION");
        public final static Property GameId = new Property(8, long.class, "gameId", false, "GAME_ID");
        public final static Property GameName = new Property(9, String.class, "gameName", false, "GAME_NAME");
        public final static Property Icon = new Property(10, byte[].class, "icon", false, "ICON");
        public final static Property Duration = new Property(11, long.class, "duration", false, "DURATION");
        public final static Property Size = new Property(12, long.class, "size", false, "SIZE");
        public final static Property Width = new Property(13, int.class, "width", false, "WIDTH");
        /**
         * Maps to column HEIGH; renaming it would need the schema, bindValues and readEntity
         * changed together.
         */
        public final static Property Heigh = new Property(14, int.class, "heigh", false, "HEIGH");
        public final static Property Progress = new Property(15, int.class, "progress", false, "PROGRESS");
        public final static Property UploadStatus = new Property(16, int.class, "uploadStatus", false, "UPLOAD_STATUS");
        /**
         * A boolean held in an INTEGER column as 1 or 0.
         */
        public final static Property SaveDrafts = new Property(17, boolean.class, "saveDrafts", false, "SAVE_DRAFTS");
        public final static Property UploadTime = new Property(18, String.class, "uploadTime", false, "UPLOAD_TIME");
        public final static Property UploadTimeLong = new Property(19, long.class, "uploadTimeLong", false, "UPLOAD_TIME_LONG");
        public final static Property VideoHttp = new Property(20, String.class, "videoHttp", false, "VIDEO_HTTP");
        public final static Property ImageHttp = new Property(21, String.class, "imageHttp", false, "IMAGE_HTTP");
        public final static Property VideoBucket = new Property(22, String.class, "videoBucket", false, "VIDEO_BUCKET");
        public final static Property ImageBucket = new Property(23, String.class, "imageBucket", false, "IMAGE_BUCKET");
        public final static Property VideoObjectKey = new Property(24, String.class, "videoObjectKey", false, "VIDEO_OBJECT_KEY");
        public final static Property ImageObjectKey = new Property(25, String.class, "imageObjectKey", false, "IMAGE_OBJECT_KEY");
        public final static Property VideoPathObjectKeyName = new Property(26, String.class, "videoPathObjectKeyName", false, "VIDEO_PATH_OBJECT_KEY_NAME");
    }

    /**
     * The super constructor takes the table, properties and statements from config; DaoSession is
     * the caller and passes its cloned config.
     */
    public VideoUploadBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS "VIDEO_UPLOAD_BEAN" (...),
     * which does nothing when the table exists; with false it fails on an existing table. Columns
     * for primitive fields are NOT NULL, matching bindValues, which always binds them, while
     * String and byte[] columns accept NULL.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows, so a new upload never
        // gets a deleted upload's id.
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO_UPLOAD_BEAN\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT, \"USER_ID\" INTEGER NOT NULL, \"IDENTIFICATION\" TEXT, \"ORIGINAL_PATH\" TEXT, \"COMPRESS_PATH\" TEXT, \"TAILOR_PATH\" TEXT, \"IMAGE_PATH\" TEXT, \"DESCRIPTION\" TEXT, \"GAME_ID\" INTEGER NOT NULL, \"GAME_NAME\" TEXT, \"ICON\" BLOB, \"DURATION\" INTEGER NOT NULL, \"SIZE\" INTEGER NOT NULL, \"WIDTH\" INTEGER NOT NULL, \"HEIGH\" INTEGER NOT NULL, \"PROGRESS\" INTEGER NOT NULL, \"UPLOAD_STATUS\" INTEGER NOT NULL, \"SAVE_DRAFTS\" INTEGER NOT NULL, \"UPLOAD_TIME\" TEXT, \"UPLOAD_TIME_LONG\" INTEGER NOT NULL, \"VIDEO_HTTP\" TEXT, \"IMAGE_HTTP\" TEXT, \"VIDEO_BUCKET\" TEXT, \"IMAGE_BUCKET\" TEXT, \"VIDEO_OBJECT_KEY\" TEXT, \"IMAGE_OBJECT_KEY\" TEXT, \"VIDEO_PATH_OBJECT_KEY_NAME\" TEXT);");
    }

    /**
     * With ifExists true, dropping a table that isn't there is not an error;
     * DevOpenHelper.onUpgrade passes true.
     */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO_UPLOAD_BEAN\"");
    }

    /**
     * The statement is reused across entities, so clearBindings runs first: a null field is then
     * left unbound and written as NULL, rather than keeping the previous entity's value. Parameter
     * n holds the column whose Properties ordinal is n - 1.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, VideoUploadBean entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id stays unbound, so the insert writes NULL into the INTEGER PRIMARY KEY and
        // SQLite assigns the next row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive fields are always bound because their columns are NOT NULL; a zero value is
        // stored as 0, not NULL.
        stmt.bindLong(2, entity.getUserId());
        String identification = entity.getIdentification();
        if (identification != null) {
            stmt.bindString(3, identification);
        }
        String originalPath = entity.getOriginalPath();
        if (originalPath != null) {
            stmt.bindString(4, originalPath);
        }
        String compressPath = entity.getCompressPath();
        if (compressPath != null) {
            stmt.bindString(5, compressPath);
        }
        String tailorPath = entity.getTailorPath();
        if (tailorPath != null) {
            stmt.bindString(6, tailorPath);
        }
        String imagePath = entity.getImagePath();
        if (imagePath != null) {
            stmt.bindString(7, imagePath);
        }
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(8, description);
        }
        stmt.bindLong(9, entity.getGameId());
        String gameName = entity.getGameName();
        if (gameName != null) {
            stmt.bindString(10, gameName);
        }
        byte[] icon = entity.getIcon();
        // The icon bytes are bound as a BLOB; a null icon leaves parameter 11 unbound, so the
        // column is NULL.
        if (icon != null) {
            stmt.bindBlob(11, icon);
        }
        stmt.bindLong(12, entity.getDuration());
        stmt.bindLong(13, entity.getSize());
        stmt.bindLong(14, entity.getWidth());
        stmt.bindLong(15, entity.getHeigh());
        stmt.bindLong(16, entity.getProgress());
        stmt.bindLong(17, entity.getUploadStatus());
        // SQLite has no boolean type, so true is stored as 1 and false as 0.
        stmt.bindLong(18, entity.isSaveDrafts() ? 1L : 0L);
        String uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindString(19, uploadTime);
        }
        stmt.bindLong(20, entity.getUploadTimeLong());
        String videoHttp = entity.getVideoHttp();
        if (videoHttp != null) {
            stmt.bindString(21, videoHttp);
        }
        String imageHttp = entity.getImageHttp();
        if (imageHttp != null) {
            stmt.bindString(22, imageHttp);
        }
        String videoBucket = entity.getVideoBucket();
        if (videoBucket != null) {
            stmt.bindString(23, videoBucket);
        }
        String imageBucket = entity.getImageBucket();
        if (imageBucket != null) {
            stmt.bindString(24, imageBucket);
        }
        String videoObjectKey = entity.getVideoObjectKey();
        if (videoObjectKey != null) {
            stmt.bindString(25, videoObjectKey);
        }
        String imageObjectKey = entity.getImageObjectKey();
        if (imageObjectKey != null) {
            stmt.bindString(26, imageObjectKey);
        }
        String videoPathObjectKeyName = entity.getVideoPathObjectKeyName();
        if (videoPathObjectKeyName != null) {
            stmt.bindString(27, videoPathObjectKeyName);
        }
    }

    /**
     * Has the same body as the DatabaseStatement overload and serves when greenDAO works with an
     * Android SQLiteStatement directly. A change to one must be copied to the other, or the two
     * paths would store different data.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, VideoUploadBean entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
        String identification = entity.getIdentification();
        if (identification != null) {
            stmt.bindString(3, identification);
        }
        String originalPath = entity.getOriginalPath();
        if (originalPath != null) {
            stmt.bindString(4, originalPath);
        }
        String compressPath = entity.getCompressPath();
        if (compressPath != null) {
            stmt.bindString(5, compressPath);
        }
        String tailorPath = entity.getTailorPath();
        if (tailorPath != null) {
            stmt.bindString(6, tailorPath);
        }
        String imagePath = entity.getImagePath();
        if (imagePath != null) {
            stmt.bindString(7, imagePath);
        }
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(8, description);
        }
        stmt.bindLong(9, entity.getGameId());
        String gameName = entity.getGameName();
        if (gameName != null) {
            stmt.bindString(10, gameName);
        }
        byte[] icon = entity.getIcon();
        if (icon != null) {
            stmt.bindBlob(11, icon);
        }
        stmt.bindLong(12, entity.getDuration());
        stmt.bindLong(13, entity.getSize());
        stmt.bindLong(14, entity.getWidth());
        stmt.bindLong(15, entity.getHeigh());
        stmt.bindLong(16, entity.getProgress());
        stmt.bindLong(17, entity.getUploadStatus());
        stmt.bindLong(18, entity.isSaveDrafts() ? 1L : 0L);
        String uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindString(19, uploadTime);
        }
        stmt.bindLong(20, entity.getUploadTimeLong());
        String videoHttp = entity.getVideoHttp();
        if (videoHttp != null) {
            stmt.bindString(21, videoHttp);
        }
        String imageHttp = entity.getImageHttp();
        if (imageHttp != null) {
            stmt.bindString(22, imageHttp);
        }
        String videoBucket = entity.getVideoBucket();
        if (videoBucket != null) {
            stmt.bindString(23, videoBucket);
        }
        String imageBucket = entity.getImageBucket();
        if (imageBucket != null) {
            stmt.bindString(24, imageBucket);
        }
        String videoObjectKey = entity.getVideoObjectKey();
        if (videoObjectKey != null) {
            stmt.bindString(25, videoObjectKey);
        }
        String imageObjectKey = entity.getImageObjectKey();
        if (imageObjectKey != null) {
            stmt.bindString(26, imageObjectKey);
        }
        String videoPathObjectKeyName = entity.getVideoPathObjectKeyName();
        if (videoPathObjectKeyName != null) {
            stmt.bindString(27, videoPathObjectKeyName);
        }
    }

    /**
     * The key is the _id column at offset; a NULL there gives null rather than 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    /**
     * Creates an empty bean and fills it through the three-argument overload; offset lets a cursor
     * place this table's columns after another table's.
     */
    @Override
    public VideoUploadBean readEntity(Cursor cursor, int offset) {
        VideoUploadBean entity = new VideoUploadBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /**
     * Nullable columns are checked with isNull so SQL NULL becomes Java null, while NOT NULL
     * columns are read directly into the primitive setters.
     */
    @Override
    public void readEntity(Cursor cursor, VideoUploadBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setIdentification(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOriginalPath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCompressPath(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTailorPath(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setImagePath(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDescription(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setGameId(cursor.getLong(offset + 8));
        entity.setGameName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setIcon(cursor.isNull(offset + 10) ? null : cursor.getBlob(offset + 10));
        entity.setDuration(cursor.getLong(offset + 11));
        entity.setSize(cursor.getLong(offset + 12));
        entity.setWidth(cursor.getInt(offset + 13));
        entity.setHeigh(cursor.getInt(offset + 14));
        entity.setProgress(cursor.getInt(offset + 15));
        entity.setUploadStatus(cursor.getInt(offset + 16));
        // Any nonzero value reads as true: 1 gives true and 0 gives false.
        entity.setSaveDrafts(cursor.getShort(offset + 17) != 0);
        entity.setUploadTime(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setUploadTimeLong(cursor.getLong(offset + 19));
        entity.setVideoHttp(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setImageHttp(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setVideoBucket(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setImageBucket(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setVideoObjectKey(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setImageObjectKey(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setVideoPathObjectKeyName(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
    }

    /**
     * Writes the new row id into the bean so later update and delete calls can find the row; for
     * example, the first insert into an empty table gets row id 1, and id becomes 1L.
     */
    @Override
    protected final Long updateKeyAfterInsert(VideoUploadBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returns null for a null entity or one not yet inserted.
     */
    @Override
    public Long getKey(VideoUploadBean entity) {
        return entity != null ? entity.getId() : null;
    }

    /**
     * greenDAO's save calls this: true leads to an update and false to an insert. Unlike getKey,
     * it dereferences entity, so it needs a non-null argument.
     */
    @Override
    public boolean hasKey(VideoUploadBean entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true lets greenDAO write changed fields of an existing bean back to its row.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
