/*
 * Describes a title record: a state string, a status enum and a list of branding enums, mapped
 * from JSON and carried through Android parcels. Setters raise a change event only on an actual
 * value change, and the parcel constructor replays the fields through them in the order
 * writeToParcel emits them. The enum and enum-list fields go through ParcelableHelper, so its read
 * and write helpers must stay paired.
 */
package com.oblato.vadroid.gen.manheim.gfb;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.manheim.gfb.GfbTitleBranding;
import com.oblato.vadroid.model.manheim.gfb.GfbTitleState;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class GfbTitleDC extends ObservableBean implements Parcelable {

	@SerializedName("State")
	private String state;
	@SerializedName("Status")
	private GfbTitleState status;
	@SerializedName("Brandings")
	private List<GfbTitleBranding> brandings;

	public GfbTitleDC() {
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		final String oldState = this.state;
		if (ObjectUtils.equals(oldState, state)) {
			return;
		}
		this.state = state;
		firePropertyChange("state", oldState, state);
	}

	public GfbTitleState getStatus() {
		return status;
	}

	public void setStatus(GfbTitleState status) {
		final GfbTitleState oldStatus = this.status;
		if (ObjectUtils.equals(oldStatus, status)) {
			return;
		}
		this.status = status;
		firePropertyChange("status", oldStatus, status);
	}

	public List<GfbTitleBranding> getBrandings() {
		return brandings;
	}

	public void setBrandings(List<GfbTitleBranding> brandings) {
		final List<GfbTitleBranding> oldBrandings = this.brandings;
		// List equality compares elements in order, so passing a new list with the same elements
		// returns here and keeps the old list instance in the field rather than the one passed in.
		if (ObjectUtils.equals(oldBrandings, brandings)) {
			return;
		}
		this.brandings = brandings;
		firePropertyChange("brandings", oldBrandings, brandings);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if ((obj instanceof GfbTitleDC == false)) {
			return false;
		}
		final GfbTitleDC rhs = ((GfbTitleDC) obj);
		EqualsBuilder equalsBuilder = new EqualsBuilder();
		equalsBuilder.append(this.state, rhs.state);
		equalsBuilder.append(this.status, rhs.status);
		// Brandings compare element by element in order, so two titles whose lists hold the same
		// brandings in a different order are not equal.
		equalsBuilder.append(this.brandings, rhs.brandings);
		return equalsBuilder.isEquals();
	}

	@Override
	public int hashCode() {
		HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(1607, 845);
		hashCodeBuilder.append(this.state);
		hashCodeBuilder.append(this.status);
		hashCodeBuilder.append(this.brandings);
		return hashCodeBuilder.toHashCode();
	}

	protected GfbTitleDC(Parcel parcel) {
		setState(parcel.readString());
		// readEnum and readEnumList must consume exactly what writeEnum and writeEnumList
		// produced, in this sequence after the state string.
		setStatus(ParcelableHelper.readEnum(parcel, GfbTitleState.class));
		setBrandings(ParcelableHelper.readEnumList(getClass().getClassLoader(), parcel, GfbTitleBranding.class));
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(getState());
		ParcelableHelper.writeEnum(dest, getStatus());
		ParcelableHelper.writeEnumList(dest, getBrandings());
	}
}
