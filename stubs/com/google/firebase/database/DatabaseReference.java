// Stand-in for Firebase Realtime Database: a path; setValue stores the value in the in-memory
// database.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class DatabaseReference extends Query {
    DatabaseReference(String path) {
        super(path);
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(path + "/" + pathString);
    }

    public Task<Void> setValue(Object value) {
        FirebaseDatabase.getInstance().set(path, value);
        return Tasks.forResult(null);
    }
}
