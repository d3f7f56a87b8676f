/*
 * Dialog for choosing a sort column and direction plus two favourite toggles for the grouped
 * auction vehicle list. It starts from the SortCriteria given to newInstance, and onCreateDialog
 * builds a list of a sort row, a heading and two boolean rows seeded from those criteria. Each
 * change reported by the adapter reaches onFilterChanged, which updates the criteria, tells the
 * host through Callbacks and writes the criteria back into the arguments. The filter config and
 * criteria are also kept in saved state, and restore prefers saved state over arguments. The host
 * activity or parent fragment must implement Callbacks, or attaching fails.
 */
package com.oblato.vadroid.auction.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.common.collect.Lists;
import com.oblato.vadroid.R;
import com.oblato.vadroid.VaDroid;
import com.oblato.vadroid.adapter.FilterAdapter;
import com.oblato.vadroid.adapter.SortableFilterAdapter;
import com.oblato.vadroid.gen.auctions.AuctionVehicleSortColumnDC;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.model.SortDirection;
import com.oblato.vadroid.model.auctions.AuctionVehicleColumn;
import com.oblato.vadroid.model.auctions.AuctionVehicleFilters;
import com.oblato.vadroid.model.auctions.AuctionVehicleSortColumn;
import com.oblato.vadroid.model.enrollment.Feature;
import com.oblato.vadroid.view.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.ObjectUtils;

public class SortDialog extends BaseDialogFragment {
	private static final String KEY_FILTER_CONFIG = "key:filter_config";
	/**
	 * The same key serves both the arguments Bundle and the saved instance state, which lets
	 * restore read either source with one key.
	 */
	private static final String KEY_CRITERIA = "criteria";

	private AuctionVehicleFilterAdapter adapter;

	/**
	 * Built in onCreateDialog and read again in onFilterChanged, where its current column and
	 * direction are copied into the criteria.
	 */
	private SortableFilterAdapter.Sort sortFilter;

	/**
	 * Ordinals double as filter column numbers (MY_FAVORITES is 0, HIDE_EXPIRED_FAVORITES is 1)
	 * and are mapped back with values()[column], so reordering the constants changes which row
	 * maps to which setting.
	 */
	public enum FilterField {		
		MY_FAVORITES,
		HIDE_EXPIRED_FAVORITES
	};

	/**
	 * Translates between the adapter's numeric columns and the fields of AuctionVehicleFilters,
	 * and turns row changes into updates of the dialog's criteria.
	 */
	private class AuctionVehicleFilterAdapter extends SortableFilterAdapter<AuctionVehicleFilters> {
		@Override
		protected AuctionVehicleFilters newFilters() {
			return new AuctionVehicleFilters();
		}

		@Override
		protected void setFilterValue(AuctionVehicleFilters filters, int column, Object value) {
			// Example: column 1 gives HIDE_EXPIRED_FAVORITES, and the value, which must be a
			// Boolean, goes to setHideExpiredFavorites.
			FilterField field = FilterField.values()[column];
			
			switch (field) {			
				case MY_FAVORITES:
					filters.setOnlyMyFavorites((Boolean) value);
					break;
					
				case HIDE_EXPIRED_FAVORITES:
					filters.setHideExpiredFavorites((Boolean) value);
					break;
			}
		}

		@Override
		protected Object getFilterValue(AuctionVehicleFilters filters, int column) {
			FilterField field = FilterField.values()[column];
			
			switch (field) {			

				case MY_FAVORITES:
					return filters.getOnlyMyFavorites();
				case HIDE_EXPIRED_FAVORITES:
					return filters.getHideExpiredFavorites();
			}
			
			// Reached only for a constant that has no case above.
			return null;
		}

		@Override
		protected boolean isFilterEnabled(FilterAdapter.Filter filter) {
			// Every row stays enabled regardless of the other settings.
			return true;
		}

		@Override
		protected void addSortColumn(AuctionVehicleFilters filters, Integer column, SortDirection direction) {
			// A negative column adds nothing; otherwise the sort list is created on first use and
			// each call appends one more column, read here as an AuctionVehicleColumn ordinal.
			if (column >= 0) {
				if (filters.getSortBy() == null) {
					filters.setSortBy(new ArrayList<AuctionVehicleSortColumn>());
				}

				AuctionVehicleSortColumn sort = new AuctionVehicleSortColumn();
				sort.setColumn(AuctionVehicleColumn.values()[column]);
				sort.setSortDirection(direction);

				filters.getSortBy().add(sort);
			}
		}

