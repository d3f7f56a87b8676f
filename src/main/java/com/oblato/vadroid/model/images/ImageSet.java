/*
 * Holds a list of images and exposes their count as a bound property shown through the photo count
 * formatter. Change events of the count are linked to the images property, so observers of the
 * count are told when the images change. Every constructor ends with init, so that link exists
 * however the set is built, including from a parcel.
 */
package com.oblato.vadroid.model.images;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.data.EventPump;
import com.oblato.vadroid.gen.images.ImageSetDC;
import com.oblato.vadroid.view.BoundField;
import com.oblato.vadroid.view.formatters.PhotoCountFormatter;

import java.util.List;

@SuppressWarnings("unused")
public class ImageSet extends ImageSetDC {

	public ImageSet() {
		super();
		init();
	}

	public ImageSet(final List<Image> images) {
		super();
		setImages(images);
		init();
	}

	public ImageSet(final Parcel in) {
		super(in);
		init();
	}

	public final static Parcelable.Creator<ImageSet> CREATOR = new Parcelable.Creator<ImageSet>() {
		@Override
		public ImageSet createFromParcel(final Parcel in) {
			return new ImageSet(in);
		}

		@Override
		public ImageSet[] newArray(final int size) {
			return new ImageSet[size];
		}
	};

	/**
	 * Number of images, bound with the photo count formatter.
	 */
	@BoundField(formatter = PhotoCountFormatter.class)
	public int getImageCount() {
		// Expects getImages to return a non-null list, since size is called on it directly.
		return getImages().size();
	}

	/**
	 * Links change events of the imageCount property with the images property.
	 */
	private void init() {
		new EventPump().pumpEvents(this, "imageCount", this, "images");
	}
}
