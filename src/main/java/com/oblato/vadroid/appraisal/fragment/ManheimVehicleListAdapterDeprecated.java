/*
 * Shows auction sale records for a vehicle as a table: one header row of sortable column titles,
 * then one row per transaction. Data arrives either from an API request started by
 * load(configurator, api, callbacks), or from a saved Bundle or the list already held, via
 * load(Bundle, callbacks). Both paths end in onLoad, which stores the list, restores the saved
 * sort column and direction, sorts, refreshes the view and calls onLoadFinished. Tapping a header
 * re-sorts the shared list and recomputes the row whose odometer is nearest the vehicle's. unload
 * cancels a pending request or saves the list into the Bundle, then writes the sort state to
 * shared preferences.
 */
package com.oblato.vadroid.appraisal.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import com.google.common.collect.Maps;
import com.oblato.vadroid.R;
import com.oblato.vadroid.api.ApiCallback;
import com.oblato.vadroid.api.ApiStatus;
import com.oblato.vadroid.api.RequestStatus;
import com.oblato.vadroid.appraisal.net.AppraisalApi;
import com.oblato.vadroid.appraisal.priceguides.GuidebookConfigurator;
import com.oblato.vadroid.appraisal.priceguides.GuidebookContext;
import com.oblato.vadroid.appraisal.priceguides.PriceGuideException;
import com.oblato.vadroid.model.enrollment.Feature;
import com.oblato.vadroid.model.priceguides.HasBookValue;
import com.oblato.vadroid.model.priceguides.ManheimSaleType;
import com.oblato.vadroid.model.priceguides.ManheimTransactionList;
import com.oblato.vadroid.model.priceguides.ManheimTransactionListItem;
import com.oblato.vadroid.model.priceguides.PriceGuideType;
import com.oblato.vadroid.model.priceguides.StandardBookValue;
import com.oblato.vadroid.net.Cancelable;
import com.oblato.vadroid.util.ViewHelper;
import com.oblato.vadroid.view.TextViewResizable;
import com.oblato.vadroid.view.formatters.CurrencyFormatter;
import com.oblato.vadroid.view.formatters.OdometerFormatter;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;

public class ManheimVehicleListAdapterDeprecated extends ManheimVehicleListAdapter {
	/**
	 * Sentinel used in two ways: as vehicleOdometer it means the vehicle's mileage is unknown, so
	 * no row is highlighted; as rowWithClosestOdometer it means no row has been chosen.
	 */
	public static final int NO_ODOMETER = -1;

	private static final String SP_NAME = "mmr-list-prefs";
	private static final String SP_SORT_DIR = "sort_dir";
	private static final String SP_SORT_COL = "sort_col";
	/**
	 * Adapter rows are item indexes shifted by one. For example, item 0 is shown in row 1 and item
	 * 4 in row 5.
	 */
	private static final int ROW_OFFSET = 1; // first row is header row
	private static final int ROW_HEADER = 0;

	public static final String KEY_VEHICLE_LIST = "KEY_VEHICLE_LIST";

	/**
	 * Sale types missing from this map show an empty SALE_TYPE cell, because getSaleType returns
	 * null for them.
	 */
	private static Map<ManheimSaleType, Integer> saleTypeIds = Maps.newHashMap();
	static {
		saleTypeIds.put(ManheimSaleType.FACTORY, R.string.manheim_sale_type_factory);
		saleTypeIds.put(ManheimSaleType.LEASE, R.string.manheim_sale_type_lease);
		saleTypeIds.put(ManheimSaleType.REGULAR, R.string.manheim_sale_type_regular);
	}

	private SimpleDateFormat transactionDateFormat = new SimpleDateFormat("MM/dd yyyy");

