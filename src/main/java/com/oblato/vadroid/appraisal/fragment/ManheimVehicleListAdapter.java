/*
 * Shows auction transactions for one vehicle as a table with a header row followed by one row per
 * transaction, across seven columns. The list comes in through load, either from the network or
 * from a saved Bundle or earlier setList call, and onLoad then restores the saved sort, sorts,
 * refreshes the table and notifies the Callbacks. Tapping a header toggles the sort for that
 * column and re-sorts the items in place. The odometer cell of the transaction whose mileage is
 * nearest the vehicle's is highlighted, and that row is found again after every sort. unload
 * cancels a pending request or else saves the list into the Bundle, and in both cases writes the
 * sort column and direction to SharedPreferences.
 */
package com.oblato.vadroid.appraisal.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.SuperscriptSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import com.oblato.vadroid.R;
import com.oblato.vadroid.api.ApiCallback;
import com.oblato.vadroid.api.ApiStatus;
import com.oblato.vadroid.api.RequestStatus;
import com.oblato.vadroid.appraisal.net.AppraisalApi;
import com.oblato.vadroid.appraisal.priceguides.GuidebookConfigurator;
import com.oblato.vadroid.appraisal.priceguides.GuidebookContext;
import com.oblato.vadroid.appraisal.priceguides.PriceGuideException;
import com.oblato.vadroid.model.ManheimRegionId;
import com.oblato.vadroid.model.enrollment.Feature;
import com.oblato.vadroid.model.priceguides.HasBookValue;
import com.oblato.vadroid.model.priceguides.ManheimTransactionList;
import com.oblato.vadroid.model.priceguides.ManheimTransactionListItem;
import com.oblato.vadroid.model.priceguides.PriceGuideType;
import com.oblato.vadroid.model.priceguides.StandardBookValue;
import com.oblato.vadroid.net.Cancelable;
import com.oblato.vadroid.util.AnalyticsLogger;
import com.oblato.vadroid.util.ViewHelper;
import com.oblato.vadroid.view.TextViewResizable;
import com.oblato.vadroid.view.VaTableAdapter;
import com.oblato.vadroid.view.formatters.CurrencyFormatter;
import com.oblato.vadroid.view.formatters.OdometerFormatter;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;

public class ManheimVehicleListAdapter extends VaTableAdapter {

    /**
     * Bundle key under which unload stores the list and load(Bundle, Callbacks) reads it back.
     */
    public static final String KEY_VEHICLE_LIST = "KEY_VEHICLE_LIST";
    /**
     * Sentinel for an unknown odometer: as vehicleOdometer it skips the nearest-mileage search,
     * and as rowWithClosestOdometer it matches no table row, since rows start at 0.
     */
    public static final int NO_ODOMETER = -1;
    /**
     * Item index is table row minus ROW_OFFSET, because row 0 is the header; for example, table
     * row 3 shows item 2.
     */
    private static final int ROW_OFFSET = 1;

    private static final int ROW_HEADER = 0;

    /**
     * Table row, counting the header, whose MILE cell gets the highlight colour;
     * findClosestOdometer sets it.
     */
    private int rowWithClosestOdometer;
    private int vehicleOdometer;

    private SimpleDateFormat transactionDateFormat = new SimpleDateFormat("MM/dd yyyy");

    private ManheimTransactionList list;
    private Context context;

    private float minTextSize;
    private int borderWidth;
    private int headerCompoundPadding;
    private float defaultHeaderTextSize;
    private int padding;
    /**
     * Sort state starts as DATE descending and is replaced by the stored values in
     * loadPersistedData.
     */
    private Column currentSortedColumn;
    private boolean isSortedAsc;
    private Callbacks callbacks;

