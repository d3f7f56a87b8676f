/*
 * Parcelable strategy counts plus a local last-updated time in epoch milliseconds, which callers
 * stamp with either setter.
 */
package com.oblato.vadroid.model.stocking;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.stocking.StrategyCountsDC;

public class StrategyCounts extends StrategyCountsDC {

	/**
	 * Not read by the Parcel constructor, so it is 0 after unparceling until a setter runs.
	 */
	private long lastUpdated;
	
	public StrategyCounts() {
		
	}
	
	public StrategyCounts(Parcel source) {
		super(source);
	}

	public static final Parcelable.Creator<StrategyCounts> CREATOR = new Parcelable.Creator<StrategyCounts>() {

		@Override
		public StrategyCounts createFromParcel(Parcel parcel) {
			return new StrategyCounts(parcel);
		}

		@Override
		public StrategyCounts[] newArray(int size) {
			return new StrategyCounts[size];
		}

	};
	
	/**
	 * Stamps the current wall-clock time.
	 */
	public void setLastUpdated(){
		this.lastUpdated = System.currentTimeMillis();
	}
	
	public void setLastUpdated(long time){
		this.lastUpdated = time;
	}
	
	public long getLastUpdated(){
		return this.lastUpdated;
	}
}
