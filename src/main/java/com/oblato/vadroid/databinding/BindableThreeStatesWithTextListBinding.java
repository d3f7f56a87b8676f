/*
 * Defines the binding for a row with a TextView label and two ToggleButtons, all driven from one
 * ThreeStatesTogglesHolder. Static inflate methods build it from the
 * bindable_three_states_with_text_list layout, and bind wraps a view already inflated from it. A
 * subclass supplies setHolder, which stores the holder and schedules the view update.
 */
package com.oblato.vadroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oblato.vadroid.R;
import com.oblato.vadroid.manex.ThreeStatesTogglesHolder;

public abstract class BindableThreeStatesWithTextListBinding extends ViewDataBinding {
  @NonNull
  public final TextView label;

  @NonNull
  public final ToggleButton leftButton;

  @NonNull
  public final ToggleButton rightButton;

  /**
   * The holder last given to setHolder, possibly null; getHolder returns it as stored.
   */
  protected ThreeStatesTogglesHolder mHolder;

  /**
   * Stores views already found in the layout; no lookup happens here.
   */
  protected BindableThreeStatesWithTextListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView label, ToggleButton leftButton, ToggleButton rightButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
  }

  public abstract void setHolder(@Nullable ThreeStatesTogglesHolder Holder);

  @Nullable
  public ThreeStatesTogglesHolder getHolder() {
    return mHolder;
  }

  @NonNull
  public static BindableThreeStatesWithTextListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Without a component argument, DataBindingUtil.getDefaultComponent() is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BindableThreeStatesWithTextListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BindableThreeStatesWithTextListBinding>inflateInternal(inflater, R.layout.bindable_three_states_with_text_list, root, attachToRoot, component);
  }

  @NonNull
  public static BindableThreeStatesWithTextListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BindableThreeStatesWithTextListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false return the row detached, for the caller to add to a
    // container.
    return ViewDataBinding.<BindableThreeStatesWithTextListBinding>inflateInternal(inflater, R.layout.bindable_three_states_with_text_list, null, false, component);
  }

  @NonNull
  public static BindableThreeStatesWithTextListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BindableThreeStatesWithTextListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Narrows the result of ViewDataBinding.bind for this layout id to this type.
    return (BindableThreeStatesWithTextListBinding)bind(component, view, R.layout.bindable_three_states_with_text_list);
  }
}
