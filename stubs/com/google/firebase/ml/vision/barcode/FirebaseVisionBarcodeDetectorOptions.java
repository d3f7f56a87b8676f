// Stand-in for Firebase ML Kit vision's FirebaseVisionBarcodeDetectorOptions: the formats wanted.
package com.google.firebase.ml.vision.barcode;

public class FirebaseVisionBarcodeDetectorOptions {
    private final int[] formats;

    private FirebaseVisionBarcodeDetectorOptions(int[] formats) {
        this.formats = formats;
    }

    public int[] getFormats() {
        return formats;
    }

    public static class Builder {
        /**
         * With no formats set none are held, while ML Kit defaults to all formats.
         */
        private int[] formats = new int[0];

        public Builder setBarcodeFormats(int format, int... moreFormats) {
            formats = new int[moreFormats.length + 1];
            formats[0] = format;
            System.arraycopy(moreFormats, 0, formats, 1, moreFormats.length);
            return this;
        }

        public FirebaseVisionBarcodeDetectorOptions build() {
            return new FirebaseVisionBarcodeDetectorOptions(formats);
        }
    }
}
