/*
 * Holds a session context as an observable bean: the user, performance manager, entity, server,
 * enabled features, region map, interstitials, four access flags, a hash string, version data and
 * simple pricing data. Gson fills the private fields directly through the SerializedName keys, so
 * parsing fires no change events. Code that edits an instance goes through the setters, and each
 * setter fires an event only when the new value differs from the old. equals and hashCode cover
 * the same fifteen fields. writeToParcel flattens the fields in a fixed order, and the Parcel
 * constructor reads them back in that same order through the setters.
 */
package com.oblato.vadroid.gen.enrollment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.enrollment.ClientVersionStatus;
import com.oblato.vadroid.model.enrollment.Entity;
import com.oblato.vadroid.model.enrollment.Feature;
import com.oblato.vadroid.model.enrollment.Interstitial;
import com.oblato.vadroid.model.enrollment.PerformanceManager;
import com.oblato.vadroid.model.enrollment.Server;
import com.oblato.vadroid.model.enrollment.User;
import com.oblato.vadroid.model.priceguides.SimplePricingData;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class SessionContextDC extends ObservableBean implements Parcelable {

	@SerializedName("User")
	private User user;

	@SerializedName("PerformanceManager")
	private PerformanceManager performanceManager;

	@SerializedName("Entity")
	private Entity entity;

	@SerializedName("Server")
	private Server server;

	@SerializedName("Features")
	private Set<Feature> features;

	/**
	 * Parcelled with writeValue and cast back without a check, so keys and values must stay
	 * Strings for the round trip to hold.
	 */
	@SerializedName("Regions")
	private Map<String, String> regions;

	@SerializedName("Interstitials")
	private List<Interstitial> interstitials;

	/**
	 * These primitive flags stay false when their JSON key is absent. In a Parcel they travel
	 * through ParcelableHelper's boolean helpers.
	 */
	@SerializedName("HasAccessToCarfax")
	private boolean hasAccessToCarfax;

	@SerializedName("HasAccessToExperian")
	private boolean hasAccessToExperian;

	@SerializedName("HasAccessToCarProof")
	private boolean hasAccessToCarProof;

	@SerializedName("EntityHasThirdPartyLinks")
	private boolean entityHasThirdPartyLinks;

	@SerializedName("Hash")
	private String hash;

	@SerializedName("MostCurrentVersion")
	private String mostCurrentVersion;

	@SerializedName("VersionStatus")
	private ClientVersionStatus versionStatus;

	@SerializedName("SimplePricingData")
	private List<SimplePricingData> simplePricingData;

	public SessionContextDC() {
	}

	public User getUser() {
		return user;
	}

	/**
	 * Every setter here follows this pattern: compare with the null-safe ObjectUtils.equals, keep
	 * the old value, assign, then fire the event named after the field. A set to the same value,
	 * including null over null, does nothing.
	 */
	public void setUser(User user) {
		if (!ObjectUtils.equals(this.user, user)) {
			User oldValue = this.user;
			this.user = user;
			firePropertyChange("user", oldValue, user);
		}
	}

	public PerformanceManager getPerformanceManager() {
		return performanceManager;
	}

	public void setPerformanceManager(PerformanceManager performanceManager) {
		if (!ObjectUtils.equals(this.performanceManager, performanceManager)) {
			PerformanceManager oldValue = this.performanceManager;
			this.performanceManager = performanceManager;
			firePropertyChange("performanceManager", oldValue, performanceManager);
		}
	}

	public Entity getEntity() {
		return entity;
	}

	public void setEntity(Entity entity) {
		if (!ObjectUtils.equals(this.entity, entity)) {
			Entity oldValue = this.entity;
			this.entity = entity;
			firePropertyChange("entity", oldValue, entity);
		}
	}

	public Server getServer() {
		return server;
	}

	public void setServer(Server server) {
		if (!ObjectUtils.equals(this.server, server)) {
			Server oldValue = this.server;
			this.server = server;
			firePropertyChange("server", oldValue, server);
		}
	}

	public Set<Feature> getFeatures() {
		return features;
	}

	/**
	 * Collections compare by their own equals. So handing in a different Set with the same
	 * elements fires no event and keeps the old instance. Mutating the returned set in place never
	 * fires anything.
	 */
	public void setFeatures(Set<Feature> features) {
		if (!ObjectUtils.equals(this.features, features)) {
			Set<Feature> oldValue = this.features;
			this.features = features;
			firePropertyChange("features", oldValue, features);
		}
	}

	public Map<String, String> getRegions() {
		return regions;
	}

	public void setRegions(Map<String, String> regions) {
		if (!ObjectUtils.equals(this.regions, regions)) {
			Map<String, String> oldValue = this.regions;
			this.regions = regions;
			firePropertyChange("regions", oldValue, regions);
		}
	}

	public List<Interstitial> getInterstitials() {
		return interstitials;
	}

	public void setInterstitials(List<Interstitial> interstitials) {
		if (!ObjectUtils.equals(this.interstitials, interstitials)) {
			List<Interstitial> oldValue = this.interstitials;
			this.interstitials = interstitials;
			firePropertyChange("interstitials", oldValue, interstitials);
		}
	}

	public boolean getHasAccessToCarfax() {
		return hasAccessToCarfax;
	}

	public void setHasAccessToCarfax(boolean hasAccessToCarfax) {
		// The primitives are boxed to Boolean for ObjectUtils.equals, which makes this a plain
		// value comparison.
		if (!ObjectUtils.equals(this.hasAccessToCarfax, hasAccessToCarfax)) {
			boolean oldValue = this.hasAccessToCarfax;
			this.hasAccessToCarfax = hasAccessToCarfax;
			firePropertyChange("hasAccessToCarfax", oldValue, hasAccessToCarfax);
		}
	}

	public boolean getHasAccessToExperian() {
		return hasAccessToExperian;
	}

	public void setHasAccessToExperian(boolean hasAccessToExperian) {
		if (!ObjectUtils.equals(this.hasAccessToExperian, hasAccessToExperian)) {
			boolean oldValue = this.hasAccessToExperian;
			this.hasAccessToExperian = hasAccessToExperian;
			firePropertyChange("hasAccessToExperian", oldValue, hasAccessToExperian);
		}
	}

	public boolean getHasAccessToCarProof() {
		return hasAccessToCarProof;
	}

	public void setHasAccessToCarProof(boolean hasAccessToCarProof) {
		if (!ObjectUtils.equals(this.hasAccessToCarProof, hasAccessToCarProof)) {
			boolean oldValue = this.hasAccessToCarProof;
			this.hasAccessToCarProof = hasAccessToCarProof;
			firePropertyChange("hasAccessToCarProof", oldValue, hasAccessToCarProof);
		}
	}

	public boolean getEntityHasThirdPartyLinks() {
		return entityHasThirdPartyLinks;
	}

	public void setEntityHasThirdPartyLinks(boolean entityHasThirdPartyLinks) {
		if (!ObjectUtils.equals(this.entityHasThirdPartyLinks, entityHasThirdPartyLinks)) {
			boolean oldValue = this.entityHasThirdPartyLinks;
			this.entityHasThirdPartyLinks = entityHasThirdPartyLinks;
			firePropertyChange("entityHasThirdPartyLinks", oldValue, entityHasThirdPartyLinks);
		}
	}

	public String getHash() {
		return hash;
	}

	public void setHash(String hash) {
		if (!ObjectUtils.equals(this.hash, hash)) {
			String oldValue = this.hash;
			this.hash = hash;
			firePropertyChange("hash", oldValue, hash);
		}
	}

	public String getMostCurrentVersion() {
		return mostCurrentVersion;
	}

	public void setMostCurrentVersion(String mostCurrentVersion) {
		if (!ObjectUtils.equals(this.mostCurrentVersion, mostCurrentVersion)) {
			String oldValue = this.mostCurrentVersion;
			this.mostCurrentVersion = mostCurrentVersion;
			firePropertyChange("mostCurrentVersion", oldValue, mostCurrentVersion);
		}
	}

	public ClientVersionStatus getVersionStatus() {
		return versionStatus;
	}

	public void setVersionStatus(ClientVersionStatus versionStatus) {
		if (!ObjectUtils.equals(this.versionStatus, versionStatus)) {
			ClientVersionStatus oldValue = this.versionStatus;
			this.versionStatus = versionStatus;
			firePropertyChange("versionStatus", oldValue, versionStatus);
		}
	}

	public List<SimplePricingData> getSimplePricingData() {
		return simplePricingData;
	}

	public void setSimplePricingData(List<SimplePricingData> simplePricingData) {
		if (!ObjectUtils.equals(this.simplePricingData, simplePricingData)) {
			List<SimplePricingData> oldValue = this.simplePricingData;
			this.simplePricingData = simplePricingData;
			firePropertyChange("simplePricingData", oldValue, simplePricingData);
		}
	}

	/**
	 * The instanceof check also returns false for null. Collections compare by content, so two
	 * contexts whose feature sets hold the same enums are equal even if the Set classes differ.
	 */
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}

		if (!(obj instanceof SessionContextDC)) {
			return false;
		}

		final SessionContextDC other = (SessionContextDC) obj;
		final EqualsBuilder equals = new EqualsBuilder();

		equals.append(this.user, other.user);
		equals.append(this.performanceManager, other.performanceManager);
		equals.append(this.entity, other.entity);
		equals.append(this.server, other.server);
		equals.append(this.features, other.features);
		equals.append(this.regions, other.regions);
		equals.append(this.interstitials, other.interstitials);
		equals.append(this.hasAccessToCarfax, other.hasAccessToCarfax);
		equals.append(this.hasAccessToExperian, other.hasAccessToExperian);
		equals.append(this.hasAccessToCarProof, other.hasAccessToCarProof);
		equals.append(this.entityHasThirdPartyLinks, other.entityHasThirdPartyLinks);
		equals.append(this.hash, other.hash);
		equals.append(this.mostCurrentVersion, other.mostCurrentVersion);
		equals.append(this.versionStatus, other.versionStatus);
		equals.append(this.simplePricingData, other.simplePricingData);

		return equals.isEquals();
	}

	public int hashCode() {
		// Both constants must be odd or HashCodeBuilder throws. The local builder named hash
		// shadows the hash field, which is why that field is appended as this.hash. The fields
		// appended match those in equals, so equal contexts hash alike.
		final HashCodeBuilder hash = new HashCodeBuilder(1293, 1703);

		hash.append(this.user);
		hash.append(this.performanceManager);
		hash.append(this.entity);
		hash.append(this.server);
		hash.append(this.features);
		hash.append(this.regions);
		hash.append(this.interstitials);
		hash.append(this.hasAccessToCarfax);
		hash.append(this.hasAccessToExperian);
		hash.append(this.hasAccessToCarProof);
		hash.append(this.entityHasThirdPartyLinks);
		hash.append(this.hash);
		hash.append(this.mostCurrentVersion);
		hash.append(this.versionStatus);
		hash.append(this.simplePricingData);

		return hash.toHashCode();
	}

	/**
	 * Reads must follow exactly the order writeToParcel writes. Moving or adding a field on one
	 * side only shifts every later read onto the wrong data. Because the setters are used, any
	 * value that differs from the field's null or false default fires a change event even while
	 * the object is being built.
	 */
	protected SessionContextDC(Parcel in) {
		// This class's loader is passed so the nested Parcelable types can be resolved when they
		// are read back.
		setUser((User) in.readParcelable(getClass().getClassLoader()));
		setPerformanceManager((PerformanceManager) in.readParcelable(getClass().getClassLoader()));
		setEntity((Entity) in.readParcelable(getClass().getClassLoader()));
		setServer((Server) in.readParcelable(getClass().getClassLoader()));
		setFeatures(
				ParcelableHelper.readEnumSet(getClass().getClassLoader(), in, Feature.class) 
			);
		// The cast relies on writeToParcel having written a Map through writeValue at this
		// position.
		setRegions((Map<String, String>) in.readValue(getClass().getClassLoader()));
		setInterstitials(
				ParcelableHelper.readList(getClass().getClassLoader(), in, Interstitial.class) 
			);
		setHasAccessToCarfax(
				ParcelableHelper.readBoolean(in) 
			);
		setHasAccessToExperian(
				ParcelableHelper.readBoolean(in) 
			);
		setHasAccessToCarProof(
				ParcelableHelper.readBoolean(in) 
			);
		setEntityHasThirdPartyLinks(
				ParcelableHelper.readBoolean(in) 
			);
		setHash(in.readString());
		setMostCurrentVersion(in.readString());
		// Paired with ParcelableHelper.writeEnum in writeToParcel, at the same position in the
		// sequence.
		setVersionStatus(
				ParcelableHelper.readEnum(in, ClientVersionStatus.class) 
			);
		setSimplePricingData(
				ParcelableHelper.readList(getClass().getClassLoader(), in, SimplePricingData.class) 
			);
	}

	/**
	 * The write order is user, performanceManager, entity, server, features, regions,
	 * interstitials, the four flags in declaration order, hash, mostCurrentVersion, versionStatus,
	 * then simplePricingData. flags is passed on only to the nested writeParcelable calls.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(getUser(), flags);
		dest.writeParcelable(getPerformanceManager(), flags);
		dest.writeParcelable(getEntity(), flags);
		dest.writeParcelable(getServer(), flags);
		ParcelableHelper.writeEnumSet(dest, getFeatures());
		dest.writeValue(getRegions());
		ParcelableHelper.writeList(dest, getInterstitials());
		ParcelableHelper.writeBoolean(dest, getHasAccessToCarfax());
		ParcelableHelper.writeBoolean(dest, getHasAccessToExperian());
		ParcelableHelper.writeBoolean(dest, getHasAccessToCarProof());
		ParcelableHelper.writeBoolean(dest, getEntityHasThirdPartyLinks());
		dest.writeString(getHash());
		dest.writeString(getMostCurrentVersion());
		ParcelableHelper.writeEnum(dest, getVersionStatus());
		ParcelableHelper.writeList(dest, getSimplePricingData());
	}

	/**
	 * Zero means the class reports no special contents, such as file descriptors, among what it
	 * writes.
	 */
	public int describeContents() {
		return 0;
	}

	/**
	 * Android finds this public static field by the name CREATOR to rebuild instances.
	 * createFromParcel delegates to the protected Parcel constructor, and newArray only allocates
	 * an empty array.
	 */
	public static final Parcelable.Creator<SessionContextDC> CREATOR = new Parcelable.Creator<SessionContextDC>() {
		public SessionContextDC createFromParcel(Parcel in) {
			return new SessionContextDC(in);
		}

		public SessionContextDC[] newArray(int size) {
			return new SessionContextDC[size];
		}
	};

}
