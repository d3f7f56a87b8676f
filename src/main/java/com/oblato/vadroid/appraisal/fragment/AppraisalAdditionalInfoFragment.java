/*
 * Shows and edits the vehicle-history part of an appraisal: six condition check boxes,
 * certification and warranty toggles, two state spinners and a free-text improvements field. The
 * host activity supplies appraisals through AppraisalProvider, and onAppraisalLoaded stores each
 * one in a shared AppraisalModelWrapper. A ViewBinder is bound to that wrapper, while check-box
 * changes are written straight into the Appraisal it holds. applyData has to run before the
 * history is shown or bound, because it fills in the nested title, tag, lien, certification,
 * warranty and customer objects. The whole view is disabled when the permission check says the
 * appraisal cannot be edited.
 */
package com.oblato.vadroid.appraisal.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.oblato.vadroid.R;
import com.oblato.vadroid.appraisal.AppraisalLoadedListener;
import com.oblato.vadroid.appraisal.AppraisalModelWrapper;
import com.oblato.vadroid.appraisal.AppraisalProvider;
import com.oblato.vadroid.enrollment.Permission;
import com.oblato.vadroid.gen.appraisals.AppraisalDC;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.lib.fragment.FragmentBase;
import com.oblato.vadroid.model.appraisals.Appraisal;
import com.oblato.vadroid.model.appraisals.AppraisalLien;
import com.oblato.vadroid.model.appraisals.AppraisalResponse;
import com.oblato.vadroid.model.appraisals.AppraisalStatus;
import com.oblato.vadroid.model.appraisals.AppraisalTitle;
import com.oblato.vadroid.model.appraisals.ExtendedWarranty;
import com.oblato.vadroid.model.appraisals.FactoryCertification;
import com.oblato.vadroid.model.appraisals.Person;
import com.oblato.vadroid.model.appraisals.VehicleTag;
import com.oblato.vadroid.session.net.SessionApi;
import com.oblato.vadroid.util.ViewHelper;
import com.oblato.vadroid.view.LabelValueSpinnerAdapter;
import com.oblato.vadroid.view.ViewBinder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.ObjectUtils;

public class AppraisalAdditionalInfoFragment extends FragmentBase implements CompoundButton.OnCheckedChangeListener, AppraisalLoadedListener {
    public static final String TAG = "com.oblato.vadroid.appraisal.fragment.APPRAISAL_ADDITIONAL_INFO_FRAGMENT";

    /**
     * Host activity, cast in onAttach; used to register and unregister this fragment as a listener
     * for loaded appraisals.
     */
    private AppraisalProvider mCallback;
    private CheckBox mVehicleSalvage;
    /**
     * Parallel arrays from initStateInfo, both sorted by region name, so index i of the ids
     * matches index i of the names.
     */
    private String[] mSortedStatesIds;
    private String[] mSortedStatesNames;
    private CheckBox mFloodDamage;
    private CheckBox mFactoryBuyback;
    private CheckBox mPreviouslyDamaged;
    private CheckBox mEmissionsVerified;
    private CheckBox mOdometerReplaced;
	private CheckBox mCertified;
	private CheckBox mExtendedWarranty;
	private View mCertifiedDateRow;
	private View mCertifiedOdometerRow;
	private View mWarrantyDateRow;
	private LabelValueSpinnerAdapter mTagStatesAdapter;
	private LabelValueSpinnerAdapter mStatesAdapter;
	/**
	 * Holds the current appraisal, which may be null; the check-box handlers, setHistory,
	 * applyData and the ViewBinder all read it from here.
	 */
	private AppraisalModelWrapper mAppraisalWrapper = new AppraisalModelWrapper();
    private SessionApi sessionApi = AppFactory.get().provideSessionApi();
    private Permission permissions = AppFactory.get().providePermission();
	private ViewBinder mViewBinder;

