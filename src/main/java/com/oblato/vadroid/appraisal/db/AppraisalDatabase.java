/*
 * Holds the SQLite schema for pricing target rule sets, their rules, a default rule set per entity
 * and a last-modified stamp per entity. It also publishes the table and column names that
 * PricingTargetDao uses. SQLiteOpenHelper calls onCreate when the database file is new and
 * onUpgrade when the stored version is older than VERSION. Each statement goes through the New
 * Relic SQLiteInstrumentation wrapper when the connection is a SQLiteDatabase.
 */
package com.oblato.vadroid.appraisal.db;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

@Instrumented
public class AppraisalDatabase extends SQLiteOpenHelper {
	/**
	 * These are plain DROP TABLE statements, so every table must exist when onUpgrade runs them.
	 */
	private final static String DROP_RULESETS_TABLE = "DROP TABLE pricingtargetrulesets;";
	private final static String DROP_RULES_TABLE = "DROP TABLE pricingtargetrules;";
	private final static String DROP_DEFAULTS_TABLE = "DROP TABLE defaultrulesets;";
	private final static String DROP_MOD_TABLE = "DROP TABLE pricingtargetupdates;";
	
	/**
	 * The key is (entityid, id), so the same rule set id can exist under several entities. The seq
	 * column stores the list position that replace writes.
	 */
	private final static String CREATE_RULESETS_TABLE = 
		"CREATE TABLE pricingtargetrulesets (" +
		"entityid TEXT NOT NULL, " +
			"id TEXT NOT NULL, " +
			"seq INTEGER NOT NULL, " +
			"type INTEGER, " +
			"name TEXT, " +
			"PRIMARY KEY (entityid, id) " +
		");";
	
	/**
	 * There is no primary key, so an entity's rule set may have any number of rule rows. They link
	 * back through the composite foreign key on (entityid, rulesetid).
	 */
	private final static String CREATE_RULES_TABLE = "CREATE TABLE pricingtargetrules (" +
			"entityid TEXT NOT NULL, " +
			"rulesetid TEXT NOT NULL, " +
			"matchvalue INTEGER, " +
			"targetmin REAL, " +
			"targetmax REAL, " +
			"FOREIGN KEY (entityid, rulesetid) REFERENCES pricingtargetrulesets (entityid, id)" +
		");";
	
	/**
	 * Because entityid is the primary key, each entity has at most one default, and an insert with
	 * CONFLICT_REPLACE overwrites it.
	 */
	private final static String CREATE_DEFAULTS_TABLE = "CREATE TABLE defaultrulesets (" +
			"entityid TEXT PRIMARY KEY, " +
			"rulesetid TEXT NOT NULL, " +
			"FOREIGN KEY (entityid) REFERENCES pricingtargetrulesets(id)" +
		");";
	
	/**
	 * The UNIQUE constraint on entityid gives one stamp per entity. lastmodified holds epoch
	 * milliseconds, taken from Date.getTime in the DAO.
	 */
	private final static String CREATE_MOD_TABLE = "CREATE TABLE pricingtargetupdates (" +
			"entityid TEXT UNIQUE NOT NULL, " +
			"lastmodified INTEGER NOT NULL" +
		");";
	
	/**
	 * These names repeat the literals inside the SQL strings above and in the DAO queries, so a
	 * rename must change all of them.
	 */
	public static final String PRICING_TARGET_RULESETS_TABLE = "pricingtargetrulesets";
	public static final String PRICING_TARGET_RULES_TABLE = "pricingtargetrules";
	public static final String PRICING_TARGET_DEFAULTS_TABLE = "defaultrulesets";
	public static final String PRICING_TARGET_UPDATE_TABLE = "pricingtargetupdates";
	
	/**
	 * Several prefixes map to the same entityid column name, one prefix for each table.
	 */
	public static final String PTR_ENTITYID = "entityid";
	public static final String PTR_RULESETID = "rulesetid";
	public static final String PTR_MATCHVALUE = "matchvalue";
	public static final String PTR_TARGETMIN = "targetmin";
	public static final String PTR_TARGETMAX = "targetmax";
	
