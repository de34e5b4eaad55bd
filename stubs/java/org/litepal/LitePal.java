// Stand-in for LitePal's org.litepal.LitePal: database entry point and fluent query start.
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.annotation.Column;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stores every model in the database file litepal.db. A model's table is named after its class's
 * simple name and is created on first use; see {@link #columns}.
 */
public final class LitePal {
    private static Context context;
    private static SQLiteOpenHelper helper;
    /** Models whose table exists in the current database, with their mapped fields. */
    private static final Map<Class<?>, List<Field>> tables = new HashMap<>();

    private LitePal() {
    }

    /** A new context (e.g. a new application) starts over with a fresh connection. */
    public static synchronized void initialize(Context context) {
        if (helper != null) {
            helper.close();
            helper = null;
        }
        tables.clear();
        LitePal.context = context.getApplicationContext();
    }

    public static FluentQuery order(String column) {
        return new FluentQuery().order(column);
    }

    /** For LitePalSupport and FluentQuery. */
    public static synchronized SQLiteDatabase database() {
        if (helper == null) {
            helper = new SQLiteOpenHelper(context, "litepal.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    // Tables are made per model on first use.
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return helper.getWritableDatabase();
    }

    /**
     * For LitePalSupport and FluentQuery: creates the model's table if needed and returns the
     * mapped fields. Those are the declared, non-static, non-transient fields of type int, long,
     * float, double, boolean or String. A field named id maps to the INTEGER PRIMARY KEY
     * AUTOINCREMENT column every table has.
     */
    public static synchronized List<Field> columns(Class<?> type) {
        List<Field> fields = tables.get(type);
        if (fields != null) {
            return fields;
        }
        String table = type.getSimpleName();
        fields = new ArrayList<>();
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table)
                .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : type.getDeclaredFields()) {
            String sqlType = sqlType(field.getType());
            int modifiers = field.getModifiers();
            if (sqlType == null || Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)) {
                continue;
            }
            field.setAccessible(true);
            fields.add(field);
            if (field.getName().equals("id")) {
                continue;
            }
            sql.append(", ").append(field.getName()).append(' ').append(sqlType);
            Column column = field.getAnnotation(Column.class);
            if (column != null && !column.defaultValue().isEmpty()) {
                // DDL takes no bind parameters, so the annotation's constant goes in as a quoted
                // SQL literal.
                sql.append(" DEFAULT '").append(column.defaultValue().replace("'", "''")).append('\'');
            }
        }
        SQLiteDatabase db = database();
        db.execSQL(sql.append(')').toString());
        for (Field field : fields) {
            Column column = field.getAnnotation(Column.class);
            if (column != null && column.index()) {
                db.execSQL("CREATE INDEX IF NOT EXISTS " + table + "_" + field.getName()
                        + " ON " + table + " (" + field.getName() + ")");
            }
        }
        tables.put(type, fields);
        return fields;
    }

    private static String sqlType(Class<?> type) {
        if (type == int.class || type == long.class || type == boolean.class) {
            return "INTEGER";
        }
        if (type == float.class || type == double.class) {
            return "REAL";
        }
        return type == String.class ? "TEXT" : null;
    }
}
