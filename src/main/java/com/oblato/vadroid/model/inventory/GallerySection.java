/*
 * Turns the generated GallerySectionDC data class into a concrete type that can be built empty or
 * restored from an Android Parcel. All field reading is done by the superclass constructor.
 */
package com.oblato.vadroid.model.inventory;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.inventory.GallerySectionDC;

public class GallerySection extends GallerySectionDC {

    public GallerySection() {

    }

    public GallerySection(Parcel in) {
        super(in);
    }

    /**
     * Android looks up this public static CREATOR to unparcel the type, and newArray sizes arrays
     * for bulk reads.
     */
    public static final Parcelable.Creator<GallerySection> CREATOR = new Parcelable.Creator<GallerySection>() {
        @Override
        public GallerySection createFromParcel(Parcel in) {
            return new GallerySection(in);
        }

        @Override
        public GallerySection[] newArray(int size) {
            return new GallerySection[size];
        }
    };

}
