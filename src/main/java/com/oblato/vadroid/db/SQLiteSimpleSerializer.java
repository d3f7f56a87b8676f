/*
 * Maps plain Java objects to and from SQLite rows by reflection, pairing each non-static,
 * non-transient field of a class and its superclasses with a column named after the field in lower
 * case. serialize walks those fields into ContentValues. deserialize builds an instance with the
 * public no-argument constructor and fills each field from the cursor's current row, using a typed
 * reader and a matching setter. Supported types are the primitive numerics, boolean, char and
 * their boxes, String, enums and Date; fields of any other type are skipped in both directions.
 * Exceptions raised inside the per-field setters are logged and that field is skipped.
 */
package com.oblato.vadroid.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.ObjectUtils;

public class SQLiteSimpleSerializer {
	private static final String TAG = "SQLiteSimpleSerializer";
	
	/**
	 * Each reader returns null both when the column is absent (getColumnIndex gives -1) and when
	 * the row holds SQL NULL, so callers cannot tell the two apart.
	 */
	private static Integer getCursorInteger(Cursor cursor, String fieldName) {
		int columnIndex = cursor.getColumnIndex(fieldName);
		if(columnIndex < 0 || cursor.isNull(columnIndex)) {
			return null;
		} else {
			return cursor.getInt(columnIndex);
		}
	}
	
	private static String getCursorString(Cursor cursor, String fieldName) {
		int columnIndex = cursor.getColumnIndex(fieldName);
		if(columnIndex < 0 || cursor.isNull(columnIndex)) {
			return null;
		} else {
			return cursor.getString(columnIndex);
		}
	}

	/**
	 * Booleans are stored as integers: 0 reads as false, and any other value, e.g. 2 or -1, reads
	 * as true.
	 */
	private static Boolean getCursorBoolean(Cursor cursor, String fieldName) {
		int columnIndex = cursor.getColumnIndex(fieldName);
		if(columnIndex < 0 || cursor.isNull(columnIndex)) {
			return null;
		} else {
			return cursor.getInt(columnIndex) != 0;
		}
	}
	
	private static Double getCursorDouble(Cursor cursor, String fieldName) {
		int columnIndex = cursor.getColumnIndex(fieldName);
		if(columnIndex < 0 || cursor.isNull(columnIndex)) {
			return null;
		} else {
			return cursor.getDouble(columnIndex);
		}
	}
	/**
	 * The column holds the constant's name as text; Enum.valueOf matches it exactly, case
	 * included.
	 */
	private static <T extends Enum<T>> T getCursorEnum(Cursor cursor, String fieldName, Class<T> enumClass) {
		int columnIndex = cursor.getColumnIndex(fieldName);
		if(columnIndex < 0 || cursor.isNull(columnIndex)) {
			return null;
		} else {
			return Enum.valueOf(enumClass, cursor.getString(columnIndex));
		}
	}

	/**
	 * Dates are stored as epoch milliseconds, the same value serialize writes with getTime.
	 */
	private static Date getCursorDate(Cursor cursor, String fieldName) {
		int columnIndex = cursor.getColumnIndex(fieldName);
		if(columnIndex < 0 || cursor.isNull(columnIndex)) {
			return null;
		} else {
			return new Date(cursor.getLong(columnIndex));
		}
	}
	
	/**
	 * Characters are stored as text and only the first char is kept, so "ab" reads as 'a'; an
	 * empty string reads as null.
	 */
	private static Character getCursorCharacter(Cursor cursor, String fieldName) {
		String fieldValue = getCursorString(cursor, fieldName);
		if(fieldValue == null || fieldValue.length() < 1) {
			return null;
		} else {
			return fieldValue.charAt(0);
		}
	}

	private static Long getCursorLong(Cursor cursor, String fieldName) {
		int columnIndex = cursor.getColumnIndex(fieldName);
		if(columnIndex < 0 || cursor.isNull(columnIndex)) {
			return null;
		} else {
			return cursor.getLong(columnIndex);
		}
	}

	private static Float getCursorFloat(Cursor cursor, String fieldName) {
		int columnIndex = cursor.getColumnIndex(fieldName);
		if(columnIndex < 0 || cursor.isNull(columnIndex)) {
			return null;
		} else {
			return cursor.getFloat(columnIndex);
		}
	}

	/**
	 * For a primitive field, a null value throws when it is unboxed for setInt; the exception is
	 * caught and logged, so the field keeps whatever the constructor gave it. The other
	 * primitive-capable setters below behave the same way.
	 */
	private static <T> void setIntegerField(T target, Field itemField, Integer columnValue, boolean isPrimitive) {
		try {
			if(isPrimitive) {
				itemField.setInt(target, columnValue);
			} else {
				itemField.set(target, columnValue);
			}
		} catch(Exception e) {
			Log.w(TAG, "Error deserializing field: "+itemField.getName(), e);
		}
	}
	
