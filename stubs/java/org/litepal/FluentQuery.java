// Stand-in for LitePal's org.litepal.FluentQuery: order / limit / offset query over one model.
package org.litepal;

import android.database.Cursor;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class FluentQuery {
    private String orderBy;
    /** -1 is SQLite's "no limit"; OFFSET needs a LIMIT clause. */
    private int limit = -1;
    private int offset;

    FluentQuery() {
    }

    /** A column-order fragment such as "time desc", put into the SQL as is. */
    public FluentQuery order(String column) {
        orderBy = column;
        return this;
    }

    public FluentQuery limit(int value) {
        limit = value;
        return this;
    }

    public FluentQuery offset(int value) {
        offset = value;
        return this;
    }

    /**
     * Rows become new instances made by the model's no-arg constructor. A SQL NULL leaves the
     * field at its constructor value.
     */
    public <T> List<T> find(Class<T> type) {
        List<Field> fields = LitePal.columns(type);
        String sql = "SELECT * FROM " + type.getSimpleName()
                + (orderBy == null ? "" : " ORDER BY " + orderBy) + " LIMIT ? OFFSET ?";
        List<T> result = new ArrayList<>();
        try (Cursor cursor = LitePal.database().rawQuery(sql,
                new String[]{String.valueOf(limit), String.valueOf(offset)})) {
            while (cursor.moveToNext()) {
                T item = type.getDeclaredConstructor().newInstance();
                for (Field field : fields) {
                    int i = cursor.getColumnIndexOrThrow(field.getName());
                    if (!cursor.isNull(i)) {
                        read(cursor, i, field, item);
                    }
                }
                result.add(item);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return result;
    }

    private static void read(Cursor cursor, int i, Field field, Object item) throws IllegalAccessException {
        Class<?> type = field.getType();
        if (type == int.class) {
            field.setInt(item, cursor.getInt(i));
        } else if (type == long.class) {
            field.setLong(item, cursor.getLong(i));
        } else if (type == float.class) {
            field.setFloat(item, cursor.getFloat(i));
        } else if (type == double.class) {
            field.setDouble(item, cursor.getDouble(i));
        } else if (type == boolean.class) {
            field.setBoolean(item, cursor.getInt(i) != 0);
        } else {
            field.set(item, cursor.getString(i));
        }
    }
}
