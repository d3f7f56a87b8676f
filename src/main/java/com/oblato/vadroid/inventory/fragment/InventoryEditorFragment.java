/*
 * Runs the vehicle editor screen for one inventory record. Its host activity must implement
 * Callbacks, and the fragment forwards most menu and section actions to it. The activity-scoped
 * InventoryViewModel delivers the InventoryVehicleResponse to onInventoryVehicleLoaded. That
 * method stores the response, works out which sections to show from the user's ordered preferences
 * and enrollment features, and builds them in applyVehicle as child fragments or inflated views.
 * Books pricing is fetched separately and passed to BooksFragment. Property change listeners on
 * the response, record, vehicle and ranking data keep the missing-details badge, the books and the
 * profit-time model current; onDestroyView detaches them along with the view binders and the
 * observer.
 */
package com.oblato.vadroid.inventory.fragment;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.oblato.vadroid.R;
import com.oblato.vadroid.VaDroid;
import com.oblato.vadroid.api.ApiCallback;
import com.oblato.vadroid.api.ApiStatus;
import com.oblato.vadroid.api.RequestStatus;
import com.oblato.vadroid.app.AppSettings;
import com.oblato.vadroid.appraisal.PriceGuideHelper;
import com.oblato.vadroid.appraisal.fragment.BooksFragment;
import com.oblato.vadroid.appraisal.fragment.VehicleHistoryFragment;
import com.oblato.vadroid.appraisal.net.AppraisalApi;
import com.oblato.vadroid.appraisal.priceguides.PriceGuideException;
import com.oblato.vadroid.appraisal.priceguides.PriceGuideManager;
import com.oblato.vadroid.appraisal.priceguides.RankingContext;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.enrollment.Enrollment;
import com.oblato.vadroid.enrollment.EntitySettings;
import com.oblato.vadroid.enrollment.Permission;
import com.oblato.vadroid.fragment.VehicleEditorFragment;
import com.oblato.vadroid.gen.enrollment.SessionContextDC;
import com.oblato.vadroid.gen.inventory.InventoryRecordDC;
import com.oblato.vadroid.images.ImageSetWrapper;
import com.oblato.vadroid.images.ImageType;
import com.oblato.vadroid.images.net.ImageApi;
import com.oblato.vadroid.images.net.ImageCache;
import com.oblato.vadroid.images.net.ImageHttpApi;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.inventory.model.InventoryRankingContext;
import com.oblato.vadroid.inventory.net.InventoryApi;
import com.oblato.vadroid.lib.activity.ActivityBase;
import com.oblato.vadroid.model.InitialRequest;
import com.oblato.vadroid.model.ProvisionGrade;
import com.oblato.vadroid.model.ReportCard;
import com.oblato.vadroid.model.appraisals.AppraisalUser;
import com.oblato.vadroid.model.appraisals.IsAppraisal;
import com.oblato.vadroid.model.auctions.VehicleAtAuction;
import com.oblato.vadroid.model.carfax.CarfaxReportResponse;
import com.oblato.vadroid.model.carproof.CarProofResponse;
import com.oblato.vadroid.model.enrollment.Feature;
import com.oblato.vadroid.model.enrollment.InventoryState;
import com.oblato.vadroid.model.enrollment.SessionContext;
import com.oblato.vadroid.model.images.Image;
import com.oblato.vadroid.model.images.ImageSet;
import com.oblato.vadroid.model.inventory.DescriptionEditorData;
import com.oblato.vadroid.model.inventory.DescriptionEditorRequest;
import com.oblato.vadroid.model.inventory.DescriptionResult;
import com.oblato.vadroid.model.inventory.InventoryBooksRequest;
import com.oblato.vadroid.model.inventory.InventoryBooksResponse;
import com.oblato.vadroid.model.inventory.InventoryFeatureSelection;
import com.oblato.vadroid.model.inventory.InventoryRecord;
import com.oblato.vadroid.model.inventory.InventoryVehicleResponse;
import com.oblato.vadroid.model.inventory.NewUsed;
import com.oblato.vadroid.model.inventory.VehicleColumn;
import com.oblato.vadroid.model.inventory.profittime.models.InventoryProfitTimeResponse;
import com.oblato.vadroid.model.manheim.OfferType;
import com.oblato.vadroid.model.omni.Financials;
import com.oblato.vadroid.model.priceguides.BookValues;
import com.oblato.vadroid.model.priceguides.Message;
import com.oblato.vadroid.model.priceguides.PricingData;
import com.oblato.vadroid.model.settings.EntityInventoryStateSettings;
import com.oblato.vadroid.model.vehicle.Vehicle;
import com.oblato.vadroid.model.vehicle.lookup.SimpleEditorLookupResponse;
import com.oblato.vadroid.net.Cancelable;
import com.oblato.vadroid.net.Resource;
import com.oblato.vadroid.net.Status;
import com.oblato.vadroid.util.AnalyticsLogger;
import com.oblato.vadroid.util.AnimationUtils;
import com.oblato.vadroid.util.DebugUtils;
import com.oblato.vadroid.util.ErrorResearchUtil;
import com.oblato.vadroid.util.SettingsHelper;
import com.oblato.vadroid.util.firebase.FirebaseConfigWrapper;
import com.oblato.vadroid.view.TextInputDialog;
import com.oblato.vadroid.view.ViewBinder;
import com.oblato.vadroid.viewmodel.InventoryViewModel;
import com.oblato.vadroid.viewmodel.ProfitTimeViewModel;
import com.oblato.vadroid.viewmodel.SendToAuctionViewModel;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Extends the shared vehicle editor base and implements the callback interfaces of its child
 * fragments and of the sold dialog, so each of them can report back to this fragment directly.
 */
