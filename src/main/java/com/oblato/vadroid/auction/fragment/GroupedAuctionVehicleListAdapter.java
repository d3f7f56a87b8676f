/*
 * Groups auction listings under headers made of the auction name and the parsed auction date,
 * sorts each group with a comparator built from SortCriteria, and flattens the groups into the
 * adapter's items list, each header followed by its listings. orderAuctionVehicles builds the
 * grouping map through setItems; sortItems then sorts every group in place and createCachedList
 * rebuilds items, either directly from getAllItems or through the Filter when a search string is
 * set. The favorites-only and include-expired flags in the criteria drop listings, and with
 * criteria present a header appears only if at least one of its listings remains. Removing a
 * listing updates both the grouping map and the superclass's master list.
 */
package com.oblato.vadroid.auction.fragment;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.google.common.base.Strings;
import com.oblato.vadroid.R;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.model.AuctionListing;
import com.oblato.vadroid.model.AuctionListingList;
import com.oblato.vadroid.model.ProvisionGrade;
import com.oblato.vadroid.model.SortDirection;
import com.oblato.vadroid.model.auctions.AuctionVehicleColumn;
import com.oblato.vadroid.model.stocking.AuctionFavoriteDisposition;
import com.oblato.vadroid.util.NaturalOrderComparator;
import com.oblato.vadroid.util.ParcelableHelper;
import com.oblato.vadroid.util.ProvisionGradeUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.TreeMap;

import org.apache.commons.lang3.ObjectUtils;

public class GroupedAuctionVehicleListAdapter extends AuctionVehicleListAdapter implements Filterable {
	/**
	 * Grouping map from orderAuctionVehicles, a TreeMap ordered by date and then label; its lists
	 * are sorted and shrunk in place, so items must be rebuilt after any change to it.
	 */
	private Map<AuctionHeader, List<AuctionListing>> vehicleGroups;
	/**
	 * Header date display: abbreviated weekday, abbreviated month and day of month.
	 */
	private SimpleDateFormat displayFormatter = new SimpleDateFormat(
			"E, MMM d");

	/**
	 * A listing counts as a favorite only when its getFavoritedBy value equals this id.
	 */
	private String activeUserId;
	private Filter filter;
	/**
	 * Only stored by setSearch; it is applied the next time createCachedList runs.
	 */
	private String searchFilter = null;

	/**
	 * Null means no sorting and, in getAllItems, no favorites or expired filtering.
	 */
	private SortComparator comparator;

	public GroupedAuctionVehicleListAdapter(Context context,
			AuctionListingList vehicleList, SortCriteria sortCriteria,
			boolean stockingEnabled, AuctionVehicleListAdapter.Callbacks callbacks) {
		super(context, vehicleList, true, stockingEnabled, callbacks);
		// A copy is kept so that later setter calls on the caller's object cannot change the
		// active criteria, and setSort's equality check compares against the values actually in
		// use.
		this.comparator = sortCriteria != null ? new SortComparator(
				new SortCriteria(sortCriteria)) : null;
		this.activeUserId = AppFactory.get().provideSessionApi()
				.getActiveUser().getId();
		// Does nothing if vehicleGroups has not been built yet.
		sortItems();
	}

	@Override
	protected void setAuctionVehicleList(AuctionListingList vehicleList) {
		super.setAuctionVehicleList(vehicleList); //sets the master vehicle list
		sortItems(); //this also populates the list that will be displayed
	}

	@Override
	protected void setItems(List<AuctionListing> vehicles) {
		// Only regroups; sorting and rebuilding items are left to sortItems, which
		// setAuctionVehicleList calls next.
		vehicleGroups = orderAuctionVehicles(vehicles);
	}

	/**
	 * Does not refilter by itself; call setSort with new criteria or remove a vehicle to make the
	 * new string take effect.
	 */
	public void setSearch(String searchString) {
		searchFilter = searchString;
	}

	@Override
	protected View getSectionHeaderView(SectionHeader header,
			View convertView, ViewGroup parent) {
		View view = super.getSectionHeaderView(header, convertView, parent);
		// Exact class check, so only AuctionHeader itself gets the date line; a null date shows
		// the unknown_date string.
		if (header.getClass() == AuctionHeader.class) {
			AuctionHeader auctionHeader = (AuctionHeader) header;
			String dateString = auctionHeader.getDate() != null ? displayFormatter
					.format(auctionHeader.getDate()) : getContext().getString(
					R.string.unknown_date);
			((TextView) view.findViewById(android.R.id.text2)).setText(dateString);
		}
		return view;
	}