		@Override
		protected boolean onFilterChanged(FilterAdapter.Filter<?> filter, Object oldValue, Object newValue) {
			if (filter instanceof Sort) {
				// The sort row's column is a SortColumn ordinal, so an ordinal of RUN becomes
				// SortColumn.RUN in the criteria, together with the row's direction.
				criteria.setColumn(GroupedAuctionVehicleListAdapter.SortColumn.values()[sortFilter.getColumn()]);
				criteria.setDirection(sortFilter.getDirection());
			} else {
				FilterField field = FilterField.values()[filter.getColumn()];

				switch (field) {				
					case MY_FAVORITES: 
						criteria.setMyFavorites((Boolean) newValue);
						break;					
					case HIDE_EXPIRED_FAVORITES: 
						// The meaning is inverted: hiding expired favourites (true) sets
						// includeExpired to false.
						criteria.setIncludeExpired(!(Boolean) newValue);
						break;					
				}
			}

			// The host is told and the arguments are rewritten only when a host is attached and
			// the value really changed; ObjectUtils.equals counts two nulls as equal. Rewriting
			// the arguments means a dialog rebuilt from its arguments starts from the latest
			// criteria.
			if (callbacks != null && !ObjectUtils.equals(oldValue, newValue)) {
				callbacks.updateSort(criteria);
				getArguments().putParcelable(KEY_CRITERIA, criteria);
			}

			return false;
		}

		@Override
		protected View createSortView(ViewGroup parent, boolean showDirection) {
			// Children are shifted outwards by the floating label padding.
			int padding = parent.getContext().getResources().getDimensionPixelSize(R.dimen.floating_label_padding);

			View e = super.createSortView(parent, showDirection);
			if (e instanceof ViewGroup) {
				ViewGroup g = (ViewGroup) e;

				for (int i = 0; i < g.getChildCount(); i++) {
					View child = g.getChildAt(i);
					// Only direct children are shifted, by the same negative amount on the left
					// and right; a view that is not a ViewGroup is returned unchanged.
					child.setPadding(-padding, 0, -padding, 0);
				}
			}

			return e;
		}
	}

	/**
	 * Implemented by the host activity or parent fragment to receive the updated criteria after
	 * each change.
	 */
	public interface Callbacks {
		void updateSort(GroupedAuctionVehicleListAdapter.SortCriteria criteria);
	}

	/**
	 * Set in onAttach and cleared in onDetach, so the dialog holds no reference to a host it has
	 * left.
	 */
	private Callbacks callbacks;

	public static SortDialog newInstance(GroupedAuctionVehicleListAdapter.SortCriteria criteria) {
		SortDialog dialog = new SortDialog();

		Bundle args = new Bundle();
		args.putParcelable(KEY_CRITERIA, criteria);

		dialog.setArguments(args);

		return dialog;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

		// The activity is checked first and the parent fragment second; if neither implements
		// Callbacks, attaching throws.
		if (context instanceof Callbacks) {
			callbacks = (Callbacks) context;
		} else {
			Fragment parent = getParentFragment();
			
			if (parent != null && parent instanceof Callbacks) {
				callbacks = (Callbacks) parent;
			} else {
				throw new RuntimeException("Parent must use callbacks");
			}
		}
	}

	/**
	 * Filter values shown by the adapter, saved with the instance state so toggles survive
	 * recreation.
	 */
	private AuctionVehicleFilters filterConfig;
	/**
	 * Current selection; updated in place by onFilterChanged and the object that is sent to the
	 * host.
	 */
	private GroupedAuctionVehicleListAdapter.SortCriteria criteria;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		Context builderContext = builder.getContext();

		View view = LayoutInflater.from(builderContext).inflate(R.layout.section_list, null);
		ListView listView = (ListView) view.findViewById(android.R.id.list);

		adapter = new AuctionVehicleFilterAdapter();

		// Padding comes from the dialog content style, read in the same order as the attribute
		// array; any attribute the style lacks falls back to 0 pixels.
		TypedArray ta = builderContext.obtainStyledAttributes(R.style.AppTheme_Dialog_Content,
				new int[] { android.R.attr.paddingLeft, android.R.attr.paddingTop, android.R.attr.paddingRight, android.R.attr.paddingBottom }
		);

		int paddingLeft = ta.getDimensionPixelSize(0, 0);
		int paddingTop = ta.getDimensionPixelSize(1, 0);
		int paddingRight = ta.getDimensionPixelSize(2, 0);
		int paddingBottom = ta.getDimensionPixelSize(3, 0);

		ta.recycle();

		view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

		// newInstance and onFilterChanged only store criteria in the arguments, so on a first show
		// there is no saved config and a new empty one is made.
		filterConfig = restore(savedInstanceState, KEY_FILTER_CONFIG);

		if (filterConfig == null) {
			filterConfig = new AuctionVehicleFilters();
		}

		// Criteria must come from one of the two sources, since they are read without a null check
		// further down.
		criteria = restore(savedInstanceState, KEY_CRITERIA);

		// Built before the row list because its column choices depend on client type and feature
		// access.
		sortFilter = getCriteriaSortColumn();

