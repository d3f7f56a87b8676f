/*
 * Shows a list of filter descriptors as editable rows and keeps their values in step with a model
 * object of type T. Each Filter carries a column key, a label and a current value. getItemViewType
 * picks a row kind from the filter's subclass, or else from its value type, and getView inflates
 * or reuses a matching row, keeping a small holder in the row's tag. Row listeners write user
 * edits into the filter and report them through notifyFilterChanged, and the flag suppressEditing
 * mutes the text, checkbox, spinner and radio listeners while a row is being bound. applyFilters
 * pulls values from a model into the filters, while createFilters and updateFilters push filter
 * values back into a model through the abstract column accessors.
 */
package com.oblato.vadroid.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.common.collect.Lists;
import com.oblato.vadroid.R;
import com.oblato.vadroid.model.MultiSelectItem;
import com.oblato.vadroid.util.ObjectHelper;
import com.oblato.vadroid.util.ViewHelper;
import com.oblato.vadroid.view.FloatingLabelLayout;
import com.oblato.vadroid.view.LabelValueSpinnerAdapter;
import com.oblato.vadroid.view.MultiSelectDialog;
import com.oblato.vadroid.view.PressAndHoldButtonListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.ObjectUtils;

/**
 * Subclasses supply the model bridge (newFilters, getFilterValue, setFilterValue) and may override
 * isFilterEnabled and onFilterChanged; as MultiSelectDialog.Callbacks, the adapter routes dialog
 * label and dismiss events to the filter passed as the dialog's source.
 */
public abstract class FilterAdapter<T> extends BaseAdapter  implements MultiSelectDialog.Callbacks {

    // Class to statically create list of filterable objects with ids
    static public class Filter<T> {
        /**
         * For a filter that is not a Heading, ListFilter or MultiSelectFilter, this class picks
         * the row: String gives a text row, Boolean a checkbox row, and any other type makes
         * getItemViewType throw.
         */
        private Class<T> type; 
        /**
         * Key handed to getFilterValue and setFilterValue; Heading uses -1, and getView applies
         * isFilterEnabled only to columns of zero or more.
         */
        private int column;
        private T value;
        private String label;
        /**
         * Shown as the hint of the text field in text rows, where it is cast to CharSequence, so
         * for those rows it must be a CharSequence or null.
         */
        private T hintText = null;

        public Filter(Class<T> type, int column, String label) {
            this.type = type;
            this.column = column;
            this.label = label;
        }

        public Filter(Class<T> type, int column, String label, T hintText) {
            this(type, column, label);
            this.hintText = hintText;
        }

        public T getValue() {
            return value;
        }

        /**
         * ObjectUtils.toString turns a null value into an empty string, so an unset text filter
         * binds as an empty field.
         */
        public String getDisplayValue() {
            return ObjectUtils.toString(value);
        }

        public void setValue(T value) {
            this.value = value;
        }

        public T getHintText() {
            return hintText;
        }

        public void setHintText(T hintText) {
            this.hintText = hintText;
        }

        public int getColumn() {
            return column;
        }

        public void setColumn(int column) {
            this.column = column;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public Class<T> getType() {
            return type;
        }

        public void setType(Class<T> type) {
            this.type = type;
        }
    }

    /**
     * Holds no data: with column -1 it skips enable handling, and both applyModelToListFilter and
     * applyAdapterFilterToModel ignore it.
     */
    static public class Heading extends Filter<String> {
        public Heading(String label) {
            super(String.class, -1, label);
        }
    }

    /**
     * The value stays a String; only the keyboard changes, since getTextView switches this
     * filter's field to numeric input.
     */
    static public class NumberStringFilter extends Filter<String> {
        public NumberStringFilter(int column, String label) {
            super(String.class, column, label);
        }
        
        public NumberStringFilter(int column, String label, String hintText) {
            super(String.class, column, label, hintText);
        }
    }

    /**
     * Extends NumberStringFilter, so both instanceof checks in getTextView match and the decimal
     * flag is added on top of the number class.
     */
    static public class DecimalStringFilter extends NumberStringFilter {
    	public DecimalStringFilter(int column, String label) {
    		super(column, label);
    	}
    	
    	public DecimalStringFilter(int column, String label, String hintText) {
    		super(column, label, hintText);
    	}    	
    }
    
    static public class ListFilter<T> extends Filter<T> {
        /**
         * Parallel arrays: labels[k] is the text shown for values[k] in spinner, radio and slider
         * rows.
         */
        private T[] values;
        private String[] labels;
        /**
         * Read on each bind of a spinner row to show or hide its progress bar; changing it needs a
         * notifyDataSetChanged to appear.
         */
        private boolean progressVisible;

        public ListFilter(Class<T> type, int column, String label) {
            super(type, column, label);
            progressVisible = false;
        }

