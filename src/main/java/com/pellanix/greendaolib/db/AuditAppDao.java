/*
 * Maps AuditApp objects to rows of the AUDIT_APP table and back, supplying the binding,
 * cursor-reading and key hooks that greenDAO's AbstractDao calls when it inserts, updates and
 * loads. One column order is shared by createTable, the Properties ordinals, the 1-based bind
 * indexes and the cursor offsets, so a column added or moved must change in all of them together.
 * The two _query methods list the rows whose AUDIT_POST_ID or AUDIT_REPLY_ID equals a given parent
 * id, each through a query built once and then reused.
 */
package com.pellanix.greendaolib.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import com.pellanix.greendaolib.bean.AuditApp;
import java.util.List;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "AUDIT_APP" (what greenDAO's generator writes for AuditApp).
 */
public class AuditAppDao extends AbstractDao<AuditApp, Long> {

    public static final String TABLENAME = "AUDIT_APP";

    /**
     * Properties of entity AuditApp.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AuditPostId = new Property(1, Long.class, "auditPostId", false, "AUDIT_POST_ID");
        public final static Property AuditReplyId = new Property(2, Long.class, "auditReplyId", false, "AUDIT_REPLY_ID");
        public final static Property A_app_id = new Property(3, String.class, "a_app_id", false, "A_APP_ID");
        public final static Property A_name = new Property(4, String.class, "a_name", false, "A_NAME");
        /**
         * Status is a primitive int, which is why the table declares it NOT NULL and why it is the
         * one value bound and read without a null check.
         */
        public final static Property Status = new Property(5, int.class, "status", false, "STATUS");
    }

    private Query<AuditApp> auditPostTable_AuditAppsQuery;
    private Query<AuditApp> auditReplyTable_AuditAppsQuery;
    public AuditAppDao(DaoConfig config) {
        super(config);
    }

    public AuditAppDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS "AUDIT_APP", so running
        // it against a database that already holds the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"AUDIT_APP\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"AUDIT_POST_ID\" INTEGER," + // 1: auditPostId
                "\"AUDIT_REPLY_ID\" INTEGER," + // 2: auditReplyId
                "\"A_APP_ID\" TEXT," + // 3: a_app_id
                "\"A_NAME\" TEXT," + // 4: a_name
                "\"STATUS\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AUDIT_APP\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AuditApp entity) {
        // The statement is reused across inserts, so clearing first makes every parameter skipped
        // below NULL rather than the previous entity's value; a null field is therefore stored as
        // SQL NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Leaving parameter 1 unbound for a null id lets SQLite choose the rowid, which
            // updateKeyAfterInsert then writes back to the entity.
            stmt.bindLong(1, id);
        }

        Long auditPostId = entity.getAuditPostId();
        if (auditPostId != null) {
            stmt.bindLong(2, auditPostId);
        }

        Long auditReplyId = entity.getAuditReplyId();
        if (auditReplyId != null) {
            stmt.bindLong(3, auditReplyId);
        }

        String a_app_id = entity.getA_app_id();
        if (a_app_id != null) {
            stmt.bindString(4, a_app_id);
        }

        String a_name = entity.getA_name();
        if (a_name != null) {
            stmt.bindString(5, a_name);
        }
        // Index 6 is Property ordinal 5 plus one; each bind index here is the ordinal shifted to
        // SQLite's 1-based numbering.
        stmt.bindLong(6, entity.getStatus());
    }

    /**
     * Same bindings as the overload above but on the raw Android statement; the two must stay in
     * step or rows written through each path would differ.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AuditApp entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long auditPostId = entity.getAuditPostId();
        if (auditPostId != null) {
            stmt.bindLong(2, auditPostId);
        }

        Long auditReplyId = entity.getAuditReplyId();
        if (auditReplyId != null) {
            stmt.bindLong(3, auditReplyId);
        }

        String a_app_id = entity.getA_app_id();
        if (a_app_id != null) {
            stmt.bindString(4, a_app_id);
        }

        String a_name = entity.getA_name();
        if (a_name != null) {
            stmt.bindString(5, a_name);
        }
        stmt.bindLong(6, entity.getStatus());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AuditApp readEntity(Cursor cursor, int offset) {
        // Columns are read in table order from offset; with offset 3, for example, the id comes
        // from cursor column 3 and status from column 8.
        AuditApp entity = new AuditApp( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // auditPostId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // auditReplyId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // a_app_id
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // a_name
            cursor.getInt(offset + 5) // status
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AuditApp entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAuditPostId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setAuditReplyId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setA_app_id(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setA_name(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStatus(cursor.getInt(offset + 5));
     }

    @Override
    protected final Long updateKeyAfterInsert(AuditApp entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AuditApp entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AuditApp entity) {
        // Unlike getKey this dereferences entity directly, so it requires a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Internal query to resolve the "auditApps" to-many relationship of AuditPostTable. */
    public List<AuditApp> _queryAuditPostTable_AuditApps(Long auditPostId) {
        // Only the one-time build is locked, so two first callers cannot both build and overwrite
        // the cached query.
        synchronized (this) {
            if (auditPostTable_AuditAppsQuery == null) {
                QueryBuilder<AuditApp> queryBuilder = queryBuilder();
                // eq(null) leaves a placeholder at parameter index 0, which each call fills with
                // setParameter, so one built query serves every parent id.
                queryBuilder.where(Properties.AuditPostId.eq(null));
                auditPostTable_AuditAppsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread hands this thread its own copy of the cached query, so setting the
        // parameter cannot disturb a concurrent caller; passing 7 lists every AuditApp whose
        // AUDIT_POST_ID is 7.
        Query<AuditApp> query = auditPostTable_AuditAppsQuery.forCurrentThread();
        query.setParameter(0, auditPostId);
        return query.list();
    }

    /** Internal query to resolve the "auditApps" to-many relationship of AuditReplyTable. */
    public List<AuditApp> _queryAuditReplyTable_AuditApps(Long auditReplyId) {
        // Same lazy build and per-thread copy as the post query, filtered on AUDIT_REPLY_ID.
        synchronized (this) {
            if (auditReplyTable_AuditAppsQuery == null) {
                QueryBuilder<AuditApp> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.AuditReplyId.eq(null));
                auditReplyTable_AuditAppsQuery = queryBuilder.build();
            }
        }
        Query<AuditApp> query = auditReplyTable_AuditAppsQuery.forCurrentThread();
        query.setParameter(0, auditReplyId);
        return query.list();
    }
}