	protected void setSort(SortCriteria sortCriteria) {
		// SortCriteria.equals compares all four fields, so a change to a filter flag alone still
		// resorts; null to null returns early.
		if (ObjectUtils.equals(comparator != null ? comparator.criteria : null, sortCriteria)) {
			return;
		}

		Log.v("list fragment", "setSort for real!!");
		comparator = sortCriteria != null ? new SortComparator(new SortCriteria(sortCriteria)) : null;
		sortItems();

		// With a search active, items are replaced later by publishResults, which notifies again.
		notifyDataSetChanged();
	}

	private void sortItems() {
		if (vehicleGroups == null) {
			return;
		}
		//sort each group
		if (comparator != null) {
			for (List<AuctionListing> vehicles : vehicleGroups.values()) {
				// Collections.sort is stable, so listings that compare equal keep their previous
				// relative order.
				Collections.sort(vehicles, comparator);
			}
		}
		createCachedList();
	}

	private void createCachedList() {
		// Filtering runs on the Filter's worker thread, so items are not updated when this method
		// returns.
		if (!Strings.isNullOrEmpty(searchFilter))
			this.getFilter().filter(searchFilter);
		else
			items = getAllItems();
	}

	@Override
	public Filter getFilter() {
		if (filter == null) {
			filter = new AuctionListingFilter();
		}
		return filter;
	}

	/**
	 * Example: with favorites-only criteria, a group holding x (favorited by the active user) and
	 * y (not) yields [header, x]; a group with no favorites yields nothing, header included.
	 */
	private ArrayList<Object> getAllItems() {
		ArrayList<Object> allItems = new ArrayList<Object>();
		if (vehicleGroups == null)
			return allItems;
		// populate the list
		for (Entry<AuctionHeader, List<AuctionListing>> entry : vehicleGroups.entrySet()) {
			if (comparator == null) {
				allItems.add(entry.getKey());
				allItems.addAll(entry.getValue());
			} else {
				// add this header only if a vehicle is going to be added below
				List<AuctionListing> vehicles = entry.getValue();

				boolean addedHeader = false;
				boolean onlyFave = comparator.criteria.isMyFavorites();
				boolean allowExpired = comparator.criteria.isIncludeExpired();

				for (AuctionListing vehicle : vehicles) {
					boolean isFavorite = ObjectUtils.equals(vehicle.getFavoritedBy(), activeUserId);
					// False exactly when favorites-only is on and this listing is not the active
					// user's favorite.
					boolean add = !(onlyFave && !isFavorite);
					// Listings whose disposition is EXPIRED_LIKE are dropped unless expired ones
					// are allowed.
					add = add
							&& !(!allowExpired && vehicle.getIsFavorite() == AuctionFavoriteDisposition.EXPIRED_LIKE);
					if (add) {
						if (!addedHeader) {
							allItems.add(entry.getKey());
							addedHeader = true;
						}
						allItems.add(vehicle);

					}
				}
			}
		}
		return allItems;
	}

	/**
	 * Expects vehicleGroups to have been built; matches by id and removes only the first match.
	 */
	public void removeAuctionVehicle(AuctionListing vehicle) {
		// iterate through vehicle groups and remove until we match one with
		// the given id
		boolean gotIt = false;
		for (Entry<AuctionHeader, List<AuctionListing>> entry : vehicleGroups.entrySet()) {
			List<AuctionListing> vehicles = entry.getValue();
			for (int i = 0; i < vehicles.size(); i++) {
				AuctionListing v = vehicles.get(i);
				if (vehicle.getId().equals(v.getId())) {
					// Removing by index and then breaking out means the shifted indexes are never
					// visited.
					vehicles.remove(i);
					// also remove from master list
					removeFromMasterList(v);

					// clean up if list is empty
					if (vehicles.size() == 0) {
						// Removing an entry while iterating entrySet is only valid because both
						// loops break right after, so the map's iterator is never advanced again.
						vehicleGroups.remove(entry.getKey());
					}
					gotIt = true;
					break;
				}
			}
			if (gotIt) {
				break;
			}
		}
		createCachedList();
		notifyDataSetChanged();
	}

	/**
	 * Matches by id rather than identity; breaking after removeVehicle stops iteration over the
	 * list just modified.
	 */
	private void removeFromMasterList(AuctionListing vehicle) {
		for (AuctionListing sub : list.getVehiclesList()) {
			if (vehicle.getId().equals(sub.getId())) {
				list.removeVehicle(sub);
				break;
			}
		}
	}

