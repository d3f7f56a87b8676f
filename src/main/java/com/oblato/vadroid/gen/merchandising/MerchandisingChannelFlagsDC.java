/*
 * Holds the listing flags and view counts for one merchandising channel. Gson fills it from JSON
 * through the @SerializedName keys, and it travels between Android components as a Parcel. Every
 * setter stores a value only when it differs from the current one, then reports the change through
 * firePropertyChange inherited from ObservableBean. equals and hashCode cover the same nine
 * fields. writeToParcel writes them in the exact order the Parcel constructor reads them back, so
 * all three must change together.
 */
package com.oblato.vadroid.gen.merchandising;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.util.ParcelableHelper;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@SuppressWarnings("unused")
public class MerchandisingChannelFlagsDC extends ObservableBean implements Parcelable {

	/**
	 * Primitive int, so if the ChannelId key is absent from the JSON this stays 0 rather than
	 * null, unlike the boxed fields below.
	 */
	@SerializedName("ChannelId")
	private int channelId;

	@SerializedName("ChannelName")
	private String channelName;

	@SerializedName("ListingFound")
	private boolean listingFound;

	/**
	 * The boxed Boolean flags can be null, which keeps a key missing from the JSON apart from an
	 * explicit false; the getters return that null as is.
	 */
	@SerializedName("InvalidListPrice")
	private Boolean invalidListPrice;

	@SerializedName("InvalidOdometer")
	private Boolean invalidOdometer;

	@SerializedName("InvalidImageCount")
	private Boolean invalidImageCount;

	@SerializedName("SpecialAdPackage")
	private Boolean specialAdPackage;

	/**
	 * The view counts are boxed Integer for the same reason, so null here means no count was set
	 * or sent.
	 */
	@SerializedName("SRPViews")
	private Integer srpViews;

	@SerializedName("VDPViews")
	private Integer vdpViews;



	public MerchandisingChannelFlagsDC() {
	}


	public int getChannelId() {
		return channelId;
	}

	/**
	 * ObjectUtils.equals compares the boxed values null-safely: with channelId 7, setChannelId(7)
	 * changes nothing and fires no event, while setChannelId(9) stores 9 and fires ("channelId",
	 * 7, 9); every setter in this class follows the same pattern.
	 */
	public void setChannelId(int channelId) {
		int oldValue = this.channelId;
		if (!ObjectUtils.equals(oldValue, channelId)) {
			this.channelId = channelId;
			firePropertyChange("channelId", oldValue, channelId);
		}
	}

	public String getChannelName() {
		return channelName;
	}

	public void setChannelName(String channelName) {
		String oldValue = this.channelName;
		if (!ObjectUtils.equals(oldValue, channelName)) {
			this.channelName = channelName;
			firePropertyChange("channelName", oldValue, channelName);
		}
	}

	public boolean getListingFound() {
		return listingFound;
	}

	public void setListingFound(boolean listingFound) {
		boolean oldValue = this.listingFound;
		if (!ObjectUtils.equals(oldValue, listingFound)) {
			this.listingFound = listingFound;
			firePropertyChange("listingFound", oldValue, listingFound);
		}
	}

	public Boolean getInvalidListPrice() {
		return invalidListPrice;
	}

	public void setInvalidListPrice(Boolean invalidListPrice) {
		Boolean oldValue = this.invalidListPrice;
		if (!ObjectUtils.equals(oldValue, invalidListPrice)) {
			this.invalidListPrice = invalidListPrice;
			firePropertyChange("invalidListPrice", oldValue, invalidListPrice);
		}
	}

	public Boolean getInvalidOdometer() {
		return invalidOdometer;
	}

	public void setInvalidOdometer(Boolean invalidOdometer) {
		Boolean oldValue = this.invalidOdometer;
		if (!ObjectUtils.equals(oldValue, invalidOdometer)) {
			this.invalidOdometer = invalidOdometer;
			firePropertyChange("invalidOdometer", oldValue, invalidOdometer);
		}
	}

	public Boolean getInvalidImageCount() {
		return invalidImageCount;
	}

	public void setInvalidImageCount(Boolean invalidImageCount) {
		Boolean oldValue = this.invalidImageCount;
		if (!ObjectUtils.equals(oldValue, invalidImageCount)) {
			this.invalidImageCount = invalidImageCount;
			firePropertyChange("invalidImageCount", oldValue, invalidImageCount);
		}
	}

	public Boolean getSpecialAdPackage() {
		return specialAdPackage;
	}

