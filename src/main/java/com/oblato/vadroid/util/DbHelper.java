/*
 * Static helpers for building SQL WHERE clauses and reading nullable column values from a Cursor
 * by column name. Each reader calls isNull first, so a missing column and a SQL NULL both come
 * back as Java null.
 */
package com.oblato.vadroid.util;

import android.database.Cursor;

import java.util.Collection;

public class DbHelper {

	/**
	 * Wraps each term in parentheses and joins the terms with the trimmed operator, e.g.
	 * ["a=1","b=2"] with "and " gives "(a=1) and (b=2)". An empty collection makes the end index
	 * negative, so substring throws.
	 */
	public static String buildWhereClause(Collection<String> terms, String logicalOperator) {

		StringBuilder paramBuilder = new StringBuilder();
		String separator = " " + logicalOperator.trim() + " ";

		for (String term : terms) {
			paramBuilder.append("(");
			paramBuilder.append(term);
			paramBuilder.append(")");
			paramBuilder.append(separator);
		}

		return paramBuilder.substring(0, paramBuilder.length() - separator.length());
	}

	public static boolean isNull(Cursor cursor, String columnName) {
		// getColumnIndex returns -1 for an unknown column, and that case is treated as null
		// instead of being passed to the getter.
		return (cursor.getColumnIndex(columnName) == -1 || cursor.isNull(cursor.getColumnIndex(columnName)));
	}

	public static String readString(Cursor cursor, String columnName) {
		if (isNull(cursor, columnName)) {
			return null;
		}
		return cursor.getString(cursor.getColumnIndex(columnName));
	}

	public static Double readDouble(Cursor cursor, String columnName) {
		if (isNull(cursor, columnName)) {
			return null;
		}
		return cursor.getDouble(cursor.getColumnIndex(columnName));
	}
	
	public static Integer readInt(Cursor cursor, String columnName) {
		if (isNull(cursor, columnName)) {
			return null;
		}
		return cursor.getInt(cursor.getColumnIndex(columnName));
	}

	public static <T extends Enum<T>> T readEnum(Cursor cursor, String columnName, Class<T> enumClass) {
		if (isNull(cursor, columnName)) {
			return null;
		}
		String stringValue = cursor.getString(cursor.getColumnIndex(columnName));
		try {
			// Matches only the exact constant name stored in the column.
			return Enum.valueOf(enumClass, stringValue);
		} catch (Exception e) {
			// probably this is an enum we don't know, we just return null
			return null;
		}
	}

}
