/*
 * Edits one inventory vehicle record. A shared, activity-scoped InventoryViewModel delivers the
 * record; each successful load is stored in detailsWrapper, and updateUi then builds one
 * DetailsSelectionManager per field (spinner, text box or checkbox) over the layout. Each manager
 * writes choices back into the record or its vehicle and gets the response's locked columns. The
 * layout and the set of fields depend on the live simple-editor feature check, and the simple
 * editor fetches its own lookup lists asynchronously and keeps them across recreation. On view
 * teardown the vehicle's hashCode is compared with the one captured at load, and the host is told
 * if it changed.
 */
package com.oblato.vadroid.inventory.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.oblato.vadroid.R;
import com.oblato.vadroid.api.ApiCallback;
import com.oblato.vadroid.api.ApiStatus;
import com.oblato.vadroid.api.RequestStatus;
import com.oblato.vadroid.di.Injectable;
import com.oblato.vadroid.enrollment.Enrollment;
import com.oblato.vadroid.enrollment.EntitySettings;
import com.oblato.vadroid.enrollment.Permission;
import com.oblato.vadroid.gen.vehicle.DriveTrainDC;
import com.oblato.vadroid.gen.vehicle.ExteriorDC;
import com.oblato.vadroid.gen.vehicle.InteriorDC;
import com.oblato.vadroid.gen.vehicle.TransmissionDC;
import com.oblato.vadroid.gen.vehicle.VehicleDC;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.inventory.DetailsSelectionCallback;
import com.oblato.vadroid.inventory.DetailsSelectionManager;
import com.oblato.vadroid.inventory.EditTextEntryCallback;
import com.oblato.vadroid.inventory.model.InventoryDetailsWrapper;
import com.oblato.vadroid.inventory.net.InventoryApi;
import com.oblato.vadroid.lib.fragment.FragmentBase;
import com.oblato.vadroid.model.enrollment.Feature;
import com.oblato.vadroid.model.enrollment.InventoryState;
import com.oblato.vadroid.model.inventory.CertificationProgram;
import com.oblato.vadroid.model.inventory.ExitStrategyType;
import com.oblato.vadroid.model.inventory.InventoryRecord;
import com.oblato.vadroid.model.inventory.InventoryVehicleResponse;
import com.oblato.vadroid.model.inventory.NewUsed;
import com.oblato.vadroid.model.inventory.RecallStatus;
import com.oblato.vadroid.model.inventory.VehicleColumn;
import com.oblato.vadroid.model.settings.EntityInventoryStateSettings;
import com.oblato.vadroid.model.settings.EntityVehicleDigitalReadinessSettings;
import com.oblato.vadroid.model.vehicle.Body;
import com.oblato.vadroid.model.vehicle.DriveTrain;
import com.oblato.vadroid.model.vehicle.DriveTrainType;
import com.oblato.vadroid.model.vehicle.Engine;
import com.oblato.vadroid.model.vehicle.Exterior;
import com.oblato.vadroid.model.vehicle.Interior;
import com.oblato.vadroid.model.vehicle.Transmission;
import com.oblato.vadroid.model.vehicle.lookup.SelectionItem;
import com.oblato.vadroid.model.vehicle.lookup.SimpleEditorLookupResponse;
import com.oblato.vadroid.net.Cancelable;
import com.oblato.vadroid.net.Resource;
import com.oblato.vadroid.util.ErrorResearchUtil;
import com.oblato.vadroid.util.ViewHelper;
import com.oblato.vadroid.view.LockCheckBox;
import com.oblato.vadroid.view.LockWidgetLayout;
import com.oblato.vadroid.view.TextInputDialog;
import com.oblato.vadroid.view.ViewBinder;
import com.oblato.vadroid.viewmodel.InventoryViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * The attached Context must implement InventoryDetailsFragmentCallbacks, because onAttach casts
 * it. Custom exterior, body, engine, transmission and drivetrain values entered in the full editor
 * return through the public onCustom methods below.
 */
public class InventoryDetailsEditorFragment extends FragmentBase implements Injectable
{
	public static final String TAG = "InventoryDetailsEditorFragment";

	/**
	 * Bundle key for the scroll offset, in pixels, written in onSaveInstanceState and read back in
	 * onCreate.
	 */
	private static final String KEY_SCROLLVIEW_STATE = "scrollview_state";
	/**
	 * One key serves both the newInstance arguments and the saved state, so onCreate can read the
	 * lookup response from either bundle under the same name.
	 */
	private static final String KEY_SIMPLE_EDITOR_RESPONSE = "simpleEditorResponse";

	/**
	 * Supplies the session context, the enrollment used for isSimpleEditor, and the asynchronous
	 * simple-editor lookup request.
	 */
	private InventoryApi inventoryApi;
	/**
	 * The host Activity, cast in onAttach. It is used for the custom-entry screens, the
	 * vehicle-modified notice and the simple lookup result.
	 */
	private InventoryDetailsFragmentCallbacks callbacks;
	/**
	 * Created empty in each onCreate. Its response stays null until the view model's first
	 * SUCCESS, and the ViewBinder binds views against this object.
	 */
	private InventoryDetailsWrapper detailsWrapper;
	/**
	 * One manager per edited field. Their property listeners are registered after binding in
	 * updateUi and unregistered in onDestroyView; the next updateUi drops them and builds new ones.
	 */
	private ArrayList<DetailsSelectionManager> detailsLockManagers;
	/**
	 * Found in onCreateView. onPause reads its offset, and onResume restores it.
	 */
	private ScrollView scrollView;
	/**
	 * Rebuilt in onInventoryVehicleLoaded from the session context, so entity settings and feature
	 * checks follow the most recent load.
	 */
	private Enrollment enrollment;
	private Permission permissions;
	/**
	 * hashCode of the loaded vehicle object. It is set only when a non-null response arrives and
	 * stays 0 before that. onDestroyView compares it with the current hashCode.
	 */
	private long originalVehicleHash;
	/**
	 * Created and bound anew by every updateUi, and recycled in onDestroyView.
	 */
	private ViewBinder<InventoryDetailsWrapper> binder;
	/**
	 * Vertical scroll offset. It is restored from saved state in onCreate, refreshed in onPause,
	 * saved in onSaveInstanceState and applied in onResume.
	 */
	private int scrollPosition;
	/**
	 * Locker whose isLocked is always false, canRemoveLock always true and setLock always false.
	 * It is used for the inspection number always, and for odometer, make, model and series in the
	 * simple editor.
	 */
	private DetailsSelectionManager.OverrideLockingCriteria noLockOverride;

	/**
	 * Per-field required flags from the response. When it is null, no manager gets a
	 * setRequiresValue call.
	 */
	private EntityVehicleDigitalReadinessSettings missingItemsSettings;
	private ProgressBar inventoryProgress;
	/**
	 * Lookup lists for the simple editor. They come from saved state, then the arguments, then the
	 * network. When this is non-null, updateUi builds the simple fields at once and sends no
	 * request.
	 */
	private SimpleEditorLookupResponse simpleEditorLookupResponse;
	/**
	 * Handle of the in-flight lookup request. It is cancelled before a new request starts and in
	 * onDestroyView.
	 */
	private Cancelable simpleEditorRequest;

	// ViewModel
	private InventoryViewModel inventoryViewModel;
	/**
	 * Not assigned in this class, yet initViewModels passes it to ViewModelProviders. It must be
	 * set before onViewCreated runs.
	 */
	public ViewModelProvider.Factory viewModelFactory;

	// callbacks for custom vehicle field entries
	public void onCustomExteriorColor(final Exterior custom)
	{
		// we're adding a custom, so lock the VehicleColumn.EXTERIOR_COLOR
		if ((detailsWrapper.getResponse() != null)
				&& (detailsWrapper.getResponse().getInventoryRecord() != null)
				&& (detailsWrapper.getResponse().getInventoryRecord().getVehicle() != null))
		{
			// Nothing happens until a response with a record and a vehicle has loaded. Otherwise
			// the custom exterior replaces the vehicle's exterior outright.
			detailsWrapper.getResponse().getInventoryRecord().getVehicle().setExterior(custom);

			// The contains check keeps EXTERIOR_COLOR in the list at most once. This is the same
			// list that updateUi hands to every manager as its current locks.
			if (!detailsWrapper.getResponse().getLockedFields().contains(VehicleColumn.EXTERIOR_COLOR))
			{
				detailsWrapper.getResponse().getLockedFields().add(VehicleColumn.EXTERIOR_COLOR);
			}
		}
	}

	/**
	 * Same pattern as onCustomExteriorColor for the body: the custom body replaces the vehicle's
	 * body, and BODY_DESCRIPTION is added to the locked fields once. It is a no-op without a
	 * loaded record and vehicle.
	 */
	public void onCustomBody(final Body custom)
	{
		// we're adding a custom, so lock the VehicleColumn.BODY_DESCRIPTION
		if ((detailsWrapper.getResponse() != null)
				&& (detailsWrapper.getResponse().getInventoryRecord() != null)
				&& (detailsWrapper.getResponse().getInventoryRecord().getVehicle() != null))
		{
			detailsWrapper.getResponse().getInventoryRecord().getVehicle().setBody(custom);

			if (!detailsWrapper.getResponse().getLockedFields().contains(VehicleColumn.BODY_DESCRIPTION))
			{
				detailsWrapper.getResponse().getLockedFields().add(VehicleColumn.BODY_DESCRIPTION);
			}
		}
	}

	/**
	 * Stores the custom engine on the vehicle and adds ENGINE_DESCRIPTION to the locked fields if
	 * it is absent. It is skipped until a record and vehicle exist.
	 */
	public void onCustomEngine(final Engine custom)
	{
		// we're adding a custom, so lock the VehicleColumn.ENGINE_DESCRIPTION
		if ((detailsWrapper.getResponse() != null)
				&& (detailsWrapper.getResponse().getInventoryRecord() != null)
				&& (detailsWrapper.getResponse().getInventoryRecord().getVehicle() != null))
		{
			detailsWrapper.getResponse().getInventoryRecord().getVehicle().setEngine(custom);

			if (!detailsWrapper.getResponse().getLockedFields().contains(VehicleColumn.ENGINE_DESCRIPTION))
			{
				detailsWrapper.getResponse().getLockedFields().add(VehicleColumn.ENGINE_DESCRIPTION);
			}
		}
	}

	/**
	 * Stores the custom transmission on the vehicle and locks TRANSMISSION_DESCRIPTION once. It is
	 * skipped until a record and vehicle exist.
	 */
	public void onCustomTransmission(final Transmission custom)
	{
		// we're adding a custom, so lock the VehicleColumn.TRANSMISSION_DESCRIPTION
		if ((detailsWrapper.getResponse() != null)
				&& (detailsWrapper.getResponse().getInventoryRecord() != null)
				&& (detailsWrapper.getResponse().getInventoryRecord().getVehicle() != null))
		{
			detailsWrapper.getResponse().getInventoryRecord().getVehicle().setTransmission(custom);

			if (!detailsWrapper.getResponse().getLockedFields().contains(VehicleColumn.TRANSMISSION_DESCRIPTION))
			{
				detailsWrapper.getResponse().getLockedFields().add(VehicleColumn.TRANSMISSION_DESCRIPTION);
			}
		}
	}

