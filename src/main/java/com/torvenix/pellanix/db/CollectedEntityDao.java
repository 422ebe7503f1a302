package com.torvenix.pellanix.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torvenix.pellanix.data.model.CollectedEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "COLLECTED_ENTITY" (what greenDAO's generator writes for CollectedEntity): the collected
 * apps, keyed by app id, each under a collection type.
 */
public class CollectedEntityDao extends AbstractDao<CollectedEntity, String> {

    public static final String TABLENAME = "COLLECTED_ENTITY";

    /**
     * Properties of entity CollectedEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Appid = new Property(0, String.class, "appid", true, "APPID");
        public final static Property Appname = new Property(1, String.class, "appname", false, "APPNAME");
        public final static Property Apppackagename = new Property(2, String.class, "apppackagename", false, "APPPACKAGENAME");
        public final static Property Breif = new Property(3, String.class, "breif", false, "BREIF");
        public final static Property Contentlength = new Property(4, String.class, "contentlength", false, "CONTENTLENGTH");
        public final static Property Downadress = new Property(5, String.class, "downadress", false, "DOWNADRESS");
        public final static Property DownloadCount = new Property(6, int.class, "downloadCount", false, "DOWNLOAD_COUNT");
        public final static Property Icon = new Property(7, String.class, "icon", false, "ICON");
        public final static Property Type = new Property(8, int.class, "type", false, "TYPE");
    }

    public CollectedEntityDao(DaoConfig config) {
        super(config);
    }

    public CollectedEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"COLLECTED_ENTITY\" (" + //
                "\"APPID\" TEXT PRIMARY KEY NOT NULL ," + // 0: appid
                "\"APPNAME\" TEXT," + // 1: appname
                "\"APPPACKAGENAME\" TEXT," + // 2: apppackagename
                "\"BREIF\" TEXT," + // 3: breif
                "\"CONTENTLENGTH\" TEXT," + // 4: contentlength
                "\"DOWNADRESS\" TEXT," + // 5: downadress
                "\"DOWNLOAD_COUNT\" INTEGER NOT NULL ," + // 6: downloadCount
                "\"ICON\" TEXT," + // 7: icon
                "\"TYPE\" INTEGER NOT NULL );"); // 8: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COLLECTED_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CollectedEntity entity) {
        stmt.clearBindings();
        String[] texts = texts(entity);
        for (int i = 0; i < texts.length; i++) {
            if (texts[i] != null) {
                stmt.bindString(i < 6 ? i + 1 : i + 2, texts[i]);
            }
        }
        stmt.bindLong(7, entity.getDownloadCount());
        stmt.bindLong(9, entity.getType());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CollectedEntity entity) {
        stmt.clearBindings();
        String[] texts = texts(entity);
        for (int i = 0; i < texts.length; i++) {
            if (texts[i] != null) {
                stmt.bindString(i < 6 ? i + 1 : i + 2, texts[i]);
            }
        }
        stmt.bindLong(7, entity.getDownloadCount());
        stmt.bindLong(9, entity.getType());
    }

    /** The text columns in column order, the icon (column 8) last. */
    private static String[] texts(CollectedEntity entity) {
        return new String[]{entity.getAppid(), entity.getAppname(), entity.getApppackagename(), entity.getBreif(),
                entity.getContentlength(), entity.getDownadress(), entity.getIcon()};
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public CollectedEntity readEntity(Cursor cursor, int offset) {
        CollectedEntity entity = new CollectedEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CollectedEntity entity, int offset) {
        entity.setAppid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAppname(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setApppackagename(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBreif(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContentlength(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDownadress(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDownloadCount(cursor.getInt(offset + 6));
        entity.setIcon(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setType(cursor.getInt(offset + 8));
    }

    @Override
    protected final String updateKeyAfterInsert(CollectedEntity entity, long rowId) {
        return entity.getAppid();
    }

    @Override
    public String getKey(CollectedEntity entity) {
        if (entity != null) {
            return entity.getAppid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CollectedEntity entity) {
        return entity.getAppid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
