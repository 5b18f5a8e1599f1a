// Replacement for ActiveAndroid's query builder: runs a SELECT on the app's database, with the
// where clause's ? values bound as parameters, and fills each row's @Column fields.
package com.activeandroid.query;

import android.database.Cursor;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.app.Application;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public final class Select {

	private Class<? extends Model> type;
	private String where;
	private String[] args;
	private String orderBy;

	public Select from(Class<? extends Model> type) {
		this.type = type;
		return this;
	}

	public Select where(String clause, Object... values) {
		where = clause;
		args = new String[values.length];
		for (int i = 0; i < values.length; i++) {
			args[i] = String.valueOf(values[i]);
		}
		return this;
	}

	public Select orderBy(String orderBy) {
		this.orderBy = orderBy;
		return this;
	}

	@SuppressWarnings("unchecked")
	public <T extends Model> List<T> execute() {
		String sql = "SELECT * FROM " + type.getAnnotation(Table.class).name();
		if (where != null) {
			sql += " WHERE " + where;
		}
		if (orderBy != null) {
			sql += " ORDER BY " + orderBy;
		}
		List<T> rows = new ArrayList<T>();
		try (Cursor cursor = Application.getDatabase().rawQuery(sql, args)) {
			while (cursor.moveToNext()) {
				rows.add((T) read(cursor));
			}
		}
		return rows;
	}

	/**
	 * Runs the full query and keeps the first row; ActiveAndroid's executeSingle adds LIMIT 1
	 * instead.
	 */
	public <T extends Model> T executeSingle() {
		List<T> rows = execute();
		return rows.isEmpty() ? null : rows.get(0);
	}

	private Model read(Cursor cursor) {
		try {
			Model model = type.getDeclaredConstructor().newInstance();
			for (Class<?> c = type; c != Object.class; c = c.getSuperclass()) {
				for (Field field : c.getDeclaredFields()) {
					Column column = field.getAnnotation(Column.class);
					if (column == null) {
						continue;
					}
					int index = cursor.getColumnIndexOrThrow(column.name());
					field.setAccessible(true);
					// Only int and Long get numeric reads and every other field a string, where
					// ActiveAndroid converts many more field types.
					if (field.getType() == int.class) {
						field.setInt(model, cursor.getInt(index));
					} else if (field.getType() == Long.class) {
						field.set(model, cursor.getLong(index));
					} else {
						field.set(model, cursor.getString(index));
					}
				}
			}
			return model;
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
