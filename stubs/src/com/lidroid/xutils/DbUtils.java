// Stand-in for xUtils 2.6 (com.lidroid.xutils.DbUtils): stores plain entities in SQLite (android.database.sqlite),
// one table per entity class (class name with '.' as '_'), one column per non-static field of the class and its
// superclasses, skipping fields marked @Transient and fields of types xUtils has no converter for. The key is the
// field marked @Id (or named "id"/"_id"); an int/long key is auto-increment and 0 means "not saved yet".
// Values always go to SQLite as parameters (ContentValues / selection args).
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Transient;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DbUtils {

    private static final String DEFAULT_DB_NAME = "xUtils.db";
    private static final Map<String, DbUtils> INSTANCES = new HashMap<>();

    private final SQLiteDatabase database;
    private final Set<String> createdTables = new HashSet<>();
    private final Map<Class<?>, Table> tables = new HashMap<>();

    private DbUtils(SQLiteDatabase database) {
        this.database = database;
    }

    public static DbUtils create(Context context) {
        return create(context, DEFAULT_DB_NAME);
    }

    /**
     * One instance per database name, opened in the app's database directory.
     */
    public static synchronized DbUtils create(Context context, String dbName) {
        DbUtils dbUtils = INSTANCES.get(dbName);
        if (dbUtils == null || !dbUtils.database.isOpen()) {
            SQLiteDatabase db = context.getApplicationContext().openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
            dbUtils = new DbUtils(db);
            INSTANCES.put(dbName, dbUtils);
        }
        return dbUtils;
    }

    /**
     * Inserts an entity whose auto-increment key is still 0 (and sets the new key on it); otherwise writes the row
     * under the entity's key, replacing the stored one.
     */
    public synchronized void saveOrUpdate(Object entity) throws DbException {
        Table table = table(entity.getClass());
        createTableIfNotExist(table);
        try {
            if (table.autoIncrement && table.idIsUnset(entity)) {
                insertBindingId(table, entity);
            } else {
                // In xUtils, an auto-increment entity with a non-zero key is written with UPDATE,
                // which changes nothing when no row has that key. This stub uses
                // insert-or-replace, so such an entity is inserted under its key.
                database.insertWithOnConflict(table.name, null, table.values(entity, true), SQLiteDatabase.CONFLICT_REPLACE);
            }
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    /**
     * Inserts the entity as a new row and sets the generated key on it; false when the insert fails.
     */
    public synchronized boolean saveBindingId(Object entity) throws DbException {
        Table table = table(entity.getClass());
        createTableIfNotExist(table);
        try {
            return insertBindingId(table, entity);
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    /**
     * Every stored entity of the type, in key order; an empty list when none was ever stored.
     */
    public synchronized <T> List<T> findAll(Class<T> entityType) throws DbException {
        // xUtils returns null here when the entity's table does not exist yet, and its query has
        // no ORDER BY. This stub creates the table and returns an empty list in that case, and it
        // sorts rows by the key.
        Table table = table(entityType);
        createTableIfNotExist(table);
        List<T> result = new ArrayList<>();
        try (Cursor cursor = database.query(table.name, null, null, null, null, null, quote(table.id.getName()))) {
            while (cursor.moveToNext()) {
                result.add(table.read(entityType, cursor));
            }
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
        return result;
    }

    public synchronized <T> T findById(Class<T> entityType, Object idValue) throws DbException {
        Table table = table(entityType);
        createTableIfNotExist(table);
        try (Cursor cursor = database.query(table.name, null, quote(table.id.getName()) + "=?",
                new String[]{String.valueOf(idValue)}, null, null, null)) {
            return cursor.moveToFirst() ? table.read(entityType, cursor) : null;
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    public synchronized void delete(Object entity) throws DbException {
        Table table = table(entity.getClass());
        deleteById(entity.getClass(), table.get(table.id, entity));
    }

    public synchronized void deleteById(Class<?> entityType, Object idValue) throws DbException {
        Table table = table(entityType);
        createTableIfNotExist(table);
        try {
            database.delete(table.name, quote(table.id.getName()) + "=?", new String[]{String.valueOf(idValue)});
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    public synchronized void deleteAll(Class<?> entityType) throws DbException {
        Table table = table(entityType);
        createTableIfNotExist(table);
        try {
            database.delete(table.name, null, null);
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    private boolean insertBindingId(Table table, Object entity) throws DbException {
        long rowId = database.insert(table.name, null, table.values(entity, !table.autoIncrement));
        if (rowId == -1) {
            return false;
        }
        table.setId(entity, rowId);
        return true;
    }

    private Table table(Class<?> entityType) throws DbException {
        Table table = tables.get(entityType);
        if (table == null) {
            table = new Table(entityType);
            tables.put(entityType, table);
        }
        return table;
    }

    private void createTableIfNotExist(Table table) throws DbException {
        if (createdTables.contains(table.name)) {
            return;
        }
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(table.name)).append(" (");
        sql.append(quote(table.id.getName())).append(table.autoIncrement
                ? " INTEGER PRIMARY KEY AUTOINCREMENT" : " " + columnType(table.id.getType()) + " PRIMARY KEY");
        for (Field field : table.columns) {
            sql.append(", ").append(quote(field.getName())).append(' ').append(columnType(field.getType()));
        }
        sql.append(')');
        try {
            database.execSQL(sql.toString());
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
        createdTables.add(table.name);
    }

    private static String quote(String name) {
        return "\"" + name + "\"";
    }

    private static boolean isSupported(Class<?> type) {
        return columnType(type) != null;
    }

    private static String columnType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                || type == boolean.class || type == Boolean.class || type == char.class || type == Character.class
                || Date.class.isAssignableFrom(type)) {
            return "INTEGER";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        if (type == byte[].class) {
            return "BLOB";
        }
        return null;
    }

    /**
     * The mapping of one entity class.
     */
    private static final class Table {
        final String name;
        final Field id;
        final boolean autoIncrement;
        final List<Field> columns = new ArrayList<>();
        final Constructor<?> constructor;

        Table(Class<?> entityType) throws DbException {
            name = entityType.getName().replace('.', '_');
            Field idField = null;
            Field namedId = null;
            Set<String> names = new HashSet<>();
            for (Class<?> c = entityType; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()
                            || field.getAnnotation(Transient.class) != null || !isSupported(field.getType())
                            || !names.add(field.getName())) {
                        continue;
                    }
                    field.setAccessible(true);
                    if (field.getAnnotation(Id.class) != null) {
                        idField = field;
                    } else {
                        if (namedId == null && ("id".equals(field.getName()) || "_id".equals(field.getName()))) {
                            namedId = field;
                        }
                        columns.add(field);
                    }
                }
            }
            if (idField == null) {
                idField = namedId;
                columns.remove(namedId);
            }
            if (idField == null) {
                throw new DbException("The entity " + entityType.getName() + " has no @Id field and no field named id");
            }
            id = idField;
            Class<?> idType = id.getType();
            autoIncrement = idType == int.class || idType == Integer.class || idType == long.class || idType == Long.class;
            try {
                constructor = entityType.getDeclaredConstructor();
                constructor.setAccessible(true);
            } catch (NoSuchMethodException e) {
                throw new DbException(e);
            }
        }

        boolean idIsUnset(Object entity) throws DbException {
            Object value = get(id, entity);
            return value == null || ((Number) value).longValue() == 0;
        }

        void setId(Object entity, long rowId) throws DbException {
            try {
                Class<?> type = id.getType();
                if (type == int.class || type == Integer.class) {
                    id.set(entity, (int) rowId);
                } else {
                    id.set(entity, rowId);
                }
            } catch (IllegalAccessException e) {
                throw new DbException(e);
            }
        }

        Object get(Field field, Object entity) throws DbException {
            try {
                return field.get(entity);
            } catch (IllegalAccessException e) {
                throw new DbException(e);
            }
        }

        ContentValues values(Object entity, boolean withId) throws DbException {
            ContentValues values = new ContentValues();
            if (withId) {
                put(values, id.getName(), get(id, entity));
            }
            for (Field field : columns) {
                put(values, field.getName(), get(field, entity));
            }
            return values;
        }

        private static void put(ContentValues values, String key, Object value) {
            if (value == null) {
                values.putNull(key);
            } else if (value instanceof String) {
                values.put(key, (String) value);
            } else if (value instanceof Boolean) {
                values.put(key, ((Boolean) value) ? 1 : 0);
            } else if (value instanceof Character) {
                values.put(key, (int) (Character) value);
            } else if (value instanceof Date) {
                values.put(key, ((Date) value).getTime());
            } else if (value instanceof Float || value instanceof Double) {
                values.put(key, ((Number) value).doubleValue());
            } else if (value instanceof Number) {
                values.put(key, ((Number) value).longValue());
            } else if (value instanceof byte[]) {
                values.put(key, (byte[]) value);
            }
        }

        <T> T read(Class<T> entityType, Cursor cursor) throws DbException {
            try {
                T entity = entityType.cast(constructor.newInstance());
                read(entity, id, cursor);
                for (Field field : columns) {
                    read(entity, field, cursor);
                }
                return entity;
            } catch (ReflectiveOperationException e) {
                throw new DbException(e);
            }
        }

        private static void read(Object entity, Field field, Cursor cursor) throws IllegalAccessException {
            int index = cursor.getColumnIndex(field.getName());
            if (index < 0) {
                return;
            }
            Class<?> type = field.getType();
            if (cursor.isNull(index)) {
                if (!type.isPrimitive()) {
                    field.set(entity, null);
                }
                return;
            }
            if (type == String.class) {
                field.set(entity, cursor.getString(index));
            } else if (type == int.class || type == Integer.class) {
                field.set(entity, cursor.getInt(index));
            } else if (type == long.class || type == Long.class) {
                field.set(entity, cursor.getLong(index));
            } else if (type == short.class || type == Short.class) {
                field.set(entity, cursor.getShort(index));
            } else if (type == byte.class || type == Byte.class) {
                field.set(entity, (byte) cursor.getInt(index));
            } else if (type == boolean.class || type == Boolean.class) {
                field.set(entity, cursor.getInt(index) == 1);
            } else if (type == char.class || type == Character.class) {
                field.set(entity, (char) cursor.getInt(index));
            } else if (type == float.class || type == Float.class) {
                field.set(entity, cursor.getFloat(index));
            } else if (type == double.class || type == Double.class) {
                field.set(entity, cursor.getDouble(index));
            } else if (type == byte[].class) {
                field.set(entity, cursor.getBlob(index));
            } else if (type == java.sql.Date.class) {
                field.set(entity, new java.sql.Date(cursor.getLong(index)));
            } else if (Date.class.isAssignableFrom(type)) {
                field.set(entity, new Date(cursor.getLong(index)));
            }
        }
    }
}
