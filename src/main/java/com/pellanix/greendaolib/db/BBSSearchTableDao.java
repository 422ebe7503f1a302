/*
 * Stores search inputs in the BBSSEARCH_TABLE table, with one text key per row and an automatic
 * id. greenDAO's AbstractDao calls the bindValues overloads to write an object's fields into a
 * statement, readKey and readEntity to build objects from cursor rows, and updateKeyAfterInsert to
 * copy the new row id into the object. The column order in Properties, createTable and these
 * methods has to match.
 */
package com.pellanix.greendaolib.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import com.pellanix.greendaolib.bean.BBSSearchTable;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BBSSEARCH_TABLE" (what greenDAO's generator writes for BBSSearchTable).
 */
public class BBSSearchTableDao extends AbstractDao<BBSSearchTable, Long> {

    public static final String TABLENAME = "BBSSEARCH_TABLE";

    /**
     * Properties of entity BBSSearchTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinal 1 is stored as nullable TEXT with no uniqueness rule, so the same input can
         * appear in several rows.
         */
        public final static Property InputKey = new Property(1, String.class, "inputKey", false, "INPUT_KEY");
    }

    public BBSSearchTableDao(DaoConfig config) {
        super(config);
    }

    public BBSSearchTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite hand out ids that are not reused after a row is deleted.
        db.execSQL("CREATE TABLE " + constraint + "\"BBSSEARCH_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"INPUT_KEY\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BBSSEARCH_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BBSSearchTable entity) {
        // Reset so that a null field, which is skipped below, ends up as SQL NULL rather than a
        // value left from an earlier bind.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String inputKey = entity.getInputKey();
        if (inputKey != null) {
            stmt.bindString(2, inputKey);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BBSSearchTable entity) {
        // Mirrors the DatabaseStatement overload for a raw SQLiteStatement; keep the two
        // identical.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String inputKey = entity.getInputKey();
        if (inputKey != null) {
            stmt.bindString(2, inputKey);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the column at offset, which is the first column of this entity within
        // the cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BBSSearchTable readEntity(Cursor cursor, int offset) {
        // Example: a row (7, NULL) read at offset 0 gives an object with id 7 and a null inputKey.
        BBSSearchTable entity = new BBSSearchTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // inputKey
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BBSSearchTable entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setInputKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }

    @Override
    protected final Long updateKeyAfterInsert(BBSSearchTable entity, long rowId) {
        // Copies the id SQLite assigned into the entity, which hasKey then reports as present.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BBSSearchTable entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BBSSearchTable entity) {
        // Requires a non-null entity, unlike getKey, which returns null for a null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
