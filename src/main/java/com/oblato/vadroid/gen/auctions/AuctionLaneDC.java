package com.oblato.vadroid.gen.auctions;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.util.ParcelableHelper;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class AuctionLaneDC extends ObservableBean implements Parcelable
{

    
	
	/**
	 * Gson binds the JSON key "N" to this field, so the key, not the field name, has to match the
	 * payload.
	 */
	@SerializedName("N")
    private String name;
	
	@SerializedName("U")
    private boolean isUnknownLane;
	
	/**
	 * <p>
	 * The name of the lane (e.g., a lane number).
	 * </p>
	 * @return
	 *      The name
	 */
	public String getName() {
		return name;
	}

	/**
	 * <p>
	 * The name of the lane (e.g., a lane number).
	 * </p>
	 */
	public void setName(String name) {
		String oldValue = this.name;
		// The comparison is null-safe and listeners hear only real changes. Setting the same name
		// twice fires one event, and clearing a null name fires none.
		if(!ObjectUtils.equals(oldValue, name)) {
			this.name = name;
			firePropertyChange("name", oldValue, name);
		}
	}
	
	/**
	 * <p>
	 * Whether the lane is unknown or not. Sometimes a lane will not be given for an auction site occurrence.
Assign these to the unknown lane.
	 * </p>
	 * @return
	 *      The isUnknownLane
	 */
	public boolean getIsUnknownLane() {
		return isUnknownLane;
	}

	/**
	 * <p>
	 * Whether the lane is unknown or not. Sometimes a lane will not be given for an auction site occurrence.
Assign these to the unknown lane.
	 * </p>
	 */
	public void setIsUnknownLane(boolean isUnknownLane) {
		boolean oldValue = this.isUnknownLane;
		if(!ObjectUtils.equals(oldValue, isUnknownLane)) {
			this.isUnknownLane = isUnknownLane;
			firePropertyChange("isUnknownLane", oldValue, isUnknownLane);
		}
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		// The instanceof test lets a subclass instance equal a plain AuctionLaneDC when both
		// fields match.
		if (!(obj instanceof AuctionLaneDC)) return false;

		AuctionLaneDC that = (AuctionLaneDC) obj;

		EqualsBuilder builder = new EqualsBuilder();
		builder.append(this.name, that.name);
		builder.append(this.isUnknownLane, that.isUnknownLane);
		
		return builder.isEquals();
	}

	@Override
	public int hashCode() {
		// HashCodeBuilder throws IllegalArgumentException for even seeds, so both numbers must
		// stay odd.
		HashCodeBuilder builder = new HashCodeBuilder(475,1043);
		builder.append(name);
		builder.append(isUnknownLane);
		return builder.toHashCode();
	}

    public AuctionLaneDC() {}

    /**
     * Reads must follow writeToParcel field for field and in the same order. Values pass through
     * the setters, so change events fire during construction.
     */
    protected AuctionLaneDC(Parcel in) {
		setName(in.readString());
		setIsUnknownLane(ParcelableHelper.readBoolean(in));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(getName());
		ParcelableHelper.writeBoolean(dest, getIsUnknownLane());
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
