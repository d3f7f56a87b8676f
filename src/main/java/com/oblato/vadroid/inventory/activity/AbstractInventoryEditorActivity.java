/*
 * Base activity for screens that load and edit one inventory vehicle, leaving each sub-screen to
 * subclasses through the abstract start methods. onCreate builds three activity-scoped view models
 * from the injected factory and attaches their observers. It reads the launch intent only when
 * there is no saved state or the inventory view model holds no response yet. The intent decides
 * which record id is loaded and starts the InventoryEditorFragment, whose callbacks come back
 * here. Save, delete, undelete and mark-as-sold all run through InventoryViewModel, and their
 * resources all end in onInventorySaved, which shows progress or errors, sets the activity result
 * and decides whether to finish.
 */
package com.oblato.vadroid.inventory.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.google.common.eventbus.Subscribe;
import com.oblato.vadroid.R;
import com.oblato.vadroid.activity.AbstractEditorActivity;
import com.oblato.vadroid.appraisal.PriceGuideHelper;
import com.oblato.vadroid.appraisal.fragment.ImageSetFragment;
import com.oblato.vadroid.images.ImageSetWrapper;
import com.oblato.vadroid.images.ImageType;
import com.oblato.vadroid.inventory.fragment.GaugeFragment;
import com.oblato.vadroid.inventory.fragment.InventoryEditorFragment;
import com.oblato.vadroid.inventory.fragment.SendToAuctionFragment;
import com.oblato.vadroid.model.InitialResponse;
import com.oblato.vadroid.model.auctions.VehicleAtAuction;
import com.oblato.vadroid.model.enrollment.SessionContext;
import com.oblato.vadroid.model.inventory.InventoryDetails;
import com.oblato.vadroid.model.inventory.InventoryListItem;
import com.oblato.vadroid.model.inventory.InventoryRecord;
import com.oblato.vadroid.model.inventory.InventoryVehicleResponse;
import com.oblato.vadroid.model.inventory.QuickSearchInventoryListItem;
import com.oblato.vadroid.model.omni.Financials;
import com.oblato.vadroid.model.priceguides.Message;
import com.oblato.vadroid.model.recentitems.RecentItemListItem;
import com.oblato.vadroid.model.vehicle.Vehicle;
import com.oblato.vadroid.model.vehicle.lookup.SimpleEditorLookupResponse;
import com.oblato.vadroid.net.Cancelable;
import com.oblato.vadroid.net.Resource;
import com.oblato.vadroid.net.Status;
import com.oblato.vadroid.repository.InventoryRepository.SaveRequestType;
import com.oblato.vadroid.session.activity.InterstitialActivity;
import com.oblato.vadroid.util.AnalyticsLogger;
import com.oblato.vadroid.util.ViewHelper;
import com.oblato.vadroid.view.TextInputDialog;
import com.oblato.vadroid.viewmodel.CompetitiveSetViewModel;
import com.oblato.vadroid.viewmodel.InventoryViewModel;
import com.oblato.vadroid.viewmodel.SendToAuctionViewModel;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import java.util.ArrayList;

import javax.inject.Inject;

import org.apache.commons.lang3.ObjectUtils;

/**
 * Abstract base class for activities that views and edits inventory records
 */
