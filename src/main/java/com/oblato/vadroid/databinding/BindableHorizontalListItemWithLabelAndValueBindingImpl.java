/*
 * Writes five nullable values into the label, secondaryLabel and value text views. Each setter
 * stores its field, sets one bit in mDirtyFlags, notifies listeners and requests a rebind.
 * executeBindings later copies and clears the flags under the object lock and touches only the
 * views whose inputs are dirty. Bit 0x20 means a full refresh: invalidateAll sets it, and every
 * mask that guards a view write includes it. Null booleans unbox to false, so a null disabled flag
 * gives the default text color and a null visibility hides the secondary label.
 */
package com.oblato.vadroid.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.oblato.vadroid.R;

public class BindableHorizontalListItemWithLabelAndValueBindingImpl extends BindableHorizontalListItemWithLabelAndValueBinding {

    /**
     * Both tables are null, so this layout uses neither included layouts nor an id-to-index table
     * when mapBindings collects its views.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Root ConstraintLayout, taken from bindings[0].
     */
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll narrows the flags to 0x20.
     */
    private long mDirtyFlags = -1L;

    public BindableHorizontalListItemWithLabelAndValueBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                                                  @NonNull View root) {
        // mapBindings walks root and returns four views: index 0 is the root layout and 1 to 3 are
        // the text views, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private BindableHorizontalListItemWithLabelAndValueBindingImpl(DataBindingComponent bindingComponent, View root,
                                                                   Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        // Each view's tag is cleared once the view has been mapped; setRootTag then stores this
        // binding on root.
        this.label.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.secondaryLabel.setTag(null);
        this.value.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first binding pass fills every view even while all values
        // are still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x20 alone is in every mask executeBindings checks;
            // it forces all five view updates, and any pending single-field bits would add
            // nothing.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Routes by the same ids the setters pass to notifyPropertyChanged. An unknown id returns
        // false and changes nothing, and a value of the wrong type throws ClassCastException at
        // the cast.
        boolean variableSet = true;
        if (22 == variableId) {
            setValueDisabled((Boolean) variable);
        } else if (10 == variableId) {
            setLabelValue((String) variable);
        } else if (23 == variableId) {
            setValueValue((String) variable);
        } else if (12 == variableId) {
            setSecondaryLabelValue((String) variable);
        } else if (13 == variableId) {
            setSecondaryLabelVisibility((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setValueDisabled(@Nullable Boolean ValueDisabled) {
        this.mValueDisabled = ValueDisabled;
        synchronized (this) {
            // Each setter owns one bit: 0x1 disabled, 0x2 label, 0x4 value, 0x8 secondary text,
            // 0x10 secondary visibility.
            mDirtyFlags |= 0x1L;
        }
        // The field is written before notifying, so a listener that reads getValueDisabled sees
        // the new value.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public void setLabelValue(@Nullable String LabelValue) {
        this.mLabelValue = LabelValue;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setValueValue(@Nullable String ValueValue) {
        this.mValueValue = ValueValue;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setSecondaryLabelValue(@Nullable String SecondaryLabelValue) {
        this.mSecondaryLabelValue = SecondaryLabelValue;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setSecondaryLabelVisibility(@Nullable Boolean SecondaryLabelVisibility) {
        this.mSecondaryLabelVisibility = SecondaryLabelVisibility;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing inside one lock means a setter running after this point sets a
            // fresh bit and gets its own rebind, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String labelValueValue = null;
        java.lang.Boolean secondaryLabelVisibilityValue = null;
        int secondaryLabelViewVisibility = 0;
        // The m-fields are read once up front; the masked blocks below decide which of them reach
        // the views.
        java.lang.Boolean valueDisabledValue = mValueDisabled;
        int valueTextColorVMValueDisabledColorDefault_textColorColorGray = 0;
        java.lang.String valueValueValue = null;
        java.lang.String secondaryLabelValueValue = null;
        java.lang.String labelValueValue1 = mLabelValue;
        java.lang.String valueValueValue1 = mValueValue;
        java.lang.String secondaryLabelValueValue1 = mSecondaryLabelValue;


        // 0x21 is the disabled bit plus the full-refresh bit. For example, after only
        // setValueDisabled the flags are 0x1, so this block runs while the label block (mask 0x22)
        // is skipped.
        if ((dirtyFlags & 0x21L) != 0) {


            // read mValueDisabled
            valueDisabledValue = mValueDisabled;
            // safeUnbox turns null into false, so a null flag picks default_text_color. The color
            // is resolved through the value view's resources on each pass that runs this block.
            boolean valueDisabledUnboxed = ViewDataBinding.safeUnbox(valueDisabledValue);


            if ((dirtyFlags & 0x21L) != 0) {
                dirtyFlags |= valueDisabledUnboxed ? 0x80L : 0x40L;
            }


            // read mValueDisabled ? @color/gray : @color/default_text_color
            valueTextColorVMValueDisabledColorDefault_textColorColorGray = valueDisabledUnboxed ? getColorFromResource(value, R.color.gray) : getColorFromResource(value, R.color.default_text_color);
        }
        // 0x22, 0x24 and 0x28 each pair one text bit with the full-refresh bit, so changing the
        // label alone leaves the other two texts untouched.
        if ((dirtyFlags & 0x22L) != 0) {


            // read mLabelValue
            labelValueValue = labelValueValue1;
        }
        if ((dirtyFlags & 0x24L) != 0) {


            // read mValueValue
            valueValueValue = valueValueValue1;
        }
        if ((dirtyFlags & 0x28L) != 0) {


            // read mSecondaryLabelValue
            secondaryLabelValueValue = secondaryLabelValueValue1;
        }
        // true gives VISIBLE; false or null gives GONE, which also removes the secondary label
        // from the layout instead of leaving a blank space.
        if ((dirtyFlags & 0x30L) != 0) {


            // read mSecondaryLabelVisibility
            secondaryLabelVisibilityValue = mSecondaryLabelVisibility;
            boolean secondaryLabelVisible = ViewDataBinding.safeUnbox(secondaryLabelVisibilityValue);


            if ((dirtyFlags & 0x30L) != 0) {
                dirtyFlags |= secondaryLabelVisible ? 0x200L : 0x100L;
            }


            // read mSecondaryLabelVisibility ? View.VISIBLE : View.GONE
            secondaryLabelViewVisibility = secondaryLabelVisible ? View.VISIBLE : View.GONE;
        }
        // Views are written only after every input has been computed. Each write repeats the mask
        // of the block that produced its input, so a view whose input is clean keeps its current
        // state.
        if ((dirtyFlags & 0x30L) != 0) {
            this.secondaryLabel.setVisibility(secondaryLabelViewVisibility);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // TextViewBindingAdapter.setText skips the write when the new text matches what the
            // view already shows.
            TextViewBindingAdapter.setText(this.label, labelValueValue);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            TextViewBindingAdapter.setText(this.secondaryLabel, secondaryLabelValueValue);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            TextViewBindingAdapter.setText(this.value, valueValueValue);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // The argument is a resolved color int, not a resource id, so setTextColor takes it
            // directly.
            this.value.setTextColor(valueTextColorVMValueDisabledColorDefault_textColorColorGray);
        }
    }

    /**
     * Returns false because the local field count passed to the superclass is 0: no observable
     * fields are registered, so there are no field changes to handle.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
