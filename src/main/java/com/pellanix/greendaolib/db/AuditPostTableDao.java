/*
 * Maps AuditPostTable objects to rows of the three-column AUDIT_POST_TABLE through the binding,
 * cursor-reading and key hooks that greenDAO's AbstractDao calls. Unlike AuditAppDao and
 * AuditImageDao it keeps the DaoSession it was built with and hands it to each entity greenDAO
 * attaches, so a loaded post carries a session it can use to reach other DAOs. Column order is
 * shared by createTable, the Properties ordinals, bind indexes 1 to 3 and cursor offsets 0 to 2.
 */
package com.pellanix.greendaolib.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import com.pellanix.greendaolib.bean.AuditPostTable;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "AUDIT_POST_TABLE" (what greenDAO's generator writes for AuditPostTable).
 */
public class AuditPostTableDao extends AbstractDao<AuditPostTable, Long> {

    public static final String TABLENAME = "AUDIT_POST_TABLE";

    /**
     * Properties of entity AuditPostTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Post_name = new Property(1, String.class, "post_name", false, "POST_NAME");
        public final static Property Post_content = new Property(2, String.class, "post_content", false, "POST_CONTENT");
    }

    /**
     * Assigned only by the two-argument constructor; a DAO built with the one-argument constructor
     * leaves it null and attachEntity passes null to its entities.
     */
    private DaoSession daoSession;

    public AuditPostTableDao(DaoConfig config) {
        super(config);
    }

    public AuditPostTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Both text columns are nullable; only _id is generated by SQLite via AUTOINCREMENT.
        db.execSQL("CREATE TABLE " + constraint + "\"AUDIT_POST_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"POST_NAME\" TEXT," + // 1: post_name
                "\"POST_CONTENT\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AUDIT_POST_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AuditPostTable entity) {
        // Clearing the reused statement makes any parameter skipped below for a null name or
        // content NULL rather than a stale value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String post_name = entity.getPost_name();
        if (post_name != null) {
            stmt.bindString(2, post_name);
        }

        String post_content = entity.getPost_content();
        if (post_content != null) {
            stmt.bindString(3, post_content);
        }
    }

    /**
     * Must bind the same three indexes as the DatabaseStatement overload above, on the raw Android
     * statement.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AuditPostTable entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String post_name = entity.getPost_name();
        if (post_name != null) {
            stmt.bindString(2, post_name);
        }

        String post_content = entity.getPost_content();
        if (post_content != null) {
            stmt.bindString(3, post_content);
        }
    }

    @Override
    protected final void attachEntity(AuditPostTable entity) {
        // Overrides the AbstractDao attach hook to add the session, keeping whatever the base hook
        // does first.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AuditPostTable readEntity(Cursor cursor, int offset) {
        // With offset 4, for example, the id comes from cursor column 4, the name from 5 and the
        // content from 6.
        AuditPostTable entity = new AuditPostTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // post_name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // post_content
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AuditPostTable entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPost_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPost_content(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }

    @Override
    protected final Long updateKeyAfterInsert(AuditPostTable entity, long rowId) {
        // The SQLite rowid of the new row equals _id, since _id is the INTEGER PRIMARY KEY.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AuditPostTable entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AuditPostTable entity) {
        // Requires a non-null entity, unlike getKey, which returns null for one.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
