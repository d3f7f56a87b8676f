/*
 * Holds a session's GUID string, a hash key and a nested SessionContext as an observable bean.
 * Gson maps it from the SessionGuid, HashKey and Context JSON keys, and Android can pass it as a
 * Parcel. Setters fire a change event only when the value actually changes, and equals and
 * hashCode cover the same three fields. The Parcel constructor must read sessionGuid, hashKey and
 * context in the same order writeToParcel writes them.
 */
package com.oblato.vadroid.gen.enrollment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.enrollment.SessionContext;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class SessionDC extends ObservableBean implements Parcelable {

	@SerializedName("SessionGuid")
	private String sessionGuid;

	@SerializedName("HashKey")
	private String hashKey;

	@SerializedName("Context")
	private SessionContext context;

	public SessionDC() {
	}

	public String getSessionGuid() {
		return sessionGuid;
	}

	public void setSessionGuid(String sessionGuid) {
		if (!ObjectUtils.equals(this.sessionGuid, sessionGuid)) {
			String oldValue = this.sessionGuid;
			this.sessionGuid = sessionGuid;
			firePropertyChange("sessionGuid", oldValue, sessionGuid);
		}
	}

	public String getHashKey() {
		return hashKey;
	}

	public void setHashKey(String hashKey) {
		if (!ObjectUtils.equals(this.hashKey, hashKey)) {
			String oldValue = this.hashKey;
			this.hashKey = hashKey;
			firePropertyChange("hashKey", oldValue, hashKey);
		}
	}

	public SessionContext getContext() {
		return context;
	}

	public void setContext(SessionContext context) {
		// Compared with SessionContext's own equals, so assigning an equal but distinct context
		// keeps the existing instance and fires nothing.
		if (!ObjectUtils.equals(this.context, context)) {
			SessionContext oldValue = this.context;
			this.context = context;
			firePropertyChange("context", oldValue, context);
		}
	}

	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}

		if (!(obj instanceof SessionDC)) {
			return false;
		}

		final SessionDC other = (SessionDC) obj;
		final EqualsBuilder equals = new EqualsBuilder();

		equals.append(this.sessionGuid, other.sessionGuid);
		equals.append(this.hashKey, other.hashKey);
		equals.append(this.context, other.context);

		return equals.isEquals();
	}

	public int hashCode() {
		// HashCodeBuilder requires odd seeds. The appended fields mirror those in equals, so equal
		// sessions hash alike.
		final HashCodeBuilder hash = new HashCodeBuilder(1659, 269);

		hash.append(this.sessionGuid);
		hash.append(this.hashKey);
		hash.append(this.context);

		return hash.toHashCode();
	}

	protected SessionDC(Parcel in) {
		setSessionGuid(in.readString());
		setHashKey(in.readString());
		// This class's loader is used to find the nested Parcelable's creator. A null context
		// written by writeParcelable reads back as null, so the setter then fires nothing.
		setContext((SessionContext) in.readParcelable(getClass().getClassLoader()));
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(getSessionGuid());
		dest.writeString(getHashKey());
		dest.writeParcelable(getContext(), flags);
	}

	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<SessionDC> CREATOR = new Parcelable.Creator<SessionDC>() {
		public SessionDC createFromParcel(Parcel in) {
			return new SessionDC(in);
		}

		public SessionDC[] newArray(int size) {
			return new SessionDC[size];
		}
	};

}
