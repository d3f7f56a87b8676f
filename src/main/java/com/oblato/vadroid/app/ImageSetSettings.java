/*
 * Persists queues of image set operations keyed by a type string, read back as concurrent queues.
 */
package com.oblato.vadroid.app;

import com.oblato.vadroid.images.ImageSetOperation;

import java.util.concurrent.ConcurrentLinkedQueue;

public interface ImageSetSettings {
    ConcurrentLinkedQueue<ImageSetOperation> getOperations(String type);
    void setOperations(String type, ConcurrentLinkedQueue<ImageSetOperation> operations);
}