		FilterAdapter.Filter<Boolean> myFavoritesFilter = new FilterAdapter.Filter<Boolean>(Boolean.class, FilterField.MY_FAVORITES.ordinal(), getString(R.string.only_favorited_by_me));

		FilterAdapter.Filter<Boolean> myHideExpiredFavoritesFilter = new FilterAdapter.Filter<Boolean>(Boolean.class, FilterField.HIDE_EXPIRED_FAVORITES.ordinal(), getString(R.string.hide_expired));

		List<FilterAdapter.Filter<?>> filters = new ArrayList<FilterAdapter.Filter<?>>();
		filters.add(sortFilter);
		filters.add(new FilterAdapter.Heading(getString(R.string.favorites)));
		filters.add(myFavoritesFilter);
		filters.add(myHideExpiredFavoritesFilter);

		adapter.setFilters(Lists.newArrayList(filters));

		// The sort row and the filter config are both seeded from the criteria before applyFilters
		// pushes the config into the adapter.
		sortFilter.setDirection(criteria.getDirection());
		sortFilter.setColumn(criteria.getColumn().ordinal());
		
		filterConfig.setOnlyMyFavorites(criteria.isMyFavorites());
		
		// Same inversion as in onFilterChanged: includeExpired false shows as hide-expired
		// checked.
		filterConfig.setHideExpiredFavorites(!criteria.isIncludeExpired());

		adapter.applyFilters(filterConfig);

		listView.setAdapter(adapter);

		builder.setView(view);
		builder.setTitle(R.string.refine);
		// The button has no listener and only closes the dialog; changes already reached the host
		// as each row changed.
		builder.setPositiveButton(R.string.done, null);

		return builder.create();
	}

	/**
	 * Saved state wins over arguments; if neither holds the key the result is null, and the
	 * returned type is whatever the caller expects.
	 */
	private <T extends Parcelable> T restore(Bundle savedInstanceState, String key) {
		if (savedInstanceState != null && savedInstanceState.containsKey(key)) {
			return savedInstanceState.getParcelable(key);
		} else if (getArguments().containsKey(key)) {
			return getArguments().getParcelable(key);
		}

		return null;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Both values are written before the superclass call, so the latest config and criteria go
		// into the saved state.
		outState.putParcelable(KEY_FILTER_CONFIG, filterConfig);
		outState.putParcelable(KEY_CRITERIA, criteria);

		super.onSaveInstanceState(outState);
	}

	private SortableFilterAdapter.Sort getCriteriaSortColumn() {
		FragmentActivity activity = getActivity();
		
		// When the client type is 0 or the enrollment lacks STOCKING2_0, only two sort choices are
		// offered: make/model and run.
		if (VaDroid.ClientType.CLIENT_TYPE == 0 
				|| !AppFactory.get().provideEnrollment().hasAccess(Feature.STOCKING2_0)) {
		
			return new SortableFilterAdapter.Sort(
					getString(R.string.filter_sort_by),
					new Integer[] { 	
						GroupedAuctionVehicleListAdapter.SortColumn.MAKE_MODEL.ordinal(), 
						GroupedAuctionVehicleListAdapter.SortColumn.RUN.ordinal(),
						},
					new String[] {
						GroupedAuctionVehicleListAdapter.SortColumn.MAKE_MODEL.getLabel(activity),	
						GroupedAuctionVehicleListAdapter.SortColumn.RUN.getLabel(activity),				
						}	,
					false
				);
		}
		
		// Otherwise five choices are offered; column ordinals and labels are paired by array
		// position, so both arrays must stay in the same order.
		return new SortableFilterAdapter.Sort(
				getString(R.string.filter_sort_by),
				new Integer[] { 	
					GroupedAuctionVehicleListAdapter.SortColumn.LANE_RUN.ordinal(),
					GroupedAuctionVehicleListAdapter.SortColumn.RECOMMENDED.ordinal(),
					GroupedAuctionVehicleListAdapter.SortColumn.MAKE_MODEL.ordinal(), 
					GroupedAuctionVehicleListAdapter.SortColumn.RUN.ordinal(),
					GroupedAuctionVehicleListAdapter.SortColumn.GRADE.ordinal(),					
					},
				new String[] {
					GroupedAuctionVehicleListAdapter.SortColumn.LANE_RUN.getLabel(activity),
					GroupedAuctionVehicleListAdapter.SortColumn.RECOMMENDED.getLabel(activity),
					GroupedAuctionVehicleListAdapter.SortColumn.MAKE_MODEL.getLabel(activity),	
					GroupedAuctionVehicleListAdapter.SortColumn.RUN.getLabel(activity),					
					GroupedAuctionVehicleListAdapter.SortColumn.GRADE.getLabel(activity) }	,					
				false
			);
		
	}

	@Override
	public void onDetach() {
		super.onDetach();

		// Cleared so that later changes, which check callbacks for null, no longer reach a
		// detached host.
		callbacks = null;
	}
}
