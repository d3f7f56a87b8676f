// Stand-in for Firebase ML Kit vision's FirebaseVisionBarcode: a detected barcode's value.
package com.google.firebase.ml.vision.barcode;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class FirebaseVisionBarcode {
    public static final int FORMAT_CODE_128 = 1;
    public static final int FORMAT_CODE_39 = 2;
    public static final int FORMAT_QR_CODE = 256;

    @Retention(RetentionPolicy.SOURCE)
    public @interface BarcodeFormat {
    }

    /**
     * Only a display value here; ML Kit's also gives raw value.
     */
    private final String displayValue;

    public FirebaseVisionBarcode(String displayValue) {
        this.displayValue = displayValue;
    }

    public String getDisplayValue() {
        return displayValue;
    }
}
