/*
 * Holds a server's Version string as an observable bean that Gson maps from the JSON key Version
 * and that Android can pass between components in a Parcel. The setter calls firePropertyChange
 * only when the value really changes. The Parcel constructor rebuilds an instance by reading back
 * the one string that writeToParcel writes.
 */
package com.oblato.vadroid.gen.enrollment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerDC extends ObservableBean implements Parcelable {

	@SerializedName("Version")
	private String version;

	public ServerDC() {
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		// ObjectUtils.equals is null-safe, so setting null over null, or any equal string, fires
		// nothing.
		if (!ObjectUtils.equals(this.version, version)) {
			String oldValue = this.version;
			this.version = version;
			firePropertyChange("version", oldValue, version);
		}
	}

	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}

		if (!(obj instanceof ServerDC)) {
			return false;
		}

		final ServerDC other = (ServerDC) obj;
		final EqualsBuilder equals = new EqualsBuilder();

		equals.append(this.version, other.version);

		return equals.isEquals();
	}

	public int hashCode() {
		// HashCodeBuilder rejects even seeds, so both constants must stay odd. version is the only
		// field appended, matching equals.
		final HashCodeBuilder hash = new HashCodeBuilder(1563, 1281);

		hash.append(this.version);

		return hash.toHashCode();
	}

	protected ServerDC(Parcel in) {
		setVersion(in.readString());
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(getVersion());
	}

	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<ServerDC> CREATOR = new Parcelable.Creator<ServerDC>() {
		public ServerDC createFromParcel(Parcel in) {
			return new ServerDC(in);
		}

		public ServerDC[] newArray(int size) {
			return new ServerDC[size];
		}
	};

}
