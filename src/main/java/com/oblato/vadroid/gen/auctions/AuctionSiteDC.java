package com.oblato.vadroid.gen.auctions;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.GeoLocation;
import com.oblato.vadroid.util.ParcelableHelper;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Each field appears in four places: a setter, equals, hashCode and the parcel format. A new field
 * must be added to all four, or copies will compare or parcel differently.
 */
public class AuctionSiteDC extends ObservableBean implements Parcelable
{

    
	
	/**
	 * JSON keys are short codes, so the key strings, not the field names, must match the payload.
	 * Keys belong to each class: in AuctionSiteOccurrenceDC the key "C" is a vehicle count, not a
	 * city.
	 */
	@SerializedName("Id")
    private String id;
	
	@SerializedName("Pr")
    private int providerId;
	
	@SerializedName("N")
    private String name;
	
	@SerializedName("A")
    private String address;
	
	@SerializedName("C")
    private String city;
	
	@SerializedName("R")
    private String region;
	
	@SerializedName("P")
    private String postalCode;
	
	@SerializedName("PH")
    private String phone;
	
	@SerializedName("AP")
    private String alternatePhone;
	
	@SerializedName("F")
    private String fax;
	
	@SerializedName("CC")
    private String countryCode;
	
	@SerializedName("L")
    private GeoLocation geoLocation;
	
	@SerializedName("LE")
    private boolean locationExact;
	
	/**
	 * <p>
	 * This is for auction sites coming from a specific provider.
	 * </p>
	 * @return
	 *      The id
	 */
	public String getId() {
		return id;
	}

	/**
	 * <p>
	 * This is for auction sites coming from a specific provider.
	 * </p>
	 */
	public void setId(String id) {
		String oldValue = this.id;
		if(!ObjectUtils.equals(oldValue, id)) {
			this.id = id;
			firePropertyChange("id", oldValue, id);
		}
	}
	
	/**
	 * <p>
	 * The id of the auction site provider.
	 * </p>
	 * @return
	 *      The providerId
	 */
	public int getProviderId() {
		return providerId;
	}

	/**
	 * <p>
	 * The id of the auction site provider.
	 * </p>
	 */
	public void setProviderId(int providerId) {
		int oldValue = this.providerId;
		// ObjectUtils.equals boxes both ints, and Integer compares by value, so an unchanged
		// provider id fires nothing.
		if(!ObjectUtils.equals(oldValue, providerId)) {
			this.providerId = providerId;
			firePropertyChange("providerId", oldValue, providerId);
		}
	}
	
	/**
	 * <p>
	 * The name of the auction site.
	 * </p>
	 * @return
	 *      The name
	 */
	public String getName() {
		return name;
	}

	/**
	 * <p>
	 * The name of the auction site.
	 * </p>
	 */
	public void setName(String name) {
		String oldValue = this.name;
		if(!ObjectUtils.equals(oldValue, name)) {
			this.name = name;
			firePropertyChange("name", oldValue, name);
		}
	}
	
	/**
	 * <p>
	 *  The address of the auction site.
	 * </p>
	 * @return
	 *      The address
	 */
	public String getAddress() {
		return address;
	}

	/**
	 * <p>
	 *  The address of the auction site.
	 * </p>
	 */
	public void setAddress(String address) {
		String oldValue = this.address;
		if(!ObjectUtils.equals(oldValue, address)) {
			this.address = address;
			firePropertyChange("address", oldValue, address);
		}
	}
	
	/**
	 * <p>
	 * The City of the auction site.
	 * </p>
	 * @return
	 *      The city
	 */
	public String getCity() {
		return city;
	}

	/**
	 * <p>
	 * The City of the auction site.
	 * </p>
	 */
	public void setCity(String city) {
		String oldValue = this.city;
		if(!ObjectUtils.equals(oldValue, city)) {
			this.city = city;
			firePropertyChange("city", oldValue, city);
		}
	}
	
