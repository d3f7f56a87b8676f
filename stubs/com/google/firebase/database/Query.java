// Stand-in for Firebase Realtime Database: a listened-to path; the listener hears the node's value
// at once and again after every change at or below it.
package com.google.firebase.database;

public class Query {
    protected final String path;

    Query(String path) {
        this.path = path;
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        FirebaseDatabase.getInstance().listen(this, listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        FirebaseDatabase.getInstance().unlisten(listener);
    }
}
