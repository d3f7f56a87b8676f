/*
 * Declares the binding for the vehicle_photo_card_hero_layout layout, exposing each view of the
 * card as a final field and holding one bindable ListVehicleWrapper. Callers create it through the
 * inflate overloads, which inflate R.layout.vehicle_photo_card_hero_layout, or through bind on a
 * view already inflated from that layout; ViewDataBinding does the work and returns an
 * implementing subclass. That subclass provides setWrapper, which stores the wrapper read back by
 * getWrapper and refreshes the card's views from it.
 */
package com.oblato.vadroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oblato.vadroid.R;
import com.oblato.vadroid.model.ListVehicleWrapper;
import com.oblato.vadroid.view.BuyActionView;
import com.oblato.vadroid.view.ImprovedImageDownloaderView;
import com.oblato.vadroid.view.ProvisionGradeView;

public abstract class VehiclePhotoCardHeroLayoutBinding extends ViewDataBinding {
  /**
   * The view fields include the app's own BuyActionView, ImprovedImageDownloaderView and
   * ProvisionGradeView classes; each is assigned once by the constructor and cannot be replaced.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView auctionSellerName;

  @NonNull
  public final LinearLayout auctionVehicleCell;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView auctionVehicleRunNum;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView auctionVehicleTitle;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View bottomGradient;

  @NonNull
  public final BuyActionView buyActionView;

  @NonNull
  public final ImageView buyListIndicator;

  @NonNull
  public final LinearLayout carfaxContainer;

  @NonNull
  public final ImageView favoriteIcon;

  @NonNull
  public final ImprovedImageDownloaderView offerVehiclePhoto;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView possibleIssues;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView projectedProfit;

  @NonNull
  public final LinearLayout provisionContainer;

  @NonNull
  public final ProvisionGradeView provisionGrade;

  @NonNull
  public final TextView recIcon;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView subtitleLabels;

  @NonNull
  public final FrameLayout vehiclePhotoContainer;

  @NonNull
  public final View verticalBar;

  @NonNull
  public final RelativeLayout verticalBarContainer;

  /**
   * Null until setWrapper runs; getWrapper returns it as is, so a caller may receive null.
   */
  @Bindable
  protected ListVehicleWrapper mWrapper;

  /**
   * The subclass passes the views it located in the parameter order below; _localFieldCount is
   * handed to ViewDataBinding as the number of observable fields the binding may track.
   */
  protected VehiclePhotoCardHeroLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView auctionSellerName, LinearLayout auctionVehicleCell,
      AppCompatTextView auctionVehicleRunNum, AppCompatTextView auctionVehicleTitle,
      View bottomGradient, BuyActionView buyActionView, ImageView buyListIndicator,
      LinearLayout carfaxContainer, ImageView favoriteIcon,
      ImprovedImageDownloaderView offerVehiclePhoto, AppCompatTextView possibleIssues,
      AppCompatTextView projectedProfit, LinearLayout provisionContainer,
      ProvisionGradeView provisionGrade, TextView recIcon, AppCompatTextView subtitleLabels,
      FrameLayout vehiclePhotoContainer, View verticalBar, RelativeLayout verticalBarContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.auctionSellerName = auctionSellerName;
    this.auctionVehicleCell = auctionVehicleCell;
    this.auctionVehicleRunNum = auctionVehicleRunNum;
    this.auctionVehicleTitle = auctionVehicleTitle;
    this.bottomGradient = bottomGradient;
    this.buyActionView = buyActionView;
    this.buyListIndicator = buyListIndicator;
    this.carfaxContainer = carfaxContainer;
    this.favoriteIcon = favoriteIcon;
    this.offerVehiclePhoto = offerVehiclePhoto;
    this.possibleIssues = possibleIssues;
    this.projectedProfit = projectedProfit;
    this.provisionContainer = provisionContainer;
    this.provisionGrade = provisionGrade;
    this.recIcon = recIcon;
    this.subtitleLabels = subtitleLabels;
    this.vehiclePhotoContainer = vehiclePhotoContainer;
    this.verticalBar = verticalBar;
    this.verticalBarContainer = verticalBarContainer;
  }

  /**
   * The implementing subclass stores the wrapper in mWrapper and schedules a rebind so every card
   * view is refreshed from it.
   */
  public abstract void setWrapper(@Nullable ListVehicleWrapper wrapper);

  @Nullable
  public ListVehicleWrapper getWrapper() {
    return mWrapper;
  }

  @NonNull
  public static VehiclePhotoCardHeroLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VehiclePhotoCardHeroLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout under the given parent; attachToRoot decides whether the new view is
    // added to that parent.
    return ViewDataBinding.<VehiclePhotoCardHeroLayoutBinding>inflateInternal(inflater, R.layout.vehicle_photo_card_hero_layout, root, attachToRoot, component);
  }

  @NonNull
  public static VehiclePhotoCardHeroLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VehiclePhotoCardHeroLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false: the card root comes back detached, and the caller must add
    // getRoot() to its container.
    return ViewDataBinding.<VehiclePhotoCardHeroLayoutBinding>inflateInternal(inflater, R.layout.vehicle_photo_card_hero_layout, null, false, component);
  }

  public static VehiclePhotoCardHeroLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VehiclePhotoCardHeroLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets ViewDataBinding pick the binding class for the view; the cast assumes the
    // view came from vehicle_photo_card_hero_layout.
    return (VehiclePhotoCardHeroLayoutBinding)bind(component, view, R.layout.vehicle_photo_card_hero_layout);
  }
}
