/*
 * Holds an id, a name and a primitive boolean value, filled by Gson from the Id, Name and Value
 * keys, observable through setters that fire only when a value changes, and Parcelable with the
 * boolean passed through ParcelableHelper.
 */
package com.oblato.vadroid.gen.inventory;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.util.ParcelableHelper;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class SentenceDC extends ObservableBean implements Parcelable {
	@SerializedName("Id")
	private String id;
	@SerializedName("Name")
	private String name;
	/**
	 * As a primitive, value is false when the JSON lacks the Value key and can never be null,
	 * unlike the Boolean flags in QuickSearchInventoryListItemDC.
	 */
	@SerializedName("Value")
	private boolean value;
	
	public SentenceDC() {
		super();
	}
	
	public String getId() {
		return id;
	}

	public void setId(String id) {
		String oldId = this.id;
		if (!ObjectUtils.equals(oldId, id)) {
			this.id = id;
			firePropertyChange("id", oldId, id);
		}
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		String oldName = this.name;
		if (!ObjectUtils.equals(oldName, name)) {
			this.name = name;
			firePropertyChange("name", oldName, name);
		}
	}

	public boolean getValue() {
		return value;
	}

	public void setValue(boolean value) {
		boolean oldValue = this.value;
		// Both booleans are boxed for ObjectUtils.equals, so setValue(false) on a fresh bean finds
		// no change and fires nothing, while setValue(true) fires with old value false.
		if (!ObjectUtils.equals(oldValue, value)) {
			this.value = value;
			firePropertyChange("value", oldValue, value);
		}
	}
	
	@Override
	public boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof SentenceDC)) return false;
		
		SentenceDC castOther = (SentenceDC) other;
		
		EqualsBuilder result = new EqualsBuilder();
		result.append(this.id, castOther.id);
		result.append(this.name, castOther.name);
		result.append(this.value, castOther.value);
		return result.isEquals();
	}
	
	@Override
	public int hashCode() {
		HashCodeBuilder result = new HashCodeBuilder(779, 1389);
		result.append(this.id);
		result.append(this.name);
		// append(boolean) adds 0 for true and 1 for false, and value is appended last, so two
		// beans that differ only in value get hashes that differ by one.
		result.append(this.value);
		return result.toHashCode();
	}

	protected SentenceDC(Parcel in) {
		setId(in.readString());
		setName(in.readString());
		setValue(ParcelableHelper.readBoolean(in));
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(getId());
		dest.writeString(getName());
		ParcelableHelper.writeBoolean(dest, getValue());
	}

	@Override
	public int describeContents() {
		return 0;
	}
}