    /**
     * Reads all dimensions once so that every created cell reuses them; the vehicleOdometer
     * argument is unboxed into an int field.
     */
    public ManheimVehicleListAdapter(final Context context, final Integer vehicleOdometer) {
        this.vehicleOdometer = vehicleOdometer;
        this.rowWithClosestOdometer = NO_ODOMETER;
        this.context = context;
        this.padding = ViewHelper.getDimensionFromTheme(context, R.attr.defaultHalfPadding);
        this.borderWidth = (int) context.getResources().getDimension(R.dimen.books_table_border_width);

        Resources res = context.getResources();
        minTextSize = res.getDimension(R.dimen.mmr_table_min_text_size);
        headerCompoundPadding = res.getDimensionPixelSize(R.dimen.mmr_table_compound_padding);
        defaultHeaderTextSize = context.getResources().getDimension(R.dimen.textAppearanceSmall_TextSize);
        currentSortedColumn = Column.DATE;
        isSortedAsc = false;
    }

    /**
     * Starts a network request only when the guidebook context has a book value and the enrollment
     * grants APPRAISAL_APPRAISE; otherwise it posts onLoad(null), so the Callbacks still fire
     * once, after this method returns.
     */
    public void load(final GuidebookConfigurator configurator, final AppraisalApi api, final Callbacks callbacks)
        throws PriceGuideException {
        this.callbacks = callbacks;
        GuidebookContext context = (GuidebookContext) configurator.getContext();
        context.serialize();
        final HasBookValue hasBookValue = context.getBookValue();
        boolean hasAppraise = api.getEnrollment().hasAccess(Feature.APPRAISAL_APPRAISE);

        if (hasBookValue != null && hasAppraise) {
            ApiCallback<ManheimTransactionList> callback = new ApiCallback<ManheimTransactionList>() {
                @Override
                public void onResponse(RequestStatus status, ManheimTransactionList result) {
                    // A failed response never reaches onLoad, so onLoadFinished is not called for
                    // it.
                    if (status.getApiStatus() == ApiStatus.SUCCESS) {
                        onLoad(result);
                    }
                    // Clearing request marks that no call is pending, so a later unload saves the
                    // list instead of cancelling.
                    ManheimVehicleListAdapter.this.request = null;
                }
            };
            // The MANHEIM_CANADA guide type selects the Canada transactions call; any other type
            // uses the general one.
            if (context.getGuideType() == PriceGuideType.MANHEIM_CANADA) {
                request = api.getManheimCanadaTransactions(
                    callback, null, null, (StandardBookValue) hasBookValue);
            } else {
                request = api.getManheimTransactions(
                    callback, null, null, (StandardBookValue) hasBookValue);
            }
        } else {
            // new Handler() binds to the calling thread's Looper, so this path needs a thread that
            // has one, such as the main thread.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    ManheimVehicleListAdapter.this.onLoad(null);
                }
            });
        }
    }

    /**
     * Recomputes the highlighted row but does not redraw; onLoad calls notifyDataSetChanged
     * afterwards.
     */
    public void setList(ManheimTransactionList list) {
        this.list = list;
        findClosestOdometer();
    }

    private Cancelable request;

    /**
     * Restore path. It returns true when a list was available and onLoad ran synchronously, and
     * false when the caller has to fetch data. A non-null Bundle takes priority: if it lacks
     * KEY_VEHICLE_LIST, the result is false even when this.list is set.
     */
    public boolean load(Bundle savedInstanceState, Callbacks callbacks) {
        this.callbacks = callbacks;
        ManheimTransactionList list = null;
        if (savedInstanceState != null) {
            list = savedInstanceState.getParcelable(KEY_VEHICLE_LIST);
        } else {
            list = this.list;
        }
        if (list != null) {
            onLoad(list);
            return true;
        }
        return false;
    }

    /**
     * The order matters. setList stores the list first, the stored sort settings are read before
     * sorting so the restored column and direction apply, and sort recomputes the highlighted row
     * because indices move. A null list yields an empty table and still notifies the Callbacks.
     */
    private void onLoad(final ManheimTransactionList list) {
        setList(list);
        loadPersistedData();
        // An empty list is left unsorted, since there is nothing to reorder.
        if (list != null && list.getTotalRowCount() > 0 && currentSortedColumn != null) {
            sort(currentSortedColumn, isSortedAsc);
        }
        notifyDataSetChanged();
        if (callbacks != null) {
            callbacks.onLoadFinished();
        }
    }

    private static final String
        SP_NAME = "mmr-list-prefs",
        SP_SORT_COL = "sort_col",
        SP_SORT_DIR = "sort_dir";

    /**
     * The direction is always read and defaults to false, meaning descending. The column is read
     * only when a stored ordinal is in range; otherwise the current column stays.
     */
    private void loadPersistedData() {
        SharedPreferences pref = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        isSortedAsc = pref.getBoolean(SP_SORT_DIR, false);
        if (pref.contains(SP_SORT_COL)) {
            // The stored value is the enum ordinal, so reordering the Column constants changes
            // what a stored value means.
            final int colIndex = pref.getInt(SP_SORT_COL, -1);
            if (colIndex != -1 && colIndex < Column.values().length) {
                currentSortedColumn = Column.values()[colIndex];
            }
        }
    }

    /**
     * Callbacks are detached first, so onLoad no longer notifies the old listener. A pending
     * request is cancelled and nothing is put into the Bundle; otherwise the current list,
     * possibly null, is stored.
     */
    public void unload(final Bundle savedState) {
        callbacks = null;
        if (request == null) {
            if (savedState != null) {
                savedState.putParcelable(KEY_VEHICLE_LIST, list);
            }
        } else {
            request.cancel();
            request = null;
        }
        savePersistedData();
    }

    private void savePersistedData() {
        SharedPreferences pref = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = pref.edit();
        if (currentSortedColumn != null) {
            // A null column leaves any previously stored column in place.
            editor.putInt(SP_SORT_COL, currentSortedColumn.ordinal());
        }
        editor.putBoolean(SP_SORT_DIR, isSortedAsc);
        // apply writes in the background without blocking the caller.
        editor.apply();
    }

    /**
     * Runs a linear scan for the smallest absolute mileage difference; ties keep the earlier item
     * because the test is strict. For example, with vehicle mileage 50000 and items at 48000,
     * 53000 and 52000, the deltas are 2000, 3000 and 2000, so item 0 wins and row 1 is
     * highlighted. An empty list gives -1 + ROW_OFFSET = 0, the header row, which never receives
     * the MILE highlight.
     */
    public void findClosestOdometer() {
        if (list != null && vehicleOdometer != NO_ODOMETER) {
            int delta = Integer.MAX_VALUE;
            int rowOdo, tRowWithClosetOdo = NO_ODOMETER;
            final List<ManheimTransactionListItem> items = list.getItems();
            final int size = items.size();
            for (int i = 0; i < size; ++i) {
                rowOdo = Math.abs(items.get(i).getOdometer() - vehicleOdometer);
                if (rowOdo < delta) {
                    delta = rowOdo;
                    tRowWithClosetOdo = i;
                }
            }
            // table rows are shifted by the header row
            rowWithClosestOdometer = tRowWithClosetOdo + ROW_OFFSET;
        }
    }

    /**
     * Includes header row
     *
     * @return number of rows
     */
    @Override public int getRowCount() {
        if (list == null) {
            return 0;
        }
        final int size = list.getItems().size();
        // For example, 5 items give 6 rows. An empty list gives 0 rather than a lone header.
        return (size > 0) ? size + ROW_OFFSET : 0;
    }

    /**
     * Valid only for data rows, because row 0 would map to item index -1.
     */
    private ManheimTransactionListItem getItem(final int position) {
        return list.getItems().get(position - ROW_OFFSET);
    }

    /**
     * Top and sides always get borderWidth padding. The bottom gets half the theme padding on the
     * header, borderWidth on the last row to close the outer border, and 0 on the rows in between.
     */
    @Override public ViewGroup getRow(int rowIndex, ViewGroup parent, ViewGroup currentRow) {
        ViewGroup row = super.getRow(rowIndex, parent, currentRow);
        row.setPadding(
            borderWidth,
            borderWidth,
            borderWidth,
            rowIndex == ROW_HEADER ? padding / 2 : (rowIndex == getRowCount() - 1) ? borderWidth : 0);
        return row;
    }

    /**
     * Each constant's ordinal is also its column index in getCell and the value that is persisted.
     * fairWidthPercent becomes the cell's LinearLayout weight; the weights sum to 7.0, so DATE
     * takes about 14% of the row width and AUCTION about 19%.
     */
    public enum Column {
        DATE(0, R.string.date, 1f),
        AUCTION(1, R.string.auction, 1.3f),
        PRICE(2, R.string.price, 1.2f),
        MILE(3, R.string.odo, 1.2f),
        ET(4, R.string.et, 1.0f),
        GRADE(5, R.string.cr_grade_type, 0.65f),
        REGION(6, R.string.mmr_table_header_region, 0.65f);

        final int col;
        final int name;
        final float fairWidthPercent;

        Column(int col, @StringRes int name, float fairWidthPercent) {
            this.col = col;
            this.name = name;
            this.fairWidthPercent = fairWidthPercent;
        }
    }

    /**
     * Every row, header included, has one cell per Column constant.
     */
    @Override public int getColumnCount(int row) {
        return Column.values().length;
    }

    /**
     * Row 0 gets a header cell and every other row gets a plain data cell.
     */
    protected View createCell(int rowIndex, ViewGroup parent, ViewGroup.LayoutParams layout) {
        return rowIndex != ROW_HEADER ?
            createCell(context, layout) :
            createHeaderCell(parent, layout);
    }

    /**
     * Wraps the base cell creation to apply the shared padding, text appearance and centring when
     * the cell is a TextView.
     */
    @Override protected View createCell(Context context, ViewGroup.LayoutParams layout) {
        View cell = super.createCell(context, layout);
        if (cell instanceof TextView) {
            setupTextView((TextView) cell);
        }
        return cell;
    }

    /**
     * Header cells are TextViewResizable instances given a minimum and a normal text size, plus
     * spacing for the sort-arrow drawable that showSortIndicator attaches on the right.
     */
    private View createHeaderCell(ViewGroup parent, ViewGroup.LayoutParams layout) {
        Context context = parent.getContext();
        TextViewResizable cell = new TextViewResizable(context, false);
        cell.setLayoutParams(layout);
        cell.setMinSize(minTextSize);
        cell.setNormalSize(defaultHeaderTextSize);
        cell.setCompoundDrawablePadding(headerCompoundPadding);

        setupTextView(cell);
        return cell;
    }

    private void setupTextView(TextView textView) {
        textView.setPadding(padding, padding, padding, padding);
        TextViewCompat.setTextAppearance(textView, R.style.AppTheme_TextAppearance_BooksCell);
        textView.setGravity(Gravity.CENTER);
    }

    /**
     * Only the MILE cell of the highlighted row differs from the normal data background. Every
     * column except the first gets a left margin of borderWidth, so the gaps between cells show
     * the border.
     */
    @Override public View getCell(int rowIndex, int colIndex, View item, ViewGroup parent) {
        Column column = Column.values()[colIndex];
        View view = getCommonCell(rowIndex, column, item, parent);

        if (rowIndex == ROW_HEADER) {
            view.setBackgroundResource(R.drawable.book_cell_background);
        } else {
            switch (column) {
                case MILE:
                    setMileCellBackground(view, rowIndex);
                    break;
                default:
                    setNormalBackground(view, rowIndex);
            }
        }

        // The cast holds for cells built in getCommonCell, whose LinearLayout.LayoutParams extend
        // MarginLayoutParams.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams.setMargins(colIndex == 0 ? 0 : borderWidth, 0, 0, 0);
        return view;
    }

    private void setMileCellBackground(View view, int rowIndex) {
        if (rowIndex == rowWithClosestOdometer) {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.mmrPurple));
        } else {
            setNormalBackground(view, rowIndex);
        }
    }

    private void setNormalBackground(View view, int rowIndex) {
        view.setBackgroundResource(R.drawable.book_cell_background_normal);
    }

    /**
     * A recycled view is reused as is. A new cell gets width 0 and a weight, so the row's width is
     * split by fairWidthPercent.
     */
    public View getCommonCell(int rowIndex, Column column, View item, ViewGroup parent) {
        View view = item;
        if (view == null) {
            LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
            layout.weight = column.fairWidthPercent;
            view = createCell(rowIndex, parent, layout);
        }

        if (rowIndex >= ROW_OFFSET) {
            bindCommonCellData(rowIndex, column, view, parent);
            // Clearing the listener stops a recycled header cell from keeping its sort click when
            // it is reused for data.
            view.setOnClickListener(null);
            view.setClickable(false);
        } else {
            bindCommonCellHeader(column, view);
        }
        return view;
    }

    /**
     * Looks up the transaction for the row, builds the text for the given column, and puts it into
     * the cell as a TextView.
     */
    public void bindCommonCellData(int rowIndex, Column column, View view, ViewGroup parent) {
        final ManheimTransactionListItem transaction = getItem(rowIndex);
        CharSequence text = null;
        switch (column) {
            case MILE:
                text = OdometerFormatter.formatter.format(transaction.getOdometer());
                break;
            case DATE:
                text = transactionDateFormat.format(transaction.getTransactionDate());
                break;
            case AUCTION:
                text = getAuctionName(transaction);
                break;
            case PRICE:
                String booksPrice = new CurrencyFormatter().format(transaction.getPurchasePrice());
                if (!transaction.getIncludedInSample()) {
                    // prices not included in the sample are marked with a superscript asterisk
                    SpannableString superscript = new SpannableString("*");
                    float subPrice = context.getResources().getDimension(R.dimen.mmr_superscript_text_size);
                    // The asterisk is shrunk with AbsoluteSizeSpan and raised with
                    // SuperscriptSpan, then appended after the formatted price.
                    superscript.setSpan(new AbsoluteSizeSpan((int) subPrice), 0, superscript.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    superscript.setSpan(new SuperscriptSpan(), 0, superscript.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    text = TextUtils.concat(new SpannableString(booksPrice), superscript);
                } else {
                    text = booksPrice;
                }
                break;
            case ET:
                text = getEtString(transaction);
                break;
            case GRADE:
                text = getGrade(transaction);
                break;
            case REGION:
                text = getRegion(transaction);
                break;
        }
        ((TextView) view).setText(text);
    }

    private String getAuctionName(ManheimTransactionListItem transaction) {
        // Only the first "Manheim " is removed. sort uses the same method, so auction order
        // follows the displayed text.
        return transaction.getAuction().replaceFirst("Manheim ", "");
    }

    private String getGrade(ManheimTransactionListItem transaction) {
        // An empty or null grade shows an em dash; sort uses the same value.
        return TextUtils.isEmpty(transaction.getGrade()) ? "—" : transaction.getGrade();
    }

    /**
     * Maps the region id through ManheimRegionId to a string resource. An id the enum does not
     * know shows the raw id and logs an analytics event, and an empty id shows an em dash.
     */
    private String getRegion(ManheimTransactionListItem transaction) {
        String text;
        if (!TextUtils.isEmpty(transaction.getRegionId())) {
            try {
                text = context.getString(ManheimRegionId.valueOf(transaction.getRegionId()).getResId());
            } catch (IllegalArgumentException iae) {
                text = transaction.getRegionId();
                AnalyticsLogger.onEvent(AnalyticsLogger.Category.API, "Implement New ManheimRegionId??",
                    "Manheim Transaction List Region Ids");
            }
        } else {
            text = "—";
        }
        return text;
    }

    /**
     * Joins the engine code and the first letter of the transmission type, then a line break and
     * the exterior colour. For example, "2.0L", "Automatic" and "Black" give "2.0L A" over
     * "Black". The transmission part is omitted when empty.
     */
    private String getEtString(ManheimTransactionListItem transaction) {
        String eng = transaction.getEngineCode();
        if (StringUtils.isNotEmpty(transaction.getTransmissionType())) {
            char trans = transaction.getTransmissionType().charAt(0);
            eng += " " + trans;
        }
        return eng + "\n" + transaction.getExteriorColor();
    }

    /**
     * One listener per column, created once and reattached each time a header cell is bound.
     */
    private View.OnClickListener
        onDateHeaderClick = new OnClickListener(Column.DATE),
        onAuctionHeaderClick = new OnClickListener(Column.AUCTION),
        onPriceHeaderClick = new OnClickListener(Column.PRICE),
        onMileHeaderClick = new OnClickListener(Column.MILE),
        onEtHeaderClick = new OnClickListener(Column.ET),
        onGradeHeaderClick = new OnClickListener(Column.GRADE),
        onRegionHeaderClick = new OnClickListener(Column.REGION);

    /**
     * Sets the label, allows up to two lines, and attaches the column's sort listener. Only the
     * column currently sorted shows an arrow, pointing up for ascending.
     */
    public void bindCommonCellHeader(Column column, final View view) {
        TextView textView = (TextView) view;
        textView.setMaxLines(2);
        textView.setSingleLine(false);
        textView.setText(column.name);
        switch (column) {
            case MILE:
                view.setOnClickListener(onMileHeaderClick);
                break;
            case DATE:
                view.setOnClickListener(onDateHeaderClick);
                break;
            case AUCTION:
                view.setOnClickListener(onAuctionHeaderClick);
                break;
            case PRICE:
                view.setOnClickListener(onPriceHeaderClick);
                break;
            case ET:
                view.setOnClickListener(onEtHeaderClick);
                break;
            case GRADE:
                view.setOnClickListener(onGradeHeaderClick);
                break;
            case REGION:
                view.setOnClickListener(onRegionHeaderClick);
                break;
        }

        if (column == currentSortedColumn) {
            showSortIndicator(view, isSortedAsc);
        } else {
            hideSortIndicator(view);
        }
    }
    /**
     * A new column starts ascending and a repeat tap flips the direction. For example, from DATE
     * descending, tapping PRICE gives PRICE ascending, and tapping PRICE again gives descending.
     */
    private void toggleSort(final Column column) {
        if (currentSortedColumn != column) {
            currentSortedColumn = column;
            isSortedAsc = true;
        } else {
            isSortedAsc = !isSortedAsc;
        }
        sort(column, isSortedAsc);
        notifyDataSetChanged();
    }

    /**
     * Binds a header tap to one fixed Column so toggleSort knows which column to sort.
     */
    private class OnClickListener implements View.OnClickListener {

        private final Column column;

        private OnClickListener(final Column column) {
            this.column = column;
        }

        @Override public void onClick(View v) {
            toggleSort(column);
        }
    }

    private void showSortIndicator(final View view, boolean isAsc) {
        @DrawableRes
        int drawable = isAsc ? R.drawable.sort_up : R.drawable.sort_down;
        ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(0, 0, drawable, 0);
    }

    private void hideSortIndicator(final View view) {
        ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }

    /**
     * Sorts the list's items in place, which is why the highlighted row is computed again
     * afterwards. ObjectUtils.compare puts nulls before non-null values, and descending order just
     * swaps the arguments. ET compares only the exterior colour, and REGION compares getRegion
     * rather than the displayed text.
     */
    private void sort(final Column column, final boolean isAsc) {
        if (list != null) {
            Collections.sort(list.getItems(), new Comparator<ManheimTransactionListItem>() {
                @Override public int compare(ManheimTransactionListItem lhs, ManheimTransactionListItem rhs) {
                    Comparable left = null, right = null;

                    switch (column) {
                        case MILE:
                            left = lhs.getOdometer();
                            right = rhs.getOdometer();
                            break;
                        case DATE:
                            left = lhs.getTransactionDate();
                            right = rhs.getTransactionDate();
                            break;
                        case AUCTION:
                            left = getAuctionName(lhs);
                            right = getAuctionName(rhs);
                            break;
                        case PRICE:
                            left = lhs.getPurchasePrice();
                            right = rhs.getPurchasePrice();
                            break;
                        case ET:
                            left = lhs.getExteriorColor();
                            right = rhs.getExteriorColor();
                            break;
                        case GRADE:
                            left = getGrade(lhs);
                            right = getGrade(rhs);
                            break;
                        case REGION:
                            left = lhs.getRegion();
                            right = rhs.getRegion();
                            break;
                    }

                    if (isAsc) {
                        return ObjectUtils.compare(left, right);
                    } else {
                        return ObjectUtils.compare(right, left);
                    }
                }
            });
        }
        findClosestOdometer();
    }

    /**
     * onLoad invokes onLoadFinished once per load, while a listener is attached; unload detaches
     * it.
     */
    public interface Callbacks {

        void onLoadFinished();
    }
}
