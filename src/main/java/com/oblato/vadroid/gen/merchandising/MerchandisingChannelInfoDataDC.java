/*
 * Pairs a list of channel flag records with a list of vehicle lead records, filled from JSON by
 * Gson and passed between Android components as a Parcel. The setters store a new list only when
 * it differs from the current one, then fire a property change from ObservableBean. writeToParcel
 * and the Parcel constructor handle the two lists in the same order.
 */
package com.oblato.vadroid.gen.merchandising;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.merchandising.MerchandisingChannelFlags;
import com.oblato.vadroid.model.merchandising.MerchandisingVehicleLeadInfo;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@SuppressWarnings("unused")
public class MerchandisingChannelInfoDataDC extends ObservableBean implements Parcelable {

	@SerializedName("ChannelInfo")
	private List<MerchandisingChannelFlags> channelInfo;

	@SerializedName("Leads")
	private List<MerchandisingVehicleLeadInfo> leads;



	public MerchandisingChannelInfoDataDC() {
	}


	public List<MerchandisingChannelFlags> getChannelInfo() {
		return channelInfo;
	}

	/**
	 * ObjectUtils.equals falls through to List.equals here, so passing a new list with equal
	 * elements in the same order keeps the old reference and fires nothing; editing the list
	 * returned by the getter never fires an event either.
	 */
	public void setChannelInfo(List<MerchandisingChannelFlags> channelInfo) {
		List<MerchandisingChannelFlags> oldValue = this.channelInfo;
		if (!ObjectUtils.equals(oldValue, channelInfo)) {
			this.channelInfo = channelInfo;
			firePropertyChange("channelInfo", oldValue, channelInfo);
		}
	}

	public List<MerchandisingVehicleLeadInfo> getLeads() {
		return leads;
	}

	public void setLeads(List<MerchandisingVehicleLeadInfo> leads) {
		List<MerchandisingVehicleLeadInfo> oldValue = this.leads;
		if (!ObjectUtils.equals(oldValue, leads)) {
			this.leads = leads;
			firePropertyChange("leads", oldValue, leads);
		}
	}


	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof MerchandisingChannelInfoDataDC)) {
			return false;
		}

		MerchandisingChannelInfoDataDC other = (MerchandisingChannelInfoDataDC) obj;

		EqualsBuilder builder = new EqualsBuilder();
		builder.append(this.channelInfo, other.channelInfo);
		builder.append(this.leads, other.leads);
		return builder.isEquals();
	}

	@Override
	public int hashCode() {
		// Both seeds satisfy HashCodeBuilder's odd, non-zero rule; each list contributes its own
		// hashCode, and a null list adds 0.
		HashCodeBuilder builder = new HashCodeBuilder(1731, 1467);
		builder.append(this.channelInfo);
		builder.append(this.leads);
		return builder.toHashCode();
	}


	/**
	 * The read order must mirror writeToParcel: channelInfo first, then leads.
	 */
	protected MerchandisingChannelInfoDataDC(Parcel in) {
		setChannelInfo(ParcelableHelper.readList(getClass().getClassLoader(), in, MerchandisingChannelFlags.class));
		setLeads(ParcelableHelper.readList(getClass().getClassLoader(), in, MerchandisingVehicleLeadInfo.class));
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		ParcelableHelper.writeList(dest, getChannelInfo());
		ParcelableHelper.writeList(dest, getLeads());
	}

	@Override
	public int describeContents() {
		return 0;
	}

}