	/**
	 * Builds a fresh grouping map; a date string longer than ten characters is cut to its first
	 * ten, so an ISO 8601 timestamp keeps only its yyyy-MM-dd part.
	 */
	public static Map<AuctionHeader, List<AuctionListing>> orderAuctionVehicles(
			List<AuctionListing> vehicles) {
		// The TreeMap uses this comparator, not equals, to find keys; headers with null dates sort
		// last, while null labels sort before other labels.
		Map<AuctionHeader, List<AuctionListing>> groups = new TreeMap<AuctionHeader, List<AuctionListing>>(
				new Comparator<AuctionHeader>() {

					@Override
					public int compare(AuctionHeader o1, AuctionHeader o2) {
						int dateCheck = ObjectUtils.compare(o1.getDate(),
								o2.getDate(), true);
						if (dateCheck != 0) {
							return dateCheck;
						}
						return ObjectUtils.compare(o1.getLabel(), o2.getLabel());
					}
				});
		// group
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		if (vehicles != null) {
			for (AuctionListing vehicle : vehicles) {
				String date = vehicle.getAuctionDate();
				// if it's an ISO 8601 string, just get the date portion
				if (date != null && date.length() > 10) {
					date = date.substring(0, 10);
				}
				// A null or unparseable date leaves d null, so the listing joins that auction
				// name's undated group.
				Date d = null;
				try {
					d = date != null ? formatter.parse(date) : null;
				} catch (ParseException e) {
				}
				AuctionHeader key = new AuctionHeader(
						vehicle.getAuctionName(), d);
				// Lookup succeeds when date and label both compare equal, which groups every
				// listing of one auction on one day.
				List<AuctionListing> list = groups.get(key);
				if (list == null) {
					list = new ArrayList<AuctionListing>();
					groups.put(key, list);
				}
				list.add(vehicle);
			}
		}
		return groups;
	}

	/**
	 * Filter whose performFiltering runs off the UI thread and reads vehicleGroups, comparator and
	 * activeUserId, while publishResults swaps items on the UI thread.
	 */
	private class AuctionListingFilter extends Filter {

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			FilterResults results = new FilterResults();
			if (constraint == null) {
				// Same list as the unfiltered path, so a null constraint shows everything the
				// criteria allow.
				results.values = getAllItems();
			} else {
				results.values = filterVehicles(constraint);
			}
			return results;
		}

		@Override
		protected void publishResults(CharSequence constraint,
				FilterResults results) {
			// Replaces the whole items list, headers included, before notifying the view.
			items = (List<Object>) results.values;
			notifyDataSetChanged();
		}

