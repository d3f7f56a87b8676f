/*
 * Binding for a horizontal date-and-time input row. It exposes the two text inputs, their layouts
 * and six bindable variables: enabled state, two hints, date text, time text and time visibility.
 * Getters return what the last setter stored, and the abstract setters are implemented by a
 * subclass that also schedules the view update. Static inflate and bind methods create instances
 * for the bindable_date_time_horizontal layout.
 */
package com.oblato.vadroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.oblato.vadroid.R;

public abstract class BindableDateTimeHorizontalBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText date;

  @NonNull
  public final TextInputLayout dateInputLayout;

  @NonNull
  public final TextInputEditText time;

  @NonNull
  public final TextInputLayout timeInputLayout;

  /**
   * Applied to the date and time inputs together; false until it is set.
   */
  @Bindable
  protected boolean mEnabled;

  /**
   * Hint for dateInputLayout; mHint2 is the hint for timeInputLayout.
   */
  @Bindable
  protected String mHint1;

  @Bindable
  protected String mHint2;

  /**
   * Text shown in date; mTimeValue is shown in time, and null clears the field.
   */
  @Bindable
  protected String mDateValue;

  @Bindable
  protected String mTimeValue;

  /**
   * true shows timeInputLayout and false makes it GONE, while the date input is always shown; the
   * default false keeps the time hidden until it is set.
   */
  @Bindable
  protected boolean mTimeVisibility;

  /**
   * The four views come from the mapped layout in the order of these parameters.
   */
  protected BindableDateTimeHorizontalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextInputEditText date, TextInputLayout dateInputLayout,
      TextInputEditText time, TextInputLayout timeInputLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.date = date;
    this.dateInputLayout = dateInputLayout;
    this.time = time;
    this.timeInputLayout = timeInputLayout;
  }

  /**
   * Implementations store the value and mark it for the next rebind; the same holds for every
   * abstract setter below.
   */
  public abstract void setEnabled(boolean enabled);

  public boolean getEnabled() {
    return mEnabled;
  }

  public abstract void setHint1(@Nullable String hint1);

  @Nullable
  public String getHint1() {
    return mHint1;
  }

  public abstract void setHint2(@Nullable String hint2);

  @Nullable
  public String getHint2() {
    return mHint2;
  }

  public abstract void setDateValue(@Nullable String dateValue);

  @Nullable
  public String getDateValue() {
    return mDateValue;
  }

  public abstract void setTimeValue(@Nullable String timeValue);

  @Nullable
  public String getTimeValue() {
    return mTimeValue;
  }

  public abstract void setTimeVisibility(boolean timeVisibility);

  public boolean getTimeVisibility() {
    return mTimeVisibility;
  }

  @NonNull
  public static BindableDateTimeHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BindableDateTimeHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout, attaching it to root only when attachToRoot is true.
    return ViewDataBinding.<BindableDateTimeHorizontalBinding>inflateInternal(inflater, R.layout.bindable_date_time_horizontal, root, attachToRoot, component);
  }

  @NonNull
  public static BindableDateTimeHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BindableDateTimeHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the row is not attached anywhere.
    return ViewDataBinding.<BindableDateTimeHorizontalBinding>inflateInternal(inflater, R.layout.bindable_date_time_horizontal, null, false, component);
  }

  @NonNull
  public static BindableDateTimeHorizontalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BindableDateTimeHorizontalBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from bindable_date_time_horizontal.
    return (BindableDateTimeHorizontalBinding)bind(component, view, R.layout.bindable_date_time_horizontal);
  }
}