	/**
	 * col matches each constant's ordinal, and both getCell (Column.values()[col]) and the saved
	 * sort column rely on that order. fairWidthPercent is used as a LinearLayout weight. The
	 * weights sum to 6.2, so SALE_TYPE gets 0.5/6.2, about 8% of the row width.
	 */
	public enum Column {
		DATE(0, R.string.date, 1.0f),
		AUCTION(1, R.string.auction, 1.3f),
		PRICE(2, R.string.price, 1.2f),
		MILE(3, R.string.mileage, 1.2f),
		ET(4, R.string.et, 1.0f),
		SALE_TYPE(5, R.string.sale_type_abbr, 0.5f);

		final int col;
		/**
		 * String resource id, shown as the header cell's text.
		 */
		final int name;
		final float fairWidthPercent;

		Column(int col, int name, float fairWidthPercent) {
			this.col = col;
			this.name = name;
			this.fairWidthPercent = fairWidthPercent;
		}
	}

	private ManheimTransactionList list;
	private Cancelable request;
	private Callbacks callbacks;
	
	private int vehicleOdometer;
	/**
	 * Holds an adapter row index, with the header offset already applied, not an item index.
	 */
	private int rowWithClosestOdometer;

	/**
	 * Defaults to date, newest first, until saved preferences override it in loadPersistedData.
	 */
	private Column currentSortedColumn;
	private boolean isSortedAsc;

	/**
	 * Recomputes the highlighted row whenever the list is replaced, because row positions depend
	 * on the list contents and order.
	 */
	@Override
	public void setList(ManheimTransactionList value) {
		list = value;
		findClosestOdometer();
	}
	
	private Context context;

	/**
	 * One listener per column, created once and reattached each time a header cell is bound.
	 */
	private View.OnClickListener onDateHeaderClick = new OnClickListener(Column.DATE);
	private View.OnClickListener onAuctionHeaderClick = new OnClickListener(Column.AUCTION);
	private View.OnClickListener onPriceHeaderClick = new OnClickListener(Column.PRICE);
	private View.OnClickListener onMileHeaderClick = new OnClickListener(Column.MILE);
	private View.OnClickListener onEtHeaderClick = new OnClickListener(Column.ET);
	private View.OnClickListener onSalesTypeHeaderClick = new OnClickListener(Column.SALE_TYPE);

	/**
	 * odometer is unboxed into an int, so it must not be null. Pass NO_ODOMETER to disable mileage
	 * highlighting.
	 */
	public ManheimVehicleListAdapterDeprecated(Context context, Integer odometer) {
		super(context, odometer);

		vehicleOdometer = odometer;
		rowWithClosestOdometer = NO_ODOMETER;
		this.context = context;

		// Dimensions are read once here and reused for every row and cell the adapter creates.
		defaultPadding = ViewHelper.getDimensionFromTheme(context, R.attr.defaultPadding);
		borderWidth = (int) context.getResources().getDimension(R.dimen.books_table_border_width);

		Resources res = context.getResources();
		minTextSize = res.getDimension(R.dimen.mmr_table_min_text_size);
		headerCompoundPadding = res.getDimensionPixelSize(R.dimen.mmr_table_compound_padding);
		defaultHeaderTextSize = context.getResources().getDimension(R.dimen.textAppearanceSmall_TextSize);

		currentSortedColumn = Column.DATE;
		isSortedAsc = false;
	}

