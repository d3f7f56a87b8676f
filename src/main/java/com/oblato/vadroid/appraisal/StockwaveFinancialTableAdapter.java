/*
 * Builds a nested financial table. The outer adapter lays out two expandable summary groups, an
 * optional highlights row, and an optional bottom group with current bid, buy-now and auction
 * controls; each of these cells is itself a table driven by an inner adapter. FinancialInfoAdapter
 * binds the currency rows and turns focused edits into debounced per-profile overrides, which it
 * stores in the ProfileFinancials override lists. It then recomputes the displayed values and
 * reports each change through Callbacks.onBookValueOverride. State the inner adapters share lives
 * in the outer instance: the financials model, profile info, the Handler and pending runnable, and
 * the profit objective and projected profit used to colour the projected-profit row. getRowCount
 * assigns the highlight and bottom-group row indices that getCell reads, so it must run before
 * cells are requested.
 */
package com.oblato.vadroid.appraisal;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.oblato.vadroid.R;
import com.oblato.vadroid.gen.omni.FinancialsDC;
import com.oblato.vadroid.gen.omni.OtherCostDC;
import com.oblato.vadroid.gen.omni.OtherCostOverrideDC;
import com.oblato.vadroid.gen.omni.PriceOverrideDC;
import com.oblato.vadroid.gen.omni.PriceOverridesDC;
import com.oblato.vadroid.model.IsPriceOverride;
import com.oblato.vadroid.model.omni.OtherCost;
import com.oblato.vadroid.model.omni.OtherCostOverride;
import com.oblato.vadroid.model.omni.PriceOverride;
import com.oblato.vadroid.model.omni.ProfileFinancials;
import com.oblato.vadroid.model.omni.ProfileInfo;
import com.oblato.vadroid.model.omni.VehicleHighlight;
import com.oblato.vadroid.model.omni.WholesaleTransactionType;
import com.oblato.vadroid.util.CollectionHelper;
import com.oblato.vadroid.util.DebugUtils;
import com.oblato.vadroid.util.NumberHelper;
import com.oblato.vadroid.util.ViewHelper;
import com.oblato.vadroid.view.AbstractExpandableView;
import com.oblato.vadroid.view.VaExpandingTable;
import com.oblato.vadroid.view.VaExpandingTableRow;
import com.oblato.vadroid.view.VaTable;
import com.oblato.vadroid.view.VaTableAdapter;
import com.oblato.vadroid.view.formatters.CurrencyFormatter;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

/**
 * Adapter for the financials table in the StockWave.
 */
public class StockwaveFinancialTableAdapter extends VaTableAdapter {

    /**
     * Expanding row used for both summary groups. Its cells are bold while collapsed and normal
     * while expanded, and a tap on any direct child toggles it.
     */
    private static class StockwaveExpandingRow extends VaExpandingTableRow {

        public StockwaveExpandingRow(Context context) {
            super(context);
        }

        /**
         * Runs halfway through the expand or collapse animation. Passing collapsing as the bold
         * flag means a collapsing group ends up bold and an expanding one ends up normal weight.
         * The cast requires the row's last child to be a ViewGroup holding the cells.
         */
        @Override
        protected void animationAtMidpoint(boolean collapsing) {
            // the cells are the children of the last child of the row
            ViewGroup rowContainer = (ViewGroup) getChildAt(getChildCount() - 1);
            int cellCount = rowContainer.getChildCount();
            for (int index = 0; index < cellCount; index++) {
                View cellView = rowContainer.getChildAt(index);
                StockwaveFinancialTableAdapter.setCellBold(cellView, collapsing);
            }
        }

        /**
         * Each direct child gets this row as its click listener, so a tap on any of them reaches
         * onClick below rather than being handled by the child.
         */
        @Override
        protected void setRowClickListeners() {
            // route clicks on every child to this row
            int cellCount = getChildCount();
            for (int index = 0; index < cellCount; index++) {
                getChildAt(index).setOnClickListener(this);
            }
        }

        /**
         * Toggles the group. A tap while it is expanding or expanded collapses it; otherwise it
         * expands.
         */
        @Override
        public void onClick(View view) {
            if (!isExpandingOrExpanded()) {
                expand();
            } else {
                // The soft keyboard is dismissed before collapsing because the editable value
                // cells live inside the group being hidden.
                ViewHelper.removeSoftInput(getContext(), view);
                collapse();
            }
        }
    }

    /**
     * Two-column table with an icon in column 0 and text in column 1. It has one row for positive
     * highlights and one for negative highlights, each with at most two entries; a kind with no
     * highlights gets no row.
     */
    private class FinancialHightlightsAdapter extends VaTableAdapter {
        /**
         * Cap on how many highlight names are joined into one cell. With 3 positive highlights,
         * only the first 2 are shown.
         */
        private final int maxHighlightsToShow = 2;
        private final int columnCount = 2;

        private boolean showPositiveHighlights = true;
        private boolean showNegativeHighlights = true;
        private String positiveHighlightsText;
        private String negativeHighlightsText;

        /**
         * Row position of each highlight kind, or -1 when that kind has no row. Table rows start
         * at 0, so -1 never matches and the bind methods leave such a cell unstyled.
         */
        private int positiveHighlightsRowIndex;
        private int negativeHighlightsRowIndex;

        /**
         * Row indices must exist before the table asks for a row count, so they are computed here
         * and again on every notifyDataSetChanged. This requires the outer financials to be
         * non-null when the adapter is built.
         */
        private FinancialHightlightsAdapter() {
            updateHighlights();
        }

        @Override
        public int getColumnCount(int row) {
            return columnCount;
        }

        @Override
        public int getRowCount() {
            // Derived from the two indices. Positive at 0 and negative at 1 gives 2 rows. Only
            // negative present puts it at 0 and gives 1 row. Both absent gives max(-1, -1) + 1 = 0
            // rows.
            return Math.max(positiveHighlightsRowIndex, negativeHighlightsRowIndex) + 1;
        }

        @Override
        public ViewGroup getRow(int row, ViewGroup recycled, ViewGroup parent) {
            // Each row gets the shared minimum height and a bottom margin equal to the border
            // width, which shows as a divider. The cast requires the row's layout params to
            // support margins.
            ViewGroup rowView = super.getRow(row, recycled, parent);
            rowView.setMinimumHeight(minCellHeight);
            addBottomBorder((ViewGroup.MarginLayoutParams) rowView.getLayoutParams());

            return rowView;
        }

        @Override
        public View getCell(int row, int column, View view, ViewGroup parent) {
            // Recycled views from the table are reused and only rebound; a new view is created
            // only when none is passed in.
            if (column == 0) {
                return getIconCell(row, view);
            } else {
                return getHighlightsCell(row, view);
            }
        }

        private View getHighlightsCell(int row, View view) {
            if (view == null) {
                view = createHighlightsCell();
            }

            bindHighlightsCell(row, view);

            return view;
        }

        private View getIconCell(int row, View view) {
            if (view == null) {
                view = createIconCell();
            }

            bindIconCell(row, view);

            return view;
        }

        private View createHighlightsCell() {
            // Uses the base adapter's text cell with the books cell text appearance, vertically
            // centred so one- and two-line texts line up with the icon.
            View cell = createCell(context);
            setCellTextAppearance(cell, context, R.style.AppTheme_TextAppearance_BooksCell);
            setCellGravity(cell, Gravity.CENTER_VERTICAL);

            return cell;
        }

        private View createIconCell() {
            // The icon is wrapped to its own width but fills the row height, and is centred within
            // its RelativeLayout parent.
            ImageView imageView = new ImageView(context);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            imageView.setLayoutParams(layoutParams);

            return imageView;
        }

        private void bindHighlightsCell(int row, View view) {
            // Stays null for a row that matches neither index, which clears any text left in a
            // recycled view.
            String text = null;

            if (row == positiveHighlightsRowIndex) {
                text = positiveHighlightsText;
            } else if (row == negativeHighlightsRowIndex) {
                text = negativeHighlightsText;
            }

            configureHighlightsCell(view, text, row);
        }

        private void bindIconCell(int row, View view) {
            // Chooses the icon by which highlight kind owns this row. Padding and background are
            // applied even when the row matches neither kind.
            if (row == positiveHighlightsRowIndex) {
                ((ImageView) view).setImageResource(R.drawable.positive_icon);
            } else if (row == negativeHighlightsRowIndex) {
                ((ImageView) view).setImageResource(R.drawable.negative_icon);
            }

            configureIconCell(view);
        }

