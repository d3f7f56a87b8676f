/*
 * Writes the header text into text1, and the section-key text and visibility into sectionKey. Each
 * setter stores its value, sets one dirty bit (0x1 show flag, 0x2 key text, 0x4 text), notifies
 * with the id that setVariable routes on, and requests a rebind. executeBindings then copies and
 * clears the flags under the lock and updates only the views whose masks match. Bit 0x8 is the
 * full-refresh bit: invalidateAll sets it, and every mask contains it.
 */
package com.oblato.vadroid.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class BindableListGroupHeaderBindingImpl extends BindableListGroupHeaderBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * -1 sets every bit, so a binding is pending from construction on; invalidateAll then replaces
     * the flags with 0x8.
     */
    private long mDirtyFlags = -1L;

    public BindableListGroupHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                              @NonNull View root) {
        // mapBindings returns three views: the RelativeLayout at index 0 and the two text views at
        // indexes 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private BindableListGroupHeaderBindingImpl(DataBindingComponent bindingComponent, View root,
                                               Object[] bindings) {
        // Index 2 goes to sectionKey and index 1 to text1, so the array order differs from the
        // order of the constructor's parameters.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[0], (TextView) bindings[2], (TextView) bindings[1]);
        this.groupHolder.setTag(null);
        this.sectionKey.setTag(null);
        this.text1.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit, so the first pass fills both text views and the key's
        // visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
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
        // The ids match those the setters pass to notifyPropertyChanged. An unknown id returns
        // false, and a value of the wrong type throws ClassCastException.
        boolean variableSet = true;
        if (17 == variableId) {
            setShowSectionKey((Boolean) variable);
        } else if (15 == variableId) {
            setSectionKeyText((String) variable);
        } else if (18 == variableId) {
            setText((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setShowSectionKey(@Nullable Boolean ShowSectionKey) {
        this.mShowSectionKey = ShowSectionKey;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifying after the field write lets a listener read the new value through
        // getShowSectionKey.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setSectionKeyText(@Nullable String SectionKeyText) {
        this.mSectionKeyText = SectionKeyText;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setText(@Nullable String Text) {
        this.mText = Text;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the flags in one locked step means a setter that races with this
            // pass is applied in the next pass rather than dropped.
            mDirtyFlags = 0;
        }
        java.lang.Boolean showSectionKeyValue = null;
        java.lang.Boolean showSectionKeyValue1 = mShowSectionKey;
        int sectionKeyViewVisibility = 0;
        java.lang.String sectionKeyTextValue = null;
        java.lang.String sectionKeyTextValue1 = mSectionKeyText;
        java.lang.String textValue = null;
        java.lang.String textValue1 = mText;


        // 0x9 is the show bit plus the full-refresh bit. For example, after only setSectionKeyText
        // the flags are 0x2, so this block and the visibility write are both skipped.
        if ((dirtyFlags & 0x9L) != 0) {


            // read mShowSectionKey
            showSectionKeyValue = showSectionKeyValue1;
            // A null flag unboxes to false, which hides the section key with GONE.
            boolean showSectionKeyUnboxed = ViewDataBinding.safeUnbox(showSectionKeyValue);


            if ((dirtyFlags & 0x9L) != 0) {
                dirtyFlags |= showSectionKeyUnboxed ? 0x20L : 0x10L;
            }


            // read mShowSectionKey ? View.VISIBLE : View.GONE
            sectionKeyViewVisibility = showSectionKeyUnboxed ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0xaL) != 0) {


            // read mSectionKeyText
            sectionKeyTextValue = sectionKeyTextValue1;
        }
        if ((dirtyFlags & 0xcL) != 0) {


            // read mText
            textValue = textValue1;
        }
        // The visibility and the text of sectionKey are written under separate masks, so changing
        // only the text leaves a hidden key hidden.
        if ((dirtyFlags & 0x9L) != 0) {
            this.sectionKey.setVisibility(sectionKeyViewVisibility);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.sectionKey, sectionKeyTextValue);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // A null text clears text1.
            TextViewBindingAdapter.setText(this.text1, textValue);
        }
    }

    /**
     * No observable fields are registered (the local field count is 0), so there is no field
     * change to handle.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
