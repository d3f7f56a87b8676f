/*
 * Exposes the groupHolder, sectionKey and text1 views of the bindable_list_group_header layout and
 * three bindable values: header text, section-key text and a section-key visibility flag. The
 * getters return the protected fields, while the abstract setters leave storing and view updates
 * to a subclass. The static inflate and bind methods tie an instance to this layout, using the
 * default binding component unless the caller passes one.
 */
package com.oblato.vadroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oblato.vadroid.R;

public abstract class BindableListGroupHeaderBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout groupHolder;

    @NonNull
    public final TextView sectionKey;

    @NonNull
    public final TextView text1;

    /**
     * All three fields start null. mShowSectionKey is a boxed Boolean, so it can stay null.
     */
    @Bindable
    protected String mText;

    @Bindable
    protected String mSectionKeyText;

    @Bindable
    protected Boolean mShowSectionKey;

    /**
     * groupHolder is the header's RelativeLayout; the two TextViews are stored as given.
     */
    protected BindableListGroupHeaderBinding(Object _bindingComponent, View _root,
                                             int _localFieldCount, RelativeLayout groupHolder, TextView sectionKey, TextView text1) {
        super(_bindingComponent, _root, _localFieldCount);
        this.groupHolder = groupHolder;
        this.sectionKey = sectionKey;
        this.text1 = text1;
    }

    @Nullable
    public String getText() {
        return mText;
    }

    @Nullable
    public String getSectionKeyText() {
        return mSectionKeyText;
    }

    @Nullable
    public Boolean getShowSectionKey() {
        return mShowSectionKey;
    }

    /**
     * root and attachToRoot work as in LayoutInflater.inflate, and the default binding component
     * is filled in.
     */
    @NonNull
    public static BindableListGroupHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BindableListGroupHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (BindableListGroupHeaderBinding) inflateInternal(inflater, R.layout.bindable_list_group_header, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static BindableListGroupHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BindableListGroupHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable Object bindingComponent) {
        // Uses no parent and does not attach, so the caller must place the returned root view
        // itself.
        return (BindableListGroupHeaderBinding) inflateInternal(inflater, R.layout.bindable_list_group_header, null, false, bindingComponent);
    }

    @NonNull
    public static BindableListGroupHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BindableListGroupHeaderBinding bind(@NonNull View view,
                                                      @Nullable Object bindingComponent) {
        // Binds an existing view inflated from this layout instead of inflating a new one.
        return (BindableListGroupHeaderBinding) bind(bindingComponent, view, R.layout.bindable_list_group_header);
    }

    /**
     * These setters are the write side of the three getters above; a subclass must store the value
     * and refresh the views.
     */
    public abstract void setText(@Nullable String text);

    public abstract void setSectionKeyText(@Nullable String sectionKeyText);

    public abstract void setShowSectionKey(@Nullable Boolean showSectionKey);
}