public abstract class AbstractInventoryEditorActivity extends AbstractEditorActivity implements
		InventoryEditorFragment.Callbacks, GaugeFragment.Callbacks, HasAndroidInjector {

	/**
	 * Intent extra keys read by onHandleIntent; KEY_DETAILS_ITEM is also the key of the result
	 * intent built in setInventoryResult.
	 */
	protected static final String KEY_RECORD_ITEM = "vadroid:record_item";
	protected static final String KEY_LIST_ITEM = "vadroid:list_item";
	public static final String KEY_DETAILS_ITEM = "vadroid:details_item";
	protected static final String KEY_QUICK_SEARCH_ITEM = "vadroid:inventory_quick_search_item";
	protected static final String KEY_RECENT_ITEM = "vadroid:inventory_recent_item";
	protected static final String KEY_INVENTORY_ID = "vadroid:inventory_id";

	/**
	 * Ties the authorization interstitial started for send-to-auction to its branch in
	 * onActivityResult.
	 */
	private static final int REQUEST_CODE_AUTHORIZE_AUCTION = 7391;

	/**
	 * Returned by androidInjector so that fragments hosted by this activity can be injected
	 * through it.
	 */
	@Inject
	public DispatchingAndroidInjector<Object> dispatchingAndroidInjector;

	/**
	 * Used for all three view models in initViewModels; ViewModelProviders.of(this) scopes them to
	 * this activity, so they survive configuration changes.
	 */
	@Inject
	public ViewModelProvider.Factory viewModelFactory;

	protected InventoryViewModel inventoryViewModel;
	protected CompetitiveSetViewModel competitiveSetViewModel;
	private SendToAuctionViewModel sendToAuctionViewModel;

	/**
	 * Set on every save call and run after a successful SAVE in place of finish(); null means the
	 * activity finishes instead.
	 */
	private @Nullable Runnable postSaveRunnable;

	@Override
	public AndroidInjector<Object> androidInjector() {
		return dispatchingAndroidInjector;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The view models must exist before the hasInventoryResponse check on the next line.
		initViewModels();
		// A recreated activity whose view model already holds a response skips the intent, so the
		// record is not loaded a second time.
		if (savedInstanceState == null || !inventoryViewModel.hasInventoryResponse()) {
			onHandleIntent(getIntent());
		}
		// When the view model's getPromoteGfb flag is set, the inventory what's-new content is
		// shown for the current user.
		if (inventoryViewModel.getPromoteGfb()) {
			showWhatsNew(inventoryViewModel.getUserId(), EditorContext.INVENTORY);
		}
	}

	private void initViewModels() {
		inventoryViewModel = ViewModelProviders.of(this, viewModelFactory).get(InventoryViewModel.class);
		competitiveSetViewModel = ViewModelProviders.of(this, viewModelFactory).get(CompetitiveSetViewModel.class);
		sendToAuctionViewModel = ViewModelProviders.of(this, viewModelFactory).get(SendToAuctionViewModel.class);

		// reset runs on every creation, including recreation, before any observer is attached.
		inventoryViewModel.reset();
		// Each successful load that carries a record is added as a recent item; a null vehicle
		// passes a null stock number as well.
		inventoryViewModel.getInventoryResponseResource().observe(this, resource -> {
			if (resource != null && resource.getStatus() == Status.SUCCESS && resource.getData() != null
					&& resource.getData().getInventoryRecord() != null) {
				Vehicle vehicle = resource.getData().getInventoryRecord().getVehicle();
				addRecentItem(vehicle, vehicle == null ? null : vehicle.getStockNumber());
			}
		});
		// All four mutation resources share one handler, and the request type passed here selects
		// the progress text, the toast and whether the activity finishes.
		inventoryViewModel.getSaveInventoryResource().observe(this, saveResource ->
			AbstractInventoryEditorActivity.this.onInventorySaved(saveResource, SaveRequestType.SAVE));

		inventoryViewModel.getMarkAsSoldResource().observe(this, markAsSoldResource ->
			AbstractInventoryEditorActivity.this.onInventorySaved(markAsSoldResource, SaveRequestType.SOLD));

		inventoryViewModel.getDeleteResource().observe(this, deleteResource ->
			AbstractInventoryEditorActivity.this.onInventorySaved(deleteResource, SaveRequestType.DELETE));

		inventoryViewModel.getUndeleteResource().observe(this, undeleteResource ->
			AbstractInventoryEditorActivity.this.onInventorySaved(undeleteResource, SaveRequestType.UNDELETE));

		sendToAuctionViewModel.reset();
		// Initial send-to-auction data: a null resource is ignored, LOADING shows progress, ERROR
		// shows the message, and SUCCESS either asks for authorization or opens the
		// send-to-auction fragment.
		sendToAuctionViewModel.getInitialDataResource().observe(this, resource -> {
			if (resource == null) return;

			switch (resource.getStatus()) {
			case LOADING:
				showProgressDialog(R.string.loading);
				break;
			case ERROR:
				dismissProgressDialog();
				showError(getString(R.string.error), resource.getMessage());
				break;
			case SUCCESS:
				dismissProgressDialog();
				InitialResponse data = resource.getData();

				// A non-empty OAuth workflow URL means authorization is still needed, so the
				// interstitial opens that URL and its result comes back under
				// REQUEST_CODE_AUTHORIZE_AUCTION.
				if (!isAuthorized(data)) {
					Intent intent = InterstitialActivity.newIntent(AbstractInventoryEditorActivity.this,
							true, data.getOAuthWorkflowUrl());
					startActivityForResult(intent, REQUEST_CODE_AUTHORIZE_AUCTION);
				} else {
					// Once authorized, the view model receives the initial data together with the
					// inventory view model's ymmssd before the fragment is started.
					sendToAuctionViewModel.onAuctionAuthorized(data, inventoryViewModel.getYmmssd());
					startFragment(new SendToAuctionFragment(), "SEND_TO_AUCTION_FRAGMENT", true);
				}
				break;
			}
		});
	}

	/**
	 * Dispatches data provided by this activitys intent. The record to load is given either as a
	 * parcelable item (details, list, recent, record or quick search item) or as a String holding
	 * the id of the InventoryRecord. The editor fragment is started if any of them is present.
	 *
	 * @param intent The intent being launched with.
	 */
	private void onHandleIntent(@NonNull Intent intent) {
		// The checks are independent ifs, not else-ifs, in the order details, list, recent,
		// record, id, quick search. Each extra present triggers its own load, and the last one
		// that builds a vehicle wins. For example, a list item plus a quick search item make two
		// loadInventoryRecord calls, and the editor gets the quick search vehicle.
		boolean startEditor = false;
		Vehicle vehicle = null;
		if (intent.getParcelableExtra(KEY_DETAILS_ITEM) != null) {
			startEditor = true;
			InventoryDetails item = intent.getParcelableExtra(KEY_DETAILS_ITEM);
			inventoryViewModel.loadInventoryRecord(item.getId());
			vehicle = new Vehicle(item);
		}
		if (intent.getParcelableExtra(KEY_LIST_ITEM) != null) {
			startEditor = true;
			InventoryListItem item = intent.getParcelableExtra(KEY_LIST_ITEM);
			inventoryViewModel.loadInventoryRecord(item.getId());
			vehicle = new Vehicle(item);
		}
		if (intent.getParcelableExtra(KEY_RECENT_ITEM) != null) {
			startEditor = true;
			RecentItemListItem item = intent.getParcelableExtra(KEY_RECENT_ITEM);
			inventoryViewModel.loadInventoryRecord(item.getItemId());
			vehicle = new Vehicle(item);
		}
		if (intent.getParcelableExtra(KEY_RECORD_ITEM) != null) {
			startEditor = true;
			InventoryRecord record = intent.getParcelableExtra(KEY_RECORD_ITEM);
			inventoryViewModel.loadInventoryRecord(record.getId());
			vehicle = record.getVehicle();
		}
		// A bare id loads the record but builds no vehicle, so the editor receives whatever
		// vehicle an earlier extra set, or null.
		if (intent.getStringExtra(KEY_INVENTORY_ID) != null) {
			startEditor = true;
			String id = intent.getStringExtra(KEY_INVENTORY_ID);
			inventoryViewModel.loadInventoryRecord(id);
		}
		//quick search
		if (intent.getParcelableExtra(KEY_QUICK_SEARCH_ITEM) != null) {
			// Only the quick search path also logs an analytics event.
			AnalyticsLogger.onEvent(AnalyticsLogger.Category.QuickSearchItem, "Inventory vehicle", "Quick Search");
			startEditor = true;
			QuickSearchInventoryListItem item = intent.getParcelableExtra(KEY_QUICK_SEARCH_ITEM);
			inventoryViewModel.loadInventoryRecord(item.getId());
			vehicle = new Vehicle(item);
		}
		// The tag lookup keeps a second editor from being started when one is already attached,
		// such as one restored by the fragment manager.
		if (startEditor && getInventoryEditor() == null) {
			startFragment(InventoryEditorFragment.newInstance(vehicle), InventoryEditorFragment.TAG, false);
		}
	}

	/**
	 * Returns null when no editor fragment with this tag is attached; most callers below
	 * dereference it without a check.
	 */
	protected InventoryEditorFragment getInventoryEditor() {
		return (InventoryEditorFragment) getSupportFragmentManager().findFragmentByTag(InventoryEditorFragment.TAG);
	}

	@Override
	protected void save(@Nullable Runnable postSaveRunnable) {
		// A save is needed only when the view model allows saving and either the view model or the
		// editor is dirty.
		boolean needsSave = inventoryViewModel.canSave() && isDirty();
		// Stored before branching because a real save finishes asynchronously and onInventorySaved
		// runs it later.
		this.postSaveRunnable = postSaveRunnable;

		if (needsSave) {
			// The editor's guides are serialized before the save request is built from the
			// editor's values.
			getInventoryEditor().serializeGuides();
			// The comment prompt appears only when the view model asks for it and the price has
			// changed; otherwise the save goes ahead with a null comment.
			if (inventoryViewModel.showCommentPrompt() && inventoryViewModel.hasPriceChanged()) {
				new TextInputDialog(this, R.string.add_comment, R.string.inventory_price_change_dlg_message) {
					@Override
					protected Integer getPositiveButtonString() {
						return R.string.add;
					}

					@Override
					protected Integer getNegativeButtonString() {
						return R.string.ignore;
					}

					@Override
					protected void onNegativeSelected() {
						onNoCommentClick();
					}

					@Override
					protected void writeValue(String input) {
						// ObjectUtils.toString turns a null input into an empty string, so Add
						// always saves with a non-null comment, while Ignore saves with null.
						onAddCommentClick(ObjectUtils.toString(input));
					}

					private void onAddCommentClick(String comment) {
						doSave(comment);
					}

					private void onNoCommentClick() {
						doSave(null);
					}
				}.show();
			} else {
				doSave(null);
			}
		} else if (postSaveRunnable != null) {
			postSaveRunnable.run();
		} else {
			finish();
		}
	}

	/**
	 * Adapts a dismiss listener to a Cancelable. cancel calls onDismiss with a null dialog, so the
	 * listener must not use its argument; the one used here ignores it. The cancelable flag goes
	 * to the base overload unchanged.
	 */
	private void showProgressDialog(int messageId, boolean cancelable, final DialogInterface.OnDismissListener dismissListener) {
		showProgressDialog(messageId, new Cancelable() {
			@Override
			public void cancel() {
				dismissListener.onDismiss(null);
			}
		}, cancelable);
	}

	private void onInventorySaved(@Nullable Resource<Void> saveResource, @NonNull SaveRequestType requestType) {
		// A null resource only clears any progress dialog.
		if (saveResource == null) {
			dismissProgressDialog();
			return;
		}
		switch (saveResource.getStatus()) {
		case LOADING:
			// Cancelling the progress dialog cancels the in-flight request through the view model;
			// every request type passes false for cancelable.
			DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					inventoryViewModel.cancelSaveRequest();
				}
			};
			switch (requestType) {
			case SAVE:
				showProgressDialog(R.string.saving_vehicle, false, dismissListener);
				break;
			case DELETE:
				showProgressDialog(R.string.deleting_vehicle, false, dismissListener);
				break;
			case UNDELETE:
				showProgressDialog(R.string.undeleting_vehicle, false, dismissListener);
				break;
			case SOLD:
				showProgressDialog(R.string.marking_vehicle_as_sold, false, dismissListener);
				break;
			}

			break;
		case ERROR:
			dismissProgressDialog();
			// A failed SAVE gets a dialog offering retry or discard, while the other request types
			// get a plain error dialog with the resource message.
			if (requestType == SaveRequestType.SAVE) {
				onAutoSaveError();
			} else {
				showErrorDialog(saveResource.getMessage());
			}
			break;
		case SUCCESS:
			// On success the toast and RESULT_OK with the current details are set first. Then SAVE
			// runs the pending runnable or finishes, DELETE and SOLD finish, and UNDELETE leaves
			// the editor open.
			dismissProgressDialog();
			displayUserMessage(requestType);
			setInventoryResult(inventoryViewModel.getInventoryDetails());
			switch (requestType) {
			case SAVE:
				if (postSaveRunnable != null) {
					postSaveRunnable.run();
				} else {
					finish();
				}
				break;
			case DELETE:
				finish();
				break;
			case SOLD:
				finish();
				break;
			}
			break;
		}
	}

	/**
	 * Callback for when the refine competitive set button is tapped on the editor.
	 */
	@Override
	public void onRefineCompetitiveSet() {
		// The refine screen opens only when the view model allows it; otherwise the tap is
		// ignored.
		if (inventoryViewModel.canStartRefineCompetitiveSetScreen()) {
			startRefineCompetitiveSetScreen();
		}
	}

	@Override
	public void onStartDescriptionEditor() {
		startDescriptionEditor();
	}

	@Override
	public void onStartMissingDetails(SimpleEditorLookupResponse lookupResponse) {
		startMissingDetails(lookupResponse);
	}

	@Override
	public void onStartVehicleDetails(SimpleEditorLookupResponse lookupResponse) {
		startVehicleDetails(lookupResponse);
	}

	@Override
	public void onStartImageSet(InventoryVehicleResponse response, boolean readonly, SessionContext id) {
		// The image set wraps the response's marketing images with the record id and the
		// INVENTORY_IMAGE type, so the response must carry an inventory record.
		startImageSetScreen(new ImageSetWrapper(response.getMarketingImages(), response.getInventoryRecord().getId(),
				ImageType.INVENTORY_IMAGE), readonly, id);
	}

	@Override
	public void onStartFeaturesConfig() {
		startFeatureEditorScreen();
	}

	@Override
	public void onStartStockingReportCard() {
		startStockingReportCard();
	}

	@Override
	public void onDeleteSelected() {
		// Delete, undelete and mark-as-sold pass the attached editor's ranking context; their
		// outcomes arrive through the observers set up in initViewModels.
		inventoryViewModel.delete(getInventoryEditor().getRankingContext());
	}

	@Override
	public void onUndeleteSelected() {
		inventoryViewModel.undelete(getInventoryEditor().getRankingContext());
	}

	@Override
	public void onManageBuyListClick(VehicleAtAuction vehicle) {
	}

	@Override
	public void onMarkedAsSold(Double price, String comment) {
		inventoryViewModel.markAsSold(price, comment, getInventoryEditor().getRankingContext());
	}

	@Override
	public void onDiscardSelected() {
		// Leaves without saving; the retry and error dialogs also use it for their discard button.
		finish();
	}

	@Override
	public void onTagsSelected() {
		startTagsScreen();
	}

	/**
	 * Determine if this editor is dirty and requires persistence.
	 * @return True if this editor is dirty, else false.
	 */
	public boolean isDirty() {
		// Either source being dirty is enough; the editor fragment must be attached.
		return inventoryViewModel.isDirty() || getInventoryEditor().isDirty();
	}

	/**
	 * Sends the comment, the editor's book values and its ranking context; the outcome comes back
	 * through the save resource observer.
	 */
	private void doSave(@Nullable String userComment) {
		inventoryViewModel.saveInventoryRecord(userComment, getInventoryEditor().getSaveRequestBookValues(),
				getInventoryEditor().getRankingContext());
	}

	@Override
	public void onGuideBookClick(PriceGuideHelper.PriceGuideData priceGuideData, ArrayList<Message> warnings) {
		// The guide callbacks share one screen; only the variant that receives mmrValues forwards
		// them, and the others pass null.
		startPriceGuideScreen(priceGuideData, warnings, null);
	}

	@Override
	public void onManheimGuideClick(PriceGuideHelper.PriceGuideData priceGuideData, ArrayList<Message> warnings, Bundle mmrValues) {
		startPriceGuideScreen(priceGuideData, warnings, mmrValues);
	}

	@Override
	public void onAuctionGuideClick(PriceGuideHelper.PriceGuideData priceGuideData, ArrayList<Message> warnings) {
		startPriceGuideScreen(priceGuideData, warnings, null);
	}

	@Override
	public void onRadarGuideClick(PriceGuideHelper.PriceGuideData priceGuideData, ArrayList<Message> warnings) {
		//do nothing
	}

	@Override
	public void onSWGoToAuction(String link) { }

	@Override
	public void onSWFinancialsModified(Financials callback) { }

	/**
	 * Subclasses implement these to open each sub-screen requested through the editor callbacks.
	 */
	protected abstract void startPriceGuideScreen(PriceGuideHelper.PriceGuideData priceGuideData, ArrayList<Message> warnings, Bundle mmrValues);

	protected abstract void startDescriptionEditor();

	protected abstract void startImageSetScreen(ImageSetWrapper newImageSet, boolean b, SessionContext sessionId);

	protected abstract void startMissingDetails(SimpleEditorLookupResponse lookupResponse);

	protected abstract void startVehicleDetails(SimpleEditorLookupResponse lookupResponse);

	protected abstract void startFeatureEditorScreen();

	protected abstract void startRefineCompetitiveSetScreen();

	protected abstract void startTagsScreen();

	protected abstract void startStockingReportCard();

	private boolean isAuthorized(InitialResponse data) {
		// Authorized means the initial data carries no OAuth workflow URL, whether it is null or
		// empty.
		return TextUtils.isEmpty(data.getOAuthWorkflowUrl());
	}

	/**
	 * Guava EventBus subscriber: while this activity is registered on a bus, image set change
	 * events are forwarded to the view model.
	 */
	@Subscribe
	public void onImageSetChanged(ImageSetFragment.ImageSetChangedEvent event) {
		inventoryViewModel.updateImageSet(event);
	}

	protected void onBookResult(Bundle prices, @Nullable Bundle wholesaleFactors) {
		// Book values are dropped when no editor fragment is attached.
		InventoryEditorFragment fragment = getInventoryEditor();
		if (fragment != null) {
			fragment.setBookValues(prices, wholesaleFactors);
		}
	}

	private void setInventoryResult(@Nullable InventoryDetails details) {
		Intent returnData = new Intent();
		// The details may be null; callers read them back under KEY_DETAILS_ITEM.
		returnData.putExtra(KEY_DETAILS_ITEM, details);
		setResult(Activity.RESULT_OK, returnData);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_CODE_AUTHORIZE_AUCTION) {
			// Only RESULT_OK counts as a successful authorization; any other code, including a
			// cancelled interstitial, is reported as a failure.
			sendToAuctionViewModel.onAuctionAuthorizationAttempt(resultCode == Activity.RESULT_OK);
		}

		// super runs for every request code, so requests owned by the base editor are still
		// handled.
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void displayUserMessage(SaveRequestType requestType) {
		// Maps the request type to a string resource shown as a short toast.
		int userMessage = 0;
		switch (requestType) {
		case SAVE:
			userMessage = R.string.vehicle_saved;
			break;
		case DELETE:
			userMessage = R.string.vehicle_deleted;
			break;
		case UNDELETE:
			userMessage = R.string.vehicle_undeleted;
			break;
		case SOLD:
			userMessage = R.string.vehicle_sold;
			break;
		}
		Toast.makeText(this, userMessage, Toast.LENGTH_SHORT).show();
	}

	private void onAutoSaveError() {
		// Skipped while the activity is finishing, so no dialog is shown for an activity that is
		// going away.
		if (!isFinishing()) {
			AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
			dialogBuilder.setTitle(getString(R.string.error));
			dialogBuilder.setMessage(R.string.vehicle_save_error);
			// Cancel only closes the dialog, leaving the unsaved edits in place.
			dialogBuilder.setNegativeButton(R.string.cancel, null);
			dialogBuilder.setNeutralButton(R.string.retry, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int position) {
					((AlertDialog) dialog).setOnDismissListener(null);
					// Retry asks the view model to send the last save again.
					inventoryViewModel.retrySave();
				}
			});
			dialogBuilder.setPositiveButton(R.string.discard, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int position) {
					((AlertDialog) dialog).setOnDismissListener(null);
					AbstractInventoryEditorActivity.this.onDiscardSelected();
				}
			});

			dialogBuilder.show();
		}
	}

	private void showErrorDialog(String message) {
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
		dialogBuilder.setTitle(R.string.error);
		dialogBuilder.setMessage(message);
		dialogBuilder.setPositiveButton(R.string.discard, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int position) {
				AbstractInventoryEditorActivity.this.onDiscardSelected();
			}
		});
		// Cancel closes the dialog; the positive button discards the edits and finishes.
		dialogBuilder.setNegativeButton(R.string.cancel, null);

		dialogBuilder.show();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Every touch first goes to ViewHelper.handleKeyboardVisibility, and the normal dispatch
		// result is returned unchanged.
		ViewHelper.handleKeyboardVisibility(event, this);
		return super.dispatchTouchEvent(event);
	}
}
