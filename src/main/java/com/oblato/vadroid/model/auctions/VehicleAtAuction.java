/*
 * Extends the generated vehicle-at-auction data class with display properties derived from its
 * fields: two equipment columns, an auction subheading, a favorite level, and has-info flags. Each
 * setter for a source field takes the old and new derived values before calling the superclass
 * setter, then fires a property-change event for each derived property, so bound views can
 * refresh. The object also carries an auction site, which is part of equality, hashing and
 * parceling. ConditionsFormatter turns the conditions list into newline-separated text for
 * display.
 */
package com.oblato.vadroid.model.auctions;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.R;
import com.oblato.vadroid.VaDroid;
import com.oblato.vadroid.data.EventPump;
import com.oblato.vadroid.gen.auctions.AuctionSiteDC;
import com.oblato.vadroid.gen.auctions.VehicleAtAuctionDC;
import com.oblato.vadroid.model.stocking.AuctionFavoriteDisposition;
import com.oblato.vadroid.util.DateHelper;
import com.oblato.vadroid.util.VehicleHelper;
import com.oblato.vadroid.view.BoundField;
import com.oblato.vadroid.view.formatters.Formatter;
import com.oblato.vadroid.view.formatters.StripHtmlFormatter;

import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;

public class VehicleAtAuction extends VehicleAtAuctionDC {
	public VehicleAtAuction() {
		init();
	}

	/**
	 * The auction site is read after the superclass fields, matching the order writeToParcel
	 * writes them; if the two orders differ, the parcel is misread.
	 */
	public VehicleAtAuction(Parcel parcel) {
		super(parcel);

		auctionSite = parcel.readParcelable(AuctionSite.class.getClassLoader());

		init();
	}

	/**
	 * Both constructors call this, so new and unparcelled instances both register the
	 * favoriteLevel and isFavorite pairing with EventPump.
	 */
	public void init() {
		new EventPump().pumpEvents(this, "favoriteLevel", this, "isFavorite");
	}

	private AuctionSite auctionSite;

	public AuctionSite getAuctionSite() {
		return auctionSite;
	}

	/**
	 * Fires auctionSite only when the value differs by ObjectUtils.equals, which treats two nulls
	 * as equal.
	 */
	public void setAuctionSite(AuctionSite auctionSite) {
		Object oldValue = this.auctionSite;
		if (!ObjectUtils.equals(auctionSite, oldValue)) {
			this.auctionSite = auctionSite;
			firePropertyChange("auctionSite", oldValue, auctionSite);
		}
	}

	@Override
	public void setEquipment(List<String> equipment) {
		// Old column text must be built from the current list before super.setEquipment replaces
		// it; after that call, getEquipment returns the new list.
		String oldEquipmentLeftColumn = getEquipmentLeftColumn(getEquipment());
		String newEquipmentLeftColumn = getEquipmentLeftColumn(equipment);
		String oldEquipmentRightColumn = getEquipmentRightColumn(getEquipment());
		String newEquipmentRightColumn = getEquipmentRightColumn(equipment);

		// The old list is kept so hasEquipment and hasAuctionInfo can be computed for both the old
		// and the new state.
		List<String> oldList = getEquipment();

		super.setEquipment(equipment);

		firePropertyChange("equipmentLeftColumn", oldEquipmentLeftColumn, newEquipmentLeftColumn);
		firePropertyChange("equipmentRightColumn", oldEquipmentRightColumn, newEquipmentRightColumn);

		firePropertyChange("hasEquipment", getHasEquipment(oldList), getHasEquipment(equipment));
		firePropertyChange("hasAuctionInfo", getHasAuctionInfo(getSellerName(), getSellerComments(), oldList),
				getHasAuctionInfo(getSellerName(), getSellerComments(), equipment));
	}

	@Override
	public void setAuctionDate(String auctionDate) {
		// The subheading depends on date, lane and run number, so setLane and setRunNumber repeat
		// this pattern with their own argument in place.
		String oldAuctionSubheading = getAuctionSubheading(getAuctionDate(), getLane(), getRunNumber());
		String newAuctionSubheading = getAuctionSubheading(auctionDate, getLane(), getRunNumber());

		super.setAuctionDate(auctionDate);

		firePropertyChange("auctionSubheading", oldAuctionSubheading, newAuctionSubheading);
	}

	@Override
	public void setLane(String lane) {
		String oldAuctionSubheading = getAuctionSubheading(getAuctionDate(), getLane(), getRunNumber());
		String newAuctionSubheading = getAuctionSubheading(getAuctionDate(), lane, getRunNumber());

		super.setLane(lane);

		firePropertyChange("auctionSubheading", oldAuctionSubheading, newAuctionSubheading);
	}

	@Override
	public void setRunNumber(String runNumber) {
		String oldAuctionSubheading = getAuctionSubheading(getAuctionDate(), getLane(), getRunNumber());
		String newAuctionSubheading = getAuctionSubheading(getAuctionDate(), getLane(), runNumber);

		super.setRunNumber(runNumber);

		firePropertyChange("auctionSubheading", oldAuctionSubheading, newAuctionSubheading);
	}

