/*
 * Declares the view fields and the vm property for the fragment_manheim_concierge layout. It also
 * offers static inflate and bind entry points, all of which resolve to that layout.
 * FragmentManheimConciergeBindingImpl supplies setVm and the binding logic; this class only stores
 * the four views its constructor receives and exposes the current view model.
 */
package com.oblato.vadroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oblato.vadroid.R;
import com.oblato.vadroid.viewmodel.ManheimConciergeViewModel;

public abstract class FragmentManheimConciergeBinding extends ViewDataBinding {
    @NonNull
    public final Button buttonConcierge;
    @NonNull
    public final Button buttonConciergeManually;
    @NonNull
    public final TextView conciergeDesc;
    @NonNull
    public final TextView conciergeTitle;
    @Bindable
    protected ManheimConciergeViewModel mVm;

    /**
     * _localFieldCount is the number of observable slots the subclass reserves; the four views
     * arrive already located in the inflated layout.
     */
    protected FragmentManheimConciergeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button buttonConcierge, Button buttonConciergeManually, TextView conciergeDesc, TextView conciergeTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonConcierge = buttonConcierge;
        this.buttonConciergeManually = buttonConciergeManually;
        this.conciergeDesc = conciergeDesc;
        this.conciergeTitle = conciergeTitle;
    }

    public abstract void setVm(@Nullable ManheimConciergeViewModel vm);

    @Nullable
    public ManheimConciergeViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static FragmentManheimConciergeBinding inflate(@NonNull LayoutInflater inflater) {
        // The non-deprecated overloads forward to the deprecated ones with the library's default
        // binding component. Every inflation path therefore ends in inflateInternal with the same
        // layout resource.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentManheimConciergeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentManheimConciergeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // Follows LayoutInflater rules: with attachToRoot true the inflated layout is added to
        // root, and a null root with false yields a detached view.
        return ViewDataBinding.<FragmentManheimConciergeBinding>inflateInternal(inflater, R.layout.fragment_manheim_concierge,
                root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentManheimConciergeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Same as the four-argument form with no parent, so the result is never attached.
        return ViewDataBinding.<FragmentManheimConciergeBinding>inflateInternal(inflater, R.layout.fragment_manheim_concierge,
                null, false, component);
    }

    public static FragmentManheimConciergeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentManheimConciergeBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Binds an already inflated view; the cast expects that view to have been inflated from
        // fragment_manheim_concierge.
        return (FragmentManheimConciergeBinding)bind(component, view, R.layout.fragment_manheim_concierge);
    }
}
