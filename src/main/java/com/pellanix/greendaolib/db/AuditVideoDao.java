/*
 * Maps AuditVideo objects to rows of the AUDIT_VIDEO table, where each row is a video URL tied to
 * an audit post id. greenDAO's AbstractDao drives the methods: the bindValues overloads fill
 * insert and update statements in column order, readKey and the readEntity overloads turn cursor
 * rows back into objects, and updateKeyAfterInsert writes the new row id back into the object.
 * Column positions in Properties, createTable and the bind and read methods must stay in step.
 * _queryAuditPostTable_AuditVideos lists the videos of one audit post and keeps one prepared query
 * that all threads share.
 */
package com.pellanix.greendaolib.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import com.pellanix.greendaolib.bean.AuditVideo;
import java.util.List;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "AUDIT_VIDEO" (what greenDAO's generator writes for AuditVideo).
 */
public class AuditVideoDao extends AbstractDao<AuditVideo, Long> {

    public static final String TABLENAME = "AUDIT_VIDEO";

    /**
     * Properties of entity AuditVideo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, mapped to SQLite's "_id" column; because it is a Long, a
         * null id lets the database choose the value on insert.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AuditPostId = new Property(1, Long.class, "auditPostId", false, "AUDIT_POST_ID");
        public final static Property V_video_url = new Property(2, String.class, "v_video_url", false, "V_VIDEO_URL");
    }

    /**
     * Built on first use by _queryAuditPostTable_AuditVideos and reused afterwards; guarded by
     * this DAO's monitor.
     */
    private Query<AuditVideo> auditPostTable_AuditVideosQuery;
    public AuditVideoDao(DaoConfig config) {
        super(config);
    }

    public AuditVideoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With ifNotExists false, the statement fails if the table already exists. AUDIT_POST_ID
        // has no foreign key constraint, so rows are linked to posts only by matching values.
        db.execSQL("CREATE TABLE " + constraint + "\"AUDIT_VIDEO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"AUDIT_POST_ID\" INTEGER," + // 1: auditPostId
                "\"V_VIDEO_URL\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AUDIT_VIDEO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AuditVideo entity) {
        // Clearing first matters because a null field skips its bind; without it, a reused
        // statement would keep the previous entity's value in that slot instead of SQL NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Statement parameters are 1-based, so column ordinal 0 binds at index 1.
            stmt.bindLong(1, id);
        }

        Long auditPostId = entity.getAuditPostId();
        if (auditPostId != null) {
            stmt.bindLong(2, auditPostId);
        }

        String v_video_url = entity.getV_video_url();
        if (v_video_url != null) {
            stmt.bindString(3, v_video_url);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AuditVideo entity) {
        // Same binding as the DatabaseStatement overload, but for a raw SQLiteStatement; the two
        // must change together.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long auditPostId = entity.getAuditPostId();
        if (auditPostId != null) {
            stmt.bindLong(2, auditPostId);
        }

        String v_video_url = entity.getV_video_url();
        if (v_video_url != null) {
            stmt.bindString(3, v_video_url);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, which lets other columns
        // come first; for example, offset 3 reads the id from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AuditVideo readEntity(Cursor cursor, int offset) {
        // Each nullable column is checked with isNull first, so a NULL stays null in the object
        // instead of turning into a number.
        AuditVideo entity = new AuditVideo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // auditPostId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // v_video_url
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AuditVideo entity, int offset) {
        // Refills an existing object in place, using the same column order and null handling as
        // the constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAuditPostId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setV_video_url(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }

    @Override
    protected final Long updateKeyAfterInsert(AuditVideo entity, long rowId) {
        // Because _id is an INTEGER PRIMARY KEY, the row id SQLite assigned is the key itself, so
        // the entity now carries its stored id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AuditVideo entity) {
        // A null entity gives a null key instead of failing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AuditVideo entity) {
        // Unlike getKey, this needs a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets this DAO update existing rows, not only insert and read them.
        return true;
    }

    /** Internal query to resolve the "auditVideos" to-many relationship of AuditPostTable. */
    public List<AuditVideo> _queryAuditPostTable_AuditVideos(Long auditPostId) {
        // The query is built at most once; the check and the assignment sit under one lock, so two
        // threads cannot both build it.
        synchronized (this) {
            if (auditPostTable_AuditVideosQuery == null) {
                QueryBuilder<AuditVideo> queryBuilder = queryBuilder();
                // eq(null) only fixes the shape of the WHERE clause; the real post id is set on
                // each call through parameter 0.
                queryBuilder.where(Properties.AuditPostId.eq(null));
                auditPostTable_AuditVideosQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own copy, so setting the parameter here does not
        // change the value another thread is using. Example: a post id of 42 lists every
        // AUDIT_VIDEO row whose AUDIT_POST_ID is 42, or an empty list if none match.
        Query<AuditVideo> query = auditPostTable_AuditVideosQuery.forCurrentThread();
        query.setParameter(0, auditPostId);
        return query.list();
    }
}
