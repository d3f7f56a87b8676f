package com.oblato.vadroid.model.enrollment;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.enrollment.EventLogEntryDC;

/**
 * Wraps EventLogEntryDC so that it can be restored from a Parcel as an EventLogEntry. CREATOR uses
 * the Parcel constructor, and the superclass does all the field reading.
 */
public class EventLogEntry extends EventLogEntryDC {

    public EventLogEntry() {

    }

    public EventLogEntry(Parcel in) {
        super(in);
    }

    /**
     * Android finds this factory by the field name CREATOR, and the factory creates single entries
     * or empty arrays.
     */
    public static final Parcelable.Creator<EventLogEntry> CREATOR = new Parcelable.Creator<EventLogEntry>() {
        @Override
        public EventLogEntry createFromParcel(Parcel in) {
            return new EventLogEntry(in);
        }

        @Override
        public EventLogEntry[] newArray(int size) {
            return new EventLogEntry[size];
        }
    };

}