	/**
	 * <p>
	 * The State or Province of the auction site.
	 * </p>
	 * @return
	 *      The region
	 */
	public String getRegion() {
		return region;
	}

	/**
	 * <p>
	 * The State or Province of the auction site.
	 * </p>
	 */
	public void setRegion(String region) {
		String oldValue = this.region;
		if(!ObjectUtils.equals(oldValue, region)) {
			this.region = region;
			firePropertyChange("region", oldValue, region);
		}
	}
	
	/**
	 * <p>
	 * The Postal Code of the auction site.
	 * </p>
	 * @return
	 *      The postalCode
	 */
	public String getPostalCode() {
		return postalCode;
	}

	/**
	 * <p>
	 * The Postal Code of the auction site.
	 * </p>
	 */
	public void setPostalCode(String postalCode) {
		String oldValue = this.postalCode;
		if(!ObjectUtils.equals(oldValue, postalCode)) {
			this.postalCode = postalCode;
			firePropertyChange("postalCode", oldValue, postalCode);
		}
	}
	
	/**
	 * <p>
	 * The Phone number of the auction site.
	 * </p>
	 * @return
	 *      The phone
	 */
	public String getPhone() {
		return phone;
	}

	/**
	 * <p>
	 * The Phone number of the auction site.
	 * </p>
	 */
	public void setPhone(String phone) {
		String oldValue = this.phone;
		if(!ObjectUtils.equals(oldValue, phone)) {
			this.phone = phone;
			firePropertyChange("phone", oldValue, phone);
		}
	}
	
	/**
	 * <p>
	 * The Alternate Phone number of the auction site.
	 * </p>
	 * @return
	 *      The alternatePhone
	 */
	public String getAlternatePhone() {
		return alternatePhone;
	}

	/**
	 * <p>
	 * The Alternate Phone number of the auction site.
	 * </p>
	 */
	public void setAlternatePhone(String alternatePhone) {
		String oldValue = this.alternatePhone;
		if(!ObjectUtils.equals(oldValue, alternatePhone)) {
			this.alternatePhone = alternatePhone;
			firePropertyChange("alternatePhone", oldValue, alternatePhone);
		}
	}
	
	/**
	 * <p>
	 * The FAX number of the auction site
	 * </p>
	 * @return
	 *      The fax
	 */
	public String getFax() {
		return fax;
	}

	/**
	 * <p>
	 * The FAX number of the auction site
	 * </p>
	 */
	public void setFax(String fax) {
		String oldValue = this.fax;
		if(!ObjectUtils.equals(oldValue, fax)) {
			this.fax = fax;
			firePropertyChange("fax", oldValue, fax);
		}
	}
	
	/**
	 * <p>
	 * The country code.
	 * </p>
	 * @return
	 *      The countryCode
	 */
	public String getCountryCode() {
		return countryCode;
	}

	/**
	 * <p>
	 * The country code.
	 * </p>
	 */
	public void setCountryCode(String countryCode) {
		String oldValue = this.countryCode;
		if(!ObjectUtils.equals(oldValue, countryCode)) {
			this.countryCode = countryCode;
			firePropertyChange("countryCode", oldValue, countryCode);
		}
	}
	
	/**
	 * <p>
	 * The geographic location
	 * </p>
	 * @return
	 *      The geoLocation
	 */
	public GeoLocation getGeoLocation() {
		return geoLocation;
	}

	/**
	 * <p>
	 * The geographic location
	 * </p>
	 */
	public void setGeoLocation(GeoLocation geoLocation) {
		GeoLocation oldValue = this.geoLocation;
		// If GeoLocation.equals reports the new value equal to the old one, the new instance is
		// dropped and the old reference stays.
		if(!ObjectUtils.equals(oldValue, geoLocation)) {
			this.geoLocation = geoLocation;
			firePropertyChange("geoLocation", oldValue, geoLocation);
		}
	}
	
