/*
 * Extends the generated appraisal data class with the rules for which fields must be filled before
 * an appraisal is saved or finalized, and with the checks that turn those rules into a user-facing
 * ValidationResult. The static fieldInfoMap links each field name to a chain of getter names and a
 * display string resource, so a required name can be read generically and reported by its display
 * text. Validation runs getValidationMessage, then getMissingFields, then the required-field
 * chain: configured names, then names reshaped by save action, vehicle data and source, then names
 * stripped by permissions and exit-strategy costs. The class also tracks the selected wholesale
 * offer and special-finance scenario, and parcels a few transient extras after the parent's data.
 */
package com.oblato.vadroid.model.appraisals;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.oblato.vadroid.R;
import com.oblato.vadroid.VaDroid;
import com.oblato.vadroid.appraisal.PriceGuideHelper;
import com.oblato.vadroid.enrollment.Enrollment;
import com.oblato.vadroid.enrollment.EntitySettings;
import com.oblato.vadroid.enrollment.Permission;
import com.oblato.vadroid.gen.appraisals.AppraisalCostDC;
import com.oblato.vadroid.gen.appraisals.AppraisalDC;
import com.oblato.vadroid.gen.appraisals.AppraisalExitStrategyDC;
import com.oblato.vadroid.gen.appraisals.AppraisalWholesaleOfferDC;
import com.oblato.vadroid.gen.appraisals.PersonDC;
import com.oblato.vadroid.gen.appraisals.SpecialFinanceScenarioDC;
import com.oblato.vadroid.gen.vehicle.VehicleDC;
import com.oblato.vadroid.model.enrollment.Feature;
import com.oblato.vadroid.model.inventory.ExitStrategyType;
import com.oblato.vadroid.model.priceguides.BookValues;
import com.oblato.vadroid.model.priceguides.PricingData;
import com.oblato.vadroid.model.vehicle.Vehicle;
import com.oblato.vadroid.util.ObjectHelper;
import com.oblato.vadroid.util.ParcelableHelper;
import com.oblato.vadroid.view.BoundField;
import com.oblato.vadroid.view.formatters.CurrencyFormatter;
import com.oblato.vadroid.view.formatters.PercentageFormatter;
import com.oblato.vadroid.view.validators.PostalCodeValidatorFormatter;
import com.oblato.vinwrapper.direct.util.VinUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.apache.commons.lang3.BooleanUtils;
import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class Appraisal extends AppraisalDC implements IsAppraisal {
    private static final String RETAIL_FIELD_SUFFIX = "_retail";
    private static final String SPECIAL_FINANCE_FIELD_SUFFIX = "_specialFinance";
    private static final String WHOLESALE_FIELD_SUFFIX = "_wholesale";
    /**
     * Static registry of every field name that can be read by name; keys are iterated by
     * getMissingFields, so a required name with no entry here is never listed as missing, and
     * because this is a HashMap the missing list follows hash order rather than the order of the
     * puts below.
     */
    private static Map<String, FieldInfo> fieldInfoMap = Maps.newHashMap();
    static {
        // Each key path joins getter names with "$" and is handed to
        // ObjectHelper.callAccessorChain by getFieldByName; general fields use plain keys.
        fieldInfoMap.put("AppraisalValue", new FieldInfo("getValue", R.string.appraised_value));
        fieldInfoMap.put("Salesperson", new FieldInfo("getSalespersonId", R.string.salesperson));
        fieldInfoMap.put("Appraiser", new FieldInfo("getAppraiserId", R.string.appraiser));
        fieldInfoMap.put("VehicleType", new FieldInfo("getVehicleTypeCode", R.string.field_vehicle_type));
        fieldInfoMap.put("Vin", new FieldInfo("getVehicle$getVin", R.string.vin_number));
        fieldInfoMap.put("Odometer", new FieldInfo("getVehicle$getOdometer", R.string.odometer));
        fieldInfoMap.put("ModelYear", new FieldInfo("getVehicle$getModelYear", R.string.field_model_year));
        fieldInfoMap.put("Make", new FieldInfo("getVehicle$getMake", R.string.make));
        fieldInfoMap.put("Model", new FieldInfo("getVehicle$getModel", R.string.model));
        fieldInfoMap.put("Series", new FieldInfo("getVehicle$getSeries", R.string.series));
        fieldInfoMap.put("ExteriorColor", new FieldInfo("getVehicle$getExterior$getColor", R.string.exterior_color));
        fieldInfoMap.put("VehicleDescription", new FieldInfo("getVehicleDescription", R.string.description));
        fieldInfoMap.put("EngineCylinderCount", new FieldInfo("getVehicle$getEngine$getCylinderCount", R.string.field_engine_cylinder_count));
        fieldInfoMap.put("TransmissionType", new FieldInfo("getVehicle$getTransmission$getType", R.string.field_transmission_type));
        fieldInfoMap.put("CustFirstName", new FieldInfo("getCustomer$getFirstName", R.string.field_cust_first_name));
        fieldInfoMap.put("CustLastName", new FieldInfo("getCustomer$getLastName", R.string.field_cust_last_name));
        fieldInfoMap.put("CustHomePhone", new FieldInfo("getCustomer$getHomePhone", R.string.field_cust_home_phone));
        fieldInfoMap.put("CustWorkPhone", new FieldInfo("getCustomer$getWorkPhone", R.string.field_cust_work_phone));
        fieldInfoMap.put("CustPagerPhone", new FieldInfo("getCustomer$getPagerPhone", R.string.field_cust_pager));
        fieldInfoMap.put("CustEmail", new FieldInfo("getCustomer$getEmail", R.string.field_cust_email));
        fieldInfoMap.put("CustAddress", new FieldInfo("getCustomer$getAddress", R.string.field_cust_address));
        fieldInfoMap.put("CustPostalCode", new FieldInfo("getCustomer$getPostalCode", R.string.field_cust_postal_code));
        // Cost fields exist once per exit strategy, six costs times three suffixes; their paths
        // start at getRetailStrategy, getSpecialFinanceStrategy or getWholesaleStrategy, which
        // pick the matching entry from the exit-strategy list.
        fieldInfoMap.put("ReconditioningCost" + RETAIL_FIELD_SUFFIX,
                new FieldInfo("getRetailStrategy$getReconditioningCost$getCost", R.string.field_reconditioning_cost));
        fieldInfoMap.put("CertificationCost" + RETAIL_FIELD_SUFFIX,
                new FieldInfo("getRetailStrategy$getCertificationCost$getCost", R.string.field_certification_cost));
        fieldInfoMap.put("TransportationCost" + RETAIL_FIELD_SUFFIX,
                new FieldInfo("getRetailStrategy$getTransportationCost$getCost", R.string.field_transportation_cost));
        fieldInfoMap.put("AuctionCost" + RETAIL_FIELD_SUFFIX,
                new FieldInfo("getRetailStrategy$getAuctionCost$getCost", R.string.field_auction_cost));
        fieldInfoMap.put("PackCost" + RETAIL_FIELD_SUFFIX,
                new FieldInfo("getRetailStrategy$getPackCost$getCost", R.string.field_pack_cost));
        fieldInfoMap.put("OtherCost" + RETAIL_FIELD_SUFFIX,
                new FieldInfo("getRetailStrategy$getOtherCost$getCost", R.string.field_other_cost));
        fieldInfoMap.put("ReconditioningCost" + SPECIAL_FINANCE_FIELD_SUFFIX,
                new FieldInfo("getSpecialFinanceStrategy$getReconditioningCost$getCost", R.string.field_reconditioning_cost));
        fieldInfoMap.put("CertificationCost" + SPECIAL_FINANCE_FIELD_SUFFIX,
                new FieldInfo("getSpecialFinanceStrategy$getCertificationCost$getCost", R.string.field_certification_cost));
        fieldInfoMap.put("TransportationCost" + SPECIAL_FINANCE_FIELD_SUFFIX,
                new FieldInfo("getSpecialFinanceStrategy$getTransportationCost$getCost", R.string.field_transportation_cost));
        fieldInfoMap.put("AuctionCost" + SPECIAL_FINANCE_FIELD_SUFFIX,
                new FieldInfo("getSpecialFinanceStrategy$getAuctionCost$getCost", R.string.field_auction_cost));
        fieldInfoMap.put("PackCost" + SPECIAL_FINANCE_FIELD_SUFFIX,
                new FieldInfo("getSpecialFinanceStrategy$getPackCost$getCost", R.string.field_pack_cost));
        fieldInfoMap.put("OtherCost" + SPECIAL_FINANCE_FIELD_SUFFIX,
                new FieldInfo("getSpecialFinanceStrategy$getOtherCost$getCost", R.string.field_other_cost));
        fieldInfoMap.put("ReconditioningCost" + WHOLESALE_FIELD_SUFFIX,
                new FieldInfo("getWholesaleStrategy$getReconditioningCost$getCost", R.string.field_reconditioning_cost));
        fieldInfoMap.put("CertificationCost" + WHOLESALE_FIELD_SUFFIX,
                new FieldInfo("getWholesaleStrategy$getCertificationCost$getCost", R.string.field_certification_cost));
        fieldInfoMap.put("TransportationCost" + WHOLESALE_FIELD_SUFFIX,
                new FieldInfo("getWholesaleStrategy$getTransportationCost$getCost", R.string.field_transportation_cost));
        fieldInfoMap.put("AuctionCost" + WHOLESALE_FIELD_SUFFIX,
                new FieldInfo("getWholesaleStrategy$getAuctionCost$getCost", R.string.field_auction_cost));
        fieldInfoMap.put("PackCost" + WHOLESALE_FIELD_SUFFIX,
                new FieldInfo("getWholesaleStrategy$getPackCost$getCost", R.string.field_pack_cost));
        fieldInfoMap.put("OtherCost" + WHOLESALE_FIELD_SUFFIX,
                new FieldInfo("getWholesaleStrategy$getOtherCost$getCost", R.string.field_other_cost));
    }

    /**
     * Pairs a getter chain with the string resource shown to the user when that field is missing.
     */
    private static class FieldInfo {
        private String keyPath;
        private int displayResId;

        public FieldInfo(String keyPath, int displayResId) {
            this.keyPath = keyPath;
            this.displayResId = displayResId;
        }

        public String getKeyPath() {
            return keyPath;
        }

        public void setKeyPath(String keyPath) {
            this.keyPath = keyPath;
        }

        public int getDisplayResId() {
            return displayResId;
        }

        public void setDisplayResId(int displayResId) {
            this.displayResId = displayResId;
        }

    }

    /** Whether the Appraisal is a "stub" object that only holds its id and vehicle. */
    private transient boolean isStub = false;
    /** Whether the appraisal is a Lease Return or not **/
    private transient Boolean isLeaseReturn = null;

    /** The original Salesperson ID of the Appraisal. */
    private transient String originalSalespersonId;
    /** The original Appraiser ID of the Appraisal. */
    private transient String originalAppraiserId;

    /**
     * True when every argument is null or exactly the empty string; a blank string such as " " or
     * any number counts as present, and a call with no arguments returns true. For example
     * areEmpty(2015, null, "") is false because of the year.
     */
    private static boolean areEmpty(Object... vals) {
        for (Object val : vals) {
            if (val != null && !"".equals(val)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Lets the caller force a name in or out of the collection from one boolean; on a Set, adding
     * an existing name or removing an absent one has no effect.
     */
    private static void addOrRemove(Collection<String> col, String val, boolean add) {
        if (add) {
            col.add(val);
        } else {
            col.remove(val);
        }
    }

    /**
     * StringUtils.split drops empty tokens, so "Vin,,Make" yields two names, and each name is
     * trimmed so "Vin, Make" gives "Vin" and "Make".
     */
    private List<String> parseRequiredFields(Enrollment enrollment) {
        // entity setting holding the comma-separated required field names
        String str = enrollment.getEntitySettings().getString(EntitySettings.APPRAISAL_REQUIRED_FIELDS);
        String[] split = StringUtils.split(str, ",");
        List<String> requiredFields = new ArrayList<String>(split.length);
        for (String field : split) {
            requiredFields.add(field.trim());
        }
        return requiredFields;
    }

    /**
     * Edits the list in place through its ListIterator so names can be rewritten and dropped in
     * one pass; names without a strategy suffix, such as "Make", are always kept.
     */
    private void filterRequiredFields(List<String> requiredFields, ExitStrategyType strategyType) {
        for (ListIterator<String> it = requiredFields.listIterator(); it.hasNext();) {
            String requiredField = it.next();
            // cost names without a suffix are treated as retail costs
            if (requiredField.equals("ReconditioningCost") ||
                    requiredField.equals("CertificationCost") ||
                    requiredField.equals("TransportationCost")  ||
                    requiredField.equals("AuctionCost")  ||
                    requiredField.equals("PackCost")  ||
                    requiredField.equals("OtherCost")) {
                // Rewriting must happen before the suffix test below; for example "PackCost"
                // becomes "PackCost_retail" and is then removed when the strategy is WHOLESALE,
                // but kept when it is RETAIL.
                requiredField += RETAIL_FIELD_SUFFIX;
                it.set(requiredField);
            }
            // only include fields for the currently selected strategy
            if (requiredField.endsWith(RETAIL_FIELD_SUFFIX) && strategyType != ExitStrategyType.RETAIL ||
                    requiredField.endsWith(WHOLESALE_FIELD_SUFFIX) && strategyType != ExitStrategyType.WHOLESALE ||
                    requiredField.endsWith(SPECIAL_FINANCE_FIELD_SUFFIX) && strategyType != ExitStrategyType.SPECIAL_FINANCE) {
                it.remove();
            }
        }
    }

    /**
     * Starts the required set from either a fixed trio or the configured list, depending on who is
     * saving; a Set is used so a name configured twice is counted once.
     */
    private Collection<String> getBaseRequiredFields(SaveAction saveAction, Enrollment enrollment) {
        boolean appraiser = enrollment.hasAccess(Feature.APPRAISAL_APPRAISE);

        Set<String> requiredFields = Sets.newHashSet();

        // appraisers saving only need year, make and model;
        // otherwise the configured required fields and the appraised value apply
        if(saveAction == SaveAction.SAVE && appraiser) {
            requiredFields.addAll(Arrays.asList("ModelYear", "Make", "Model"));
        } else {
            List<String> reqFields = parseRequiredFields(enrollment);
            // Without the exit-strategies feature every appraisal is treated as retail, so only
            // "_retail" costs and unsuffixed names survive filtering.
            ExitStrategyType strategyType = enrollment.hasAccess(Feature.APPRAISAL_EXIT_STRATEGIES)
                    ? this.getExitStrategyType()
                    : ExitStrategyType.RETAIL;
            this.filterRequiredFields(reqFields, strategyType);
            requiredFields.addAll(reqFields);
            requiredFields.add("AppraisalValue");
        }
        return requiredFields;

    }

    /**
     * Gets all the fields that should be checked to determine if required.  This returns a superset of
     * those fields. For example, if certain fields are unavailable due to configuration, or due to the
     * appraisal source, they may appear here, but they should be excluded later via filtering.
     *
     * @return collection of field names
     */
    public Collection<String> getAllRequiredFields(SaveAction saveAction, Enrollment enrollment) {
        // Copies the base set into a new set that the steps below add to and remove from.
        Set<String> requiredFields = Sets.newHashSet(getBaseRequiredFields(saveAction, enrollment));
        // A new Vehicle is used when none is set so the getters below can be called without null
        // checks.
        VehicleDC vehicle = (getVehicle() != null) ? getVehicle() : new Vehicle();

        // Because && binds tighter than ||, this reads FINALIZE or (no VIN and strict YMM); for
        // example a SAVE with VIN present gives false, so year, make and model are removed even
        // when the base set added them for an appraiser.
        boolean calcYmm = saveAction == SaveAction.FINALIZE
                || StringUtils.isEmpty(vehicle.getVin())
                && getStrictYMM();

        // VIN is required on a save only when year, make and model are all empty, and on finalize
        // only for appraisal or lease-return sources; in every other case it is removed even if
        // configured.
        addOrRemove(requiredFields, "Vin",
                (saveAction == SaveAction.SAVE && areEmpty(vehicle.getModelYear(), vehicle.getMake(), vehicle.getModel())) ||
                (saveAction == SaveAction.FINALIZE &&
                (getSource() == AppraisalSource.APPRAISAL || getSource() == AppraisalSource.LEASE_RETURN)));

        addOrRemove(requiredFields, "ModelYear", calcYmm);
        addOrRemove(requiredFields, "Make", calcYmm);
        addOrRemove(requiredFields, "Model", calcYmm);
        // Series is never added here; it stays only when already configured and strict YMM is on.
        addOrRemove(requiredFields, "Series", requiredFields.contains("Series") && getStrictYMM());
        // BooleanUtils.isTrue treats null as false, so the postal code is required only when the
        // flag is explicitly true, and is removed otherwise.
        addOrRemove(requiredFields, "CustPostalCode", BooleanUtils.isTrue(getUsingCustPostalCode()));

        // This runs last, so inventory-sourced appraisals end with an empty set whatever the
        // earlier steps decided.
        if (this.getSource() == AppraisalSource.INVENTORY) {
            // inventory appraisals have no required fields
            requiredFields.clear();
        }
        return requiredFields;
    }

    /**
     * Narrows getAllRequiredFields to the names this user can actually see or change, so nothing
     * is demanded from a field the screen hides; the Enrollment is built from the permission's
     * current context.
     */
    public Collection<String> getVisibleRequiredFields(SaveAction saveAction, PricingData pricingData, Permission permission) {
        Enrollment enrollment = new Enrollment(permission.getCurrentContext());
        Set<String> requiredFields = Sets.newHashSet(getAllRequiredFields(saveAction, enrollment));

        // Without access to the valuation section, the appraised value and profit objective are
        // not required.
        if (!permission.hasVSquare(this, pricingData)) {
            requiredFields.remove("AppraisalValue");
            requiredFields.remove("ProfitObjective");
        }
        if (!permission.hasCustomerInfo(this)) {
            requiredFields.remove("CustFirstName");
            requiredFields.remove("CustLastName");
            requiredFields.remove("CustHomePhone");
            requiredFields.remove("CustWorkPhone");
            requiredFields.remove("CustPagerPhone");
            requiredFields.remove("CustEmail");
            requiredFields.remove("CustAddress");
            requiredFields.remove("CustPostalCode");
        }
        if (!permission.hasVehicleInfo(this)) {
            requiredFields.remove("VehicleType");
            requiredFields.remove("Vin");
            requiredFields.remove("Odometer");
            requiredFields.remove("ModelYear");
            requiredFields.remove("Make");
            requiredFields.remove("Model");
            requiredFields.remove("Series");
            requiredFields.remove("ExteriorColor");
            requiredFields.remove("VehicleDescription");
            requiredFields.remove("EngineCylinderCount");
            requiredFields.remove("TransmissionType");
        }
        if (!permission.canChangeSalesperson(this)) {
            requiredFields.remove("Salesperson");
        }
        if (!permission.canChangeAppraiser(this)) {
            requiredFields.remove("Appraiser");
        }
        // The suffix must match the keys built in fieldInfoMap so the cost removals below hit the
        // right entries; the strategy type is chosen with the same feature rule as
        // getBaseRequiredFields.
        String strategySuffix = null;
        ExitStrategyType exitStrategyType = enrollment.hasAccess(Feature.APPRAISAL_EXIT_STRATEGIES)
                ? this.getExitStrategyType()
                : ExitStrategyType.RETAIL;
        if (exitStrategyType == ExitStrategyType.RETAIL) {
            strategySuffix = RETAIL_FIELD_SUFFIX;
        } else if (exitStrategyType == ExitStrategyType.WHOLESALE) {
            strategySuffix = WHOLESALE_FIELD_SUFFIX;
        } else if (exitStrategyType == ExitStrategyType.SPECIAL_FINANCE) {
            strategySuffix = SPECIAL_FINANCE_FIELD_SUFFIX;
        }

        validateExitStragetyFields(requiredFields, this.getExitStrategy(exitStrategyType), strategySuffix);
        return requiredFields;
    }

    /**
     * Keeps a cost name only when the strategy exists and holds a cost entry whose cost is still
     * null; a missing strategy, a missing entry or an entered amount all remove it. For example a
     * retail strategy with a pack-cost entry but no amount leaves "PackCost_retail" required if it
     * was configured.
     */
    private void validateExitStragetyFields(Set<String> requiredFields, AppraisalExitStrategy appraisalExitStrategy, String strategySuffix) {
        AppraisalCostDC reconditioningCost = appraisalExitStrategy != null ? appraisalExitStrategy.getReconditioningCost() : null;
        AppraisalCostDC certificationCost = appraisalExitStrategy != null ? appraisalExitStrategy.getCertificationCost() : null;
        AppraisalCostDC transportationCost = appraisalExitStrategy != null ? appraisalExitStrategy.getTransportationCost() : null;
        AppraisalCostDC auctionCost = appraisalExitStrategy != null ? appraisalExitStrategy.getAuctionCost() : null;
        AppraisalCostDC packCost = appraisalExitStrategy != null ? appraisalExitStrategy.getPackCost() : null;
        AppraisalCostDC otherCost = appraisalExitStrategy != null ? appraisalExitStrategy.getOtherCost() : null;

        if (reconditioningCost == null || reconditioningCost.getCost() != null) {
            requiredFields.remove("ReconditioningCost" + strategySuffix);
        }
        if (certificationCost == null || certificationCost.getCost() != null) {
            requiredFields.remove("CertificationCost" + strategySuffix);
        }
        if (transportationCost == null || transportationCost.getCost() != null) {
            requiredFields.remove("TransportationCost" + strategySuffix);
        }
        if (auctionCost == null || auctionCost.getCost() != null) {
            requiredFields.remove("AuctionCost" + strategySuffix);
        }
        if (packCost == null || packCost.getCost() != null) {
            requiredFields.remove("PackCost" + strategySuffix);
        }
        if (otherCost == null || otherCost.getCost() != null) {
            requiredFields.remove("OtherCost" + strategySuffix);
        }
    }

    /**
     * Single place where the validation chain gets its required names; currently returns the
     * visible set unchanged.
     */
    public Collection<String> getRequiredFields(SaveAction saveAction, PricingData pricingData, Permission permission) {
        Collection<String> requiredFields = getVisibleRequiredFields(saveAction, pricingData, permission);

        // add any additional custom required field validation here
        return requiredFields;
    }

    /**
     * Checks run in a fixed order and the first failure is returned: negative profit objective,
     * negative appraised value, missing fields, then finalize-only checks, then postal code; null
     * means the appraisal passed. The strategy type here uses permission.hasFeature rather than an
     * Enrollment.
     */
    public ValidationResult getValidationMessage(SaveAction saveAction, PricingData pricingData, Permission permission) {
        ExitStrategyType exitStrategyType = permission.hasFeature(Feature.APPRAISAL_EXIT_STRATEGIES)
                ? this.getExitStrategyType()
                : ExitStrategyType.RETAIL;
        AppraisalExitStrategyDC exitStrategy = this.getExitStrategy(exitStrategyType);
        Double profitObjective = exitStrategy != null ? exitStrategy.getProfitObjective() : null;
        // Zero is accepted; only a strictly negative profit objective, such as -1.0, is rejected.
        if(profitObjective != null && profitObjective < 0) {
            return new ValidationResult(R.string.invalid_profit_objective_title,VaDroid.get().getString(R.string.invalid_profit_objective_msg));
        }

        if(getValue() != null && getValue() < 0) {
            return new ValidationResult(R.string.invalid_appraised_value_title,VaDroid.get().getString(R.string.invalid_appraised_value_msg));
        }

        List<String> missingFields = getMissingFields(saveAction, pricingData, permission);

        // The result is created with a null message so the constructor records no issue; each
        // display name is then recorded, and the message becomes the header followed by lines like
        // "\n   1. Make\n   2. Model" and a final newline.
        if (missingFields.size() != 0) {
            ValidationResult result = new ValidationResult(R.string.missing_fields_dlg_title,null);
            StringBuilder b = new StringBuilder();
            b.append(VaDroid.get().getString(R.string.missing_fields_dlg_msg));
            int cnt = 1;
            for (String missing : missingFields) {
                result.addToIndividualIssues(missing);
                b.append("\n   ").append(cnt++).append(". ").append(missing);
            }
            b.append('\n');
            result.setMessage(b.toString());

            return result;
        } else {
            // Finalize-only checks run only after every required field is present.
            if (saveAction == SaveAction.FINALIZE) {
                VehicleDC vehicle = getVehicle();
                // VIN validity, not just presence, is enforced on finalize, including for sources
                // where the VIN was not required.
                if(vehicle == null || !VinUtil.isValid(vehicle.getVin())) {
                    return new ValidationResult(R.string.invalid_vin,
                            VaDroid.get().getString(R.string.invalid_vin_dlg_msg));
                }
                if (exitStrategyType == ExitStrategyType.WHOLESALE) {
                    AppraisalWholesaleOffer selectedOffer = this.getSelectedWholesaleOffer();
                    if (selectedOffer == null) {
                        return new ValidationResult(R.string.no_offer_selected,
                                VaDroid.get().getString(R.string.no_offer_selected_dlg_msg));
                    } else if (selectedOffer.getWholesaler() != null && selectedOffer.getItemValue() == null) {
                        return new ValidationResult(R.string.missing_offer_value,
                                VaDroid.get().getString(R.string.missing_offer_value_dlg_message));
                    }
                }

                if (exitStrategyType == ExitStrategyType.SPECIAL_FINANCE) {
                    SpecialFinanceScenario selectedScenario = this.getSelectedScenario();
                    if (selectedScenario == null) {
                        return new ValidationResult(R.string.no_scenario_selected,
                                VaDroid.get().getString(R.string.no_scenario_selected_dlg_msg));
                    } else if (PriceGuideHelper.getPriceGuideValue(this, selectedScenario) == null) {
                        return new ValidationResult(R.string.missing_scenario_value,
                                VaDroid.get().getString(R.string.missing_scenario_value_dlg_msg));
                    }
                }
            }

            // Validate the customer entered postal code
            if(!hasValidPostalCode(permission)){
                // The customer cannot be null here, because hasValidPostalCode returns true when
                // there is no customer.
                String customerPostalCode = this.getCustomer().getPostalCode();
                String countryCode = permission.getCurrentContext().getEntity().getCountry();
                return new ValidationResult(R.string.invalid_postal_code_dlg_title, VaDroid.get().getString(R.string.invalid_postal_code_dlg_message,customerPostalCode,countryCode));
            }
            return null;
        }
    }

    /**
     * Returns the display names of the fields that are required, but not set, for the current appraisal.
     * @return list of display names of missing fields
     */
    private List<String> getMissingFields(SaveAction saveAction, PricingData pricingData, Permission permission) {
        // The required names are put in a set for quick lookups; the loop walks the registry keys,
        // so only registered names are reported, each by its display text.
        Collection<String> required = getRequiredFields(saveAction, pricingData, permission);
        Set<String> missingFields = Sets.newHashSet(required);
        List<String> missing = new ArrayList<String>(missingFields.size());
        for (String field : Appraisal.getFieldNames()) {
            if (missingFields.contains(field) && !isFieldSet(field)) {
                missing.add(getFieldDisplayName(field));
            }
        }
        return missing;
    }

    private String getFieldDisplayName(String field) {
        int resId = getFieldNameResId(field);
        // Falls back to the raw name wrapped in "???" when no resource id is known, so a missing
        // label stays visible instead of failing.
        return (resId > 0) ? VaDroid.get().getString(resId) : "???" + field + "???";
    }

    /**
     * @return true if the customer postal code is empty or valid for the entity's country
     */
    private boolean hasValidPostalCode(Permission permission) {
        PersonDC customer = this.getCustomer();
        String customerPostalCode = null;
        if(customer != null){
            customerPostalCode = customer.getPostalCode();
        }
        // A null or empty postal code counts as valid; only a non-empty code is checked against
        // the entity's country.
        return !(customerPostalCode != null && customerPostalCode.length() > 0) || PostalCodeValidatorFormatter.validatePostalCode(customerPostalCode, permission.getCurrentContext().getEntity().getCountry());
    }

    /**
     * Get the Resource id for a display name for particular field name
     * @param fieldName the field name
     * @return 0 if not found else the Resource Id
     */
    public static int getFieldNameResId(String fieldName) {
        // Unregistered names return 0, which getFieldDisplayName treats as no label.
        return fieldInfoMap.containsKey(fieldName) ? fieldInfoMap.get(fieldName).getDisplayResId() : 0;
    }

    /**
     * Gets all the field names that can be queried for their value using this class.
     *
     * @return list of field name strings
     */
    public static Collection<String> getFieldNames() {
        // Returns the registry's live key set rather than a copy.
        return fieldInfoMap.keySet();
    }

    public Object getFieldByName(String field) {
        // Unregistered names read as null, so isFieldSet reports them as unset.
        return fieldInfoMap.containsKey(field) ? ObjectHelper.callAccessorChain(this, fieldInfoMap.get(field).getKeyPath()) : null;
    }

    public boolean isFieldSet(String field) {
        Object value = getFieldByName(field);
        // Only null and blank strings count as unset; a numeric zero, such as an odometer of 0,
        // counts as set.
        if (value == null || (value instanceof String && "".equals(value.toString().trim()))) {
            return false;
        }
        return true;
    }

    /**
     * Carries a dialog title resource, the full message, and a per-issue map; the TreeMap keeps
     * issues sorted by their text and folds duplicates into one entry.
     */
    public static class ValidationResult {
        private String validationMessage;
        private Map<String, MissingInfoType> individualIssues;
        private int titleResId;

        public ValidationResult(int titleResourceId, String message) {
            this.titleResId = titleResourceId;
            this.validationMessage = message;
            individualIssues = new TreeMap<String, MissingInfoType>();
            // A non-empty constructor message is itself recorded as an issue and classified like a
            // field name.
            if (!TextUtils.isEmpty(message)) {
                this.addToIndividualIssues(message);
            }
        }

        public String getValidationMessage() {
            return validationMessage;
        }

        public Map<String, MissingInfoType> getIndividualIssues() {
            return individualIssues;
        }

        public void addToIndividualIssues(String missingInfo) {
            this.resolveMissingInfoTypeAndAddToMap(missingInfo);
        }

        private void resolveMissingInfoTypeAndAddToMap(String missingInfo) {
            String lowerCaseInfo = missingInfo.toLowerCase();
            // Classification works on lowercased display text and checks cost, value and profit
            // first, so "Appraised Value" and "Pack Cost" become VSQUARE, a name containing "cust"
            // becomes CUSTOMER_INFO, and anything else, such as "Make", becomes VEHICLE_INFO; it
            // depends on the wording of the current string resources.
            if (lowerCaseInfo.contains("cost") || lowerCaseInfo.contains("value") || lowerCaseInfo.contains("profit")) {
                individualIssues.put(missingInfo, MissingInfoType.VSQUARE);
            } else if (lowerCaseInfo.contains("cust")) {
                individualIssues.put(missingInfo, MissingInfoType.CUSTOMER_INFO);
            } else {
                individualIssues.put(missingInfo, MissingInfoType.VEHICLE_INFO);
            }
        }

        public int getTitleResourceId() {
            return titleResId;
        }

        /**
         * Replaces only the message text; issues already recorded are left as they are.
         */
        public void setMessage(String message) {
            this.validationMessage = message;
        }
    }

    /**
     * An object representing that this Appraisal class contains all the data of a loaded Appraisal.
     */
    public Appraisal() {
        super();
    }

    /**
     * Create a stub Appraisal instance that only needs the Vehicle data.
     *
     * @param id the id of the Appraisal
     * @param vehicle the Vehicle of the Appraisal
     */
    public Appraisal(String id, Vehicle vehicle) {
        // A stub carries only an id and vehicle; getIsLoaded reports false for it.
        super();
        setId(id);
        setVehicle(vehicle);
        setStub(true);
    }

    /**
     * Overridden only to attach a currency formatter for bound views.
     */
    @Override
    @BoundField(formatter=CurrencyFormatter.class)
    public Double getDmvFee() {
        return super.getDmvFee();
    }

    @Override
    @BoundField(formatter=PercentageFormatter.class)
    public Double getEffectiveCostToMarket() {
        return super.getEffectiveCostToMarket();
    }

    public String getOriginalSalespersonId() {
        return originalSalespersonId;
    }

    public void setOriginalSalespersonId(String originalSalespersonId) {
        this.originalSalespersonId = originalSalespersonId;
    }

    public String getOriginalAppraiserId() {
        return originalAppraiserId;
    }

    public void setOriginalAppraiserId(String originalAppraiserId) {
        this.originalAppraiserId = originalAppraiserId;
    }

    static public enum SaveAction {
        SAVE,
        FINALIZE
    }

    public static enum MissingInfoType {
        VEHICLE_INFO,
        VSQUARE,
        CUSTOMER_INFO
    }

    @Override
    public int hashCode() {
        // The book values and day-supply fields are cleared while the hash is built and then
        // restored, so changes to them do not alter the hash; the object is briefly modified
        // during the call.
        BookValues bv = getBookValues();
        Integer mds = getMarketDaySupply();
        Integer lmds = getLikeMineDaySupply();

        // Exclude the fields that change automatically from the hash code
        setBookValues(null);
        setMarketDaySupply(null);
        setLikeMineDaySupply(null);
        // getIsLeaseReturn may set its cached flag here on first use.
        int hashCode = new HashCodeBuilder()
            .append(super.hashCode())
            .append(getIsLeaseReturn())
            .toHashCode();
        setBookValues(bv);
        setMarketDaySupply(mds);
        setLikeMineDaySupply(lmds);

        return hashCode;
    }

    /**
     * Both overrides exist only to attach formatters for bound views.
     */
    @Override @BoundField(formatter=PercentageFormatter.class) public Double getCostToMarket() { return super.getCostToMarket(); }
    @Override @BoundField(formatter=CurrencyFormatter.class) public Double getValue() { return super.getValue(); }

    /**
     * Returns the first strategy of the given type, or null when the list is null or has no match.
     */
    public AppraisalExitStrategy getExitStrategy(ExitStrategyType exitStrategyType) {
        List<AppraisalExitStrategy> strats = this.getExitStrategies();
        if (strats != null) {
            for (AppraisalExitStrategy strat : strats) {
                if (strat.getExitStrategyType() == exitStrategyType) {
                    return strat;
                }
            }
        }
        return null;
    }

    /**
     * Replaces the first entry of the same type at its own index; when no entry has that type
     * nothing is added. It expects getExitStrategies to return a list.
     */
    public void updateExitStrategy(AppraisalExitStrategy exitStrategy) {
        List<AppraisalExitStrategy> strats = this.getExitStrategies();
        int i = 0;
        for (AppraisalExitStrategy strat : strats) {
            if (strat.getExitStrategyType() == exitStrategy.getExitStrategyType()) {
                strats.set(i, exitStrategy);
                break;
            }
            i++;
        }
    }

    /**
     * Returns the first offer flagged as selected, or null when there are none.
     */
    public AppraisalWholesaleOffer getSelectedWholesaleOffer() {
        List<AppraisalWholesaleOffer> offers = this.getWholesaleOffers();
        if (offers != null) {
            for (AppraisalWholesaleOffer offer : offers) {
                if (offer.getIsSelected()) {
                    return offer;
                }
            }
        }
        return null;
    }

    /**
     * Passing null clears the current selection; when old and new are equal by equals nothing
     * changes and no event fires, otherwise the old flag is cleared, the new one set, and a
     * property change is fired with both.
     */
    public void setSelectedWholesaleOffer(AppraisalWholesaleOffer offer) {
        AppraisalWholesaleOfferDC oldSelectedWholesaleOffer = getSelectedWholesaleOffer();
        if(!ObjectUtils.equals(oldSelectedWholesaleOffer,offer)){
            if(oldSelectedWholesaleOffer != null) {
                oldSelectedWholesaleOffer.setIsSelected(false);
            }
            if(offer != null) {
                offer.setIsSelected(true);
            }
            firePropertyChange("selectedWholesaleOffer", oldSelectedWholesaleOffer, offer);
        }
    }

    /**
     * Returns the first scenario flagged as selected, or null when there are none.
     */
    public SpecialFinanceScenario getSelectedScenario() {
        List<SpecialFinanceScenario> scenarios = this.getScenarios();
        if (scenarios != null) {
            for (SpecialFinanceScenario scenario : scenarios) {
                if (scenario.getIsSelected()) {
                    return scenario;
                }
            }
        }
        return null;
    }

    /**
     * Same selection rules as setSelectedWholesaleOffer, applied to scenarios and reported as
     * "selectedScenario".
     */
    public void setSelectedScenario(SpecialFinanceScenario scenario) {
        SpecialFinanceScenarioDC oldSelectedScenario = getSelectedScenario();
        if(!ObjectUtils.equals(oldSelectedScenario,scenario)){
            if(oldSelectedScenario != null) {
                oldSelectedScenario.setIsSelected(false);
            }
            if(scenario != null) {
                scenario.setIsSelected(true);
            }
            firePropertyChange("selectedScenario", oldSelectedScenario, scenario);
        }
    }

    /**
     * These three getters are the first step of the cost key paths registered in fieldInfoMap.
     */
    public AppraisalExitStrategy getRetailStrategy() {
        return this.getExitStrategy(ExitStrategyType.RETAIL);
    }

    public AppraisalExitStrategy getSpecialFinanceStrategy() {
        return this.getExitStrategy(ExitStrategyType.SPECIAL_FINANCE);
    }

    public AppraisalExitStrategy getWholesaleStrategy() {
        return this.getExitStrategy(ExitStrategyType.WHOLESALE);
    }

    /**
     * A full appraisal is loaded; one built with the id-and-vehicle constructor is not.
     */
    public boolean getIsLoaded() {
        return !isStub();
    }

    /**
     * Derived from the source on first call and cached, so a later change of source does not
     * change the answer unless setIsLeaseReturn is called.
     */
    public boolean getIsLeaseReturn() {
        if(isLeaseReturn == null) {
            isLeaseReturn = (getSource() == AppraisalSource.LEASE_RETURN);
        }
        return isLeaseReturn;
    }

    public void setIsLeaseReturn(boolean isLeaseReturn) {
        this.isLeaseReturn = isLeaseReturn;
    }


    public static final Parcelable.Creator<Appraisal> CREATOR = new Parcelable.Creator<Appraisal>() {
        @Override
        public Appraisal createFromParcel(Parcel in) {
            return new Appraisal(in);
        }

        @Override
        public Appraisal[] newArray(int size) {
            return new Appraisal[size];
        }
    };

    /**
     * The extra values follow the parent's data and must be written in the same order the Parcel
     * constructor reads them; the stub flag is not written, so a restored appraisal reports itself
     * as loaded.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(originalAppraiserId);
        dest.writeString(originalSalespersonId);
        ParcelableHelper.writeBoolean(dest, isLeaseReturn);
    }

    /**
     * Reads the parent's data first, then the two original ids and the lease flag in the order
     * writeToParcel wrote them.
     */
    public Appraisal(Parcel in) {
        super(in);
        originalAppraiserId = in.readString();
        originalSalespersonId = in.readString();
        isLeaseReturn = ParcelableHelper.readBoolean(in);
    }

    public boolean isStub() {
        return isStub;
    }

    public void setStub(boolean isStub) {
        this.isStub = isStub;
    }
}
