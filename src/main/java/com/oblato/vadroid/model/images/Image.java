/*
 * Extends the generated image record with two local fields, a position index and an image set
 * hash, and carries both across Android parcels. The Parcel constructor reads the base fields,
 * then the index, then the hash, and writeToParcel writes them in that same order, so the two
 * methods must change together. Equality and hash code build on the base comparison and add both
 * extra fields.
 */
package com.oblato.vadroid.model.images;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.oblato.vadroid.gen.images.ImageDC;

@SuppressWarnings("unused")
public class Image extends ImageDC {
	/**
	 * File name given to a placeholder image that has no file; the one-argument constructor sets
	 * it.
	 */
	public static final String EMPTY_FILENAME = "emptyfilename";
	/**
	 * Stays -1 until setIndex is called; it is parcelled and takes part in equals and hashCode.
	 */
	private int index = -1;
	private String imageSetHash;

	public Image() {
		super();
	}

	public Image(final String filename, final String configHash) {
		super();

		setFileName(filename);
		setConfigHash(configHash);
	}

	// image placeholder without a file
	public Image(final String configHash) {
		super();

		setFileName(EMPTY_FILENAME);
		setConfigHash(configHash);
	}

	public Image(final Parcel in) {
		super(in);
		index = in.readInt();
		imageSetHash = in.readString();
	}

	@Override
	public String getConfigHash() {
		// Maps a null or empty base hash to an empty string, so this getter and toString never
		// yield null for it.
		return TextUtils.isEmpty(super.getConfigHash()) ? "" : super.getConfigHash();
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(final int index) {
		this.index = index;
	}

	/**
	 * @return imageSetHash
	 */
	public String getImageSetHash() {
		return imageSetHash;
	}

	public void setImageSetHash(final String imageSetHash) {
		this.imageSetHash = imageSetHash;
	}

	@Override
	public String toString() {
		return "[" + getFileName() + ", " + getConfigHash() + ", " + index + ", " + imageSetHash + "]";
	}

	public final static Parcelable.Creator<Image> CREATOR = new Parcelable.Creator<Image>() {
		@Override
		public Image createFromParcel(final Parcel in) {
			return new Image(in);
		}

		@Override
		public Image[] newArray(final int size) {
			return new Image[size];
		}
	};

	@Override
	public void writeToParcel(final Parcel dest, final int flags) {
		super.writeToParcel(dest, flags);
		// Must come after the base fields and before the hash to match the read order in the
		// Parcel constructor.
		dest.writeInt(index);
		dest.writeString(imageSetHash);
	}

	@Override
	public boolean equals(final Object o) {
		if (this == o) {
			return true;
		}

		if (o == null || getClass() != o.getClass()) {
			return false;
		}

		if (!super.equals(o)) {
			return false;
		}

		Image image = (Image) o;

		if (index != image.index) {
			return false;
		}

		// Null-aware comparison, where two null hashes count as equal.
		return imageSetHash != null ? imageSetHash.equals(image.imageSetHash) : image.imageSetHash == null;
	}

	@Override
	public int hashCode() {
		int result = super.hashCode();
		result = 31 * result + index;
		result = 31 * result + (imageSetHash != null ? imageSetHash.hashCode() : 0);
		return result;
	}
}