	public void setSpecialAdPackage(Boolean specialAdPackage) {
		Boolean oldValue = this.specialAdPackage;
		if (!ObjectUtils.equals(oldValue, specialAdPackage)) {
			this.specialAdPackage = specialAdPackage;
			firePropertyChange("specialAdPackage", oldValue, specialAdPackage);
		}
	}

	public Integer getSRPViews() {
		return srpViews;
	}

	public void setSRPViews(Integer srpViews) {
		Integer oldValue = this.srpViews;
		if (!ObjectUtils.equals(oldValue, srpViews)) {
			this.srpViews = srpViews;
			firePropertyChange("srpViews", oldValue, srpViews);
		}
	}

	public Integer getVDPViews() {
		return vdpViews;
	}

	public void setVDPViews(Integer vdpViews) {
		Integer oldValue = this.vdpViews;
		if (!ObjectUtils.equals(oldValue, vdpViews)) {
			this.vdpViews = vdpViews;
			firePropertyChange("vdpViews", oldValue, vdpViews);
		}
	}


	/**
	 * Compares all nine fields with EqualsBuilder; a null obj fails the instanceof check and
	 * yields false, and a subclass instance can compare equal to a plain one with the same values.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof MerchandisingChannelFlagsDC)) {
			return false;
		}

		MerchandisingChannelFlagsDC other = (MerchandisingChannelFlagsDC) obj;

		EqualsBuilder builder = new EqualsBuilder();
		builder.append(this.channelId, other.channelId);
		builder.append(this.channelName, other.channelName);
		builder.append(this.listingFound, other.listingFound);
		builder.append(this.invalidListPrice, other.invalidListPrice);
		builder.append(this.invalidOdometer, other.invalidOdometer);
		builder.append(this.invalidImageCount, other.invalidImageCount);
		builder.append(this.specialAdPackage, other.specialAdPackage);
		builder.append(this.srpViews, other.srpViews);
		builder.append(this.vdpViews, other.vdpViews);
		return builder.isEquals();
	}

	@Override
	public int hashCode() {
		// HashCodeBuilder needs both constants odd and non-zero or its constructor throws
		// IllegalArgumentException; starting from 153, each append does total * 1365 + field hash,
		// so channelId 5 gives 153 * 1365 + 5 = 208850 before the next field, wrapping on int
		// overflow; null fields add 0 and the primitive listingFound adds 0 for true, 1 for false.
		HashCodeBuilder builder = new HashCodeBuilder(153, 1365);
		builder.append(this.channelId);
		builder.append(this.channelName);
		builder.append(this.listingFound);
		builder.append(this.invalidListPrice);
		builder.append(this.invalidOdometer);
		builder.append(this.invalidImageCount);
		builder.append(this.specialAdPackage);
		builder.append(this.srpViews);
		builder.append(this.vdpViews);
		return builder.toHashCode();
	}


	/**
	 * Reads fields in the order writeToParcel wrote them and routes each through its setter, so
	 * any value that differs from the field's default also fires a property change during
	 * construction.
	 */
	protected MerchandisingChannelFlagsDC(Parcel in) {
		// channelId was written as a boxed Integer, so for parcels from writeToParcel the cast
		// succeeds and unboxing into setChannelId(int) never meets null.
		setChannelId((Integer) in.readValue(getClass().getClassLoader()));
		setChannelName(in.readString());
		setListingFound(ParcelableHelper.readBoolean(in));
		setInvalidListPrice(ParcelableHelper.readBoolean(in));
		setInvalidOdometer(ParcelableHelper.readBoolean(in));
		setInvalidImageCount(ParcelableHelper.readBoolean(in));
		setSpecialAdPackage(ParcelableHelper.readBoolean(in));
		setSRPViews((Integer) in.readValue(getClass().getClassLoader()));
		setVDPViews((Integer) in.readValue(getClass().getClassLoader()));
	}

	/**
	 * Write order here is the parcel layout: adding or moving a write without the matching read in
	 * the Parcel constructor shifts every later value.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(Integer.valueOf(getChannelId()));
		dest.writeString(getChannelName());
		ParcelableHelper.writeBoolean(dest, getListingFound());
		ParcelableHelper.writeBoolean(dest, getInvalidListPrice());
		ParcelableHelper.writeBoolean(dest, getInvalidOdometer());
		ParcelableHelper.writeBoolean(dest, getInvalidImageCount());
		ParcelableHelper.writeBoolean(dest, getSpecialAdPackage());
		dest.writeValue(getSRPViews());
		dest.writeValue(getVDPViews());
	}

	/**
	 * 0 means the parcel holds no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

}
