// Stand-in for Firebase Realtime Database: listeners are told at once that the read was cancelled.
package com.google.firebase.database;

public class Query {
    protected final String path;

    Query(String path) {
        this.path = path;
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        listener.onCancelled(new DatabaseError("Firebase Realtime Database is not available: " + path));
        return listener;
    }
}