	/**
	 * Stores the custom drivetrain on the vehicle and locks DRIVE_TRAIN_DESCRIPTION once. It is
	 * skipped until a record and vehicle exist.
	 */
	public void onCustomDriveTrain(final DriveTrain custom)
	{
		// we're adding a custom, so lock the VehicleColumn.DRIVE_TRAIN_DESCRIPTION
		if ((detailsWrapper.getResponse() != null)
				&& (detailsWrapper.getResponse().getInventoryRecord() != null)
				&& (detailsWrapper.getResponse().getInventoryRecord().getVehicle() != null))
		{
			detailsWrapper.getResponse().getInventoryRecord().getVehicle().setDriveTrain(custom);

			if (!detailsWrapper.getResponse().getLockedFields().contains(VehicleColumn.DRIVE_TRAIN_DESCRIPTION))
			{
				detailsWrapper.getResponse().getLockedFields().add(VehicleColumn.DRIVE_TRAIN_DESCRIPTION);
			}
		}
	}

	/**
	 * The lookup response, which may be null, travels in the arguments. A null value makes
	 * onCreate leave the field null, so updateUi later fetches the lists itself.
	 */
	public static InventoryDetailsEditorFragment newInstance(SimpleEditorLookupResponse data)
	{
		InventoryDetailsEditorFragment fragment = new InventoryDetailsEditorFragment();
		Bundle args = new Bundle();
		args.putParcelable(KEY_SIMPLE_EDITOR_RESPONSE, data);
		fragment.setArguments(args);
		ErrorResearchUtil.reportNewBundleEvent("InventoryDetailsEditorFragment: newInstance", args);

		return fragment;
	}

	/**
	 * The framework recreates fragments through this no-argument constructor. It takes the API and
	 * permission objects from AppFactory.
	 */
	public InventoryDetailsEditorFragment()
	{
		this(AppFactory.get().provideInventoryApi(), AppFactory.get().providePermission());
	}

	/**
	 * This constructor lets a caller pass its own API and permissions. The lint check for
	 * fragments with non-default constructors is suppressed, because a recreated fragment goes
	 * through the constructor above instead.
	 */
	@SuppressLint("ValidFragment")
	public InventoryDetailsEditorFragment(InventoryApi api, Permission permissions)
	{
		this.inventoryApi = api;
		this.permissions = permissions;
	}

	@Override
	public void onAttach(Context context)
	{
		super.onAttach(context);
		// Throws ClassCastException if the host does not implement the callbacks interface.
		this.callbacks = (InventoryDetailsFragmentCallbacks) context;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// The wrapper never survives recreation. The response always comes back from the view
		// model observer.
		detailsWrapper = new InventoryDetailsWrapper();

		scrollPosition = 0;

		if (savedInstanceState != null)
		{
			if (savedInstanceState.containsKey(KEY_SCROLLVIEW_STATE))
			{
				this.scrollPosition = savedInstanceState.getInt(KEY_SCROLLVIEW_STATE);
			}
			// Saved state wins over the arguments, so a lookup fetched over the network survives
			// rotation without a new request.
			this.simpleEditorLookupResponse = savedInstanceState.getParcelable(KEY_SIMPLE_EDITOR_RESPONSE);
		}

		// Fall back to the arguments when the saved state holds no lookup response.
		Bundle args = getArguments();
		if (this.simpleEditorLookupResponse == null
				&& args != null)
		{
			this.simpleEditorLookupResponse = args.getParcelable(KEY_SIMPLE_EDITOR_RESPONSE);
		}

		// Reset here and on every updateUi. Managers hold views, so they must not outlive the view
		// they were built for.
		detailsLockManagers = new ArrayList<>();
		noLockOverride = new DetailsSelectionManager.OverrideLockingCriteria()
		{
			@Override
			public boolean isLocked()
			{
				return false;
			}

			@Override
			public boolean canRemoveLock()
			{
				return true;
			}

			@Override
			public boolean setLock(boolean lock)
			{
				return false;
			}
		};
	}

	@Override
	public String getTitleStr()
	{
		return getString(R.string.vehicle);
	}

	/**
	 * Order matters here. The response is stored first, then any new session context replaces the
	 * old one before Enrollment is built, so the enrollment reads the updated context. With a null
	 * response the wrapper is cleared and the enrollment is still rebuilt, while the hash and
	 * required-item settings keep their previous values.
	 */
	public void onInventoryVehicleLoaded(final InventoryVehicleResponse response)
	{
		this.detailsWrapper.setResponse(response);

		if (response != null)
		{
			if (response.getNewSessionContext() != null)
			{
				inventoryApi.setSessionContext(response.getNewSessionContext());
			}
		}

		enrollment = new Enrollment(inventoryApi.getSession().getContext());

		if(response != null)
		{
			// The hash is captured before any manager can edit the vehicle, so it reflects the
			// vehicle as loaded.
			originalVehicleHash = response.getInventoryRecord().getVehicle().hashCode();
			missingItemsSettings = response.getMissingItemsSettings();
		}
	}

	/**
	 * Only calls through to the base class.
	 */
	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

	/**
	 * Evaluated live on each call from inventoryApi's enrollment, not from the enrollment field.
	 * It chooses the layout, the field set, the lockers and the exterior property name.
	 */
	public boolean isSimpleEditor()
	{
		return inventoryApi.getEnrollment().hasAccess(Feature.INVENTORY_SIMPLE_EDITOR);
	}

	/**
	 * Counterpart of registerLockManagers. It runs at the start of each updateUi and in
	 * onDestroyView.
	 */
	private void unregisterLockManagers()
	{
		for (DetailsSelectionManager mgr : detailsLockManagers)
			mgr.unregisterPropertyListener();
	}

	private void registerLockManagers()
	{
		for (DetailsSelectionManager mgr : detailsLockManagers)
			mgr.registerPropertyListener();
	}

	/**
	 * The offset is captured here so that onResume and onSaveInstanceState use the position at the
	 * moment the user left.
	 */
	@Override
	public void onPause()
	{
		super.onPause();

		// Save the current scroll position.
		scrollPosition = scrollView.getScrollY();

		if (detailsWrapper.getResponse() != null)
		{
			checkCertNum();
		}
	}