		@SuppressWarnings("unchecked")
		private ArrayList<Object> filterVehicles(CharSequence constraint) {
			ArrayList<Object> allItems = new ArrayList<Object>();
			// Splits on runs of spaces, so "red  civic" gives the two terms "red" and "civic".
			String[] searchTerms = constraint.toString().toLowerCase()
					.split(" +");
			// now look for those strings in the vehicle title
			boolean onlyFave = comparator != null
					&& comparator.criteria.isMyFavorites();
			// With no comparator, nothing is filtered by favorites or expiry, matching what
			// getAllItems shows when criteria are null.
			boolean allowExpired = comparator == null || comparator.criteria.isIncludeExpired();
			if (vehicleGroups != null) {
				for (Entry<AuctionHeader, List<AuctionListing>> entry : vehicleGroups.entrySet()) {
					boolean addedHeader = false;

					List<AuctionListing> vehicles = entry.getValue();
					for (AuctionListing vehicle : vehicles) {
						boolean isFavorite = ObjectUtils.equals(vehicle.getFavoritedBy(), activeUserId);
						if (onlyFave && !isFavorite) {
							continue;
						}
						if (!allowExpired && vehicle.getIsFavorite() == AuctionFavoriteDisposition.EXPIRED_LIKE) {
							continue;
						}

						// Each term must be a substring of at least one title word; for title
						// "Honda Civic 2015", the search "civ 20" matches via "civic" and "2015".
						String[] stringsToLookAt = vehicle.getVehicleTitle().toLowerCase().split(" ");
						boolean matches = true;
						for (String term : searchTerms) {
							boolean oneCheck = false;
							for (String check : stringsToLookAt) {
								if (check.contains(term)) {
									oneCheck = true;
									break;
								}
							}
							matches = matches && oneCheck;
							if (!matches)
								break;
						}
						if (matches) {
							if (!addedHeader) {
								allItems.add(entry.getKey());
								addedHeader = true;
							}
							allItems.add(vehicle);
						}
					}
				}
			}

			return allItems;
		}
	}

	/**
	 * Section header keyed by label and date; equals and hashCode both use these two fields, so
	 * equal headers also hash alike.
	 */
	public static class AuctionHeader extends SectionHeader {
		private Date date;

		public AuctionHeader(String header, Date date) {
			super(header);
			this.date = date;
		}

		public Date getDate() {
			return date;
		}

		@Override
		public int hashCode() {
			// String.valueOf keeps a null date hashable as the text "null".
			String s = header + String.valueOf(date);
			return s.hashCode();
		}

		@Override
		public boolean equals(Object o) {
			if (o instanceof AuctionHeader) {
				return ObjectUtils.equals(header, ((AuctionHeader) o).header) && ObjectUtils.equals(date, ((AuctionHeader) o).date);
			}
			return false;
		}

	}

	/**
	 * Handles sort direction by swapping the two arguments, so each column comparison is written
	 * for ascending order only.
	 */
	private static class SortComparator implements Comparator<AuctionListing> {
		private SortCriteria criteria;

		public SortComparator(SortCriteria criteria) {
			this.criteria = criteria;
		}

		@Override
		public int compare(AuctionListing lhs, AuctionListing rhs) {
			// switch if we've been told to use opposite direction
			AuctionListing v1 = criteria.direction == SortDirection.ASC ? lhs
					: rhs;
			AuctionListing v2 = criteria.direction == SortDirection.ASC ? rhs
					: lhs;

			// compare based on the column
			switch (criteria.column) {
			case LANE_RUN:
				return compareLaneRun(v1, v2);
			case RECOMMENDED:
				return compareRecommended(v1, v2);
			case MAKE_MODEL:
				return compareMakeModel(v1, v2);
			case RUN:
				return compareRun(v1, v2);
			case GRADE:
				return compareGrade(v1, v2);
			}
			return 0;
		}

		/**
		 * Lanes are compared in natural order (via NaturalOrderComparator), and run numbers break
		 * ties within a lane.
		 */
		public int compareLaneRun(AuctionListing v1, AuctionListing v2) {
			// lane then run
			int laneCompare = NaturalOrderComparator.quickCompare(v1.getLane(), v2.getLane());
			if (laneCompare == 0) {
				// just go for run number since we know it's the same lane
				return compareRun(v1, v2);
			} else {
				return laneCompare;
			}
		}

		/**
		 * Ascending puts false before true; v1's getRecommended value must not be null, because
		 * compareTo is called on it.
		 */
		public int compareRecommended(AuctionListing v1, AuctionListing v2) {
			Boolean one = v1.getRecommended();
			Boolean two = v2.getRecommended();
			return one.compareTo(two);
		}

		public int compareMakeModel(AuctionListing v1, AuctionListing v2) {
			// make model then year
			int compare = ObjectUtils.compare(v1.getMake(), v2.getMake());
			if (compare == 0) {
				compare = ObjectUtils.compare(v1.getModel(), v2.getModel());
			}
			if (compare == 0) {
				compare = ObjectUtils.compare(v1.getModelYear(),
						v2.getModelYear());
			}
			return compare;
		}

		public int compareRun(AuctionListing v1, AuctionListing v2) {
			return NaturalOrderComparator.quickCompare(v1.getRunNumber(), v2.getRunNumber());
		}

		/**
		 * When either grade is NO_GRADE, the order comes out the same in both directions: ASC
		 * negates compare(lhs, rhs), and DESC computes compare(rhs, lhs) through the argument
		 * swap, so NO_GRADE stays at one fixed end.
		 */
		public int compareGrade(AuctionListing v1, AuctionListing v2) {
			ProvisionGrade g1 = v1.getProvisionGrade();
			ProvisionGrade g2 = v2.getProvisionGrade();

			// flip for NO_GRADE if we're ascending
			boolean flip = false;
			if (g1 == ProvisionGrade.NO_GRADE
					|| g2 == ProvisionGrade.NO_GRADE) {
				if (criteria.getDirection() == SortDirection.ASC) {
					flip = true;
				}
			}
			int compare = ProvisionGradeUtil.compare(g1, g2);
			return flip ? -1 * compare : compare;
		}

	}

	/**
	 * Sort columns, each paired with the string resource used as its display label.
	 */
	public static enum SortColumn {
		LANE_RUN(R.string.lane_run), RECOMMENDED(R.string.recommended), MAKE_MODEL(
				R.string.make_model2), RUN(R.string.run_number), GRADE(
				R.string.provision_grade);

		private int stringId;

		private SortColumn(int stringId) {
			this.stringId = stringId;
		}

		public String getLabel(Context context) {
			return context.getString(stringId);
		}

		/**
		 * RUN_NUMBER maps to LANE_RUN, so it sorts by lane first, while RUN maps to RUN alone; any
		 * other column throws UnsupportedOperationException.
		 */
		public static SortColumn mapSortColumn(AuctionVehicleColumn column) {
			switch (column) {
			case VEHICLE_TITLE:
				return MAKE_MODEL;
			case IS_RECOMMENDED:
				return RECOMMENDED;
			case TOTAL_GRADE:
				return GRADE;
			case RUN_NUMBER:
				return LANE_RUN;
			case RUN:
                return RUN;
			}
			throw new UnsupportedOperationException("No mapping for "
					+ column);
		}
	}

	/**
	 * Sort column and direction plus two filter flags; by default favorites-only is off and
	 * expired listings are included.
	 */
	public static class SortCriteria implements Parcelable {
		private SortColumn column;
		private SortDirection direction;
		private boolean myFavorites = false;
		private boolean includeExpired = true;

		private SortCriteria() {

		}

		public SortCriteria(SortColumn column, SortDirection direction) {
			// The empty constructor only keeps the field defaults, which already apply.
			this();
			this.direction = direction;
			this.column = column;
		}

		public SortCriteria(SortColumn column, SortDirection direction, boolean favoritesOnly, boolean includeExpired) {
			this.direction = direction;
			this.column = column;
			this.myFavorites = favoritesOnly;
			this.includeExpired = includeExpired;
		}

		public SortCriteria(SortCriteria criteria) {
			this.column = criteria.column;
			this.direction = criteria.direction;
			this.myFavorites = criteria.myFavorites;
			this.includeExpired = criteria.includeExpired;
		}

        /**
         * Reads must follow the exact field order used in writeToParcel.
         */
        public SortCriteria(Parcel in) {
            this.column = ParcelableHelper.readEnum(in, SortColumn.class);
            this.direction = ParcelableHelper.readEnum(in, SortDirection.class);
            this.myFavorites = ParcelableHelper.readBoolean(in);
            this.includeExpired = ParcelableHelper.readBoolean(in);
        }

		public SortColumn getColumn() {
			return column;
		}

		public void setColumn(SortColumn column) {
			this.column = column;
		}

		public SortDirection getDirection() {
			return direction;
		}

		public void setDirection(SortDirection direction) {
			this.direction = direction;
		}

		public boolean isMyFavorites() {
			return myFavorites;
		}

		public void setMyFavorites(boolean myFavorites) {
			this.myFavorites = myFavorites;
		}

		public boolean isIncludeExpired() {
			return includeExpired;
		}

		public void setIncludeExpired(boolean includeExpired) {
			this.includeExpired = includeExpired;
		}

		/**
		 * Counts the filters that differ from their defaults; for example, myFavorites true and
		 * includeExpired false give 2.
		 */
		public int getFilterCount() {
			int count = 0;
			if (myFavorites) {
				count++;
			}
			if (!includeExpired) {
				count++;
			}
			return count;
		}

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            ParcelableHelper.writeEnum(out, column);
            ParcelableHelper.writeEnum(out, direction);
            ParcelableHelper.writeBoolean(out, myFavorites);
            ParcelableHelper.writeBoolean(out, includeExpired);
        }

        public static final Creator<SortCriteria> CREATOR = new Creator<SortCriteria>() {
            public SortCriteria createFromParcel(Parcel in) {
                return new SortCriteria(in);
            }

            public SortCriteria[] newArray(int size) {
                return new SortCriteria[size];
            }
        };

        /**
         * setSort relies on this to skip resorting when none of the four fields has changed.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            SortCriteria that = (SortCriteria) o;

            if (includeExpired != that.includeExpired) return false;
            if (myFavorites != that.myFavorites) return false;
            if (column != that.column) return false;
            if (direction != that.direction) return false;

            return true;
        }

        @Override
        public int hashCode() {
            // Built from the same four fields as equals, so equal criteria hash alike.
            int result = (direction != null ? direction.hashCode() : 0);
            result = 31 * result + (column != null ? column.hashCode() : 0);
            result = 31 * result + (myFavorites ? 1 : 0);
            result = 31 * result + (includeExpired ? 1 : 0);
            return result;
        }
    }
}