    public static AppraisalAdditionalInfoFragment newInstance() {
		return new AppraisalAdditionalInfoFragment();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The host must implement AppraisalProvider, otherwise this cast throws ClassCastException
		// when the fragment is attached.
		mCallback = (AppraisalProvider) context;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered here and removed in onDestroy, so load callbacks can arrive before the view
		// exists; onAppraisalLoaded checks getView for that case.
		mCallback.addAppraisalLoadedListener(this);

		initStateInfo();
	}

    /**
     * Copies the active session's region map into two arrays sorted by the map's values. Example:
     * {"TX":"Texas","AK":"Alaska"} gives ids [AK, TX] and names [Alaska, Texas].
     */
    private void initStateInfo() {
        Map<String, String> regions = sessionApi.getActiveSession().getContext().getRegions();
        List<Pair<String, String>> result = new ArrayList<>();

        for (final Map.Entry<String, String> entry : regions.entrySet()) {
            result.add(new Pair<>(entry.getKey(), entry.getValue()));
        }

        // Sorts by the value, the display name. ObjectUtils.compare orders a null name before all
        // others.
        Collections.sort(result, new Comparator<Pair<String, String>>() {
            @Override
            public int compare(Pair<String, String> o1, Pair<String, String> o2) {
                return ObjectUtils.compare(o1.second, o2.second);
            }
        });

        mSortedStatesIds = new String[result.size()];
        for (int i = 0; i < result.size(); i++) {
            mSortedStatesIds[i] = result.get(i).first;
        }

        mSortedStatesNames = new String[result.size()];
        for (int i = 0; i < result.size(); i++) {
            mSortedStatesNames[i] = result.get(i).second;
        }
    }