	/**
	 * A request is made only when the context has a book value and the enrollment grants
	 * APPRAISAL_APPRAISE. Otherwise onLoad(null) is posted to a Handler on the calling thread's
	 * Looper, so the callbacks run after this method returns rather than during it. That thread
	 * must therefore have a Looper.
	 */
	@Override
	public void load(GuidebookConfigurator configurator, AppraisalApi api,
			Callbacks callbacks) throws PriceGuideException {
		this.callbacks = callbacks;
		GuidebookContext context = (GuidebookContext) configurator.getContext();
		context.serialize();

		HasBookValue bookValue = context.getBookValue();
		boolean hasAccess = api.getEnrollment().hasAccess(Feature.APPRAISAL_APPRAISE);
	
		if (bookValue != null && hasAccess) {
			ApiCallback<ManheimTransactionList> callback = new ApiCallback<ManheimTransactionList>() {
				@Override
				public void onResponse(RequestStatus status,
						ManheimTransactionList result) {
					// Any non-success status loads a null list, so getRowCount returns 0 and the
					// table is empty.
					if (status.getApiStatus() == ApiStatus.SUCCESS) {
						onLoad(result);
					} else {
						onLoad(null);
					}
					// Clearing the handle tells unload that no request is pending, so it saves the
					// list instead of cancelling.
					request = null;
				}
			};
			// The bookValue is cast to StandardBookValue for either endpoint, so other
			// HasBookValue types raise ClassCastException.
			if (context.getGuideType() == PriceGuideType.MANHEIM_CANADA) {
				request = api.getManheimCanadaTransactions(callback, null, null, (StandardBookValue) bookValue);
			} else {
				request = api.getManheimTransactions(callback, null, null, (StandardBookValue) bookValue);
			}
		} else {
			new Handler().post(new Runnable() {
				@Override
				public void run() {
					onLoad(null);
					
				}
			});
		}
	}

	/**
	 * A saved Bundle takes priority over the list already held. If a Bundle is given but has no
	 * KEY_VEHICLE_LIST entry, this returns false even when a list is held. It returns true only
	 * when a list was found and passed to onLoad.
	 */
	@Override
	public boolean load(Bundle savedBundle, Callbacks callbacks) {
		this.callbacks = callbacks;
		
		// Use saved bundle, or client cache otherwise:
		ManheimTransactionList transactionList = savedBundle != null?
						(ManheimTransactionList) savedBundle.getParcelable(KEY_VEHICLE_LIST) :
						((list == null)? null : list);
			
		boolean loaded = transactionList != null;
		
		if (loaded) {
			onLoad(transactionList);
		}
		return loaded;
	}

	/**
	 * The list is set before the saved sort state is read, and sorting runs only when the total
	 * row count is positive. notifyDataSetChanged and onLoadFinished are called even for a null
	 * result.
	 */
	private void onLoad(ManheimTransactionList result) {
		setList(result);
		loadPersistedData();

		if (list != null && list.getTotalRowCount() > 0 && currentSortedColumn != null) {
			sort(currentSortedColumn, isSortedAsc);
		}
		notifyDataSetChanged();
		if (callbacks != null)
			callbacks.onLoadFinished();
	}

	/**
	 * A missing key, a stored -1 or an index past the last Column keeps the current column. The
	 * direction defaults to descending (false) when nothing is saved.
	 */
	private void loadPersistedData() {
		SharedPreferences settings = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		isSortedAsc = settings.getBoolean(SP_SORT_DIR, false);
		if (settings.contains(SP_SORT_COL)) {
			int columnIndex = settings.getInt(SP_SORT_COL, -1);
			if (columnIndex != -1 && columnIndex < Column.values().length) {
				currentSortedColumn = Column.values()[columnIndex];
			}
		}
	}

	/**
	 * Callbacks are cleared first so that a response arriving later does not reach the old caller.
	 * A list is put in the Bundle only when no request is pending, while the sort state is saved
	 * in both cases.
	 */
	@Override
	public void unload(Bundle savedBundle) {
		callbacks = null;
		if (request != null) {
			request.cancel();
			request = null;
		} else {
			if (savedBundle != null) {
				savedBundle.putParcelable(KEY_VEHICLE_LIST, list);
			}
		}
		savePersistedData();
	}

	/**
	 * The column is stored by ordinal, so reordering the Column constants changes what previously
	 * saved values mean.
	 */
	private void savePersistedData() {
		SharedPreferences settings = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		if (currentSortedColumn != null)
			editor.putInt(SP_SORT_COL, currentSortedColumn.ordinal());
		editor.putBoolean(SP_SORT_DIR, isSortedAsc);
		editor.apply();
	}