        public ListFilter(final Class<T> type, final int column, final String label, final T[] values) {
            // Builds the labels from the values through ObjectHelper.toStrings, so the display
            // text follows each value's string form.
            this(type, column, label, values, ObjectHelper.toStrings(values));
        }

        public ListFilter(final Class<T> type, final int column, final String label, final T[] values,
                          final String[] labels) {
            super(type, column, label);
            this.values = values;
            this.labels = labels;
            progressVisible = false;
        }

        public T[] getValues() {
            return values;
        }

        public void setValues(T[] values) {
            this.values = values;
        }

        public String[] getLabels() {
            return labels;
        }

        public void setLabels(String[] labels) {
            this.labels = labels;
        }

        public boolean isProgressVisible() {
            return progressVisible;
        }

        public void setProgressVisible(boolean progressVisible) {
            this.progressVisible = progressVisible;
        }

        public String getDisplayValue() {
            // With values {1,2,3}, labels {"One","Two","Three"} and value 2, indexOf gives 1 and
            // "Two" is shown; a value that is absent, or a null values array, gives -1 and falls
            // back to the plain string form.
            T value = getValue();
            int indexOf = ArrayUtils.indexOf(values, value);
            if (indexOf != -1) {
                return labels[indexOf];
            } else {
                return super.getDisplayValue();
            }
        }
    }

    /**
     * Checked before ListFilter in getItemViewType, so it renders as a radio group and not a
     * spinner.
     */
    static public class RadioButtonFilter<T> extends ListFilter<T> {
        public RadioButtonFilter(Class<T> type, int column, String filter, T[] values, String[] labels) {
            super(type, column, filter, values, labels);
        }
    }

    /**
     * The seek bar position is an index into values, so a filter with n values has positions 0 to
     * n-1.
     */
    static public class NumberSliderFilter<T extends Number> extends ListFilter<T> {
        public NumberSliderFilter(Class<T> type, int column, String filter, T[] values) {
            super(type, column, filter, values);
        }

        public NumberSliderFilter(Class<T> type, int column, String filter, T[] values, String[] labels) {
            super(type, column, filter, values, labels);
        }
    }

    // Helper class to create multi-select filter
    static public class MultiSelectFilter<T extends MultiSelectItem> extends Filter<ArrayList> {
        /**
         * Supplied per filter: getLabel gives each item's text in the dialog, and onDismiss runs
         * after the adapter has recounted the checked items.
         */
        public interface Callbacks<T extends MultiSelectItem> {
            public String getLabel(final T item);

            public void onDismiss(final DialogInterface dialog);
        }

        /**
         * Read by the adapter's own getLabel and onDismiss, which receive this filter as the
         * dialog source.
         */
        private final Callbacks<T> callbacks;
        /**
         * Items whose isChecked flags are the source of truth while the dialog is open; the
         * ArrayList value is rebuilt from them.
         */
        private T[] values;

        public MultiSelectFilter(int column, String label, final Callbacks<T> callbacks) {
            super(ArrayList.class, column, label);
            this.callbacks = callbacks;
        }

        public void countValues() {
            // Collects the ids of checked items, parsed with Integer.parseInt (a non-numeric id
            // throws NumberFormatException). For ids "3","7","9" with 3 and 9 checked, the list is
            // [3,9], which setValue then stores and re-applies.
            final T[] values = getValues();
            ArrayList list = new ArrayList();
            if (values != null && values.length > 0) {
                for (T value : values) {
                    if (value.getIsChecked()) {
                        list.add(Integer.parseInt(value.getMultiSelectItemId()));
                    }
                }
            }

            setValue(list);
        }

        public T[] getValues() {
            return values;
        }

        /**
         * Recounts right away so the value matches the checked flags of the new items.
         */
        public void setValues(final T[] values) {
            this.values = values;
            countValues();
        }

        @Override
        public String getDisplayValue() {
            ArrayList value = getValue();
            return String.valueOf(value != null ? value.size() : 0);
        }

        /**
         * For multi select filter this can take an array of numbers and maps them to the corresponding items
         * in the values list.  This list is the list of checked values for the multi select filter.
         *
         * @param value A copy of the list of checked Integers
         */
        public void setValue(final ArrayList value) {
            // Each item is checked only if its parsed id appears in the given list, and the stored
            // list holds the matched ids in item order. With item ids 1,2,3 and input [3,5,1],
            // items 1 and 3 are checked, 2 is cleared, 5 is dropped and the value becomes [1,3].
            // With no items the value becomes an empty list. Calls made through a Filter reference
            // also reach this method, because it overrides setValue(T).
            ArrayList listValue = new ArrayList();
            if (values != null) {
                for (T t : values) {
                    boolean check = false;
                    if (null != value && value.size() != 0) {
                        for (Object v : value) {
                            Integer i = (Integer) v;

                            if (null != i && i.equals(Integer.parseInt(t.getMultiSelectItemId()))) {
                                listValue.add(i);
                                check = true;
                                break;
                            }
                        }
                    }
                    t.setIsChecked(check);

                }
            }
            listValue.trimToSize();
            super.setValue(listValue);
        }
    }