    @Override
	public void onDestroy() {
		// Balances the registration in onCreate so the provider stops calling back into a
		// destroyed fragment.
		mCallback.removeAppraisalLoadedListener(this);
		super.onDestroy();
	}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.appraisal_additional_info, container, false);

        // Lets a tap on each date label reach its date field; see setupTouchDelegate.
        setupTouchDelegate(view, R.id.appraisal_lien_payoff_date_label, R.id.appraisal_lien_payoff_date);
        setupTouchDelegate(view, R.id.appraisal_misc_tag_expiration_label, R.id.appraisal_misc_tag_expiration);

		setupTouchDelegate(view, R.id.appraisal_lien_certified_date_label, R.id.appraisal_lien_certified_date);
		setupTouchDelegate(view, R.id.application_extended_warranty_date_label, R.id.application_extended_warranty_date);

        final EditText improvements = (EditText) view.findViewById(R.id.appraisal_misc_additional_improvements);
        // Makes the keyboard's action key a Done button that only hides the soft keyboard, so the
        // field accepts no newline from it.
        improvements.setImeOptions(EditorInfo.IME_ACTION_DONE);
        improvements.setImeActionLabel(getString(R.string.done), EditorInfo.IME_ACTION_DONE);
        improvements.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    ViewHelper.removeSoftInput(getActivity(), improvements);
                    return true;
                } else {
                    return false;
                }
            }
        });
        improvements.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter is consumed on both key down and key up so no newline gets typed, but the
                // keyboard is hidden only once, on key down.
                if ((KeyEvent.KEYCODE_ENTER == keyCode)) {
                    if(event.getAction() == KeyEvent.ACTION_DOWN) {
                    	ViewHelper.removeSoftInput(getActivity(), improvements);
                    }
                    return true;
                }
                return false;
            }
        });

        mCertifiedDateRow = view.findViewById(R.id.appraisal_lien_certified_date_label);
        mCertifiedOdometerRow = view.findViewById(R.id.appraisal_lien_certified_odometer_row);
        mWarrantyDateRow = view.findViewById(R.id.application_extended_warranty_date_label);

        mVehicleSalvage = (CheckBox) view.findViewById(R.id.appraisal_misc_salvaged);
        mFloodDamage = (CheckBox) view.findViewById(R.id.appraisal_misc_flood_dmg);
        mFactoryBuyback = (CheckBox) view.findViewById(R.id.appraisal_misc_factory_buyback);
        mPreviouslyDamaged = (CheckBox) view.findViewById(R.id.appraisal_misc_prvious_dmg);
        mEmissionsVerified = (CheckBox) view.findViewById(R.id.appraisal_misc_emissions);
        mOdometerReplaced = (CheckBox) view.findViewById(R.id.appraisal_misc_odometer_replaced);
        mCertified = (CheckBox) view.findViewById(R.id.application_lien_certified_checkbox);
        mExtendedWarranty = (CheckBox) view.findViewById(R.id.application_extended_warranty_checkbox);

        // These two listeners are attached before setHistory, so its setChecked calls also reach
        // onCertifiedChecked and onWarrantyChecked through the listener.
        mCertified.setOnCheckedChangeListener(this);
        mExtendedWarranty.setOnCheckedChangeListener(this);

        // On a recreated view with an appraisal already loaded, the check boxes are filled at once
        // instead of waiting for a new load callback.
        if (getAppraisal() != null) {
        	setHistory();
        }

		return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // applyData runs before binding so the nested objects the fields map to already exist.
        if(getAppraisal() != null) {
        	applyData();
        }

        // Created fresh for each view and recycled in onDestroyView.
        mViewBinder = new ViewBinder<>(mAppraisalWrapper);
        mViewBinder.bind(view);
    }

	@Override
	public void onCheckedChanged(CompoundButton view, boolean isChecked) {
		// One listener serves every check box, and the view id picks which appraisal field is
		// updated.
		switch(view.getId()) {
		case R.id.application_extended_warranty_checkbox:
			onWarrantyChecked(isChecked);
			break;
		case R.id.application_lien_certified_checkbox:
			onCertifiedChecked(isChecked);
			break;
		case R.id.appraisal_misc_emissions:
			onEmissionsVerifiedChecked(isChecked);
			break;
		case R.id.appraisal_misc_factory_buyback:
			onFactoryBuyBackChecked(isChecked);
			break;
		case R.id.appraisal_misc_flood_dmg:
			onFloodDamangedChecked(isChecked);
			break;
		case R.id.appraisal_misc_odometer_replaced:
			onOdometerReplacedChecked(isChecked);
			break;
		case R.id.appraisal_misc_prvious_dmg:
			onPreviousDamagedChecked(isChecked);
			break;
		case R.id.appraisal_misc_salvaged:
			onVehicleSalvageChecked(isChecked);
			break;
		}
	}

	private void onWarrantyChecked(boolean hasWarranty) {
        ViewHelper.setViewEnabled(mWarrantyDateRow, hasWarranty);
        if (getAppraisal() == null) {
            return;
        }

        ExtendedWarranty warranty = getAppraisal().getExtendedWarranty();
        // A warranty object is created only when the box is checked; unchecking when none exists
        // leaves it null. Without an appraisal only the row is updated.
        if(warranty != null || hasWarranty) {
        	if(warranty == null) {
        		warranty = new ExtendedWarranty();
        		getAppraisal().setExtendedWarranty(warranty);
        	}
        	warranty.setHasExtendedWarranty(hasWarranty);
        }
	}

	private void onCertifiedChecked(boolean isCertified) {
        ViewHelper.setViewEnabled(mCertifiedDateRow, isCertified);
        ViewHelper.setViewEnabled(mCertifiedOdometerRow, isCertified);
        if (getAppraisal() == null) {
            return;
        }

        FactoryCertification certification = getAppraisal().getFactoryCertification();
        // Same rule as the warranty: a certification is created only when checking, and unchecking
        // with none leaves it null. Without an appraisal only the rows are updated.
        if(certification != null || isCertified) {
        	if(certification == null) {
        		certification = new FactoryCertification();
        		getAppraisal().setFactoryCertification(certification);
        	}
        	certification.setHasCertification(isCertified);
        }
	}

	private void onVehicleSalvageChecked(boolean isSalvageVehicle) {
		// Example: salvaged is null and the box is unchecked, so it stays null; salvaged was false
		// and the box is checked, so it becomes true.
		getAppraisal().setSalvaged(bool2NullableBool(isSalvageVehicle, getAppraisal().getSalvaged()));
	}

	private void onFloodDamangedChecked(boolean floodDamage) {
		getAppraisal().setFloodDamage(bool2NullableBool(floodDamage, getAppraisal().getFloodDamage()));
	}

	private void onFactoryBuyBackChecked(boolean factoryBuyBack) {
		getAppraisal().setFactoryBuyback(bool2NullableBool(factoryBuyBack, getAppraisal().getFactoryBuyback()));
	}

	private void onPreviousDamagedChecked(boolean previousDamaged) {
        getAppraisal().setPreviouslyDamaged(bool2NullableBool(previousDamaged, getAppraisal().getPreviouslyDamaged()));
	}

	private void onEmissionsVerifiedChecked(boolean emissionsVerified) {
		getAppraisal().setEmissionSystemIntact(bool2NullableBool(emissionsVerified, getAppraisal().getEmissionSystemIntact()));
	}

	private void onOdometerReplacedChecked(boolean odometerReplaced) {
		getAppraisal().setOdometerReplaced(bool2NullableBool(odometerReplaced, getAppraisal().getOdometerReplaced()));
	}

    @Override
    public void onAppraisalLoaded(AppraisalResponse appraisalResponse) {
    	Appraisal appraisal = null;

    	if(appraisalResponse != null) {
    		appraisal = appraisalResponse.getAppraisal();
    	}

    	// Stored even when null, so getAppraisal reflects the latest load and the handlers see a
    	// cleared appraisal.
    	mAppraisalWrapper.setAppraisal(appraisal);

    	// With no view yet, the stored appraisal is applied later by onCreateView and
    	// onViewCreated.
    	if (getView() != null && appraisal != null) {
		    // applyData comes first so setHistory, reached through applyAppraisal, finds the
		    // nested certification and warranty objects.
		    applyData();
            applyAppraisal();
        }
    }

	private Appraisal getAppraisal() {
		return mAppraisalWrapper.getAppraisal();
	}

	private void applyAppraisal() {
		setHistory();
        // A disabled root view stops edits to every field, not only the check boxes.
        if (!permissions.appraisalCanBeEdited(getAppraisal())) {
            ViewHelper.setViewEnabled(getView(), false);
        }
    }

	private void setHistory() {
		AppraisalDC appraisal = getAppraisal();

		// A null flag or a null appraisal shows as unchecked.
		mVehicleSalvage.setChecked(appraisal != null && unboxBool(appraisal.getSalvaged()));
        mFloodDamage.setChecked(appraisal != null && unboxBool(appraisal.getFloodDamage()));
        mFactoryBuyback.setChecked(appraisal != null && unboxBool(appraisal.getFactoryBuyback()));
        mPreviouslyDamaged.setChecked(appraisal != null && unboxBool(appraisal.getPreviouslyDamaged()));
        mEmissionsVerified.setChecked(appraisal != null && unboxBool(appraisal.getEmissionSystemIntact()));
		mOdometerReplaced.setChecked(appraisal != null && unboxBool(appraisal.getOdometerReplaced()));
		boolean certitfied = appraisal != null && appraisal.getFactoryCertification() != null && unboxBool(appraisal.getFactoryCertification().getHasCertification());
		mCertified.setChecked(certitfied);
		// Called directly because setChecked fires no listener when the state is unchanged, and
		// the date and odometer rows must still match the box.
		onCertifiedChecked(certitfied);
		boolean extendedWarranty = appraisal != null && appraisal.getExtendedWarranty() != null && unboxBool(appraisal.getExtendedWarranty().getHasExtendedWarranty());
		mExtendedWarranty.setChecked(extendedWarranty);
		onWarrantyChecked(extendedWarranty);

		// The six condition listeners are attached only after the boxes are set, so loading does
		// not write back into the model, and only while the appraisal is not COMPLETED.
		if(appraisal != null && appraisal.getStatus() != AppraisalStatus.COMPLETED) {
	        mVehicleSalvage.setOnCheckedChangeListener(this);
	        mFloodDamage.setOnCheckedChangeListener(this);
	        mFactoryBuyback.setOnCheckedChangeListener(this);
	        mPreviouslyDamaged.setOnCheckedChangeListener(this);
	        mEmissionsVerified.setOnCheckedChangeListener(this);
	        mOdometerReplaced.setOnCheckedChangeListener(this);
	        mCertified.setOnCheckedChangeListener(this);
	        mExtendedWarranty.setOnCheckedChangeListener(this);
        }
	}

	private static boolean unboxBool(Boolean value) {
		// Treats a missing value as false, for display only.
		return value == null ? false : value;
	}

	// An unchecked box leaves a value that was never set as null.
	private static Boolean bool2NullableBool(boolean value, Boolean isNull) {
		// Returns null only when the box is unchecked and the old value was null; otherwise it
		// returns the box state, so false stays distinct from never set.
		return isNull == null && !value ? null : value;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if(mViewBinder != null) {
			mViewBinder.recycle();
		}
	}

    private void applyData() {
        Appraisal appraisal = getAppraisal();

        if(appraisal != null) {
			// Fills in any missing nested object so later reads and bound fields do not meet null;
			// for example, the certification handler then finds an existing object instead of
			// creating one.
			if(appraisal.getVehicleTitle() == null) {
				appraisal.setVehicleTitle(new AppraisalTitle());
			}
            if(appraisal.getVehicleTag() == null) {
                appraisal.setVehicleTag(new VehicleTag());
            }
            if(appraisal.getLien() == null) {
                appraisal.setLien(new AppraisalLien());
            }
			if(appraisal.getFactoryCertification() == null) {
				appraisal.setFactoryCertification(new FactoryCertification());
			}
			if(appraisal.getExtendedWarranty() == null) {
				appraisal.setExtendedWarranty(new ExtendedWarranty());
			}
			if(appraisal.getCustomer() == null) {
				appraisal.setCustomer(new Person());
			}
        }

        Spinner spinner = (Spinner) getView().findViewById(R.id.appraisal_state);
        // Each adapter is built once and reused when the view is recreated. A leading null label
        // and value are added as the first entry, so the lists hold one more item than there are
        // regions.
        if (mStatesAdapter == null) {
            mStatesAdapter = new LabelValueSpinnerAdapter<>(spinner, getString(R.string.appraisal_misc_state),
                    ArrayUtils.addAll(new String[] {null}, mSortedStatesNames),
                    ArrayUtils.addAll(new String[] {null}, mSortedStatesIds));
        }
        spinner.setAdapter(mStatesAdapter);

        spinner = (Spinner) getView().findViewById(R.id.appraisal_tag_state);
        if (mTagStatesAdapter == null) {
            mTagStatesAdapter = new LabelValueSpinnerAdapter<>(spinner, getString(R.string.appraisal_misc_tag_state),
                    ArrayUtils.addAll(new String[] {null}, mSortedStatesNames),
                    ArrayUtils.addAll(new String[] {null}, mSortedStatesIds));
        }
        spinner.setAdapter(mTagStatesAdapter);

        // Same editability check as applyAppraisal, applied here so views restored in
        // onViewCreated are also locked.
        if(!permissions.appraisalCanBeEdited(appraisal) && getView() != null) {
            ViewHelper.setViewEnabled(getView(), false);
        }
    }

    // Forwards touches on the label to the view next to it.
    private void setupTouchDelegate(final View view, int labelId, int receiverId) {

        final View viewSendTouch = view.findViewById(labelId);
        final View viewReceiveTouch = view.findViewById(receiverId);

        // Posted so it runs after layout; before layout the label's hit rectangle would be empty.
        // Touches inside that rectangle are then forwarded to the receiver view.
        viewSendTouch.post(new Runnable() {
            @Override
            public void run() {
                Rect bounding = new Rect();
                viewSendTouch.getHitRect(bounding);
                TouchDelegate delegate = new TouchDelegate(bounding, viewReceiveTouch);
                viewSendTouch.setTouchDelegate(delegate);
            }
        });

    }

    @Override
	public String getAnalyticsTitle() {
		// Fixed screen name reported to analytics for this page.
		return "Title Info And More";
	}

	@Override
	public int getTitleResId() {
		return R.string.appraisal_title_info_more;
	}
}
