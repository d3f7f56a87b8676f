// Stand-in for Firebase Realtime Database: snapshot of a node (never produced by the stand-in).
package com.google.firebase.database;

public class DataSnapshot {
    public boolean exists() {
        return false;
    }

    public long getChildrenCount() {
        return 0;
    }
}
