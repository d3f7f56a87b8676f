/*
 * Declares the binding for the feedback form: a category spinner, four text fields for comments,
 * email, name and phone, and a submit button, with one FeedbackViewModel attached. Static inflate
 * methods build it from the feedback layout, and bind wraps a view already inflated from it. A
 * subclass implements setFeedbackViewModel to store the model and schedule the update.
 */
package com.oblato.vadroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oblato.vadroid.R;
import com.oblato.vadroid.viewmodel.FeedbackViewModel;

public abstract class FeedbackBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatSpinner feedbackCategory;

  @NonNull
  public final EditText feedbackComments;

  @NonNull
  public final EditText feedbackEmail;

  @NonNull
  public final EditText feedbackName;

  @NonNull
  public final EditText feedbackPhone;

  @NonNull
  public final Button submitButton;

  /**
   * The model given to setFeedbackViewModel, which may be null; the getter returns it as stored.
   */
  protected FeedbackViewModel mFeedbackViewModel;

  /**
   * Stores views already found in the layout; _localFieldCount is passed on unchanged to
   * ViewDataBinding.
   */
  protected FeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatSpinner feedbackCategory, EditText feedbackComments, EditText feedbackEmail,
      EditText feedbackName, EditText feedbackPhone, Button submitButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feedbackCategory = feedbackCategory;
    this.feedbackComments = feedbackComments;
    this.feedbackEmail = feedbackEmail;
    this.feedbackName = feedbackName;
    this.feedbackPhone = feedbackPhone;
    this.submitButton = submitButton;
  }

  /**
   * Abstract here; the concrete binding decides which views the model feeds.
   */
  public abstract void setFeedbackViewModel(@Nullable FeedbackViewModel FeedbackViewModel);

  @Nullable
  public FeedbackViewModel getFeedbackViewModel() {
    return mFeedbackViewModel;
  }

  @NonNull
  public static FeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component argument use DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FeedbackBinding>inflateInternal(inflater, R.layout.feedback, root, attachToRoot, component);
  }

  @NonNull
  public static FeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the form comes back detached for the caller to place.
    return ViewDataBinding.<FeedbackBinding>inflateInternal(inflater, R.layout.feedback, null, false, component);
  }

  @NonNull
  public static FeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of ViewDataBinding.bind for the feedback layout to this type.
    return (FeedbackBinding)bind(component, view, R.layout.feedback);
  }
}
