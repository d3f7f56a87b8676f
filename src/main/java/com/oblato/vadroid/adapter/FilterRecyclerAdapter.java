/*
 * Renders a list of editable filter rows and copies their values to and from a model object of
 * type T through abstract column accessors. Rows can be headings, text fields, checkboxes,
 * spinners, multi-select dialog rows, sliders with plus/minus buttons and radio groups.
 * getItemViewType maps each Filter to a FilterType ordinal, onCreateViewHolder inflates the
 * matching row and wires its listeners once, and onBindViewHolder pushes filter state into the
 * widgets with suppressEditing set so those listeners ignore programmatic changes. User edits
 * update the Filter objects and reach the onFilterChanged hook through notifyFilterChanged.
 * applyFilters pulls values from a model and reports changes after every filter is updated, while
 * createFilters and updateFilters write values back; listeners find their row through the
 * RecyclerView saved in onAttachedToRecyclerView.
 */
package com.oblato.vadroid.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
 * T is the model type that newFilters creates and that getFilterValue and setFilterValue read and
 * write by column. Implementing MultiSelectDialog.Callbacks lets each multi-select dialog route
 * getLabel and onDismiss back here, with its filter as the token.
 */
public abstract class FilterRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder>
      implements MultiSelectDialog.Callbacks {
   /**
    * Rows in display order: an index in this list is the adapter position. Stays null until
    * setFilters or addFilter runs, and getItemCount reports 0 while it is null.
    */
   protected ArrayList<Filter> filters;
   /**
    * changedFilters, oldFilterValues and newFilterValues are parallel lists: entry i of each
    * describes one change recorded by applyModelToListFilter. applyFilters clears them before each
    * pass.
    */
   final private List<Filter<?>> changedFilters = Lists.newArrayList();
   final private List<Object> oldFilterValues = Lists.newArrayList();
   final private List<Object> newFilterValues = Lists.newArrayList();
   /**
    * Position of the text row that should take focus when it is next bound. The editor Next action
    * sets it, and configureFloatingLabelHolder resets it to -1 after requesting focus.
    */
   private int nextEditTextPosition;
   /**
    * Set for the whole of onBindViewHolder so that listeners fired by setText, setChecked,
    * setSelection or check during binding are not treated as user edits.
    */
   protected boolean suppressEditing;
   protected RecyclerView recyclerView;

   public void setFilters(final List<? extends Filter> filters) {
      // If the caller passes back the list returned by getFilters, the clear() below would also
      // empty the source before the loop reads it, so a copy is taken first.
      final List<? extends Filter> source = filters == this.filters ? new ArrayList<Filter>(filters) : filters;
      if (this.filters == null) {
         this.filters = new ArrayList<>(filters.size());
      } else {
         this.filters.clear();
      }

      // Null entries are dropped, so positions count only real filters. For example, [heading,
      // null, text] becomes two rows.
      for (final Filter filter : source) {
         if (filter != null) {
            this.filters.add(filter);
         }
      }
      // Capacity was sized to the input including nulls; trimming releases the slots that the
      // skipped nulls would have used.
      this.filters.trimToSize();

      notifyDataSetChanged();
   }

   /**
    * Null values are ignored. The list is created lazily with room for one so that adding works
    * before any setFilters call.
    */
   public <E extends Filter> void addFilter(E value) {
      if (value != null) {
         if (filters == null) {
            filters = new ArrayList<>(1);
         }

         filters.add(value);

         notifyDataSetChanged();
      }
   }

   /**
    * Returns the adapter's own list, not a copy; changes made through it are not followed by
    * notifyDataSetChanged.
    */
   public List<Filter> getFilters() {
      return filters;
   }

   @Override
   public int getItemCount() {
      return filters != null ? filters.size() : 0;
   }

   public Filter<?> getItem(final int position) {
      return filters.get(position);
   }

   /**
    * Linear scan that returns the first filter with the given column, or null when none matches.
    * Headings carry column -1, so a search for -1 finds the first heading.
    */
   protected Filter getFilterByColumn(final int column) {
      for (final Filter filter : filters) {
         if (filter.getColumn() == column) {
            return filter;
         }
      }

      return null;
   }

   @Override
   public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
      super.onAttachedToRecyclerView(recyclerView);

      this.recyclerView = recyclerView;
   }

   /**
    * Subclasses are tested before their parents: RadioButtonFilter and NumberSliderFilter extend
    * ListFilter, and Heading is a Filter<String>, so testing ListFilter or the String type first
    * would misclassify them. Plain filters fall through to their value type, so NumberStringFilter
    * and DecimalStringFilter become TEXT (3). A NumberSliderFilter yields SLIDER (7).
    */
   @Override
   public int getItemViewType(int position) {
      final Filter<?> filter = getItem(position);

      int type = -1;
      if (filter instanceof Heading) {
         type = FilterType.HEADING.ordinal();
      } else if (filter instanceof NumberSliderFilter) {
         type = FilterType.SLIDER.ordinal();
      } else if (filter instanceof RadioButtonFilter) {
         type = FilterType.RADIO_BUTTON.ordinal();
      } else if (filter instanceof MultiSelectFilter) {
         type = FilterType.MULTI_SELECT.ordinal();
      } else if (filter instanceof ListFilter) {
         type = FilterType.LIST.ordinal();
      } else {
         final Class<?> typeClass = filter.getType();
         if (typeClass == String.class) {
            type = FilterType.TEXT.ordinal();
         } else if (typeClass == Boolean.class) {
            type = FilterType.BOOLEAN.ordinal();
         }
      }

      return type;
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
      final LayoutInflater inflater = LayoutInflater.from(parent.getContext());

      RecyclerView.ViewHolder viewHolder = null;

      // The view type is a FilterType ordinal, so values()[viewType] recovers the enum; both sides
      // read the same enum order.
      switch (FilterType.values()[viewType]) {
         case HEADING:
            viewHolder = new HeaderViewHolder(inflater.inflate(R.layout.material_list_header, parent, false));
            break;

         case TEXT:
            viewHolder = createFloatingLabelViewHolder(inflater, parent);
            break;

         case BOOLEAN:
            viewHolder = createBooleanViewHolder(inflater, parent);
            break;

         case LIST:
            viewHolder = createListViewHolder(inflater, parent);
            break;

         case MULTI_SELECT:
            viewHolder = createTextViewHolder(inflater, parent);
            break;

         case SLIDER:
            viewHolder = createSliderHolder(inflater, parent);
            break;

         case RADIO_BUTTON:
            viewHolder = createRadioButtonHolder(inflater, parent);
            break;
      }

      return viewHolder;
   }

   /**
    * Listeners capture the inflated row view rather than a position, because holders are recycled;
    * the current adapter position is looked up from the layout manager when each event fires.
    */
   private FloatingLabelViewHolder createFloatingLabelViewHolder(final LayoutInflater inflater, final ViewGroup parent) {
      final View floatingLabelView = inflater.inflate(R.layout.text_filter_item_with_divider, parent, false);
      FloatingLabelViewHolder viewHolder = new FloatingLabelViewHolder(floatingLabelView);

      viewHolder.text.setOnEditorActionListener(new TextView.OnEditorActionListener() {
         @Override
         public boolean onEditorAction(TextView v, int keyCode, KeyEvent event) {
            // On Next, the following text row may be off screen and have no view yet. Its position
            // is remembered and scrolled to, and configureFloatingLabelHolder gives it focus when
            // it is bound. Returning false leaves the default action handling in place.
            if (keyCode == EditorInfo.IME_ACTION_NEXT) {
               final int position = recyclerView.getLayoutManager().getPosition(floatingLabelView);

               nextEditTextPosition = getNextEditText(position);
               if (nextEditTextPosition != -1) {
                  recyclerView.scrollToPosition(nextEditTextPosition);
               }
            }
            return false;
         }
      });

      viewHolder.text.addTextChangedListener(new TextWatcher() {
         @Override
         public void beforeTextChanged(CharSequence s, int start, int count, int after) {
         }

         @Override
         public void onTextChanged(CharSequence s, int start, int before, int count) {
         }

         @Override
         public void afterTextChanged(Editable s) {
            // setText during binding also fires afterTextChanged; suppressEditing stops that
            // programmatic text from being written back into the filter.
            if (!suppressEditing) {
               final int position = recyclerView.getLayoutManager().getPosition(floatingLabelView);
               final Filter<String> filter = (Filter<String>) getItem(position);
               onTextFilterChanged(filter, s.toString());
            }
         }
      });

      return viewHolder;
   }

   /**
    * Scans forward from position + 1 and returns the first TEXT row, or -1 if none follows. For
    * rows [heading, text, checkbox, text], position 1 gives 3 and position 3 gives -1.
    */
   private int getNextEditText(int position) {
      while (++position < filters.size()) {
         if (getItemViewType(position) == FilterType.TEXT.ordinal()) {
            return position;
         }
      }

      return -1;
   }

   private BooleanViewHolder createBooleanViewHolder(final LayoutInflater inflater, final ViewGroup parent) {
      final View booleanView = inflater.inflate(R.layout.boolean_filter_item_with_divider, parent, false);

      final BooleanViewHolder viewHolder = new BooleanViewHolder(booleanView);
      viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // The new value comes from flipping the filter's stored value, not from reading the
            // checkbox, so the two stay in step only while binding keeps the checkbox equal to the
            // filter.
            if (!suppressEditing) {
               final int position = recyclerView.getLayoutManager().getPosition(booleanView);
               final Filter<Boolean> filter = (Filter<Boolean>) getItem(position);
               onBooleanFilterToggle(filter);
            }
         }
      });

      return viewHolder;
   }

   private ListViewHolder createListViewHolder(final LayoutInflater inflater, final ViewGroup parent) {
      final View listView = inflater.inflate(R.layout.filter_cell_selection_with_divider, parent, false);

      final ListViewHolder viewHolder = new ListViewHolder(listView);

      // Each holder starts with an empty spinner adapter, and configureListHolder refills it
      // through setValues on every bind, so one adapter serves whichever ListFilter the holder
      // shows.
      final LabelValueSpinnerAdapter spinnerAdapter = new LabelValueSpinnerAdapter(viewHolder.spinner, "", new String[0], new Object[0]);
      viewHolder.spinner.setAdapter(spinnerAdapter);

      viewHolder.spinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
         public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if (!suppressEditing) {
               final int pos = recyclerView.getLayoutManager().getPosition(listView);
               final ListFilter<?> filter = (ListFilter) getItem(pos);
               // A value not among the values makes the spinner fall back to the first
               // item during layout; that fallback is not a user choice.
               if (position == 0 && ArrayUtils.indexOf(filter.getValues(), filter.getValue()) == -1) {
                  return;
               }
               // The spinner adapter's item at the chosen position is passed as the new value;
               // onListFilterChanged reports it only if it differs from the current value.
               final Object value = spinnerAdapter.getItem(position);
               onListFilterChanged(filter, value);
            }
         }

         public void onNothingSelected(AdapterView<?> parent) {
         }
      });

      return viewHolder;
   }

   private TextViewHolder createTextViewHolder(final LayoutInflater inflater, final ViewGroup parent) {
      final View multiSelectView = inflater.inflate(R.layout.multi_select_filter_item_with_divider, parent, false);
      final TextViewHolder viewHolder = new TextViewHolder(multiSelectView);

      // The whole row opens the dialog on tap. No suppressEditing check is needed because only
      // taps fire this, and a filter whose values are unset produces no dialog.
      multiSelectView.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            MultiSelectDialog dialog = getMultiSelectFilterDialog(multiSelectView.getContext(), (MultiSelectFilter<?>) getItem(recyclerView.getLayoutManager().getPosition(multiSelectView)));
            if (dialog != null)
               dialog.show();
         }
      });

      return viewHolder;
   }

   private SliderViewHolder createSliderHolder(final LayoutInflater inflater, final ViewGroup parent) {
      final View sliderView = inflater.inflate(R.layout.filter_slider_with_divider, parent, false);

      final SliderViewHolder sliderViewHolder = new SliderViewHolder(sliderView);

      // Both buttons share one PressAndHoldButtonListener, and the pressed view's id chooses the
      // direction.
      final View plusBtn = sliderView.findViewById(R.id.price_positive);
      final View minusBtn = sliderView.findViewById(R.id.price_negative);

      final PressAndHoldButtonListener onTouchListener = new PressAndHoldButtonListener(new PressAndHoldButtonListener.ButtonExecutionListener() {
         @Override
         public boolean executeRepeatedButtonEvent(final View v) {
            return bumpValue(v.getId() == R.id.price_positive);
         }

         // Steps one entry through the filter's values array. With values [10, 20, 30] and value
         // 20 the index is 1, so plus picks 30 and minus picks 10. A value that is not in the
         // array counts as index 0, so plus picks the second entry. Steps past either end are
         // refused and return false. After a change, a full rebind updates the seek bar and value
         // label.
         private boolean bumpValue(boolean positive) {
            int pos = recyclerView.getLayoutManager().getPosition(sliderView);

            NumberSliderFilter<?> filter = (NumberSliderFilter<?>) getItem(pos);

            final Object[] values = filter.getValues();
            int index = ArrayUtils.indexOf(values, filter.getValue());

            if (index == ArrayUtils.INDEX_NOT_FOUND) {
               index = 0;
            }

            index = positive ? ++index : --index;

            boolean valueChanged = false;
            if (index < values.length && index >= 0) {
               valueChanged = true;
               onListFilterChanged(filter, values[index]);
               FilterRecyclerAdapter.this.notifyDataSetChanged();
            }

            return valueChanged;
         }
      });

      plusBtn.setOnTouchListener(onTouchListener);
      minusBtn.setOnTouchListener(onTouchListener);
      sliderViewHolder.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
         @Override
         public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only drags report fromUser; setProgress during binding does not, so this listener
            // needs no suppressEditing check. progress indexes values directly because
            // configureSliderHolder sets the max to values.length - 1.
            if (fromUser) {
               final int pos = recyclerView.getLayoutManager().getPosition(sliderView);
               final ListFilter<?> filter = (NumberSliderFilter<?>) getItem(pos);
               final Object[] values = filter.getValues();
               final Object value = values[progress];

               onListFilterChanged(filter, value);
               // The value label is updated in place, without notifyDataSetChanged, while the user
               // is dragging.
               sliderViewHolder.valueLabel.setText(filter.getDisplayValue());
            }
         }

         @Override
         public void onStartTrackingTouch(SeekBar seekBar) {
         }

         @Override
         public void onStopTrackingTouch(SeekBar seekBar) {
         }
      });

      // Disable clicks in this view since use for slider
      sliderView.setClickable(false);

      return sliderViewHolder;
   }

   private RadioButtonViewHolder createRadioButtonHolder(final LayoutInflater inflater, final ViewGroup parent) {
      final View radioButtonView = inflater.inflate(R.layout.filter_radio_buttons_with_divider, parent, false);

      final RadioButtonViewHolder viewHolder = new RadioButtonViewHolder(radioButtonView);

      viewHolder.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
         @Override
         public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (!suppressEditing) {
               // Converts the checked id into a child index. This index equals the value index
               // because configureRadioButtonHolder keeps exactly one button per value, in the
               // same order.
               int index = 0;

               // Determine selected radio button index
               for (; index < group.getChildCount(); index++) {
                  if (group.getChildAt(index).getId() == checkedId)
                     break;
               }

               final int pos = recyclerView.getLayoutManager().getPosition(radioButtonView);
               final ListFilter<?> filter = (ListFilter<?>) getItem(pos);
               final Object value = filter.getValues()[index];

               onListFilterChanged(filter, value);
            }
         }
      });

      return viewHolder;
   }


   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      boolean showDivider = false;

      // If this is not the last item
      if (position < getItemCount() - 1) {
         // If the next (position + 1) in the adapter is a heading, then a divider is needed
         if (FilterType.HEADING.ordinal() == getItemViewType(position + 1))
            showDivider = true;
      }

      // Everything between here and the reset below runs with listeners muted. A binder that
      // returns early or throws would leave editing suppressed.
      suppressEditing = true;

      switch (FilterType.values()[holder.getItemViewType()]) {
         case HEADING:
            configureHeadingHolder((HeaderViewHolder) holder, position);
            break;

         case TEXT:
            configureFloatingLabelHolder((FloatingLabelViewHolder) holder, position, showDivider);
            break;

         case BOOLEAN:
            configureBooleanHolder((BooleanViewHolder) holder, position, showDivider);
            break;

         case LIST:
            configureListHolder((ListViewHolder) holder, position, showDivider);
            break;

         case MULTI_SELECT:
            configureMultiSelectHolder((TextViewHolder) holder, position, showDivider);
            break;

         case SLIDER:
            configureSliderHolder((SliderViewHolder) holder, position, showDivider);
            break;

         case RADIO_BUTTON:
            configureRadioButtonHolder((RadioButtonViewHolder) holder, position, showDivider);
            break;
      }

      final Filter<?> filter = getItem(position);
      // Headings use column -1 and are skipped. Other rows are enabled or disabled on every bind
      // through the isFilterEnabled hook.
      if (filter.getColumn() >= 0) {
         ViewHelper.setViewEnabled(holder.itemView, isFilterEnabled(filter));
      }

      suppressEditing = false;
   }

   private void configureHeadingHolder(final HeaderViewHolder holder, final int position) {
      final Filter<?> adapterFilter = getItem(position);

      holder.text.setText(adapterFilter.getLabel());
   }

   private void configureFloatingLabelHolder(final FloatingLabelViewHolder holder, final int position, final boolean showDivider) {
      final Filter<?> adapterFilter = getItem(position);

      holder.text.setText(adapterFilter.getDisplayValue());
      holder.text.setHint((CharSequence) adapterFilter.getHintText());
      holder.floatingLabelLayout.setHintText(adapterFilter.getLabel());

      int imeOptions = 0;
      int inputType = 0;
      // DecimalStringFilter extends NumberStringFilter, so the first test picks the number class
      // and the second replaces it with number plus the decimal flag.
      if (adapterFilter instanceof NumberStringFilter) {
         inputType = InputType.TYPE_CLASS_NUMBER;
      } else {
         inputType = InputType.TYPE_CLASS_TEXT;

      }

      if (adapterFilter instanceof DecimalStringFilter) {
         inputType = InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER;
      }

      holder.text.setInputType(inputType);

      // The keyboard shows Next when another text row follows and Done on the last one, which
      // matches the navigation done by the editor action listener.
      if (getNextEditText(position) != -1) {
         imeOptions = EditorInfo.IME_ACTION_NEXT;
      } else {
         imeOptions = EditorInfo.IME_ACTION_DONE;
      }

      holder.text.setImeOptions(imeOptions);

      // Finishes Next navigation: the row remembered by the editor action listener takes focus
      // once it is bound, and the marker is cleared so later binds do not steal focus.
      if (position == nextEditTextPosition) {
         nextEditTextPosition = -1;
         holder.text.requestFocus();
      }

      holder.divider.setVisibility(showDivider ? View.VISIBLE : View.GONE);
   }

   private void configureBooleanHolder(final BooleanViewHolder holder, final int position, final boolean showDivider) {
      final Filter<?> adapterFilter = getItem(position);

      final Object filterValue = adapterFilter.getValue();
      // Identity comparison with Boolean.TRUE, so null and FALSE both leave the box unchecked.
      holder.checkBox.setChecked(Boolean.TRUE == filterValue);
      holder.checkBox.setText(adapterFilter.getLabel());
      holder.divider.setVisibility(showDivider ? View.VISIBLE : View.GONE);
   }

   private void configureListHolder(final ListViewHolder holder, final int position, final boolean showDivider) {
      final ListFilter<?> adapterFilter = (ListFilter<?>) getItem(position);

      ((FloatingLabelLayout) holder.spinner.getParent()).setHintText(adapterFilter.getLabel());
      ((LabelValueSpinnerAdapter) holder.spinner.getAdapter()).setValues(adapterFilter.getValues(), adapterFilter.getLabels());
      // indexOf gives -1 when the value is absent from the values array; the selection listener
      // ignores the fallback that follows.
      holder.spinner.setSelection(ArrayUtils.indexOf(adapterFilter.getValues(), adapterFilter.getValue()));
      holder.progressBar.setVisibility(adapterFilter.isProgressVisible() ? View.VISIBLE : View.GONE);
      holder.divider.setVisibility(showDivider ? View.VISIBLE : View.GONE);
   }

   private void configureMultiSelectHolder(final TextViewHolder holder, final int position, final boolean showDivider) {
      MultiSelectFilter<?> multiSelectFilter = (MultiSelectFilter<?>) getItem(position);

      holder.label.setText(multiSelectFilter.getLabel());

      final Object displayValue = multiSelectFilter.getDisplayValue();
      // MultiSelectFilter.getDisplayValue returns the checked-id count as a string, so three
      // checked items show "(3)"; the 0 covers a null display value.
      holder.text.setText(String.format("(%s)", displayValue != null ? displayValue : 0));

      holder.divider.setVisibility(showDivider ? View.VISIBLE : View.GONE);
   }

   private void configureSliderHolder(final SliderViewHolder holder, final int position, final boolean showDivider) {
      final NumberSliderFilter<?> filter = (NumberSliderFilter<?>) getItem(position);

      holder.label.setText(filter.getLabel());
      holder.valueLabel.setText(filter.getDisplayValue());

      final Object[] values = filter.getValues();
      int index = ArrayUtils.indexOf(values, filter.getValue());

      // Set the max in case the values count has changed
      holder.seekBar.setMax(values.length - 1);

      // A value that is not in the array shows the first position, but the filter's value is left
      // unchanged.
      if (index == ArrayUtils.INDEX_NOT_FOUND) {
         index = 0;
      }

      holder.seekBar.setProgress(index);

      holder.divider.setVisibility(showDivider ? View.VISIBLE : View.GONE);
   }

   private void configureRadioButtonHolder(final RadioButtonViewHolder holder, final int position, final boolean showDivider) {
      final ListFilter<?> filter = (ListFilter<?>) getItem(position);

      holder.label.setHintText(filter.getLabel());

      final int childCount = holder.radioGroup.getChildCount();
      final int valuesLength = filter.getValues().length;

      // Radio buttons survive recycling, so the group is resized to the value count. For example,
      // a group holding 2 buttons bound to 4 values gains 2, and one holding 5 bound to 3 values
      // loses the last 2.
      if (childCount < valuesLength) {
         for (int i = childCount; i < valuesLength; i++) {
            RadioButton radioBtn = new RadioButton(holder.itemView.getContext(), null);
            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.weight = 1.0f;
            radioBtn.setLayoutParams(params);
            radioBtn.setTextSize(14);
            holder.radioGroup.addView(radioBtn);
         }
      } else if (childCount > valuesLength) {
         // Remove the difference
         holder.radioGroup.removeViews(valuesLength, childCount - valuesLength);
      }

      // Configure labels
      final String[] labels = filter.getLabels();
      // Labels are assigned in order to the children, so a filter must not have more labels than
      // values; only as many buttons as values exist.
      int i = 0;
      for (String label : labels) {
         final RadioButton radioBtn = (RadioButton) holder.radioGroup.getChildAt(i++);
         radioBtn.setText(label);
      }

      int index = ArrayUtils.indexOf(filter.getValues(), filter.getValue());

      if (index == ArrayUtils.INDEX_NOT_FOUND)
         index = 0;

      final View radioBtn = holder.radioGroup.getChildAt(index);
      // check() fires onCheckedChanged, which suppressEditing mutes during binding.
      holder.radioGroup.check(radioBtn.getId());
      holder.divider.setVisibility(showDivider ? View.VISIBLE : View.GONE);
   }

   @Override
   public long getItemId(int position) {
      // The id is the position, so it identifies a slot rather than a particular filter.
      return position;
   }

   /**
    * Reports only when the text really differs, using ObjectUtils.notEqual, which also compares
    * null correctly.
    */
   private void onTextFilterChanged(final Filter<String> filter, final String value) {
      final String oldValue = filter.getValue();
      if (ObjectUtils.notEqual(value, oldValue)) {
         filter.setValue(value);
         notifyFilterChanged(filter, oldValue, value);
      }
   }

   private void onBooleanFilterToggle(final Filter<Boolean> filter) {
      // A null value counts as false, so the first toggle stores true. Every toggle is reported.
      final boolean value = Boolean.TRUE == filter.getValue();
      final boolean newValue = !value;

      filter.setValue(newValue);

      notifyFilterChanged(filter, value, newValue);
   }

   /**
    * Shared by spinner, slider and radio rows; equal values are not stored or reported, so
    * re-selecting the current entry does nothing.
    */
   private void onListFilterChanged(final ListFilter filter, final Object value) {
      final Object oldValue = filter.getValue();
      if (ObjectUtils.notEqual(value, oldValue)) {
         filter.setValue(value);
         notifyFilterChanged(filter, oldValue, value);
      }
   }

   /**
    * The dialog gets this adapter as its callbacks and the filter as its token, so getLabel and
    * onDismiss know which filter they serve. Returns null when the filter's values are unset.
    */
   public <E extends MultiSelectItem> MultiSelectDialog<E> getMultiSelectFilterDialog(Context context, MultiSelectFilter<E> multiSelectFilter) {
      MultiSelectDialog<E> dialog = null;

      E[] multiSelectItems = multiSelectFilter.getValues();

      if (multiSelectItems != null) {
         dialog = new MultiSelectDialog<>(context, Arrays.asList(multiSelectItems), this, multiSelectFilter);
      }

      return dialog;
   }

   /**
    * The token is the MultiSelectFilter passed in getMultiSelectFilterDialog; labeling is
    * delegated to that filter's own callbacks, and a null token yields a null label.
    */
   @Override
   public String getLabel(MultiSelectItem item, Object token) {
      String label = null;

      MultiSelectFilter filter = (MultiSelectFilter) token;
      if (filter != null) {
         label = filter.callbacks.getLabel(item);
      }

      return label;
   }

   @Override
   public void onDismiss(DialogInterface dlgInterface, Object token) {
      MultiSelectFilter filter = (MultiSelectFilter) token;

      if (filter != null) {
         // countValues rebuilds the filter value from the items' checked flags before the filter's
         // callback runs, so the callback sees the new selection. Nothing here calls
         // notifyFilterChanged or rebinds.
         filter.countValues();
         filter.callbacks.onDismiss(dlgInterface);
      }
   }

   /**
    * Base row model. type is the class of the value, which getItemViewType uses for plain filters;
    * column is the model key passed to getFilterValue and setFilterValue; hintText shares the
    * value's type.
    */
   public static class Filter<T> {
      private Class<T> type;
      private int column;
      private String label;
      private T value;
      private T hintText;

      public Filter(final Class<T> type, final int column, final String label) {
         this.type = type;
         this.column = column;
         this.label = label;
         this.hintText = null;
      }

      public Filter(final Class<T> type, final int column, final String label, final T hintText) {
         this(type, column, label);

         this.hintText = hintText;
      }

      public T getValue() {
         return value;
      }

      /**
       * ObjectUtils.toString turns a null value into an empty string.
       */
      public String getDisplayValue() {
         return ObjectUtils.toString(value);
      }

      public void setValue(final T value) {
         this.value = value;
      }

      public T getHintText() {
         return hintText;
      }

      public void setHintText(final T hintText) {
         this.hintText = hintText;
      }

      public int getColumn() {
         return column;
      }

      public void setColumn(final int column) {
         this.column = column;
      }

      public String getLabel() {
         return label;
      }

      public void setLabel(final String label) {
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
    * Stays a String filter; only the keyboard changes, to numbers with a decimal point.
    */
   public static class DecimalStringFilter extends NumberStringFilter {
      public DecimalStringFilter(int column, String label) {
         super(column, label);
      }

      public DecimalStringFilter(int column, String label, String hintText) {
         super(column, label, hintText);
      }
   }

   /**
    * The value remains a String; configureFloatingLabelHolder uses this type only to choose a
    * numeric keyboard.
    */
   public static class NumberStringFilter extends Filter<String> {

      public NumberStringFilter(int column, String label) {
         super(String.class, column, label);
      }

      public NumberStringFilter(final int column, final String label, final String hintText) {
         super(String.class, column, label, hintText);
      }
   }

   /**
    * Uses column -1, which onBindViewHolder's enable check, applyModelToListFilter and
    * applyAdapterFilterToModel all treat as a non-filter row.
    */
   public static class Heading extends Filter<String> {
      public Heading(final String label) {
         super(String.class, -1, label);
      }
   }

   /**
    * values and labels are parallel arrays: label i is shown for value i in spinners, radio
    * buttons and the display value.
    */
   public static class ListFilter<T> extends Filter<T> {
      private T[] values;
      private String[] labels;
      private boolean progressVisible;

      public ListFilter(final Class<T> type, final int column, final String label) {
         super(type, column, label);

         progressVisible = false;
      }

      public ListFilter(final Class<T> type, final int column, final String label, final T[] values) {
         // The labels are built from the values by ObjectHelper.toStrings.
         this(type, column, label, values, ObjectHelper.toStrings(values));
      }

      public ListFilter(final Class<T> type, final int column, final String label, final T[] values, String[] labels) {
         super(type, column, label);

         this.values = values;
         this.labels = labels;
         progressVisible = false;
      }

      public T[] getValues() {
         return values;
      }

      public void setValues(final T[] values) {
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

      /**
       * Returns the label paired with the current value. With values [1, 2] and labels ["One",
       * "Two"], a value of 2 gives "Two", while a value of 5, which is not listed, falls back to
       * "5".
       */
      @Override
      public String getDisplayValue() {
         final T value = getValue();
         final int index = ArrayUtils.indexOf(values, value);
         if (index != -1) {
            return labels[index];
         }

         return super.getDisplayValue();
      }
   }

   /**
    * Adds no state; its class alone selects the RADIO_BUTTON row type.
    */
   public static class RadioButtonFilter<T> extends ListFilter<T> {
      public RadioButtonFilter(final Class<T> type, final int column, final String label, T[] values, String[] labels) {
         super(type, column, label, values, labels);
      }
   }

   /**
    * Adds no state; its class alone selects the slider row, and the values array order sets the
    * slider steps.
    */
   public static class NumberSliderFilter<T extends Number> extends ListFilter<T> {
      public NumberSliderFilter(final Class<T> type, final int column, final String label, T[] values) {
         super(type, column, label, values);
      }

      public NumberSliderFilter(final Class<T> type, final int column, final String label, final T[] values, String[] labels) {
         super(type, column, label, values, labels);
      }
   }

   /**
    * The value is an ArrayList of Integer ids parsed from each item's getMultiSelectItemId.
    * setValue writes the value into the items' checked flags and countValues reads the flags back,
    * keeping both views of the selection in sync.
    */
   public static class MultiSelectFilter<T extends MultiSelectItem> extends Filter<ArrayList> {
      private T[] values;
      final private Callbacks<T> callbacks;

      public interface Callbacks<T extends MultiSelectItem> {
         String getLabel(T item);

         void onDismiss(DialogInterface dlgInterface);
      }

      /**
       * Each id must parse as an int, or Integer.parseInt throws. For example, items with ids "4",
       * "7" and "9" where 4 and 9 are checked give [4, 9], which setValue then re-applies to the
       * flags.
       */
      public void countValues() {
         T[] multiSelectItems = getValues();
         ArrayList<Integer> checkedIndexes = new ArrayList<>();

         if (multiSelectItems != null && multiSelectItems.length > 0) {
            for (MultiSelectItem item : multiSelectItems) {
               if (item.getIsChecked()) {
                  checkedIndexes.add(Integer.parseInt(item.getMultiSelectItemId()));
               }
            }
         }
         setValue(checkedIndexes);
      }

      public MultiSelectFilter(final int column, final String label, Callbacks<T> callbacks) {
         super(ArrayList.class, column, label);
         this.callbacks = callbacks;
      }

      public T[] getValues() {
         return values;
      }

      /**
       * Recounts at once so the value matches the checked flags of the new items.
       */
      public void setValues(T[] values) {
         this.values = values;
         countValues();
      }

      @Override
      public String getDisplayValue() {
         // The count of checked ids as a string, "0" when the value is null.
         return String.valueOf(getValue() != null ? getValue().size() : 0);
      }

      /**
       * Each item is checked exactly when its parsed id appears in value. The stored list keeps
       * the matching ids in item order, dropping null entries and ids with no matching item. For
       * example, items 4, 7, 9 and value [9, 5, 4] give flags true, false, true and store [4, 9].
       * While values is null, an empty list is stored.
       */
      @Override
      public void setValue(ArrayList value) {
         boolean isChecked = false;
         ArrayList<Integer> checkedIndexes = new ArrayList<>();

         if (values != null) {
            for (MultiSelectItem item : values) {
               isChecked = false;
               if (value != null && value.size() != 0) {
                  for (Integer index2 : (ArrayList<Integer>) value) {
                     if (index2 != null) {
                        boolean flag =
                           index2.equals(Integer.parseInt(item.getMultiSelectItemId()));
                        if (flag) {
                           checkedIndexes.add(index2);
                           isChecked = true;
                           break;
                        }
                     }
                  }
               }
               item.setIsChecked(isChecked);
            }
         }
         checkedIndexes.trimToSize();
         super.setValue(checkedIndexes);
      }
   }

   /**
    * Ordinals serve as RecyclerView view types, so inserting or reordering constants changes those
    * numbers.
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
    * Builds a fresh model with newFilters and fills it with every non-heading filter's value.
    */
   public T createFilters() {
      final T newFilters = newFilters();

      return updateFilters(newFilters);
   }

   public T updateFilters(final T filters) {
      // Iterates the filters list directly, so it needs setFilters or addFilter to have run first.
      for (final Filter filter : this.filters) {
         applyAdapterFilterToModel(filters, filter);
      }

      return filters;
   }

   /**
    * First every filter takes its value from the model while changes are recorded; only then is
    * onFilterChanged called for each, so a hook sees all filters already updated. One full rebind
    * follows, so the hooks' return values are not used here.
    */
   public void applyFilters(final T filters) {
      changedFilters.clear();
      oldFilterValues.clear();
      newFilterValues.clear();

      for (final Filter filter : this.filters) {
         applyModelToListFilter(filters, filter);
      }

      for (int i = 0; i < changedFilters.size(); i++) {
         onFilterChanged(changedFilters.get(i), oldFilterValues.get(i), newFilterValues.get(i));
      }

      notifyDataSetChanged();
   }

   /**
    * Also public, but it appends to the shared change lists; entries added outside applyFilters
    * stay until the next applyFilters clears them. Change detection uses ObjectUtils.equals on the
    * old value and the value read from the model.
    */
   public boolean applyModelToListFilter(T filters, Filter adapterFilter) {
      boolean changed = false;

      if (!(adapterFilter instanceof Heading)) {
         final Object oldValue = adapterFilter.getValue();
         final Object newValue = getFilterValue(filters, adapterFilter.getColumn());

         adapterFilter.setValue(newValue);
         changed = !ObjectUtils.equals(newValue, oldValue);
         if (changed) {
            changedFilters.add(adapterFilter);
            oldFilterValues.add(oldValue);
            newFilterValues.add(newValue);
         }
      }

      return changed;
   }

   /**
    * Headings are skipped; every other filter writes its current value into the model under its
    * column.
    */
   public void applyAdapterFilterToModel(T filters, Filter<?> adapterFilter) {
      if (!(adapterFilter instanceof Heading)) {
         final int column = adapterFilter.getColumn();
         final Object value = adapterFilter.getValue();

         setFilterValue(filters, column, value);
      }
   }

   protected abstract T newFilters();

   protected abstract Object getFilterValue(T filters, int column);

   protected abstract void setFilterValue(T filters, int column, Object value);

   /**
    * Hook called on every bind of a non-heading row; the default keeps every row enabled.
    */
   protected boolean isFilterEnabled(final Filter filter) {
      return true;
   }

   /**
    * Hook for user edits and applied model changes; returning true asks notifyFilterChanged to
    * rebind the whole list, for example when one filter's value changes how others display.
    */
   protected boolean onFilterChanged(final Filter<?> filter, final Object oldValue, final Object newValue) {
      return false;
   }

   /**
    * Only user-driven edits come through here; applyFilters calls onFilterChanged directly and
    * rebinds on its own.
    */
   protected void notifyFilterChanged(final Filter<?> filter, final Object oldValue, final Object newValue) {
      if (onFilterChanged(filter, oldValue, newValue)) {
         notifyDataSetChanged();
      }
   }

   /**
    * Each holder looks up its views by id once at creation, so binding only sets values on cached
    * references.
    */
   private static class HeaderViewHolder extends RecyclerView.ViewHolder {
      private TextView text;

      private HeaderViewHolder(final View itemView) {
         super(itemView);

         this.text = (TextView) itemView.findViewById(R.id.header_text);
      }
   }

   private static class FloatingLabelViewHolder extends RecyclerView.ViewHolder {
      private FloatingLabelLayout floatingLabelLayout;
      private TextView text;
      private View divider;

      private FloatingLabelViewHolder(View itemView) {
         super(itemView);

         this.text = (TextView) itemView.findViewById(android.R.id.text1);
         this.floatingLabelLayout = (FloatingLabelLayout) itemView.findViewById(R.id.floating_label_layout);
         this.divider = itemView.findViewById(R.id.material_list_divider);
      }
   }

   private static class BooleanViewHolder extends RecyclerView.ViewHolder {
      private CheckBox checkBox;
      private View divider;

      private BooleanViewHolder(final View itemView) {
         super(itemView);

         this.checkBox = (CheckBox) itemView.findViewById(R.id.checkedTextView);
         this.divider = itemView.findViewById(R.id.material_list_divider);
      }
   }

   /**
    * spinner's parent is cast to FloatingLabelLayout in configureListHolder, so the layout must
    * nest the spinner directly inside one.
    */
   private static class ListViewHolder extends RecyclerView.ViewHolder {
      private Spinner spinner;
      private ProgressBar progressBar;
      private View divider;

      private ListViewHolder(final View itemView) {
         super(itemView);

         this.spinner = (Spinner) itemView.findViewById(R.id.value_view);
         this.progressBar = (ProgressBar) itemView.findViewById(com.oblato.provision.R.id.progress);
         this.divider = itemView.findViewById(R.id.material_list_divider);
      }
   }

   private static class TextViewHolder extends RecyclerView.ViewHolder {
      private TextView label;
      private TextView text;
      private View divider;

      private TextViewHolder(final View itemView) {
         super(itemView);

         this.label = (TextView) itemView.findViewById(android.R.id.text1);
         this.text = (TextView) itemView.findViewById(android.R.id.text2);
         this.divider = itemView.findViewById(R.id.material_list_divider);
      }
   }

   private static class SliderViewHolder extends RecyclerView.ViewHolder {
      private SeekBar seekBar;
      private TextView label;
      private TextView valueLabel;
      private View divider;

      private SliderViewHolder(final View itemView) {
         super(itemView);

         this.seekBar = (SeekBar) itemView.findViewById(R.id.price_slider);
         this.label = (TextView) itemView.findViewById(android.R.id.text1);
         this.valueLabel = (TextView) itemView.findViewById(android.R.id.text2);
         this.divider = itemView.findViewById(R.id.material_list_divider);
      }
   }

   /**
    * The radio group starts empty or with whatever the layout holds; configureRadioButtonHolder
    * adds or removes buttons on each bind.
    */
   private static class RadioButtonViewHolder extends RecyclerView.ViewHolder {
      private FloatingLabelLayout label;
      private RadioGroup radioGroup;
      private View divider;

      private RadioButtonViewHolder(final View itemView) {
         super(itemView);

         this.label = (FloatingLabelLayout) itemView.findViewById(R.id.floating_label_layout);
         this.radioGroup = (RadioGroup) itemView.findViewById(R.id.radio_group);
         this.divider = itemView.findViewById(R.id.material_list_divider);
      }
   }

}
