/*
 * Presents a pricing configurator's fields as a two-level expandable list, where each visible,
 * non-hidden field is a group and its options are the children. Most options are shown as
 * checkable rows, but a few fields of one guide type collapse into a single spinner row. When
 * includeOverride is set, an extra group sits at position 0 with five fixed book-value rows, and
 * every field group shifts down by one; getGroup undoes that shift for all field lookups. User
 * choices are written straight onto the PricingOption and StandardBookValue objects, then
 * notifyDataSetChanged rebuilds the filtered field list before redrawing. Taps on the override and
 * comment rows are forwarded to the OverrideCallbacks, if any are set.
 */
package com.oblato.vadroid.appraisal.priceguides;

import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckedTextView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.common.collect.Lists;
import com.oblato.vadroid.R;
import com.oblato.vadroid.VaDroid;
import com.oblato.vadroid.model.priceguides.HasBookValue;
import com.oblato.vadroid.model.priceguides.PriceGuideType;
import com.oblato.vadroid.model.priceguides.PricingField;
import com.oblato.vadroid.model.priceguides.PricingOption;
import com.oblato.vadroid.model.priceguides.StandardBookValue;
import com.oblato.vadroid.util.ViewHelper;
import com.oblato.vadroid.view.FloatingLabelLayout;
import com.oblato.vadroid.view.LabelValueSpinnerAdapter;
import com.oblato.vadroid.view.formatters.CurrencyFormatter;

import java.util.List;

public class PriceGuideListAdapter extends BaseExpandableListAdapter {

    private Context context;
    private PricingConfigurator configurator;
    private LayoutInflater inflater;
    /**
     * The filtered fields, replaced wholesale by applyFieldFilters; index i here is group i, or
     * group i+1 when the override group is shown.
     */
    private List<PricingField> fields;
    /**
     * When true, group 0 is the override group, and group counts, child counts, views and child
     * types all special-case it.
     */
    protected boolean includeOverride;
    /**
     * Disables every option checkbox and every spinner, whatever the options' own read-only flags
     * say.
     */
    private boolean isReadOnly;
    private OverrideCallbacks callbacks;
    private static final int OVERRIDE_INDEX = 0;

    public PriceGuideListAdapter(Context context, PricingConfigurator configurator, boolean isReadOnly, boolean includeOverride) {
        super();
        this.context = context;
        this.configurator = configurator;
        this.isReadOnly = isReadOnly;
        this.includeOverride = includeOverride;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Filtering here means getGroupCount is correct before the first notifyDataSetChanged
        // call.
        applyFieldFilters();
    }
    
    public void setCallbacks(OverrideCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public void notifyDataSetChanged() {
        // Re-filtering before the base notification means the list reads group counts that match
        // current field visibility, for example right after a spinner changes a selection.
        applyFieldFilters();
        super.notifyDataSetChanged();
    }
    
    private void applyFieldFilters() {
        // A fresh list on each call; with no configurator or context it stays empty, so the group
        // count is 0, or 1 with the override group.
        fields = Lists.newArrayList();
        List<PricingField> theFields;
        
        if (configurator != null && configurator.getContext() != null) {
            theFields  = configurator.getContext().getFields();
        } else {
            theFields = null;
        }
        
        if (theFields != null) {
            for (PricingField f : theFields) {
                // A field must be both visible and not hidden to get a group.
                if (f.isVisible() && !f.getHidden()) {
                    fields.add(f);
                }
            }
        }    
    }

    public PricingOption getPricingOption(int groupPosition, int childPosition) {
        return (PricingOption) getChild(groupPosition, childPosition);
    }

    public PricingField getPricingField(int groupPosition) {
        return (PricingField) getGroup(groupPosition);
    }

    @Override
    public int getGroupCount() {
        if (includeOverride) {
            return fields.size() + 1;
        } else {
            return fields.size();
        }
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The five override rows are the checkbox, book value, override, adjusted value and
        // comment, matching cases 0 to 3 and the default of getOverrideChildView.
        if (includeOverride && groupPosition == OVERRIDE_INDEX) {
            return 5;
        } else if (isSpinnerType(groupPosition)) {
            return 1;
        } else {
            return getPricingField(groupPosition).getOptions().size();
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        if (includeOverride) {
            // Example: with the override group, group 3 maps to fields.get(2), and group 0 maps to
            // -1 and returns null.
            groupPosition--;
        }
        if (groupPosition==-1) {
            return null;
        }
        return fields.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The group position goes into the high 32 bits; getChildId puts the child position into
        // the low bits, so group 2 child 5 gives 0x0000000200000005.
        return (long) groupPosition << 32;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Override rows have no backing object; their content is read from the book value when the
        // views are built.
        if (includeOverride && groupPosition == OVERRIDE_INDEX) {
            return null;
        }
        return getPricingField(groupPosition).getOptions().get(childPosition);
    }
    
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return (long) groupPosition << 32 | childPosition;
    }

    private String formatFieldDescription(PricingField f) {
        PricingOption selectedOption = null;

        // Determine where there is a selected option in the field.
        for (PricingOption o : f.getOptions()) {
            // If several options are selected, the last one in the list is the one described.
            if (o.getSelected()) {
                selectedOption = o;
            }
        }

        // For mutually exclusive, display the field name, a colon, and selected
        // option's
        // description
        if (f.getMutuallyExclusive() && selectedOption != null) {
            return f.getDescription() + ": " + selectedOption.getText();
        }

        return f.getDescription();
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.configurator_field, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(getGroupLabel(groupPosition));
        return convertView;
    }
    
    private String getGroupLabel(int groupPosition) {
        String label;
        if (includeOverride && groupPosition == OVERRIDE_INDEX) {
            // With an adjustment of 1500, the label is the override text, a colon and 1500 in
            // currency format; with no book value or no adjustment, only the override text shows.
            HasBookValue bookValue = configurator.getContext().getBookValue();
            Double bookValueRawValue = bookValue != null ? bookValue.getAdjustment() : null;
            String textOverride = VaDroid.get().getString(R.string.override);
            label = bookValueRawValue != null ? textOverride + ": " + CurrencyFormatter.getFormatter().format(bookValueRawValue) : textOverride;
        } else {
            label = formatFieldDescription(getPricingField(groupPosition));
        }
        return label;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (includeOverride && groupPosition == OVERRIDE_INDEX) {
            return getOverrideChildView(childPosition, convertView, parent);
        } else if (isSpinnerType(groupPosition)) {
            return getSpinnerChildView(groupPosition, convertView, parent, true);
        } else {
            return getPricingOptionChildView(groupPosition, childPosition, convertView, parent);
        }
    }
    
    private View getPricingOptionChildView(int groupPosition, int childPosition, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.simple_title_value_checkable_text_item, parent, false);
        }

