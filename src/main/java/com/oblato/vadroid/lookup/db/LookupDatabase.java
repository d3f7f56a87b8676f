/*
 * Opens the local SQLite lookup database, which holds one table of year, make, model and optional
 * series rows. The table is created on first open. When the version constant rises, the table is
 * dropped and recreated, so all rows are lost and must be written again through the DAO. The DAO
 * also uses the column-name constants defined here.
 */
package com.oblato.vadroid.lookup.db;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

@Instrumented
public class LookupDatabase extends SQLiteOpenHelper {

    // If you change the database schema, you must increment the database version.
    private static final int DATABASE_VERSION = 1;

    // Database Name
    public static final String DATABASE_NAME = "lookup";

    // Tables
    public static final String YEAR_MAKE_MODEL_TABLE = "ymm";

    // YearMakeModel Table Columns names
    public static final String YMM_ID = "id";
    public static final String YMM_YEAR = "year";
    public static final String YMM_MAKE = "make";
    public static final String YMM_MODEL = "model";
    public static final String YMM_SERIES = "series";
    
    /**
     * Year is stored as TEXT although callers pass and read integers. SQLite treats NULLs as
     * distinct under UNIQUE, so two rows equal in every column except a null series never collide
     * on this constraint.
     */
    private static final String CREATE_YMM_TABLE = "CREATE TABLE " + YEAR_MAKE_MODEL_TABLE + " (" +
            YMM_ID + " INTEGER PRIMARY KEY, " +
            YMM_YEAR + " TEXT NOT NULL, " +
            YMM_MAKE + " TEXT NOT NULL, " +
            YMM_MODEL + " TEXT NOT NULL, " +
            YMM_SERIES + " TEXT, " +
            "UNIQUE (" + YMM_YEAR  + ", " + YMM_MAKE + ", " + YMM_MODEL + "," + YMM_SERIES + ")" +
            ");";

    private static final String DROP_YMM_TABLE = "DROP TABLE " + YEAR_MAKE_MODEL_TABLE + ";";

    public LookupDatabase(Application app) {
        super(app.getApplicationContext(), DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // db is declared as SQLiteDatabase, so this test is true for any non-null db and the
        // statement runs through SQLiteInstrumentation.execSQL.
        if(!(db instanceof SQLiteDatabase)){
            db.execSQL(CREATE_YMM_TABLE);
        }else{
            SQLiteInstrumentation.execSQL(db, CREATE_YMM_TABLE);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Instead of migrating, drop the data and rebuild the YMM table from scratch.
        
        if(!(db instanceof SQLiteDatabase)){
            db.execSQL(DROP_YMM_TABLE);
        }else{
            SQLiteInstrumentation.execSQL(db, DROP_YMM_TABLE);
        }

        // This step must follow the drop, because the create statement has no IF NOT EXISTS and
        // would fail on an existing table.
        if(!(db instanceof SQLiteDatabase)){
            db.execSQL(CREATE_YMM_TABLE);
        }else{
            SQLiteInstrumentation.execSQL(db, CREATE_YMM_TABLE);
        }
    }
}