	private static <T> void setBooleanField(T target, Field itemField, Boolean columnValue, boolean isPrimitive) {
		try {
			if(isPrimitive) {
				itemField.setBoolean(target, columnValue);
			} else {
				itemField.set(target, columnValue);
			}
		} catch(Exception e) {
			Log.w(TAG, "Error deserializing field: "+itemField.getName(), e);
		}
	}
	
	private static <T> void setCharacterField(T target, Field itemField, Character columnValue, boolean isPrimitive) {
		try {
			if(isPrimitive) {
				itemField.setChar(target, columnValue);
			} else {
				itemField.set(target, columnValue);
			}
		} catch(Exception e) {
			Log.w(TAG, "Error deserializing field: "+itemField.getName(), e);
		}
	}
	
	private static <T> void setLongField(T target, Field itemField, Long columnValue, boolean isPrimitive) {
		try {
			if(isPrimitive) {
				itemField.setLong(target, columnValue);
			} else {
				itemField.set(target, columnValue);
			}
		} catch(Exception e) {
			Log.w(TAG, "Error deserializing field: "+itemField.getName(), e);
		}
	}

	private static <T> void setDoubleField(T target, Field itemField, Double columnValue, boolean isPrimitive) {
		try {
			if(isPrimitive) {
				itemField.setDouble(target, columnValue);
			} else {
				itemField.set(target, columnValue);
			}
		} catch(Exception e) {
			Log.w(TAG, "Error deserializing field: "+itemField.getName(), e);
		}
	}

	private static <T> void setFloatField(T target, Field itemField, Float columnValue, boolean isPrimitive) {
		try {
			if(isPrimitive) {
				itemField.setFloat(target, columnValue);
			} else {
				itemField.set(target, columnValue);
			}
		} catch(Exception e) {
			Log.w(TAG, "Error deserializing field: "+itemField.getName(), e);
		}
	}
	
	private static <T> void setStringField(T target, Field itemField, String columnValue) {
		try {
			itemField.set(target, columnValue);
		} catch(Exception e) {
			Log.w(TAG, "Error deserializing field: "+itemField.getName(), e);
		}
	}

	private static <T> void setEnumField(T target, Field itemField, Enum<?> columnValue) {
		try {
			itemField.set(target, columnValue);
		} catch(Exception e) {
			Log.w(TAG, "Error deserializing field: "+itemField.getName(), e);
		}
	}

	private static <T> void setDateField(T target, Field itemField, Date columnValue) {
		try {
			itemField.set(target, columnValue);
		} catch(Exception e) {
			Log.w(TAG, "Error deserializing field: "+itemField.getName(), e);
		}
	}
	
	private static <T> void setFieldFromCursor(T target, Field itemField, Cursor cursor) {
		// Column names are the field names in lower case: a field myVehicleIndex reads the column
		// myvehicleindex.
		String columnName = itemField.getName().toLowerCase();
		// Needed so private fields can be read and written.
		itemField.setAccessible(true);
		// Primitive and boxed types share a branch, and isPrimitive decides which reflective
		// setter is used.
		Class<?> itemType = itemField.getType();
		if(itemType.equals(Integer.class) || itemType.equals(int.class)) {
			setIntegerField(target, itemField, getCursorInteger(cursor, columnName), itemType.isPrimitive());
		} else if(itemType.equals(Boolean.class) || itemType.equals(boolean.class)) {
 			setBooleanField(target, itemField, getCursorBoolean(cursor, columnName), itemType.isPrimitive());
		} else if(itemType.equals(Character.class) || itemType.equals(char.class)) {
			setCharacterField(target, itemField, getCursorCharacter(cursor, columnName), itemType.isPrimitive());
		} else if(itemType.equals(Long.class) || itemType.equals(long.class)) {
			setLongField(target, itemField, getCursorLong(cursor, columnName), itemType.isPrimitive());
		} else if(itemType.equals(Double.class) || itemType.equals(double.class)) {
			setDoubleField(target, itemField, getCursorDouble(cursor, columnName), itemType.isPrimitive());
		} else if(itemType.equals(Float.class) || itemType.equals(float.class)) {
			setFloatField(target, itemField, getCursorFloat(cursor, columnName), itemType.isPrimitive());
		} else if(itemType.equals(String.class)) {
			setStringField(target, itemField, getCursorString(cursor, columnName));
		} else if(itemType.isEnum()) {
			// The raw Class cast lets the wildcard field type satisfy getCursorEnum's Enum bound.
			setEnumField(target, itemField, getCursorEnum(cursor, columnName, (Class) itemType));
		} else if(itemType.equals(Date.class)) {
			setDateField(target, itemField, getCursorDate(cursor, columnName));
		}
	}
	