        /**
         * Highlight text is always bold. Its colour depends on whether the row belongs to the
         * positive or the negative kind.
         */
        private void configureHighlightsCell(View view, String text, int row) {
            view.setBackgroundResource(R.drawable.book_cell_background_normal);
            setCellText(view, text);
            setCellBold(view, true);

            if (row == positiveHighlightsRowIndex) {
                setCellTextColor(view, ContextCompat.getColor(context, R.color.books_cell_positive_highlight));
            } else if (row == negativeHighlightsRowIndex) {
                setCellTextColor(view, ContextCompat.getColor(context, R.color.books_cell_negative_highlight));
            }

            // bleed to the right
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), defaultPadding, view.getPaddingBottom());
        }

        private void configureIconCell(View view) {
            view.setBackgroundResource(R.drawable.book_cell_background_normal);
            // bleed to the left and right
            view.setPadding(defaultPadding, view.getPaddingTop(), defaultPadding, view.getPaddingBottom());
        }

        /**
         * Changes only the bottom margin, keeping the other three margins. The border width acts
         * as the row separator.
         */
        private void addBottomBorder(ViewGroup.MarginLayoutParams margins) {
            margins.setMargins(margins.leftMargin, margins.topMargin, margins.rightMargin, defaultBorderWidth);
        }

        @Override
        public void notifyDataSetChanged() {
            // Indices are refreshed before the base notification so the table reads the new row
            // count and texts from the current financials.
            updateHighlights();
            super.notifyDataSetChanged();
        }

        private void updateHighlights() {
            positiveHighlightsText = getHighlightsText(financials.getPositiveHighlights());
            negativeHighlightsText = getHighlightsText(financials.getNegativeHighlights());

            // Rows are handed out in order. Positive highlights take row 0 when shown and
            // non-empty, and negative highlights take the next free row. With no positive text,
            // the negative row becomes 0.
            int nextAvailRow = 0;
            if (showPositiveHighlights && positiveHighlightsText != null) {
                positiveHighlightsRowIndex = nextAvailRow++;
            } else {
                positiveHighlightsRowIndex = -1;
            }

            if (showNegativeHighlights && negativeHighlightsText != null) {
                negativeHighlightsRowIndex = nextAvailRow;
            } else {
                negativeHighlightsRowIndex = -1;
            }
        }

        /**
         * An empty list returns null, which updateHighlights treats as "no row". Otherwise, up to
         * maxHighlightsToShow short names are uppercased and joined by newlines; for names a, b, c
         * the result is "A\nB". Every short name read must be non-null.
         */
        private String getHighlightsText(List<VehicleHighlight> highlights) {
            if (highlights.isEmpty()) {
                return null;
            }

            StringBuilder builder = new StringBuilder();
            for (int index = 0, endAt = Math.min(highlights.size(), maxHighlightsToShow); index < endAt; index++) {
                if (index > 0) {
                    builder.append("\n");
                }

                String text = highlights.get(index).getShortName();
                builder.append(text.toUpperCase());
            }

            return builder.toString();
        }
    }

    /**
     * One-column table for one summary group. Each FinancialInfo entry becomes a label/value row;
     * the entries' values are refreshed from the model, and their ids and titles may be rewritten
     * in place.
     */
    private class FinancialInfoAdapter extends VaTableAdapter {
        /**
         * Row descriptors in display order. Array position is the table row, and each entry's id
         * selects which model field the row reads and edits.
         */
        private FinancialInfo[] financialInfo;
        private boolean highlightLastRow;
        private int rowOffset;

        /**
         * Debounce window in milliseconds between the last keystroke and committing the typed
         * value.
         */
        private static final long MIN_KEYSTROKE_DELAY = 300;
        /**
         * One watcher shared by all cells of this adapter. It is replaced each time an input gains
         * focus and removed when that input loses focus, so only the focused input is watched.
         */
        private TextWatcher textWatcher;

        private FinancialInfoAdapter(FinancialInfo[] financialInfo, boolean highlightLastRow, int rowOffset) {

            this.financialInfo = financialInfo;
            this.highlightLastRow = highlightLastRow;
            this.rowOffset = rowOffset;
        }

        @Override
        public int getRowCount() {
            return financialInfo.length;
        }

        @Override
        public ViewGroup getRow(int row, ViewGroup recycled, ViewGroup parent) {
            ViewGroup rowView = super.getRow(row, recycled, parent);
            rowView.setMinimumHeight(minCellHeight);

            return rowView;
        }

        @Override
        public View getCell(int row, int column, View view, ViewGroup parent) {
            // The focus listener is attached only when the view is created, capturing that row
            // index. It looks up the row's id when focus changes, so an id rewritten later by
            // bindCell is still honoured.
            if (view == null) {
                view = createCell();
                setUpTextListeners(view, row);
            }
            bindCell(row, view);

            return view;
        }

        protected View createCell() {
            LinearLayout.LayoutParams layoutParams;
            // The layout is inflated without a parent, so its layout params are set explicitly
            // here. They fill the row, with a bottom margin of the border width as the separator.
            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            addBottomBorder(layoutParams);
            View cell = inflater.inflate(R.layout.horizontal_image_edittext, null);
            cell.setLayoutParams(layoutParams);
            return cell;
        }

        private void addBottomBorder(ViewGroup.MarginLayoutParams margins) {
            margins.setMargins(margins.leftMargin, margins.topMargin, margins.rightMargin, defaultBorderWidth);
        }

        private void bindCell(int row, View view) {
            // The second group's wholesale row is created with the estimate id. If the adjusted
            // financials report a current bid or buy-now transaction instead, the entry is
            // rewritten on bind. After the rewrite its id no longer equals the estimate id, so the
            // rewrite happens at most once per entry.
            if (financialInfo[row].getId() == FinancialInfo.ID_EST_WHOLESALE_TRANSACTION) {
                WholesaleTransactionType transactionType = financials.getAdjustedFinancials().getWholesaleTransaction();
                if (transactionType != WholesaleTransactionType.WHOLESALE_ESTIMATE) {
                    changeWholesaleTransactionCell(view, financialInfo[row], transactionType);
                }
            }

            String title = financialInfo[row].getTitle();
            Double doubleValue = financialInfo[row].getCurrencyValue();
            // A known value is formatted as currency. A missing value shows the n/a string only on
            // the last row and leaves the field empty on other rows.
            String value = doubleValue != null ? CurrencyFormatter.getFormatter().format(doubleValue) : row == (financialInfo.length - 1) ? context.getString(R.string.n_a) : null;
            // Only the first group passes highlightLastRow, so only its final row (maximum bid) is
            // emphasised.
            boolean bold = highlightLastRow && row == (financialInfo.length - 1);

            int financialId = financialInfo[row].getId();
            // Editable rows show a modified badge reflecting stored overrides. Read-only rows show
            // an info badge for current bid and buy-now, and no badge otherwise.
            boolean canOverride = isEditable(financialId);

            configureCell(view, title, value, row, bold, canOverride);

            if (canOverride) {
                updateModifiedTag(view, financialId);
            } else {
                switch(financialId) {
                    case FinancialInfo.ID_CURRENT_BID:
                        updateInfoBadge(view, R.string.current_bid_info_badge);
                        break;
                    case FinancialInfo.ID_BUY_NOW_PRICE:
                        updateInfoBadge(view, R.string.buy_now_price_info_badge);
                        break;
                    default:
                        removeModifiedTag(view);
                        break;
                }
            }
        }

        /**
         * The badge view is looked up by id and hidden only when currently visible. A cell without
         * the badge view is left alone.
         */
        private void removeModifiedTag(View view) {
            TextView modifiedTag = view.findViewById(R.id.value_badge);

            if (modifiedTag != null && modifiedTag.getVisibility() == View.VISIBLE) {
                modifiedTag.setVisibility(View.GONE);
            }
        }

        private void changeWholesaleTransactionCell(View view, FinancialInfo financialInfo, WholesaleTransactionType transactionType) {
            // Mutates the shared FinancialInfo entry: id, title and value switch to the current
            // bid or buy-now price from the adjusted financials. The chosen price must be non-null
            // because doubleValue is called on it.
            int id = getWholesaleId(transactionType);
            financialInfo.id = id;
            financialInfo.title = getWholesaleTitle(id);
            financialInfo.currencyValue = NumberHelper.negIf(
                ((id == FinancialInfo.ID_BUY_NOW_PRICE) ? financials.getAdjustedFinancials().getBuyNowPrice() : financials.getAdjustedFinancials().getCurrentBid()).doubleValue()
            );
            EditText input = view.findViewById(R.id.text);
            // The row is no longer editable after the switch, so any edit in progress is ended and
            // the keyboard removed.
            if (input.hasFocus()) {
                input.clearFocus();
                ViewHelper.removeSoftInput(input);
            }
        }

        private void setUpTextListeners(View cell, final int row) {
            EditText text = cell.findViewById(R.id.text);
            // The row index is captured once. The id is read inside the listener so the current id
            // of that entry drives formatting and overrides.
            text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    int financialId = financialInfo[row].getId();
                    handleFocusChange(cell, view, hasFocus, financialId);
                }
            });
        }

        private void handleFocusChange(final View parent, View view, boolean hasFocus, final int financialId) {
            // On focus loss the watcher is detached first, so reformatting the text as currency
            // does not schedule another update. Then numeric text is reformatted for display.
            if (!hasFocus) {
                EditText input = (EditText) view;
                input.removeTextChangedListener(textWatcher);
                handleAddCurrencyFormat(input, financialId);
            } else {
                // On focus gain a fresh watcher is created for this cell. It closes over the cell
                // (used as the handler token) and the financial id at the moment focus arrived.
                textWatcher = new TextWatcher() {

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void afterTextChanged(final Editable editable) {
                        handler.removeCallbacksAndMessages(parent);

                        onValueChangedRunnable = new Runnable() {
                            @Override
                            public void run() {
                                DebugUtils.trace("updating value to %s", editable);
                                // Empty text commits 0 because stripCurrencyFormat returns 0 for
                                // it. Text that cannot be parsed commits null, which
                                // updateOverrides also treats as 0.
                                Number value = stripCurrencyFormat(editable.toString());
                                updateData(parent, (value != null) ? value.doubleValue() : null, financialId);
                            }
                        };
                        // Debounce: each keystroke cancels the pending update and schedules a new
                        // one 300 ms later, so only the text left after a 300 ms pause is
                        // committed. Pending updates are keyed by cell, so typing in another
                        // cell within the window does not cancel the previous cell's update.
                        handler.postAtTime(onValueChangedRunnable, parent, SystemClock.uptimeMillis() + MIN_KEYSTROKE_DELAY);
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }
                };

                EditText input = (EditText) view;
                // Formatting is removed before the watcher is attached, so replacing "$1,500" with
                // "1500" does not itself schedule an update.
                handleRemoveCurrencyFormat(input);
                input.addTextChangedListener(textWatcher);
            }
        }

        /**
         * Returns the unadjusted model value for a row; the reset dialog shows it and restores it.
         * An other-cost row is matched to the original costs by its title, and a missing match
         * gives 0. Ids below the other-cost offset without a case here also give 0.
         */
        private Double getOriginalValue(int financialId) {
            Double value;
            switch(financialId) {
                case FinancialInfo.ID_ASKING_PRICE:
                    value = financials.getFinancials().getRetailEstimate();
                    break;
                case FinancialInfo.ID_TRANSPORTATION:
                    value = financials.getFinancials().getTransportCost();
                    break;
                case FinancialInfo.ID_RECON:
                    value = financials.getFinancials().getReconCost();
                    break;
                case FinancialInfo.ID_PROFIT_OBJECTIVE:
                    value = financials.getFinancials().getProfitObjective();
                    break;
                case FinancialInfo.ID_EST_WHOLESALE_TRANSACTION:
                    value = financials.getFinancials().getWholesaleEstimate();
                    break;
                default:
                    if (financialId >= FinancialInfo.ID_OTHER_COSTS_OFFSET) {
                        String costName = getCostName(financialId);
                        OtherCostDC cost = getOriginalOtherCost(costName);
                        value = cost != null ? cost.getCost().doubleValue() : 0d;

                    } else {
                        value = 0d;
                    }
            }
            return value;
        }

        private void updateModifiedTag(View cell, int financialId) {
            // Recomputed on every bind and after every committed edit, so the badge tracks the
            // current override lists.
            final TextView modifiedTag = cell.findViewById(R.id.value_badge);
            final Double originalValue = getOriginalValue(financialId);
            final boolean userModified = isFinancialUserModified(financialId);
            final boolean profileModified = isFinancialOtherProfileModified(financialId);

            // The badge is shown when this profile or another profile has overridden the value.
            boolean showModifiedTag = userModified || profileModified;
            modifiedTag.setVisibility(showModifiedTag ? View.VISIBLE : View.GONE);

            if (showModifiedTag) {
                // A current-profile override decides the styling. White text on the user badge
                // background wins over the profile badge even when both kinds of override exist.
                int textColor = userModified ? R.color.white : R.color.wren_900;
                int backgroundDrawable = userModified ? R.drawable.user_modified_badge_background : R.drawable.profile_modified_badge_background;
                modifiedTag.setBackgroundResource(backgroundDrawable);
                modifiedTag.setTextColor(ContextCompat.getColor(context, textColor));

                // The id is copied into a final local for the click listener. originalValue is
                // captured at bind time, so the reset dialog shows the value read when the badge
                // was last updated.
                final int savedFinancialId = financialId;
                modifiedTag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (userModified) {
                            showUserModifiedOverrideDialog(cell, originalValue, savedFinancialId);
                        } else {
                            showProfileModifiedOverrideDialog(savedFinancialId);
                        }
                    }
                });
                extendBadgeTapHeight(cell, modifiedTag);
            } else {
                // With no badge shown, the cell's touch delegate is dropped so the enlarged tap
                // area no longer forwards to the hidden badge.
                cell.setTouchDelegate(null);
            }
        }

        /**
         * Reuses the badge view as an "INFO" tag. Tapping it shows a dialog with the given message
         * resource and a single OK button.
         */
        private void updateInfoBadge(View cell, final int infoMessageId) {
            final TextView infoTag = cell.findViewById(R.id.value_badge);
            infoTag.setText(context.getString(R.string.info).toUpperCase());
            infoTag.setVisibility(View.VISIBLE);

            infoTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    String message = context.getString(infoMessageId);

                    builder.setMessage(message);
                    builder.setPositiveButton(R.string.ok, null);
                    builder.show();
                }
            });

            extendBadgeTapHeight(cell, infoTag);
        }

        /**
         * Posted so it runs after layout, when the badge's hit rectangle and the cell height are
         * known. The rectangle keeps the badge's horizontal extent but spans the full cell height.
         * A view holds one TouchDelegate, so this replaces any earlier one.
         */
        private void extendBadgeTapHeight(final View cell, final TextView badge) {
            cell.post(new Runnable() {
                @Override
                public void run() {
                    Rect bounds = new Rect();
                    badge.getHitRect(bounds);
                    bounds.top = 0;
                    bounds.bottom = cell.getHeight();
                    cell.setTouchDelegate(new TouchDelegate(bounds, badge));
                }
            });
        }

        private boolean isFinancialUserModified(int financialId) {
            // True when a current-profile override exists for the row, as found by getMyOverride.
            return getMyOverride(financialId) != null;
        }

        /**
         * True when any override for the row has getFromCurrentProfile false, that is, it was set
         * under a different profile. A null list gives false.
         */
        private boolean isFinancialOtherProfileModified(int financialId) {
            List<? extends IsPriceOverride> overrides = getOverridesForFinancialId(financialId);
            if (overrides != null) {
                for (IsPriceOverride override : overrides) {
                    if (!override.getFromCurrentProfile()) {
                        return true;
                    }
                }
            }
            return false;
        }

        /**
         * Maps a row id to its override list in financials.getOverrides(), which must be non-null.
         * For an other-cost row, a new list is built from overrides whose description equals the
         * row's title. Non-editable ids below the offset, and cost ids not found in this adapter,
         * give null.
         */
        private List<? extends IsPriceOverride> getOverridesForFinancialId(int financialId) {
            final PriceOverridesDC overrides = financials.getOverrides();
            List<? extends IsPriceOverride> overrideList = null;
            switch(financialId) {
                case FinancialInfo.ID_ASKING_PRICE:
                    overrideList = overrides.getRetailEstimate();
                    break;
                case FinancialInfo.ID_TRANSPORTATION:
                    overrideList = overrides.getTransportCost();
                    break;
                case FinancialInfo.ID_RECON:
                    overrideList = overrides.getReconCost();
                    break;
                case FinancialInfo.ID_PROFIT_OBJECTIVE:
                    overrideList = overrides.getProfitObjective();
                    break;
                case FinancialInfo.ID_EST_WHOLESALE_TRANSACTION:
                    overrideList = overrides.getWholesaleEstimate();
                    break;
                default:
                    if (financialId >= FinancialInfo.ID_OTHER_COSTS_OFFSET) {
                        String costName = getCostName(financialId);

                        if (costName != null) {
                            final List<OtherCostOverride> costOverridesList = new ArrayList<>(4);

                            for (OtherCostOverride otherCostOverride : overrides.getOtherCosts()) {
                                if (otherCostOverride.getDescription().equals(costName)) {
                                    costOverridesList.add(otherCostOverride);
                                }
                            }
                            overrideList = costOverridesList;
                        }
                    }
            }
            return overrideList;
        }

        /**
         * Resolves an other-cost id to its row title, which serves as the cost description for
         * override matching. Returns the first match, or null when this adapter has no row with
         * that id.
         */
        private String getCostName(int financialId)  {
            String costName = null;
            for (FinancialInfo info : financialInfo) {
                if (info.getId() == financialId) {
                    costName = info.getTitle();
                    break;
                }
            }
            return costName;
        }

        private void showUserModifiedOverrideDialog(final View cell, final Double originalValue, final int financialId) {
            // For asking price the original is shown as an absolute value, with null shown as 0.
            // Other rows show the original as stored.
            Double absoluteOriginalValue = isAskingPrice(financialId) ? originalValue != null ? Math.abs(originalValue) : 0d : originalValue;
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(R.string.modifications);
            builder.setMessage(context.getResources().getString(R.string.original_value, NumberHelper.formatCurrency(absoluteOriginalValue)));
            builder.setPositiveButton(R.string.reset, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Reset writes the original into the input, then commits it. For example, with
                    // an original recon of 350.0, updateOverrides sees 350 == 350 and removes the
                    // current-profile override, after which the badge hides.
                    updateView(cell, originalValue, financialId);
                    updateData(cell, originalValue, financialId);
                }
            });
            builder.setNegativeButton(R.string.cancel, null);
            builder.show();
        }

        /**
         * Lists every override for the row, including the current profile's, as "• name: value"
         * lines. Nothing is shown when the list is null or empty.
         */
        private void showProfileModifiedOverrideDialog(int financialId) {
            List<? extends IsPriceOverride> overridesForFinancialId = getOverridesForFinancialId(financialId);
            if (!CollectionHelper.isEmpty(overridesForFinancialId)) {
                StringBuilder stringBuilder = new StringBuilder(150);
                for (IsPriceOverride override : overridesForFinancialId) {
                    String overrideDisplay = CurrencyFormatter.getFormatter().format(override.getValue());
                    stringBuilder.append("\u2022 ").append(override.getProfileName()).append(": ").append(overrideDisplay).append("\n\n");
                }
                // Drops the trailing blank-line separator. Two overrides give "• A: $100\n\n• B:
                // $200" instead of ending with "\n\n".
                if (stringBuilder.length() > 2) {
                    stringBuilder.setLength(stringBuilder.length() - 2);
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(R.string.modifications);
                builder.setMessage(stringBuilder.toString());
                builder.setPositiveButton(R.string.ok, null);
                builder.show();
            }
        }

        /**
         * Order matters. The override lists change first, the badge then reads them, recomputed
         * values feed the FinancialInfo entries, and only then is the listener given the updated
         * financials.
         */
        private void updateData(View cell, Double value, int financialId) {
            updateOverrides(value, financialId);
            updateModifiedTag(cell, financialId);
            updateFinancialsValue();
            callbacks.onBookValueOverride(financials);
        }

        private void updateView(View cell, Double originalValue, int financialId) {
            EditText input = cell.findViewById(R.id.text);

            // An unfocused input shows formatted currency. Asking price is formatted directly,
            // while other rows pass through NumberHelper.negIf first, matching how
            // handleAddCurrencyFormat displays them.
            if (!input.isFocused()) {
                boolean isAsking = isAskingPrice(financialId);
                String value = isAsking ? NumberHelper.formatCurrency(originalValue != null ? originalValue : 0) : CurrencyFormatter.getFormatter().format(NumberHelper.negIf(originalValue != null ? originalValue : 0));
                input.setText(value);
            } else {
                // A focused input shows a plain integer, matching the unformatted editing text.
                // The watcher is detached around setText so the reset does not schedule a second,
                // debounced update.
                input.removeTextChangedListener(textWatcher);
                input.setText(String.valueOf(originalValue != null ? originalValue.intValue() : 0));
                input.addTextChangedListener(textWatcher);
            }
        }

        /**
         * Turns a committed value into override list changes. A value equal to the unadjusted
         * original removes the current profile's override; any other value sets or adds one.
         */
        private void updateOverrides(Number value, int financialId) {
            // Values are truncated to whole units and null becomes 0. For example, 1499.9 is
            // stored as 1499.
            Integer newValue = value != null ? value.intValue() : 0;

            PriceOverridesDC overrides = financials.getOverrides();
            FinancialsDC financialsDC = financials.getFinancials();

            switch(financialId) {
                // Each fixed row compares against its unadjusted original, with a null original
                // treated as 0. For an original retail estimate of 12000.0, typing 12000 passes
                // null (remove) and typing 12500 passes 12500.
                case FinancialInfo.ID_ASKING_PRICE:
                    // asking price
                    updateOverride(overrides.getRetailEstimate(), newValue.equals(financialsDC.getRetailEstimate() != null ? financialsDC.getRetailEstimate().intValue() : 0) ? null : newValue);
                    break;
                case FinancialInfo.ID_TRANSPORTATION:
                    // transportation
                    updateOverride(overrides.getTransportCost(), newValue.equals(financialsDC.getTransportCost() != null ? financialsDC.getTransportCost().intValue() : 0) ? null : newValue);
                    break;
                case FinancialInfo.ID_RECON:
                    // recon
                    updateOverride(overrides.getReconCost(), newValue.equals(financialsDC.getReconCost() != null ? financialsDC.getReconCost().intValue() : 0) ? null : newValue);
                    break;
                case FinancialInfo.ID_PROFIT_OBJECTIVE:
                    // profit objective
                    updateOverride(overrides.getProfitObjective(), newValue.equals(financialsDC.getProfitObjective() != null ? financialsDC.getProfitObjective().intValue() : 0) ? null : newValue);
                    break;
                case FinancialInfo.ID_EST_WHOLESALE_TRANSACTION:
                    // wholesale
                    updateOverride(overrides.getWholesaleEstimate(), newValue.equals(financialsDC.getWholesaleEstimate() != null ? financialsDC.getWholesaleEstimate().intValue() : 0) ? null : newValue);
                    break;
                default:
                    // Other costs are keyed by description. Only the first override with a
                    // matching description is updated or removed. With no match, a new
                    // current-profile override is appended with the typed value.
                    if (financialId >= FinancialInfo.ID_OTHER_COSTS_OFFSET) {
                        final List<OtherCostOverride> otherCosts = overrides.getOtherCosts();
                        String costName = getCostName(financialId);
                        int costnameValid = costName != null ? 1 : 0;
                        final OtherCostDC originalCost = getOriginalOtherCost(costName);

                        if (costnameValid != 0) {
                            boolean foundMatch = false;
                            for (int i = 0; (i < otherCosts.size()) && !foundMatch; i++) {
                                OtherCostOverrideDC otherCostOverrideDC = otherCosts.get(i);
                                if (otherCostOverrideDC.getDescription().equals(costName)) {
                                    // if the updated value matches the original value, remove the override
                                    if (originalCost != null && originalCost.getCost().intValue() == newValue) {
                                        otherCosts.remove(i);
                                    } else {
                                        otherCostOverrideDC.setValue(newValue);
                                    }
                                    foundMatch = true;
                                }
                            }
                            if (!foundMatch) {
                                // create new override
                                otherCosts.add(createOtherCostOverride(costName, newValue));
                            }
                        }
                    }
                    break;
            }
        }

        /**
         * Finds the original cost entry with the given description in the unadjusted financials.
         * Returns null when none matches, including when the name is null.
         */
        private OtherCost getOriginalOtherCost(String costName) {
            OtherCost originalCost = null;
            for (OtherCost inCost : financials.getFinancials().getOtherCosts()) {
                if (inCost.getDescription().equals(costName)) {
                    originalCost = inCost;
                    break;
                }
            }
            return originalCost;
        }

        /**
         * New other-cost overrides are stamped with the current profile's name and id and flagged
         * as coming from the current profile, which is what getMyOtherCostsOverride and the badge
         * logic read.
         */
        private OtherCostOverride createOtherCostOverride(String costName, Integer newValue) {
            OtherCostOverride overrideDC = new OtherCostOverride();
            overrideDC.setProfileName(profileInfo.getName());
            overrideDC.setProfileId(profileInfo.getId());
            overrideDC.setDescription(costName);
            overrideDC.setValue(newValue);
            overrideDC.setFromCurrentProfile(true);
            return overrideDC;
        }
        
        /**
         * Only the first current-profile entry is touched. A null newValue removes it and any
         * other value overwrites it. The loop breaks right after a removal, so the shifted indices
         * are never read. With no current-profile entry, a non-null value is appended as a new
         * override.
         */
        private void updateOverride(List<PriceOverride> overrides, Integer newValue) {
            boolean foundMatch = false;
            for (int i = 0; i < overrides.size(); i++) {
                PriceOverrideDC override = overrides.get(i);
                if (override.getFromCurrentProfile()) {
                    if (newValue == null) {
                        overrides.remove(i);
                    } else {
                        override.setValue(newValue);
                    }
                    foundMatch = true;
                    break;
                }
            }
            if (!foundMatch) {
                if (newValue != null) {
                    overrides.add(createOverride(newValue));
                }
            }
        }

        /**
         * Builds a current-profile override carrying the profile id and name from profileInfo, so
         * other profiles list it under that name.
         */
        private PriceOverride createOverride(Integer newValue) {
            PriceOverride overrideDC = new PriceOverride();
            overrideDC.setFromCurrentProfile(true);
            overrideDC.setProfileId(profileInfo.getId());
            overrideDC.setProfileName(profileInfo.getName());
            overrideDC.setValue(newValue);
            return overrideDC;
        }

        private void handleAddCurrencyFormat(EditText input, int financialId) {
            String text = input.getText().toString();
            // Only plain numeric text is reformatted. Text that is not a number is left as typed.
            if (!NumberUtils.isNumber(text)) {
                return;
            }
            if (StringUtils.isNotEmpty(text)) {
                // The typed integer is formatted as currency. Asking price is shown as entered,
                // while other rows go through NumberHelper.negIf, matching how their values are
                // displayed elsewhere.
                input.setText(NumberHelper.formatCurrency( isAskingPrice(financialId) ?
                    Integer.valueOf(NumberUtils.toInt(text)) : NumberHelper.negIf(Integer.valueOf(NumberUtils.toInt(text)))));
            }
        }

        private void handleRemoveCurrencyFormat(EditText input) {
            String value = input.getText().toString();
            Number currencyNumber = stripCurrencyFormat(value);
            // Formatted text such as "$1,500" becomes "1500" for editing. If it cannot be parsed,
            // the field is cleared.
            input.setText(String.valueOf(currencyNumber != null ? currencyNumber.intValue() : ""));
        }

        /**
         * Parses input into a non-negative whole number. Empty gives 0, "-1500" gives 1500, and
         * "1500.7" gives 1500. Other text goes to NumberHelper.parseCurrency, whose result is made
         * absolute, or stays null when it cannot be parsed.
         */
        private Number stripCurrencyFormat(String numberText) {
            Number value;

            if (StringUtils.isEmpty(numberText)) {
                value = 0;
            } else if (NumberUtils.isNumber(numberText)) {
                Number abs = NumberUtils.createNumber(numberText).intValue();
                value = Math.abs(abs.intValue());
            } else {
                // must be currency
                value = NumberHelper.parseCurrency(numberText);
                if (value != null) {
                    value = Math.abs(value.intValue());
                }
            }

            return value;
        }

        private void configureCell(View cell, String title, String value, int row, boolean bold, boolean editable) {
            View inputLayout = cell;

            // The bold row uses the selected-border colour for both label and value. Other rows
            // use the normal cell text colour.
            int textColorResId = bold ? R.color.books_cell_selected_border_color : R.color.books_cell_text_color;

            setTextAndColor((TextView) inputLayout.findViewById(R.id.description), title, ContextCompat.getColor(context, textColorResId));
            EditText input = inputLayout.findViewById(R.id.text);
            // A focused input keeps its text and colour, so a rebind during editing does not
            // overwrite what the user is typing.
            if (!input.hasFocus()) {
                setTextAndColor(input, value, ContextCompat.getColor(context, textColorResId));
            }

            // Non-editable rows are disabled, unfocusable and unclickable, so they can never
            // trigger the focus listener.
            input.setEnabled(editable);
            input.setFocusable(editable);
            input.setClickable(editable);

            // Colours the projected-profit row against the shared profit objective. With an
            // objective of 2000: a projected 2500 is green, 500 is yellow and -100 is red. When
            // either value is null the normal background is used.
            if (financialInfo[row].getId() == FinancialInfo.ID_PROJECTED_PROFIT && profitObjectiveValue != null && projectedProfitValue != null) {
                if (projectedProfitValue >= profitObjectiveValue) {
                    cell.setBackgroundResource(R.color.books_cell_background_stockwave_green);
                } else if (projectedProfitValue >= 0) {
                    cell.setBackgroundResource(R.color.books_cell_background_stockwave_yellow);
                } else {
                    cell.setBackgroundResource(R.color.books_cell_background_stockwave_red);
                }
            } else {
                cell.setBackgroundResource(R.drawable.book_cell_background_normal);
            }
        }

        private void setTextAndColor(TextView textView, String text, int color) {
            textView.setText(text);
            textView.setTextColor(color);
        }

        @Override
        public void notifyDataSetChanged() {
            // Values are recomputed before the base notification so rebinding reads fresh numbers.
            updateFinancialsValue();
            super.notifyDataSetChanged();
        }

        private void updateFinancialsValue() {
            boolean hasUserModifications = hasMyAdjustments();
            // Adjusted financials are used when the user has any override, or when either the
            // retail or the wholesale estimate has a selected book. Otherwise the base financials
            // are used.
            boolean useAdjusted = hasUserModifications || profileInfo.getRetailEstimate().getSelectedBook() != null || profileInfo.getWholesaleEstimate().getSelectedBook() != null;
            Double overrideValue;

            for (FinancialInfo info : financialInfo) {
                switch(info.getId()) {
                    case FinancialInfo.ID_ASKING_PRICE:
                        overrideValue = getMyOverride(FinancialInfo.ID_ASKING_PRICE);
                        if (overrideValue == null) {
                            // Asking price prefers the current profile's override, then the
                            // adjusted or base retail estimate. It is stored without
                            // NumberHelper.negIf, unlike the cost rows.
                            overrideValue = useAdjusted ? financials.getAdjustedFinancials().getRetailEstimate() : financials.getFinancials().getRetailEstimate();
                        }
                        info.setCurrencyValue(overrideValue);
                        break;

                    case FinancialInfo.ID_TRANSPORTATION:
                        overrideValue = getMyOverride(FinancialInfo.ID_TRANSPORTATION);
                        if (overrideValue == null) {
                            overrideValue = useAdjusted ? financials.getAdjustedFinancials().getTransportCost() : financials.getFinancials().getTransportCost();
                        }
                        info.setCurrencyValue(NumberHelper.negIf(overrideValue));
                        break;

                    case FinancialInfo.ID_RECON:
                        overrideValue = getMyOverride(FinancialInfo.ID_RECON);
                        if (overrideValue == null) {
                            overrideValue = useAdjusted ? financials.getAdjustedFinancials().getReconCost() : financials.getFinancials().getReconCost();
                        }
                        info.setCurrencyValue(NumberHelper.negIf(overrideValue));
                        break;

                    case FinancialInfo.ID_TOTAL_COSTS:
                        // Total costs is not overridable. It sums transport, recon and every other
                        // cost from the chosen financials; transport 500 and recon 300 plus one
                        // 200 cost give 1000 before NumberHelper.negIf. Transport and recon must
                        // be non-null because they are unboxed here.
                        FinancialsDC financialsDC = useAdjusted ? financials.getAdjustedFinancials() : financials.getFinancials();
                        double sum = financialsDC.getTransportCost();
                        sum += financialsDC.getReconCost();

                        for (OtherCost cost : financialsDC.getOtherCosts()) {
                            sum += cost.getCost();
                        }
                        info.setCurrencyValue(NumberHelper.negIf(sum));
                        break;

                    case FinancialInfo.ID_PROFIT_OBJECTIVE:
                        overrideValue = getMyOverride(FinancialInfo.ID_PROFIT_OBJECTIVE);
                        // The raw objective is kept in the outer field, because configureCell in
                        // the second group's adapter compares the projected profit against it.
                        profitObjectiveValue = overrideValue != null ? overrideValue : (useAdjusted ? financials.getAdjustedFinancials().getProfitObjective() : financials.getFinancials().getProfitObjective());
                        info.setCurrencyValue(NumberHelper.negIf(profitObjectiveValue));
                        break;

                    case FinancialInfo.ID_EST_WHOLESALE_TRANSACTION:
                        overrideValue = getMyOverride(FinancialInfo.ID_EST_WHOLESALE_TRANSACTION);
                        if (overrideValue == null) {
                            overrideValue = useAdjusted ? financials.getAdjustedFinancials().getWholesaleEstimate() : financials.getFinancials().getWholesaleEstimate();
                        }
                        info.setCurrencyValue(NumberHelper.negIf(overrideValue));
                        break;

                    case FinancialInfo.ID_PROJECTED_PROFIT:
                        // Stored in the outer field for configureCell's colouring and shown as is.
                        projectedProfitValue = useAdjusted ? financials.getAdjustedFinancials().getProjectedProfit() : financials.getFinancials().getProjectedProfit();
                        info.setCurrencyValue(projectedProfitValue);
                        break;

                    case FinancialInfo.ID_MAX_BID:
                        info.setCurrencyValue(useAdjusted ? financials.getAdjustedFinancials().getBidLimit() : financials.getFinancials().getBidLimit());
                        break;

                    case FinancialInfo.ID_CURRENT_BID:
                        // Current bid and buy-now always come from the adjusted financials,
                        // whichever source was chosen above. They must be non-null here.
                        info.setCurrencyValue(NumberHelper.negIf(financials.getAdjustedFinancials().getCurrentBid().doubleValue()));
                        break;

                    case FinancialInfo.ID_BUY_NOW_PRICE:
                        info.setCurrencyValue(NumberHelper.negIf(financials.getAdjustedFinancials().getBuyNowPrice().doubleValue()));
                        break;

                    default:
                        if (info.getId() >= FinancialInfo.ID_OTHER_COSTS_OFFSET) {
                            overrideValue = getMyOverride(info.getId());
                            if (overrideValue != null) {
                                info.setCurrencyValue(NumberHelper.negIf(overrideValue));
                                break;
                            }
                            // An other-cost row without an override falls back to its position: id
                            // 101 reads index 1 of the chosen other-costs list. If that index is
                            // out of range or the entry is null, the row keeps its previous value.
                            int index = info.getId() - FinancialInfo.ID_OTHER_COSTS_OFFSET;
                            List<OtherCost> otherCosts = useAdjusted ? financials.getAdjustedFinancials().getOtherCosts() : financials.getFinancials().getOtherCosts();
                            if (index < otherCosts.size()) {
                                OtherCostDC costDC = otherCosts.get(index);
                                if (costDC != null) {
                                    info.setCurrencyValue(NumberHelper.negIf(costDC.getCost()));
                                }
                            }
                        }
                        break;
                }
            }
        }

        /**
         * Scans the rows in order and returns true at the first one with a current-profile
         * override.
         */
        private boolean hasMyAdjustments() {
            for (FinancialInfo info : financialInfo) {
                switch(info.getId()) {
                    case FinancialInfo.ID_ASKING_PRICE:
                        if (getMyOverride(FinancialInfo.ID_ASKING_PRICE) != null) {
                            return true;
                        }
                        break;
                    case FinancialInfo.ID_TRANSPORTATION:
                        if (getMyOverride(FinancialInfo.ID_TRANSPORTATION) != null) {
                            return true;
                        }
                        break;
                    case FinancialInfo.ID_RECON:
                        if (getMyOverride(FinancialInfo.ID_RECON) != null) {
                            return true;
                        }
                        break;
                    case FinancialInfo.ID_EST_WHOLESALE_TRANSACTION:
                        if (getMyOverride(FinancialInfo.ID_EST_WHOLESALE_TRANSACTION) != null) {
                            return true;
                        }
                        break;
                    case FinancialInfo.ID_PROFIT_OBJECTIVE:
                        if (getMyOverride(FinancialInfo.ID_PROFIT_OBJECTIVE) != null) {
                            return true;
                        }
                        break;
                    case FinancialInfo.ID_PROJECTED_PROFIT:
                        // Reaching the projected-profit row ends the scan. getMyOverride has no
                        // case for that id, so this returns false, and any rows after it are not
                        // checked.
                        return getMyOverride(FinancialInfo.ID_PROJECTED_PROFIT) != null;
                    default:
                        if (info.getId() >= FinancialInfo.ID_OTHER_COSTS_OFFSET) {
                            if (getMyOverride(info.getId()) != null) {
                                return true;
                            }
                        }
                        break;
                }
            }
            return false;
        }

        /**
         * Resolves the current profile's override value for a row id, or null when there is none.
         * A null overrides object also gives null.
         */
        private Double getMyOverride(int financialId) {
            if (financials.getOverrides() == null) { return null; }

            Double value = null;
            PriceOverridesDC overrides = financials.getOverrides();
            switch (financialId) {
                case FinancialInfo.ID_ASKING_PRICE:
                    // retail
                    value = getMyOverride(overrides.getRetailEstimate());
                    break;
                case FinancialInfo.ID_TRANSPORTATION:
                    // transportation
                    value = getMyOverride(overrides.getTransportCost());
                    break;
                case FinancialInfo.ID_RECON:
                    // recon
                    value = getMyOverride(overrides.getReconCost());
                    break;
                case FinancialInfo.ID_PROFIT_OBJECTIVE:
                    // profit objective
                    value = getMyOverride(overrides.getProfitObjective());
                    break;
                case FinancialInfo.ID_EST_WHOLESALE_TRANSACTION:
                    // wholesale
                    value = getMyOverride(overrides.getWholesaleEstimate());
                    break;
                default:
                    if (financialId >= FinancialInfo.ID_OTHER_COSTS_OFFSET) {
                        List<OtherCostOverride> overrideList = overrides.getOtherCosts();
                        value = getMyOtherCostsOverride(overrideList, financialId);
                    }
                    break;
            }
            return value;
        }

        /**
         * Returns the value of the first override flagged as from the current profile. A null or
         * empty list, or no such entry, gives null.
         */
        private Double getMyOverride(List<PriceOverride> overrides) {
            Double value = null;
            if (overrides != null && overrides.size() != 0) {
                for (PriceOverrideDC override : overrides) {
                    if (override.getFromCurrentProfile()) {
                        value = override.getValue().doubleValue();
                        break;
                    }
                }
            }
            return value;
        }

        /**
         * Finds the row's title, then returns the value of the first override whose description
         * equals it. The getFromCurrentProfile flag is not checked here.
         */
        private Double getMyOtherCostsOverride(List<OtherCostOverride> overrideList, int financialId) {
            Double value = null;
            String costDescription = "";
            for (FinancialInfo info : financialInfo) {
                if (info.getId() == financialId) {
                    costDescription = info.getTitle();
                    break;
                }
            }
            for (OtherCostOverrideDC overrideDC : overrideList) {
                if (overrideDC.getDescription().equals(costDescription)) {
                    value = overrideDC.getValue().doubleValue();
                    break;
                }
            }
            return value;
        }

        private boolean isAskingPrice(int financialId) {
            return financialId == FinancialInfo.ID_ASKING_PRICE;
        }

        /**
         * Ids not listed, including every other-cost id, are editable.
         */
        private boolean isEditable(int id) {
            switch (id) {
                case FinancialInfo.ID_MAX_BID:
                case FinancialInfo.ID_TOTAL_COSTS:
                case FinancialInfo.ID_PROJECTED_PROFIT:
                case FinancialInfo.ID_CURRENT_BID:
                case FinancialInfo.ID_BUY_NOW_PRICE:
                    return false;
                default:
                    return true;
            }
        }

        @Override
        public int getColumnCount(int row) {
            return 1;
        }
    }

    /**
     * Describes one table row. Fixed ids name the standard rows, and other costs use
     * ID_OTHER_COSTS_OFFSET plus their index in the adjusted other-costs list.
     */
    private static class FinancialInfo {
        private static final int ID_ASKING_PRICE = 0;
        private static final int ID_TRANSPORTATION = 1;
        private static final int ID_RECON = 2;
        private static final int ID_PROFIT_OBJECTIVE = 3;
        private static final int ID_MAX_BID = 4;
        private static final int ID_TOTAL_COSTS = 5;
        private static final int ID_EST_WHOLESALE_TRANSACTION = 6;
        private static final int ID_PROJECTED_PROFIT = 7;
        private static final int ID_CURRENT_BID = 8;
        private static final int ID_BUY_NOW_PRICE = 9;
        /**
         * Other-cost ids start here, so any id at or above this value is treated as an other cost
         * throughout the adapter.
         */
        private static final int ID_OTHER_COSTS_OFFSET = 100;

        /**
         * These are not final: changeWholesaleTransactionCell reassigns id, title and value
         * directly to turn the wholesale row into a current bid or buy-now row.
         */
        private int id;
        private String title;
        private Double currencyValue;

        private FinancialInfo(int id, String title) {
            this.id = id;
            this.title = title;
        }

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        private void setCurrencyValue(Double currencyValue) {
            this.currencyValue = currencyValue;
        }

        private Double getCurrencyValue() {
            return currencyValue;
        }
    }

    /**
     * Remembers, per outer row index, whether that summary group was expanded, using the app's
     * private shared preferences.
     */
    private static class ExpansionStateTracker {
        private SharedPreferences preferences;

        private ExpansionStateTracker(Context context) {
            preferences = context.getSharedPreferences("Stockwave.ExpansionState", Context.MODE_PRIVATE);
        }

        private boolean isExpanded(int finanicalRow) {
            String key = createKey(finanicalRow);
            // Rows never recorded report collapsed.
            return preferences.getBoolean(key, false);
        }

        private void setExpanded(int row, boolean expanded) {
            String key = createKey(row);
            // apply writes asynchronously, so a state change never blocks the UI thread.
            preferences.edit().putBoolean(key, expanded).apply();
        }

        private String createKey(int row) {
            // Keys are the prefix, a dot and the row number, so group 0 uses
            // "StockwaveFinancials.0".
            return "StockwaveFinancials" + "." + row;
        }
    }

    private Context context;
    private LayoutInflater inflater;
    private ProfileFinancials financials;
    private ProfileInfo profileInfo;
    private ExpansionStateTracker expansionStateTracker;
    private int defaultPadding;
    private int defaultBorderWidth;
    private Callbacks callbacks;
    /**
     * Written by FinancialInfoAdapter.updateFinancialsValue and read by configureCell. They are
     * shared across both group adapters because the objective and the projected profit appear in
     * different groups.
     */
    private Double profitObjectiveValue;
    private Double projectedProfitValue;
    private int minCellHeight;

    /**
     * Assigned inside getRowCount. bottomGroupRow keeps its default of 0 until a bottom group
     * exists, which is why getCell repeats the bottom-group condition.
     */
    private int highlightsRow;
    private boolean showHighlights = true;

    private int bottomGroupRow;
    private boolean hasAuction;

    /**
     * Created with the looper of the constructing thread, so the debounced updates run on that
     * thread.
     */
    private Handler handler = new Handler();
    /**
     * The most recently scheduled debounced update. Pending updates are cancelled by cell token,
     * not through this field.
     */
    private Runnable onValueChangedRunnable;

    public interface Callbacks {
        void onBookValueOverride(ProfileFinancials financials);
        void onGoToAuction();
    }

    public StockwaveFinancialTableAdapter(Context context, ProfileFinancials profileFinancials, ProfileInfo profileInfo, Callbacks callbacks, boolean hasAuction) {
        this.context = context;
        this.financials = profileFinancials;
        this.expansionStateTracker = new ExpansionStateTracker(context);
        this.inflater = LayoutInflater.from(context);

        // Padding and minimum cell height are resolved once here and shared by all inner adapters.
        defaultPadding = ViewHelper.getDimensionFromTheme(context, R.attr.defaultPadding);
        // Rounded and kept at least 1 pixel so the margin used as a divider stays visible; a
        // dimension of 0.4 pixels rounds to 0 and becomes 1.
        defaultBorderWidth = Math.max(Math.round(context.getResources().getDimension(R.dimen.books_table_border_width)), 1);
        minCellHeight = context.getResources().getDimensionPixelSize(R.dimen.books_table_totals_min_cell_height);
        this.profileInfo = profileInfo;
        this.callbacks = callbacks;
        this.hasAuction = hasAuction;
    }

    /**
     * Only replaces the model reference. The inner adapters read this field on their next bind,
     * but the FinancialInfo rows built at cell creation are kept.
     */
    public void updateFinancials(ProfileFinancials financials) {
        this.financials = financials;
    }

    @Override
    public int getRowCount() {
        // With no financials the table is empty. Otherwise rows 0 and 1 are the summary groups,
        // followed by the optional highlights and bottom-group rows. For example, highlights plus
        // an auction gives highlights at 2, the bottom group at 3, and 4 rows.
        if (financials != null) {
            // the two financial summary rows
            int rowCount = 2;

            if (showHighlights) {
                highlightsRow = rowCount++;
            }

            if (hasCurrentBid(financials) || hasBuyNow(financials) || hasAuction) {
                bottomGroupRow = rowCount++;
            }

            return rowCount;
        }
        return 0;
    }

    @Override
    public View getCell(int row, int column, View maybeRecycledCell, ViewGroup parent) {
        // The bottom-group condition is checked again because bottomGroupRow defaults to 0.
        // Without that check, summary row 0 would be taken for the bottom group when no bottom
        // group exists.
        if (row == bottomGroupRow && (hasCurrentBid(financials) || hasBuyNow(financials) || hasAuction)) {
            return createBottomGroup(maybeRecycledCell, parent);
        }

        if (showHighlights && row == highlightsRow) {
            return getHighlightCell(maybeRecycledCell);
        }

        // Any other row is a summary group, which is only rows 0 and 1 as counted by getRowCount.
        return getFinancialCell(row, maybeRecycledCell);
    }

    /**
     * A recycled cell is reused as is and only told to refresh. Its adapter's notifyDataSetChanged
     * recomputes the values before rebinding.
     */
    private View getFinancialCell(int row, View maybeRecycledCell) {
        View cell;
        if (maybeRecycledCell == null) {
            cell = createSummaryCell(row);
        } else {
            cell = maybeRecycledCell;
        }

        // Summary cells are always created as expanding rows, so the cast holds for cells this
        // adapter made.
        VaExpandingTable table = (VaExpandingTable) cell;
        if (table.getAdapter() != null) {
            table.getAdapter().notifyDataSetChanged();
        }

        return cell;
    }

    /**
     * Reuses or creates the highlights table, then refreshes its adapter so the highlight rows
     * follow the current financials.
     */
    private View getHighlightCell(View maybeRecycledCell) {
        View cell;
        if (maybeRecycledCell == null) {
            cell = createHighlightCell();
        } else {
            cell = maybeRecycledCell;
        }

        VaTable table = (VaTable) cell;

        if (table.getAdapter() != null) {
            table.getAdapter().notifyDataSetChanged();
        }

        return cell;
    }

    private View createSummaryCell(final int row) {
        // The group's inner adapter is built from this row index, so row 0 gets the cost breakdown
        // and row 1 the profit summary.
        VaExpandingTableRow cell = new StockwaveExpandingRow(context);
        cell.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        cell.setAdapter(createFinancialInfoAdapter(row));
        // Only the settled COLLAPSED and EXPANDED states are persisted. Intermediate animation
        // states leave the stored value unchanged.
        cell.setStateChangedListener(new AbstractExpandableView.ExpandableViewStateListener() {
            @Override
            public void onStateChanged(AbstractExpandableView.ExpandableViewState newState) {
                if (newState == AbstractExpandableView.ExpandableViewState.COLLAPSED) {
                    expansionStateTracker.setExpanded(row, false);
                } else if (newState == AbstractExpandableView.ExpandableViewState.EXPANDED) {
                    expansionStateTracker.setExpanded(row, true);
                }
            }
        });

        // A group that was expanded before is reopened as soon as it is created.
        if (expansionStateTracker.isExpanded(row)) {
            cell.expand(false);
        }

        return cell;
    }

    /**
     * Builds the bottom group: an auction button, a current-bid row and a buy-now row. Each part
     * is shown only when its condition holds and is hidden otherwise, so a recycled cell drops
     * stale parts.
     */
    private View createBottomGroup(View maybeRecycledCell, ViewGroup parent) {
        View cell;
        if (maybeRecycledCell == null) {
            cell = inflater.inflate(R.layout.stockwave_financials_bottom_group, parent, false);
        } else {
            cell = maybeRecycledCell;
        }

        LinearLayout buttonLayout = cell.findViewById(R.id.table_button_layout);
        if (hasAuction) {
            setupButtonCell(buttonLayout, R.string.go_to_auction, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callbacks.onGoToAuction();
                }
            });
        } else {
            buttonLayout.setVisibility(View.GONE);
        }

        LinearLayout bidLayout = cell.findViewById(R.id.sw_financials_current_bid);
        if (hasCurrentBid(financials)) {
            setupReadOnlyCell(bidLayout, R.string.current_bid, NumberHelper.formatCurrency(financials.getAdjustedFinancials().getCurrentBid()), true);
        } else {
            bidLayout.setVisibility(View.GONE);
        }

        LinearLayout buyNowLayout = cell.findViewById(R.id.sw_financials_buy_now);
        if (hasBuyNow(financials)) {
            // Buy-now counts as the first visible row, with extra top margin, only when no current
            // bid is shown above it.
            setupReadOnlyCell(buyNowLayout, R.string.buy_now_price, NumberHelper.formatCurrency(financials.getAdjustedFinancials().getBuyNowPrice()), !hasCurrentBid(financials));
        } else {
            buyNowLayout.setVisibility(View.GONE);
        }

        return cell;
    }

    /**
     * Sets the button label and click handler, and makes both the button and its container visible
     * again in case a recycled cell had them hidden.
     */
    private void setupButtonCell(ViewGroup cell, int textResId, View.OnClickListener clickListener) {
        Button button = cell.findViewById(R.id.table_button);
        button.setText(textResId);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(clickListener);

        cell.setVisibility(View.VISIBLE);
    }

    /**
     * The first visible row gets the default padding as its top margin; other rows keep theirs.
     * Every row gets a border-width bottom margin, and the value field is disabled so it cannot be
     * edited.
     */
    private void setupReadOnlyCell(ViewGroup cell, int labelResId, String value, boolean firstRow) {
        int color = ContextCompat.getColor(context, R.color.books_cell_text_color);
        LinearLayout.LayoutParams margins = (LinearLayout.LayoutParams) cell.getLayoutParams();
        margins.setMargins(margins.leftMargin, (firstRow) ? defaultPadding : margins.topMargin, margins.rightMargin, defaultBorderWidth);
        cell.setLayoutParams(margins);
        cell.setBackgroundResource(R.drawable.book_cell_background_normal);

        TextView descriptionTv = cell.findViewById(R.id.description);
        descriptionTv.setText(labelResId);
        descriptionTv.setTextColor(color);

        EditText valueEt = cell.findViewById(R.id.text);
        valueEt.setText(value);
        valueEt.setTextColor(color);
        valueEt.setEnabled(false);

        cell.setVisibility(View.VISIBLE);
    }

    /**
     * True only for a positive adjusted current bid. Null financials, null adjusted financials, a
     * null bid or a bid of 0 all give false.
     */
    private static boolean hasCurrentBid(ProfileFinancials financials) {
        boolean results = false;

        if (financials!= null && financials.getAdjustedFinancials() != null) {
            Integer currentBid = financials.getAdjustedFinancials().getCurrentBid();
            if (currentBid != null && currentBid > 0) {
                results = true;
            }
        }

        return results;
    }

    /**
     * Same rule as hasCurrentBid, applied to the adjusted buy-now price.
     */
    private static boolean hasBuyNow(ProfileFinancials financials) {
        boolean results = false;

        if (financials!= null && financials.getAdjustedFinancials() != null) {
            Integer buyNowPrice = financials.getAdjustedFinancials().getBuyNowPrice();

            if (buyNowPrice != null && buyNowPrice > 0) {
                results = true;
            }
        }

        return results;
    }

    /**
     * Row 0 lists asking price, transportation, recon, each adjusted other cost, profit objective
     * and maximum bid. Other rows list asking price, total costs, a wholesale row and projected
     * profit.
     */
    private FinancialInfoAdapter createFinancialInfoAdapter(final int row) {
        FinancialsDC financialsDC = financials.getAdjustedFinancials();
        FinancialInfo[] infoArr;
        if (row == 0) {
            List<OtherCost> costs = financialsDC.getOtherCosts();
            List<FinancialInfo> costInfoList = new ArrayList<>(5 + costs.size());

            costInfoList.add(new FinancialInfo(FinancialInfo.ID_ASKING_PRICE, context.getString(R.string.asking_price)));
            costInfoList.add(new FinancialInfo(FinancialInfo.ID_TRANSPORTATION, context.getString(R.string.transportation)));
            costInfoList.add(new FinancialInfo(FinancialInfo.ID_RECON, context.getString(R.string.recon)));

            // Other costs get ids from the offset upward, in list order, titled by description.
            // Two costs give ids 100 and 101 and a 7-row group. Later lookups go by title, so
            // duplicate descriptions resolve to the first match.
            for (int i = 0; i < costs.size(); i++) {
                OtherCostDC costDC = costs.get(i);
                costInfoList.add(new FinancialInfo(i + FinancialInfo.ID_OTHER_COSTS_OFFSET, costDC.getDescription()));
            }

            costInfoList.add(new FinancialInfo(FinancialInfo.ID_PROFIT_OBJECTIVE, context.getString(R.string.profit_objective)));
            costInfoList.add(new FinancialInfo(FinancialInfo.ID_MAX_BID, context.getString(R.string.max_bid)));

            infoArr = costInfoList.toArray(new FinancialInfo[costInfoList.size()]);
        } else {
            // The wholesale row's id and title follow the adjusted transaction type.
            WholesaleTransactionType type = financialsDC.getWholesaleTransaction();
            int id = getWholesaleId(type);
            String title = getWholesaleTitle(id);

            infoArr = new FinancialInfo[] {
                new FinancialInfo(FinancialInfo.ID_ASKING_PRICE, context.getString(R.string.asking_price)),
                new FinancialInfo(FinancialInfo.ID_TOTAL_COSTS, context.getString(R.string.total_costs)),
                new FinancialInfo(id, title),
                new FinancialInfo(FinancialInfo.ID_PROJECTED_PROFIT, context.getString(R.string.projected_profit)),
            };
        }

        // Only the first group bolds its last row. For its offset, an odd row count gives row + 1,
        // so 7 rows pass 1; an even count or row 1 passes the row itself.
        boolean shouldBoldLastRow = (row == 0);
        boolean shouldOffsetRow = (row == 0);
        boolean isOddLength = (infoArr.length % 2 != 0);
        int adjustedRow = (shouldOffsetRow && isOddLength) ? row + 1 : row;

        return new FinancialInfoAdapter(infoArr, shouldBoldLastRow, adjustedRow);
    }

    /**
     * Maps a transaction type to a row id. The wholesale estimate and current bid map to their own
     * ids, and any other value, including null, maps to buy-now.
     */
    private int getWholesaleId(WholesaleTransactionType type) {
        return (type == WholesaleTransactionType.WHOLESALE_ESTIMATE) ? FinancialInfo.ID_EST_WHOLESALE_TRANSACTION :
            (type == WholesaleTransactionType.CURRENT_BID) ? FinancialInfo.ID_CURRENT_BID :
                FinancialInfo.ID_BUY_NOW_PRICE;
    }

    /**
     * Chooses the row title from the same id, using the buy-now title for any id other than the
     * estimate or current bid.
     */
    private String getWholesaleTitle(int id) {
        return (id == FinancialInfo.ID_EST_WHOLESALE_TRANSACTION) ? context.getString(R.string.wholesale_transaction) :
            (id == FinancialInfo.ID_CURRENT_BID) ? context.getString(R.string.current_bid) :
                context.getString(R.string.buy_now_price);
    }

    /**
     * Highlights use a plain non-expanding table whose adapter reads the shared financials.
     */
    private View createHighlightCell() {
        VaTable cell = new VaTable(context);
        cell.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        cell.setAdapter(new FinancialHightlightsAdapter());

        return cell;
    }

    @Override
    public int getColumnCount(int row) {
        return 1;
    }

    /**
     * Cells built from the inflated layout are ViewGroups and must contain both the description
     * and the text view; both are set to the same weight. Any other view is handled by the base
     * VaTableAdapter.setCellBold.
     */
    protected static void setCellBold(View cell, boolean bold) {
        if (cell instanceof ViewGroup) {
            TextView title = cell.findViewById(R.id.description);
            TextView value = cell.findViewById(R.id.text);
            int style = bold ? Typeface.BOLD : Typeface.NORMAL;
            title.setTypeface(null, style);
            value.setTypeface(null, style);
        } else {
            VaTableAdapter.setCellBold(cell, bold);
        }
    }
}
