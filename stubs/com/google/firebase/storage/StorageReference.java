// Stand-in for Firebase Cloud Storage: a path; every write fails.
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class StorageReference {
    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    public StorageReference child(String pathString) {
        return new StorageReference(path + "/" + pathString);
    }

    public Task<Void> putBytes(byte[] bytes) {
        return Tasks.forException(new IllegalStateException("Firebase Storage is not available: " + path));
    }

    public Task<StorageMetadata> updateMetadata(StorageMetadata metadata) {
        return Tasks.forException(new IllegalStateException("Firebase Storage is not available: " + path));
    }
}
