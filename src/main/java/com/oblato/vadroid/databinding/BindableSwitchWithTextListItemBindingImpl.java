/*
 * Pushes the checked, label and enabled values onto a TextView and a Switch through a dirty-bit
 * scheme. Each setter stores its value, ORs its bit into mDirtyFlags under the object lock,
 * announces the change with notifyPropertyChanged and requests a rebind. executeBindings later
 * takes and clears the bits and updates only the views whose bit is set. The views come from
 * mapBindings: slot 0 is the root RelativeLayout, slot 1 the label and slot 2 the switch.
 */
package com.oblato.vadroid.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class BindableSwitchWithTextListItemBindingImpl extends BindableSwitchWithTextListItemBinding {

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
  private final RelativeLayout rootLayout;

  /**
   * Starts with every bit set; the constructor's invalidateAll then replaces this with the single
   * 0x8 bit.
   */
  private long mDirtyFlags = -1L;
  public BindableSwitchWithTextListItemBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private BindableSwitchWithTextListItemBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.Switch) bindings[2]
        );
    // Clears the tags that mapBindings used to find these views.
    this.label.setTag(null);
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.simpleSwitch.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 is part of every mask in executeBindings, so the next pass rewrites all three view
        // properties.
        mDirtyFlags = 0x8L;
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
    // Ids 1, 10 and 4 are the same ids the setters pass to notifyPropertyChanged; any other id
    // returns false, telling the caller this binding has no such variable.
    if (1 == variableId) {
      setChecked((Boolean) variable);
    }
    else if (10 == variableId) {
      setLabelValue((String) variable);
    }
    else if (4 == variableId) {
      setEnabled((Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setChecked(boolean Checked) {
    this.mChecked = Checked;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public void setLabelValue(@Nullable String LabelValue) {
    this.mLabelValue = LabelValue;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Override
  public void setEnabled(boolean Enabled) {
    this.mEnabled = Enabled;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copying and clearing under the lock means a setter that runs during this pass leaves its bit
    // for the next pass instead of losing it.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean checked = mChecked;
    java.lang.String labelValue = mLabelValue;
    boolean enabled = mEnabled;

    // Each mask is one value's bit plus 0x8. Example: after only setLabelValue, dirtyFlags is 0x2;
    // 0x9 & 0x2 and 0xc & 0x2 are 0 while 0xa & 0x2 is 2, so only the label text is set.
    long callableExp9 = dirtyFlags & 0x9L;
    long callableExp10 = dirtyFlags & 0xaL;
    long callableExp12 = dirtyFlags & 0xcL;
    if (callableExp12 != 0) {
      // The label and the switch share one enabled value.
      this.label.setEnabled(enabled);

        this.simpleSwitch.setEnabled(enabled);
    }
    if (callableExp10 != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, labelValue);
    }
    if (callableExp9 != 0) {
      androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.simpleSwitch, checked);
    }
  }
  /* flag mapping
      flag 0 (0x1L): checked
      flag 1 (0x2L): labelValue
      flag 2 (0x4L): enabled
      flag 3 (0x8L): null
    flag mapping end*/
}
