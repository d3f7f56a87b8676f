/*
 * Shows and edits an appraisal's customer postal code and phone numbers, writing each field into
 * the appraisal's customer only when the field loses focus and passes validation. The host context
 * must implement Callbacks. The fragment registers for appraisal-loaded events in onCreate and
 * unregisters in onDestroy, so an appraisal may arrive before or after the view exists. Whichever
 * of onViewCreated or onAppraisalLoaded sees both a view and an appraisal runs applyAppraisal,
 * which sets up the checkbox and then either disables the form or attaches focus listeners. A
 * postal code change that affects calculation is reported through onPostalCodeCalcChange.
 */
package com.oblato.vadroid.appraisal.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.oblato.vadroid.R;
import com.oblato.vadroid.appraisal.AppraisalLoadedListener;
import com.oblato.vadroid.appraisal.AppraisalModelWrapper;
import com.oblato.vadroid.appraisal.AppraisalProvider;
import com.oblato.vadroid.enrollment.Enrollment;
import com.oblato.vadroid.gen.appraisals.AppraisalDC;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.lib.fragment.FragmentBase;
import com.oblato.vadroid.model.appraisals.Appraisal;
import com.oblato.vadroid.model.appraisals.AppraisalResponse;
import com.oblato.vadroid.model.appraisals.AppraisalStatus;
import com.oblato.vadroid.model.appraisals.Person;
import com.oblato.vadroid.model.enrollment.Feature;
import com.oblato.vadroid.util.ViewHelper;
import com.oblato.vadroid.view.ViewBinder;
import com.oblato.vadroid.view.validators.PhoneValidator;
import com.oblato.vadroid.view.validators.PostalCodeValidatorFormatter;

import org.apache.commons.lang3.BooleanUtils;

public class AppraisalCustomerInfoFragment extends FragmentBase implements CompoundButton.OnCheckedChangeListener, View.OnFocusChangeListener, AppraisalLoadedListener {

    public static final String TAG = "com.oblato.vadroid.appraisal.fragment.APPRAISAL_CUSTOMER_INFO_FRAGMENT";
    /**
     * Static, so one validator instance is shared by every fragment instance.
     */
    private static PhoneValidator phoneValidator = new PhoneValidator();
    /**
     * This watcher instance is attached to the home phone field; each other phone field gets its own.
     */
    private PhoneNumberFormattingTextWatcher phoneTextWatcher = new PhoneNumberFormattingTextWatcher();

    private CheckBox useToCalc;
    private EditText postalCode;
    private EditText homePhoneNumber;
    private EditText workPhoneNumber;
    private EditText mobilePhoneNumber;
    private EditText pagerNumber;

    private Callbacks callback;
    private ViewBinder<AppraisalModelWrapper> mViewBinder;
    private AppraisalModelWrapper appraisalWrapper = new AppraisalModelWrapper();
    /**
     * Fetched from AppFactory at construction and used only for the postal code modification
     * feature check.
     */
    private Enrollment enrollment = AppFactory.get().provideEnrollment();

    private static final String KEY_ENTITY_COUNTRY = "entity.country";
    private String entityCountry;


