// Stand-in for Firebase Cloud Storage: a path in the in-memory bucket; putBytes stores the bytes
// there, updateMetadata sets the metadata of a stored object.
package com.google.firebase.storage;

import android.util.Log;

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

    /**
     * Stores in memory at once instead of returning Firebase's UploadTask.
     */
    public Task<Void> putBytes(byte[] bytes) {
        FirebaseStorage storage = FirebaseStorage.getInstance();
        synchronized (storage) {
            storage.objects.put(path, bytes.clone());
            storage.metadata.remove(path);
        }
        Log.i("FirebaseStorage", "stored " + bytes.length + " bytes at " + path);
        return Tasks.forResult(null);
    }

    public Task<StorageMetadata> updateMetadata(StorageMetadata metadata) {
        FirebaseStorage storage = FirebaseStorage.getInstance();
        synchronized (storage) {
            if (!storage.objects.containsKey(path)) {
                return Tasks.forException(new IllegalStateException("Object does not exist at location: " + path));
            }
            // Replaces stored metadata whole; Firebase's updateMetadata changes only the
            // properties set.
            storage.metadata.put(path, metadata);
        }
        Log.i("FirebaseStorage", "metadata of " + path + " set");
        return Tasks.forResult(metadata);
    }
}