	/**
	 * Collects the class's own fields first, then recurses up the superclass chain until Object or
	 * null, so subclass fields come before inherited ones. Same-named fields at two levels both
	 * appear, and so do names differing only in case, such as myId and myid. In serialize they
	 * share one key, and the field listed later overwrites the earlier value.
	 */
	private static List<Field> getSerializableFields(Class<?> clazz) {
		List<Field> result = new ArrayList<Field>();
		for(Field itemField : clazz.getDeclaredFields()) {
			int fieldModifier = itemField.getModifiers();
			if(!Modifier.isTransient(fieldModifier) && !Modifier.isStatic(fieldModifier)) {
				result.add(itemField);
			}
		}
		
		Class<?> superclass = clazz.getSuperclass();
		if(superclass != null && !Object.class.equals(superclass)) {
			result.addAll(getSerializableFields(superclass));
		}
		return result;
	}
	
	// Builds an instance of the given class from the cursor's current row
	public static <T> T deserialize(Cursor cursor, Class<T> clazz) {
		// Fields are listed before construction; a missing or non-public no-arg constructor, or
		// one that throws, makes the method log and return null.
		List<Field> fields = getSerializableFields(clazz);
		
		T result;
		try {
			result = clazz.getConstructor().newInstance();
		} catch(Exception e) {
			Log.w(TAG, "Error instantiating class: "+clazz.toString(), e);
			return null;
		}
	
		// The cursor must already be positioned on a row, because this loop never moves it.
		// Columns missing from the row read as null, so boxed and reference fields become null
		// even if the constructor set them, while primitive fields keep their constructor values.
		for(Field field : fields) {
			setFieldFromCursor(result, field, cursor);
		}
		return result;
	}
	
	/**
	 * Primitive fields are read with the typed getters and always yield a value; boxed fields pass
	 * their value through, so a null box is stored as SQL NULL.
	 */
	private static <T> void setValueFromField(ContentValues cv, T item, Field itemField) {
		Class<?> itemType = itemField.getType();
		String dbFieldName = itemField.getName().toLowerCase();
		itemField.setAccessible(true);
		try {
			if(itemType.equals(Integer.TYPE)) {
				cv.put(dbFieldName, itemField.getInt(item));
			} else if(itemType.equals(Integer.class)) {
				Integer value = (Integer)itemField.get(item);
				cv.put(dbFieldName, value);
			} else if(itemType.equals(Boolean.TYPE)) {
				cv.put(dbFieldName, itemField.getBoolean(item));
			} else if(itemType.equals(Boolean.class)) {
				Boolean value = (Boolean)itemField.get(item);
				cv.put(dbFieldName, value);
			} else if(itemType.equals(Character.TYPE)) {
				// A char is written as a one-character string, matching getCursorCharacter's
				// first-char read.
				cv.put(dbFieldName, Character.toString(itemField.getChar(item)));
			} else if(itemType.equals(Character.class)) {
				Character value = (Character)itemField.get(item);
				// With a null default, ObjectUtils.toString turns a null Character into a null
				// string, which is stored as SQL NULL.
				cv.put(dbFieldName, ObjectUtils.toString(value, (String) null));
			} else if(itemType.equals(Long.TYPE)) {
				cv.put(dbFieldName, itemField.getLong(item));
			} else if(itemType.equals(Long.class)) {
				Long value = (Long)itemField.get(item);
				cv.put(dbFieldName, value);
			} else if(itemType.equals(Double.TYPE)) {
				cv.put(dbFieldName, itemField.getDouble(item));
			} else if(itemType.equals(Double.class)) {
				Double value = (Double)itemField.get(item);
				cv.put(dbFieldName, value);
			} else if(itemType.equals(Float.TYPE)) {
				cv.put(dbFieldName, itemField.getFloat(item));
			} else if(itemType.equals(Float.class)) {
				Float value = (Float)itemField.get(item);
				cv.put(dbFieldName, value);
			} else if(itemType.equals(String.class)) {
				String value = (String)itemField.get(item);
				cv.put(dbFieldName, value);
			} else if(itemType.isEnum()) {
				Enum<?> value = (Enum<?>)itemField.get(item);
				if(value == null) {
					cv.putNull(dbFieldName);
				} else {
					// Enums are written with toString while reading uses Enum.valueOf, so a value
					// reads back only when toString returns the constant's name.
					cv.put(dbFieldName, value.toString());
				}
			} else if(itemType.equals(Date.class)) {
				Date value = (Date)itemField.get(item);
				if(value == null) {
					cv.putNull(dbFieldName);
				} else {
					// Stored as epoch milliseconds.
					cv.put(dbFieldName, value.getTime());
				}
			}
		} catch(Exception e) {
			// A field that fails here is logged and left out of the ContentValues, and the
			// remaining fields are still written.
			Log.w(TAG, "Error serializing field: "+itemField.getName(), e);
		}
	}
	
	/**
	 * Uses the runtime class, so subclass fields are included even when T is a supertype; a null
	 * item throws on getClass.
	 */
	public static <T> ContentValues serialize(T item) {
		ContentValues cv = new ContentValues();
		List<Field> fields = getSerializableFields(item.getClass());
		for(Field itemField : fields) {
			setValueFromField(cv, item, itemField);
		}
		return cv;
	}
}
