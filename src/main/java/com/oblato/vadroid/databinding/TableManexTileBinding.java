/*
 * Declares the binding for the table_manex_tile layout: it holds final references to the layout's
 * list button, header and list containers, title, subtitle and value text views and progress
 * spinner, plus a bindable concierge view model. Callers get instances from the static inflate
 * overloads, which inflate R.layout.table_manex_tile, or from bind, which wraps a view already
 * inflated from it; ViewDataBinding does the work and returns an implementing subclass that
 * supplies setConciergeViewModel. Views are fixed at construction, while the view model is
 * assigned later and read back through getConciergeViewModel.
 */
package com.oblato.vadroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oblato.vadroid.R;
import com.oblato.vadroid.viewmodel.ManheimConciergeViewModel;

public abstract class TableManexTileBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonListOnManex;

  @NonNull
  public final RelativeLayout gfbHeaderLayout;

  @NonNull
  public final TextView gfbSubtitle;

  @NonNull
  public final TextView gfbTitle;

  @NonNull
  public final TextView gfbValue;

  @NonNull
  public final ProgressBar progressSpinner;

  @NonNull
  public final RelativeLayout viewListOnManex;

  /**
   * Null until setConciergeViewModel stores one; getConciergeViewModel returns it as is, so
   * callers must handle null.
   */
  @Bindable
  protected ManheimConciergeViewModel mConciergeViewModel;

  /**
   * Receives the views the subclass has already located; _localFieldCount goes to ViewDataBinding
   * as the number of observed fields the binding can track.
   */
  protected TableManexTileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonListOnManex, RelativeLayout gfbHeaderLayout, TextView gfbSubtitle,
      TextView gfbTitle, TextView gfbValue, ProgressBar progressSpinner,
      RelativeLayout viewListOnManex) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonListOnManex = buttonListOnManex;
    this.gfbHeaderLayout = gfbHeaderLayout;
    this.gfbSubtitle = gfbSubtitle;
    this.gfbTitle = gfbTitle;
    this.gfbValue = gfbValue;
    this.progressSpinner = progressSpinner;
    this.viewListOnManex = viewListOnManex;
  }

  public abstract void setConciergeViewModel(@Nullable ManheimConciergeViewModel conciergeViewModel);

  @Nullable
  public ManheimConciergeViewModel getConciergeViewModel() {
    return mConciergeViewModel;
  }

  @NonNull
  public static TableManexTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TableManexTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TableManexTileBinding>inflateInternal(inflater, R.layout.table_manex_tile, root, attachToRoot, component);
  }

  @NonNull
  public static TableManexTileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TableManexTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the inflated root comes back detached, so the caller
    // must add getRoot() to a view tree itself.
    return ViewDataBinding.<TableManexTileBinding>inflateInternal(inflater, R.layout.table_manex_tile, null, false, component);
  }

  public static TableManexTileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TableManexTileBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets ViewDataBinding pick the binding class for the view; the cast assumes the
    // view was inflated from table_manex_tile.
    return (TableManexTileBinding)bind(component, view, R.layout.table_manex_tile);
  }
}
