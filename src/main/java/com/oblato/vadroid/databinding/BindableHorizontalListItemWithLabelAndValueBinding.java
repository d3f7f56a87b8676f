/*
 * Exposes the three text views of the bindable_horizontal_list_item_with_label_and_value layout
 * and five bindable values that feed them: label text, secondary label text and visibility, value
 * text and a value-disabled flag. The getters just return the protected fields. The abstract
 * setters leave storing the value and updating the views to a subclass. The static inflate and
 * bind methods tie an instance to this layout and pass the default binding component unless the
 * caller supplies one.
 */
package com.oblato.vadroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oblato.vadroid.R;

public abstract class BindableHorizontalListItemWithLabelAndValueBinding extends ViewDataBinding {
    @NonNull
    public final TextView label;

    @NonNull
    public final TextView secondaryLabel;

    @NonNull
    public final TextView value;

    /**
     * Bindable fields are protected so a subclass's setters can write them; they start null, and
     * each getter returns null until its setter runs.
     */
    @Bindable
    protected String mLabelValue;

    @Bindable
    protected String mSecondaryLabelValue;

    @Bindable
    protected Boolean mSecondaryLabelVisibility;

    /**
     * A boxed Boolean, so it can be null as well as true or false; callers of getValueDisabled
     * must allow for null.
     */
    @Bindable
    protected Boolean mValueDisabled;

    @Bindable
    protected String mValueValue;

    /**
     * _localFieldCount goes straight to ViewDataBinding; the three views are stored as given and
     * published as final public fields.
     */
    protected BindableHorizontalListItemWithLabelAndValueBinding(Object _bindingComponent, View _root,
                                                                 int _localFieldCount, TextView label, TextView secondaryLabel, TextView value) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = label;
        this.secondaryLabel = secondaryLabel;
        this.value = value;
    }

    public abstract void setLabelValue(@Nullable String labelValue);

    @Nullable
    public String getLabelValue() {
        return mLabelValue;
    }

    public abstract void setSecondaryLabelValue(@Nullable String secondaryLabelValue);

    @Nullable
    public String getSecondaryLabelValue() {
        return mSecondaryLabelValue;
    }

    public abstract void setSecondaryLabelVisibility(@Nullable Boolean secondaryLabelVisibility);

    @Nullable
    public Boolean getSecondaryLabelVisibility() {
        return mSecondaryLabelVisibility;
    }

    public abstract void setValueDisabled(@Nullable Boolean valueDisabled);

    @Nullable
    public Boolean getValueDisabled() {
        return mValueDisabled;
    }

    public abstract void setValueValue(@Nullable String valueValue);

    @Nullable
    public String getValueValue() {
        return mValueValue;
    }

    /**
     * Fills in the default binding component; root and attachToRoot act as in
     * LayoutInflater.inflate, so with attachToRoot false the root only supplies layout parameters.
     */
    @NonNull
    public static BindableHorizontalListItemWithLabelAndValueBinding inflate(@NonNull LayoutInflater inflater,
                                                                             @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BindableHorizontalListItemWithLabelAndValueBinding inflate(@NonNull LayoutInflater inflater,
                                                                             @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Casts the result of inflateInternal, called with this fixed layout id, to this type.
        return (BindableHorizontalListItemWithLabelAndValueBinding) inflateInternal(inflater, R.layout.bindable_horizontal_list_item_with_label_and_value, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static BindableHorizontalListItemWithLabelAndValueBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BindableHorizontalListItemWithLabelAndValueBinding inflate(@NonNull LayoutInflater inflater,
                                                                             @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a hierarchy itself.
        return (BindableHorizontalListItemWithLabelAndValueBinding) inflateInternal(inflater, R.layout.bindable_horizontal_list_item_with_label_and_value, null, false, bindingComponent);
    }

    @NonNull
    public static BindableHorizontalListItemWithLabelAndValueBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BindableHorizontalListItemWithLabelAndValueBinding bind(@NonNull View view,
                                                                          @Nullable Object bindingComponent) {
        // Binds a view already inflated from this layout rather than inflating a new one.
        return (BindableHorizontalListItemWithLabelAndValueBinding) bind(bindingComponent, view, R.layout.bindable_horizontal_list_item_with_label_and_value);
    }
}