	@Override
	public void setSellerName(String sellerName) {
		// A change of seller name can change hasSellerInfo and also hasAuctionInfo, which ORs
		// seller, comments and equipment.
		boolean oldHasSellerInfo = getHasSellerInfo(getSellerName());
		boolean newHasSellerInfo = getHasSellerInfo(sellerName);

		String oldSellerName = getSellerName();

		super.setSellerName(sellerName);

		firePropertyChange("hasSellerInfo", oldHasSellerInfo, newHasSellerInfo);
		firePropertyChange("hasAuctionInfo", getHasAuctionInfo(oldSellerName, getSellerComments(), getEquipment()),
				getHasAuctionInfo(sellerName, getSellerComments(), getEquipment()));
	}

	@Override
	public void setSellerComments(String sellerComments) {
		// The old comments are read through the overridden getter, which the BoundField formatter
		// does not affect, so both states use the raw text.
		boolean oldHasComments = getHasComments(getSellerComments());
		boolean newHasComments = getHasComments(sellerComments);

		String oldComments = getSellerComments();

		super.setSellerComments(sellerComments);

		firePropertyChange("hasComments", oldHasComments, newHasComments);
		firePropertyChange("hasAuctionInfo", getHasAuctionInfo(getSellerName(), oldComments, getEquipment()),
				getHasAuctionInfo(getSellerName(), sellerComments, getEquipment()));
	}

	@BoundField(formatter = StripHtmlFormatter.class)
	@Override
	public String getSellerComments() {
		return super.getSellerComments();
	}

	/**
	 * Maps the disposition to a number: EXPIRED_LIKE is 3, DISLIKE 2, LIKE 1, and NEUTRAL or null
	 * 0.
	 */
	public int getFavoriteLevel() {
		AuctionFavoriteDisposition d = getIsFavorite();
		if (d != null) {
			switch (d) {
				case EXPIRED_LIKE:
					return 3;
				case DISLIKE:
					return 2;
				case LIKE:
					return 1;
				case NEUTRAL:
				default:
					break;
			}
		}
		return 0;
	}

	/**
	 * Inverse of getFavoriteLevel; any value outside 0 to 3 is ignored, and isFavorite keeps its
	 * current value.
	 */
	public void setFavoriteLevel(int favoriteLevel) {
		switch (favoriteLevel) {
			case 3:
				setIsFavorite(AuctionFavoriteDisposition.EXPIRED_LIKE);
				break;
			case 2:
				setIsFavorite(AuctionFavoriteDisposition.DISLIKE);
				break;
			case 1:
				setIsFavorite(AuctionFavoriteDisposition.LIKE);
				break;
			case 0:
				setIsFavorite(AuctionFavoriteDisposition.NEUTRAL);
				break;
			default:
				break;
		}
	}

	/**
	 * The left column holds the first (size + 1) / 2 items, one per line. For 5 items it takes
	 * indexes 0 to 2, and for 1 item it takes that item. A null or empty list gives the
	 * no_equipment string.
	 */
	private String getEquipmentLeftColumn(List<String> equipment) {
		if (equipment != null && equipment.size() > 0) {
			StringBuilder leftColumnBuilder = new StringBuilder();
			for (int i = 0; i < (equipment.size() + 1) / 2; i++) {
				leftColumnBuilder.append(equipment.get(i));
				leftColumnBuilder.append('\n');
			}

			return leftColumnBuilder.toString();
		}
		else {
			return VaDroid.get().getString(R.string.no_equipment);
		}
	}

	/**
	 * The right column starts where the left column stops. For 5 items it takes indexes 3 and 4.
	 * For 1 item the loop never runs and the result is an empty string, not no_equipment.
	 */
	private String getEquipmentRightColumn(List<String> equipment) {
		if (equipment != null && equipment.size() > 0) {
			StringBuilder rightColumnBuilder = new StringBuilder();
			for (int i = (equipment.size() + 1) / 2; i < equipment.size(); i++) {
				rightColumnBuilder.append(equipment.get(i));
				rightColumnBuilder.append('\n');
			}

			return rightColumnBuilder.toString();
		}
		else {
			return VaDroid.get().getString(R.string.no_equipment);
		}
	}

	public String getEquipmentLeftColumn() {
		return getEquipmentLeftColumn(getEquipment());
	}

	public String getEquipmentRightColumn() {
		return getEquipmentRightColumn(getEquipment());
	}