	/**
	 * Linear scan for the smallest absolute mileage difference. The strict < keeps the first item
	 * in current order on ties. Example: vehicle at 50,000 with items at 48,000, 53,000 and 51,000
	 * gives deltas 2,000, 3,000 and 1,000, so item 2 is chosen and becomes row 3. For an empty
	 * list, row stays -1 and the result is 0. Row 0 is the header, which never gets the mileage
	 * highlight.
	 */
	@Override
	public void findClosestOdometer() {
		if (list == null || vehicleOdometer == NO_ODOMETER)
			return;

		int delta = Integer.MAX_VALUE;
		int row = -1;
		List<ManheimTransactionListItem> items = list.getItems();

		for (int i = 0, l = items.size(); i < l; i++) {
			ManheimTransactionListItem item = items.get(i);
			int itemDelta = Math.abs(item.getOdometer().intValue() - vehicleOdometer);
			if (itemDelta < delta) {
				delta = itemDelta;
				row = i;
			}
		}

		rowWithClosestOdometer = row + 1;
	}

	@Override
	public int getColumnCount(int row) {
		return Column.values().length;
	}

	@Override
	public int getRowCount() {
		// An empty item list gives 0 rows rather than a lone header row.
		if (list == null)
			return 0;

		int count = list.getItems().size();
		return count > 0 ? count + ROW_OFFSET : 0;
	}

	/**
	 * Returns only the first character of the localized sale-type name. The sort also uses this
	 * value, so sale types compare by that letter.
	 */
	private String getSaleType(ManheimTransactionListItem item) {
		if (item.getSaleType() != null && saleTypeIds.containsKey(item.getSaleType())) {
			return context.getString(saleTypeIds.get(item.getSaleType())).substring(0,1);
		}
		return null;
	}

	private int defaultPadding;
	private int borderWidth;
	private float minTextSize;
	private int headerCompoundPadding;
	private float defaultHeaderTextSize;

	/**
	 * row must be at least ROW_OFFSET; row 0 would index -1.
	 */
	private ManheimTransactionListItem getItem(int row) {
		return list.getItems().get(row - ROW_OFFSET);
	}
	

	/**
	 * Bottom padding is half the default padding for the header, the border width for the last
	 * row, and 0 for the rows in between. With the side padding, this draws the table's outer
	 * border.
	 */
	@Override
	public ViewGroup getRow(int row, ViewGroup parent, ViewGroup convertView) {
		ViewGroup view = super.getRow(row, parent, convertView);
		view.setPadding(borderWidth, borderWidth, borderWidth,
				row == ROW_HEADER ? defaultPadding / 2 : row == getRowCount() - 1 ? borderWidth : 0);
		return view;
	}

	@Override
	protected View createCell(int row, ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
		// The header row gets a resizable header cell; every other row gets a plain styled cell.
		return row != ROW_HEADER ? createCell(context, layoutParams) : createHeaderCell(parent, layoutParams);
	}

	@Override
	protected View createCell(Context context, ViewGroup.LayoutParams layoutParams) {
		View cell = super.createCell(context, layoutParams);

		if (cell instanceof TextView) {
			setupTextView((TextView) cell);
		}

		return cell;
	}

	/**
	 * Text shrinks toward minTextSize when the title does not fit. The compound padding spaces the
	 * text from the sort arrow.
	 */
	private View createHeaderCell(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
		TextViewResizable headerCell = new TextViewResizable(parent.getContext());
		headerCell.setLayoutParams(layoutParams);
		headerCell.setMinSize(minTextSize);
		headerCell.setNormalSize(defaultHeaderTextSize);
		headerCell.setCompoundDrawablePadding(headerCompoundPadding);
		setupTextView(headerCell);
		return headerCell;
	}

	private void setupTextView(TextView cell) {
		cell.setPadding(defaultPadding, defaultPadding, defaultPadding, defaultPadding);
		TextViewCompat.setTextAppearance(cell, R.style.AppTheme_TextAppearance_BooksCell);
		cell.setGravity(Gravity.CENTER);
	}