	/**
	 * Drops an inspection checklist number above eight digits. For example, 123456789 exceeds
	 * 99999999, so both the EditText and the record value are cleared. 12345678 is kept. Without a
	 * view, response or record it returns at once.
	 */
	private void checkCertNum()
	{
		if ((getView() == null) || (detailsWrapper.getResponse() == null) || (detailsWrapper.getResponse().getInventoryRecord() == null))
		{
			return;
		}
		Integer number = detailsWrapper.getResponse().getInventoryRecord().getInspectionChecklistNumber();
		// Certification number is invalid if it is greater than 8 digits.
		if ((number != null) && (number > 99999999))
		{
			EditText view = (EditText) getView().findViewById(R.id.certification_number_frame).findViewById(R.id.value);
			view.setText(null);
			detailsWrapper.getResponse().getInventoryRecord().setInspectionChecklistNumber(null);
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();

		// Publish, recall and certification visibility sit outside the ViewBinder, so they are
		// reapplied on every resume. A fragment restored before the vehicle has loaded again gets
		// them from the load instead.
		if (detailsWrapper.getResponse() != null)
		{
			setUnboundFields(detailsWrapper.getResponse());
		}

		// restore the scroll position once the view has been laid out
		scrollView.post(new Runnable()
		{
			@Override
			public void run()
			{
				scrollView.scrollTo(0, scrollPosition);
			}
		});
	}

	/**
	 * Sends the simple-editor lookup request. Any earlier request is cancelled first, so only one
	 * callback can rebuild the simple fields. The progress bar shows until a response arrives with
	 * any status.
	 */
	private void loadSimpleEditorLookup(final View v, final List<VehicleColumn> locks)
	{
		if (simpleEditorRequest != null)
		{
			simpleEditorRequest.cancel();
		}

		inventoryProgress = (ProgressBar)v.findViewById(R.id.inventory_editor_progress);
		inventoryProgress.setVisibility(View.VISIBLE);

		simpleEditorRequest = inventoryApi.getSimpleEditorLookupData(new ApiCallback<SimpleEditorLookupResponse>()
		{
			@Override
			public void onResponse(RequestStatus status, SimpleEditorLookupResponse response)
			{
				// Cleared before the status check. After a failed fetch the field stays null, and
				// the next updateUi sends a new request.
				simpleEditorLookupResponse = null;

				if (status.getApiStatus() == ApiStatus.SUCCESS)
				{
					simpleEditorLookupResponse = response;
					// The host receives the lists, and the fields are built only on success. After
					// a failure the four simple spinners have no managers.
					callbacks.onSimpleEditorResponse(response);
					// These managers are built after updateUi has already called
					// registerLockManagers, which is why each initSimple method registers its own
					// manager.
					initSimpleEditorFields(v, locks);
				}

				inventoryProgress.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * Builds the four lookup-driven spinners of the simple editor. simpleEditorLookupResponse must
	 * already be non-null here.
	 */
	private void initSimpleEditorFields(View view, List<VehicleColumn> locks)
	{
		initSimpleTransmissionManager(view, locks);
		initSimpleExteriorManager(view, locks);
		initSimpleInteriorManager(view, locks);
		initSimpleDriveTrainManager(view, locks);
	}

	/**
	 * The simple editor offers only two dispositions. Both keep the current new/used value and
	 * vary only the exit strategy. For example, a USED record gets USED/RETAIL and USED/WHOLESALE.
	 * The record's disposition must be non-null.
	 */
	private void initSimpleDispositionManager(final View root, final List<VehicleColumn> currentLocks)
	{
		final InventoryRecord rec = detailsWrapper.getResponse().getInventoryRecord();
		final InventoryRecord.Disposition current = rec.getDisposition();

		List<InventoryRecord.Disposition> disps = new ArrayList<>(2);
		disps.add(new InventoryRecord.Disposition(current.getNewUsed(), ExitStrategyType.RETAIL));
		disps.add(new InventoryRecord.Disposition(current.getNewUsed(), ExitStrategyType.WHOLESALE));

		// One spinner covers two locked columns, NEW_USED and RETAIL_WHOLESALE. The list is passed
		// as a fixed-size copy made through Arrays.asList.
		detailsLockManagers.add(new DetailsSelectionManager.Builder()
				.setCurrentLocks(currentLocks)
				.setHasCustom(false)
				.setHasNull(false)
				.setItemsClass(InventoryRecord.Disposition.class)
				.setItemView(root.findViewById(R.id.vehicle_disposition))
				.setSelected(current)
				.setList(Arrays.asList(disps.toArray(new InventoryRecord.Disposition[disps.size()])))
				.setLockColumns(VehicleColumn.NEW_USED, VehicleColumn.RETAIL_WHOLESALE)
				.setBeanPropName("disposition")
				.setWatchBean(detailsWrapper.getResponse().getInventoryRecord())
				.setCallbacks(new DetailsSelectionCallback<InventoryRecord.Disposition>()
						{
							@Override
							public void setField(InventoryRecord.Disposition backingField)
							{
								// The record is written first, then the recall, stop-sale and
								// publish controls are updated for the new disposition.
								rec.setDisposition(backingField);
								onDispositionChanged(root, backingField);
							}

							@Override
							public void onCustomField()
							{
								//do nothing.
							}
						}

				)
				.buildSpinnerManager());
	}

	/**
	 * The current transmission type is matched by value against the lookup items, and an unmatched
	 * or missing type gives no selection. A choice, or typed custom text, is stored as a plain
	 * string on the vehicle's transmission.
	 */
	private void initSimpleTransmissionManager(View view, List<VehicleColumn> locks)
	{
		List<SelectionItem> items = simpleEditorLookupResponse.getTransmissionTypes();

		TransmissionDC current = detailsWrapper.getResponse().getInventoryRecord().getVehicle().getTransmission();

		String currentType = current != null? current.getType() : null;
		SelectionItem currentItem = getSelection(items, currentType);

		// The watched bean is the vehicle's transmission object itself, with property type. When
		// the vehicle has no transmission yet, the bean passed is null.
		DetailsSelectionManager mgr = new DetailsSelectionManager.Builder()
				.setItemView(view.findViewById(R.id.vehicle_transmission))
				.setCurrentLocks(locks)
				.setLockColumns(VehicleColumn.TRANSMISSION_TYPE)
				.setItemsClass(SelectionItem.class)
				.setList(items)
				.setBeanPropName("type")
				.setSelected(currentItem)
				.setWatchBean(detailsWrapper.getResponse().getInventoryRecord().getVehicle().getTransmission())
				.setHasCustom(true)
				.setHasNull(true)
				.setCallbacks(new DetailsSelectionCallback<SelectionItem>()
				{
					@Override
					public void setField(SelectionItem backingField)
					{
						// Choosing the empty entry gives a null item, which stores a null type.
						String transType = backingField != null? backingField.getValue() : null;
						setTransmissionType(transType);
					}

					@Override
					public void onCustomField()
					{
						if(getView() != null)
						{
							InventoryDetailsEditorFragment.showSingleEditTextDlg(getView().getContext(),
									R.string.enter_transmission,
									detailsWrapper.getResponse().getInventoryRecord().getVehicle().getTransmission().getType(),
									new EditTextEntryCallback()
									{
										@Override
										public void onTextEntered(String typedText)
										{
											setTransmissionType(typedText);
										}
									});
						}
					}

					// Creates and attaches a Transmission on demand, so the first choice on a
					// vehicle without one is still stored.
					private void setTransmissionType(String transType)
					{
						Transmission trans = detailsWrapper.getResponse().getInventoryRecord().getVehicle().getTransmission();
						if (trans == null)
						{
							trans = new Transmission();
							detailsWrapper.getResponse().getInventoryRecord().getVehicle().setTransmission(trans);
						}
						trans.setType(transType);
					}
				})
				.buildSpinnerManager();

		// Both editors use the transmission-description flag to mark this field as required.
		if (missingItemsSettings != null)
		{
			mgr.setRequiresValue(missingItemsSettings.getTransmissionDescription());
		}

		detailsLockManagers.add(mgr);
		// This manager is created after updateUi's registerLockManagers call, so it registers
		// itself.
		mgr.registerPropertyListener();
	}

	/**
	 * The watched property and the setter are chosen by the same isSimpleEditor test: allColors
	 * when it holds and baseColor otherwise. The manager therefore watches the property it writes.
	 * The initial selection is always matched against the base color.
	 */
	private void initSimpleExteriorManager(View view, List<VehicleColumn> locks)
	{
		List<SelectionItem> items = simpleEditorLookupResponse.getExteriorColors();

		ExteriorDC current = detailsWrapper.getResponse().getInventoryRecord().getVehicle().getExterior();

		String currentColor = current != null? current.getBaseColor() : null;
		SelectionItem currentItem = getSelection(items, currentColor);

		final String fieldName = isSimpleEditor() ? "allColors" : "baseColor";

		DetailsSelectionManager mgr = new DetailsSelectionManager.Builder()
				.setItemView(view.findViewById(R.id.vehicle_exterior_color))
				.setCurrentLocks(locks)
				.setLockColumns(VehicleColumn.EXTERIOR_BASE_COLOR)
				.setItemsClass(SelectionItem.class)
				.setList(items)
				.setBeanPropName(fieldName)
				.setWatchBean(detailsWrapper.getResponse().getInventoryRecord().getVehicle().getExterior())
				.setSelected(currentItem)
				.setHasCustom(true)
				.setHasNull(true)
				.setCallbacks(new DetailsSelectionCallback<SelectionItem>()
				{
					@Override
					public void setField(SelectionItem backingField)
					{
						String color = backingField != null? backingField.getValue() : null;
						setColor(color);
					}

					@Override
					public void onCustomField()
					{

						if(getView() != null)
						{
							InventoryDetailsEditorFragment.showSingleEditTextDlg(getView().getContext(),
									R.string.enter_exterior_color,
									detailsWrapper.getResponse().getInventoryRecord().getVehicle().getExterior().getBaseColor(),
									new EditTextEntryCallback()
									{
										@Override
										public void onTextEntered(String typedText)
										{
											setColor(typedText);
										}
									});
						}
					}

					private void setColor(String color)
					{
						Exterior exterior = detailsWrapper.getResponse().getInventoryRecord()
								.getVehicle().getExterior();

						// Creates the Exterior on demand, so picking a color on a vehicle without
						// one still records it.
						if (exterior == null)
						{
							exterior = new Exterior();
							detailsWrapper.getResponse().getInventoryRecord().getVehicle().setExterior(exterior);
						}

						if (isSimpleEditor())
						{
							exterior.setAllColors(color);
						}
						else
						{
							exterior.setBaseColor(color);
						}
					}
				})
				.buildSpinnerManager();

		if (missingItemsSettings != null)
		{
			mgr.setRequiresValue(missingItemsSettings.getExteriorColor());
		}

		detailsLockManagers.add(mgr);
		mgr.registerPropertyListener();
	}

	/**
	 * The interior material is matched by value against the lookup items. Picks and typed text are
	 * written into the vehicle's Interior, which is created if missing.
	 */
	private void initSimpleInteriorManager(View view, List<VehicleColumn> locks)
	{
		List<SelectionItem> items = simpleEditorLookupResponse.getInteriorMaterials();

		InteriorDC current = detailsWrapper.getResponse().getInventoryRecord().getVehicle().getInterior();
		String currentMaterial = current != null? current.getMaterial() : null;
		SelectionItem currentItem = getSelection(items, currentMaterial);

		// The watched bean is the Interior object with property material. It may be null before
		// the first pick creates one.
		DetailsSelectionManager mgr = new DetailsSelectionManager.Builder()
				.setItemView(view.findViewById(R.id.vehicle_interior_material))
				.setCurrentLocks(locks)
				.setLockColumns(VehicleColumn.INTERIOR_MATERIAL)
				.setItemsClass(SelectionItem.class)
				.setList(items)
				.setBeanPropName("material")
				.setWatchBean(detailsWrapper.getResponse().getInventoryRecord().getVehicle().getInterior())
				.setSelected(currentItem)
				.setHasCustom(true)
				.setHasNull(true)
				.setCallbacks(new DetailsSelectionCallback<SelectionItem>()
				{
					@Override
					public void setField(SelectionItem backingField)
					{
						String material = backingField != null? backingField.getValue() : null;
						setMaterial(material);
					}

					@Override
					public void onCustomField()
					{

						if(getView() != null)
						{
							InventoryDetailsEditorFragment.showSingleEditTextDlg(getView().getContext(),
									R.string.enter_interior_material,
									detailsWrapper.getResponse().getInventoryRecord().getVehicle().getInterior().getMaterial(),
									new EditTextEntryCallback()
									{
										@Override
										public void onTextEntered(String typedText)
										{
											setMaterial(typedText);
										}
									});
						}
					}

					private void setMaterial(String material)
					{
						Interior interior = detailsWrapper.getResponse().getInventoryRecord()
								.getVehicle().getInterior();

						if (interior == null)
						{
							interior = new Interior();
							detailsWrapper.getResponse().getInventoryRecord().getVehicle().setInterior(interior);
						}

						interior.setMaterial(material);
					}
				})
				.buildSpinnerManager();

		if (missingItemsSettings != null)
		{
			mgr.setRequiresValue(missingItemsSettings.getInteriorMaterial());
		}

		detailsLockManagers.add(mgr);
		mgr.registerPropertyListener();
	}

	/**
	 * The current drivetrain type is matched against each DriveTrainType's name value, and the
	 * first equal entry becomes the selection. A null or unmatched type leaves nothing selected.
	 */
	private void initSimpleDriveTrainManager(View view, List<VehicleColumn> locks)
	{
		List<DriveTrainType> items = simpleEditorLookupResponse.getDrivetrainTypes();

		DriveTrainDC currentDriveTrain = detailsWrapper.getResponse().getInventoryRecord().getVehicle().getDriveTrain();
		String currentType = currentDriveTrain != null? currentDriveTrain.getType() : null;

		DriveTrainType selected = null;
		if(currentType != null)
		{
			for(DriveTrainType t : items)
			{
				if(currentType.equals(t.getName().getValue()))
				{
					selected = t;
					break;
				}
			}
		}

		// Unlike the other simple spinners, this manager does not register itself, and it is not
		// assigned a required flag.
		detailsLockManagers.add(new DetailsSelectionManager.Builder()
				.setItemView(view.findViewById(R.id.vehicle_drivetrain))
				.setCurrentLocks(locks)
				.setLockColumns(VehicleColumn.DRIVE_TRAIN_TYPE)
				.setItemsClass(DriveTrainType.class)
				.setList(items)
				.setBeanPropName("type")
				.setWatchBean(detailsWrapper.getResponse().getInventoryRecord().getVehicle().getDriveTrain())
				.setSelected(selected)
				.setHasCustom(true)
				.setHasNull(true)
				.setCallbacks(new DetailsSelectionCallback<DriveTrainType>()
				{
					@Override
					public void setField(DriveTrainType backingField)
					{
						// A null item or an item without a name stores a null type.
						String driveTrainType = backingField != null && backingField.getName() != null? backingField.getName().getValue() : null;
						setDriveTrainType(driveTrainType);
					}

					@Override
					public void onCustomField()
					{

						if(getView() != null)
						{
							InventoryDetailsEditorFragment.showSingleEditTextDlg(getView().getContext(),
									R.string.enter_drivetrain,
									detailsWrapper.getResponse().getInventoryRecord().getVehicle().getDriveTrain().getType(),
									new EditTextEntryCallback()
									{
										@Override
										public void onTextEntered(String typedText)
										{
											setDriveTrainType(typedText);
										}
									});
						}
					}

					// Creates the DriveTrain on demand before storing the type string.
					private void setDriveTrainType(String type)
					{
						DriveTrain dt = detailsWrapper.getResponse().getInventoryRecord().getVehicle().getDriveTrain();
						if (dt == null)
						{
							dt = new DriveTrain();
							detailsWrapper.getResponse().getInventoryRecord().getVehicle().setDriveTrain(dt);
						}
						dt.setType(type);
					}
				})
				.buildSpinnerManager());
	}

	/**
	 * Returns the first item whose value equals the given string, compared case-sensitively. A
	 * null value returns null without scanning. Otherwise each item's value is dereferenced, so
	 * items must carry non-null values.
	 */
	private SelectionItem getSelection(List<SelectionItem> items, String value)
	{
		if(value != null)
		{
			for(SelectionItem item : items)
			{
				if(item.getValue().equals(value))
				{
					return item;
				}
			}
		}

		return null;
	}

	/**
	 * Applies the controls that are not bound by the ViewBinder: publish from includeInExport,
	 * then the recall block, then, in the full editor only, the inspection-number row. Nothing
	 * happens without a view.
	 */
	private void setUnboundFields(InventoryVehicleResponse response)
	{
		final View root = getView();

		if (root != null)
		{
			InventoryRecord rec = response.getInventoryRecord();
			CheckBox publishCheckBox = (CheckBox) root.findViewById(R.id.publish_checkbox);
			if(publishCheckBox != null)
			{
				publishCheckBox.setChecked(rec.getIncludeInExport());
			}

			//recall and stop sale
			setRecallFields(root, rec, publishCheckBox);

			//set up the entry line for the Certification program
			if(!isSimpleEditor())
			{
				CertificationProgram currentCert = getCurrentCertificationProgram();
				// The row is shown only for a known program flagged as having an inspection
				// number. A name missing from the lookup yields a bare program, and its flag
				// decides.
				setInspectionNumberFieldVisibility(currentCert != null && currentCert.getHasInspectionNumber());
			}
		}
	}

	/**
	 * The recall and stop-sale controls show only when the entity enables recall features and the
	 * record is not NEW. Recall is checked for an OPEN recall. Stop sale is checked only if the
	 * recall is open and the record excludes from counts, and it is editable only if open and
	 * RECALL_EDIT is granted. Example: an open recall with excludeFromCounts true gives a checked
	 * stop sale, so publish is forced unchecked and disabled.
	 */
	private void setRecallFields(View root, InventoryRecord rec, CheckBox publishCheckBox)
	{
		final LockCheckBox recallLockCheckBox = (LockCheckBox) root.findViewById(R.id.recall_lock_checkbox);

		if (enrollment.getEntitySettings().getBoolean(EntitySettings.APPLICATION_ENABLE_RECALL_FUNCTIONALITY) && (rec.getNewUsed() != NewUsed.NEW))
		{
			final CheckBox lockCheckBox = recallLockCheckBox.getValue();
			final CheckBox stopSaleCheckBox = (CheckBox) root.findViewById(R.id.stop_sale_checkbox);

			boolean recallEditAllowed = enrollment.hasAccess(Feature.RECALL_EDIT);

			boolean isOpen = (rec.getRecall() == RecallStatus.OPEN);

			//set the recall checkbox display
			lockCheckBox.setChecked(isOpen);
			lockCheckBox.setEnabled(recallEditAllowed);

			//set the stop sale checkbox display
			stopSaleCheckBox.setChecked((isOpen && rec.getExcludeFromCounts()));
			stopSaleCheckBox.setEnabled((isOpen && recallEditAllowed));

			//The publish checkbox neg impacts the stop sale checkbox.  So disable it
			//if the stop sale checkbox is checked.
			if(stopSaleCheckBox.isChecked() && publishCheckBox != null)
			{
				publishCheckBox.setChecked(false);
				publishCheckBox.setEnabled(false);
			}
		}
		else
		{
			//hide the recall and stop sale fields
			root.findViewById(R.id.stop_sale_checkbox_frame).setVisibility(View.GONE);
			// Hidden rather than removed, so a later change to a used disposition in
			// onDispositionChanged can show the controls again.
			recallLockCheckBox.setVisibility(View.GONE);
		}

		// The recall manager is built even when the checkbox is hidden. It is added after
		// registerLockManagers has run, so it registers itself.
		initRecallManager(root, detailsWrapper.getResponse().getLockedFields());
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		// The lookup response is saved along with the scroll offset, so a recreated simple editor
		// skips the network fetch.
		super.onSaveInstanceState(outState);
		outState.putInt(KEY_SCROLLVIEW_STATE, scrollPosition);
		outState.putParcelable(KEY_SIMPLE_EDITOR_RESPONSE, this.simpleEditorLookupResponse);
		ErrorResearchUtil.reportNewBundleEvent("InventoryDetailsEditorFragment: onSaveInstanceState", outState);
	}

	@Override
	public void onDestroyView()
	{
		// Teardown order: recycle the binder, unregister the listeners, compare the vehicle hash,
		// then cancel any pending lookup.
		super.onDestroyView();

		// binder is created in updateUi, so it is null when no successful load has run yet.
		if (binder != null)
		{
			binder.recycle();
		}

		unregisterLockManagers();

		final VehicleDC currentVehicle = (detailsWrapper.getResponse() != null) ? detailsWrapper.getResponse().getInventoryRecord().getVehicle() : null;

		// if the user changed the vehicle, notify the host
		if ((currentVehicle != null) && (currentVehicle.hashCode() != originalVehicleHash))
		{
			callbacks.onVehicleModified();
		}

		if (simpleEditorRequest != null)
		{
			simpleEditorRequest.cancel();
			// Cleared so that a later loadSimpleEditorLookup does not cancel a handle from the
			// destroyed view.
			simpleEditorRequest = null;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// The layout is chosen by the live feature check, and updateUi later makes the same check
		// when deciding which fields to build.
		int layoutId = isSimpleEditor() ? R.layout.inventory_vehicle_info_simple_editor : R.layout.inventory_vehicle_info_editor;
		// Inflated with no parent, so layout parameters on the layout's root element are not
		// applied. The fragment manager attaches the returned view.
		View createdView = inflater.inflate(layoutId, null, false);
		scrollView = (ScrollView) createdView.findViewById(R.id.scroll_view);
		return createdView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// The observer is set up only once a view exists, because every delivery goes straight
		// into updateUi with this view.
		this.initViewModels(view);
	}

	private void initViewModels(final View v)
	{
		// Scoped to the Activity, so the response loaded elsewhere in the Activity reaches this
		// fragment.
		this.inventoryViewModel = ViewModelProviders
				.of(getActivity(), viewModelFactory)
				.get(InventoryViewModel.class);

		// Observing with the view lifecycle owner removes the observer when the view is destroyed.
		// LiveData replays the latest value to the new observer, so a view recreated from the back
		// stack runs updateUi again with fresh views.
		this.inventoryViewModel.getInventoryResponseResource()
				.observe(getViewLifecycleOwner(), new Observer<Resource<InventoryVehicleResponse>>() {
					@Override
					public void onChanged(Resource<InventoryVehicleResponse> resource) {
						if (resource != null)
						{
							switch (resource.getStatus())
							{
								case SUCCESS:
									// Only SUCCESS is handled. Loading and error states leave the
									// current UI untouched.
									onInventoryVehicleLoaded(resource.getData());
									updateUi(v);
									// If the data arrives before the fragment resumes, onResume
									// applies these controls instead. Here they are applied only
									// for data that arrives while resumed.
									if (isResumed() && resource.getData() != null)
									{
										setUnboundFields(resource.getData());
									}
									break;
								default:
									break;
							}
						}
					}
				});
	}

	/**
	 * Rebuilds every field for the current response and view. A user with INVENTORY_EDITOR
	 * permission, or any simple-editor user, gets working managers. Everyone else gets hidden and
	 * disabled controls. In both cases the view is then bound and the listeners are registered.
	 */
	private void updateUi(View v)
	{
		// Managers from an earlier updateUi (a view recreated from the back stack, or another
		// SUCCESS) hold the old views, so they are dropped before the new ones are built.
		unregisterLockManagers();
		detailsLockManagers.clear();

		// Two entity settings control the other-price row: whether it is shown at all, and an
		// optional caption that replaces the layout's label.
		final String otherPriceCaption = enrollment.getEntitySettings().getString(EntitySettings.RADAR_OTHER_PRICE_LABEL);
		final boolean displayOtherPrice = enrollment.getEntitySettings().getBoolean(EntitySettings.SYNDICATION_USE_COMPARE_TO_PRICE);

		// Editing of the full-editor-only rows is allowed only outside the simple editor. The
		// simple layout is not queried for those rows.
		final boolean allowEditing = !isSimpleEditor();

		// other price
		if (allowEditing)
		{
			if (!displayOtherPrice)
			{
				v.findViewById(R.id.other_price_frame).setVisibility(View.GONE);
			}
			else if (!TextUtils.isEmpty(otherPriceCaption))
			{
				((LockWidgetLayout) v.findViewById(R.id.other_price_frame)).setLabelText(otherPriceCaption);
			}
		}

		// disable the editor if user does not have write permission
		if (permissions.hasPermission(this.permissions.INVENTORY_EDITOR, inventoryApi.getSession().getContext()) || isSimpleEditor())
		{
			// The simple editor always takes this branch, whatever the INVENTORY_EDITOR permission
			// says.
			CheckBox publishCheckBox = (CheckBox) v.findViewById(R.id.publish_checkbox);
			CheckBox stopSaleCheckBox = (CheckBox) v.findViewById(R.id.stop_sale_checkbox);

			if(publishCheckBox != null)
			{
				// Writes the publish state straight into includeInExport. It also fires when code
				// calls setChecked, for example from the stop-sale listener.
				publishCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
				{
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
					{
						if ((detailsWrapper.getResponse() != null) && (detailsWrapper.getResponse().getInventoryRecord() != null))
						{
							detailsWrapper.getResponse().getInventoryRecord().setIncludeInExport(isChecked);
						}
					}
				});
			}

			// Checking stop sale sets excludeFromCounts to true, then unchecks and disables
			// publish. That setChecked fires the publish listener, so includeInExport becomes
			// false. Unchecking stop sale reverses both, leaving publish checked, enabled and
			// exported.
			stopSaleCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
			{
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
				{
					detailsWrapper.getResponse()
							.getInventoryRecord()
							.setExcludeFromCounts(isChecked);

					//Make the publish checkbox reflect the stop sale checkbox.
					CheckBox publishCheckbox = (CheckBox) v.findViewById(R.id.publish_checkbox);
					if(publishCheckbox != null)
					{
						//If the stop sale is checked then the publish checkbox is unchecked and disabled.
						publishCheckbox.setChecked(!isChecked);
						publishCheckbox.setEnabled(!isChecked);
					}
				}
			});

			// Every manager in this pass receives the same locked-fields list, which the onCustom
			// methods also append to.
			List<VehicleColumn> locks = detailsWrapper.getResponse().getLockedFields();

			// These six managers are built for both editors. The remaining fields depend on the
			// editor type.
			initOdometerManager(v, locks);
			initModelYearManager(v, locks);
			initMakeManager(v, locks);
			initModelManager(v, locks);
			initSeriesManager(v, locks);
			initDriveTrainManager(v, locks);

			if (!isSimpleEditor())
			{
				initFullEditorFields(v, locks);
			}
			else
			{
				initSimpleDispositionManager(v, locks);

				// Without cached lookup lists, the four simple spinners are built only after the
				// request succeeds. Otherwise they are built at once, before the binder runs.
				if (simpleEditorLookupResponse == null)
				{
					loadSimpleEditorLookup(v, locks);
				}
				else
				{
					initSimpleEditorFields(v, locks);
				}
			}

			// A deleted record has its whole view disabled after the managers are built. An active
			// record leaves the views in their current state.
			if (detailsWrapper.getResponse() != null && detailsWrapper.getResponse().getInventoryRecord() != null)
			{
				// disable fields if the record is deleted.
				ViewHelper.setViewEnabled(v, !detailsWrapper.getResponse().getInventoryRecord().isActuallyDeleted());
			}
		}
		else // no permission
		{
			// Without edit rights, the publish, recall, stop-sale and disposition rows are hidden,
			// along with the full-editor-only rows. The whole tree is then disabled.
			v.findViewById(R.id.vehicle_publish_frame).setVisibility(View.GONE);
			v.findViewById(R.id.recall_lock_checkbox).setVisibility(View.GONE);
			v.findViewById(R.id.stop_sale_checkbox_frame).setVisibility(View.GONE);
			v.findViewById(R.id.vehicle_disposition).setVisibility(View.GONE);

			//Full screen editor ONLY
			if (allowEditing)
			{
				v.findViewById(R.id.other_price_frame).setVisibility(View.GONE);

				v.findViewById(R.id.vehicle_interior_desc).setVisibility(View.GONE);
				v.findViewById(R.id.vehicle_interior_color).setVisibility(View.GONE);
				v.findViewById(R.id.vehicle_interior_material).setVisibility(View.GONE);
				v.findViewById(R.id.city_mpg_frame).setVisibility(View.GONE);
				v.findViewById(R.id.hwy_mpg_frame).setVisibility(View.GONE);
				v.findViewById(R.id.certification_number_frame).setVisibility(View.GONE);
			}
			ViewHelper.setViewEnabled(v, false);
		}

		// A new binder is bound on every pass, even in the read-only branch, so the fields still
		// display the record's values.
		binder = new ViewBinder<>(detailsWrapper);
		binder.bind(v);

		// Only the managers in the list at this point are registered. Managers added later, by the
		// lookup callback or setUnboundFields, register themselves.
		registerLockManagers();
	}

	/**
	 * Text manager for the vehicle's odometer. The simple editor forces it unlocked through
	 * noLockOverride. The full editor passes a null locker and leaves locking to the builder.
	 */
	private void initOdometerManager(View v, List<VehicleColumn> locks)
	{
		DetailsSelectionManager mgr = new DetailsSelectionManager.Builder()
				.setItemView(v.findViewById(R.id.odometer_frame))
				.setCurrentLocks(locks)
				.setLockColumns(VehicleColumn.ODOMETER)
				.setBeanPropName("odometer")
				.setWatchBean(detailsWrapper.getResponse()
						.getInventoryRecord()
						.getVehicle())
				.setItemsClass(String.class)
				.setLocker(this.isSimpleEditor() ? this.noLockOverride : null)
				.buildTextManager();

		if (missingItemsSettings != null)
		{
			mgr.setRequiresValue(missingItemsSettings.getOdometer());
		}

		detailsLockManagers.add(mgr);
	}

	private void initModelYearManager(View v, List<VehicleColumn> locks)
	{
		// The model year manager has no required flag and no custom locker.
		detailsLockManagers.add(new DetailsSelectionManager.Builder()
				.setBeanPropName("modelYear")
				.setWatchBean(detailsWrapper.getResponse().getInventoryRecord().getVehicle())
				.setCurrentLocks(locks)
				.setLockColumns(VehicleColumn.MODEL_YEAR)
				.setItemsClass(String.class)
				.setItemView(v.findViewById(R.id.model_year_frame))
				.buildTextManager());
	}

	private void initMakeManager(View v, List<VehicleColumn> locks)
	{
		// The make spinner allows a custom value but no empty entry. The simple editor forces it
		// unlocked.
		detailsLockManagers.add(new DetailsSelectionManager.Builder()
				.setItemView(v.findViewById(R.id.vehicle_make))
				.setCurrentLocks(locks)
				.setLockColumns(VehicleColumn.MAKE)
				.setItemsClass(String.class)
				.setList(getMakesLookupList())
				.setSelected(detailsWrapper.getResponse().getInventoryRecord().getVehicle().getMake())
				.setHasCustom(true)
				.setHasNull(false)
				.setBeanPropName("make")
				.setLocker(this.isSimpleEditor() ? this.noLockOverride : null)
				.setWatchBean(detailsWrapper.getResponse().getInventoryRecord().getVehicle())
				.setCallbacks(new DetailsSelectionCallback<String>()
				{
					@Override
					public void setField(String backingField)
					{
						detailsWrapper.getResponse().getInventoryRecord().getVehicle().setMake(backingField);
					}

					@Override
					public void onCustomField()
					{

						if(getView() != null)
						{
							InventoryDetailsEditorFragment.showSingleEditTextDlg(getView().getContext(),
									R.string.enter_make,
									detailsWrapper.getResponse().getInventoryRecord().getVehicle().getMake(),
									new EditTextEntryCallback()
									{
										@Override
										public void onTextEntered(String typedText)
										{
											// Calls this callback's own setField, so a typed make
											// is stored the same way as a picked one.
											setField(typedText);
										}
									});
						}
					}
				})
				.buildSpinnerManager());
	}

	private void initModelManager(View v, List<VehicleColumn> locks)
	{
		// Mirrors the make spinner for the model: custom values are allowed, there is no empty
		// entry, and the simple editor forces it unlocked.
		detailsLockManagers.add(new DetailsSelectionManager.Builder()
				.setItemView(v.findViewById(R.id.vehicle_model))
				.setCurrentLocks(locks)
				.setLockColumns(VehicleColumn.MODEL)
				.setItemsClass(String.class)
				.setList(getModelsLookupList())
				.setSelected(detailsWrapper.getResponse().getInventoryRecord().getVehicle().getModel())
				.setHasCustom(true)
				.setHasNull(false)
				.setBeanPropName("model")
				.setLocker(this.isSimpleEditor() ? this.noLockOverride : null)
				.setWatchBean(detailsWrapper.getResponse().getInventoryRecord().getVehicle())
				.setCallbacks(new DetailsSelectionCallback<String>()
				{
					@Override
					public void setField(String backingField)
					{
						detailsWrapper.getResponse().getInventoryRecord().getVehicle().setModel(backingField);
					}

					@Override
					public void onCustomField()
					{

						if(getView() != null)
						{
							InventoryDetailsEditorFragment.showSingleEditTextDlg(getView().getContext(),
									R.string.enter_model,
									detailsWrapper.getResponse().getInventoryRecord().getVehicle().getModel(),
									new EditTextEntryCallback()
									{
										@Override
										public void onTextEntered(String typedText)
										{
											setField(typedText);
										}
									});
						}
					}
				})
				.buildSpinnerManager());
	}

	private void initSeriesManager(View v, List<VehicleColumn> locks)
	{
		// The series spinner allows both an empty entry and custom text. Picks and typed values go
		// through the same setField.
		DetailsSelectionManager mgr = new DetailsSelectionManager.Builder()
				.setItemView(v.findViewById(R.id.vehicle_series))
				.setCurrentLocks(locks)
				.setLockColumns(VehicleColumn.SERIES)
				.setItemsClass(String.class)
				.setList(getSeriesLookupList())
				.setBeanPropName("series")
				.setWatchBean(detailsWrapper.getResponse().getInventoryRecord().getVehicle())
				.setSelected(detailsWrapper.getResponse().getInventoryRecord().getVehicle().getSeries())
				.setHasCustom(true)
				.setHasNull(true)
				.setLocker(this.isSimpleEditor() ? this.noLockOverride : null)
				.setCallbacks(new DetailsSelectionCallback<String>()
				{
					@Override
					public void setField(String backingField)
					{
						// An empty string is stored as null, so choosing blank or typing nothing
						// clears the series.
						detailsWrapper.getResponse().getInventoryRecord().getVehicle().setSeries(backingField.isEmpty() ? null : backingField);
					}

					@Override
					public void onCustomField()
					{

						if(getView() != null)
						{
							InventoryDetailsEditorFragment.showSingleEditTextDlg(getView().getContext(),
									R.string.enter_series,
									detailsWrapper.getResponse().getInventoryRecord().getVehicle().getSeries(),
									new EditTextEntryCallback()
									{
										@Override
										public void onTextEntered(String typedText)
										{
											setField(typedText);
										}
									});
						}
					}
				})
				.buildSpinnerManager();

		if (missingItemsSettings != null)
		{
			mgr.setRequiresValue(missingItemsSettings.getSeries());
		}

		detailsLockManagers.add(mgr);
	}

	private void initDriveTrainManager(View v, List<VehicleColumn> locks)
	{
		// The full drivetrain spinner holds whole DriveTrain objects. A custom entry goes to the
		// host screen, which can return the result through onCustomDriveTrain.
		detailsLockManagers.add(new DetailsSelectionManager.Builder()
				.setItemView(v.findViewById(R.id.vehicle_drivetrain))
				.setCurrentLocks(locks)
				.setLockColumns(VehicleColumn.DRIVE_TRAIN_DESCRIPTION)
				.setItemsClass(DriveTrain.class)
				.setList(getDriveTrainLookupList())
				.setBeanPropName("driveTrain")
				.setWatchBean(detailsWrapper.getResponse().getInventoryRecord().getVehicle())
				.setSelected(detailsWrapper.getResponse().getInventoryRecord().getVehicle().getDriveTrain())
				.setHasCustom(true)
				.setHasNull(true)
				.setCallbacks(new DetailsSelectionCallback<DriveTrain>()
				{
					@Override
					public void setField(DriveTrain backingField)
					{
						detailsWrapper.getResponse().getInventoryRecord().getVehicle().setDriveTrain(backingField);
					}

					@Override
					public void onCustomField()
					{
						callbacks.onStartCustomDrivetrainEntryFragment(detailsWrapper.getResponse().getInventoryRecord().getVehicle().getDriveTrain());
					}
				})
				.buildSpinnerManager());
	}

	/**
	 * Managers for the full editor only, added in this order after the shared ones.
	 */
	private void initFullEditorFields(View v, List<VehicleColumn> locks)
	{
		initDispositionManager(v, locks);
		initInteriorManager(v, locks);
		initCertificationManager(v, locks);
		initSeriesDetails(v, locks);
		initExteriorColorManager(v, locks);
		initBodyManager(v, locks);
		initEngineManager(v, locks);
		initTransmissionManager(v, locks);
		initCertificationField(v);
		initInspectionNumberManager(v, locks);
		initListPriceManager(v, locks);
		initOtherPriceManager(v, locks);
		initMpgManagers(v, locks);
	}

	/**
	 * Lists every new/used by exit-strategy combination. Four entries are the base. Special
	 * finance is added for subprime enrollments, or when the record already uses it, so an
	 * existing value stays selectable. Example with the feature enabled: NEW/RETAIL,
	 * NEW/WHOLESALE, NEW/SPECIAL_FINANCE, USED/RETAIL, USED/WHOLESALE, USED/SPECIAL_FINANCE.
	 */
	private void initDispositionManager(final View root, final List<VehicleColumn> locks)
	{
		final InventoryRecord rec = detailsWrapper.getResponse().getInventoryRecord();
		final boolean hasSubPrimeFeature = enrollment.hasAccess(Feature.SUBPRIME);
		final InventoryRecord.Disposition current = rec.getDisposition();

		List<InventoryRecord.Disposition> disps = new ArrayList<>(4);
		disps.add(new InventoryRecord.Disposition(NewUsed.NEW, ExitStrategyType.RETAIL));
		disps.add(new InventoryRecord.Disposition(NewUsed.NEW, ExitStrategyType.WHOLESALE));
		disps.add(new InventoryRecord.Disposition(NewUsed.USED, ExitStrategyType.RETAIL));
		disps.add(new InventoryRecord.Disposition(NewUsed.USED, ExitStrategyType.WHOLESALE));

		if ((hasSubPrimeFeature) || (rec.getExitStrategyType() == ExitStrategyType.SPECIAL_FINANCE))
		{
			// Inserting at index 2 places NEW/SPECIAL_FINANCE directly after the other NEW
			// entries. The USED variant goes at the end.
			disps.add(2, new InventoryRecord.Disposition(NewUsed.NEW, ExitStrategyType.SPECIAL_FINANCE));
			disps.add(new InventoryRecord.Disposition(NewUsed.USED, ExitStrategyType.SPECIAL_FINANCE));
		}

		detailsLockManagers.add(new DetailsSelectionManager.Builder()
				.setCurrentLocks(locks)
				.setHasCustom(false)
				.setHasNull(false)
				.setItemsClass(InventoryRecord.Disposition.class)
				.setItemView(root.findViewById(R.id.vehicle_disposition))
				.setSelected(current)
				.setList(Arrays.asList(disps.toArray(new InventoryRecord.Disposition[disps.size()])))
				.setLockColumns(VehicleColumn.NEW_USED, VehicleColumn.RETAIL_WHOLESALE)
				.setBeanPropName("disposition")
				.setWatchBean(detailsWrapper.getResponse()
						.getInventoryRecord())
				.setCallbacks(new DetailsSelectionCallback<InventoryRecord.Disposition>()
						{
							@Override
							public void setField(InventoryRecord.Disposition backingField)
							{
								rec.setDisposition(backingField);
								onDispositionChanged(root, backingField);
							}

							@Override
							public void onCustomField()
							{
								//do nothing.
							}
						}

				)
				.buildSpinnerManager());
	}

	/**
	 * Reacts to a new disposition. NEW hides recall and stop sale, then checks and enables
	 * publish, which fires its listener and sets includeInExport. Any other value shows both
	 * controls, but only when recall features are on and the user may edit. It then forces publish
	 * off if stop sale is already checked. If either condition fails for a used disposition,
	 * nothing changes.
	 */
	private void onDispositionChanged(View root, InventoryRecord.Disposition anotherDisposition)
	{
		final LockCheckBox recallCheckBox = (LockCheckBox) root.findViewById(R.id.recall_lock_checkbox);
		final LinearLayout stopSaleCheckBoxFrame = (LinearLayout) root.findViewById(R.id.stop_sale_checkbox_frame);
		final CheckBox publishCheckBox = (CheckBox) root.findViewById(R.id.publish_checkbox);

		if (anotherDisposition.getNewUsed() == NewUsed.NEW)
		{
			recallCheckBox.setVisibility(View.GONE);
			stopSaleCheckBoxFrame.setVisibility(View.GONE);

			if(publishCheckBox != null)
			{
				publishCheckBox.setChecked(true);
				publishCheckBox.setEnabled(true);
			}
		}
		else if(enrollment.getEntitySettings().getBoolean(EntitySettings.APPLICATION_ENABLE_RECALL_FUNCTIONALITY)
				&& (permissions.hasPermission(this.permissions.INVENTORY_EDITOR, inventoryApi.getSession().getContext()) || isSimpleEditor())
		)
		{
			recallCheckBox.setVisibility(View.VISIBLE);

			stopSaleCheckBoxFrame.setVisibility(View.VISIBLE);

			//The publish checkbox is negatively impacted by the stop sale checkbox.
			CheckBox stopSaleCheckBox = (CheckBox) stopSaleCheckBoxFrame.findViewById(R.id.stop_sale_checkbox);
			if(publishCheckBox != null
					&& stopSaleCheckBox.isChecked()
			)
			{
				publishCheckBox.setChecked(false);
				publishCheckBox.setEnabled(false);
			}
		}
	}

	/**
	 * Builds three linked spinners: interior material, interior color and the full interior
	 * description. The managers are kept in locals so that the description's setField can lock the
	 * other two. The vehicle must already have an Interior, because the selections read from it.
	 */
	private void initInteriorManager(View v, List<VehicleColumn> locks)
	{
		//============INTERIOR MATERIALS===========//
		final DetailsSelectionManager matMan = new DetailsSelectionManager.Builder()
				.setItemView(v.findViewById(R.id.vehicle_interior_material))
				.setList(Arrays.asList(detailsWrapper.getResponse().getLookupValues().getInteriorMats()))
				.setItemsClass(String.class)
				.setCurrentLocks(locks)
				.setSelected(detailsWrapper.getResponse().getInventoryRecord().getVehicle().getInterior().getMaterial())
				.setHasCustom(true)
				.setHasNull(true)
				.setBeanPropName("interiorMaterial")
				.setWatchBean(detailsWrapper.getResponse().getInventoryRecord().getVehicle())
				.setLockColumns(VehicleColumn.INTERIOR_MATERIAL)
				.setCallbacks(new DetailsSelectionCallback<String>()
				{
					@Override
					public void setField(String backingField)
					{
						detailsWrapper.getResponse()
								.getInventoryRecord()
								.getVehicle().setInteriorMaterial(backingField);
					}

					@Override
					public void onCustomField()
					{

						if(getView() != null)
						{
							InventoryDetailsEditorFragment.showSingleEditTextDlg(getView().getContext(),
									R.string.enter_interior_material,
									detailsWrapper.getResponse().getInventoryRecord().getVehicle().getInterior().getMaterial(),
									new EditTextEntryCallback()
									{
										@Override
										public void onTextEntered(String typedText)
										{
											setField(typedText);
										}
									});
						}
					}
				})
				.buildSpinnerManager();
		// The material uses its own required flag, and so does the color below.
		if (missingItemsSettings != null)
		{
			matMan.setRequiresValue(missingItemsSettings.getInteriorMaterial());
		}
		detailsLockManagers.add(matMan);

		//===========INTERIOR COLORS===========//
		final DetailsSelectionManager colorMan = new DetailsSelectionManager.Builder()
				.setItemView(v.findViewById(R.id.vehicle_interior_color))
				.setList(Arrays.asList(detailsWrapper.getResponse().getLookupValues().getInteriorColors()))
				.setItemsClass(String.class)
				.setCurrentLocks(locks)
				.setSelected(detailsWrapper.getResponse().getInventoryRecord().getVehicle().getInterior().getColor())
				.setHasCustom(true)
				.setHasNull(true)
				.setBeanPropName("interiorColor")
				.setWatchBean(detailsWrapper.getResponse().getInventoryRecord().getVehicle())
				.setLockColumns(VehicleColumn.INTERIOR_COLOR)
				.setCallbacks(new DetailsSelectionCallback<String>()
				{
					@Override
					public void setField(String backingField)
					{
						detailsWrapper.getResponse()
								.getInventoryRecord()
								.getVehicle().setInteriorColor(backingField);
					}

					@Override
					public void onCustomField()
					{
						if(getView() != null)
						{
							InventoryDetailsEditorFragment.showSingleEditTextDlg(getView().getContext(),
									R.string.enter_interior_color,
									detailsWrapper.getResponse().getInventoryRecord().getVehicle().getInterior().getColor(),
									new EditTextEntryCallback()
									{
										@Override
										public void onTextEntered(String typedText)
										{
											setField(typedText);
										}
									});
						}
					}
				})
				.buildSpinnerManager();
		if (missingItemsSettings != null)
		{
			colorMan.setRequiresValue(missingItemsSettings.getInteriorColor());
		}
		detailsLockManagers.add(colorMan);

		//===========Interior Description===========//
		detailsLockManagers.add(new DetailsSelectionManager.Builder()
				.setCurrentLocks(locks)
				.setHasCustom(true)
				.setHasNull(true)
				.setItemsClass(Interior.class)
				.setItemView(v.findViewById(R.id.vehicle_interior_desc))
				.setSelected(detailsWrapper.getResponse().getInventoryRecord().getVehicle().getInterior())
				.setList(detailsWrapper.getResponse().getLookupValues().getInteriors())
				.setLockColumns(VehicleColumn.INTERIOR_DESCRIPTION)
				.setBeanPropName("interior")
				.setWatchBean(detailsWrapper.getResponse().getInventoryRecord().getVehicle())
				.setCallbacks(new DetailsSelectionCallback<Interior>()
				{
					@Override
					public void setField(Interior backingField)
					{
						if ((detailsWrapper.getResponse() != null)
								&& (detailsWrapper.getResponse().getInventoryRecord() != null))
						{
							// A whole Interior carries a color and a material, so picking one
							// overrides both. Locking their managers marks those values as set by
							// the description.
							detailsWrapper.getResponse().getInventoryRecord().getVehicle().setInterior(backingField);

							//Setting the interior description also sets the color and material,
							//so lock those values.
							colorMan.setLockStatus(true);
							matMan.setLockStatus(true);
						}
					}

					@Override
					public void onCustomField()
					{
						if(getView() != null)
						{
							InventoryDetailsEditorFragment.showSingleEditTextDlg(getView().getContext(),
									R.string.enter_interior_desc,
									detailsWrapper.getResponse().getInventoryRecord().getVehicle().getInterior().toString(),
									new EditTextEntryCallback()
									{
										@Override
										public void onTextEntered(String typedText)
										{
											// Typed text is first matched, ignoring case, against
											// each lookup interior's toString, and a match reuses
											// that object. Otherwise a new Interior is built with
											// the typed description and the current color and
											// material. Either way setField stores it and locks
											// color and material.
											Interior currentInt = null;

											//try to use one of the lookup interior descriptions
											List<Interior> velInts = detailsWrapper.getResponse().getLookupValues().getInteriors();
											for (Interior velInt : velInts)
											{
												if (velInt.toString().equalsIgnoreCase(typedText))
												{
													currentInt = velInt;
													break;
												}
											}

											//No lookup description was found so we create a new one to modify
											if (currentInt == null)
											{
												//create a new Interior description
												currentInt = new Interior();
												currentInt.setDescription(typedText);

												//keep the current color and material
												currentInt.setColor(detailsWrapper.getResponse()
														.getInventoryRecord().getVehicle().getInterior().getColor());
												currentInt.setMaterial(detailsWrapper.getResponse()
														.getInventoryRecord().getVehicle().getInterior().getMaterial());
											}

											setField(currentInt);
										}
									});
						}
					}
				})
				.buildSpinnerManager());
	}

	private void initCertificationManager(View v, List<VehicleColumn> locks)
	{
		// The certification spinner holds program objects but stores only the name on the record.
		// It allows an empty entry and no custom value.
		detailsLockManagers.add(new DetailsSelectionManager.Builder()
				.setItemsClass(CertificationProgram.class)
				.setItemView(v.findViewById(R.id.vehicle_certification))
				.setLockColumns(VehicleColumn.CERTIFICATION)
				.setHasCustom(false)
				.setHasNull(true)
				.setSelected(getCurrentCertificationProgram())
				.setList(getCertificationsList())
				.setCurrentLocks(locks)
				.setBeanPropName("certification")
				.setWatchBean(detailsWrapper.getResponse().getInventoryRecord())
				.setCallbacks(new DetailsSelectionCallback<CertificationProgram>()
				{
					@Override
					public void setField(CertificationProgram backingField)
					{
						detailsWrapper.getResponse()
								.getInventoryRecord()
								.setCertification(backingField.getName());
						// The inspection-number row follows the chosen program's flag immediately,
						// without waiting for the next resume.
						setInspectionNumberFieldVisibility(backingField.getHasInspectionNumber());
					}

					@Override
					public void onCustomField()
					{
						//do nothing.
					}
				})
				.buildSpinnerManager());
	}

	private void initSeriesDetails(View v, List<VehicleColumn> locks)
	{
		// Series detail works like series: an empty entry is allowed, custom text is entered
		// through the dialog, and blank is stored as null.
		detailsLockManagers.add(new DetailsSelectionManager.Builder()
				.setItemView(v.findViewById(R.id.vehicle_series_detail))
				.setCurrentLocks(locks)
				.setLockColumns(VehicleColumn.SERIES_DETAIL)
				.setItemsClass(String.class)
				.setBeanPropName("seriesDetail")
				.setWatchBean(detailsWrapper.getResponse().getInventoryRecord().getVehicle())
				.setList(getSeriesDetailsLookupList())
				.setSelected(detailsWrapper.getResponse().getInventoryRecord().getVehicle().getSeriesDetail())
				.setHasCustom(true)
				.setHasNull(true)
				.setCallbacks(new DetailsSelectionCallback<String>()
				{
					@Override
					public void setField(String backingField)
					{
						detailsWrapper.getResponse().getInventoryRecord().getVehicle().setSeriesDetail(backingField.isEmpty() ? null : backingField);
					}

					@Override
					public void onCustomField()
					{
						if(getView() != null)
						{
							InventoryDetailsEditorFragment.showSingleEditTextDlg(getView().getContext(),
									R.string.enter_series_detail,
									detailsWrapper.getResponse().getInventoryRecord().getVehicle().getSeriesDetail(),
									new EditTextEntryCallback()
									{
										@Override
										public void onTextEntered(String typedText)
										{
											setField(typedText);
										}
									});
						}
					}
				})
				.buildSpinnerManager());
	}

	private void initExteriorColorManager(View v, List<VehicleColumn> locks)
	{
		// Whole Exterior objects fill the full-editor color spinner. A custom entry goes to the
		// host screen, whose result can come back through onCustomExteriorColor, which also locks
		// EXTERIOR_COLOR.
		DetailsSelectionManager mgr = new DetailsSelectionManager.Builder()
				.setItemView(v.findViewById(R.id.vehicle_exterior_color))
				.setCurrentLocks(locks)
				.setLockColumns(VehicleColumn.EXTERIOR_COLOR)
				.setItemsClass(Exterior.class)
				.setList(getExteriorColorLookupList())
				.setBeanPropName("exterior")
				.setWatchBean(detailsWrapper.getResponse().getInventoryRecord().getVehicle())
				.setSelected(detailsWrapper.getResponse().getInventoryRecord().getVehicle().getExterior())
				.setHasCustom(true)
				.setHasNull(true)
				.setCallbacks(new DetailsSelectionCallback<Exterior>()
				{
					@Override
					public void setField(Exterior backingField)
					{
						detailsWrapper.getResponse().getInventoryRecord().getVehicle().setExterior(backingField);
					}

					@Override
					public void onCustomField()
					{
						callbacks.onStartCustomExteriorColorFragment(detailsWrapper.getResponse().getInventoryRecord().getVehicle().getExterior());
					}
				})
				.buildSpinnerManager();

		if (missingItemsSettings != null)
		{
			mgr.setRequiresValue(missingItemsSettings.getExteriorColor());
		}

		detailsLockManagers.add(mgr);
	}

	private void initBodyManager(View v, List<VehicleColumn> locks)
	{
		// Body objects come from the lookup values. A custom body is entered on a host screen and
		// can return through onCustomBody.
		detailsLockManagers.add(new DetailsSelectionManager.Builder()
				.setItemView(v.findViewById(R.id.vehicle_body))
				.setCurrentLocks(locks)
				.setLockColumns(VehicleColumn.BODY_DESCRIPTION)
				.setItemsClass(Body.class)
				.setList(getBodyLookupList())
				.setBeanPropName("body")
				.setWatchBean(detailsWrapper.getResponse().getInventoryRecord().getVehicle())
				.setSelected(detailsWrapper.getResponse().getInventoryRecord().getVehicle().getBody())
				.setHasCustom(true)
				.setHasNull(true)
				.setCallbacks(new DetailsSelectionCallback<Body>()
				{
					@Override
					public void setField(Body backingField)
					{
						detailsWrapper.getResponse().getInventoryRecord().getVehicle().setBody(backingField);
					}

					@Override
					public void onCustomField()
					{
						callbacks.onStartCustomBodyEntryFragment(detailsWrapper.getResponse().getInventoryRecord().getVehicle().getBody());
					}
				})
				.buildSpinnerManager());
	}

	private void initEngineManager(View v, List<VehicleColumn> locks)
	{
		// Engine objects come from the lookup values. A custom engine is entered on a host screen
		// and can return through onCustomEngine.
		detailsLockManagers.add(new DetailsSelectionManager.Builder()
				.setItemView(v.findViewById(R.id.vehicle_engine))
				.setCurrentLocks(locks)
				.setLockColumns(VehicleColumn.ENGINE_DESCRIPTION)
				.setItemsClass(Engine.class)
				.setBeanPropName("engine")
				.setWatchBean(detailsWrapper.getResponse().getInventoryRecord().getVehicle())
				.setList(getEngineLookupList())
				.setSelected(detailsWrapper.getResponse().getInventoryRecord().getVehicle().getEngine())
				.setHasCustom(true)
				.setHasNull(true)
				.setCallbacks(new DetailsSelectionCallback<Engine>()
				{
					@Override
					public void setField(Engine backingField)
					{
						detailsWrapper.getResponse().getInventoryRecord().getVehicle().setEngine(backingField);
					}

					@Override
					public void onCustomField()
					{
						callbacks.onStartCustomEngineEntryFragment(detailsWrapper.getResponse().getInventoryRecord().getVehicle().getEngine());
					}
				})
				.buildSpinnerManager());
	}

	private void initTransmissionManager(View v, List<VehicleColumn> locks)
	{
		// Transmission objects come from the lookup values. A custom transmission is entered on a
		// host screen and can return through onCustomTransmission. The field shares the
		// description required flag with the simple editor.
		DetailsSelectionManager mgr = new DetailsSelectionManager.Builder()
				.setItemView(v.findViewById(R.id.vehicle_transmission))
				.setCurrentLocks(locks)
				.setLockColumns(VehicleColumn.TRANSMISSION_DESCRIPTION)
				.setItemsClass(Transmission.class)
				.setList(getTransmissionLookupList())
				.setBeanPropName("transmission")
				.setWatchBean(detailsWrapper.getResponse().getInventoryRecord().getVehicle())
				.setSelected(detailsWrapper.getResponse().getInventoryRecord().getVehicle().getTransmission())
				.setHasCustom(true)
				.setHasNull(true)
				.setCallbacks(new DetailsSelectionCallback<Transmission>()
				{
					@Override
					public void setField(Transmission backingField)
					{
						detailsWrapper.getResponse().getInventoryRecord().getVehicle().setTransmission(backingField);
					}

					@Override
					public void onCustomField()
					{
						callbacks.onStartCustomTransmissionEntryFragment(detailsWrapper.getResponse().getInventoryRecord().getVehicle().getTransmission());
					}
				})
				.buildSpinnerManager();

		if (missingItemsSettings != null)
		{
			mgr.setRequiresValue(missingItemsSettings.getTransmissionDescription());
		}

		detailsLockManagers.add(mgr);
	}

	private void initCertificationField(View v)
	{
		// Only flags overlong input. For example, a ninth character shows the too-long error while
		// the text is kept. checkCertNum then drops a value above 99999999 on pause.
		final EditText certNum = (EditText) v.findViewById(R.id.certification_number_frame).findViewById(R.id.value);
		certNum.addTextChangedListener(new TextWatcher()
		{

			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			public void afterTextChanged(Editable s)
			{
				if (s.length() > 8)
				{
					certNum.setError(certNum.getResources().getString(R.string.certification_too_long));
				}
			}
		});
	}

	private void initInspectionNumberManager(View v, List<VehicleColumn> locks)
	{
		// The inspection number has no lock columns and always uses noLockOverride, so it is never
		// shown as locked.
		detailsLockManagers.add(new DetailsSelectionManager.Builder()
				.setBeanPropName("inspectionChecklistNumber")
				.setWatchBean(detailsWrapper.getResponse().getInventoryRecord())
				.setCurrentLocks(locks)
				.setItemsClass(String.class)
				.setItemView(v.findViewById(R.id.certification_number_frame))
				.setLocker(this.noLockOverride)
				.buildTextManager());
	}

	/**
	 * The list price lock comes from the record's pending-price flag, not from the lock columns.
	 * setLock succeeds only when asked for the current state. With a pending price, setLock(true)
	 * returns true and setLock(false) returns false. The lock can never be removed.
	 */
	private void initListPriceManager(View v, List<VehicleColumn> locks)
	{
		DetailsSelectionManager mgr = new DetailsSelectionManager.Builder()
				.setBeanPropName("price")
				.setWatchBean(detailsWrapper.getResponse().getInventoryRecord())
				.setCurrentLocks(locks)
				.setLockColumns(VehicleColumn.LIST_PRICE)
				.setItemsClass(String.class)
				.setItemView(v.findViewById(R.id.list_price_frame))
				.setLocker(new DetailsSelectionManager.OverrideLockingCriteria()
				{

					@Override
					public boolean isLocked()
					{
						return detailsWrapper.getResponse()
								.getInventoryRecord()
								.getHasPendingPrice();
					}

					@Override
					public boolean setLock(boolean lock)
					{
						return lock == isLocked();
					}

					@Override
					public boolean canRemoveLock()
					{
						return false;
					}
				})
				.buildTextManager();
		if (missingItemsSettings != null)
		{
			mgr.setRequiresValue(missingItemsSettings.getPrice());
		}
		detailsLockManagers.add(mgr);
	}

	private void initOtherPriceManager(View v, List<VehicleColumn> locks)
	{
		// The manager is built even when updateUi has hidden other_price_frame because the
		// compare-to price is turned off.
		detailsLockManagers.add(new DetailsSelectionManager.Builder()
				.setBeanPropName("compareToPrice")
				.setWatchBean(detailsWrapper.getResponse().getInventoryRecord())
				.setCurrentLocks(locks)
				.setLockColumns(VehicleColumn.COMPARE_TO_PRICE)
				.setItemsClass(String.class)
				.setItemView(v.findViewById(R.id.other_price_frame))
				.buildTextManager());
	}

	private void initMpgManagers(View v, List<VehicleColumn> locks)
	{
		//===========CITY MPG===========//
		detailsLockManagers.add(new DetailsSelectionManager.Builder()
				.setBeanPropName("cityMpg")
				.setWatchBean(detailsWrapper.getResponse().getInventoryRecord())
				.setCurrentLocks(locks)
				.setLockColumns(VehicleColumn.CITY_MPG)
				.setItemsClass(String.class)
				.setItemView(v.findViewById(R.id.city_mpg_frame))
				.buildTextManager());

		//===========HIGHWAY MPG===========//
		detailsLockManagers.add(new DetailsSelectionManager.Builder()
				.setBeanPropName("hwyMpg")
				.setWatchBean(detailsWrapper.getResponse().getInventoryRecord())
				.setCurrentLocks(locks)
				.setLockColumns(VehicleColumn.HWY_MPG)
				.setItemsClass(String.class)
				.setItemView(v.findViewById(R.id.hwy_mpg_frame))
				.buildTextManager());
	}

	/**
	 * Checkbox manager for the recall flag. Checked maps to OPEN and unchecked to CLOSED. It also
	 * drives stop sale, whose own listener then updates excludeFromCounts and publish.
	 */
	private void initRecallManager(final View root, final List<VehicleColumn> locks)
	{
		DetailsSelectionManager mgr = new DetailsSelectionManager.Builder()
				.setItemView(root.findViewById(R.id.recall_lock_checkbox))
				.setCurrentLocks(locks)
				.setLockColumns(VehicleColumn.RECALL)
				.setItemsClass(Boolean.class)
				.setBeanPropName("recall")
				.setWatchBean(detailsWrapper.getResponse().getInventoryRecord())
				.setCallbacks(new DetailsSelectionCallback<Boolean>()
				{
					@Override
					public void setField(Boolean backingField)
					{
						RecallStatus recallStatus = backingField ? RecallStatus.OPEN : RecallStatus.CLOSED;
						detailsWrapper.getResponse().getInventoryRecord().setRecall(recallStatus);
						//for an open recall, the stop sale checkbox is checked when the recall
						//inventory state settings exclude from counts; otherwise it is unchecked.
						final CheckBox stopSale = (CheckBox) root.findViewById(R.id.stop_sale_checkbox);
						if (recallStatus == RecallStatus.OPEN)
						{
							// The entity's inventory-state settings are looked up by the recall
							// state's serialized ordinal. Only their exclude-from-counts flag is
							// used.
							EntityInventoryStateSettings inventoryStateSettings = enrollment.getEntity()
									.getInventoryStateSettings()
									.get(InventoryState.RECALL.getSerializedOrdinal());
							if (inventoryStateSettings.getExcludeFromCounts())
							{
								// When the recall state does not exclude from counts, stop sale
								// keeps whatever check state it had. Only closing the recall
								// clears it.
								stopSale.setChecked(true);
							}
						}
						else
						{
							stopSale.setChecked(false);
						}
						// Stop sale can be toggled only while the recall is open.
						stopSale.setEnabled(recallStatus == RecallStatus.OPEN);
					}

					@Override
					public void onCustomField()
					{
							//do nothing
					}
				})
				.buildCheckboxManager();

		detailsLockManagers.add(mgr);
		// This manager is created from setUnboundFields, after updateUi's registration pass, so it
		// registers itself.
		mgr.registerPropertyListener();
	}

	private void setInspectionNumberFieldVisibility(boolean visible)
	{
		// Without a view there is nothing to show or hide, so the call does nothing.
		if (getView() != null)
		{
			getView().findViewById(R.id.certification_number_frame).setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	//================LOOKUP LISTS===============//
	private List<String> getSeriesDetailsLookupList()
	{
		// Each lookup getter returns null when the response or its lookup values are missing.
		// Otherwise it passes the list straight through.
		return ((detailsWrapper.getResponse() != null) && (detailsWrapper.getResponse().getLookupValues() != null)) ? detailsWrapper.getResponse().getLookupValues().getSeriesDetails() : null;
	}

	private List<Exterior> getExteriorColorLookupList()
	{
		return ((detailsWrapper.getResponse() != null) && (detailsWrapper.getResponse().getLookupValues() != null)) ? detailsWrapper.getResponse().getLookupValues().getExteriors() : null;
	}

	private List<Body> getBodyLookupList()
	{
		return ((detailsWrapper.getResponse() != null) && (detailsWrapper.getResponse().getLookupValues() != null)) ? detailsWrapper.getResponse().getLookupValues().getBodies() : null;
	}

	private List<Engine> getEngineLookupList()
	{
		return ((detailsWrapper.getResponse() != null) && (detailsWrapper.getResponse().getLookupValues() != null)) ? detailsWrapper.getResponse().getLookupValues().getEngines() : null;
	}

	private List<Transmission> getTransmissionLookupList()
	{
		return ((detailsWrapper.getResponse() != null) && (detailsWrapper.getResponse().getLookupValues() != null)) ? detailsWrapper.getResponse().getLookupValues().getTransmissions() : null;
	}

	private List<DriveTrain> getDriveTrainLookupList()
	{
		return ((detailsWrapper.getResponse() != null) && (detailsWrapper.getResponse().getLookupValues() != null)) ? detailsWrapper.getResponse().getLookupValues().getDriveTrains() : null;
	}

	private List<String> getMakesLookupList()
	{
		return ((detailsWrapper.getResponse() != null) && (detailsWrapper.getResponse().getLookupValues() != null)) ? detailsWrapper.getResponse().getLookupValues().getMakes() : null;
	}

	private List<String> getModelsLookupList()
	{
		return ((detailsWrapper.getResponse() != null) && (detailsWrapper.getResponse().getLookupValues() != null)) ? detailsWrapper.getResponse().getLookupValues().getModels() : null;
	}

	private List<String> getSeriesLookupList()
	{
		return ((detailsWrapper.getResponse() != null) && (detailsWrapper.getResponse().getLookupValues() != null)) ? detailsWrapper.getResponse().getLookupValues().getSeries() : null;
	}

	private List<CertificationProgram> getCertificationsList()
	{
		// Null stands for no response, no lookup values or no certification list. Callers treat
		// all three the same way.
		List<CertificationProgram> rval = null;

		if (detailsWrapper.getResponse() != null
				&& detailsWrapper.getResponse().getLookupValues() != null

				//the certifications list can be null
				&& detailsWrapper.getResponse().getLookupValues().getCertifications() != null)

		{
			rval = detailsWrapper.getResponse().getLookupValues().getCertifications();
		}

		return rval;
	}

	/**
	 * Resolves the record's certification name to a program. An empty or missing name gives null.
	 * A name found in the lookup list, compared exactly, returns that program. A name not found
	 * returns a new program carrying just the name, so the spinner can still show it.
	 */
	private CertificationProgram getCurrentCertificationProgram()
	{
		//if the response is null then there is no current program.
		CertificationProgram currentCerticationProgram = null;
		if (detailsWrapper.getResponse() != null
				&& detailsWrapper.getResponse().getInventoryRecord() != null
				&& !TextUtils.isEmpty(detailsWrapper.getResponse().getInventoryRecord().getCertification()))
		{
			List<CertificationProgram> velCerts = getCertificationsList();
			String name = detailsWrapper.getResponse().getInventoryRecord().getCertification();
			if (velCerts != null)
			{
				for (CertificationProgram velCert : velCerts)
				{
					if (StringUtils.equals(name, velCert.getName()))
					{
						//the current cert program is in the lookup list so use it
						currentCerticationProgram = velCert;
						break;
					}
				}
			}

			if (currentCerticationProgram == null)
			{
				//A current cert has been set for the vehicle but it doesn't
				//appear in the certs list. So create a cert object for
				//the currently selected program so that it can be displayed
				//in the screen.
				currentCerticationProgram = new CertificationProgram();
				currentCerticationProgram.setName(name);
			}
		}

		return currentCerticationProgram;
	}

	/**
	 * Implemented by the host Activity. The onStartCustom methods receive the vehicle's current
	 * value of each part, which may be null.
	 */
	public interface InventoryDetailsFragmentCallbacks
	{
		void onStartCustomExteriorColorFragment(Exterior exterior);

		void onStartCustomBodyEntryFragment(Body body);

		void onStartCustomEngineEntryFragment(Engine engine);

		void onStartCustomTransmissionEntryFragment(Transmission trans);

		void onStartCustomDrivetrainEntryFragment(DriveTrain drivetrain);

		/**
		 * Called from onDestroyView when the vehicle's hashCode differs from the one captured at
		 * load.
		 */
		void onVehicleModified();

		/**
		 * Receives the simple-editor lookup lists after each successful fetch, before the simple
		 * spinners are built.
		 */
		void onSimpleEditorResponse(SimpleEditorLookupResponse response);
	}

	/**
	 * Shows a one-line text dialog prefilled with prepop. writeValue forwards the entered text to
	 * onDone. Every custom-text path in this fragment routes its result through here.
	 */
	public static void showSingleEditTextDlg(Context context,
	                                         int msgStrId,
	                                         final String prepop,
	                                         final EditTextEntryCallback onDone)
	{
		TextInputDialog dlg = new TextInputDialog(context, msgStrId)
		{
			@Override
			protected void writeValue(String value)
			{
				onDone.onTextEntered(value);
			}

			@Override
			protected void initInput(EditText editText)
			{
				super.initInput(editText);
				// The prefill is applied after the base class has initialised the input.
				editText.setText(prepop);
			}
		};

		// Non-blocking: the result arrives later through writeValue, so callers do their work in
		// the callback.
		dlg.show();
	}
}
