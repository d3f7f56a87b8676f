/*
 * Extends the generated session context data with a profile that refreshes itself from the Omni
 * API once its expiry time has passed. An expired read starts a two-step asynchronous refresh:
 * fetch the profile list, find the entry with the same id, then fetch its filters and rebuild the
 * profile. The profileRequest field holds the call in flight, so only one refresh runs at a time.
 */
package com.oblato.vadroid.model.enrollment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.api.ApiCallback;
import com.oblato.vadroid.api.ApiStatus;
import com.oblato.vadroid.api.RequestStatus;
import com.oblato.vadroid.gen.enrollment.SessionContextDC;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.model.omni.ProfileFilter;
import com.oblato.vadroid.model.omni.ProfileInfo;
import com.oblato.vadroid.model.omni.ProfileInformation;
import com.oblato.vadroid.net.Cancelable;
import com.oblato.vadroid.omni.net.OmniApi;

import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class SessionContext extends SessionContextDC {
	public static final Parcelable.Creator<SessionContext> CREATOR = new Parcelable.Creator<SessionContext>() {

		@Override
		public SessionContext createFromParcel(Parcel source) {
			return new SessionContext(source);
		}

		@Override
		public SessionContext[] newArray(int size) {
			return new SessionContext[size];
		}
	};

	@SerializedName("Profile")
	private ProfileInformation profile;

	private Cancelable profileRequest;

	public SessionContext() {
	}

	public SessionContext(final Entity entity) {
		setEntity(entity);
	}

	public SessionContext(Parcel parcel) {
		super(parcel);
		// Read in the order writeToParcel writes: superclass fields, then the profile.
		setProfile((ProfileInformation) parcel.readParcelable(getClass().getClassLoader()));
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeParcelable(this.profile, flags);
	}

	@Override
	public boolean equals(Object object) {
		// Because this and hashCode go through getProfile, comparing a context with an expired
		// profile can start a refresh.
		return super.equals(object)
				&& ObjectUtils.equals(((SessionContext) object).getProfile(), getProfile());
	}

	@Override
	public int hashCode() {
		HashCodeBuilder hashCodeBuilder = new HashCodeBuilder();
		hashCodeBuilder.append(super.hashCode());
		hashCodeBuilder.append(getProfile());
		return hashCodeBuilder.toHashCode();
	}

	public void setProfile(final ProfileInformation value) {
		ProfileInformation oldValue = this.profile;
		// ObjectUtils.equals treats two nulls as equal, so replacing null with null fires no
		// event.
		if (!ObjectUtils.equals(oldValue, value)) {
			this.profile = value;
			firePropertyChange("profile", oldValue, value);
		}
	}

	public ProfileInformation getProfile() {
		// The stale profile is still returned at once; the refreshed value replaces it only when
		// both callbacks complete.
		if (this.profile != null && System.currentTimeMillis() > this.profile.getProfileExpiryTime()) {
			updateProfileInfo();
		}

		return this.profile;
	}

	/** Makes an Omni API call to refresh the expired profile value */
	private void updateProfileInfo() {
		final OmniApi omniApi = AppFactory.get().provideOmniApi();

		// A non-null profileRequest means a refresh is already running, so repeated reads of an
		// expired profile start no new calls.
		if (profileRequest == null) {
			profileRequest = omniApi.getProfileInfo(new ApiCallback<List<ProfileInfo>>() {
				@Override
				public void onResponse(RequestStatus requestStatus, List<ProfileInfo> result) {
					if (requestStatus.getApiStatus() == ApiStatus.SUCCESS) {
						profileRequest = null;
						for (ProfileInfo info : result) {
							// If no entry matches, the guard is already cleared and the profile
							// stays expired, so the next read retries.
							if (info.getId().equals(profile.getId())) {
								fetchProfileFilters(omniApi, info);
								break;
							}
						}
					} else {
						profileRequest = null;
					}
				}
			});
		}
	}

	/** Makes an Omni API call to get the filters for the given profile */
	private void fetchProfileFilters(final OmniApi omniApi, final ProfileInfo profileInfo) {
		// Storing this call keeps the guard set during the second step, since the first callback
		// cleared it.
		profileRequest = omniApi.getProfileFilters(new ApiCallback<List<ProfileFilter>>() {
			@Override
			public void onResponse(RequestStatus requestStatus, List<ProfileFilter> result) {
				profileRequest = null;
				if (requestStatus.getApiStatus() == ApiStatus.SUCCESS) {
					// Assigned directly rather than through setProfile, so no property change
					// event is fired.
					profile = ProfileInformation.createProfileInformation(profileInfo, result);
				}
			}
		}, profileInfo.getId());
	}
}
