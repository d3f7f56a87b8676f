/*
 * Exposes the parent LinearLayout and the primaryText and secondaryText views of the
 * bindable_list_item_stacked_text layout, along with an id string, two text values and an enabled
 * flag. The getters return the protected fields, and the abstract setters leave storage and view
 * work to a subclass. The static inflate and bind methods attach an instance to this layout, using
 * the default binding component unless one is passed.
 */
package com.oblato.vadroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oblato.vadroid.R;

public abstract class BindableListItemStackedTextBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout parent;

    @NonNull
    public final TextView primaryText;

    @NonNull
    public final TextView secondaryText;

    /**
     * Has a getter and a setter, but this class maps it to no view.
     */
    @Bindable
    protected String mId;

    @Bindable
    protected String mPrimaryTextValue;

    @Bindable
    protected String mSecondaryTextValue;

    /**
     * A primitive, unlike the String fields: it starts false and can never be null.
     */
    @Bindable
    protected boolean mEnabled;

    /**
     * The three views are stored as given and published as final public fields.
     */
    protected BindableListItemStackedTextBinding(Object _bindingComponent, View _root,
                                                 int _localFieldCount, LinearLayout parent, TextView primaryText, TextView secondaryText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.parent = parent;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    public abstract void setId(@Nullable String id);

    @Nullable
    public String getId() {
        return mId;
    }

    public abstract void setPrimaryTextValue(@Nullable String primaryTextValue);

    @Nullable
    public String getPrimaryTextValue() {
        return mPrimaryTextValue;
    }

    public abstract void setSecondaryTextValue(@Nullable String secondaryTextValue);

    @Nullable
    public String getSecondaryTextValue() {
        return mSecondaryTextValue;
    }

    /**
     * Takes a primitive, so null can't be passed here; getEnabled below returns the stored field
     * directly.
     */
    public abstract void setEnabled(boolean enabled);

    public boolean getEnabled() {
        return mEnabled;
    }

    /**
     * root and attachToRoot behave as in LayoutInflater.inflate, and the default binding component
     * is supplied.
     */
    @NonNull
    public static BindableListItemStackedTextBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BindableListItemStackedTextBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (BindableListItemStackedTextBinding) inflateInternal(inflater, R.layout.bindable_list_item_stacked_text, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static BindableListItemStackedTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BindableListItemStackedTextBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching; the caller must add the returned root
        // view to a hierarchy.
        return (BindableListItemStackedTextBinding) inflateInternal(inflater, R.layout.bindable_list_item_stacked_text, null, false, bindingComponent);
    }

    @NonNull
    public static BindableListItemStackedTextBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BindableListItemStackedTextBinding bind(@NonNull View view,
                                                          @Nullable Object bindingComponent) {
        // Binds a view already inflated from this layout rather than inflating a new one.
        return (BindableListItemStackedTextBinding) bind(bindingComponent, view, R.layout.bindable_list_item_stacked_text);
    }
}
