// Stand-in for LitePal's DataSupport: a small ORM over android.database.sqlite. The database is the one
// assets/litepal.xml names (dbname, version, list of mapping classes); each mapped class is a table of its
// simple name whose columns are its fields of type String, int, long, boolean, double (boxed too); "id" is the key.
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Xml;

import org.litepal.LitePalApplication;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DataSupport {
    private static SQLiteOpenHelper helper;
    private static Context helperContext;

    /** Inserts this row (its id is then set), or replaces the row that has the same id when id is above 0. */
    public boolean save() {
        // A failure inside reflection ends in a RuntimeException here, where LitePal's save
        // catches errors and returns false.
        ContentValues values = values(this);
        Field id = field(getClass(), "id");
        long key = id == null ? 0 : ((Number) get(id, this)).longValue();
        if (key > 0) {
            values.put("id", key);
            return db().insertWithOnConflict(table(getClass()), null, values, SQLiteDatabase.CONFLICT_REPLACE) != -1;
        }
        long row = db().insert(table(getClass()), null, values);
        if (row != -1 && id != null)
            set(id, this, row);
        return row != -1;
    }

    /** Updates the rows that match the conditions (a where clause, then its ? values); saves this row when none match. */
    public boolean saveOrUpdate(String... conditions) {
        if (conditions.length > 0
                && db().update(table(getClass()), values(this), conditions[0], args(conditions)) > 0)
            return true;
        return save();
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return query(modelClass, null, null, null, null);
    }

    /** conditions: a where clause with ? placeholders, then their values. */
    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions[0], args(conditions));
    }

    /** All rows in this SQL order, e.g. "code" or "code desc". */
    public static ClusterQuery order(String column) {
        return new ClusterQuery(null, null).order(column);
    }

    static <T> List<T> query(Class<T> modelClass, String where, String[] args, String order, String limit) {
        List<T> rows = new ArrayList<T>();
        Cursor cursor = db().query(table(modelClass), null, where, args, null, null, order, limit);
        try {
            List<Field> columns = columns(modelClass);
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (cursor.moveToNext()) {
                T row = constructor.newInstance();
                for (Field f : columns) {
                    int i = cursor.getColumnIndex(f.getName());
                    if (i >= 0)
                        set(f, row, read(cursor, i, f.getType()));
                }
                rows.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        } finally {
            cursor.close();
        }
        return rows;
    }

    private static String[] args(String[] conditions) {
        return conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
    }

    private static String table(Class<?> modelClass) {
        return modelClass.getSimpleName();
    }

    /** The open database, reopened when the application (context) has changed. */
    private static synchronized SQLiteDatabase db() {
        Context context = LitePalApplication.getContext();
        if (helper == null || helperContext != context) {
            helper = open(context);
            helperContext = context;
        }
        return helper.getWritableDatabase();
    }

    private static SQLiteOpenHelper open(Context context) {
        String name = null;
        int version = 1;
        final List<String> classes = new ArrayList<String>();
        try {
            InputStream in = context.getAssets().open("litepal.xml");
            try {
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(in, "UTF-8");
                for (int e = parser.getEventType(); e != XmlPullParser.END_DOCUMENT; e = parser.next()) {
                    if (e != XmlPullParser.START_TAG)
                        continue;
                    // Only these three elements are read; other litepal.xml settings, such as
                    // cases or storage, are ignored here, unlike LitePal.
                    if ("dbname".equals(parser.getName()))
                        name = parser.getAttributeValue(null, "value");
                    else if ("version".equals(parser.getName()))
                        version = Integer.parseInt(parser.getAttributeValue(null, "value"));
                    else if ("mapping".equals(parser.getName()))
                        classes.add(parser.getAttributeValue(null, "class"));
                }
            } finally {
                in.close();
            }
        } catch (Exception e) {
            throw new RuntimeException("assets/litepal.xml", e);
        }
        // A database file copied in from elsewhere may lack tables: each open creates the missing ones.
        return new SQLiteOpenHelper(context, name + ".db", null, version) {
            // Upgrades alter no table here: onOpen only adds whole missing tables, so a field
            // added to an existing mapped class gets no column, unlike LitePal, which adds columns
            // when the version rises.
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }

            @Override
            public void onOpen(SQLiteDatabase db) {
                createTables(db, classes);
            }
        };
    }

    private static void createTables(SQLiteDatabase db, List<String> classes) {
        for (String className : classes) {
            try {
                Class<?> modelClass = Class.forName(className);
                StringBuilder sql = new StringBuilder("create table if not exists " + table(modelClass)
                        + " (id integer primary key autoincrement");
                for (Field f : columns(modelClass))
                    if (!"id".equals(f.getName()))
                        sql.append(", ").append(f.getName()).append(' ').append(sqlType(f.getType()));
                db.execSQL(sql.append(')').toString());
            } catch (ClassNotFoundException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Fields of other types, such as float or Date, which LitePal stores, get no column and are
     * neither saved nor read here.
     */
    private static String sqlType(Class<?> t) {
        if (t == String.class)
            return "text";
        if (t == double.class || t == Double.class)
            return "real";
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == boolean.class || t == Boolean.class)
            return "integer";
        return null;
    }

    private static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<Field>();
        for (Class<?> c = modelClass; c != DataSupport.class && c != Object.class; c = c.getSuperclass())
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (!Modifier.isStatic(m) && !Modifier.isTransient(m) && sqlType(f.getType()) != null) {
                    f.setAccessible(true);
                    fields.add(f);
                }
            }
        return fields;
    }

    private static Field field(Class<?> modelClass, String name) {
        for (Field f : columns(modelClass))
            if (f.getName().equals(name))
                return f;
        return null;
    }

    /** Every column but id. */
    private static ContentValues values(Object row) {
        ContentValues values = new ContentValues();
        for (Field f : columns(row.getClass())) {
            if ("id".equals(f.getName()))
                continue;
            Object v = get(f, row);
            if (v == null)
                values.putNull(f.getName());
            else if (v instanceof Boolean)
                values.put(f.getName(), (Boolean) v ? 1 : 0);
            else if (v instanceof Double)
                values.put(f.getName(), (Double) v);
            else if (v instanceof Number)
                values.put(f.getName(), ((Number) v).longValue());
            else
                values.put(f.getName(), v.toString());
        }
        return values;
    }

    private static Object read(Cursor cursor, int i, Class<?> t) {
        if (cursor.isNull(i))
            return t == boolean.class ? (Object) false : t.isPrimitive() ? (Object) 0 : null;
        if (t == String.class)
            return cursor.getString(i);
        if (t == double.class || t == Double.class)
            return cursor.getDouble(i);
        if (t == long.class || t == Long.class)
            return cursor.getLong(i);
        if (t == boolean.class || t == Boolean.class)
            return cursor.getInt(i) != 0;
        return cursor.getInt(i);
    }

    private static Object get(Field f, Object row) {
        try {
            return f.get(row);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private static void set(Field f, Object row, Object value) {
        try {
            Class<?> t = f.getType();
            if (value instanceof Number && (t == int.class || t == Integer.class))
                value = ((Number) value).intValue();
            else if (value instanceof Number && (t == long.class || t == Long.class))
                value = ((Number) value).longValue();
            else if (value instanceof Number && (t == double.class || t == Double.class))
                value = ((Number) value).doubleValue();
            f.set(row, value);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
