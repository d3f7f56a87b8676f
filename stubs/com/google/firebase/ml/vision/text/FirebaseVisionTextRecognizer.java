// Stand-in for Firebase ML Kit vision's on-device text recognizer: recognizes no text.
package com.google.firebase.ml.vision.text;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;

import java.io.Closeable;
import java.io.IOException;
import java.util.Collections;

public class FirebaseVisionTextRecognizer implements Closeable {
    private boolean closed;

    public Task<FirebaseVisionText> processImage(FirebaseVisionImage image) {
        if (closed) return Tasks.forException(new IllegalStateException("text recognizer closed"));
        return Tasks.forResult(new FirebaseVisionText("", Collections.<FirebaseVisionText.TextBlock>emptyList()));
    }

    /** Releases the recognizer: later images are refused, as the real one has no model left. */
    @Override
    public void close() throws IOException {
        closed = true;
    }
}