	/**
	 * <p>
	 * Whether the location of the auction site is exact or not. 
True (if the auction site geolocation information is based on the exact address)
False (if the geolocation is based on a zip code or central city geolocation)
	 * </p>
	 * @return
	 *      The locationExact
	 */
	public boolean getLocationExact() {
		return locationExact;
	}

	/**
	 * <p>
	 * Whether the location of the auction site is exact or not. 
True (if the auction site geolocation information is based on the exact address)
False (if the geolocation is based on a zip code or central city geolocation)
	 * </p>
	 */
	public void setLocationExact(boolean locationExact) {
		boolean oldValue = this.locationExact;
		if(!ObjectUtils.equals(oldValue, locationExact)) {
			this.locationExact = locationExact;
			firePropertyChange("locationExact", oldValue, locationExact);
		}
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (!(obj instanceof AuctionSiteDC)) return false;

		AuctionSiteDC that = (AuctionSiteDC) obj;

		// hashCode may use only the fields compared here. Keep the two lists in step so that equal
		// sites always hash alike.
		EqualsBuilder builder = new EqualsBuilder();
		builder.append(this.id, that.id);
		builder.append(this.providerId, that.providerId);
		builder.append(this.name, that.name);
		builder.append(this.address, that.address);
		builder.append(this.city, that.city);
		builder.append(this.region, that.region);
		builder.append(this.postalCode, that.postalCode);
		builder.append(this.phone, that.phone);
		builder.append(this.alternatePhone, that.alternatePhone);
		builder.append(this.fax, that.fax);
		builder.append(this.countryCode, that.countryCode);
		builder.append(this.geoLocation, that.geoLocation);
		builder.append(this.locationExact, that.locationExact);
		
		return builder.isEquals();
	}

	@Override
	public int hashCode() {
		// Both seeds must stay odd, or HashCodeBuilder throws IllegalArgumentException.
		HashCodeBuilder builder = new HashCodeBuilder(313,1487);
		builder.append(id);
		builder.append(providerId);
		builder.append(name);
		builder.append(address);
		builder.append(city);
		builder.append(region);
		builder.append(postalCode);
		builder.append(phone);
		builder.append(alternatePhone);
		builder.append(fax);
		builder.append(countryCode);
		builder.append(geoLocation);
		builder.append(locationExact);
		return builder.toHashCode();
	}

    public AuctionSiteDC() {}

    /**
     * Every read must mirror writeToParcel in order. One shifted read misreads every later field.
     * Each non-default value fires a change event through its setter during construction.
     */
    protected AuctionSiteDC(Parcel in) {
		setId(in.readString());
		// The matching writeValue always stores a boxed Integer, so this cast and the unboxing
		// into the int setter succeed.
		setProviderId((Integer) in.readValue(getClass().getClassLoader()));
		setName(in.readString());
		setAddress(in.readString());
		setCity(in.readString());
		setRegion(in.readString());
		setPostalCode(in.readString());
		setPhone(in.readString());
		setAlternatePhone(in.readString());
		setFax(in.readString());
		setCountryCode(in.readString());
		// A null location written by writeParcelable comes back as null here.
		setGeoLocation((GeoLocation) in.readParcelable(getClass().getClassLoader()));
		setLocationExact(ParcelableHelper.readBoolean(in));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(getId());
		dest.writeValue(getProviderId());
		dest.writeString(getName());
		dest.writeString(getAddress());
		dest.writeString(getCity());
		dest.writeString(getRegion());
		dest.writeString(getPostalCode());
		dest.writeString(getPhone());
		dest.writeString(getAlternatePhone());
		dest.writeString(getFax());
		dest.writeString(getCountryCode());
		// The flags are passed on so that GeoLocation writes itself under the same flags.
		dest.writeParcelable(getGeoLocation(), flags);
		ParcelableHelper.writeBoolean(dest, getLocationExact());
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

}