    /**
     * Per-row holders kept in the row's tag, so a recycled row reuses its child views and
     * listeners without looking them up again.
     */
    private static class HeaderViewCollection {
        public TextView text;
    }

    private static class BooleanViewCollection {
        public CheckBox checkBox;
    }

    private static class ListViewCollection {
        public LabelValueSpinnerAdapter adapter;
        public ProgressBar progressBar;
        public Spinner spinner;
    }

    private static class FloatingLabelViewCollection {
        public FloatingLabelLayout floatingLabelLayout;
        public TextView text;
    }

    private static class RadioButtonViewCollection {
        public RadioGroup radioGroup;
        public FloatingLabelLayout label;
    }

    private static class TextViewCollection {
        public TextView label;
        public TextView text;
    }

    private static class SliderCollection {
        public SeekBar seekBar;
        public TextView label;
        public TextView valueLabel;
    }

    // Holds a set of filters for the object
    protected ArrayList<Filter> filters;
    /**
     * The three lists are filled together by applyModelToListFilter, so entry k of each describes
     * one change: the filter, its old value and its new value, replayed by applyFilters.
     */
    private List<Filter<?>> changedFilters =
            Lists.newArrayList();
    private List<Object> oldFilterValues =
            Lists.newArrayList();
    private List<Object> newFilterValues =
            Lists.newArrayList();
    /**
     * True only while getView binds a row; listeners that check it skip the callbacks fired by
     * setText, setChecked, setSelection and check.
     */
    protected boolean suppressEditing;

    /**
     * Sets a list of filters that the adapter can display.
     *
     * @param filter filters to display; null entries are skipped
     */
    public void setFilters(final List<? extends Filter> filter) {
        // When the caller passes the adapter's own list, it is copied first, because the clear()
        // below would otherwise also empty the list being read.
        final List<? extends Filter> source = filter == this.filters ? new ArrayList<Filter>(filter) : filter;
        if (null == filters) {
            // On first use the list is sized from the argument, so a null argument throws here.
            this.filters = new ArrayList<Filter>(filter.size());
        } else {
            this.filters.clear();
        }

        for (final Filter f : source) {
            if (f != null) {
                this.filters.add(f);
            }
        }
        this.filters.trimToSize();
        notifyDataSetChanged();
    }

    /**
     * Null is ignored; the list is created on demand, so filters can be added before setFilters is
     * ever called.
     */
    public <E extends Filter> void addFilter(final E filter) {
        if (filter != null) {
            if (null == filters) {
                filters = new ArrayList<Filter>(1);
            }
            filters.add(filter);
            notifyDataSetChanged();
        }
    }

    public List<Filter> getFilters() {
        return filters;
    }

    @Override
    public int getCount() {
        // Zero when no filters are set, so the ListView never asks for an item.
        return filters != null ? filters.size() : 0;
    }

    @Override
    public Filter<?> getItem(final int i) {
        return filters.get(i);
    }

    /**
     * Scans in list order and returns the first match, or null when none matches; searching -1
     * finds the first Heading.
     */
    public Filter<?> getFilterByColumn(int column) {
        for (Filter filter : filters) {
            if (filter.getColumn() == column) {
                return filter;
            }
        }
        return null;
    }

    @Override
    public long getItemId(final int i) {
        // The id is just the position, so ids change when filters are added or removed.
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        // Order matters because NumberSliderFilter and RadioButtonFilter extend ListFilter:
        // testing ListFilter first would give them spinner rows. Plain filters fall back to their
        // value type, so a NumberStringFilter becomes TEXT.
        Filter<?> item = getItem(position);
        if (item instanceof Heading) {
            return FilterType.HEADING.ordinal();
        } else if (item instanceof NumberSliderFilter) {
            return FilterType.SLIDER.ordinal();
        } else if (item instanceof RadioButtonFilter) {
            return FilterType.RADIO_BUTTON.ordinal();
        } else if (item instanceof MultiSelectFilter) {
            return FilterType.MULTI_SELECT.ordinal();
        } else if (item instanceof ListFilter) {
            return FilterType.LIST.ordinal();
        } else {
            Class<?> type = item.getType();
            if (String.class == type) {
                return FilterType.TEXT.ordinal();
            } else if (Boolean.class == type) {
                return FilterType.BOOLEAN.ordinal();
            } else {
                throw new RuntimeException("Unknown filter with class=" + item.getClass() + ", type=" + item.getType());
            }
        }
    }

