/*
 * Maps AuditReplyTable objects to rows of AUDIT_REPLY_TABLE and back, supplying the bind,
 * cursor-read and key hooks that greenDAO's AbstractDao calls during inserts, updates and loads.
 * Like AuditPostTableDao it stores the DaoSession from its two-argument constructor and gives it
 * to every entity greenDAO attaches. Its four columns keep a single order across createTable, the
 * Properties ordinals, bind indexes 1 to 4 and cursor offsets 0 to 3.
 */
package com.pellanix.greendaolib.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import com.pellanix.greendaolib.bean.AuditReplyTable;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "AUDIT_REPLY_TABLE" (what greenDAO's generator writes for AuditReplyTable).
 */
public class AuditReplyTableDao extends AbstractDao<AuditReplyTable, Long> {

    public static final String TABLENAME = "AUDIT_REPLY_TABLE";

    /**
     * Properties of entity AuditReplyTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * B_post_id is a String held in a TEXT column and bound with bindString, unlike the
         * INTEGER AUDIT_POST_ID columns of AUDIT_APP and AUDIT_IMAGE.
         */
        public final static Property B_post_id = new Property(1, String.class, "b_post_id", false, "B_POST_ID");
        public final static Property Reply_content = new Property(2, String.class, "reply_content", false, "REPLY_CONTENT");
        public final static Property ReplyContentSpans = new Property(3, String.class, "replyContentSpans", false, "REPLY_CONTENT_SPANS");
    }

    /**
     * Set only by the two-argument constructor; with the one-argument constructor it stays null
     * and attachEntity hands null to each entity.
     */
    private DaoSession daoSession;

    public AuditReplyTableDao(DaoConfig config) {
        super(config);
    }

    public AuditReplyTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ifNotExists adds IF NOT EXISTS so a second call on an existing table is a no-op rather
        // than an error.
        db.execSQL("CREATE TABLE " + constraint + "\"AUDIT_REPLY_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"B_POST_ID\" TEXT," + // 1: b_post_id
                "\"REPLY_CONTENT\" TEXT," + // 2: reply_content
                "\"REPLY_CONTENT_SPANS\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AUDIT_REPLY_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AuditReplyTable entity) {
        // Resetting bindings on the reused statement first ensures a null field, skipped below, is
        // stored as NULL instead of the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // When id is null, _id stays unbound and SQLite assigns it; updateKeyAfterInsert then
            // copies it to the entity.
            stmt.bindLong(1, id);
        }

        String b_post_id = entity.getB_post_id();
        if (b_post_id != null) {
            stmt.bindString(2, b_post_id);
        }

        String reply_content = entity.getReply_content();
        if (reply_content != null) {
            stmt.bindString(3, reply_content);
        }

        String replyContentSpans = entity.getReplyContentSpans();
        if (replyContentSpans != null) {
            stmt.bindString(4, replyContentSpans);
        }
    }

    /**
     * Raw Android counterpart of the overload above; both must bind identical indexes in identical
     * order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AuditReplyTable entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String b_post_id = entity.getB_post_id();
        if (b_post_id != null) {
            stmt.bindString(2, b_post_id);
        }

        String reply_content = entity.getReply_content();
        if (reply_content != null) {
            stmt.bindString(3, reply_content);
        }

        String replyContentSpans = entity.getReplyContentSpans();
        if (replyContentSpans != null) {
            stmt.bindString(4, replyContentSpans);
        }
    }

    @Override
    protected final void attachEntity(AuditReplyTable entity) {
        // The base attach hook runs first, and only then is the session, possibly null, stored on
        // the entity.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AuditReplyTable readEntity(Cursor cursor, int offset) {
        // With offset 1, for example, the id is read from cursor column 1 and the spans from
        // column 4.
        AuditReplyTable entity = new AuditReplyTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // b_post_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // reply_content
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // replyContentSpans
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AuditReplyTable entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setB_post_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setReply_content(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setReplyContentSpans(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }

    @Override
    protected final Long updateKeyAfterInsert(AuditReplyTable entity, long rowId) {
        // rowId equals _id here because _id is the table's INTEGER PRIMARY KEY.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AuditReplyTable entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AuditReplyTable entity) {
        // Unlike getKey, this needs a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
