// Stand-in for Firebase Realtime Database: one database in this process's memory, kept for the
// run; values are stored under their paths and value listeners hear of every change below theirs.
package com.google.firebase.database;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();
    private final Map<String, Object> values = new TreeMap<>();
    private final List<Query> listened = new ArrayList<>();
    private final List<ValueEventListener> listeners = new ArrayList<>();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference("");
    }

    void set(String path, Object value) {
        List<ValueEventListener> told = new ArrayList<>();
        List<String> paths = new ArrayList<>();
        synchronized (this) {
            values.keySet().removeIf(p -> p.equals(path) || p.startsWith(path + "/"));
            if (value != null) values.put(path, value);
            for (int i = 0; i < listened.size(); i++) {
                if ((path + "/").startsWith(listened.get(i).path + "/")) {
                    told.add(listeners.get(i));
                    paths.add(listened.get(i).path);
                }
            }
        }
        Log.i("FirebaseDatabase", "set " + path + " = " + value);
        for (int i = 0; i < told.size(); i++) told.get(i).onDataChange(snapshot(paths.get(i)));
    }

    void listen(Query query, ValueEventListener listener) {
        synchronized (this) {
            listened.add(query);
            listeners.add(listener);
        }
        // The Firebase SDK delivers listener events later on the main thread; this calls
        // onDataChange synchronously on the caller's thread, both here inside
        // addValueEventListener and after each set.
        listener.onDataChange(snapshot(query.path));
    }

    synchronized void unlisten(ValueEventListener listener) {
        int i = listeners.indexOf(listener);
        if (i < 0) return;
        listened.remove(i);
        listeners.remove(i);
    }

    /** The node at path: whether anything is stored at or below it, and its direct children. */
    synchronized DataSnapshot snapshot(String path) {
        java.util.Set<String> children = new java.util.HashSet<>();
        boolean exists = false;
        for (String p : values.keySet()) {
            if (p.equals(path)) exists = true;
            if (p.startsWith(path + "/")) {
                exists = true;
                children.add(p.substring(path.length() + 1).split("/")[0]);
            }
        }
        return new DataSnapshot(exists, children.size());
    }
}
