/*
 * Backs the Room database with a single table, competitive_set_vehicles, at schema version 3.
 * createOpenHelper builds a RoomOpenHelper delegate that creates, drops and validates that table,
 * and hands the resulting callback to the configured open-helper factory. On open, the live
 * connection is stored and the invalidation tracker is started, and that tracker watches the same
 * table. Every SQL statement goes through an instrumentation wrapper when the connection is a
 * framework SQLiteDatabase, and straight to execSQL otherwise. The DAO accessor gives out one
 * shared CompetitiveSetVehiclesDao_Impl per database instance.
 */
package com.oblato.vadroid.db;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;
import com.oblato.vadroid.db.dao.competitivesets.CompetitiveSetVehiclesDao;
import com.oblato.vadroid.db.dao.competitivesets.CompetitiveSetVehiclesDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

@Instrumented
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Written once under the lock in competitiveSetVehiclesDao; volatile so the unlocked fast-path
   * read sees a fully built instance.
   */
  private volatile CompetitiveSetVehiclesDao _competitiveSetVehiclesDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 3 is the schema version handed to the delegate; the first hash string passed at the
    // end is the same identity value that createAllTables inserts into room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Each statement picks its path by the connection's runtime type: a framework
        // SQLiteDatabase goes through the instrumentation wrapper, and any other
        // SupportSQLiteDatabase runs execSQL directly; both paths run identical SQL.
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `competitive_set_vehicles` (`id` TEXT NOT NULL, `myVehicleIndex` INTEGER NOT NULL, `vehicles` TEXT, PRIMARY KEY(`id`))");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `competitive_set_vehicles` (`id` TEXT NOT NULL, `myVehicleIndex` INTEGER NOT NULL, `vehicles` TEXT, PRIMARY KEY(`id`))");
        }
        // room_master_table holds one row, id 42, carrying the schema identity; INSERT OR REPLACE
        // keeps it a single row if creation runs again.
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"9bb4216d0d64f73b4ceffa3d5723d116\")");
        } else {
          _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"9bb4216d0d64f73b4ceffa3d5723d116\")");
        }
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the data table; room_master_table is left in place.
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `competitive_set_vehicles`");
        } else {
          _db.execSQL("DROP TABLE IF EXISTS `competitive_set_vehicles`");
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callbacks were registered, so it is checked before iterating.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection and invalidation tracker are set up before the user callbacks run, so
        // both are in place by the time those callbacks receive the connection.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Expected schema: id is TEXT, non-null, primary-key position 1; myVehicleIndex is INTEGER
        // and non-null; vehicles is nullable TEXT; a position of 0 marks a column outside the
        // primary key. No foreign keys or indices are expected.
        final HashMap<String, TableInfo.Column> _columnsCompetitiveSetVehicles = new HashMap<String, TableInfo.Column>(3);
        _columnsCompetitiveSetVehicles.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsCompetitiveSetVehicles.put("myVehicleIndex", new TableInfo.Column("myVehicleIndex", "INTEGER", true, 0));
        _columnsCompetitiveSetVehicles.put("vehicles", new TableInfo.Column("vehicles", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCompetitiveSetVehicles = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCompetitiveSetVehicles = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCompetitiveSetVehicles = new TableInfo("competitive_set_vehicles", _columnsCompetitiveSetVehicles, _foreignKeysCompetitiveSetVehicles, _indicesCompetitiveSetVehicles);
        final TableInfo _existingCompetitiveSetVehicles = TableInfo.read(_db, "competitive_set_vehicles");
        // Any difference between the expected and on-disk table, e.g. vehicles declared NOT NULL
        // after a migration, fails the open with both descriptions in the message.
        if (! _infoCompetitiveSetVehicles.equals(_existingCompetitiveSetVehicles)) {
          throw new IllegalStateException("Migration didn't properly handle competitive_set_vehicles(com.oblato.vadroid.model.competitivesets.CompetitiveSetVehicles).\n"
                  + " Expected:\n" + _infoCompetitiveSetVehicles + "\n"
                  + " Found:\n" + _existingCompetitiveSetVehicles);
        }
      }
    }, "9bb4216d0d64f73b4ceffa3d5723d116", "c20b41fe34b6fb5b72ae70d9897926f7");
    // The database file name and the open callback come from the Room configuration; the factory
    // from the same configuration decides the concrete helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // competitive_set_vehicles is the only table observed for changes.
    return new InvalidationTracker(this, "competitive_set_vehicles");
  }

  @Override
  public void clearAllTables() {
    // Must run off the main thread, since the delete, checkpoint and VACUUM are all blocking disk
    // work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs in a transaction so it commits as a unit; if it throws,
      // setTransactionSuccessful is skipped and endTransaction rolls it back.
      super.beginTransaction();
      if ((Object) _db instanceof SQLiteDatabase) {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `competitive_set_vehicles`");
      } else {
        _db.execSQL("DELETE FROM `competitive_set_vehicles`");
      }
      super.setTransactionSuccessful();
    } finally {
      // Cleanup runs even if the delete failed: the FULL checkpoint copies the write-ahead log
      // into the main file, and VACUUM follows only when no outer transaction is open, since
      // SQLite refuses VACUUM inside a transaction.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "VACUUM");
        } else {
          _db.execSQL("VACUUM");
        }
      }
    }
  }

  @Override
  public CompetitiveSetVehiclesDao competitiveSetVehiclesDao() {
    // Double-checked locking: the first read skips the lock once the DAO exists, and the second
    // read inside the lock stops two threads from each creating one.
    if (_competitiveSetVehiclesDao != null) {
      return _competitiveSetVehiclesDao;
    } else {
      synchronized(this) {
        if(_competitiveSetVehiclesDao == null) {
          _competitiveSetVehiclesDao = new CompetitiveSetVehiclesDao_Impl(this);
        }
        return _competitiveSetVehiclesDao;
      }
    }
  }
}
