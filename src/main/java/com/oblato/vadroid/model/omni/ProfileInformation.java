package com.oblato.vadroid.model.omni;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * Model wrapping ProfileInfo but also including filter information. This is the information that essentially represents a profile.
 *
 */
public class ProfileInformation extends ProfileInfo {

		public static final Parcelable.Creator<ProfileInformation> CREATOR = new Parcelable.Creator<ProfileInformation>() {
		@Override
		public ProfileInformation createFromParcel(Parcel in) {
			return (new ProfileInformation(in));
		}

		@Override
		public ProfileInformation[] newArray(int size) {
			return (new ProfileInformation[size]);
		}
	};

	/**
	 * 3600 * 1000 = 3,600,000 ms; the product is computed in int and fits easily before widening
	 * to long.
	 */
	public static final long PROFILE_EXPIRY_TIME_LIMIT = 3600 * 1000;  //one hour in milliseconds

	private List<ProfileFilter> profileFilters;
	private long profileExpiryTime = 0;
	
	
	/**
	 * Reads must follow writeToParcel's order: ProfileInfo fields first, then the filter list,
	 * then the expiry long.
	 */
	public ProfileInformation(Parcel in) {
		super(in);
		// readList appends into an existing list, so the list has to be created first.
		this.profileFilters = new ArrayList<ProfileFilter>();
		in.readList(profileFilters, getClass().getClassLoader());
		this.profileExpiryTime = in.readLong();
	}

	
	//Creates a copy of the ProfileInfo that expires one hour from now
	public static ProfileInformation createProfileInformation(ProfileInfo profileInfo, List<ProfileFilter> profileFilters){
		
		long expiryTime = System.currentTimeMillis() + PROFILE_EXPIRY_TIME_LIMIT; 
		return createProfileInformation(profileInfo,profileFilters,expiryTime);
	}
	

	/**
	 * Copies profileInfo by a Parcel round trip, then replaces any filters and expiry read there
	 * with the arguments.
	 */
	public static ProfileInformation createProfileInformation(ProfileInfo profileInfo, List<ProfileFilter> profileFilters, long profileExpiryTime){
		
		// Copy the ProfileInfo by marshalling it into a parcel and reading it back.
		//Recycled Parcels cannot be used again
		
		Parcel writeParcel = Parcel.obtain();
		profileInfo.writeToParcel(writeParcel, 0);
		byte[] data = writeParcel.marshall();
		writeParcel.recycle();
		
		Parcel readParcel = Parcel.obtain();
		readParcel.unmarshall(data, 0, data.length);
		// unmarshall leaves the position at the end, so it is rewound before the constructor
		// reads.
		readParcel.setDataPosition(0);
		
		ProfileInformation newCopy = new ProfileInformation(readParcel);
		readParcel.recycle();
		newCopy.setFilters(profileFilters);
		newCopy.setProfileExpiryTime(profileExpiryTime);

		return newCopy;
	}
	
	/**
	 * Stores the caller's list, not a copy, so later changes to that list show here.
	 */
	private void setFilters(List<ProfileFilter> profileFilters) {
		this.profileFilters = profileFilters;
	}
	
	public List<ProfileFilter> getProfileFilters() {
		return profileFilters;
	}

	private void setProfileExpiryTime(long profileExpiryTime) {
		this.profileExpiryTime = profileExpiryTime;
	}
	
	public long getProfileExpiryTime() {
		return profileExpiryTime;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeList(this.profileFilters);
		dest.writeLong(this.profileExpiryTime);
	}


}