public class InventoryEditorFragment extends VehicleEditorFragment implements
		BooksFragment.Callbacks, GaugeFragment.FragmentControllerCallbacks,
		VehicleHistoryFragment.CarfaxLoadedListener, VehicleHistoryFragment.Callbacks,
		TextInputSpinnerDialog.Callbacks{

	/**
	 * Also serves as the label prefix when argument and saved-state bundles are reported to
	 * ErrorResearchUtil.
	 */
	public static final String TAG = InventoryEditorFragment.class.getSimpleName();

	/**
	 * Maximum number of characters the description input dialog accepts, enforced through an
	 * InputFilter.LengthFilter.
	 */
	private static final int DESCRIPTION_KEY_LENGTH = 4000;

	/**
	 * Saved-state key for the books response, so pricing survives recreation without a new
	 * request.
	 */
	private static final String KEY_BOOKS_RESPONSE = "vadroid:books_response";
	/**
	 * Argument key for the Vehicle that newInstance stores and onCreateView reads to fill the
	 * header before the full response arrives.
	 */
	private static final String KEY_VEHICLE			= "vadroid:inventory_vehicle";
	/**
	 * Written only while the simple editor feature is on, so onCreate checks containsKey before
	 * reading it.
	 */
	private static final String KEY_SIMPLE_EDITOR_RESPONSE = "vadroid:simple_editor_response";

	/**
	 * Child fragment tags, looked up first so that restored child fragments are reused instead of
	 * being added twice.
	 */
	private static final String TAG_BOOKS_FRAG		= "vadroid:books";
	private static final String TAG_GAUGE_FRAG		= "vadroid:gauge";

	/**
	 * Property name that triggers a books reload through onOdometerChange when the vehicle reports
	 * a change.
	 */
	private static final String ODOMETER_PROPERTY = "odometer";

	/** Activity callbacks */
	private Callbacks callbacks;

	/** UI Elements */
	private BooksFragment booksFragment;
	/**
	 * Set only by createGaugeSection; it stays null while the gauge section is hidden, and
	 * getRankingContext then returns null.
	 */
	private GaugeFragment gaugeFragment;
	/**
	 * Set by createVehicleHistorySection; it stays null when that section is not shown, and
	 * callers check for null.
	 */
	private VehicleHistoryFragment vehicleHistoryFragment;

	/** Rest API */
	private InventoryApi inventoryApi = AppFactory.get().provideInventoryApi();
	private ImageApi imageApi = AppFactory.get().provideImageApi();
	/**
	 * Handle of the thumbnail request in flight; requestThumbnail cancels it before starting a new
	 * one.
	 */
	private Cancelable imageRequest;
	/**
	 * Used for feature and permission checks such as recall editing and marketing images.
	 */
	private Permission permissions = AppFactory.get().providePermission();


	/** The last/current API inventoryResponse data */
	private InventoryVehicleResponse response;
	/**
	 * Books data from the API or restored from saved state. It is null until loaded, and
	 * getPricingData and getAppraisal read from it.
	 */
	private InventoryBooksResponse booksResponse;
	/**
	 * Passed to the missing-details and vehicle-details callbacks. onSimpleEditorResponse sets it,
	 * and it is saved only in simple editor mode.
	 */
	private SimpleEditorLookupResponse simpleEditorLookupResponse;

	/** The ViewModels */
	private InventoryViewModel inventoryViewModel;
	/**
	 * Scoped to the activity. Its user-should-select flag opens the auction dialog, and dismissing
	 * that dialog resets the flag.
	 */
	private SendToAuctionViewModel sendToAuctionViewModel;

	/** The static(-ish) object that is bound to the view */
	private InventoryContext inventoryContext = new InventoryContext();
	/**
	 * Both binders bind views to inventoryContext; onDestroyView recycles them and sets them to
	 * null.
	 */
	private ViewBinder<InventoryContext> headerViewBinder;
	private ViewBinder<InventoryContext> descriptionViewBinder;

	/**
	 * Used only to load appraisal users for the salesperson list in the sold dialog.
	 */
	private AppraisalApi api = AppFactory.get().provideAppraisalApi();
	private Cancelable appraisalUsersRequest;
	/**
	 * Kept so onDestroyView can remove this observer; it is registered with the activity as owner,
	 * and that owner outlives this view.
	 */
	private Observer<Resource<InventoryVehicleResponse>> inventoryResponseObserver;
	/**
	 * Parallel arrays, so the name at index i belongs to the id at index i. They are filled on the
	 * first full sold dialog and reused by later ones.
	 */
	private String[] salespeopleName, salespeopleId;

	/** The marketing description views */
	private DescriptionEditorData editorData;
	/**
	 * Handle of the description generation request; a new generation cancels a pending one.
	 */
	private Cancelable generateDescriptionRequest;
	private ProgressBar descriptionProgressBar;
	/**
	 * Created once in onCreate; resizeDescriptionView gives it its target and its values.
	 */
	private ObjectAnimator descriptionAnimator;

	/** The report card api request */
	private Cancelable reportCardRequest;

	/** The current overlay view preventing interaction with the fragment */
	private View overlay = null;

	/**
	 * These flags are recomputed by initSectionsVisibility for each loaded response and then read
	 * by createInventoryEditorContent.
	 */
	private boolean showBooks;
	private boolean showCarfax;
	private boolean showDescription;
	private boolean showGauge;
	private boolean showVehicleHistory;
	/**
	 * Preference keys in display order; both the visibility pass and the content pass walk this
	 * list, so sections appear in the user's chosen order.
	 */
	private List<String> preferenceSectionsOrder;

	private final AppSettings prefs = AppFactory.get().provideAppSettings();
	/**
	 * Handle of the books request in flight; requestInventoryBooks cancels it before sending a new
	 * one.
	 */
	private Cancelable booksRequest;

	/**
	 * Remote configuration flags, read here for the auction menu option.
	 */
	FirebaseConfigWrapper firebaseConfigWrapper = FirebaseConfigWrapper.getInstance();

	/**
	 * Computed once from the client type constant; it gates the guaranteed first bid option in
	 * applyBooksResponse.
	 */
	private boolean isProvision = VaDroid.ClientType.CLIENT_TYPE == 1;

	/**
	 * Observe vehicle changes so the header can be updated
	 */
	private PropertyChangeListener vehicleChangeListener = new PropertyChangeListener() {
		// An odometer change first reloads the books; every event is then checked for its effect
		// on the missing-details count.
		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			if (evt.getPropertyName().equals(ODOMETER_PROPERTY)) {
				onOdometerChange();
			}
			handleMissingDetailsUpdate(evt);
		}
	};

	/**
	 * Attached to the inventory record in applyVehicle so that price and description edits update
	 * the missing-details badge.
	 */
	private PropertyChangeListener recordChangeListener = new PropertyChangeListener() {
		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			handleMissingDetailsUpdate(evt);
		}
	};

	/**
	 * The badge is recounted only when a required field changes to or from a missing value. For
	 * example, price going from null to 15000 recounts, because the old value was missing; 15000
	 * to 16000 does not, because neither value is missing and the count cannot change.
	 */
	private void handleMissingDetailsUpdate(PropertyChangeEvent evt) {
		if (!isRequiredValueEvent(evt)) {
			return;
		}

		Object oldValue = evt.getOldValue();
		// Strings count as missing when null or empty, and any other type only when null. The same
		// rule is applied to the new value below.
		boolean isOldValueMissing = oldValue != null && oldValue instanceof String
				? StringUtils.isEmpty((String) oldValue) : oldValue == null;

		Object newValue = evt.getNewValue();
		boolean isNewValueMissing = newValue != null && newValue instanceof String
				? StringUtils.isEmpty((String) newValue) : newValue == null;

		View view = getView();
		boolean updateView = isNewValueMissing || isOldValueMissing;

		// updateMissingDetailsView needs both a view and the response; without either, the event
		// is ignored.
		if (view != null && response != null && updateView) {
			updateMissingDetailsView(view, response);
		}
	}

	/**
	 * Only these three property names can change the missing-details count; the property name is
	 * assumed to be non-null.
	 */
	private static boolean isRequiredValueEvent(PropertyChangeEvent event) {
		switch (event.getPropertyName()) {
			case "odometer":
			case "price":
			case "marketingDescription":
				return true;
			default:
				return false;
		}
	}

	/**
	 * Attached to the response, record, vehicle and ranking data. Cost, odometer and age changes
	 * resend the whole response to the profit-time model, and competitive-set changes resend the
	 * ranking data. Events whose old and new values are equal are skipped.
	 */
	private PropertyChangeListener profitTimeListener = new PropertyChangeListener() {
		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			if ((evt.getPropertyName().equals("unitCost") || evt.getPropertyName().equals("odometer")
					|| evt.getPropertyName().equals("daysInInventory"))
					&& !ObjectUtils.equals(evt.getNewValue(), evt.getOldValue())) {
				profitTimeViewModel.setInventoryResponse(response);
			}

			if ((evt.getPropertyName().equals("vehicles") ||
					evt.getPropertyName().equals("exactDaySupply") ||
					evt.getPropertyName().equals("effectiveStandardDeviation") ||
					evt.getPropertyName().equals("effectiveAverage")||
					evt.getPropertyName().equals("odometerAdjustment")) &&
					!ObjectUtils.equals(evt.getNewValue(), evt.getOldValue())) {
				// The ranking data gets this listener only in onUpdateCompetitiveSet, after
				// inventoryContext has stored the ranking context that this line reads.
				profitTimeViewModel.setInventoryCompetitiveSetData(inventoryContext.getRankingContext().getData());
			}
		}
	};

	/**
	 * A fresh fragment has no arguments, so a new Bundle is used. The vehicle lets onCreateView
	 * show the header before the response loads.
	 */
	public static InventoryEditorFragment newInstance(Vehicle vehicle) {
		InventoryEditorFragment result = new InventoryEditorFragment();
		Bundle args = result.getArguments() != null ? result.getArguments() : new Bundle();
		args.putParcelable(KEY_VEHICLE, vehicle);
		result.setArguments(args);
		ErrorResearchUtil.reportNewBundleEvent(TAG + ": newInstance", args);
		return result;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Decided once per creation from permissions and a remote flag; it gates the profit-time
		// view model, its listeners and the score observer.
		showProfitTime = ProfitTimeViewModel.showProfitTime(getPermissions(), FirebaseConfigWrapper.getInstance(), "profit_time_inventory_enabled");

		// Needed so that the menu create and prepare callbacks below are called for this fragment.
		setHasOptionsMenu(true);

		// Create the animation for the description progress bar
		int duration = getResources().getInteger(android.R.integer.config_shortAnimTime);

		// Animates the progress bar's minimumHeight property; the target and the start and end
		// values are set later in resizeDescriptionView.
		descriptionAnimator = new ObjectAnimator();
		descriptionAnimator.setPropertyName("minimumHeight");
		descriptionAnimator.setDuration(duration);

		// With the books response restored, getPricingData is non-null, so
		// onInventoryVehicleLoaded applies it instead of fetching the books again.
		if (savedInstanceState != null) {
			booksResponse = savedInstanceState.getParcelable(KEY_BOOKS_RESPONSE);

			// The key exists only if the simple editor was on at save time, as onSaveInstanceState
			// shows.
			if (savedInstanceState.containsKey(KEY_SIMPLE_EDITOR_RESPONSE)) {
				simpleEditorLookupResponse = savedInstanceState.getParcelable(KEY_SIMPLE_EDITOR_RESPONSE);
			}
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable(KEY_BOOKS_RESPONSE, booksResponse);
		// Written only in simple editor mode; onCreate mirrors this with containsKey.
		if (isSimpleEditor()) {
			outState.putParcelable(KEY_SIMPLE_EDITOR_RESPONSE, simpleEditorLookupResponse);
		}
		ErrorResearchUtil.reportNewBundleEvent(TAG + ": onSaveInstanceState", outState);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.inventory_editor_menu, menu);
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);

		// Get the state once to be consistent
		boolean ready = response != null;
		// Every flag depends on ready, so before the response loads, all actions are hidden apart
		// from the send-to item, whose condition also needs ready.
		boolean deleted = ready && response.getInventoryRecord().isActuallyDeleted();
		boolean editable = ready && response.getCanSaveInventoryRecord() && !deleted;
		// The auction option needs a US entity, a loaded response and the auction feature; the
		// remote flag is added below.
		boolean showAuctionOption = getSessionContext().getEntity().isUsEntity() && ready && getEnrollment().hasAccess(Feature.INVENTORY_OVE_AUCTION);

		// Get the menu items
		MenuItem shareItem = menu.findItem(R.id.inventory_share);
		MenuItem discardItem = menu.findItem(R.id.inventory_discard);
		MenuItem deleteItem = menu.findItem(R.id.inventory_delete);
		MenuItem undeleteItem = menu.findItem(R.id.inventory_undelete);
		MenuItem markSoldItem = menu.findItem(R.id.inventory_mark_sold);
		MenuItem sendToItem = menu.findItem(R.id.send_to);

		// Configure the menu behavior for the inventoryResponse
		shareItem.setVisible(ready);
		deleteItem.setVisible(ready && response.getCanDelete());
		undeleteItem.setVisible(ready && response.getCanUndelete());
		markSoldItem.setVisible(ready && response.getCanSell());
		discardItem.setVisible(ready && editable);

		// Hidden first so it stays hidden while the fragment is being removed or detached.
		sendToItem.setVisible(false);

		boolean isOveAuctionEnabled = firebaseConfigWrapper.getBoolean("ove_enabled");
		if (!isRemovingOrDetached()) {
			sendToItem.setVisible(showAuctionOption && isOveAuctionEnabled);
		}

		// Get the "with tags" menu item and update text if "has tags"
		if (ready) {
			MenuItem withTags = menu.findItem(R.id.inventory_tags);
			// Tags are stored as one pipe-separated string. For example, "A|B|C" splits into 3,
			// and the title is formatted with "3"; null or empty gives 0 and keeps the default
			// title.
			int tagCount = !StringUtils.isEmpty(response.getInventoryRecord().getTags()) ? response.getInventoryRecord().getTags().split("\\|").length : 0;
			if (tagCount > 0) {
				withTags.setTitle(getString(R.string.tags_menu_format, Integer.toString(tagCount)));
			}
			// The item stays visible with no tags when the record is editable, so tags can still
			// be added.
			withTags.setVisible(tagCount > 0 || editable);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Share opens a share intent, and send-to opens the auction dialog; the other items
		// forward to the activity through Callbacks. Unknown ids go to the base class.
		switch (item.getItemId()) {
		case R.id.inventory_share:
			AnalyticsLogger.onEvent(AnalyticsLogger.Category.ShareVehicle, "Share Inventory Record", "Share Inventory Record");
			// Reads response directly; the share item is visible only when the response is loaded.
			onShareSelected(response.getInventoryRecord());
			return true;

		case R.id.inventory_discard:
			onDiscardSelected();
			return true;

		case R.id.inventory_delete:
			onDeleteSelected();
			return true;

		case R.id.inventory_undelete:
			onUndeleteSelected();
			return true;

		case R.id.inventory_mark_sold:
			onMarkSoldSelected();
			return true;

		case R.id.inventory_tags:
			onShowTags();
			return true;

			case R.id.send_to:
				onSendToAuction();
				return true;

		default:
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Marketing images are wrapped only when there is at least one; otherwise null is passed as
	 * the image set.
	 */
	private void onShareSelected(InventoryRecord inventory) {
		ImageSet marketingImages = response.getMarketingImages();
		ImageSetWrapper imagesWrapper = marketingImages.getImageCount() > 0
				? new ImageSetWrapper(marketingImages, response.getInventoryRecord().getId(), ImageType.INVENTORY_IMAGE)
				: null;
		onShareSelected(inventory.getVehicle(), inventory.getId(), true, null, imagesWrapper, null, null);
	}

	@Override
	protected void shareVehicle(Intent intent) {
		getActivity().startActivity(intent);
	}

	private void onDeleteSelected() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(R.string.confirm);
		builder.setMessage(R.string.are_you_sure_you_want_to_delete_this_vehicle);
		builder.setNegativeButton(R.string.cancel, null);
		// The deletion itself is left to the activity and happens only after the user confirms;
		// Cancel does nothing.
		builder.setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (which == DialogInterface.BUTTON_POSITIVE) {
					deleteVehicle();
				}
			}
		});
		builder.show();
	}

	private void deleteVehicle() {
		callbacks.onDeleteSelected();
	}

	private void onUndeleteSelected() {
		callbacks.onUndeleteSelected();
	}

	/**
	 * Opens the sold dialog pre-filled with the price truncated to whole units; for example,
	 * 12999.99 becomes "12999". The simple form is used unless the entity setting asks for a
	 * salesperson. The full form needs the salesperson list, which is loaded below if not cached.
	 */
	private void onMarkSoldSelected() {
		boolean showSimpleDialog = !getEnrollment().getEntitySettings().getBoolean(EntitySettings.INVENTORY_SHOW_SALESPERSON_ON_SOLD);
		String price = null;
		if (response != null) {
			Double priceDouble = response.getInventoryRecord().getPrice();
			price = priceDouble == null ? null : Integer.toString(priceDouble.intValue());
		}

		String salespersonId = response != null ? response.getInventoryRecord().getSalespersonId() : null;

		TextInputSpinnerDialog textInputSpinnerDialog;
		if (showSimpleDialog) {
			textInputSpinnerDialog = TextInputSpinnerDialog.newInstance(2, price);
		} else {
			textInputSpinnerDialog = TextInputSpinnerDialog.newInstance(2, price, salespersonId, true, salespeopleName, salespeopleId);
		}
		// The target fragment lets the dialog report back to onTextInputSpinnerPositive and
		// onTextInputSpinnerNegative.
		textInputSpinnerDialog.setTargetFragment(this, 0);
		textInputSpinnerDialog.show(getFragmentManager(), "dialog");

		// Users are requested only when the full dialog is shown and the arrays are not yet
		// filled; cached arrays were already passed to newInstance above.
		if (!showSimpleDialog && (salespeopleName == null || salespeopleId == null)) {
			// A pending request is cancelled, so only the latest dialog receives the list.
			if (appraisalUsersRequest != null) {
				appraisalUsersRequest.cancel();
			}

			final TextInputSpinnerDialog salespersonDialog = textInputSpinnerDialog;

			appraisalUsersRequest = api.getAppraisalUsers(new ApiCallback<List<AppraisalUser>>() {
				@Override
				public void onResponse(RequestStatus status, List<AppraisalUser> appraisalUsers) {
					// Cleared first so that a later call, and onDestroyView, see no pending
					// request.
					appraisalUsersRequest = null;
					if (status.getApiStatus() == ApiStatus.SUCCESS && appraisalUsers != null) {
						List<AppraisalUser> filteredAppraisalUsers = new ArrayList<>();
						for (AppraisalUser appraisalUser : appraisalUsers) {
							// Only users flagged as salespeople are offered.
							if (appraisalUser.getIsSalesperson()) {
								filteredAppraisalUsers.add(appraisalUser);
							}
						}
						// Sorted by lower-cased name; with the nullGreater argument false, users
						// with a null name come first.
						Collections.sort(filteredAppraisalUsers, new Comparator<AppraisalUser>() {
							@Override
							public int compare(AppraisalUser user1, AppraisalUser user2) {
								return ObjectUtils.compare(StringUtils.lowerCase(user1.getName()), StringUtils.lowerCase(user2.getName()), false);
							}
						});

						salespeopleName = new String[filteredAppraisalUsers.size()];
						salespeopleId = new String[filteredAppraisalUsers.size()];
						for (int i = 0; i < filteredAppraisalUsers.size(); i++) {
							salespeopleName[i] = filteredAppraisalUsers.get(i).getName();
							salespeopleId[i] = filteredAppraisalUsers.get(i).getId();
						}

						// Fills the already-shown dialog; a failed or empty response leaves both
						// the arrays and the dialog unchanged.
						salespersonDialog.setValues(salespeopleId, salespeopleName);
					}
				}
			});
		}
	}

	/**
	 * The parsed price, which may be null, and the selected salesperson id are passed to the
	 * activity unchanged.
	 */
	private void markSold(Double price, String salespersonId) {
		callbacks.onMarkedAsSold(price, salespersonId);
	}

	private void onDiscardSelected() {
		callbacks.onDiscardSelected();
	}

	private void onShowTags() {
		callbacks.onTagsSelected();
	}

	/**
	 * Builds a dialog with one button per auction type. Each button plays the circular close
	 * animation and asks sendToAuctionViewModel for initial data for the current record, its
	 * appraisal and its offer type. The view model observer also calls this method when the
	 * user-should-select flag turns true.
	 */
	public void onSendToAuction() {
		final Dialog dialog = new Dialog(getActivity());
		final ViewGroup parent = (ViewGroup) getView();
		// The parent is used only for layout parameters; the view is not attached to it, because
		// the dialog takes it as content.
		final View auctionSelectionDialogView = LayoutInflater.from(getActivity()).inflate(R.layout.auction_submission_dialog, parent, false);

		ViewGroup OVEButton = auctionSelectionDialogView.findViewById(R.id.ove_button);
		TextView OVEButtonText = OVEButton.findViewById(R.id.text);
		OVEButtonText.setText(R.string.ove_dot_com);
		ImageView OVEButtonIcon = OVEButton.findViewById(R.id.icon);
		OVEButtonIcon.setImageResource(R.drawable.ic_ove_mono);

		dialog.setContentView(auctionSelectionDialogView);

		OVEButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AnimationUtils.toggleDialogStateWithCircularAnimation(auctionSelectionDialogView, false, dialog);
				// Reads inventoryContext's record, which onCreateView or applyVehicle has set by
				// the time the dialog can be shown.
				sendToAuctionViewModel.getInitialData(getInitialRequestFromInventoryVehicle(inventoryContext.getRecord().getId(), inventoryContext.getRecord().getAppraisalId(), OfferType.OVE));
			}
		});

		ViewGroup ManheimButton = auctionSelectionDialogView.findViewById(R.id.manheim_button);
		ImageView ManheimIcon = ManheimButton.findViewById(R.id.icon);
		ManheimIcon.setImageResource(R.drawable.ic_manheim_mono);
		TextView ManheimButtonText = ManheimButton.findViewById(R.id.text);
		ManheimButtonText.setText(R.string.manheim);

		ManheimButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AnimationUtils.toggleDialogStateWithCircularAnimation(auctionSelectionDialogView, false, dialog);
				sendToAuctionViewModel.getInitialData(getInitialRequestFromInventoryVehicle(inventoryContext.getRecord().getId(), inventoryContext.getRecord().getAppraisalId(), OfferType.IN_LANE));
			}
		});


		dialog.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface dialogInterface) {
				// The reveal animation runs once the dialog is actually shown.
				AnimationUtils.toggleDialogStateWithCircularAnimation(auctionSelectionDialogView, true, dialog);
			}
		});

		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				// Resetting the flag stops the observer from reopening the dialog when the latest
				// value is delivered again to a newly created view.
				sendToAuctionViewModel.getUserShouldSelect().setValue(false);
			}
		});

		// A transparent window background leaves only the inflated layout and its animation
		// visible.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.show();
	}

	/**
	 * Builds the request body for the auction view model from the record id, its appraisal id and
	 * the chosen offer type.
	 */
	private InitialRequest getInitialRequestFromInventoryVehicle(String vehicleId, String appraisalId, OfferType offerType) {
		InitialRequest initialRequest = new InitialRequest();
		initialRequest.setVehicleId(vehicleId);
		initialRequest.setAppraisalId(appraisalId);
		initialRequest.setOfferType(offerType);
		return initialRequest;
	}

	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);
		// The host must implement Callbacks; otherwise this cast throws ClassCastException at
		// attach time.
		callbacks = (Callbacks) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View result = super.onCreateView(inflater, container, savedInstanceState);

		// Clicks are ignored until a response exists, because the handlers read it.
		result.findViewById(R.id.thumbnail).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (response != null) {
					onThumbnailClick();
				}
			}
		});

		View.OnClickListener vehicleDetailsClick = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (response != null) {
					onVehicleDetailsClick();
				}
			}
		};

		result.findViewById(R.id.vehicle_details).setOnClickListener( vehicleDetailsClick );

		// inventoryContext outlives the view, so the argument vehicle fills the header only when
		// no record is set yet. A record loaded earlier is not replaced by the argument vehicle
		// when the view is recreated.
		if (getArguments() != null) {
			Vehicle vehicle = getArguments().getParcelable(KEY_VEHICLE);
			if (vehicle != null && inventoryContext.getRecord() == null) {
				inventoryContext.setRecord(new InventoryRecord(vehicle));
				updateVehicleSubtitles(vehicle);
				// Because this binder is now non-null, createInventoryEditorContent does not
				// create a second one for the same view.
				headerViewBinder = new ViewBinder<>(inventoryContext);
				headerViewBinder.bind(result);
			}
		}

		result.findViewById(R.id.recall_status_layout).setOnClickListener( vehicleDetailsClick );
		result.findViewById(R.id.missing_details_layout).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						onMissingDetailsClick();
					}
				}
		);

		// Stock label and number fields are always shown on this screen.
		result.findViewById(R.id.stk_label).setVisibility(View.VISIBLE);
		result.findViewById(R.id.stk_num).setVisibility(View.VISIBLE);

		// Without the day-supply feature, both the value and its label are removed from the
		// layout.
		if (!getEnrollment().hasAccess(Feature.RADAR_DAY_SUPPLY)) {
			result.findViewById(R.id.like_mine_mds).setVisibility(View.GONE);
			result.findViewById(R.id.like_mine_mds_label).setVisibility(View.GONE);
		}

		return result;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// View models are set up here rather than in onCreate, because some observers use the view
		// lifecycle owner.
		initViewModels();
	}

	private void initViewModels() {
		initInventoryViewModel();
		initSendToAuctionViewModel();

		// profitTimeViewModel stays null when profit time is off; its other uses are guarded by
		// showProfitTime.
		if(showProfitTime) {
			initProfitTimeViewModel();
		}
	}

	private void initInventoryViewModel() {
		// Scoped to the activity, and observed with the activity as lifecycle owner, so a held
		// response is applied at once, before the child fragments are restored into their
		// containers. onDestroyView removes the observer again.
		inventoryViewModel = ViewModelProviders.of(getActivity(), viewModelFactory).get(InventoryViewModel.class);

		// On SUCCESS the response is applied. On ERROR, the permission and connection messages are
		// matched by text to show a dialog that closes the activity, and any other non-empty
		// message is shown as a plain error. Empty messages and other statuses are ignored.
		inventoryViewModel.getInventoryResponseResource().observe(getActivity(), inventoryResponseObserver = new Observer<Resource<InventoryVehicleResponse>>() {
			@Override
			public void onChanged(@Nullable Resource<InventoryVehicleResponse> resource) {
				if (resource != null) {
					switch (resource.getStatus()) {
						case SUCCESS:
							onInventoryVehicleLoaded(resource.getData());
							break;

						case ERROR:
							String msg = resource.getMessage();

							if (!TextUtils.isEmpty(msg)) {
								if (msg.equals(getString(R.string.inventory_no_perm))) {
									showErrorAndClose(R.string.error, R.string.inventory_no_perm);
								} else if (msg.equals(getString(R.string.app_connection_error))){
									showErrorAndClose(R.string.app_connection_error_title, R.string.app_connection_error);
								}

								else if (getActivity() != null){
									((ActivityBase) getActivity()).showError(getString(R.string.error), resource.getMessage());
								}
							}
							break;
					}
				}
			}
		});

		// The editor data is kept for the feature selection sent when a description is generated;
		// statuses other than SUCCESS leave it unchanged.
		inventoryViewModel.getDescriptionEditorDataResource().observe(getViewLifecycleOwner(),new Observer<Resource<DescriptionEditorData>>() {
			@Override
			public void onChanged(Resource<DescriptionEditorData> descriptionEditorDataResource) {
				if (descriptionEditorDataResource != null) {
					switch (descriptionEditorDataResource.getStatus()) {
						case SUCCESS: {
							editorData = descriptionEditorDataResource.getData();
							break;
						}
					}
				}
			}
		});
	}

	private void initSendToAuctionViewModel() {
		sendToAuctionViewModel = ViewModelProviders.of(getActivity(), viewModelFactory).get(SendToAuctionViewModel.class);
		// Opens the auction dialog when the view model sets the flag to true; null and false are
		// ignored.
		sendToAuctionViewModel.getUserShouldSelect().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
			@Override
			public void onChanged(Boolean aBoolean) {
				if(aBoolean != null && aBoolean) {
					onSendToAuction();
				}
			}
		});
	}

	/**
	 * The inventory id is null if no record is known yet, for example when no vehicle argument was
	 * given.
	 */
	private void initProfitTimeViewModel() {
		profitTimeViewModel = ViewModelProviders.of(getActivity(), viewModelFactory).get(ProfitTimeViewModel.class);
		String inventoryId = inventoryContext.getRecord() == null ? null : inventoryContext.getRecord().getId();
		profitTimeViewModel.setInventoryId(inventoryId);

		// The score comes from the calculation response, and null means no data. A badge of "NA"
		// or missing data becomes "None"; for example, "NA" gives "None". The gauge badge is
		// updated only on success and only when the gauge exists.
		profitTimeViewModel.getInventoryProfitTimeScore().observe(getViewLifecycleOwner(), new Observer<Resource<InventoryProfitTimeResponse>>() {
			@Override
			public void onChanged(Resource<InventoryProfitTimeResponse> resource) {
				Status status = resource == null ? null : resource.getStatus();
				Integer score = resource != null && resource.getData() != null && resource.getData().getCalculationResponse() != null
					? resource.getData().getCalculationResponse().getScore() : null;

				String badge = resource != null && resource.getData() != null && resource.getData().getCalculationResponse() != null && !resource.getData().getCalculationResponse().getScoreBadge().equals("NA")
					? resource.getData().getCalculationResponse().getScoreBadge() : "None";

				InventoryEditorFragment.this.updateProfitTime(status, score);

				if (status != null && status == Status.SUCCESS && gaugeFragment != null) {
					gaugeFragment.updateBadge(badge);
				}
			}
		});
	}

	@Override
	protected void onStockingGradeSelected() {
		callbacks.onStartStockingReportCard();
	}

	@Override
	public void onDestroyView() {
		// Undoes each view-bound setup: binders, the child report listener, the overlay and the
		// property listeners. Without removeObserver, the activity-owned observer would keep
		// running against this fragment, and each recreated view would add another observer.
		super.onDestroyView();
		if (headerViewBinder != null) {
			headerViewBinder.recycle();
			headerViewBinder = null;
		}
		if (descriptionViewBinder != null) {
			descriptionViewBinder.recycle();
			descriptionViewBinder = null;
		}
		if (vehicleHistoryFragment != null) {
			vehicleHistoryFragment.removeCarfaxLoadedListener(this);
		}
		if (descriptionViewBinder != null) {
			descriptionViewBinder.recycle();
			descriptionViewBinder = null;
		}
		removeOverlay();
		removeListeners();
		inventoryViewModel.getInventoryResponseResource().removeObserver(inventoryResponseObserver);

		// Cancelled so that no late user list reaches a dialog belonging to a destroyed view.
		if (appraisalUsersRequest != null) {
			appraisalUsersRequest.cancel();
			appraisalUsersRequest = null;
		}
	}

	public void serializeGuides() {
		// Serializes the books only when the books section exists; otherwise it does nothing.
		if (booksFragment != null) {
			booksFragment.serializeBooks();
		}
	}

	public boolean isDirty() {
		// Only the books can be dirty here; with no books fragment the editor reports clean.
		return booksFragment != null && booksFragment.isDirty();
	}

	/**
	 * Gets the book values to be saved, if any
	 *
	 * @return The book values, or null if there aren't any
	 */
	public BookValues getSaveRequestBookValues() {
		BookValues result = null;

		// Needs loaded books, the appraise feature and a books fragment; the serialization can
		// itself return null, and the result then stays null.
		if (booksResponse != null && hasAppraise() && booksFragment != null) {

			PriceGuideManager.SerializationResult serializationResult = booksFragment.serializeBooks();

			if (serializationResult != null) {
				result = serializationResult.getBookValues();
			}
		}
		return result;
	}

	/**
	 * Determines the visibility of the sections
	 */
	private void initSectionsVisibility() {
		// The level-one key of each preference names its section. Every preference defaults to
		// true, so sections the user never configured are shown when features allow. Callers must
		// set response first, because several cases read it.
		SharedPreferences keyValuePreference = PreferenceManager.getDefaultSharedPreferences(getActivity());

		for (String pref: preferenceSectionsOrder) {
			switch (SettingsHelper.getTargetKeyFromKeyTree(pref, 1)) {

				case "GAUGE_PAGE_SETTINGS":
					// The gauge needs a vehicle that is not new and the ranking feature, and the
					// result is also shared with the view model.
					showGauge =
							response.getInventoryRecord().getNewUsed() != NewUsed.NEW && hasRanking()
							&& keyValuePreference.getBoolean(pref, true);
					inventoryViewModel.setGaugeEnabled(showGauge);

					break;

				case "DESCRIPTION_SETTINGS":
					// The description needs the editor and ranking features and is never shown in
					// simple editor mode.
					showDescription =
							hasInventoryEditor() && hasRanking() && keyValuePreference.getBoolean(pref, true)
							&& !isSimpleEditor();
					break;

				case "VHR_SETTINGS_SCREEN":
					SessionContextDC sessionContext = getSessionContext();
					// Report toggles are stored under a per-user key built from the user id and
					// the inventory settings group.
					String vhrPreferenceKey = SettingsHelper.getVHRPreferenceKey(
							sessionContext.getUser().getId(), "INVENTORY_SETTINGS");

					showCarfax = sessionContext.getHasAccessToCarfax()
							&& keyValuePreference.getBoolean(
							SettingsHelper.appendKeys(vhrPreferenceKey, "SHOW_CARFAX"), true);

					boolean showCarproof = sessionContext.getHasAccessToCarProof()
							&& keyValuePreference.getBoolean(
							SettingsHelper.appendKeys(vhrPreferenceKey, "SHOW_CARPROOF"), true);

					boolean showAutocheck = sessionContext.getHasAccessToExperian()
							&& keyValuePreference.getBoolean(
							SettingsHelper.appendKeys(vhrPreferenceKey, "SHOW_AUTOCHECK"), true);

					// Vehicle history needs a VIN and at least one report provider that is both
					// accessible and enabled.
					showVehicleHistory =
							response.getInventoryRecord().getVehicle().getVin() != null
									&& (showCarfax || showCarproof || showAutocheck);
					break;

				case "BOOKS_SETTINGS":

					// The books visibility follows the preference alone; createBooksSection does
					// the feature checks itself.
					showBooks = keyValuePreference.getBoolean(pref, true);

					break;

				default:
					break;
			}
		}
	}

	/**
	 * Either processes the inventoryResponse or wait until the vehicle has been loaded.
	 * @param vehicleResponse the loaded vehicle
	 */
	public void onInventoryVehicleLoaded(InventoryVehicleResponse vehicleResponse) {
		// The response is stored even when null; only a non-null response triggers the rest.
		this.response = vehicleResponse;

		if (vehicleResponse != null) {

			// Applied to inventoryApi before the preference order and section visibility are
			// computed, since both read the session context through it.
			setWorkingSessionContext(response.getNewSessionContext());

			// The user's ordered inventory preferences are flattened into the key list that both
			// section passes walk.
			preferenceSectionsOrder = SettingsHelper.getOrderedList(
					SettingsHelper.getOrderedPreferences(getActivity(), getSessionContext(), getEnrollment(),
							SettingsHelper.appendKeys(getSessionContext().getUser().getId(), "INVENTORY_SETTINGS")
					)
			);

			initSectionsVisibility();

			// Content is built only while a view exists.
			if (getView() != null) {
				applyVehicle(vehicleResponse);
			}

			// An existing gauge gets the new data here, even when no view was present to rebuild
			// the content.
			if (gaugeFragment != null) {
				gaugeFragment.setInventoryData(vehicleResponse);
			}

			// Books are fetched only when no pricing data is held, for example on first load but
			// not after a restore. Without the appraise feature, the vehicle history section gets
			// its VIN, dealer and session directly.
			if (getPricingData() == null) {
				if (hasAppraise()) {
					requestInventoryBooks(vehicleResponse);
				} else if (vehicleHistoryFragment != null) {
					String vin = vehicleResponse.getInventoryRecord().getVehicle().getVin();
					SessionContext sessionContext = inventoryApi.getSession().getContext();
					vehicleHistoryFragment.setVehicleHistoryData(vin, vehicleResponse.getInventoryRecord().getDealerId(), sessionContext);
				}
			}
			// A held books response, whether restored or from an earlier load, is applied again to
			// the new vehicle response.
			if (booksResponse != null) {
				try {
					applyBooksResponse(vehicleResponse, booksResponse);
				}
				catch (PriceGuideException ex) {
					Log.e(TAG, "Error saving books", ex);
					toasty(R.string.error_saving_books);
				}
			}
		}
	}


	private void setWorkingSessionContext(SessionContext workingSessionContext) {
		// A response without a session context keeps the current one on inventoryApi.
		if (workingSessionContext != null) {
			inventoryApi.setSessionContext(workingSessionContext);
		}
	}

	/**
	 * Any dismissal of this dialog, by OK or by back, finishes the activity.
	 */
	private void showErrorAndClose(int title, int msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(title);
		builder.setMessage(msg);
		builder.setPositiveButton(R.string.ok, null);
		builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				getActivity().finish();
			}
		});
		builder.show();
	}

	private void applyVehicle(InventoryVehicleResponse vehicleResponse) {
		// The record is set before the content is built, so the binders show it. The overlay
		// blocks input for deleted records. Listeners are attached after the views exist, and the
		// menu is invalidated so it sees the loaded response.
		InventoryRecord record = vehicleResponse.getInventoryRecord();

		inventoryContext.setRecord(record);

		if (vehicleResponse.getInventoryRecord().isActuallyDeleted()) {
			applyOverlay();
		} else {
			removeOverlay();
		}

		// Needs a view; the only caller checks getView before calling applyVehicle.
		createInventoryEditorContent(LayoutInflater.from(getActivity()), getView());

		updateRecallView(getView());
		updateMissingDetailsView(getView(), vehicleResponse);

		Vehicle vehicle = record.getVehicle();
		updateVehicleSubtitles(vehicle);
		if (vehicle != null) {
			vehicle.addPropertyChangeListener(vehicleChangeListener);
		}

		record.addPropertyChangeListener(recordChangeListener);
		requestThumbnail(vehicleResponse.getMarketingImages());

		updateReportCardViews(record.getProvisionGrade(), record.getBuySellAction(), record.getRecommended());

		// Makes the prepare-menu step run again now that the response is present.
		invalidateOptionsMenu();


		if (showProfitTime) {
			profitTimeViewModel.setInventoryResponse(vehicleResponse);
			// Each listener is removed before it is added, so applying the same response twice
			// does not register it twice.
			vehicleResponse.removePropertyChangeListener(profitTimeListener);
			vehicleResponse.getInventoryRecord().removePropertyChangeListener(profitTimeListener);
			vehicleResponse.getInventoryRecord().getVehicle().removePropertyChangeListener(profitTimeListener);
			vehicleResponse.addPropertyChangeListener(profitTimeListener);
			vehicleResponse.getInventoryRecord().addPropertyChangeListener(profitTimeListener);
			vehicleResponse.getInventoryRecord().getVehicle().addPropertyChangeListener(profitTimeListener);
		}
	}

	/**
	 * Inflates and initializes the views required for either books or marketing description.
	 *
	 * @param inflater Fragment inflater
	 * @param content Fragment root view
	 */
	private void createInventoryEditorContent(LayoutInflater inflater, View content) {

		// Sections are appended to this layout in preference order. Each section looks for its
		// existing container first, so a second response does not add duplicate sections.
		LinearLayout scrollViewLinearLayout = (LinearLayout) content
				.findViewById(R.id.appraisal_editor_scroll_view);

		// The header binder is created at most once per view; onDestroyView recycles it and sets
		// it to null. It binds the frame before the sections are added, as onCreateView does.
		if (headerViewBinder == null) {
			headerViewBinder = new ViewBinder<>(inventoryContext);
			headerViewBinder.bind(content);
		}

		// Only sections whose visibility flag is true are created; the gauge case is the exception
		// and is handled separately.
		for (String pref : preferenceSectionsOrder) {

			switch (SettingsHelper.getTargetKeyFromKeyTree(pref, 1)) {

				case "BOOKS_SETTINGS":
					if (showBooks) {
						createBooksSection(inflater, scrollViewLinearLayout);
					}
					break;

				case "VHR_SETTINGS_SCREEN":
					if (showVehicleHistory) {
						createVehicleHistorySection(inflater, scrollViewLinearLayout);
					}
					break;

				case "DESCRIPTION_SETTINGS":
					if (showDescription) {
						createDescriptionSection(inflater, scrollViewLinearLayout);
					}
					break;

				case "GAUGE_PAGE_SETTINGS":
					// The gauge container is always added and then hidden or shown, so it keeps
					// its place in the order even while it is hidden.
					View gaugeContainer = scrollViewLinearLayout.findViewById(R.id.gauge_container);
					if (gaugeContainer == null) {
						gaugeContainer = inflater.inflate(R.layout.gauge_container, scrollViewLinearLayout, false);
						scrollViewLinearLayout.addView(gaugeContainer);
					}
					gaugeContainer.setVisibility(showGauge ? View.VISIBLE : View.GONE);

					if (showGauge) {
						createGaugeSection();
					}
					break;

				default:
					break;
			}
		}
		// The base class's loading indicator is hidden once the sections exist.
		progressBar.setVisibility(View.GONE);
	}

	/**
	 * Initializes the inner fragment that handles the gauge page
	 */
	private void createGaugeSection() {
		// A gauge restored by the child fragment manager is reused; only a missing one is added,
		// asynchronously.
		gaugeFragment = (GaugeFragment) this.getChildFragmentManager().findFragmentByTag(TAG_GAUGE_FRAG);
		if (gaugeFragment == null) {
			gaugeFragment = GaugeFragment.newInstance();
			FragmentTransaction gaugeTransaction = getChildFragmentManager().beginTransaction();
			gaugeTransaction.add(R.id.gauge_container, gaugeFragment, TAG_GAUGE_FRAG);
			gaugeTransaction.commit();
		}
	}

	/**
	 * Initializes the inner fragment that handles valuation of vehicle history-based reports
	 */
	private void createVehicleHistorySection(LayoutInflater inflater, ViewGroup scrollViewLinearLayout) {
		// commitNow is not allowed after the state is saved, so the section is skipped entirely
		// while the activity is going away or the state is saved.
		if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed() || isStateSaved()) {
			return;
		}

		if (scrollViewLinearLayout.findViewById(R.id.vehicle_history_container) == null) {
			inflater.inflate(R.layout.vehicle_history_container, scrollViewLinearLayout, true);
		}

		vehicleHistoryFragment = (VehicleHistoryFragment) getChildFragmentManager().findFragmentByTag("VehicleHistoryFragment");
		if (vehicleHistoryFragment == null) {
			vehicleHistoryFragment = VehicleHistoryFragment.newInstance(VehicleEditorFragment.SettingsContext.INVENTORY, null);
			FragmentTransaction booksTransaction = getChildFragmentManager().beginTransaction();
			booksTransaction.add(R.id.vehicle_history_container, vehicleHistoryFragment, "VehicleHistoryFragment");
			// commitNow adds the fragment at once, so the setters below run against an attached
			// fragment.
			booksTransaction.commitNow();
		}
		// The listener is attached for each view, also to a restored fragment; onDestroyView
		// removes it again.
		vehicleHistoryFragment.removeCarfaxLoadedListener(this);
		vehicleHistoryFragment.addCarfaxLoadedListener(this);
		SessionContext sessionContext = getSessionContext();

		InventoryRecordDC irdc = response.getInventoryRecord();
		String vin = irdc.getVehicle().getVin();

		// A null session context means no provider access; each provider is also offered only for
		// used vehicles.
		boolean hasCarfax = sessionContext != null && sessionContext.getHasAccessToCarfax();
		boolean hasAutocheck = sessionContext != null && sessionContext.getHasAccessToExperian();
		boolean hasCarproof = sessionContext != null && sessionContext.getHasAccessToCarProof();

		boolean isUsed = irdc.getNewUsed() == NewUsed.USED;

		vehicleHistoryFragment.setHasCarfax(hasCarfax && isUsed);
		vehicleHistoryFragment.setHasAutocheck(hasAutocheck && isUsed);
		vehicleHistoryFragment.setHasCarfaxCanada(hasCarproof && isUsed);

		// The VIN, dealer and session are passed on every content build, so a new response updates
		// an existing section.
		vehicleHistoryFragment.setVehicleHistoryData(vin, irdc.getDealerId(), sessionContext);

		// The first report is preloaded only when it is enabled and the vehicle is used.
		if (showCarfax) {
			if (isUsed) {
				vehicleHistoryFragment.preLoadCarfax();
			}
		}
	}

	/**
	 * Initializes the inner fragment that handles pricing from the books
	 */
	private void createBooksSection(LayoutInflater inflater, ViewGroup scrollViewLinearLayout) {
		// The container is inflated only once per view; the child fragment is found by tag or
		// added asynchronously.
		if (scrollViewLinearLayout.findViewById(R.id.books_container) == null) {
			inflater.inflate(R.layout.books_container, scrollViewLinearLayout, true);
		}

		booksFragment = (BooksFragment) this.getChildFragmentManager().findFragmentByTag(TAG_BOOKS_FRAG);
		if (booksFragment == null) {
			booksFragment = BooksFragment.newInstance(BooksFragment.BookContext.INVENTORY, true);
			FragmentTransaction booksTransaction = getChildFragmentManager().beginTransaction();
			booksTransaction.add(R.id.books_container, booksFragment, TAG_BOOKS_FRAG);
			booksTransaction.commit();
		}
	}

	/**
	 * Finds and initializes the inventory editor views
	 */
	private void createDescriptionSection(LayoutInflater inflater, ViewGroup container) {

		// The description layout is inflated only if it is not already in the container, so later
		// builds reuse it.
		ViewGroup descriptionContainer = (ViewGroup) container.findViewById(R.id.inventory_description);

		if (descriptionContainer == null) {
			// Inflate the desc_container
			inflater.inflate(R.layout.inventory_description, container, true);

			// Find the desc_container
			descriptionContainer = (ViewGroup) container.findViewById(R.id.inventory_description);
		}
		// Get the progress bar
		descriptionProgressBar = (ProgressBar) descriptionContainer.findViewById(R.id.progress_bar);

		// Update visibility based on preferences and permissions
		descriptionContainer.setVisibility(showDescription ? View.VISIBLE : View.GONE);
		TextView descriptionHeader = (TextView) descriptionContainer.findViewById(R.id.inventory_description_header);
		descriptionHeader.setVisibility(showDescription ? View.VISIBLE : View.GONE);

		// Get the marketing description views
		TextView descriptionView = (TextView) descriptionContainer.findViewById(R.id.inventory_description_tv);


		// Set strings
		descriptionHeader.setText(R.string.description);

		// set the correct string in the marketing description
		final boolean isActuallyDeleted = response.getInventoryRecord().isActuallyDeleted();

		int noDescriptionId;

		// With the descriptions feature, the edit and generate buttons are shown and the features
		// link is hidden; without it, the reverse applies and the hint says generation is
		// unavailable.
		if (hasDescriptions()) {
			noDescriptionId = R.string.no_description_found;
			getView().findViewById(R.id.desc_edit_buttons).setVisibility(View.VISIBLE);
			getView().findViewById(R.id.vehicle_features).setVisibility(View.GONE);
		} else {
			noDescriptionId = R.string.no_description_found_no_generate;
			getView().findViewById(R.id.desc_edit_buttons).setVisibility(View.GONE);
			getView().findViewById(R.id.vehicle_features).setVisibility(View.VISIBLE);
		}

		// A deleted record takes a different hint whatever the feature state; the hint is parsed
		// as HTML so its markup can be used.
		String noDescriptionText = getString(isActuallyDeleted
				? R.string.no_description_vehicle_deleted
				: noDescriptionId);

		descriptionView.setHint(Html.fromHtml(noDescriptionText));

		// Set onClick listeners
		descriptionView.setTag(R.id.view_binder_flags, Integer.valueOf(2));

		descriptionContainer.findViewById(R.id.inventory_description_options).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onEditDescriptionClick();
			}
		});

		descriptionContainer.findViewById(R.id.inventory_description_generate).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onGenerateDescriptionClick();
			}
		});

		descriptionContainer.findViewById(R.id.inventory_description_tv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onDescriptionTextClick();
			}
		});

		View vehicle_features_container = descriptionContainer.findViewById(R.id.vehicle_features);
		vehicle_features_container.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Checked again at click time, since the response and features can change after
				// the listener is set.
				if (response != null && hasInventoryEditor()) {
					callbacks.onStartFeaturesConfig();
				}
			}
		});

		// A fresh description binder is made on each build; onDestroyView recycles the one held
		// here.
		descriptionViewBinder = new ViewBinder<>(inventoryContext);
		descriptionViewBinder.bind(descriptionContainer);
	}

	public RankingContext getRankingContext() {
		// Null while no gauge exists, for example when the gauge section is hidden.
		return (gaugeFragment != null ? gaugeFragment.getRankingContext() : null);
	}

	/**
	 * Adds an overlay to the editor preventing user interaction with views beneath. The user can only exit the editor screen.
	 */
	private void applyOverlay() {
		// The overlay view is created once, made full-size, and given a click listener that
		// consumes touches; it is then added over the editor root.
		ViewGroup root = (ViewGroup)getView().findViewById(R.id.vehicle_editor_root);

		if (overlay == null) {
			overlay = new View(getActivity());
			overlay.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.overlay));
			overlay.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));

			// Sink touch events
			overlay.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Do nothing
				}
			});
		}

		root.addView(overlay);
	}

	/**
	 * Removes the overlay
	 */
	private void removeOverlay() {
		// Only an overlay that is currently attached is removed; the view object is kept for the
		// next applyOverlay.
		if (overlay == null) {
			return;
		}

		ViewGroup root = (ViewGroup)getView().findViewById(R.id.vehicle_editor_root);
		int index = root.indexOfChild(overlay);

		if (index >= 0) {
			root.removeViewAt(index);
		}
	}

	/**
	 * These feature checks read the enrollment from inventoryApi each time, so they reflect the
	 * session context applied last.
	 */
	protected boolean hasAppraise() {
		return getEnrollment().hasAccess(Feature.APPRAISAL_APPRAISE);
	}

	protected boolean hasInventoryEditor(){
		return getEnrollment().hasAccess(Feature.INVENTORY_INVENTORY_EDITOR);
	}

	protected boolean hasDescriptions() {
		return getEnrollment().hasAccess(Feature.INVENTORY_COMPELLING_DESCRIPTIONS);
	}

	protected boolean hasRanking() {
		return getEnrollment().hasAccess(Feature.RADAR_RANK_VEHICLES);
	}

	@Override
	protected void updateReportCardViews(ProvisionGrade overallGrade, Integer buySellAction, Boolean recommendedAction) {
		// New vehicles get no grades; the report card spinner is simply stopped.
		if (response.getInventoryRecord().getNewUsed() != NewUsed.NEW) {
			super.updateReportCardViews(overallGrade, buySellAction, recommendedAction);
		} else {
			setReportCardProgressLayoutLoading(false);
		}
	}

	private void updateRecallView(View root) {
		// The recall state is shown here when recall is enabled for a vehicle that is not new and
		// at least one of these holds: report data need not be respected, the user cannot edit
		// recalls, the recall field is locked, or a report is already loaded. Otherwise
		// onCarfaxLoaded decides. An open recall shows as stop-sale when the record is excluded
		// from counts.
		Enrollment.Settings settings = getEnrollment().getEntitySettings();
		InventoryRecordDC record = response.getInventoryRecord();
		boolean hasCarfax = vehicleHistoryFragment != null && vehicleHistoryFragment.isCarfaxReportLoaded();
		if (settings.getBoolean(EntitySettings.APPLICATION_ENABLE_RECALL_FUNCTIONALITY) && record.getNewUsed() != NewUsed.NEW
				&& (!settings.getBoolean(EntitySettings.APPLICATION_RESPECT_CARFAX_RECALL_DATA)
				|| !permissions.hasFeature(Feature.RECALL_EDIT)
				|| response.getLockedFields().contains(VehicleColumn.RECALL)
				|| hasCarfax)) {
			switch (record.getRecall()) {
				case OPEN:
					boolean isExcluded = record.getExcludeFromCounts();
					VehicleEditorFragment.RecallStatus recallStatus = isExcluded ? VehicleEditorFragment.RecallStatus.STOP_SALE : VehicleEditorFragment.RecallStatus.OPEN;
					updateRecallView(root, recallStatus);
					break;
				case CLOSED:
					updateRecallView(root, VehicleEditorFragment.RecallStatus.CLOSED);
					break;
				default:
				break;
			}
		}
	}

	/**
	 * Handles the visibility/color changes to the "missing count" view when the number of missing details changes
	 */
	private void updateMissingDetailsView(View parent, InventoryVehicleResponse inventoryData) {
		// The badge shows the number of missing details; for example, 2 missing shows "2" with the
		// plural text. Layout and divider are hidden at 0. Without the ranking feature nothing is
		// changed.
		if (hasRanking()) {
			List<?> missing = InventoryMissingDetailsFragment.getMissingDetailsList(getSessionContext(), inventoryData);
			boolean anyMissing = missing.size() > 0;
			parent.findViewById(R.id.missing_details_layout).setVisibility(anyMissing ? View.VISIBLE : View.GONE);
			parent.findViewById(R.id.missing_details_divider).setVisibility(anyMissing ? View.VISIBLE : View.GONE);
			if (anyMissing) {
				TextView countView = (TextView)parent.findViewById(R.id.missing_count_icon);
				countView.setText(String.valueOf(missing.size()));

				TextView detailsView = (TextView)parent.findViewById(R.id.missing_details_text);
				detailsView.setText(getResources().getQuantityString(R.plurals.n_missing_details, missing.size()));

				GradientDrawable background = (GradientDrawable)countView.getBackground();
				background.setColor(ContextCompat.getColor(getActivity(), R.color.flamingo_600)); //Only gets here if number missing > 0
			}
		}
	}

	/**
	 * Fetches the inventory books for the vehicle
	 * @param inventoryData The current inventory response
	 */
	public void requestInventoryBooks(InventoryVehicleResponse inventoryData) {
		// The books spinner turns on, any pending request is cancelled, and a new one is sent for
		// the record's vehicle and id. The spinner turns off on every response, successful or not.
		if (booksFragment != null) {
			booksFragment.setProgressLayoutLoading(true);
		}

		if (booksRequest != null) {
			booksRequest.cancel();
		}

		// This local request body shadows the field that holds the cancel handle; the handle is
		// stored below.
		InventoryBooksRequest booksRequest = new InventoryBooksRequest();
		booksRequest.setVehicle(inventoryData.getInventoryRecord().getVehicle());
		booksRequest.setInventoryId(inventoryData.getInventoryRecord().getId());

		this.booksRequest = inventoryApi.getInventoryBooks(new ApiCallback<InventoryBooksResponse>() {
			@Override
			public void onResponse(RequestStatus status, InventoryBooksResponse data) {
				// Cleared first, so a later call does not cancel a request that has already
				// finished.
				InventoryEditorFragment.this.booksRequest = null;

				if (status.getApiStatus() == ApiStatus.SUCCESS) {
					try {
						onInventoryBooksResponse(inventoryData, data);
					} catch (PriceGuideException ex) {
						// A price guide failure while applying the books shows a toast; the
						// response has already been stored in booksResponse.
						toasty(R.string.error_loading_books);
					}
				}

				if (booksFragment != null) {
					booksFragment.setProgressLayoutLoading(false);
				}
			}
		}, booksRequest);
	}

	private void onInventoryBooksResponse(InventoryVehicleResponse inventoryData, InventoryBooksResponse data) throws PriceGuideException {
		// Stored even without a view, so the next onInventoryVehicleLoaded can apply it.
		booksResponse = data;

		if (getView() != null) {
			applyBooksResponse(inventoryData, data);
		}
	}

	private void applyBooksResponse(InventoryVehicleResponse inventoryData, InventoryBooksResponse data) throws PriceGuideException {
		// Builds the price guide data from the session, the books appraisal, the inventory
		// response and the pricing, and creates its manager from those same four values. Nothing
		// is applied while no books fragment exists.
		if (booksFragment != null) {
			PriceGuideHelper.PriceGuideDataImpl priceGuideData = new PriceGuideHelper.PriceGuideDataImpl();
			priceGuideData.setSessionContext(getSessionContext());
			priceGuideData.setInventoryAppraisal(data.getAppraisal());
			priceGuideData.setInventoryResponse(inventoryData);
			priceGuideData.setPricingData(data.getPricingData());
			priceGuideData.setPriceGuideManager(PriceGuideHelper.newManager(
					priceGuideData.getSessionContext(),
					priceGuideData.getInventoryAppraisal(),
					priceGuideData.getInventoryResponse(),
					priceGuideData.getPricingData()));

			// Guaranteed first bid is offered only for the provision client type with the appraise
			// permission.
			booksFragment.enableGuaranteedFirstBid(isProvision && permissions.hasFeature(Feature.APPRAISAL_APPRAISE));
			booksFragment.setPriceGuideData(priceGuideData, true);
		}
	}

	/**
	 * Sets the changing book values from fragment
	 * @param allValues The view bundle
	 * @param initialValues The initial values bundle
	 */
	public void setBookValues(Bundle allValues, Bundle initialValues) {
		// Requires the books section to exist; this method does not check booksFragment for null.
		booksFragment.setBookValues(allValues, initialValues);
	}

	private void onOdometerChange() {
		// Books are reloaded only when pricing data and a books fragment exist; the inventory view
		// model is told of every odometer change.
		if (booksResponse != null && booksResponse.getPricingData() != null && booksFragment != null) {
			booksFragment.reloadBooks();
		}

		inventoryViewModel.onOdometerChanged();
	}

	private boolean isSimpleEditor() {
		return getEnrollment().hasAccess(Feature.INVENTORY_SIMPLE_EDITOR);
	}

	@Override
	protected IsAppraisal getAppraisal() {
		// The getters below supply the base class with data from this fragment's responses, and
		// return null until those responses are loaded.
		return booksResponse != null ? booksResponse.getAppraisal() : null;
	}

	@Override
	protected Vehicle getVehicle() {
		return response != null && response.getInventoryRecord() != null
				? response.getInventoryRecord().getVehicle() : null;
	}

	@Override
	protected PricingData getPricingData() {
		return booksResponse != null ? booksResponse.getPricingData() : null;
	}

	@Override
	protected Enrollment getEnrollment() {
		// The enrollment comes from inventoryApi, so feature checks follow the session applied
		// there.
		return inventoryApi.getEnrollment();
	}

	@Override
	protected Permission getPermissions() {
		return permissions;
	}

	@Override
	protected SessionContext getSessionContext() {
		// Null when inventoryApi has no session.
		return inventoryApi.getSession() != null ? inventoryApi.getSession().getContext() : null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onShowRetailListing(Vehicle vehicle, SessionContext context) {	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onShowCompetitiveSet(PriceGuideHelper.PriceGuideData priceGuideData) {
	}
	
	@Override
	public void onShowAutoCheck(String userId) {
		// These report and guide clicks are passed to the activity unchanged.
		callbacks.onShowAutoCheck(userId);
	}
	
	@Override
	public void onShowCarfaxCanada(CarProofResponse carProof) {
		callbacks.onShowCarfaxCanada(carProof);
	}

	@Override
	public void onGuideBookClick(PriceGuideHelper.PriceGuideData priceGuideData, ArrayList<Message> messages) {
		callbacks.onGuideBookClick(priceGuideData, messages);
	}

	@Override
	public void onManheimGuideClick(PriceGuideHelper.PriceGuideData priceGuideData, ArrayList<Message> messages, Bundle initialValues) {
		callbacks.onManheimGuideClick(priceGuideData, messages, initialValues);
	}

	@Override
	public void onAuctionGuideClick(PriceGuideHelper.PriceGuideData priceGuideData, ArrayList<Message> messages) {
		callbacks.onAuctionGuideClick(priceGuideData, messages);
	}

	@Override
	public void onManageBuyListClick(VehicleAtAuction vehicleAtAuction) {
		// not used
	}

	@Override
	public void onRadarGuideClick(PriceGuideHelper.PriceGuideData priceGuideData, ArrayList<Message> messages) {
		// not used
	}

	@Override
	public void onSWFinancialsModified(Financials financials){
		// not used
	}

	@Override
	public void onSWGoToAuction(String dealerId){
		// not used
	}

	private void onGenerateDescriptionClick() {

		// Generation needs a loaded response and both the editor and descriptions features;
		// otherwise the click does nothing.
		boolean showEditor = hasInventoryEditor() && hasDescriptions();

		if (response == null || !showEditor) { return; }

		if (generateDescriptionRequest != null) {
			generateDescriptionRequest.cancel();
		}

		DescriptionEditorRequest request = new DescriptionEditorRequest();
		// Without loaded editor data, no feature selection is sent.
		request.setFeatureSelection(editorData != null
				? InventoryFeatureSelection.fromList(editorData.getFeatureCategories())
				: null);

		request.setInventoryRecord(response.getInventoryRecord());
		request.setUsePowerWriter(getEnrollment().getEntitySettings().getBoolean(EntitySettings.COMPELLING_DESCRIPTIONS_USE_POWER_WRITER));
		setDescriptionLoading(true);

		generateDescriptionRequest = inventoryApi.generateDescription(new ApiCallback<DescriptionResult>() {
			@Override
			public void onResponse(RequestStatus status, DescriptionResult result) {
				generateDescriptionRequest = null;

				// On success the description is set, which adds the DESCRIPTION lock, and the lock
				// is then removed. A generated description therefore ends unlocked, while a typed
				// one stays locked. The loading state ends on every response.
				if (ApiStatus.SUCCESS == status.getApiStatus()) {
					onDescriptionResponse(result);
					response.getLockedFields().remove(VehicleColumn.DESCRIPTION);
				}

				setDescriptionLoading(false);
			}
		}, request);
	}

	/**
	 * Sets the state of the description generation progress
	 * @param generating True if generating in progress (false when done or error)
	 */
	private void setDescriptionLoading(boolean generating) {
		// While generating, the edit, generate and features controls are disabled and the progress
		// bar is shown. When generation ends, the bar is hidden and resizeDescriptionView
		// re-enables the controls after its delay.
		if (!generating) {

			resizeDescriptionView();

		} else {

			View view = getView();

			if (view != null) {
				View descriptionView = view.findViewById(R.id.inventory_description_tv);
				descriptionView.getHeight();
				view.findViewById(R.id.inventory_description_options).setEnabled(false);
				view.findViewById(R.id.inventory_description_generate).setEnabled(false);
				view.findViewById(R.id.vehicle_features).setEnabled(false);
			}
		}

		// descriptionProgressBar is set by createDescriptionSection, so this assumes the
		// description section has been built.
		descriptionProgressBar.setVisibility(generating ? View.VISIBLE : View.GONE);
	}

	/**
	 * Animates the size of the progressbar in the description view into the size of the description text view
	 */
	private void resizeDescriptionView() {

		// Animates the progress bar's minimum height from its current value to the text view's
		// height, then re-enables the description controls. For example, a current height of 0 and
		// a text height of 240 animates 0 to 240 over the short animation time.
		final View parentView = getView();

		if (parentView != null) {

			final View textView = parentView.findViewById(R.id.inventory_description_tv);

			// Delayed so the text view has its final height before animating
			parentView.postDelayed(new Runnable() {
				@Override
				public void run() {
					int newHeight = textView.getHeight();
					int currentHeight = ViewCompat.getMinimumHeight(descriptionProgressBar);
					descriptionAnimator.setTarget(descriptionProgressBar);
					descriptionAnimator.setIntValues(currentHeight, newHeight);
					descriptionAnimator.start();
					parentView.findViewById(R.id.inventory_description_options).setEnabled(true);
					parentView.findViewById(R.id.inventory_description_generate).setEnabled(true);
					parentView.findViewById(R.id.vehicle_features).setEnabled(true);
				}
			}, 350);
		}
	}

	private void onEditDescriptionClick() {

		// Needs a loaded response and both features; the editor screen itself is opened by the
		// activity.
		boolean showEditor = hasInventoryEditor() && hasDescriptions();

		if (response == null || !showEditor) { return; }

		callbacks.onStartDescriptionEditor();
	}

	private void onDescriptionTextClick() {
		// The dialog opens with the current description and a 4000-character limit. Writing a
		// value stores it, adding the DESCRIPTION lock, and resizes the description view.
		if (hasInventoryEditor() && response != null) {
			final String finalDescription = response.getInventoryRecord().getMarketingDescription();

			TextInputDialog dialog = new TextInputDialog(getActivity(), R.string.vehicle_marketing_description) {
				@Override
				protected void writeValue(String newValue) {
					setDescription(newValue);
					resizeDescriptionView();
				}

				@Override
				protected void initInput(EditText input) {
					input.setText(finalDescription);
					input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(DESCRIPTION_KEY_LENGTH)});
				}
			};

			dialog.show();
		}
	}

	private void onDescriptionResponse(DescriptionResult result) {
		// A null result is ignored. An error is shown in a dialog only while a view exists to
		// supply a context.
		if (result != null) {
			if (result.getException() == null) {
				setDescription(result.getDescription());
			} else if (getView() != null) {
				Context context = getView().getContext();

				String description = reformatException(result.getException());

				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setMessage(description);
				builder.setPositiveButton(android.R.string.ok, null);
				builder.setTitle(R.string.error);
				builder.show();
			}
		}
	}

	private String reformatException(String message) {
		// Runs of whitespace collapse to one space, then each ". " becomes a break with a blank
		// line. For example, "Bad  input.\nTry again." becomes "Bad input. Try again.", then "Bad
		// input.\n\nTry again.".
		message = message.replaceAll("(\\s)+", " ");
		message = message.replaceAll("\\. ", ".\n\n");
		return message.trim();
	}

	/**
	 * Sets the marketing description of the vehicle
	 */
	public void setDescription(String newDescription) {
		// Stores the description on the record and adds the DESCRIPTION lock once, so repeated
		// edits do not add duplicates.
		if (response != null && response.getInventoryRecord() != null) {
			response.getInventoryRecord().setMarketingDescription(newDescription);

			List<VehicleColumn> locks = response.getLockedFields();
			if (!locks.contains(VehicleColumn.DESCRIPTION)) {
				locks.add(VehicleColumn.DESCRIPTION);
			}
		}
	}

	/**
	 * Get updated report card from Update API
	 */
	public void updateReportCard(Vehicle updateVehicle) {
		// Only with the stocking feature. A pending request is cancelled and the spinner is shown;
		// the spinner stops on any response, and only a successful one updates the grades.
		if (!getEnrollment().hasAccess(Feature.STOCKING2_0)) {
			return;
		}

		if (reportCardRequest != null) {
			reportCardRequest.cancel();
		}

		setReportCardProgressLayoutLoading(true);

		reportCardRequest = inventoryApi.getUpdatedReportCard(new ApiCallback<ReportCard>() {
			@Override
			public void onResponse(RequestStatus status, ReportCard reportCard) {
				setReportCardProgressLayoutLoading(false);
				if (ApiStatus.SUCCESS == status.getApiStatus()) {
					updateReportCardViews(reportCard.getTotalGrade(), reportCard.getBuySellAction(), reportCard.getRecommended());
				}
			}
		}, updateVehicle);
	}

	/**
	 * Load an image to be used as the record thumbnail
	 * @param images The image set record
	 */
	private void requestThumbnail(ImageSet images) {
		// Any pending request is cancelled. With at least one image, the first image's thumbnail
		// is requested; otherwise the placeholder is shown if a view exists.
		if (imageRequest != null) {
			imageRequest.cancel();
		}

		if (images.getImages() != null && images.getImages().size() > 0) {
			final String recordId = response.getInventoryRecord().getId();
			final String hash = response.getMarketingImages().getImageSetHash();
			imageRequest = imageApi.getImageThumbnail(new ApiCallback<Bitmap>() {
				@Override
				public void onResponse(RequestStatus status, Bitmap data) {

					// On success the bitmap is shown if a view still exists and cached at
					// thumbnail size under the record id and the marketing image set's hash; a
					// cache write failure is only logged.
					if (status.getApiStatus() == ApiStatus.SUCCESS) {
						if (getView() != null) {
							ImageView photoView = (ImageView)getView().findViewById(R.id.thumbnail);
							photoView.setImageBitmap(data);
						}

						ImageCache cache = AppFactory.get().provideImageCache();
						try {
							Image item = new Image("");
							item.setImageSetHash(hash);
							cache.putImage(recordId, ImageType.INVENTORY_IMAGE, item, data, ImageHttpApi.getThumbnailSizeInPixels(), ImageHttpApi.getThumbnailSizeInPixels());
						} catch (IOException ex) {
							DebugUtils.error("Error saving image thumbnail to cache");
						}
					}
				}
			}, recordId, ImageType.INVENTORY_IMAGE, images.getImages().get(0));

			// The image set is stored in inventoryContext as soon as the request is sent, not when
			// the image arrives.
			inventoryContext.setImageSet(images);
		} else if (getView() != null) {
			ImageView photoView = (ImageView)getView().findViewById(R.id.thumbnail);
			photoView.setImageResource(R.drawable.placeholder_photo);
		}
	}

	/**
	 * Fires when user action is required
	 */
	@Override
	public void onTextInputSpinnerPositive(String value, String selectedValue) {
		// An empty value gives a null price; otherwise the text is parsed, so "1500" gives 1500.0.
		// Non-numeric text would throw NumberFormatException.
		markSold(value.length() > 0 ? Double.parseDouble(value) : null, selectedValue);
	}

	@Override
	public void onTextInputSpinnerNegative(String value, String selectedValue) {

	}

	/**
	 * The host activity implements this interface. It extends the child fragments' callbacks so
	 * this fragment can forward their events to the same host.
	 */
	public interface Callbacks extends BooksFragment.Callbacks, VehicleHistoryFragment.Callbacks {

		/**
		 * Both detail callbacks receive the simple editor lookup response, which may still be
		 * null.
		 */
		public void onStartMissingDetails(SimpleEditorLookupResponse lookupResponse);

		public void onStartVehicleDetails(SimpleEditorLookupResponse lookupResponse);

		/**
		 * Notifies when the user has selected the images card
		 * @param response The image response for the record
		 */
		public void onStartImageSet(InventoryVehicleResponse response, boolean isEmptySet, SessionContext context);

		/**
		 * Notifies when a description editor start requested
		 */
		public void onStartDescriptionEditor();
		
		/**
		 * Notifies when the user has selected to delete the vehicle
		 */
		public void onDeleteSelected();

		/**
		 * Called directly from the undelete menu item, with no confirmation dialog.
		 */
		public void onUndeleteSelected();

		/**
		 * Notifies when the user has selected to discard the editor
		 */
		public void onDiscardSelected();

		/**
		 * Notifies when the user has selected to edit the tags
		 */
		public void onTagsSelected();

		/**
		 * Notifies when the user marks the vehicle as sold. They can choose to provide a final sell price and salesperson id
		 */
		public void onMarkedAsSold(Double price, String selectedId);

		/**
		 * Notifies when the user wants to edit the features config
		 */
		public void onStartFeaturesConfig();

		/**
		 * Called when the stocking grade is tapped.
		 */
		public void onStartStockingReportCard();
	}
	
	private void removeListeners() {
		// Each listener is removed from every object it may have been attached to; removing a
		// listener that is not registered has no effect.
		if (response != null) {
			response.removePropertyChangeListener(profitTimeListener);
			response.getInventoryRecord().removePropertyChangeListener(recordChangeListener);
			response.getInventoryRecord().removePropertyChangeListener(profitTimeListener);

			Vehicle vehicle = response.getInventoryRecord().getVehicle();
			if (vehicle != null) {
				vehicle.removePropertyChangeListener(vehicleChangeListener);
				vehicle.removePropertyChangeListener(profitTimeListener);
			}
		}
		// The ranking data and its vehicle carry the profit-time listener only after
		// onUpdateCompetitiveSet.
		if (inventoryContext != null && inventoryContext.getRankingContext() != null && inventoryContext.getRankingContext().getData() != null) {
			inventoryContext.getRankingContext().getData().removePropertyChangeListener(profitTimeListener);
			if (inventoryContext.getRankingContext().getData().getVehicle() != null) {
				inventoryContext.getRankingContext().getData().getVehicle().removePropertyChangeListener(profitTimeListener);
			}
		}
	}

	public void onThumbnailClick() {
		// With the photo management feature, a toast is shown instead of opening the image set.
		// Otherwise the second argument is true when the user lacks the marketing images
		// permission.
		if (getEnrollment().hasAccess(Feature.IOL_PHOTO_MANAGEMENT)) {
			Toast.makeText(getActivity(), R.string.use_iol_photo_management, Toast.LENGTH_SHORT).show();
		} else {
			boolean hasPermission = hasMarketingImages();
			callbacks.onStartImageSet(response, !hasPermission, getSessionContext());
		}
	}

	private boolean hasMarketingImages() {
		return permissions.hasPermission(permissions.INVENTORY_MARKETING_IMAGES, getSessionContext());
	}

	public void onMissingDetailsClick() {
		callbacks.onStartMissingDetails(simpleEditorLookupResponse);
	}

	public void onVehicleDetailsClick() {
		// Vehicle details open only with the ranking feature.
		if (hasRanking()) {
			callbacks.onStartVehicleDetails(simpleEditorLookupResponse);
		}
	}

	/**
	 * Simple callback for SimpleEditor missing detail update
     */
	public void onSimpleEditorResponse (SimpleEditorLookupResponse simpleEditorLookupResponse) {
		// Stored so the missing-details and vehicle-details callbacks can pass it on, and saved
		// across recreation in simple editor mode.
		this.simpleEditorLookupResponse = simpleEditorLookupResponse;
	}

	@Override
	public void onUpdateCompetitiveSet(InventoryRankingContext updatedCompetitiveSet) {
		// The ranking context is stored, which fires a change to the binders. With profit time on,
		// the model gets the data and the listener is re-attached by remove-then-add, so it is
		// never registered twice.
		if (updatedCompetitiveSet != null) {
			inventoryContext.setRankingContext(updatedCompetitiveSet);
			if (showProfitTime && profitTimeViewModel != null) {
				profitTimeViewModel.setInventoryCompetitiveSetData(updatedCompetitiveSet.getData());
				updatedCompetitiveSet.getData().removePropertyChangeListener(profitTimeListener);
				updatedCompetitiveSet.getData().getVehicle().removePropertyChangeListener(profitTimeListener);
				updatedCompetitiveSet.getData().addPropertyChangeListener(profitTimeListener);
				updatedCompetitiveSet.getData().getVehicle().addPropertyChangeListener(profitTimeListener);
			}
		}
	}

	@Override
	public void onCarfaxLoaded(CarfaxReportResponse carfaxReport) {
		// Report recall data is applied only when recall is enabled, report data must be
		// respected, the user can edit recalls, the vehicle is not new, and the recall field is
		// not locked. This is the complement of the display branch in updateRecallView.
		Enrollment.Settings settings = getEnrollment().getEntitySettings();
		InventoryRecordDC record = response.getInventoryRecord();

		if (settings.getBoolean(EntitySettings.APPLICATION_ENABLE_RECALL_FUNCTIONALITY)
				&& settings.getBoolean(EntitySettings.APPLICATION_RESPECT_CARFAX_RECALL_DATA)
				&& permissions.hasFeature(Feature.RECALL_EDIT)

				&& record.getNewUsed() != NewUsed.NEW && !response.getLockedFields().contains(VehicleColumn.RECALL)) {
			// With a reported recall, an already-open record keeps its own exclusion flag; any
			// other state takes the exclusion flag from the entity's recall state settings. The
			// record then becomes OPEN.
			if (carfaxReport.getReport().getHasManufacturerRecall()) {
				if (record.getRecall() == com.oblato.vadroid.model.inventory.RecallStatus.OPEN) {

					boolean isExcluded = record.getExcludeFromCounts();
					VehicleEditorFragment.RecallStatus recallStatus = isExcluded ? VehicleEditorFragment.RecallStatus.STOP_SALE : VehicleEditorFragment.RecallStatus.OPEN;
					updateRecallView(getView(), recallStatus);
				}
				//Only update if new recall
				else {
					EntityInventoryStateSettings recallStateSettings = getEnrollment().getEntity().getInventoryStateSettings().get(InventoryState.RECALL.getSerializedOrdinal());

					boolean isExcluded = recallStateSettings.getExcludeFromCounts();
					record.setExcludeFromCounts(isExcluded);

					VehicleEditorFragment.RecallStatus recallStatus = isExcluded ? VehicleEditorFragment.RecallStatus.STOP_SALE : VehicleEditorFragment.RecallStatus.OPEN;
					updateRecallView(getView(), recallStatus);
				}

				record.setRecall(com.oblato.vadroid.model.inventory.RecallStatus.OPEN);
			} else if (record.getRecall() != com.oblato.vadroid.model.inventory.RecallStatus.NONE) {
				record.setRecall(com.oblato.vadroid.model.inventory.RecallStatus.CLOSED);
				record.setExcludeFromCounts(false);
				updateRecallView(getView(), VehicleEditorFragment.RecallStatus.CLOSED);
			}
		}

		// With profit time on, a non-null report status is passed to the profit-time model,
		// whatever the recall branch decided.
		if (showProfitTime) {
			if (carfaxReport != null && carfaxReport.getStatus() != null) {
				profitTimeViewModel.setInventoryCarfaxStatus(carfaxReport.getStatus());
			}
		}
	}

	@Override
	public String getAnalyticsTitle() {
		return "Vehicle";
	}

	@Override
	public int getTitleResId() {
		return R.string.vehicle;
	}

	/**
	 * Bound by the header and description ViewBinders. Setting the record or image set fires a
	 * change event only when the value changes; setting the ranking context fires one on every
	 * call.
	 */
	public class InventoryContext extends ObservableBean {
		private InventoryRecord record;
		private ImageSet imageSet;
		private InventoryRankingContext rankingContext;


		public InventoryRecord getRecord() { return record; }

		/**
		 * Equal records fire nothing, so re-applying the same record does not rebind the views.
		 */
		public void setRecord(InventoryRecord newRecord) {
			InventoryRecord oldRecord = record;

			if (!ObjectUtils.equals(newRecord, oldRecord)) {
				record = newRecord;
				firePropertyChange("record", oldRecord, newRecord);
			}
		}

		public InventoryRankingContext getRankingContext() {
			return rankingContext;
		}

		/**
		 * Fires on every call, even when the same context is set again.
		 */
		public void setRankingContext(InventoryRankingContext updatedCompetitiveSet) {
			InventoryRankingContext old = rankingContext;
			rankingContext = updatedCompetitiveSet;
			firePropertyChange("rankingContext", old, rankingContext);
		}

		/**
		 * Fires only when the image set is different, as for the record.
		 */
		public void setImageSet(ImageSet images) {
			ImageSet oldImageSet = imageSet;

			if (!ObjectUtils.equals(images, oldImageSet)) {
				imageSet = images;
				firePropertyChange("imageSet", oldImageSet, images);
			}
		}
		public ImageSet getImageSet(){
			return imageSet;
		}
	}
}