    @Override
    public int getViewTypeCount() {
        // ListView needs every returned type to be below this count; using the enum size keeps
        // each ordinal in range.
        return FilterType.values().length;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Raised before binding so listeners fired by the programmatic updates are not taken as
        // user edits, and lowered once the row is ready.
        suppressEditing = true;
        int itemViewType = getItemViewType(i);
        FilterType filterType = FilterType.values()[itemViewType];
        View filterView = getView(filterType, i, view, viewGroup);

        Filter<?> filter = getItem(i);

        // Headings have column -1, so they never pass through isFilterEnabled.
        if (filter.getColumn() >= 0) {
            ViewHelper.setViewEnabled(filterView, isFilterEnabled(filter));
        }

        suppressEditing = false;
        return filterView;
    }

    /**
     * Delegates on the enum value; each builder inflates a new row when view is null and otherwise
     * rebinds the recycled one.
     */
    public View getView(FilterType filterType, int i, View view, ViewGroup viewGroup) {
        View v = null;
        switch (filterType) {
            case HEADING:
                v = getHeadingView(i, view, viewGroup);
                break;

            case TEXT:
                v = getTextView(i, view, viewGroup);
                break;

            case BOOLEAN:
                v = getBooleanView(i, view, viewGroup);
                break;

            case LIST:
                v = getListView(i, view, viewGroup);
                break;

            case MULTI_SELECT:
                v = getMultiSelectView(i, view, viewGroup);
                break;

            case SLIDER:
                v = getSliderView(i, view, viewGroup);
                break;

            case RADIO_BUTTON:
                v = getRadioButtonView(i, view, viewGroup);
                break;

        }
        return v;
    }

    private View getHeadingView(int i, View view, final ViewGroup viewGroup) {
        // Create header view
        HeaderViewCollection hvc = null;
        // The holder is made and tagged only when inflating; both branches then read it back from
        // the tag.
        if (null == view) {
            // Create a view
            view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.filter_section_header, viewGroup, false);

            hvc = new HeaderViewCollection();
            view.setTag(hvc);

            // Get reference to heading text
            hvc.text = (TextView) view.findViewById(android.R.id.text1);
        }

        // Update corresponding data
        Heading h = (Heading) getItem(i);
        hvc = (HeaderViewCollection) view.getTag();
        hvc.text.setText(h.getLabel());

        return view;
    }

    /**
     * Only a real change is stored and reported; clearing the field gives "" rather than null, so
     * a filter that was null and is cleared is still reported as changed.
     */
    private void onTextFilterChanged(Filter<String> filter, String newValue) {
        String oldValue = filter.getValue();
        if (ObjectUtils.notEqual(newValue, oldValue)) {
            filter.setValue(newValue);
            notifyFilterChanged(filter, oldValue, newValue);
        }
    }

