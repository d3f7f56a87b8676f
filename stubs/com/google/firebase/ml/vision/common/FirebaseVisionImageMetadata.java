// Stand-in for Firebase ML Kit vision's FirebaseVisionImageMetadata: size, format and rotation of
// a raw image.
package com.google.firebase.ml.vision.common;

public class FirebaseVisionImageMetadata {
    /**
     * Format and rotation are stored with no getters, while ML Kit's metadata exposes both.
     */
    private final int width, height, format, rotation;

    private FirebaseVisionImageMetadata(int width, int height, int format, int rotation) {
        this.width = width;
        this.height = height;
        this.format = format;
        this.rotation = rotation;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public static class Builder {
        private int width, height, format, rotation;

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setFormat(int format) {
            this.format = format;
            return this;
        }

        public Builder setRotation(int rotation) {
            this.rotation = rotation;
            return this;
        }

        public FirebaseVisionImageMetadata build() {
            return new FirebaseVisionImageMetadata(width, height, format, rotation);
        }
    }
}
