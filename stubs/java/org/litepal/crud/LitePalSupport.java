// Stand-in for LitePal's org.litepal.crud.LitePalSupport: base class of stored models.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Field;

public abstract class LitePalSupport {

    /**
     * Writes this object as a row of its class's table (see LitePal.columns). An id field above 0
     * names the row to overwrite, so a second save of a saved or loaded object replaces its row.
     * Otherwise a new row is inserted and its id written back into the id field. A null field
     * stores the column's default.
     */
    public boolean save() {
        try {
            ContentValues values = new ContentValues();
            Field idField = null;
            for (Field field : LitePal.columns(getClass())) {
                Object value = field.get(this);
                if (field.getName().equals("id")) {
                    idField = field;
                    if (((Number) value).longValue() <= 0) {
                        continue;
                    }
                }
                put(values, field.getName(), value);
            }
            // "id" as null-column hack lets a row with no other values be inserted.
            long id = LitePal.database().insertWithOnConflict(getClass().getSimpleName(), "id", values,
                    SQLiteDatabase.CONFLICT_REPLACE);
            if (id == -1) {
                return false;
            }
            if (idField != null && idField.getType() == long.class) {
                idField.setLong(this, id);
            } else if (idField != null) {
                idField.setInt(this, (int) id);
            }
            return true;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void put(ContentValues values, String key, Object value) {
        if (value instanceof String) {
            values.put(key, (String) value);
        } else if (value instanceof Boolean) {
            values.put(key, (Boolean) value);
        } else if (value instanceof Float || value instanceof Double) {
            values.put(key, ((Number) value).doubleValue());
        } else if (value != null) {
            values.put(key, ((Number) value).longValue());
        }
    }
}