    private View getTextView(final int i, View view, final ViewGroup viewGroup) {
        // Create text view
        FloatingLabelViewCollection fv = null;
        if (null == view) {
            // Create a view
            view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.text_filter_item, viewGroup, false);

            // Get references to text field and floating label
            final EditText txt = (EditText) view.findViewById(android.R.id.text1);
            final FloatingLabelLayout layout =
                    (FloatingLabelLayout) view.findViewById(R.id.floating_label_layout);
            // The watcher is attached once per inflated row, and rows are recycled, so it finds
            // its filter by position at event time instead of capturing i. The cast assumes the
            // parent is a ListView.
            txt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (!suppressEditing) {
                        ListView listView = (ListView)viewGroup;
                        final Filter<String> filter = (Filter<String>)getItem(listView.getPositionForView(txt));
                        onTextFilterChanged(filter, editable.toString());
                    }
                }
            });

            fv = new FloatingLabelViewCollection();
            view.setTag(fv);
            fv.text = txt;
            fv.floatingLabelLayout = layout;
        }

        // Update corresponding data
        fv = (FloatingLabelViewCollection) view.getTag();
        final Filter<?> filter = getItem(i);
        // This setText fires afterTextChanged, which the suppressEditing flag set in getView
        // mutes.
        fv.text.setText(filter.getDisplayValue());
        fv.text.setHint((CharSequence)filter.getHintText());
        fv.floatingLabelLayout.setHintText(filter.getLabel());

        // Plain filters get text input; NumberStringFilter switches to the number class, and
        // DecimalStringFilter then ORs in the decimal flag, giving TYPE_CLASS_NUMBER |
        // TYPE_NUMBER_FLAG_DECIMAL.
        int inputType = InputType.TYPE_CLASS_TEXT;
        if (filter instanceof NumberStringFilter) {
            inputType = InputType.TYPE_CLASS_NUMBER;
        }
        if (filter instanceof DecimalStringFilter) {
            inputType |= InputType.TYPE_NUMBER_FLAG_DECIMAL;
        }

        fv.text.setInputType(inputType);

        return view;
    }

    private void onBooleanFilterToggle(Filter<Boolean> filter) {
        // Only Boolean.TRUE counts as on, so null reads as off and the first toggle sets true.
        boolean oldValue = Boolean.TRUE == filter.getValue();
        boolean newValue = !oldValue;
        // A toggle always changes the value, so it reports without an equality check.
        filter.setValue(newValue);
        notifyFilterChanged(filter, oldValue, newValue);
    }

    private View getBooleanView(int i, View view, final ViewGroup viewGroup) {
        // Create select view
        BooleanViewCollection svc = null;
        if (null == view) {
            // Create a view
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.boolean_filter_item,
                    viewGroup, false);

            // Get reference to check box
            svc = new BooleanViewCollection();
            view.setTag(svc);
            svc.checkBox = (CheckBox) view.findViewById(R.id.checkedTextView);
            // Looks up the filter by position at click time, because the row and its listener may
            // be reused for another filter.
            svc.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!suppressEditing) {
                        ListView listView = (ListView)viewGroup;
                        Filter<Boolean> booleanFilter = (Filter<Boolean>)getItem(listView.getPositionForView(v));
                        onBooleanFilterToggle(booleanFilter);
                    }
                }
            });
        }

        // Update corresponding data
        Filter<?> filter = getItem(i);
        svc = (BooleanViewCollection) view.getTag();
        // Reference check against Boolean.TRUE, so null or any other value shows unchecked.
        svc.checkBox.setChecked(filter.getValue() == Boolean.TRUE);
        svc.checkBox.setText(filter.getLabel());

        return view;
    }

    /**
     * Raw ListFilter, so any value type is accepted; the change is reported only when the value
     * actually differs.
     */
    private void onListFilterChanged(ListFilter filter, Object newValue) {
        Object oldValue = filter.getValue();
        if (ObjectUtils.notEqual(newValue, oldValue)) {
            filter.setValue(newValue);
            notifyFilterChanged(filter, oldValue, newValue);
        }
    }

    private View getListView(final int i, View view, final ViewGroup viewGroup) {
        // Create select view
        ListViewCollection lvc = null;
        if (null == view) {
            // Create a view
            view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.filter_cell_selection, viewGroup, false);

            // Kept as final copies for the listener, which finds its position from the row root
            // and reads from this row's adapter.
            final View root = view;
            lvc = new ListViewCollection();
            final ListViewCollection viewCollection = lvc;
            view.setTag(lvc);

            // Get reference to spinner
            lvc.spinner = (Spinner) view.findViewById(R.id.value_view);
            // Starts empty; values and labels are filled on each bind by setValues.
            lvc.adapter = new LabelValueSpinnerAdapter(lvc.spinner, "", new String[]{}, new Object[]{});
            lvc.spinner.setAdapter(lvc.adapter);
            lvc.progressBar = (ProgressBar) view.findViewById(com.oblato.provision.R.id.progress);
            // Attached once per inflated row and reused with the row, so the filter is found again
            // from the row's position on each selection.
            lvc.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    if (!suppressEditing) {
                        ListView listView = (ListView)viewGroup;
                        ListFilter filter = (ListFilter) getItem(listView.getPositionForView(root));
                        // A value not among the values makes the spinner fall back to the first
                        // item during layout; that fallback is not a user choice.
                        if (i == 0 && ArrayUtils.indexOf(filter.getValues(), filter.getValue()) == -1) {
                            return;
                        }
                        // The entry comes from this row's spinner adapter, which was filled from
                        // this filter's values and labels during bind.
                        Object value = viewCollection.adapter.getItem(i);
                        onListFilterChanged(filter, value);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
        }

        // Update corresponding data
        ListFilter<?> listFilter = (ListFilter) getItem(i);
        lvc = (ListViewCollection) view.getTag();
        // Expects the spinner's direct parent to be a FloatingLabelLayout, which carries the
        // filter label.
        FloatingLabelLayout labelLayout = (FloatingLabelLayout) lvc.spinner.getParent();
        labelLayout.setHintText(listFilter.getLabel());
        // Refills the reused adapter, since a recycled row may last have shown another filter.
        lvc.adapter.setValues(listFilter.getValues(), listFilter.getLabels());

        // Gives -1 when the value is not among the values; the guard in onItemSelected then
        // ignores the position-0 callback that follows.
        int index = ArrayUtils.indexOf(listFilter.getValues(), listFilter.getValue());
        lvc.spinner.setSelection(index);
        lvc.progressBar.setVisibility(listFilter.isProgressVisible() ?
                View.VISIBLE : View.GONE);

        return view;
    }

    private View getRadioButtonView(int i, View view, ViewGroup viewGroup) {
        // Create select view
        RadioButtonViewCollection rvc = null;
        if (null == view) {
            // Create a view
            view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.filter_radio_buttons, viewGroup, false);

            rvc = new RadioButtonViewCollection();
            view.setTag(rvc);

            // Get reference to radio group and label
            rvc.label = (FloatingLabelLayout) view.findViewById(R.id.floating_label_layout);
            // The radio group is found inside the label layout, so it must be nested within it.
            rvc.radioGroup = (RadioGroup) rvc.label.findViewById(R.id.radio_group);
            final ViewGroup parent = viewGroup;
            rvc.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int i) {
                    if (!suppressEditing) {
                        ListView listView = (ListView)parent;
                        // Find our position
                        int index = 0;
                        // Linear scan from the checked button's id to its child position, which
                        // matches an index into values because buttons are created and labelled in
                        // values order.
                        while (index < radioGroup.getChildCount()) {
                            if (radioGroup.getChildAt(index).getId() == i) {
                                break;
                            }
                            index++;
                        }

                        // Position is looked up at event time because this listener stays with a
                        // recycled row.
                        ListFilter filter = (ListFilter) getItem(listView.getPositionForView(radioGroup));
                        Object value = filter.getValues()[index];
                        onListFilterChanged(filter, value);
                    }
                }
            });
        }

        ListFilter<?> listFilter = (ListFilter) getItem(i);
        rvc = (RadioButtonViewCollection) view.getTag();
        rvc.label.setHintText(listFilter.getLabel());

        // Truncate or extend radio buttons as necessary
        int radioButtonCount = rvc.radioGroup.getChildCount();
        // Adjusts the child count to values.length: with 2 buttons and 4 values, 2 are added; with
        // 5 buttons and 3 values, removeViews drops the 2 from index 3 onwards.
        int itemCount = listFilter.getValues().length;
        if (radioButtonCount < itemCount) {
            // Create radio button for each label
            for(int index = radioButtonCount; index < itemCount; index++) {
                // Buttons are made without an id; RadioGroup gives added children a generated id,
                // which check() and onCheckedChanged rely on.
                RadioButton b = new RadioButton(viewGroup.getContext(), null);
                LinearLayout.LayoutParams params =
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                // Equal weights share the row width evenly among the buttons.
                params.weight = 1;
                b.setLayoutParams(params);
                b.setTextSize(14);
                rvc.radioGroup.addView(b);
            }
        } else if (radioButtonCount > itemCount) {
            // Remove excess radio buttons
            rvc.radioGroup.removeViews(itemCount, radioButtonCount - itemCount);
        }

        // Update radio button texts
        String[] labels = listFilter.getLabels();
        // Labels are taken as parallel to values, so each label goes to the button at the same
        // position.
        for (int index = 0; index < labels.length; index++) {
            RadioButton b = (RadioButton) rvc.radioGroup.getChildAt(index);
            b.setText(labels[index]);
        }

        // Check correct value
        i = ArrayUtils.indexOf(listFilter.getValues(), listFilter.getValue());
        // A value absent from values shows the first button while the filter value itself is left
        // unchanged; the resulting onCheckedChanged is muted by suppressEditing.
        if (-1 == i) {
            // Invalid value, fallback to selecting first item by default
            i = 0;
        }
        View button = rvc.radioGroup.getChildAt(i);
        rvc.radioGroup.check(button.getId());

        return view;
    }

    /**
     * The whole row is the tap target; there is no editable widget to mute, so its listener does
     * not check suppressEditing.
     */
    private View getMultiSelectView(final int i, View view, final ViewGroup viewGroup) {
        // Create select view
        TextViewCollection mtvc = null;
        if (null == view) {
            // Create a view
            view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.multi_select_filter_item, viewGroup, false);

            // Get references to label and value views
            final TextView label = (TextView) view.findViewById(android.R.id.text1);
            final TextView text = (TextView) view.findViewById(android.R.id.text2);
            mtvc = new TextViewCollection();
            view.setTag(mtvc);
            mtvc.label = label;
            mtvc.text = text;
            // Opens a new dialog on each tap, for the filter now at this row's position.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ListView listView = (ListView)viewGroup;
                    final MultiSelectDialog dialog = getMultiSelectFilterDialog(v.getContext(),
                            (MultiSelectFilter) getItem(listView.getPositionForView(v)));
                    if (null != dialog) {
                        dialog.show();
                    }
                }
            });
        } else {
            mtvc = (TextViewCollection) view.getTag();
        }

        // Update value
        MultiSelectFilter filter = (MultiSelectFilter) getItem(i);
        mtvc.label.setText(filter.getLabel());

        // getDisplayValue gives the count of checked ids as text, so the row shows "(3)" for three
        // selections.
        Object value = filter.getDisplayValue();
        mtvc.text.setText(String.format("(%s)", null == value ? 0 : value));

        return view;
    }

    /**
     * Returns null when the filter has no items, and the click handler skips showing it. The
     * adapter is the dialog's callbacks and the filter its source, which is how getLabel and
     * onDismiss find the filter.
     */
    public <E extends MultiSelectItem> MultiSelectDialog<E> getMultiSelectFilterDialog(
            Context context, MultiSelectFilter<E> filter) {
        final E[] values = filter.getValues();

        MultiSelectDialog<E> dialog = null;
        if (values != null) {
            dialog = new MultiSelectDialog<E>(context, Arrays.asList(values),
                    this, filter);
        }

        return dialog;
    }

    /**
     * The source is the filter given to the dialog; its own callbacks supply the item text, and a
     * null source yields a null label.
     */
    @Override
    public String getLabel(final MultiSelectItem item, final Object source) {
        final MultiSelectFilter filter = (MultiSelectFilter) source;
        return filter == null ? null : filter.callbacks.getLabel(item);
    }

    /**
     * Recounts before the filter's onDismiss runs, so that callback sees a value matching the
     * items checked in the dialog.
     */
    @Override
    public void onDismiss(DialogInterface dialog, Object source) {
        final MultiSelectFilter callbacks = (MultiSelectFilter) source;
        if (callbacks != null) {
            callbacks.countValues();
            callbacks.callbacks.onDismiss(dialog);
        }
    }

    /**
     * Row with a seek bar over the filter's value indices, plus two press-and-hold buttons that
     * step one value at a time.
     */
    public View getSliderView(int i, View view, final ViewGroup viewGroup) {
        // Create select view
        SliderCollection svc = null;
        if (null == view) {
            // Create a view
            view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.filter_slider, viewGroup, false);

            // Get references to labels, slider and step buttons
            final TextView label = (TextView) view.findViewById(android.R.id.text1);
            final TextView valueLabel = (TextView) view.findViewById(android.R.id.text2);
            final SeekBar seekbar = (SeekBar) view.findViewById(R.id.price_slider);
            View posButton = view.findViewById(R.id.price_positive);
            View negButton = view.findViewById(R.id.price_negative);
            svc = new SliderCollection();
            view.setTag(svc);
            svc.label = label;
            svc.valueLabel = valueLabel;
            svc.seekBar = seekbar;

            // One listener serves both buttons, and the view id decides the direction.
            final PressAndHoldButtonListener holdButtonListener = new PressAndHoldButtonListener(
                    new PressAndHoldButtonListener.ButtonExecutionListener() {
                        @Override public boolean executeRepeatedButtonEvent(View v) {
                            final boolean increment = (v.getId() == R.id.price_positive);
                            return bumpValue(v, increment);
                        }

                        // Steps one index from the current value: with values {10,20,30} and value
                        // 20, incrementing moves to 30; at 30, index 3 is out of range and false
                        // is returned. An absent value counts as index 0, so increment moves to
                        // values[1] and decrement returns false.
                        private boolean bumpValue(View v, boolean increment) {
                            ListView listView = (ListView)viewGroup;
                            NumberSliderFilter filter = (NumberSliderFilter) getItem(listView.getPositionForView(v));
                            Object[] values = filter.getValues();
                            int index = ArrayUtils.indexOf(values, filter.getValue());
                            if (index == -1) {
                                index = 0;
                            }
                            index = increment ? index + 1 : index - 1;
                            if (index < values.length && index >= 0) {
                                onListFilterChanged(filter, values[index]);

                                // The buttons change the value outside the seek bar, so the list
                                // is redrawn to move the bar and relabel the value.
                                notifyDataSetChanged();
                                return true;
                            } else {
                                return false;
                            }
                        }
                    });
            posButton.setOnTouchListener(holdButtonListener);
            negButton.setOnTouchListener(holdButtonListener);

            /** Seek bar listener, updates the current filter value */
            seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(final SeekBar seekBar, final int value, final boolean fromUser) {
                    // Uses fromUser instead of suppressEditing, so the setProgress call made
                    // during bind is never taken as an edit.
                    if (fromUser) {
                        ListView listView = (ListView)viewGroup;
                        ListFilter filter = (NumberSliderFilter) getItem(listView.getPositionForView(seekBar));
                        Object[] values = filter.getValues();
                        // Progress is an index because the max is values.length - 1, so
                        // values[value] is always in range; the label is updated in place without
                        // a full redraw.
                        onListFilterChanged(filter, values[value]);
                        valueLabel.setText(filter.getDisplayValue());
                    }
                }

                @Override
                public void onStartTrackingTouch(final SeekBar seekbar) {

                }

                @Override
                public void onStopTrackingTouch(final SeekBar seekbar) {

                }
            });

            // We want our child views to consume input, so we'll keep the parent views from being clickable.
            view.setClickable(false);
        } else {
            // A recycled row keeps its listeners; only the data below is rebound.
            svc = (SliderCollection) view.getTag();
        }

        // Update value
        NumberSliderFilter<?> filter = (NumberSliderFilter) getItem(i);
        svc.label.setText(filter.getLabel());
        svc.valueLabel.setText(filter.getDisplayValue());

        Object[] values = filter.getValues();
        i = ArrayUtils.indexOf(values, filter.getValue());

        // The max is set before the progress, so a recycled row's old max cannot clamp the new
        // position; five values give a max of 4.
        svc.seekBar.setMax(values.length - 1);

        // An absent value places the thumb at the first position while the filter value stays as
        // it is.
        if (i == -1) {
            i = 0;
        }
        svc.seekBar.setProgress(i);

        return view;
    }

    /**
     * Ordinals serve as the ListView view types, and getViewTypeCount uses the number of
     * constants.
     */
    protected enum FilterType {
        HEADING,
        SORT_HORIZONTAL,
        SORT_VERTICAL,
        TEXT,
        BOOLEAN,
        LIST,
        MULTI_SELECT,
        SLIDER,
        RADIO_BUTTON
    }

    /**
     * Reads the model's value for a filter column; applyModelToListFilter stores the result as the
     * filter value.
     */
    abstract protected Object getFilterValue(T t, int column);

    /**
     * Creates an empty model for createFilters to fill.
     */
    abstract protected T newFilters();
    /**
     * Writes one filter's value, possibly null, into the model under its column.
     */
    abstract protected void setFilterValue(T t, int column, Object value);

    /**
     * Called on each bind for every filter with a column of zero or more; returning false disables
     * the row's views.
     */
    protected boolean isFilterEnabled(Filter filter) { return true; }

    /**
     * Hook for reacting to a value change; return true when other filters were changed so the list
     * is redrawn.
     */
    protected boolean onFilterChanged(Filter<?> filter, Object oldValue, Object newValue) { return false; }

    /**
     * Single path for user edits: the hook runs first, and the list is refreshed only when it
     * asks.
     */
    protected void notifyFilterChanged(Filter<?> filter, Object oldValue, Object newValue) {
        if (onFilterChanged(filter, oldValue, newValue)) {
            // onFilterChanged can generate new filters by changing the current filters, so we
            // need to refresh UI in case that happened
            notifyDataSetChanged();
        }
    }

    public void applyFilters(T t) {
        // The change buffers are cleared so only this call's changes are replayed.
        changedFilters.clear();
        oldFilterValues.clear();
        newFilterValues.clear();

        // All filters are updated before any hook runs, so onFilterChanged sees the full new
        // state.
        for (Filter filter : filters) {
            applyModelToListFilter(t, filter);
        }

        // The hook's return value is ignored here, because a refresh always follows.
        for(int index = 0; index < changedFilters.size(); index++) {
            onFilterChanged(changedFilters.get(index), oldFilterValues.get(index), newFilterValues.get(index));
        }

        notifyDataSetChanged();
    }

    /**
     * The value is set even when unchanged. With old "5" and a model giving "7", the change ("5"
     * to "7") is recorded and true returned; a model giving "5" returns false. Calling this
     * outside applyFilters leaves entries in the buffers until the next applyFilters clears them.
     */
    public boolean applyModelToListFilter(T t, Filter filter) {
        if (filter instanceof Heading) {
            return false;
        }
        Object value = filter.getValue();
        Object newValue = getFilterValue(t, filter.getColumn());
        filter.setValue(newValue);
        if (!ObjectUtils.equals(newValue, value)) {
            changedFilters.add(filter);
            oldFilterValues.add(value);
            newFilterValues.add(newValue);
            return true;
        }
        return false;
    }

    /**
     * A fresh model from newFilters, filled with every current filter value.
     */
    public T createFilters() {
        return updateFilters(newFilters());
    }

    /**
     * Mutates and returns the same model, writing each filter in list order, so a later filter
     * with the same column overwrites an earlier one.
     */
    public T updateFilters(T t) {
        for (Filter filter : filters) {
            applyAdapterFilterToModel(t, filter);
        }
        return t;
    }

    public void applyAdapterFilterToModel(T t, Filter<?> filter) {
        if (filter instanceof Heading) {
            return;
        }
        // The boxed column is unboxed again when passed to setFilterValue.
        Integer column = filter.getColumn();
        Object value = filter.getValue();
        setFilterValue(t, column, value);
    }
}
