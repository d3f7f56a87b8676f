/*
 * Reference-counts shared use of one SQLiteOpenHelper: the first open() fetches the writable
 * connection, and the close() that brings the count back to zero closes the helper.
 */
package com.oblato.vadroid.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DaoBase {
	private int refCount;
	private SQLiteOpenHelper db;
	private volatile SQLiteDatabase conn;
	
	public DaoBase(SQLiteOpenHelper db) {
		this.db = db;
	}
	
	public synchronized void open() {
		if(++refCount == 1) {
			conn = db.getWritableDatabase();
		}
	}
	
	public synchronized void close() {
		if(--refCount == 0) {
			db.close();
		}
	}
	
	/**
	 * Throws unless open() has been called more times than close().
	 */
	public synchronized SQLiteDatabase getConn() {
		if(refCount == 0) {
			throw new RuntimeException("DAO has not been opened!");
		}
		
		return conn;
	}
	
	public boolean isOpen() {
		return refCount > 0;
	}
}
