/*
 * Binding for the admin layout: it holds typed references to the host name, version, impersonation
 * and uploaded-vins views, plus the AdminViewModel variable. The concrete subclass implements
 * setVm and copies view-model values into these views. Callers obtain an instance through inflate
 * or bind and then give it a view model.
 */
package com.oblato.vadroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oblato.vadroid.R;
import com.oblato.vadroid.viewmodel.AdminViewModel;

public abstract class AdminBinding extends ViewDataBinding {
  @NonNull
  public final EditText adminHostname;

  @NonNull
  public final TableRow adminImpersonateTableRow;

  @NonNull
  public final EditText adminImpersonateUsername;

  @NonNull
  public final TextView adminUploadedVinsNumber;

  @NonNull
  public final TableRow adminUploadedVinsTableRow;

  @NonNull
  public final EditText adminVersion;

  /**
   * The view model from the last setVm call, returned unchanged by getVm; null until one is set.
   */
  @Bindable
  protected AdminViewModel mVm;

  /**
   * _localFieldCount is how many observable values the subclass tracks; the views come from the
   * mapped layout in the order of these parameters.
   */
  protected AdminBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText adminHostname, TableRow adminImpersonateTableRow,
      EditText adminImpersonateUsername, TextView adminUploadedVinsNumber,
      TableRow adminUploadedVinsTableRow, EditText adminVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adminHostname = adminHostname;
    this.adminImpersonateTableRow = adminImpersonateTableRow;
    this.adminImpersonateUsername = adminImpersonateUsername;
    this.adminUploadedVinsNumber = adminUploadedVinsNumber;
    this.adminUploadedVinsTableRow = adminUploadedVinsTableRow;
    this.adminVersion = adminVersion;
  }

  /**
   * Implementations store the model and schedule a rebind; null is accepted and leaves the views
   * without model values.
   */
  public abstract void setVm(@Nullable AdminViewModel vm);

  @Nullable
  public AdminViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static AdminBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the component set through DataBindingUtil as the default, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdminBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.admin, attaching it to root only when attachToRoot is true, and returns
    // the binding for it.
    return ViewDataBinding.<AdminBinding>inflateInternal(inflater, R.layout.admin, root, attachToRoot, component);
  }

  @NonNull
  public static AdminBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdminBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the layout's root layout parameters are not applied and nothing
    // is attached.
    return ViewDataBinding.<AdminBinding>inflateInternal(inflater, R.layout.admin, null, false, component);
  }

  @NonNull
  public static AdminBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdminBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated; the cast holds only for a view created from
    // R.layout.admin.
    return (AdminBinding)bind(component, view, R.layout.admin);
  }
}
