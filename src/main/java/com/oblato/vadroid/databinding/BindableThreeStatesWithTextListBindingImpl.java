/*
 * Copies the state of a ThreeStatesTogglesHolder onto a label and two ToggleButtons. setHolder
 * stores the holder, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets 0x2.
 * Whenever either bit is set, executeBindings reads every holder property and writes all of them
 * to the views in one go. The left button is checked when the holder reports unselected, and the
 * right one when it reports selected.
 */
package com.oblato.vadroid.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oblato.vadroid.manex.ThreeStatesTogglesHolder;

public class BindableThreeStatesWithTextListBindingImpl extends BindableThreeStatesWithTextListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  private long mDirtyFlags = -1L;
  public BindableThreeStatesWithTextListBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Four slots: 0 is the root ConstraintLayout, 1 the label, 2 the right button and 3 the left
    // button.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private BindableThreeStatesWithTextListBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // With zero local fields nothing inside the holder is observed, so a change to its properties
    // reaches the views only after another setHolder or invalidateAll call.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.ToggleButton) bindings[3]
        , (android.widget.ToggleButton) bindings[2]
        );
    this.label.setTag(null);
    this.leftButton.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.rightButton.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 8 matches the id setHolder passes to notifyPropertyChanged; other ids return false.
    if (8 == variableId) {
      setHolder((ThreeStatesTogglesHolder) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setHolder(@Nullable ThreeStatesTogglesHolder Holder) {
    this.mHolder = Holder;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Taking and clearing the bits under the lock leaves any setHolder call made during this
      // pass pending for the next one.
      mDirtyFlags = 0;
    }
    com.oblato.vadroid.manex.ThreeStatesTogglesHolder holder = mHolder;
    // These defaults apply when holder is null: label disabled, both buttons unchecked and all
    // texts null.
    boolean holderLeftButtonEnabled = false;
    java.lang.String holderTextLabel = null;
    boolean holderLeftButtonChecked = false;
    boolean holderRightButtonChecked = false;
    java.lang.String holderLeftButtonLabel = null;
    java.lang.String holderRightButtonLabel = null;

    // 0x3 covers both the holder bit and the invalidateAll bit.
    if ((dirtyFlags & 0x3L) != 0) {

        if (holder != null) {
          // read holder.enabled
          holderLeftButtonEnabled = holder.getEnabled();
          // read holder.textLabel
          holderTextLabel = holder.getTextLabel();
          // read holder.unselected
          holderLeftButtonChecked = holder.isUnselected();
          // read holder.selected
          holderRightButtonChecked = holder.isSelected();
          // read holder.leftButtonLabel
          holderLeftButtonLabel = holder.getLeftButtonLabel();
          // read holder.rightButtonLabel
          holderRightButtonLabel = holder.getRightButtonLabel();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // Only the label receives the enabled value; the buttons' enabled state is not set here.
      this.label.setEnabled(holderLeftButtonEnabled);

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, holderTextLabel);
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.leftButton, holderLeftButtonChecked);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.leftButton, holderLeftButtonLabel);
        // textOff and textOn both get the same label, so the ToggleButton caption stays the same
        // whether or not it is checked.
        this.leftButton.setTextOff(holderLeftButtonLabel);
        this.leftButton.setTextOn(holderLeftButtonLabel);
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.rightButton, holderRightButtonChecked);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rightButton, holderRightButtonLabel);
        this.rightButton.setTextOff(holderRightButtonLabel);
        this.rightButton.setTextOn(holderRightButtonLabel);
    }
  }
  /* flag mapping
      flag 0 (0x1L): holder
      flag 1 (0x2L): null
    flag mapping end*/
}