	/**
	 * Every column except the first gets a left margin of borderWidth, leaving a gap between
	 * neighbouring cells. The cast assumes MarginLayoutParams, which the LinearLayout params from
	 * getCommonCell satisfy.
	 */
	@Override
	public View getCell(int row, int col, View convertView, ViewGroup parent) {
		Column column = Column.values()[col];
		View view = getCommonCell(row, column, convertView, parent);

		if (row == ROW_HEADER) {
			view.setBackgroundResource(R.drawable.book_cell_background);
		} else {
			ManheimTransactionListItem item = getItem(row);

			switch (column) {
			case PRICE:
				setPriceCellBackground(view, item, row);
				break;
			case MILE:
				setMileCellBackground(view, row);
				break;
			default:
				setNormalBackground(view, row);
				break;
			}
		}

		((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(col == 0? 0 : borderWidth, 0, 0, 0);
		return view;
	}

	/**
	 * ABOVE shows green and BELOW shows yellow. Any other condition gets the normal cell
	 * background.
	 */
	private void setPriceCellBackground(View view, ManheimTransactionListItem item, int row) {
		switch (item.getCondition()) {
		case ABOVE:
			view.setBackgroundColor(ContextCompat.getColor(context, R.color.mmrGreen));
			break;
		case BELOW:
			view.setBackgroundColor(ContextCompat.getColor(context, R.color.mmrYellow));
			break;
		default:
			setNormalBackground(view, row);
			break;
		}
	}

	/**
	 * Only the row found by findClosestOdometer gets the purple mileage cell.
	 */
	private void setMileCellBackground(View view, int row) {
		if (row == rowWithClosestOdometer) {
			view.setBackgroundColor(ContextCompat.getColor(context, R.color.mmrPurple));
		} else {
			setNormalBackground(view, row);
		}
	}

	private void setNormalBackground(View view, int row) {
		view.setBackgroundResource(R.drawable.book_cell_background_normal);
	}

	/**
	 * New cells get zero width with a weight, so LinearLayout splits the row by fairWidthPercent.
	 * Data cells drop any click listener a reused view may carry, so only header cells trigger
	 * sorting.
	 */
	public View getCommonCell(int row, Column column, View view, ViewGroup parent) {
		if (view == null) {
			view = createCell(row, parent, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT) {
				{ weight = column.fairWidthPercent; }
			});
		}
		if (row >= ROW_OFFSET) {
			bindCommonCellData(row, column, view, parent);
			view.setOnClickListener(null);
			view.setClickable(false);
		} else {
			bindCommonCellHeader(column, view);
		}

		return view;
	}

	public void bindCommonCellData(int row, Column column, View view, ViewGroup parent) {
		String data = null;
		ManheimTransactionListItem item = getItem(row);

		switch (column) {
		case PRICE:
			// A new formatter is created for each price cell bound.
			data = new CurrencyFormatter().format(item.getPurchasePrice());
			break;
		case MILE:
			data = OdometerFormatter.formatter.format(item.getOdometer());
			break;
		case DATE:
			data = transactionDateFormat.format(item.getTransactionDate());
			break;
		case AUCTION:
			data = getAuctionName(item);
			break;
		case ET:
			data = getEtString(item);
			break;
		case SALE_TYPE:
			data = getSaleType(getItem(row));
			break;
		}

		((TextView) view).setText(data);
	}

	private String getAuctionName(ManheimTransactionListItem item) {
		// Removes the first occurrence of the "Manheim " text. Sorting uses the same shortened
		// name, so display and order agree.
		return item.getAuction().replaceFirst("Manheim ", "");
	}

	/**
	 * Builds the engine code, then the transmission's first letter when present, then a line break
	 * and the exterior color. For example "V6", "Automatic" and "Red" give "V6 A\nRed".
	 */
	private String getEtString(ManheimTransactionListItem item) {
		String value = item.getEngineCode();
		if (StringUtils.isNotEmpty(item.getTransmissionType()))
			value += " " + item.getTransmissionType().charAt(0);
		value += "\n" + item.getExteriorColor();
		return value;
	}

	public void bindCommonCellHeader(Column column, View view) {
		((TextView) view).setText(column.name);

		switch (column) {
		case PRICE:
			view.setOnClickListener(onPriceHeaderClick);
			break;
		case MILE:
			view.setOnClickListener(onMileHeaderClick);
			break;
		case DATE:
			view.setOnClickListener(onDateHeaderClick);
			break;
		case AUCTION:
			view.setOnClickListener(onAuctionHeaderClick);
			break;
		case ET:
			view.setOnClickListener(onEtHeaderClick);
			break;
		case SALE_TYPE:
			view.setOnClickListener(onSalesTypeHeaderClick);
			break;
		}

		// Only the current sort column shows an arrow, pointing up for ascending. Other headers
		// have theirs cleared, since header views may be reused.
		if (column == currentSortedColumn) {
			showSortIndicator(view, isSortedAsc);
		} else {
			hideSortIndicator(view);
		}
	}

	/**
	 * A new column starts ascending, and the same column flips direction. For example, from the
	 * default descending date order, tapping DATE gives ascending; tapping PRICE then gives price
	 * ascending, and tapping it again gives descending. The choice is saved only in unload.
	 */
	private void toggleSort(Column column) {
		if (currentSortedColumn != column) {
			currentSortedColumn = column;
			isSortedAsc = true;
		} else {
			isSortedAsc = !isSortedAsc;
		}

		sort(column, isSortedAsc);
		notifyDataSetChanged();
	}

	private void showSortIndicator(View view, boolean isAsc) {
		int drawable = isAsc ? R.drawable.sort_up : R.drawable.sort_down;
		((TextView) view).setCompoundDrawablesWithIntrinsicBounds(0, 0, drawable, 0);
	}

	private void hideSortIndicator(View view) {
		((TextView) view).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
	}

	/**
	 * Sorts the list's items in place. ObjectUtils.compare treats null as smaller, so nulls come
	 * first when ascending and last when descending. ET sorts by exterior color alone, although
	 * the cell shows the engine code first. The closest-odometer row is recomputed afterwards
	 * because sorting moves items to new row positions.
	 */
	private void sort(final Column column, final boolean isAsc) {
		if (list != null) {
			Collections.sort(list.getItems(), new Comparator<ManheimTransactionListItem>() {
				@SuppressWarnings({ "unchecked", "rawtypes" })
				@Override
				public int compare(ManheimTransactionListItem lhs, ManheimTransactionListItem rhs) {
					Comparable cLhs = null;
					Comparable cRhs = null;

					switch (column) {
					case PRICE:
						cLhs = lhs.getPurchasePrice();
						cRhs = rhs.getPurchasePrice();
						break;
					case MILE:
						cLhs = lhs.getOdometer();
						cRhs = rhs.getOdometer();
						break;
					case DATE:
						cLhs = lhs.getTransactionDate();
						cRhs = rhs.getTransactionDate();
						break;
					case AUCTION:
						cLhs = getAuctionName(lhs);
						cRhs = getAuctionName(rhs);
						break;
					case ET:
						cLhs = lhs.getExteriorColor();
						cRhs = rhs.getExteriorColor();
						break;
					case SALE_TYPE:
						cLhs = getSaleType(lhs);
						cRhs = getSaleType(rhs);
						break;
					}

					if (isAsc) {
						return ObjectUtils.compare(cLhs, cRhs);
					} else {
						return ObjectUtils.compare(cRhs, cLhs);
					}
				}
			});
		}

		findClosestOdometer();
	}

	/**
	 * Shares its simple name with View.OnClickListener. The header listener fields hold this
	 * class, which maps a tap to toggleSort for one fixed column.
	 */
	private class OnClickListener implements View.OnClickListener {

		private final Column column;

		private OnClickListener(Column column) {
			this.column = column;
		}

		@Override
		public void onClick(View v) {
			toggleSort(column);
		}
	}
}
