/*
 * Saves and loads CompetitiveSetVehicles rows in the competitive_set_vehicles table of a Room
 * database. Writes go through one insertion adapter inside a transaction, and the vehicles list is
 * stored as a single text column by the converter. Reads select the row whose id matches and wrap
 * the query in LiveData that runs it again whenever the table is invalidated.
 */
package com.oblato.vadroid.db.dao.competitivesets;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.oblato.vadroid.db.converter.competitivesets.CompetitiveSetVehiclesConverter;
import com.oblato.vadroid.model.competitivesets.CompetitiveSetVehicles;

import java.util.Set;

public final class CompetitiveSetVehiclesDao_Impl implements CompetitiveSetVehiclesDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfCompetitiveSetVehicles;

  /**
   * Shared by bind and compute, so listToString and stringToList must stay inverses of each other
   * for a saved list to read back the same.
   */
  private final CompetitiveSetVehiclesConverter __competitiveSetVehiclesConverter = new CompetitiveSetVehiclesConverter();

  public CompetitiveSetVehiclesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCompetitiveSetVehicles = new EntityInsertionAdapter<CompetitiveSetVehicles>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE overwrites a row that clashes on a unique constraint instead of failing; the
        // column order here fixes bind indexes 1 to 3.
        return "INSERT OR REPLACE INTO `competitive_set_vehicles`(`id`,`myVehicleIndex`,`vehicles`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CompetitiveSetVehicles value) {
        // A null id is bound as SQL NULL rather than passed to bindString.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        stmt.bindLong(2, value.getMyVehicleIndex());
        final String _tmp;
        _tmp = __competitiveSetVehiclesConverter.listToString(value.getVehicles());
        // A null string from the converter is stored as NULL in the vehicles column.
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
      }
    };
  }

  @Override
  public void insertCompetitiveSetVehicles(CompetitiveSetVehicles competitiveSetVehicles) {
    // endTransaction in finally commits only if setTransactionSuccessful was reached, so an
    // exception from insert rolls the row back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCompetitiveSetVehicles.insert(competitiveSetVehicles);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<CompetitiveSetVehicles> loadCompetitiveSetVehicles(String appraisalGroupTag_uuid) {
    final String _sql = "SELECT * FROM competitive_set_vehicles WHERE id = ?";
    // Pooled statement with one argument slot; it goes back to the pool only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // In SQL, id = NULL matches no row, so a null key makes the LiveData emit null.
    if (appraisalGroupTag_uuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, appraisalGroupTag_uuid);
    }
    return new ComputableLiveData<CompetitiveSetVehicles>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected CompetitiveSetVehicles compute() {
        // Registered once, on the first compute; the weak observer lets the tracker drop it along
        // with this LiveData, and each change to the table calls invalidate, which runs compute
        // again.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("competitive_set_vehicles") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfMyVehicleIndex = _cursor.getColumnIndexOrThrow("myVehicleIndex");
          final int _cursorIndexOfVehicles = _cursor.getColumnIndexOrThrow("vehicles");
          final CompetitiveSetVehicles _result;
          // Only the first row is read; with no row the result is null.
          if(_cursor.moveToFirst()) {
            _result = new CompetitiveSetVehicles();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _result.id = _tmpId;
            final int _tmpMyVehicleIndex;
            _tmpMyVehicleIndex = _cursor.getInt(_cursorIndexOfMyVehicleIndex);
            _result.setMyVehicleIndex(_tmpMyVehicleIndex);
            final String _tmpVehicles;
            _tmpVehicles = _cursor.getString(_cursorIndexOfVehicles);
            _result.setVehicles(__competitiveSetVehiclesConverter.stringToList(_tmpVehicles));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the statement to the pool once this object is garbage collected.
        _statement.release();
      }
    }.getLiveData();
  }
}
