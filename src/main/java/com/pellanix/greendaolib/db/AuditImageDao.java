/*
 * Maps AuditImage objects to rows of AUDIT_IMAGE and back, supplying the hooks greenDAO's
 * AbstractDao uses to bind insert and update parameters, read rows from a cursor and manage the
 * Long key. The seven columns share one order across createTable, the Properties ordinals, bind
 * indexes 1 to 7 and cursor offsets 0 to 6, so any schema change must touch all four. Each image
 * row may carry an AUDIT_POST_ID and an AUDIT_REPLY_ID, and the two _query methods list the images
 * for one such id using queries built on first use and cached in this DAO.
 */
package com.pellanix.greendaolib.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import com.pellanix.greendaolib.bean.AuditImage;
import java.util.List;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "AUDIT_IMAGE" (what greenDAO's generator writes for AuditImage).
 */
public class AuditImageDao extends AbstractDao<AuditImage, Long> {

    public static final String TABLENAME = "AUDIT_IMAGE";

    /**
     * Properties of entity AuditImage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AuditPostId = new Property(1, Long.class, "auditPostId", false, "AUDIT_POST_ID");
        public final static Property AuditReplyId = new Property(2, Long.class, "auditReplyId", false, "AUDIT_REPLY_ID");
        public final static Property I_img_url = new Property(3, String.class, "i_img_url", false, "I_IMG_URL");
        public final static Property I_upload_image_url = new Property(4, String.class, "i_upload_image_url", false, "I_UPLOAD_IMAGE_URL");
        /**
         * Width and height are Strings stored as TEXT, so comparisons in queries built on these
         * properties are text comparisons: '100' sorts before '99'.
         */
        public final static Property I_width = new Property(5, String.class, "i_width", false, "I_WIDTH");
        public final static Property I_height = new Property(6, String.class, "i_height", false, "I_HEIGHT");
    }

    /**
     * Created by _queryAuditPostTable_AuditImages on its first call and kept for reuse; the reply
     * field below is filled the same way.
     */
    private Query<AuditImage> auditPostTable_AuditImagesQuery;
    private Query<AuditImage> auditReplyTable_AuditImagesQuery;
    public AuditImageDao(DaoConfig config) {
        super(config);
    }

    public AuditImageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Both link columns are plain nullable INTEGERs with no foreign-key constraint, so a row
        // may point at a post, a reply, both or neither.
        db.execSQL("CREATE TABLE " + constraint + "\"AUDIT_IMAGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"AUDIT_POST_ID\" INTEGER," + // 1: auditPostId
                "\"AUDIT_REPLY_ID\" INTEGER," + // 2: auditReplyId
                "\"I_IMG_URL\" TEXT," + // 3: i_img_url
                "\"I_UPLOAD_IMAGE_URL\" TEXT," + // 4: i_upload_image_url
                "\"I_WIDTH\" TEXT," + // 5: i_width
                "\"I_HEIGHT\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AUDIT_IMAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AuditImage entity) {
        // The statement is reused, so clearing first turns every parameter skipped below for a
        // null field into SQL NULL instead of the prior entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // With a null id, _id stays NULL and SQLite assigns the key, which
            // updateKeyAfterInsert then stores on the entity.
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

        String i_img_url = entity.getI_img_url();
        if (i_img_url != null) {
            stmt.bindString(4, i_img_url);
        }

        String i_upload_image_url = entity.getI_upload_image_url();
        if (i_upload_image_url != null) {
            stmt.bindString(5, i_upload_image_url);
        }

        String i_width = entity.getI_width();
        if (i_width != null) {
            stmt.bindString(6, i_width);
        }

        String i_height = entity.getI_height();
        if (i_height != null) {
            // Index 7 is the I_height ordinal 6 plus one, the last of the seven 1-based
            // parameters.
            stmt.bindString(7, i_height);
        }
    }

    /**
     * Same bindings as the overload above on the raw Android statement; keep both identical or the
     * two write paths would store different rows.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AuditImage entity) {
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

        String i_img_url = entity.getI_img_url();
        if (i_img_url != null) {
            stmt.bindString(4, i_img_url);
        }

        String i_upload_image_url = entity.getI_upload_image_url();
        if (i_upload_image_url != null) {
            stmt.bindString(5, i_upload_image_url);
        }

        String i_width = entity.getI_width();
        if (i_width != null) {
            stmt.bindString(6, i_width);
        }

        String i_height = entity.getI_height();
        if (i_height != null) {
            stmt.bindString(7, i_height);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AuditImage readEntity(Cursor cursor, int offset) {
        // Columns are read in table order starting at offset; with offset 0, the URL fields come
        // from cursor columns 3 and 4 and height from column 6.
        AuditImage entity = new AuditImage( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // auditPostId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // auditReplyId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // i_img_url
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // i_upload_image_url
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // i_width
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // i_height
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AuditImage entity, int offset) {
        // Refills an existing instance in place with the same column mapping as the constructor
        // form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAuditPostId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setAuditReplyId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setI_img_url(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setI_upload_image_url(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setI_width(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setI_height(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }

    @Override
    protected final Long updateKeyAfterInsert(AuditImage entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AuditImage entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AuditImage entity) {
        // Dereferences entity without a check, so callers must pass a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Internal query to resolve the "auditImages" to-many relationship of AuditPostTable. */
    public List<AuditImage> _queryAuditPostTable_AuditImages(Long auditPostId) {
        // Locking only around the one-time build stops two first callers from each building and
        // overwriting the cached query.
        synchronized (this) {
            if (auditPostTable_AuditImagesQuery == null) {
                QueryBuilder<AuditImage> queryBuilder = queryBuilder();
                // eq(null) creates a placeholder at parameter index 0 that setParameter fills on
                // every call, so one built query works for any post id.
                queryBuilder.where(Properties.AuditPostId.eq(null));
                auditPostTable_AuditImagesQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own copy, so the parameter set next cannot leak
        // into another thread's call; passing 12 lists every AuditImage with AUDIT_POST_ID 12.
        Query<AuditImage> query = auditPostTable_AuditImagesQuery.forCurrentThread();
        query.setParameter(0, auditPostId);
        return query.list();
    }

    /** Internal query to resolve the "auditImages" to-many relationship of AuditReplyTable. */
    public List<AuditImage> _queryAuditReplyTable_AuditImages(Long auditReplyId) {
        // Same pattern as the post query, matching AUDIT_REPLY_ID instead.
        synchronized (this) {
            if (auditReplyTable_AuditImagesQuery == null) {
                QueryBuilder<AuditImage> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.AuditReplyId.eq(null));
                auditReplyTable_AuditImagesQuery = queryBuilder.build();
            }
        }
        Query<AuditImage> query = auditReplyTable_AuditImagesQuery.forCurrentThread();
        query.setParameter(0, auditReplyId);
        return query.list();
    }
}
