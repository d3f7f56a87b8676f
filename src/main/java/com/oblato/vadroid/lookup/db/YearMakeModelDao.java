/*
 * Reads and writes the year/make/model lookup table opened by LookupDatabase, using the connection
 * that DaoBase provides. replace() writes a batch of serialized rows in one transaction and
 * overwrites rows that collide on the table's constraints. The query methods narrow step by step:
 * distinct years, then makes for an optional year, then models for a make, then non-null series
 * for a make and model. Each query is grouped so a value appears once and is sorted for display.
 * Each query returns a plain list and closes its cursor before returning.
 */
package com.oblato.vadroid.lookup.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;
import com.oblato.vadroid.db.DaoBase;
import com.oblato.vadroid.db.SQLiteSimpleSerializer;
import com.oblato.vadroid.model.vehicle.YearMakeModel;

import java.util.ArrayList;
import java.util.List;

@Instrumented
public class YearMakeModelDao extends DaoBase {

    public YearMakeModelDao(LookupDatabase lookupDatabase) {
        super(lookupDatabase);
    }

    /**
     * All inserts share one transaction, so a failure part-way leaves the table as it was, and an
     * empty list commits nothing.
     */
    public void replace(List<YearMakeModel> years) {
        final SQLiteDatabase db = getConn();
        db.beginTransaction();
        try {

            for (YearMakeModel y : years) {
                ContentValues values = SQLiteSimpleSerializer.serialize(y);
                // With YEAR_MAKE_MODEL_TABLE's UNIQUE constraint, we need to specify CONFLICT_REPLACE
                // so if a row of the same combination is inserted, the old row will be replaced
                if(!(db instanceof SQLiteDatabase)){
                    db.insertWithOnConflict(LookupDatabase.YEAR_MAKE_MODEL_TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
                }else{
                    SQLiteInstrumentation.insertWithOnConflict(db, LookupDatabase.YEAR_MAKE_MODEL_TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
                }
            }
        } catch (Throwable error) {
            // Ending without setTransactionSuccessful rolls back every insert made in this call
            // before the error is rethrown wrapped in a RuntimeException.
            db.endTransaction();
            throw new RuntimeException("Error syncing YMM database", error);
        }
        // This is reached only when every insert returned, and marking success before
        // endTransaction makes that call commit.
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    public List<Integer> getYears() {
        SQLiteDatabase db = getConn();

        // Grouping by year yields one row per distinct year, and only column 0 is read back.
        String[] columns = { LookupDatabase.YMM_YEAR, "COUNT(*)" };

        Cursor cursor;
        // As in LookupDatabase, this test holds for any non-null db, so the query runs through
        // SQLiteInstrumentation.query.
        if(!(db instanceof SQLiteDatabase)){
            cursor = db.query(LookupDatabase.YEAR_MAKE_MODEL_TABLE,
                    columns,
                    null,
                    null,
                    LookupDatabase.YMM_YEAR,
                    null,
                    LookupDatabase.YMM_YEAR + " DESC");
        }else{
            cursor = SQLiteInstrumentation.query(db, LookupDatabase.YEAR_MAKE_MODEL_TABLE,
                    columns,
                    null,
                    null,
                    LookupDatabase.YMM_YEAR,
                    null,
                    LookupDatabase.YMM_YEAR + " DESC");
        }

        // getInt converts the TEXT year. For example, rows 2019, 2019 and 2021 give [2021, 2019],
        // because each group appears once and text order DESC matches numeric order while all
        // years have four digits.
        List<Integer> yearList = new ArrayList<>();
        while (cursor.moveToNext()) {
            yearList.add(cursor.getInt(0));
        }

        cursor.close();

        return yearList;
    }

    public List<String> getMakes(Integer year) {
        final SQLiteDatabase db = getConn();

        String where = null;
        String[] params = null;
        // A null year drops the filter and returns makes across all years. A given year is bound
        // as a string to match the TEXT column.
        if (year != null) {
            where = LookupDatabase.YMM_YEAR + " = ?";
            params = new String[] { Integer.toString(year) };
        }

        String[] columns = { LookupDatabase.YMM_MAKE, "COUNT(*)" };

        Cursor cursor;
        if(!(db instanceof SQLiteDatabase)){
            // Grouping by make is case-sensitive while the order uses LOWER(make), so makes that
            // differ only in case come back as separate, adjacent entries.
            cursor = db.query(LookupDatabase.YEAR_MAKE_MODEL_TABLE,
                    columns,
                    where,
                    params,
                    LookupDatabase.YMM_MAKE,
                    null,
                    "LOWER(" + LookupDatabase.YMM_MAKE + ") ASC");
        }else{
            cursor = SQLiteInstrumentation.query(db, LookupDatabase.YEAR_MAKE_MODEL_TABLE,
                    columns,
                    where,
                    params,
                    LookupDatabase.YMM_MAKE,
                    null,
                    "LOWER(" + LookupDatabase.YMM_MAKE + ") ASC");
        }

        return processStringQuery(cursor);
    }

    public List<String> getModels(Integer year, String make) {
        String where = null;
        String[] params = null;
        // make is matched in both branches, and year narrows the result only when it is given.
        if (year != null) {
            where = LookupDatabase.YMM_YEAR + " = ? AND " + LookupDatabase.YMM_MAKE + " = ?";
            params = new String[] { Integer.toString(year), make };
        } else {
            where = LookupDatabase.YMM_MAKE + " = ?";
            params = new String[] { make };
        }

        String[] col = { LookupDatabase.YMM_MODEL, "COUNT(*)" };
        SQLiteDatabase db = getConn();
        Cursor cursor;
        if(!(db instanceof SQLiteDatabase)){
            cursor = db.query(LookupDatabase.YEAR_MAKE_MODEL_TABLE,
                    col,
                    where,
                    params,
                    LookupDatabase.YMM_MODEL,
                    null,
                    "LOWER(" + LookupDatabase.YMM_MODEL + ") ASC");
        }else{
            cursor = SQLiteInstrumentation.query(db, LookupDatabase.YEAR_MAKE_MODEL_TABLE,
                    col,
                    where,
                    params,
                    LookupDatabase.YMM_MODEL,
                    null,
                    "LOWER(" + LookupDatabase.YMM_MODEL + ") ASC");

        }
        return processStringQuery(cursor);
    }

    public List<String> getSeries(Integer year, String make, String model) {
        String where = null;
        String[] params = null;
        // Rows with a null series are excluded, so a make and model that have no series yield an
        // empty list.
        if (year != null) {
            where = LookupDatabase.YMM_YEAR + " = ? AND " + LookupDatabase.YMM_MAKE + " = ? AND " +
                    LookupDatabase.YMM_MODEL + " = ? AND " + LookupDatabase.YMM_SERIES + " IS NOT NULL";
            params = new String[] { Integer.toString(year), make, model };
        } else {
            where = LookupDatabase.YMM_MAKE + " = ? AND " + LookupDatabase.YMM_MODEL +
                    " = ? AND " +
                    LookupDatabase.YMM_SERIES + " IS NOT NULL";
            params = new String[] { make, model };
        }

        SQLiteDatabase db = getConn();
        String[] col = { LookupDatabase.YMM_SERIES, "COUNT(*)" };
        Cursor cursor;
        if(!(db instanceof SQLiteDatabase)){
            cursor = db.query(LookupDatabase.YEAR_MAKE_MODEL_TABLE, col,
                    where,
                    params,
                    LookupDatabase.YMM_SERIES,
                    null,
                    "LOWER(" + LookupDatabase.YMM_SERIES + ") ASC");
        }else{
            cursor = SQLiteInstrumentation.query(db, LookupDatabase.YEAR_MAKE_MODEL_TABLE, col,
                    where,
                    params,
                    LookupDatabase.YMM_SERIES,
                    null,
                    "LOWER(" + LookupDatabase.YMM_SERIES + ") ASC");
        }
        return processStringQuery(cursor);
    }

    /**
     * Reads column 0 of each row into a list presized to the row count. The cursor is closed in
     * the finally block, so it is released even when reading throws.
     */
    private static List<String> processStringQuery(Cursor cursor) {
        try {
            List<String> lst = new ArrayList<String>(cursor.getCount());
            while (cursor.moveToNext()) {
                lst.add(cursor.getString(0));
            }
            return lst;
        } finally {
            cursor.close();
        }
    }
}