	/**
	 * The date is converted from yyyy-MM-dd to "EEEE, MMM d". ", " is added only when a date came
	 * first. The run part appears when either the lane or the run number is non-null, and its text
	 * comes from VehicleHelper. With all three null, the result is an empty string.
	 */
	private String getAuctionSubheading(String auctionDate, String lane, String runNumber) {
		StringBuilder builder = new StringBuilder();

		if (auctionDate != null) {
			builder.append(DateHelper.reformatDate(auctionDate, "yyyy-MM-dd", "EEEE, MMM d"));
		}

		if ((lane != null) || (runNumber != null)) {
			if (builder.length() > 0) {
				builder.append(", ");
			}

			builder.append(VaDroid.get().getString(R.string.run));
			builder.append(" #: ");
			builder.append(VehicleHelper.getRunNumber(lane, runNumber));
		}

		return builder.toString();
	}

	public String getAuctionSubheading() {
		return getAuctionSubheading(getAuctionDate(), getLane(), getRunNumber());
	}

	public boolean getHasConditions() {
		return getConditions() != null && getConditions().size() > 0;
	}

	private boolean getHasSellerInfo(String sellerName) {
		return StringUtils.isNotBlank(sellerName);
	}

	public boolean getHasSellerInfo() {
		return getHasSellerInfo(getSellerName());
	}

	private boolean getHasComments(String comments) {
		return StringUtils.isNotBlank(comments);
	}

	public boolean getHasComments() {
		return getHasComments(getSellerComments());
	}

	/**
	 * True only when at least one item is not blank, so a list of blank strings counts as no
	 * equipment.
	 */
	private boolean getHasEquipment(List<String> equipment) {
		boolean hasEquipment = false;

		if (equipment != null && equipment.size() != 0) {
			for (String equipmentItem : equipment) {
				hasEquipment |= StringUtils.isNotBlank(equipmentItem);
			}
		}

		return hasEquipment;
	}

	public boolean getHasEquipment() {
		return getHasEquipment(getEquipment());
	}

	/**
	 * Public with explicit arguments so the setters can compare the old and new states without
	 * changing any field.
	 */
	public boolean getHasAuctionInfo(String sellerName, String sellerComments, List<String> equipment) {
		return getHasSellerInfo(sellerName) || getHasComments(sellerComments) || getHasEquipment(equipment);
	}

	public boolean getHasAuctionInfo() {
		return getHasAuctionInfo(getSellerName(), getSellerComments(), getEquipment());
	}

	/**
	 * A report with a blank mobile URL counts as having no link.
	 */
	public boolean getHasConditionReportLink(ConditionReport conditionReport) {
		return conditionReport != null && StringUtils.isNotBlank(conditionReport.getMobileUrl());
	}

	public boolean getHasConditionReportLink() {
		return getHasConditionReportLink(getConditionReport());
	}

	@BoundField(formatter = ConditionsFormatter.class)
	@Override
	public List<AuctionVehicleCondition> getConditions() {
		return super.getConditions();
	}

	/**
	 * Adds the auction site to the inherited comparison. hashCode mixes it in with a factor of 31,
	 * so objects that are equal keep equal hashes.
	 */
	@Override
	public boolean equals(Object o) {
		if (!super.equals(o)) {
			return false;
		}

		VehicleAtAuction that = (VehicleAtAuction) o;

		if (auctionSite != null ? !auctionSite.equals(that.auctionSite) : that.auctionSite != null) {
			return false;
		}

		return true;
	}

	@Override
	public int hashCode() {
		int result = super.hashCode();
		result = 31 * result + (auctionSite != null ? auctionSite.hashCode() : 0);
		return result;
	}

	/**
	 * The auction site goes after the superclass fields; the parcel constructor reads them in this
	 * same order.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);

		dest.writeParcelable(auctionSite, flags);
	}

	public static final Parcelable.Creator<VehicleAtAuction> CREATOR = new Parcelable.Creator<VehicleAtAuction>() {
		@Override
		public VehicleAtAuction createFromParcel(Parcel parcel) {
			return new VehicleAtAuction(parcel);
		}

		@Override
		public VehicleAtAuction[] newArray(int size) {
			return new VehicleAtAuction[size];
		}
	};

	/**
	 * Formats the conditions list for the BoundField on getConditions; null gives null.
	 */
	public static class ConditionsFormatter implements Formatter<List<AuctionVehicleCondition>> {
		public String format(List<AuctionVehicleCondition> value) {
			if (value != null) {
				return getConditionsStrings(value);
			}
			else {
				return null;
			}
		}

		/**
		 * Each display name is followed by a newline, and the last one is then trimmed. Two
		 * conditions give "A\nB", and an empty list gives an empty string.
		 */
		private String getConditionsStrings(List<AuctionVehicleCondition> value) {
			StringBuilder conditionsBuilder = new StringBuilder();
			for (AuctionVehicleCondition condition : value) {
				conditionsBuilder.append(condition.getDisplayName()).append("\n");
			}

			if (conditionsBuilder.length() > 0) {
				conditionsBuilder.setLength(conditionsBuilder.length() - 1);
			}

			return conditionsBuilder.toString();
		}

		public String getHint(List<AuctionVehicleCondition> object) {
			return null;
		}

		public List<AuctionVehicleCondition> parse(String value) {
			return null;
		}
	}
}