	public static final String PTRS_ENTITYID = "entityid";
	public static final String PTRS_ID = "id";
	public static final String PTRS_SEQUENCE = "seq";
	public static final String PTRS_TARGET_TYPE = "type";
	public static final String PTRS_NAME = "name";
	
	public static final String DEF_ENTITYID = "entityid";
	public static final String DEF_RULESETID = "rulesetid";
	
	public static final String MOD_ENTITYID = "entityid";
	public static final String MOD_LASTMODIFIED = "lastmodified";
	
	public static final String DATABASE_NAME = "appraisal";
	/**
	 * Raising this value makes existing installs run onUpgrade, which throws away all stored rule
	 * data.
	 */
	private static final int VERSION = 2;
	
	/**
	 * A null cursor factory means the default cursors are used.
	 */
	public AppraisalDatabase(Application app) {
		super(app.getApplicationContext(), DATABASE_NAME, null, VERSION);
	}
	
	/**
	 * Runs once for a new database file and creates the rule sets, rules, defaults and updates
	 * tables in that order.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// Sends the statement through the instrumentation wrapper, which records the call before
		// executing it.
		if (db instanceof SQLiteDatabase) {
			SQLiteInstrumentation.execSQL(db, CREATE_RULESETS_TABLE);
		} else {
			db.execSQL(CREATE_RULESETS_TABLE);
		}
		if (db instanceof SQLiteDatabase) {
			SQLiteInstrumentation.execSQL(db, CREATE_RULES_TABLE);
		} else {
			db.execSQL(CREATE_RULES_TABLE);
		}
		if (db instanceof SQLiteDatabase) {
			SQLiteInstrumentation.execSQL(db, CREATE_DEFAULTS_TABLE);
		} else {
			db.execSQL(CREATE_DEFAULTS_TABLE);
		}
		if (db instanceof SQLiteDatabase) {
			SQLiteInstrumentation.execSQL(db, CREATE_MOD_TABLE);
		} else {
			db.execSQL(CREATE_MOD_TABLE);
		}
	}

	/**
	 * Ignores oldVersion and newVersion and rebuilds every table empty, so any version change
	 * loses the cached rules, defaults and stamps.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		// Drops in reverse dependency order: updates, then defaults, then rules, and finally the
		// rule sets they reference.
		if (db instanceof SQLiteDatabase) {
			SQLiteInstrumentation.execSQL(db, DROP_MOD_TABLE);
		} else {
			db.execSQL(DROP_MOD_TABLE);
		}
		if (db instanceof SQLiteDatabase) {
			SQLiteInstrumentation.execSQL(db, DROP_DEFAULTS_TABLE);
		} else {
			db.execSQL(DROP_DEFAULTS_TABLE);
		}
		if (db instanceof SQLiteDatabase) {
			SQLiteInstrumentation.execSQL(db, DROP_RULES_TABLE);
		} else {
			db.execSQL(DROP_RULES_TABLE);
		}
		if (db instanceof SQLiteDatabase) {
			SQLiteInstrumentation.execSQL(db, DROP_RULESETS_TABLE);
		} else {
			db.execSQL(DROP_RULESETS_TABLE);
		}
		// Recreates the tables with the same statements and order as onCreate.
		if (db instanceof SQLiteDatabase) {
			SQLiteInstrumentation.execSQL(db, CREATE_RULESETS_TABLE);
		} else {
			db.execSQL(CREATE_RULESETS_TABLE);
		}
		if (db instanceof SQLiteDatabase) {
			SQLiteInstrumentation.execSQL(db, CREATE_RULES_TABLE);
		} else {
			db.execSQL(CREATE_RULES_TABLE);
		}
		if (db instanceof SQLiteDatabase) {
			SQLiteInstrumentation.execSQL(db, CREATE_DEFAULTS_TABLE);
		} else {
			db.execSQL(CREATE_DEFAULTS_TABLE);
		}
		if (db instanceof SQLiteDatabase) {
			SQLiteInstrumentation.execSQL(db, CREATE_MOD_TABLE);
		} else {
			db.execSQL(CREATE_MOD_TABLE);
		}
	}
}