    /**
     * The country goes into the arguments bundle, survives re-creation, and is read back in
     * onCreate to pick the postal code rules.
     */
    public static AppraisalCustomerInfoFragment newInstance(String country) {
        AppraisalCustomerInfoFragment fragment = new AppraisalCustomerInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ENTITY_COUNTRY, country);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host does not implement Callbacks, so hosting
        // this fragment elsewhere fails right away rather than at the first callback.
        callback = (Callbacks) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens before any view exists, which is why onAppraisalLoaded checks
        // getView before touching widgets.
        callback.addAppraisalLoadedListener(this);
        entityCountry = getArguments().getString(KEY_ENTITY_COUNTRY);
    }

    @Override
    public void onDestroy() {
        callback.removeAppraisalLoadedListener(this);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.appraisal_customer_info, container, false);
        useToCalc = view.findViewById(R.id.appraisal_customer_info_use_for_calc);
        postalCode = view.findViewById(R.id.appraisal_customer_zip);
        homePhoneNumber = view.findViewById(R.id.appraisal_customer_home_phone);
        mobilePhoneNumber = view.findViewById(R.id.appraisal_customer_mobile_phone);
        workPhoneNumber = view.findViewById(R.id.appraisal_customer_work_phone);
        pagerNumber = view.findViewById(R.id.appraisal_customer_pager_phone);

        homePhoneNumber.addTextChangedListener(phoneTextWatcher);
        mobilePhoneNumber.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
        workPhoneNumber.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
        pagerNumber.addTextChangedListener(new PhoneNumberFormattingTextWatcher());

        postalCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The length is re-read on each pass because every removal shortens the text, and
                // editing inside afterTextChanged calls this watcher again on the new text; for
                // example "12 34" becomes "1234".
                for (int i = 0; i < s.toString().length(); i++)
                    if (Character.isWhitespace(s.charAt(i)))
                        s.replace(i, i + 1, "");
            }
        });

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The binder wraps the shared appraisalWrapper, so bound fields read whatever appraisal
        // the wrapper holds at the time; onAppraisalLoaded calls invalidate to refresh them.
        mViewBinder = new ViewBinder<>(appraisalWrapper);
        mViewBinder.bind(view);
        // Covers the case where the appraisal was loaded before the view was created.
        if (getAppraisal() != null) {
            applyAppraisal();
        }
    }

    @Override
    public void onAppraisalLoaded(AppraisalResponse appraisalResponse) {
        Appraisal appraisal = null;
        if (appraisalResponse != null) {
            appraisal = appraisalResponse.getAppraisal();
        }
        // The wrapper is updated even when the appraisal is null or no view exists, so a later
        // onViewCreated sees the latest value.
        appraisalWrapper.setAppraisal(appraisal);
        // Widgets and mViewBinder exist only while the view does, so nothing is applied without
        // one.
        if (getView() != null && appraisal != null) {
            applyAppraisal();
            mViewBinder.invalidate();
        }
    }

    private void applyAppraisal() {
        AppraisalDC appraisal = getAppraisal();
        if (appraisal == null) {
            return;
        }

        // Without the feature the checkbox is hidden and gets no checked listener, so its state
        // never reaches the appraisal.
        if (!hasPostalCodeModificationSubscription()) {
            useToCalc.setVisibility(View.GONE);
        } else {
            useToCalc.setOnCheckedChangeListener(null);
            useToCalc.setChecked(BooleanUtils.isTrue(appraisal.getUsingCustPostalCode()));
            useToCalc.setVisibility(View.VISIBLE);
            // The listener is detached while setChecked runs and attached afterwards, so loading
            // the state does not report a change.
            useToCalc.setOnCheckedChangeListener(this);
        }


        // An empty Person is created here so that onFocusChange can call the customer's setters
        // without null checks.
        if (appraisal.getCustomer() == null) {
            appraisal.setCustomer(new Person());
        }

        // For completed appraisals everything under R.id.parent is disabled and no focus listeners
        // are attached, so field edits never reach the model.
        if (appraisal.getStatus() == AppraisalStatus.COMPLETED) {
            ViewHelper.setViewEnabled(getView().findViewById(R.id.parent), false);
        } else {
            postalCode.setOnFocusChangeListener(this);
            homePhoneNumber.setOnFocusChangeListener(this);
            mobilePhoneNumber.setOnFocusChangeListener(this);
            workPhoneNumber.setOnFocusChangeListener(this);
            pagerNumber.setOnFocusChangeListener(this);
        }
    }

    private Appraisal getAppraisal() {
        return appraisalWrapper.getAppraisal();
    }

    /**
     * An empty field counts as valid; otherwise the text is checked against entityCountry's rules,
     * and a failure also sets an error on the field.
     */
    private boolean doPostalCodeValidation() {
        String textPostalCode = postalCode.getText().toString();
        boolean isPostalCodeValid;

        if (postalCode.length() == 0 || PostalCodeValidatorFormatter.validatePostalCode(textPostalCode, entityCountry)) {
            isPostalCodeValid = true;
        } else {
            isPostalCodeValid = false;
        }

        if (!isPostalCodeValid) {
            postalCode.setError(getString(R.string.err_invalid_postal_code));
        }
        return isPostalCodeValid;
    }

    @Override
    public String getAnalyticsTitle() {
        return "Customer Information";
    }

    @Override
    public int getTitleResId() {
        return R.string.title_customer_info;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binder is released with the view; onViewCreated builds a new one if the view is
        // created again.
        if (mViewBinder != null) {
            mViewBinder.recycle();
            mViewBinder = null;
        }
    }

    private boolean hasPostalCodeModificationSubscription() {
        return enrollment.hasAccess(Feature.APPRAISAL_POSTAL_CODE_MODIFICATION);
    }


    public interface Callbacks extends AppraisalProvider {
        void onPostalCodeCalcChange();
    }


    /**
     * The flag is stored on every change, but only checking the box can trigger recalculation, and
     * only when the current postal code validates; unchecking notifies nothing.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (getAppraisal() != null) {
            getAppraisal().setUsingCustPostalCode(isChecked);
        }
        if (isChecked) {
            if (doPostalCodeValidation()) {
                callback.onPostalCodeCalcChange();
            }
        }
    }

    private boolean doPhoneNumberValidation(EditText editText) {
        boolean isValid = phoneValidator.validate(editText.getText().toString());
        if (!isValid) {
            editText.setError(getString(R.string.invalid_format));
        }
        return isValid;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // All work happens on focus loss, so a field's value is committed when the user leaves it.
        if (!hasFocus) {
            final AppraisalDC appraisal = getAppraisal();
            if (appraisal == null) {
                return;
            }

            if (v.getId() == R.id.appraisal_customer_zip) {
                if (doPostalCodeValidation()) {
                    // The old code is read before it is overwritten so the callback fires only on
                    // a real change while the appraisal uses the customer postal code; "12345"
                    // left as "12345" triggers nothing.
                    String oldPostalCode = appraisal.getCustomer().getPostalCode();
                    String newPostalCode = postalCode.getText().toString();
                    appraisal.getCustomer().setPostalCode(newPostalCode);
                    if (!newPostalCode.equals(oldPostalCode) && Boolean.TRUE.equals(getAppraisal().getUsingCustPostalCode())) {
                        callback.onPostalCodeCalcChange();
                    }
                }
            } else {
                // Every view with this focus listener other than the zip field is one of the four
                // phone fields, so the cast holds and the final else is the pager field.
                EditText editText = ((EditText) v);
                String phoneNumber = editText.getText().toString();
                // An invalid number only shows an error; the customer's stored value is left as it
                // was.
                if (doPhoneNumberValidation(editText)) {
                    if (v.getId() == R.id.appraisal_customer_home_phone) {
                        appraisal.getCustomer().setHomePhone(phoneNumber);
                    } else if (v.getId() == R.id.appraisal_customer_work_phone) {
                        appraisal.getCustomer().setWorkPhone(phoneNumber);
                    } else if (v.getId() == R.id.appraisal_customer_mobile_phone) {
                        appraisal.getCustomer().setMobilePhone(phoneNumber);
                    } else {
                        appraisal.getCustomer().setPagerPhone(phoneNumber);
                    }
                }
            }
        }
    }

    /**
     * The && chain stops at the first invalid field, so only that field gets an error marker and
     * later fields are not checked.
     */
    public boolean isPhoneNumbersValid() {
        return doPhoneNumberValidation(homePhoneNumber) && doPhoneNumberValidation(workPhoneNumber)
                && doPhoneNumberValidation(mobilePhoneNumber) && doPhoneNumberValidation(pagerNumber);

    }

    /**
     * "Edit" only dismisses the dialog so the user can correct the numbers; "discard changes"
     * clears each field that fails validation.
     */
    public void showInvalidPhoneDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
        alertDialog.setTitle(R.string.err_invalid_phone);
        alertDialog.setMessage(R.string.appraisal_customer_invalid_phone_number);

        alertDialog.setPositiveButton(R.string.edit, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        alertDialog.setNegativeButton(R.string.discard_changes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Unlike isPhoneNumbersValid, each field is checked on its own, so every invalid
                // field is cleared.
                if (!doPhoneNumberValidation(homePhoneNumber)) {
                    homePhoneNumber.getText().clear();
                }
                if (!doPhoneNumberValidation(workPhoneNumber)) {
                    workPhoneNumber.getText().clear();
                }
                if (!doPhoneNumberValidation(mobilePhoneNumber)) {
                    mobilePhoneNumber.getText().clear();
                }
                if (!doPhoneNumberValidation(pagerNumber)) {
                    pagerNumber.getText().clear();
                }
            }
        });
        alertDialog.show();
    }
}