        PricingOption pricingOption = getPricingOption(groupPosition, childPosition);
        String formattedText = pricingOption.getText();
        CheckedTextView checkbox = ((CheckedTextView) convertView.findViewById(R.id.checkbox));
        checkbox.setChecked(pricingOption.getSelected());
        // When a count is present, the option text and count are combined by ViewHelper into two
        // lines; either way the result is parsed as HTML.
        checkbox.setText(Html.fromHtml(pricingOption.getCount() != null ? 
            ViewHelper.formatTwoLineText(context, formattedText, pricingOption.getCount().toString()) :
            formattedText));

        // The row is disabled if either the option itself or the whole adapter is read-only.
        if (pricingOption.getReadOnly() || isReadOnly) {
            checkbox.setEnabled(false);
        } else {
            checkbox.setEnabled(true);
        }

        return convertView;
    }
    
    private View getOverrideChildView(int childPosition, View convertView, ViewGroup parent) {
        View v;
        switch (childPosition) {
            case 0:
                v = getOverrideCheckboxView(convertView, parent);
                break;
            case 1:
                v = getBookValueView(convertView, parent);
                break;
            case 2:
                v = getOverrideView(convertView, parent);
                break;
            case 3:
                v = getAdjustedView(convertView, parent);
                break;
            default:
                // The default covers childPosition 4, the last of the five override rows.
                v = getCommentView(convertView, parent);
        }
        
        return v;
    }
    
    private boolean isSpinnerType(int groupPosition) {
        // getPricingField returns null for the override group, so the null check keeps that group
        // from ever being a spinner.
        PricingField field = getPricingField(groupPosition);
        PriceGuideType guideType = configurator.getContext().getGuideType();
        // A spinner is used only for fields of this guide type whose id is "CLR" or "CG".
        boolean isManheimColorField = PriceGuideType.MANHEIM == guideType && field != null && field.getId() != null &&
            configurator.getContext().getGuideType() == PriceGuideType.MANHEIM &&
                ("CLR".equals(field.getId()) || "CG".equals(field.getId()));
        return isManheimColorField;
    }
    
    private View getSpinnerChildView(final int groupPosition, View convertView, ViewGroup parent, final boolean emptyFieldSupport) {
        
        // getChildView always passes true, so position 0 of the spinner is an empty entry meaning
        // no option selected.
        SpinnerData spinnerData = getSpinnerData(groupPosition, emptyFieldSupport);        
        
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.floating_label_spinner, parent, false);
            ((FloatingLabelLayout) convertView).getHintText().setVisibility(View.GONE);
        }
        
        final Spinner spinner = (Spinner) convertView.findViewById(R.id.floating_label_spinner);
        
        // A recycled row keeps its adapter, and only the labels are replaced.
        setupSpinnerAdapter(spinner, spinnerData.values, emptyFieldSupport);
        
        // Selecting without animation and storing the shown position in the tag lets the listener
        // tell a user change from the callback fired when the view is bound.
        spinner.setSelection(spinnerData.selectedPosition, false);
        spinner.setTag(spinnerData.selectedPosition); // remember the displayed selection
        
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                /* we need to make sure that the selection actually changed as this
                 * method is called for two reasons: when then selection is actually
                 * modified (by the user) or when the view is displayed.
                 */
                if (((Integer) spinner.getTag()) != position) {
                    // Every option is cleared first, so at most one is selected afterwards;
                    // choosing the empty entry at position 0 leaves none selected.
                    clearPricingOptionsSelection(groupPosition);
                    if (!emptyFieldSupport || position != 0) {
                        // The adapter's getNormalizedPosition turns the spinner position into an
                        // index into the field's options.
                        PricingOption option = getPricingField(groupPosition)
                            .getOptions()
                            .get(
                                ((LabelValueSpinnerAdapter)spinner.getAdapter()).getNormalizedPosition(position));
                        
                        option.setSelected(true);
                    }

                    // Refreshing rebinds this row, which stores the new position in the tag, so
                    // the next callback for it is ignored.
                    notifyDataSetChanged();
                }
            }

        });
        
        // The spinner is locked when the adapter is read-only or when any single option of the
        // field is read-only.
        spinner.setEnabled(!isReadOnly && !hasReadOnlyOption(groupPosition));
        
        return convertView;
    }
    
    /**
     * Holds the spinner labels plus the spinner position to display, which already counts the
     * empty entry when there is one.
     */
    private class SpinnerData {
        private String[] values;
        private int selectedPosition;

        private SpinnerData(String[] values, int selectedPosition) {
            super();
            this.values = values;
            this.selectedPosition = selectedPosition;
        }
    }
    
    private SpinnerData getSpinnerData(int groupPosition, boolean emptyFieldSupport) {
        List<PricingOption> options = getPricingField(groupPosition).getOptions();
        String[] values = new String[options.size()];
        
        // 0 means the empty entry when empty support is on, and the first option when it is off.
        int selectedPosition = 0;
        
        for (int i = 0; i < values.length; i++) {
            PricingOption option = options.get(i);
            values[i] = option.getTranslatedDescription();
            if (option.getSelected()) {
                // Example: options A, B, C with B selected and empty support on give position 1 +
                // 1 = 2; if several are selected, the last one wins.
                selectedPosition = i + (emptyFieldSupport ? 1: 0 );
            }
        }
        return new SpinnerData(values, selectedPosition);
    }
    
    private boolean hasReadOnlyOption(int groupPosition) {
        boolean hasReadOnlyOption = false;
        // Stops at the first read-only option found.
        for (PricingOption option : getPricingField(groupPosition).getOptions()) {
            if (option.getReadOnly()) {
                hasReadOnlyOption = true;
                break;
            }
        }
        return hasReadOnlyOption;
    }
    
    private void setupSpinnerAdapter(Spinner spinner, String[] values, boolean emptyFieldSupport) {
        LabelValueSpinnerAdapter adapter = (LabelValueSpinnerAdapter) spinner.getAdapter();
        
        if (adapter == null) {
            // The adapter is created once per spinner, so null-field support is set only then;
            // later binds of a recycled spinner change only the values.
            adapter = new LabelValueSpinnerAdapter<>(spinner,null,values);
            spinner.setAdapter(adapter);
            adapter.addNullFieldSupport(emptyFieldSupport);
        }
        else {
            adapter.setValues(values);
        }
    }
    
    private void clearPricingOptionsSelection(int groupPosition) {
        for (PricingOption option : getPricingField(groupPosition).getOptions()) {
            option.setSelected(false);
        }
    }
    
    /**
     * The listener is attached only when the row is inflated, so a recycled row keeps the listener
     * bound to its own checkbox.
     */
    private View getOverrideCheckboxView(View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.simple_title_value_checkable_text_item, parent, false);
            final CheckedTextView checkbox = ((CheckedTextView) convertView.findViewById(R.id.checkbox));
            checkbox.setText(R.string.override_book_value);
            checkbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StandardBookValue bookValue = (StandardBookValue) configurator.getContext().getBookValue();
                    // At click time the checkbox still shows the old state, so the new absolute
                    // flag is its inverse; the checkbox is toggled only after recalculating and
                    // refreshing.
                    bookValue.setIsAbsoluteAdjustment(!checkbox.isChecked());
                    recalculateConfigurator();
                    notifyDataSetChanged();
                    checkbox.setChecked(!checkbox.isChecked());

                }
            });
        }

        StandardBookValue bookValue = (StandardBookValue) configurator.getContext().getBookValue();
        // The checkbox state mirrors the book value's absolute-adjustment flag each time the row
        // is bound.
        boolean isAbsolute = bookValue.getIsAbsoluteAdjustment();

        ((CheckedTextView) convertView.findViewById(R.id.checkbox)).setChecked(isAbsolute);
        return convertView;
    }

    private View getBookValueView(View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = createTextOverrideItem(parent, R.string.book_value, false);
        }

        StandardBookValue bookValue = (StandardBookValue) configurator.getContext().getBookValue();
        Double rawValue = bookValue.getRawValue();
        // With no raw value, the value text is set to null, which leaves the row blank.
        String value = rawValue != null ? CurrencyFormatter.getFormatter().format(rawValue) : null;
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(value);
        return convertView;
    }

    private View getOverrideView(View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = createTextOverrideItem(parent, R.string.override, true);
            // The click listener is attached once, at inflation, and reads the callbacks field at
            // click time, so setCallbacks may be called after the row exists.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callbacks != null) {
                        callbacks.onOverrideClicked();
                    }
                }
            });
        }

        StandardBookValue bookValue = (StandardBookValue) configurator.getContext().getBookValue();
        TextView overrideView = (TextView) convertView.findViewById(android.R.id.text2);
        Double adjustment = bookValue.getAdjustment();
        String value = adjustment != null ? CurrencyFormatter.getFormatter().format(adjustment) : null;
        overrideView.setText(value);
        
        // The plus icon appears only while no adjustment exists, and it is removed once one is
        // set.
        overrideView.setCompoundDrawablesWithIntrinsicBounds(0, 0, adjustment == null ? R.drawable.plus_icon_with_margin : 0, 0);
        return convertView;
    }

    private View getAdjustedView(View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = createTextOverrideItem(parent, R.string.adjusted_value, false);
        }

        StandardBookValue bookValue = (StandardBookValue) configurator.getContext().getBookValue();
        boolean isAbsolute = bookValue.getIsAbsoluteAdjustment();
        // In absolute mode the adjustment itself is the adjusted value; otherwise the book value's
        // computed value is shown.
        Double adjustedValue = isAbsolute ? bookValue.getAdjustment() : bookValue.getValue();
        String value = adjustedValue != null ? CurrencyFormatter.getFormatter().format(adjustedValue) : null;
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(value);
        return convertView;
    }

    private View getCommentView(View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = createTextOverrideItem(parent, R.string.comment, true);
            TextView commentView = (TextView) convertView.findViewById(android.R.id.text2);
            // The comment row shows at least five lines, and its label is top-aligned so it lines
            // up with the first line of text.
            commentView.setMinLines(5);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callbacks != null) {
                        callbacks.onAdjustmentCommentClicked();
                    }
                }
            });
            ((TextView) convertView.findViewById(android.R.id.text1)).setGravity(Gravity.TOP);
        }

        StandardBookValue bookValue = (StandardBookValue) configurator.getContext().getBookValue();
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(bookValue.getAdjustmentComment());
        return convertView;
    }

    private View createTextOverrideItem(ViewGroup parent, int labelId, boolean clickable) {
        View v = inflater.inflate(R.layout.simple_title_value_text_item, parent, false);
        ((TextView) v.findViewById(android.R.id.text1)).setText(labelId);
        View valueView = v.findViewById(android.R.id.text2);
        // Only the clickable rows (override and comment) get an enabled, focusable value view.
        valueView.setEnabled(clickable);
        valueView.setFocusable(clickable);
        return v;
    }
    
    private void recalculateConfigurator(){
    	try
		{
    		// A PriceGuideException is caught and not reported, so the click handler always goes
    		// on to refresh the list.
    		configurator.recalculate();
		}
		catch (PriceGuideException e)
		{
			
		}
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child is selectable, including the read-only book-value rows.
        return true;
    }
    
    @Override
    public int getChildTypeCount(){
        // 0 is an option checkbox, 1 is a spinner, and 2 to 6 are the five override rows, so a
        // recycled view always has the layout its row expects.
        return 7;
    }
    
    @Override
    public int getChildType(int groupPosition, int childPosition){
        
        int type = 0;
        
        if (groupPosition == 0 && includeOverride) {
            // Override rows 0 to 4 map to types 2 to 6, one layout type per row.
            type = childPosition + 2;
        }
        else if (isSpinnerType(groupPosition)) {
            type = 1;
        }
        
        return type;
    }

    /**
     * Supplied through setCallbacks; when none are set, taps on the override and comment rows do
     * nothing.
     */
    public interface OverrideCallbacks {
        void onOverrideClicked();

        void onAdjustmentCommentClicked();
    }

    @Override
    public boolean hasStableIds() {
        // Ids are derived from positions, which change when fields are re-filtered, so they are
        // not reported as stable.
        return false;
    }

}
