/*
 * Builds a price-guide valuation table: an optional header row of condition labels, then one
 * expandable row per visible pricing type, each holding a nested breakdown table with one currency
 * cell per condition. All values come from the GuidebookContext taken from the
 * PricingConfigurator. The constructor works out the conditions, the visible pricing types and the
 * highlighted column and row, and notifyDataSetChanged works out the conditions and highlight
 * again before views are rebound. Which pricing types appear is read from the default
 * SharedPreferences. Each row's expanded state is kept in a separate preferences file through
 * ExpansionStateTracker, written by a listener on each row and read back when rows are created or
 * updateExpansionStates runs. The expanding row class crossfades the total row's label and sets
 * bold text on its totals while it animates.
 */
package com.oblato.vadroid.appraisal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.oblato.vadroid.R;
import com.oblato.vadroid.appraisal.priceguides.GuidebookContext;
import com.oblato.vadroid.appraisal.priceguides.PricingConfigurator;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.model.priceguides.PriceGuideCondition;
import com.oblato.vadroid.model.priceguides.PriceGuideType;
import com.oblato.vadroid.model.priceguides.PricingField;
import com.oblato.vadroid.model.priceguides.PricingOption;
import com.oblato.vadroid.model.priceguides.PricingType;
import com.oblato.vadroid.model.priceguides.PricingValue;
import com.oblato.vadroid.util.CollectionHelper;
import com.oblato.vadroid.util.SettingsHelper;
import com.oblato.vadroid.util.ViewHelper;
import com.oblato.vadroid.util.dchelper.PriceGuideConditionUtil;
import com.oblato.vadroid.util.dchelper.PricingTypeUtil;
import com.oblato.vadroid.view.AbstractExpandableView;
import com.oblato.vadroid.view.VaExpandingTable;
import com.oblato.vadroid.view.VaExpandingTableRow;
import com.oblato.vadroid.view.VaTableAdapter;
import com.oblato.vadroid.view.formatters.NegativeParenthesesCurrencyFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookTableAdapter extends VaTableAdapter {

    /**
     * Id of the pricing field whose options are the conditions. The selected option's index plus
     * one becomes the highlighted column, since column 0 is the abbreviation column.
     */
    private static final String CONDITION_PRICING_TYPE_ID = "C";

    /**
     * Persists each pricing type's expanded flag per guide type. It is read when rows are created
     * and written by each row's state listener.
     */
    private ExpansionStateTracker stateTracker;
    /**
     * When true, outer row 0 is the condition header and pricing types start at row 1. This shifts
     * getPricingType, getHighlightedRow, getRowCount and getColumnCount.
     */
    protected boolean includeHeader;
    protected Context context;
    protected PricingConfigurator configurator;
    protected GuidebookContext gbc;
    protected List<PriceGuideCondition> conditions;
    protected List<PricingType> pricingTypes;
    /**
     * Column of the selected condition, counted from 1 because column 0 holds abbreviations, or -1
     * when none is selected.
     */
    protected int highlightedColumn;
    /**
     * Outer row of the guide's default pricing type, or -1. Each breakout adapter compares its
     * rowOffset with it to decide highlighting and whether the override row is shown.
     */
    protected int highlightedRow;
    /**
     * Filled by createSummaryCell, keyed by pricing type. A later cell for the same type replaces
     * the earlier entry. Only rows stored here are touched by updateExpansionStates.
     */
    protected Map<PricingType, BooksTableExpandingTableRow> expandingTableRowMap;
    private int defaultPadding;
    /**
     * Used as a margin so the parent's background shows through as a border line. It is used as
     * the bottom margin of cells and as the left margin of unselected value cells.
     */
    private int defaultBorderWidth;
    private int minTotalsHeight;
    private int currencyCellHeight;
    /**
     * True only when the guide allows adjustment and is the default guide. It is one of the
     * conditions for showing the OVERRIDE row.
     */
    private boolean allowOverride;

    /**
     * Rows of the breakdown table shown for each pricing type.
     */
    protected enum BookBreakoutRow {
        /**
         * Declaration order matters: BookBreakoutAdapter.getRow indexes values() directly. It
         * skips ADD_DEDUCTS (index 2) and OVERRIDE (index 4) by moving the position forward when
         * those rows are hidden.
         */
        TITLE,
        BASE_PRICE,
        ADD_DEDUCTS,
        ODOMETER_ADJUSTMENT,
        OVERRIDE,
        TOTAL
    }

    /**
     * Public entry point; the table always gets a header row of condition labels.
     */
    public BookTableAdapter(Context context, PricingConfigurator configurator, String settingsPrefix) {
        this(context, configurator, settingsPrefix, true);
    }

    protected BookTableAdapter(Context context, PricingConfigurator configurator, String settingsPrefix, boolean includeHeader) {
        super();

        this.includeHeader = includeHeader;
        this.context = context;
        this.configurator = configurator;

        // The configurator's context must be a GuidebookContext, or this cast throws
        // ClassCastException.
        this.gbc = (GuidebookContext) configurator.getContext();
        this.conditions = getConditions(gbc);

        defaultPadding = ViewHelper.getDimensionFromTheme(context, R.attr.defaultPadding);
        // Rounds the dimension to whole pixels and clamps it to at least 1, so a 0.4px dimension
        // becomes 1px and the border lines never disappear.
        defaultBorderWidth = Math.max(Math.round(context.getResources().getDimension(R.dimen.books_table_border_width)), 1);

        minTotalsHeight = context.getResources().getDimensionPixelSize(R.dimen.books_table_totals_min_cell_height);
        currencyCellHeight = context.getResources().getDimensionPixelSize(R.dimen.books_table_currency_cell_height);

        allowOverride = configurator.getContext().allowAdjustment() && configurator.getContext().isDefaultGuide();
        stateTracker = new ExpansionStateTracker(context, gbc.getGuideType());

        // Must run before calculateHighlight, because getHighlightedRow searches pricingTypes for
        // the default type.
        pricingTypes = getPricingTypes(settingsPrefix);

        expandingTableRowMap = new HashMap<>();

        calculateHighlight();
    }

    /**
     * Keeps the guide's price types in their own order, dropping those whose preference is false.
     * A missing preference defaults to true, so every type shows until it is switched off. With a
     * settingsPrefix the key is that prefix joined with the type name. Without one, the key is the
     * user id, the guide-name int and the type label concatenated. A null type list gives an empty
     * result, which makes getRowCount return 0.
     */
    protected List<PricingType> getPricingTypes(String settingsPrefix) {
        List<PricingType> pricingTypes = new ArrayList<>();

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

        boolean fromValuations = settingsPrefix != null;
        // Only without a settingsPrefix: this chain needs an active session with a user.
        String userId = fromValuations ? null : AppFactory.get().provideSessionApi().getActiveSession().getContext().getUser().getId();
        // The int is appended to the key string as decimal digits.
        int guideName = fromValuations ? 0 : PriceGuideHelper.getGuideName(gbc.getGuideType());

        if (gbc.getPriceTypes() != null) {
            for (PricingType pricingType : gbc.getPriceTypes()) {
                boolean expanded = preferences.getBoolean(fromValuations ?
                        SettingsHelper.appendKeys(settingsPrefix, pricingType.toString()) : userId + guideName + PricingTypeUtil.getLabel(pricingType), true);

                if (expanded) {
                    // add to pricing types shown
                    pricingTypes.add(pricingType);
                }
            }
        }

        return pricingTypes;
    }

    /**
     * The highlight and conditions are recomputed before super notifies, so views rebound by the
     * superclass see current values. pricingTypes is not reread here; it stays as read at
     * construction.
     */
    @Override
    public void notifyDataSetChanged() {
        // We want to make sure our highlighted row and column are up-to-date.
        calculateHighlight();
        updateConditions();

        super.notifyDataSetChanged();
    }

    /**
     * Update the expansion state of each of the table rows based on the current state stored in the state tracker.
     */
    public void updateExpansionStates() {
        // Applies the stored state without animation to every row cell created so far. Rows not
        // yet created pick up their state in createSummaryCell.
        for (PricingType pricingType : expandingTableRowMap.keySet()) {
            if (stateTracker.getExpanded(pricingType)) {
                expandingTableRowMap.get(pricingType).expand(false);
            } else {
                expandingTableRowMap.get(pricingType).collapse(false);
            }
        }
    }

    private void calculateHighlight() {
        this.highlightedColumn = getHighlightedColumn(gbc);
        this.highlightedRow = getHighlightedRow(gbc);
    }

    private void updateConditions() {
        this.conditions = getConditions(gbc);
    }

    /**
     * Looks at the first field with the condition id only and returns the selected option's index
     * plus one. For example, if the third option is selected, i is 2 and the result is 3. It
     * returns -1 when there is no such field or no option in it is selected.
     */
    protected int getHighlightedColumn(GuidebookContext gbc) {
        for (PricingField field : gbc.getFields()) {
            if (CONDITION_PRICING_TYPE_ID.equals(field.getId())) {
                List<PricingOption> options = field.getOptions();
                for (int i = 0; i < options.size(); i++) {
                    PricingOption option = options.get(i);
                    if (option.getSelected()) {
                        return i + 1;
                    }
                }
                // Stops after the first matching field even if it has no selected option, so later
                // fields with the same id are ignored.
                break;
            }
        }
        return -1;
    }

    /**
     * Finds the default pricing type by identity among the visible types only. If the default type
     * is hidden, the result is -1 and no row is highlighted.
     */
    protected int getHighlightedRow(GuidebookContext gbc) {
        if (gbc.getPricingData() != null) {
            PricingType defaultPricingType = gbc.getPricingData().getDefaultPriceType();
            if (defaultPricingType != null) {
                for (int i = 0; i < pricingTypes.size(); i++) {
                    PricingType pricingType = pricingTypes.get(i);
                    if (pricingType == defaultPricingType) {
                        // With the header, index 0 maps to outer row 1.
                        return includeHeader ? i + 1 : i;
                    }
                }
            }
        }

        return -1;
    }

    /**
     * Collects the distinct non-null conditions from the base pricing in first-seen order. For
     * example, values with conditions A, B, A and null yield [A, B]. A null or empty base list
     * yields an empty list, so only the header's first column remains. The capacity of 4 is only a
     * sizing hint.
     */
    protected List<PriceGuideCondition> getConditions(GuidebookContext gbc) {
        List<PricingValue> baseList = gbc.getBasePricing();
        List<PriceGuideCondition> incomingConditions = new ArrayList<>(CollectionHelper.isEmpty(baseList) ? 0 : 4);
        if (baseList != null) {
            for (PricingValue value : baseList) {
                PriceGuideCondition condition = value.getCondition();
                if (condition != null && !incomingConditions.contains(condition)) {
                    incomingConditions.add(condition);
                }
            }
        }
        return incomingConditions;
    }

    /**
     * Converts an outer row to an index in pricingTypes. With the header, row 0 becomes -1 and
     * returns null; row 1 returns the first type.
     */
    protected PricingType getPricingType(int position) {
        if (includeHeader) {
            position--;
        }
        return position >= 0 ? pricingTypes.get(position) : null;
    }

    /**
     * Shows nothing at all until at least one total value exists. Otherwise it returns one row per
     * visible type plus the header.
     */
    @Override
    public int getRowCount() {
        if (!bookHasValues()) {
            return 0;
        }

        int pricingTypesCount = pricingTypes.size();
        return includeHeader ? pricingTypesCount + 1 : pricingTypesCount;
    }

    /**
     * True only if the configurator is complete and some visible type has a non-null total for
     * some condition. The loops return at the first such value.
     */
    protected boolean bookHasValues() {
        if (configurator.isComplete()) {
            for (PricingType type : pricingTypes) {
                for (PriceGuideCondition condition : conditions) {
                    Double value = gbc.getTotalValue(type, condition);
                    if (value != null) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Rows below the header have a single cell, which holds the whole nested breakdown table.
     */
    @Override
    public int getColumnCount(int row) {
        // if first row and header enabled, include one column per condition
        return row == 0 && includeHeader ? 1 + conditions.size() : 1;
    }

    /**
     * Non-header rows get the border colour as background; the cell margins let it show through as
     * lines.
     */
    @Override
    public ViewGroup getRow(int row, ViewGroup convertView, ViewGroup parent) {
        ViewGroup rowView = super.getRow(row, convertView, parent);

        // For all the rows under the header, add a bottom border
        if (row != 0 || !includeHeader) {
            rowView.setBackgroundResource(R.color.books_cell_bottom_expanded_border);
        }

        return rowView;
    }

    /**
     * Header cells are plain labels. Every other row gets a summary cell that is created or
     * refreshed by getSummaryContainer.
     */
    @Override
    public View getCell(int row, int column, View convertView, ViewGroup parent) {
        if (row == 0 && includeHeader) {
            return getHeaderCell(column, convertView);
        } else {
            // create/fill table cell for pricing type
            return getSummaryContainer(row, convertView);
        }
    }

    /**
     * Column 0 stays an empty corner cell. Column n shows the label of conditions[n - 1] and is
     * styled as selected when it is the highlighted column. A reused cell only has its text and
     * style bound again.
     */
    protected View getHeaderCell(int column, View convertView) {
        View cell = convertView;

        if (cell == null) {
            cell = createHeaderCell(column);
        }

        if (column > 0) {
            String label = getConditionLabel(conditions.get(column - 1));
            boolean selected = column == highlightedColumn;
            configureCell(cell, label, selected, false, false, false);
        }

        return cell;
    }

    /**
     * The corner cell has the same fixed width as the abbreviation column below it, so the
     * condition labels line up with the value columns.
     */
    protected View createHeaderCell(int column) {
        if (column == 0) {
            // empty cell above the abbreviation column
            View cell = createAbbreviationCell(1);

            addBottomBorder((ViewGroup.MarginLayoutParams) cell.getLayoutParams());

            return cell;
        } else {
            // create a condition label cell
            return createHeaderLabel();
        }
    }

    /**
     * Fixed-width, centered cell for the abbreviation column, with the normal background and a
     * bottom border. The rowNumber argument does not affect the result.
     */
    private View createAbbreviationCell(int  rowNumber) {
        int width = (int) context.getResources().getDimension(R.dimen.books_table_type_width);
        View cell = createStaticWidthCell(context, width);
        setCellGravity(cell, Gravity.CENTER);
        cell.setBackgroundResource(R.drawable.book_cell_background_normal);
        addBottomBorder((ViewGroup.MarginLayoutParams) cell.getLayoutParams());
        return cell;
    }

    /**
     * Replaces only the bottom margin with the border width and keeps the other three margins.
     */
    protected void addBottomBorder(ViewGroup.MarginLayoutParams params) {
        // Add bottom border
        params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, defaultBorderWidth);
    }

    /**
     * Sets the same padding on all four sides. configureCell later replaces left and right with
     * defaultPadding but keeps top and bottom.
     */
    private View createHeaderLabel() {
        View view = createCell(context);
        addBottomBorder((ViewGroup.MarginLayoutParams) view.getLayoutParams());

        setCellGravity(view, Gravity.CENTER_HORIZONTAL);
        int paddingVertical = context.getResources().getDimensionPixelSize(R.dimen.books_table_header_vertical_padding);
        view.setPadding(paddingVertical, paddingVertical, paddingVertical, paddingVertical);

        return view;
    }

    /**
     * A new cell is built for the row. A reused cell is cast to VaExpandingTable and its nested
     * adapter is only told to refresh. The reused cell keeps the BookBreakoutAdapter it was built
     * with, including that adapter's pricing type and rowOffset.
     */
    protected View getSummaryContainer(int row, View convertView) {
        View cell = convertView;

        if (cell == null) {
            cell = createSummaryCell(row);
        } else {
            VaExpandingTable table = (VaExpandingTable) cell;
            if (table.getAdapter() != null) {
                table.getAdapter().notifyDataSetChanged();
            }
        }

        return cell;
    }

    /**
     * Builds one pricing type's expandable row. It passes the highlighted column and whether this
     * is the highlighted row, which the row uses when bolding totals. It then attaches the
     * breakdown adapter, persists expand and collapse events, restores the stored state and
     * records the row in expandingTableRowMap.
     */
    protected View createSummaryCell(int row) {
        BooksTableExpandingTableRow expandingTableRow = new BooksTableExpandingTableRow(context);
        expandingTableRow.setHighlightedTextColumn(highlightedColumn);
        if (row == highlightedRow) {
            expandingTableRow.setHighlightedTextRow(true);
        }

        expandingTableRow.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        expandingTableRow.setAdapter(getPriceTypeDataAdapter(row));

        // Called only for rows below the header, so type is a real pricing type. It is final so
        // the listener can use it as part of the stored key.
        final PricingType type = getPricingType(row);
        expandingTableRow.setStateChangedListener(new AbstractExpandableView.ExpandableViewStateListener() {
            @Override
            public void onStateChanged(AbstractExpandableView.ExpandableViewState state) {
                if (state == AbstractExpandableView.ExpandableViewState.COLLAPSED) {
                    stateTracker.setExpanded(type, false);
                } else if (state == AbstractExpandableView.ExpandableViewState.EXPANDED) {
                    stateTracker.setExpanded(type, true);
                }
            }
        });

        // Stored state defaults to false, so a row with no saved entry starts collapsed. Expansion
        // is applied without animation.
        if (stateTracker.isExpanded(type)) {
            expandingTableRow.expand(false);
        }

        expandingTableRowMap.put(type, expandingTableRow);

        return expandingTableRow;
    }

    protected VaTableAdapter getPriceTypeDataAdapter(int pricingTypeRow) {
        PricingType type = getPricingType(pricingTypeRow);
        return new BookBreakoutAdapter(type, pricingTypeRow);
    }

    /**
     * Nested adapter for one pricing type's breakdown. rowOffset is the outer row it belongs to
     * and is compared with highlightedRow for highlighting and for showing the override row.
     */
    protected class BookBreakoutAdapter extends VaTableAdapter {
        protected PricingType type;
        protected int rowOffset;

        public BookBreakoutAdapter(PricingType type, int startingPricingTypeRow) {
            this.type = type;
            this.rowOffset = startingPricingTypeRow;
        }

        /**
         * Starts from the six BookBreakoutRow values and removes the rows that are hidden. For
         * example, a Manheim guide without an override has four rows: TITLE, BASE_PRICE,
         * ODOMETER_ADJUSTMENT, TOTAL.
         */
        @Override
        public int getRowCount() {
            int rowCount = BookBreakoutRow.values().length;

            boolean hideAddDeducts = gbc.getGuideType() == PriceGuideType.MANHEIM || gbc.getGuideType() == PriceGuideType.MANHEIM_CANADA;

            if (hideAddDeducts) {
                // Manheim guides have no ADD_DEDUCTS row
                rowCount--;
            }

            if (!showOverrideRow()) {
                // Don't show the override row on the guides that shouldn't be overridden.
                rowCount--;
            }

            return rowCount;
        }

        /**
         * The override row appears only in the highlighted pricing type. It also needs the
         * override allowance and a book value with a non-null adjustment.
         */
        protected boolean showOverrideRow() {
            boolean showForRow = allowOverride && rowOffset == highlightedRow;

            boolean guidebookHasOverLoadedValue = gbc.getBookValue() != null && gbc.getBookValue().getAdjustment() != null;

            return showForRow && guidebookHasOverLoadedValue;
        }

        /**
         * The title row is one wide cell. Every other row has the abbreviation cell plus one cell
         * per condition.
         */
        @Override
        public int getColumnCount(int position) {
            return getRow(position) == BookBreakoutRow.TITLE ? 1 : 1 + conditions.size();
        }

        /**
         * Value rows get a fixed height; title and total rows only get a minimum height, so they
         * can grow.
         */
        @Override
        public ViewGroup getRow(int position, ViewGroup convertView, ViewGroup parent) {
            ViewGroup row = super.getRow(position, convertView, parent);
            BookBreakoutRow type = getRow(position);
            if (type != BookBreakoutRow.TOTAL && type != BookBreakoutRow.TITLE) {
                // Fixed height for the breakout value rows
                row.getLayoutParams().height = currencyCellHeight;
            } else {
                // Minimum height for the title and total rows
                row.setMinimumHeight(minTotalsHeight);
            }

            return row;
        }

        @Override
        public View getCell(int row, int column, View convertView, ViewGroup parent) {
            return getRow(row) == BookBreakoutRow.TITLE ? getTitleView(convertView) : getCurrencyView(row, column, convertView);
        }

        private View getTitleView(View convertView) {
            if (convertView == null) {
                convertView = createPricingTypeLabel();
            }

            bindTitleView(convertView);

            return convertView;
        }

        /**
         * The highlighted background is chosen when the label is created and is not set again when
         * the view is reused. super.createCell here is VaTableAdapter's plain cell, not the
         * books-styled override.
         */
        private View createPricingTypeLabel() {
            View currencyView = super.createCell(context);
            setCellGravity(currencyView, Gravity.START | Gravity.CENTER_VERTICAL);
            boolean highlight = rowOffset == highlightedRow;
            currencyView.setBackgroundResource(highlight ? R.drawable.book_selected_pricing_label : R.drawable.book_pricing_label);
            currencyView.setPadding(defaultPadding, 0, defaultPadding, 0);
            setCellMaxLines(currencyView, 1);
            VaTableAdapter.setCellTextAppearance(currencyView, context, R.style.AppTheme_TextAppearance_Medium);

            return currencyView;
        }

        /**
         * Kelley Blue Book shows wholesale as lending and retail as a typical listing price. KBB
         * online shows retail as a typical listing price and labels other types with its short
         * name. Other guides use the pricing type's label.
         */
        private void bindTitleView(View view) {
            String pricingType;
            switch (configurator.getContext().getGuideType()) {
                case KELLEY_BLUE_BOOK:
                    if (type == PricingType.WHOLESALE) {
                        // KBB labels the wholesale value as lending
                        pricingType = context.getString(R.string.kelley_blue_book_type_value, context.getString(R.string.lending));
                    } else if (type == PricingType.RETAIL) {
                        pricingType = context.getString(R.string.priceguide_kelleybluebook_shortname) + " " + context.getString(R.string.typical_listing_price);
                    } else {
                        pricingType = context.getString(R.string.kelley_blue_book_type_value, PricingTypeUtil.getLabel(type));
                    }
                    break;
                case KBB_ONLINE:
                    if (type == PricingType.RETAIL) {
                        pricingType = context.getString(R.string.priceguide_kbbonline_shortname) + " " + context.getString(R.string.typical_listing_price);
                    } else {
                        pricingType = context.getString(R.string.kbb_online_type_value, context.getString(R.string.priceguide_kbbonline_shortname), PricingTypeUtil.getLabel(type));
                    }
                    break;
                default:
                    pricingType = PricingTypeUtil.getLabel(type);
                    break;
            }

            setCellText(view, pricingType);
        }

        protected View getCurrencyView(int row, int column, View convertView) {
            if (convertView == null) {
                convertView = createCurrencyCell(row, column);
            }
            bindCurrencyCell(row, column, convertView);

            return convertView;
        }

        /**
         * In column 0, the TOTAL row gets the two-label frame and other rows get a plain
         * abbreviation cell. Every other column gets a currency value cell.
         */
        protected View createCurrencyCell(int row, int column) {
            return column == 0 ? (getRow(row) == BookBreakoutRow.TOTAL ? createTotalsAbbreviationCell(row) : createAbbreviationCell(row)) : createCurrencyCell();
        }

        /**
         * Stacks two centred labels in a FrameLayout. Child 0 is the bold "total" label and child
         * 1 is the pricing type abbreviation. BooksTableExpandingTableRow relies on this child
         * order, and on the total row being the last row, when it fades between them. The
         * abbreviation gets selected styling when this is the highlighted pricing type.
         */
        private View createTotalsAbbreviationCell(int row) {
            int width = (int)context.getResources().getDimension(R.dimen.books_table_type_width);
            FrameLayout layout = new FrameLayout(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            addBottomBorder(params);
            layout.setLayoutParams(params);
            layout.setBackgroundResource(R.drawable.book_cell_background_normal);

            View primary = createAbbreviationCell(row);
            FrameLayout.LayoutParams primaryLayoutParams = new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
            primaryLayoutParams.gravity = Gravity.CENTER;
            primary.setLayoutParams(primaryLayoutParams);
            setCellText(primary, getAbbreviation(BookBreakoutRow.TOTAL));
            setCellBold(primary, true);
            layout.addView(primary);

            View secondary = createAbbreviationCell(row);
            FrameLayout.LayoutParams secondaryLayoutParams = new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
            secondaryLayoutParams.gravity = Gravity.CENTER;
            secondary.setLayoutParams(secondaryLayoutParams);
            setCellTextAppearance(secondary, context, R.style.AppTheme_TextAppearance_Medium);

            int textColorId;
            if (rowOffset == highlightedRow) {
                setCellBold(secondary, true);

                textColorId = R.color.books_cell_text_primary;

                secondary.setBackgroundResource(R.drawable.book_cell_background_selected_row);
                primary.setBackgroundResource(R.drawable.book_cell_background_selected_row);
            } else {
                textColorId = R.color.books_cell_text_color;
            }

            setCellTextColor(secondary, ContextCompat.getColor(context, textColorId));

            PriceGuideType type = configurator.getContext().getGuideType();
            String value;
            // Kelley Blue Book wholesale uses the lending abbreviation. Retail on either Kelley
            // Blue Book guide uses the typical-listing-price abbreviation. Everything else uses
            // PricingTypeUtil.
            if (type == PriceGuideType.KELLEY_BLUE_BOOK &&
                    this.type == PricingType.WHOLESALE) {
                value = context.getString(R.string.abbreviation_lending);
            } else if ((type == PriceGuideType.KBB_ONLINE || type == PriceGuideType.KELLEY_BLUE_BOOK) &&
                    this.type == PricingType.RETAIL) {
                value = context.getString(R.string.abbreviation_typical_listing_price);
            } else {
                value = PricingTypeUtil.getAbbreviation(this.type);
            }
            setCellText(secondary, value);
            layout.addView(secondary);

            return layout;
        }

        /**
         * Weight 1 gives each condition column an equal share of the width left after the
         * abbreviation column.
         */
        protected View createCurrencyCell() {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.weight = 1;
            addBottomBorder(params);

            // Qualified with BookTableAdapter.this so the books-styled createCell override is
            // used. An unqualified call would reach the nested adapter's inherited VaTableAdapter
            // version.
            View cell = BookTableAdapter.this.createCell(context);
            cell.setLayoutParams(params);

            return cell;
        }

        /**
         * The TOTAL abbreviation frame is not bound again; its text is set once in
         * createTotalsAbbreviationCell.
         */
        protected void bindCurrencyCell(int row, int column, View view) {
            if (column == 0) {
                if (getRow(row) != BookBreakoutRow.TOTAL) {
                    bindBreakoutAbbreviationCell(row, view);
                }
            } else {
                bindCurrencyValueCell(row, column, view);
            }
        }

        protected void bindBreakoutAbbreviationCell(int row, View view) {
            setCellText(view, getAbbreviation(getRow(row)));
        }

        /**
         * Maps a visible position to a BookBreakoutRow by skipping hidden rows, and the second
         * check uses the already shifted position. For a Manheim guide with no override, position
         * 2 becomes 3 (ODOMETER_ADJUSTMENT), and position 3 becomes 4, then 5 (TOTAL). For other
         * guides with no override, position 4 becomes 5 (TOTAL).
         */
        protected BookBreakoutRow getRow(int position) {
            // Offset rows that could be hidden
            if ((gbc.getGuideType() == PriceGuideType.MANHEIM || gbc.getGuideType() == PriceGuideType.MANHEIM_CANADA) && position > 1) {
                position++;
            }
            if (position > 3 && !showOverrideRow()) {
                position++;
            }

            return BookBreakoutRow.values()[position];
        }

        /**
         * TITLE has no abbreviation and returns null.
         */
        protected String getAbbreviation(BookBreakoutRow row) {
            String abbreviation = null;

            switch (row) {
                case TOTAL:
                    abbreviation = context.getString(R.string.total);
                    break;
                case BASE_PRICE:
                    abbreviation = context.getString(R.string.base);
                    break;
                case ADD_DEDUCTS:
                    abbreviation = context.getString(R.string.adds_deducts_label);
                    break;
                case ODOMETER_ADJUSTMENT:
                    abbreviation = context.getString(R.string.adjustments);
                    break;
                case OVERRIDE:
                    abbreviation = context.getString(R.string.override_label);
                    break;
                default:
                    break;
            }

            return abbreviation;
        }

        /**
         * Column n shows conditions[n - 1]. A missing value shows "N/A" only in the TOTAL row; in
         * other rows the cell is left without text. Only the highlighted pricing type's total in
         * the highlighted column is bold, and its whole total row is styled as selected. A cell is
         * struck through when the type has a total for that condition but the configurator is not
         * valid.
         */
        protected void bindCurrencyValueCell(int row, int column, View view) {
            PriceGuideCondition condition = conditions.get(column - 1);

            BookBreakoutRow bookBreakoutRow = getRow(row);
            Double value = getCellValue(bookBreakoutRow, condition);
            String label = value != null ? NegativeParenthesesCurrencyFormatter.getFormatter().format(value) : bookBreakoutRow == BookBreakoutRow.TOTAL ? context.getString(R.string.n_a) : null;

            boolean bold = rowOffset == highlightedRow && column == highlightedColumn && bookBreakoutRow == BookBreakoutRow.TOTAL;
            boolean strikethrough = gbc.getTotalValue(type, condition) != null && !configurator.isValid();

            boolean selected = rowOffset == highlightedRow && bookBreakoutRow == BookBreakoutRow.TOTAL;

            configureCell(view, label, column == highlightedColumn, selected, bold, strikethrough);
        }

        /**
         * Missing add/deduct and odometer amounts show as zero, while a missing base or total
         * stays null. The override amount is placed only in the column whose condition is
         * identical to the highlighted one; other columns get null.
         */
        protected Double getCellValue(BookBreakoutRow row, PriceGuideCondition condition) {
            Double value = null;
            switch (row) {
                case BASE_PRICE:
                    value = gbc.getBaseValue(type, condition);
                    break;
                case ADD_DEDUCTS:
                    value = gbc.getAddDeductsValue(type, condition);
                    if (value == null) {
                        // If add/deducts value is null, show $0
                        value = 0D;
                    }
                    break;
                case ODOMETER_ADJUSTMENT:
                    value = gbc.getOdometerAdjustmentValue(type, condition);
                    if (value == null) {
                        // If value is null, show $0
                        value = 0D;
                    }
                    break;
                case TOTAL:
                    value = gbc
                            .getTotalValue(type, condition);
                    break;
                case OVERRIDE:
                    // Relies on highlightedColumn pointing at a real condition, counted from 1.
                    PriceGuideCondition selectedCondition = conditions.get(highlightedColumn - 1);
                    boolean testCondition = selectedCondition == condition;
                    value = testCondition ? gbc.getBookValue().getAdjustment() : null;
                    break;
                default:
                    break;
            }

            return value;
        }
    }

    /**
     * EXTRA_CLEAN uses its own string resource; every other condition uses
     * PriceGuideConditionUtil's label.
     */
    private String getConditionLabel(PriceGuideCondition condition) {
        if (condition == PriceGuideCondition.EXTRA_CLEAN) {
            return context.getString(R.string.extra_clean_label);
        } else {
            return PriceGuideConditionUtil.getLabel(condition);
        }
    }

    /**
     * Sets the cell text and applies margins, background, text color, weight and strike-through
     * according to whether the cell's column and row are selected.
     */
    protected void configureCell(View view, String label, boolean columnSelected, boolean rowSelected, boolean bold, boolean strikethrough) {
        setCellText(view, label);

        // The view's layout params must be MarginLayoutParams. Top and bottom padding are read
        // first so they can be kept when horizontal padding is reset at the end.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        int textColorId;
        int paddingTop = view.getPaddingTop();
        int paddingBottom = view.getPaddingBottom();

        int normalTextColor = bold ? R.color.books_cell_text_secondary : R.color.books_cell_text_color;

        // A selected column gets no left margin and a negative right margin of one border width,
        // so it overlaps its neighbour's border. Other cells keep a one-border-width left margin
        // as their divider.
        if (rowSelected) {
            if (!columnSelected) {
                params.setMargins(defaultBorderWidth, params.topMargin, 0, params.bottomMargin);
                view.setBackgroundResource(R.drawable.book_cell_background_selected_row);
                textColorId = R.color.books_cell_text_secondary;
            } else {
                params.setMargins(0, params.topMargin, -1 * defaultBorderWidth, params.bottomMargin);
                view.setBackgroundResource(R.drawable.highlighted_book_cell_background);
                textColorId = R.color.books_cell_text_primary;
                // The cell where the selected row and selected column meet is always bold,
                // whatever bold was passed in.
                bold = true;
            }
        } else {
            if (!columnSelected) {
                params.setMargins(defaultBorderWidth, params.topMargin, 0, params.bottomMargin);
                view.setBackgroundResource(R.drawable.book_cell_background_normal);
                textColorId = normalTextColor;
            } else {
                params.setMargins(0, params.topMargin, -1 * defaultBorderWidth, params.bottomMargin);
                view.setBackgroundResource(R.drawable.highlighted_book_cell_background);
                textColorId = R.color.books_cell_text_primary;
            }
        }

        setCellBold(view, bold);
        setCellTextColor(view, ContextCompat.getColor(context, textColorId));
        setCellStrikeThrough(view, strikethrough);

        view.setPadding(defaultPadding, paddingTop, defaultPadding, paddingBottom);
    }

    @Override
    public View createCell(Context context) {
        View view = super.createCell(context);

        setCellMaxLines(view, 1);
        setCellTextAppearance(view, context, R.style.AppTheme_TextAppearance_BooksCell);
        setCellGravity(view, Gravity.END | Gravity.CENTER_VERTICAL);

        return view;
    }

    /**
     * Expandable row for one pricing type. Its last child is the total row, and that row's first
     * child holds the total label (index 0) and the type abbreviation (index 1). Expanding shows
     * the total label and collapsing shows the abbreviation.
     */
    public static class BooksTableExpandingTableRow extends VaExpandingTableRow {

        /**
         * -1 never equals a loop index in animationAtMidpoint, which starts at 1, so no column
         * counts as highlighted until one is set.
         */
        private static final int IMPOSSIBLE_TEXT_COLUMN_VALUE = -1;

        private ViewPropertyAnimator fadeIn;
        private ViewPropertyAnimator fadeOut;
        private int highlightedTextColumn;
        private boolean highlightedTextRow;
        public BooksTableExpandingTableRow(Context context) {
            super(context);

            highlightedTextColumn = IMPOSSIBLE_TEXT_COLUMN_VALUE;
            highlightedTextRow = false;
        }

        public void setHighlightedTextColumn (int columnIndex) {
            this.highlightedTextColumn = columnIndex;
        }

        public void setHighlightedTextRow(boolean highlightedTextRow) {
            this.highlightedTextRow = highlightedTextRow;
        }

        @Override
        public void expand(boolean animate) {
            super.expand(animate);

            if (!animate) {
                ViewGroup totalsRow = (ViewGroup) getChildAt(getChildCount() - 1);
                ViewGroup totalsLabels = (ViewGroup) totalsRow.getChildAt(0);

                // 0 is total label and 1 is type label
                totalsLabels.getChildAt(1).setVisibility(GONE);
            }
        }

        @Override
        public void expand() {
            super.expand();
            animateTotalsRowLabel(true);
        }

        @Override
        public void collapse() {
            super.collapse();
            animateTotalsRowLabel(false);
        }

        /**
         * Cancels any fades still running so two animations never drive the same labels. It then
         * makes the incoming label visible, because it may be GONE, and fades it to full opacity.
         * The outgoing label fades to zero and is set GONE when its fade ends. Both fades use the
         * superclass's animDuration.
         */
        private void animateTotalsRowLabel(boolean expand) {
            ViewGroup totalsRow = (ViewGroup) getChildAt(getChildCount() - 1);
            ViewGroup totalsLabels = (ViewGroup) totalsRow.getChildAt(0);

            final View incomingView = expand ? totalsLabels.getChildAt(0) : totalsLabels.getChildAt(1);
            final View outgoingView = expand ? totalsLabels.getChildAt(1) : totalsLabels.getChildAt(0);

            if (fadeIn != null) {
                fadeIn.cancel();
            }

            if (fadeOut != null) {
                fadeOut.cancel();
            }

            incomingView.setVisibility(VISIBLE);

            fadeIn = incomingView.animate().alpha(1).setDuration(animDuration).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    super.onAnimationEnd(animator);
                    fadeIn = null;
                }
            });

            fadeOut = outgoingView.animate().alpha(0).setDuration(animDuration).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    super.onAnimationEnd(animator);
                    outgoingView.setVisibility(GONE);
                    fadeOut = null;
                }
            });
        }

        @Override
        protected void animationAtMidpoint(boolean expanding) {
            ViewGroup totalsRow = (ViewGroup) getChildAt(getChildCount() - 1);
            int totalsRowCellCount = totalsRow.getChildCount();
            // Starts at 1 to skip the abbreviation cell. Value cells turn bold while expanding,
            // and when collapsing they stay bold only at the highlighted column of the highlighted row.
            int startingIndex = 1;
            for(int i = startingIndex; i < totalsRowCellCount; i++) {
                // Set the cell bold here during slide animation
                boolean isCurrentColumn = i == highlightedTextColumn;
                boolean isCurrentRow = highlightedTextRow;
                boolean bold = expanding;

                if (!expanding && isCurrentRow && isCurrentColumn) {
                    bold = true;
                }

                setCellBold(totalsRow.getChildAt(i), bold);
            }
        }
    }

    /**
     * Keeps record of expansion state for each of the rows of a particular guide type.
     */
    private static class ExpansionStateTracker {
        private SharedPreferences preferences;
        private PriceGuideType priceGuideType;

        public ExpansionStateTracker(Context context, PriceGuideType priceGuideType) {
            preferences = context.getSharedPreferences("BooksTable.ExpansionState", Context.MODE_PRIVATE);
            this.priceGuideType = priceGuideType;
        }

        public boolean isExpanded(PricingType type) {
            String key = createKey(type);
            return preferences.getBoolean(key, false);
        }

        public void setExpanded(PricingType type, boolean expanded) {
            String key = createKey(type);
            // apply() stores the value in memory at once and writes it to disk in the background.
            preferences.edit().putBoolean(key, expanded).apply();
        }

        private String createKey(PricingType type) {
            return priceGuideType.name() + "." + type.name();
        }

        /**
         * Reads the same key and default as isExpanded, so the two return the same value.
         */
        public boolean getExpanded(PricingType type) {
            String key = createKey(type);
            return preferences.getBoolean(key, false);
        }
    }
}
