/*
 * Saves and restores queues of image set operations in a private prefs file named "ops", with one
 * entry per type string. A queue is written into an Android Parcel, the parcel bytes are Base64
 * encoded, and the result is stored as a string; reading reverses these steps.
 */
package com.oblato.vadroid.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;

import com.oblato.vadroid.images.ImageSetOperation;
import com.oblato.vadroid.util.Base64;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.concurrent.ConcurrentLinkedQueue;

import org.apache.commons.lang3.StringUtils;

public class AndroidImageSetSettings implements ImageSetSettings {

    private SharedPreferences prefs;

    public AndroidImageSetSettings(Context context) {
        this.prefs = context.getSharedPreferences("ops", Context.MODE_PRIVATE);
    }

    @Override
    public ConcurrentLinkedQueue<ImageSetOperation> getOperations(String type) {
        ConcurrentLinkedQueue<ImageSetOperation> queue = null;
        String queueString = this.prefs.getString(type, null);
        // A missing or empty entry, or a null result from the helper, produces a new empty queue,
        // so callers never get null.
        if (!StringUtils.isEmpty(queueString)) {
            byte[] b = Base64.decode(queueString, 0);

            Parcel p = Parcel.obtain();
            p.unmarshall(b, 0, b.length);
            // unmarshall leaves the position at the end of the data, so it must be reset to 0
            // before reading.
            p.setDataPosition(0);

            queue = ParcelableHelper.readConcurrentLinkedQueue(getClass().getClassLoader(), p, ImageSetOperation.class);

            p.recycle();
        }

        if (queue == null) {
            queue = new ConcurrentLinkedQueue<ImageSetOperation>();
        }

        return queue;
    }

    @Override
    public void setOperations(String type, ConcurrentLinkedQueue<ImageSetOperation> operations) {
        Parcel p = Parcel.obtain();

        ParcelableHelper.writeConcurrentLinkedQueue(p, operations);

        byte[] b = p.marshall();

        String encodedQueueString = Base64.encodeToString(b,  0);
        // An empty encoding is not written, so whatever was stored before for that type is kept.
        if (!StringUtils.isEmpty(encodedQueueString)) {
            this.prefs.edit().putString(type, encodedQueueString).commit();
        }

        p.recycle();
    }
}
