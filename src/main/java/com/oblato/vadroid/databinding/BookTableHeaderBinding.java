/*
 * Declares the binding for the book table header layout. It exposes the header's views, a VaTable
 * for the book data and a nested TableManexTileBinding for an included tile, and it carries one
 * ManheimConciergeViewModel. Static inflate methods build the layout from book_table_header, and
 * bind wraps a view already inflated from it. A subclass implements setConciergeViewModel, which
 * stores the model and schedules an update.
 */
package com.oblato.vadroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oblato.vadroid.R;
import com.oblato.vadroid.view.VaTable;
import com.oblato.vadroid.viewmodel.ManheimConciergeViewModel;

public abstract class BookTableHeaderBinding extends ViewDataBinding {
  @NonNull
  public final VaTable bookDataView;

  @NonNull
  public final RelativeLayout bookHeader;

  @NonNull
  public final TextView bookHeaderSelectTrim;

  @NonNull
  public final ImageView bookIcon;

  @NonNull
  public final TextView bookSummary;

  @NonNull
  public final TextView bookTitle;

  /**
   * Typed as plain View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View bookVehiclesButton2;

  /**
   * A binding object rather than a view: the included table_manex_tile layout keeps its own
   * variables and its own rebind cycle.
   */
  @NonNull
  public final TableManexTileBinding bookVehiclesManexTile;

  @NonNull
  public final View booksSectionHeader;

  @NonNull
  public final ImageView indicator;

  @NonNull
  public final ProgressBar progressSpinner;

  /**
   * Stored by setConciergeViewModel; may be null.
   */
  protected ManheimConciergeViewModel mConciergeViewModel;

  /**
   * Only stores views already resolved from the layout, in the order the subclass passes them.
   */
  protected BookTableHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      VaTable bookDataView, RelativeLayout bookHeader, TextView bookHeaderSelectTrim,
      ImageView bookIcon, TextView bookSummary, TextView bookTitle, View bookVehiclesButton2,
      TableManexTileBinding bookVehiclesManexTile, View booksSectionHeader, ImageView indicator,
      ProgressBar progressSpinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookDataView = bookDataView;
    this.bookHeader = bookHeader;
    this.bookHeaderSelectTrim = bookHeaderSelectTrim;
    this.bookIcon = bookIcon;
    this.bookSummary = bookSummary;
    this.bookTitle = bookTitle;
    this.bookVehiclesButton2 = bookVehiclesButton2;
    this.bookVehiclesManexTile = bookVehiclesManexTile;
    this.booksSectionHeader = booksSectionHeader;
    this.indicator = indicator;
    this.progressSpinner = progressSpinner;
  }

  /**
   * Abstract, so the concrete binding decides how the model reaches the included tile.
   */
  public abstract void setConciergeViewModel(@Nullable ManheimConciergeViewModel ConciergeViewModel);

  @Nullable
  public ManheimConciergeViewModel getConciergeViewModel() {
    return mConciergeViewModel;
  }

  @NonNull
  public static BookTableHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component use DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BookTableHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BookTableHeaderBinding>inflateInternal(inflater, R.layout.book_table_header, root, attachToRoot, component);
  }

  @NonNull
  public static BookTableHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BookTableHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns the header detached, since there is no parent and attachToRoot is false.
    return ViewDataBinding.<BookTableHeaderBinding>inflateInternal(inflater, R.layout.book_table_header, null, false, component);
  }

  @NonNull
  public static BookTableHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BookTableHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of ViewDataBinding.bind for the book_table_header layout to this type.
    return (BookTableHeaderBinding)bind(component, view, R.layout.book_table_header);
  }
}
