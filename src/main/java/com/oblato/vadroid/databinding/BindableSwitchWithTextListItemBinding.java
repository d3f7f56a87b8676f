/*
 * Defines the binding for a list row that pairs a TextView label with a Switch and carries three
 * bound values: whether the switch is checked, whether the row is enabled, and the label text.
 * Static inflate methods build the row from the bindable_switch_with_text_list_item layout, and
 * bind methods wrap a view already inflated from it. A subclass supplies the setters, which store
 * each value and schedule the view update; the getters only read back what was stored.
 */
package com.oblato.vadroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oblato.vadroid.R;

public abstract class BindableSwitchWithTextListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView label;

  @NonNull
  public final Switch simpleSwitch;

  /**
   * Holds the last value given to setChecked; it reaches the views only once a rebind runs.
   */
  protected boolean mChecked;

  protected boolean mEnabled;

  protected String mLabelValue;

  /**
   * Receives views already found in the layout, so it only stores them; _localFieldCount is how
   * many observable fields the binding tracks.
   */
  protected BindableSwitchWithTextListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView label, Switch simpleSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
    this.simpleSwitch = simpleSwitch;
  }

  public abstract void setChecked(boolean checked);

  public boolean getEnabled() {
    return mEnabled;
  }

  public abstract void setEnabled(boolean enabled);

  public boolean getChecked() {
    return mChecked;
  }

  public String getLabelValue() {
    return mLabelValue;
  }

  public abstract void setLabelValue(String labelValue);

  @NonNull
  public static BindableSwitchWithTextListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component argument fall back to DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BindableSwitchWithTextListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BindableSwitchWithTextListItemBinding>inflateInternal(inflater, R.layout.bindable_switch_with_text_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static BindableSwitchWithTextListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BindableSwitchWithTextListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the row comes back detached for the caller to add.
    return ViewDataBinding.<BindableSwitchWithTextListItemBinding>inflateInternal(inflater, R.layout.bindable_switch_with_text_list_item, null, false, component);
  }

  @NonNull
  public static BindableSwitchWithTextListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BindableSwitchWithTextListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Narrows the result of ViewDataBinding.bind for this layout id to this type.
    return (BindableSwitchWithTextListItemBinding)bind(component, view, R.layout.bindable_switch_with_text_list_item);
  }
}
