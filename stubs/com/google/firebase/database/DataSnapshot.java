// Stand-in for Firebase Realtime Database: snapshot of a node of the in-memory database.
package com.google.firebase.database;

public class DataSnapshot {
    private final boolean exists;
    private final long childrenCount;

    DataSnapshot(boolean exists, long childrenCount) {
        this.exists = exists;
        this.childrenCount = childrenCount;
    }

    public boolean exists() {
        return exists;
    }

    public long getChildrenCount() {
        return childrenCount;
    }
}
