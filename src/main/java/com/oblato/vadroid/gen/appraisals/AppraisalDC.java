package com.oblato.vadroid.gen.appraisals;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.appraisals.AppraisalCentralizedStatus;
import com.oblato.vadroid.model.appraisals.AppraisalExitStrategy;
import com.oblato.vadroid.model.appraisals.AppraisalHQData;
import com.oblato.vadroid.model.appraisals.AppraisalLien;
import com.oblato.vadroid.model.appraisals.AppraisalSource;
import com.oblato.vadroid.model.appraisals.AppraisalStatus;
import com.oblato.vadroid.model.appraisals.AppraisalTitle;
import com.oblato.vadroid.model.appraisals.AppraisalWholesaleOffer;
import com.oblato.vadroid.model.appraisals.Comment;
import com.oblato.vadroid.model.appraisals.ExtendedWarranty;
import com.oblato.vadroid.model.appraisals.FactoryCertification;
import com.oblato.vadroid.model.appraisals.InterestVehicle;
import com.oblato.vadroid.model.appraisals.Person;
import com.oblato.vadroid.model.appraisals.SpecialFinanceScenario;
import com.oblato.vadroid.model.appraisals.VehicleTag;
import com.oblato.vadroid.model.inventory.ExitStrategyType;
import com.oblato.vadroid.model.priceguides.BookValues;
import com.oblato.vadroid.model.radar.profittime.ProfitTimeAppraisal;
import com.oblato.vadroid.model.vehicle.Vehicle;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Observable data contract object for an appraisal.
 * @generated
 */
public class AppraisalDC extends ObservableBean implements Parcelable {

    @SerializedName("Id")
    private String id;

    @SerializedName("EntityId")
    private String entityId;

    @SerializedName("Source")
    private AppraisalSource source;

    @SerializedName("HqAppraisalData")
    private AppraisalHQData hqAppraisalData;

    @SerializedName("Centralized")
    private AppraisalCentralizedStatus centralized;

    @SerializedName("Customer")
    private Person customer;

    @SerializedName("InterestVehicle")
    private InterestVehicle interestVehicle;

    @SerializedName("Created")
    private Date created;

    @SerializedName("LastModified")
    private Date lastModified;

    @SerializedName("CompletedDate")
    private Date completedDate;

    @SerializedName("Status")
    private AppraisalStatus status;

    @SerializedName("AppraiserId")
    private String appraiserId;

    @SerializedName("SalespersonId")
    private String salespersonId;

    @SerializedName("StrictYMM")
    private boolean strictYMM;

    @SerializedName("Vehicle")
    private Vehicle vehicle;

    @SerializedName("Location")
    private String location;

    @SerializedName("VehicleTypeCode")
    private String vehicleTypeCode;

    @SerializedName("VehicleDescription")
    private String vehicleDescription;

    @SerializedName("Value")
    private Double value;

    @SerializedName("AppraisalScore")
    private Double appraisalScore;

    @SerializedName("ExtendedWarranty")
    private ExtendedWarranty extendedWarranty;

    @SerializedName("FactoryCertification")
    private FactoryCertification factoryCertification;

    @SerializedName("Salvaged")
    private Boolean salvaged;

    @SerializedName("Recall")
    private boolean recall;

    @SerializedName("PreviouslyDamaged")
    private Boolean previouslyDamaged;

    @SerializedName("EmissionSystemIntact")
    private Boolean emissionSystemIntact;

    @SerializedName("FloodDamage")
    private Boolean floodDamage;

    @SerializedName("FactoryBuyback")
    private Boolean factoryBuyback;

    @SerializedName("OdometerReplaced")
    private Boolean odometerReplaced;

    @SerializedName("PastImprovements")
    private String pastImprovements;

    @SerializedName("DmvFee")
    private Double dmvFee;

    @SerializedName("CostToMarket")
    private Double costToMarket;

    @SerializedName("EffectiveCostToMarket")
    private Double effectiveCostToMarket;

    @SerializedName("ExitStrategyType")
    private ExitStrategyType exitStrategyType;

    @SerializedName("ExitStrategies")
    private List<AppraisalExitStrategy> exitStrategies;

    @SerializedName("WholesaleOffers")
    private List<AppraisalWholesaleOffer> wholesaleOffers;

    @SerializedName("Scenarios")
    private List<SpecialFinanceScenario> scenarios;

    @SerializedName("VehicleTag")
    private VehicleTag vehicleTag;

    @SerializedName("VehicleTitle")
    private AppraisalTitle vehicleTitle;

    @SerializedName("Lien")
    private AppraisalLien lien;

    @SerializedName("PricingTargetRuleSetId")
    private String pricingTargetRuleSetId;

    @SerializedName("InventoryVehicleId")
    private String inventoryVehicleId;

    @SerializedName("UsingCustPostalCode")
    private Boolean usingCustPostalCode;

    @SerializedName("BookValues")
    private BookValues bookValues;

    @SerializedName("LockedField")
    private String lockedField;

    @SerializedName("MarketDaySupply")
    private Integer marketDaySupply;

    @SerializedName("LikeMineDaySupply")
    private Integer likeMineDaySupply;

    @SerializedName("VehicleSourceId")
    private String vehicleSourceId;

    @SerializedName("CreatedById")
    private String createdById;

    @SerializedName("PercentOfMarket")
    private Double percentOfMarket;

    @SerializedName("EffectivePercentOfMarket")
    private Double effectivePercentOfMarket;

    @SerializedName("Comments")
    private List<Comment> comments;

    @SerializedName("HasBeenReopened")
    private boolean hasBeenReopened;

    @SerializedName("SuggestedAppraisedValueMin")
    private Integer suggestedAppraisedValueMin;

    @SerializedName("SuggestedAppraisedValueMax")
    private Integer suggestedAppraisedValueMax;

    @SerializedName("Tags")
    private String tags;

    @SerializedName("RowVersion")
    private String rowVersion;

    @SerializedName("ProfitTime")
    private ProfitTimeAppraisal profitTime;

    /**
     * Get the Id property, initialized from the Id field.
     * @generated
     */
    public String getId() {
        return id;
    }

    /**
     * Set the Id property, bound to the Id field.
     * @generated
     */
    public void setId(String newId) {
        String oldId = id;
        if (!ObjectUtils.equals(oldId, newId)) {
            this.id = newId;
            firePropertyChange("id", oldId, newId);
        }
    }

    /**
     * Get the EntityId property, initialized from the EntityId field.
     * @generated
     */
    public String getEntityId() {
        return entityId;
    }

    /**
     * Set the EntityId property, bound to the EntityId field.
     * @generated
     */
    public void setEntityId(String newEntityId) {
        String oldEntityId = entityId;
        if (!ObjectUtils.equals(oldEntityId, newEntityId)) {
            this.entityId = newEntityId;
            firePropertyChange("entityId", oldEntityId, newEntityId);
        }
    }

    /**
     * Get the Source property, initialized from the Source field.
     * @generated
     */
    public AppraisalSource getSource() {
        return source;
    }

    /**
     * Set the Source property, bound to the Source field.
     * @generated
     */
    public void setSource(AppraisalSource newSource) {
        AppraisalSource oldSource = source;
        if (!ObjectUtils.equals(oldSource, newSource)) {
            this.source = newSource;
            firePropertyChange("source", oldSource, newSource);
        }
    }

    /**
     * Get the HqAppraisalData property, initialized from the HqAppraisalData field.
     * @generated
     */
    public AppraisalHQData getHqAppraisalData() {
        return hqAppraisalData;
    }

    /**
     * Set the HqAppraisalData property, bound to the HqAppraisalData field.
     * @generated
     */
    public void setHqAppraisalData(AppraisalHQData newHqAppraisalData) {
        AppraisalHQData oldHqAppraisalData = hqAppraisalData;
        if (!ObjectUtils.equals(oldHqAppraisalData, newHqAppraisalData)) {
            this.hqAppraisalData = newHqAppraisalData;
            firePropertyChange("hqAppraisalData", oldHqAppraisalData, newHqAppraisalData);
        }
    }

    /**
     * Get the Centralized property, initialized from the Centralized field.
     * @generated
     */
    public AppraisalCentralizedStatus getCentralized() {
        return centralized;
    }

    /**
     * Set the Centralized property, bound to the Centralized field.
     * @generated
     */
    public void setCentralized(AppraisalCentralizedStatus newCentralized) {
        AppraisalCentralizedStatus oldCentralized = centralized;
        if (!ObjectUtils.equals(oldCentralized, newCentralized)) {
            this.centralized = newCentralized;
            firePropertyChange("centralized", oldCentralized, newCentralized);
        }
    }

    /**
     * Get the Customer property, initialized from the Customer field.
     * @generated
     */
    public Person getCustomer() {
        return customer;
    }

    /**
     * Set the Customer property, bound to the Customer field.
     * @generated
     */
    public void setCustomer(Person newCustomer) {
        Person oldCustomer = customer;
        if (!ObjectUtils.equals(oldCustomer, newCustomer)) {
            this.customer = newCustomer;
            firePropertyChange("customer", oldCustomer, newCustomer);
        }
    }

    /**
     * Get the InterestVehicle property, initialized from the InterestVehicle field.
     * @generated
     */
    public InterestVehicle getInterestVehicle() {
        return interestVehicle;
    }

    /**
     * Set the InterestVehicle property, bound to the InterestVehicle field.
     * @generated
     */
    public void setInterestVehicle(InterestVehicle newInterestVehicle) {
        InterestVehicle oldInterestVehicle = interestVehicle;
        if (!ObjectUtils.equals(oldInterestVehicle, newInterestVehicle)) {
            this.interestVehicle = newInterestVehicle;
            firePropertyChange("interestVehicle", oldInterestVehicle, newInterestVehicle);
        }
    }

    /**
     * Get the Created property, initialized from the Created field.
     * @generated
     */
    public Date getCreated() {
        return created;
    }

    /**
     * Set the Created property, bound to the Created field.
     * @generated
     */
    public void setCreated(Date newCreated) {
        Date oldCreated = created;
        if (!ObjectUtils.equals(oldCreated, newCreated)) {
            this.created = newCreated;
            firePropertyChange("created", oldCreated, newCreated);
        }
    }

    /**
     * Get the LastModified property, initialized from the LastModified field.
     * @generated
     */
    public Date getLastModified() {
        return lastModified;
    }

    /**
     * Set the LastModified property, bound to the LastModified field.
     * @generated
     */
    public void setLastModified(Date newLastModified) {
        Date oldLastModified = lastModified;
        if (!ObjectUtils.equals(oldLastModified, newLastModified)) {
            this.lastModified = newLastModified;
            firePropertyChange("lastModified", oldLastModified, newLastModified);
        }
    }

    /**
     * Get the CompletedDate property, initialized from the CompletedDate field.
     * @generated
     */
    public Date getCompletedDate() {
        return completedDate;
    }

    /**
     * Set the CompletedDate property, bound to the CompletedDate field.
     * @generated
     */
    public void setCompletedDate(Date newCompletedDate) {
        Date oldCompletedDate = completedDate;
        if (!ObjectUtils.equals(oldCompletedDate, newCompletedDate)) {
            this.completedDate = newCompletedDate;
            firePropertyChange("completedDate", oldCompletedDate, newCompletedDate);
        }
    }

    /**
     * Get the Status property, initialized from the Status field.
     * @generated
     */
    public AppraisalStatus getStatus() {
        return status;
    }

    /**
     * Set the Status property, bound to the Status field.
     * @generated
     */
    public void setStatus(AppraisalStatus newStatus) {
        AppraisalStatus oldStatus = status;
        if (!ObjectUtils.equals(oldStatus, newStatus)) {
            this.status = newStatus;
            firePropertyChange("status", oldStatus, newStatus);
        }
    }

    /**
     * Get the AppraiserId property, initialized from the AppraiserId field.
     * @generated
     */
    public String getAppraiserId() {
        return appraiserId;
    }

    /**
     * Set the AppraiserId property, bound to the AppraiserId field.
     * @generated
     */
    public void setAppraiserId(String newAppraiserId) {
        String oldAppraiserId = appraiserId;
        if (!ObjectUtils.equals(oldAppraiserId, newAppraiserId)) {
            this.appraiserId = newAppraiserId;
            firePropertyChange("appraiserId", oldAppraiserId, newAppraiserId);
        }
    }

    /**
     * Get the SalespersonId property, initialized from the SalespersonId field.
     * @generated
     */
    public String getSalespersonId() {
        return salespersonId;
    }

    /**
     * Set the SalespersonId property, bound to the SalespersonId field.
     * @generated
     */
    public void setSalespersonId(String newSalespersonId) {
        String oldSalespersonId = salespersonId;
        if (!ObjectUtils.equals(oldSalespersonId, newSalespersonId)) {
            this.salespersonId = newSalespersonId;
            firePropertyChange("salespersonId", oldSalespersonId, newSalespersonId);
        }
    }

    /**
     * Get the StrictYMM property, initialized from the StrictYMM field.
     * @generated
     */
    public boolean getStrictYMM() {
        return strictYMM;
    }

    /**
     * Set the StrictYMM property, bound to the StrictYMM field.
     * @generated
     */
    public void setStrictYMM(boolean newStrictYMM) {
        boolean oldStrictYMM = strictYMM;
        if (!ObjectUtils.equals(oldStrictYMM, newStrictYMM)) {
            this.strictYMM = newStrictYMM;
            firePropertyChange("strictYMM", oldStrictYMM, newStrictYMM);
        }
    }

    /**
     * Get the Vehicle property, initialized from the Vehicle field.
     * @generated
     */
    public Vehicle getVehicle() {
        return vehicle;
    }

    /**
     * Set the Vehicle property, bound to the Vehicle field.
     * @generated
     */
    public void setVehicle(Vehicle newVehicle) {
        Vehicle oldVehicle = vehicle;
        if (!ObjectUtils.equals(oldVehicle, newVehicle)) {
            this.vehicle = newVehicle;
            firePropertyChange("vehicle", oldVehicle, newVehicle);
        }
    }

    /**
     * Get the Location property, initialized from the Location field.
     * @generated
     */
    public String getLocation() {
        return location;
    }

    /**
     * Set the Location property, bound to the Location field.
     * @generated
     */
    public void setLocation(String newLocation) {
        String oldLocation = location;
        if (!ObjectUtils.equals(oldLocation, newLocation)) {
            this.location = newLocation;
            firePropertyChange("location", oldLocation, newLocation);
        }
    }

    /**
     * Get the VehicleTypeCode property, initialized from the VehicleTypeCode field.
     * @generated
     */
    public String getVehicleTypeCode() {
        return vehicleTypeCode;
    }

    /**
     * Set the VehicleTypeCode property, bound to the VehicleTypeCode field.
     * @generated
     */
    public void setVehicleTypeCode(String newVehicleTypeCode) {
        String oldVehicleTypeCode = vehicleTypeCode;
        if (!ObjectUtils.equals(oldVehicleTypeCode, newVehicleTypeCode)) {
            this.vehicleTypeCode = newVehicleTypeCode;
            firePropertyChange("vehicleTypeCode", oldVehicleTypeCode, newVehicleTypeCode);
        }
    }

    /**
     * Get the VehicleDescription property, initialized from the VehicleDescription field.
     * @generated
     */
    public String getVehicleDescription() {
        return vehicleDescription;
    }

    /**
     * Set the VehicleDescription property, bound to the VehicleDescription field.
     * @generated
     */
    public void setVehicleDescription(String newVehicleDescription) {
        String oldVehicleDescription = vehicleDescription;
        if (!ObjectUtils.equals(oldVehicleDescription, newVehicleDescription)) {
            this.vehicleDescription = newVehicleDescription;
            firePropertyChange("vehicleDescription", oldVehicleDescription, newVehicleDescription);
        }
    }

    /**
     * Get the Value property, initialized from the Value field.
     * @generated
     */
    public Double getValue() {
        return value;
    }

    /**
     * Set the Value property, bound to the Value field.
     * @generated
     */
    public void setValue(Double newValue) {
        Double oldValue = value;
        if (!ObjectUtils.equals(oldValue, newValue)) {
            this.value = newValue;
            firePropertyChange("value", oldValue, newValue);
        }
    }

    /**
     * Get the AppraisalScore property, initialized from the AppraisalScore field.
     * @generated
     */
    public Double getAppraisalScore() {
        return appraisalScore;
    }

    /**
     * Set the AppraisalScore property, bound to the AppraisalScore field.
     * @generated
     */
    public void setAppraisalScore(Double newAppraisalScore) {
        Double oldAppraisalScore = appraisalScore;
        if (!ObjectUtils.equals(oldAppraisalScore, newAppraisalScore)) {
            this.appraisalScore = newAppraisalScore;
            firePropertyChange("appraisalScore", oldAppraisalScore, newAppraisalScore);
        }
    }

    /**
     * Get the ExtendedWarranty property, initialized from the ExtendedWarranty field.
     * @generated
     */
    public ExtendedWarranty getExtendedWarranty() {
        return extendedWarranty;
    }

    /**
     * Set the ExtendedWarranty property, bound to the ExtendedWarranty field.
     * @generated
     */
    public void setExtendedWarranty(ExtendedWarranty newExtendedWarranty) {
        ExtendedWarranty oldExtendedWarranty = extendedWarranty;
        if (!ObjectUtils.equals(oldExtendedWarranty, newExtendedWarranty)) {
            this.extendedWarranty = newExtendedWarranty;
            firePropertyChange("extendedWarranty", oldExtendedWarranty, newExtendedWarranty);
        }
    }

    /**
     * Get the FactoryCertification property, initialized from the FactoryCertification field.
     * @generated
     */
    public FactoryCertification getFactoryCertification() {
        return factoryCertification;
    }

    /**
     * Set the FactoryCertification property, bound to the FactoryCertification field.
     * @generated
     */
    public void setFactoryCertification(FactoryCertification newFactoryCertification) {
        FactoryCertification oldFactoryCertification = factoryCertification;
        if (!ObjectUtils.equals(oldFactoryCertification, newFactoryCertification)) {
            this.factoryCertification = newFactoryCertification;
            firePropertyChange("factoryCertification", oldFactoryCertification, newFactoryCertification);
        }
    }

    /**
     * Get the Salvaged property, initialized from the Salvaged field.
     * @generated
     */
    public Boolean getSalvaged() {
        return salvaged;
    }

    /**
     * Set the Salvaged property, bound to the Salvaged field.
     * @generated
     */
    public void setSalvaged(Boolean newSalvaged) {
        Boolean oldSalvaged = salvaged;
        if (!ObjectUtils.equals(oldSalvaged, newSalvaged)) {
            this.salvaged = newSalvaged;
            firePropertyChange("salvaged", oldSalvaged, newSalvaged);
        }
    }

    /**
     * Get the Recall property, initialized from the Recall field.
     * @generated
     */
    public boolean getRecall() {
        return recall;
    }

    /**
     * Set the Recall property, bound to the Recall field.
     * @generated
     */
    public void setRecall(boolean newRecall) {
        boolean oldRecall = recall;
        if (!ObjectUtils.equals(oldRecall, newRecall)) {
            this.recall = newRecall;
            firePropertyChange("recall", oldRecall, newRecall);
        }
    }

    /**
     * Get the PreviouslyDamaged property, initialized from the PreviouslyDamaged field.
     * @generated
     */
    public Boolean getPreviouslyDamaged() {
        return previouslyDamaged;
    }

    /**
     * Set the PreviouslyDamaged property, bound to the PreviouslyDamaged field.
     * @generated
     */
    public void setPreviouslyDamaged(Boolean newPreviouslyDamaged) {
        Boolean oldPreviouslyDamaged = previouslyDamaged;
        if (!ObjectUtils.equals(oldPreviouslyDamaged, newPreviouslyDamaged)) {
            this.previouslyDamaged = newPreviouslyDamaged;
            firePropertyChange("previouslyDamaged", oldPreviouslyDamaged, newPreviouslyDamaged);
        }
    }

    /**
     * Get the EmissionSystemIntact property, initialized from the EmissionSystemIntact field.
     * @generated
     */
    public Boolean getEmissionSystemIntact() {
        return emissionSystemIntact;
    }

    /**
     * Set the EmissionSystemIntact property, bound to the EmissionSystemIntact field.
     * @generated
     */
    public void setEmissionSystemIntact(Boolean newEmissionSystemIntact) {
        Boolean oldEmissionSystemIntact = emissionSystemIntact;
        if (!ObjectUtils.equals(oldEmissionSystemIntact, newEmissionSystemIntact)) {
            this.emissionSystemIntact = newEmissionSystemIntact;
            firePropertyChange("emissionSystemIntact", oldEmissionSystemIntact, newEmissionSystemIntact);
        }
    }

    /**
     * Get the FloodDamage property, initialized from the FloodDamage field.
     * @generated
     */
    public Boolean getFloodDamage() {
        return floodDamage;
    }

    /**
     * Set the FloodDamage property, bound to the FloodDamage field.
     * @generated
     */
    public void setFloodDamage(Boolean newFloodDamage) {
        Boolean oldFloodDamage = floodDamage;
        if (!ObjectUtils.equals(oldFloodDamage, newFloodDamage)) {
            this.floodDamage = newFloodDamage;
            firePropertyChange("floodDamage", oldFloodDamage, newFloodDamage);
        }
    }

    /**
     * Get the FactoryBuyback property, initialized from the FactoryBuyback field.
     * @generated
     */
    public Boolean getFactoryBuyback() {
        return factoryBuyback;
    }

    /**
     * Set the FactoryBuyback property, bound to the FactoryBuyback field.
     * @generated
     */
    public void setFactoryBuyback(Boolean newFactoryBuyback) {
        Boolean oldFactoryBuyback = factoryBuyback;
        if (!ObjectUtils.equals(oldFactoryBuyback, newFactoryBuyback)) {
            this.factoryBuyback = newFactoryBuyback;
            firePropertyChange("factoryBuyback", oldFactoryBuyback, newFactoryBuyback);
        }
    }

    /**
     * Get the OdometerReplaced property, initialized from the OdometerReplaced field.
     * @generated
     */
    public Boolean getOdometerReplaced() {
        return odometerReplaced;
    }

    /**
     * Set the OdometerReplaced property, bound to the OdometerReplaced field.
     * @generated
     */
    public void setOdometerReplaced(Boolean newOdometerReplaced) {
        Boolean oldOdometerReplaced = odometerReplaced;
        if (!ObjectUtils.equals(oldOdometerReplaced, newOdometerReplaced)) {
            this.odometerReplaced = newOdometerReplaced;
            firePropertyChange("odometerReplaced", oldOdometerReplaced, newOdometerReplaced);
        }
    }

    /**
     * Get the PastImprovements property, initialized from the PastImprovements field.
     * @generated
     */
    public String getPastImprovements() {
        return pastImprovements;
    }

    /**
     * Set the PastImprovements property, bound to the PastImprovements field.
     * @generated
     */
    public void setPastImprovements(String newPastImprovements) {
        String oldPastImprovements = pastImprovements;
        if (!ObjectUtils.equals(oldPastImprovements, newPastImprovements)) {
            this.pastImprovements = newPastImprovements;
            firePropertyChange("pastImprovements", oldPastImprovements, newPastImprovements);
        }
    }

    /**
     * Get the DmvFee property, initialized from the DmvFee field.
     * @generated
     */
    public Double getDmvFee() {
        return dmvFee;
    }

    /**
     * Set the DmvFee property, bound to the DmvFee field.
     * @generated
     */
    public void setDmvFee(Double newDmvFee) {
        Double oldDmvFee = dmvFee;
        if (!ObjectUtils.equals(oldDmvFee, newDmvFee)) {
            this.dmvFee = newDmvFee;
            firePropertyChange("dmvFee", oldDmvFee, newDmvFee);
        }
    }

    /**
     * Get the CostToMarket property, initialized from the CostToMarket field.
     * @generated
     */
    public Double getCostToMarket() {
        return costToMarket;
    }

    /**
     * Set the CostToMarket property, bound to the CostToMarket field.
     * @generated
     */
    public void setCostToMarket(Double newCostToMarket) {
        Double oldCostToMarket = costToMarket;
        if (!ObjectUtils.equals(oldCostToMarket, newCostToMarket)) {
            this.costToMarket = newCostToMarket;
            firePropertyChange("costToMarket", oldCostToMarket, newCostToMarket);
        }
    }

    /**
     * Get the EffectiveCostToMarket property, initialized from the EffectiveCostToMarket field.
     * @generated
     */
    public Double getEffectiveCostToMarket() {
        return effectiveCostToMarket;
    }

    /**
     * Set the EffectiveCostToMarket property, bound to the EffectiveCostToMarket field.
     * @generated
     */
    public void setEffectiveCostToMarket(Double newEffectiveCostToMarket) {
        Double oldEffectiveCostToMarket = effectiveCostToMarket;
        if (!ObjectUtils.equals(oldEffectiveCostToMarket, newEffectiveCostToMarket)) {
            this.effectiveCostToMarket = newEffectiveCostToMarket;
            firePropertyChange("effectiveCostToMarket", oldEffectiveCostToMarket, newEffectiveCostToMarket);
        }
    }

    /**
     * Get the ExitStrategyType property, initialized from the ExitStrategyType field.
     * @generated
     */
    public ExitStrategyType getExitStrategyType() {
        return exitStrategyType;
    }

    /**
     * Set the ExitStrategyType property, bound to the ExitStrategyType field.
     * @generated
     */
    public void setExitStrategyType(ExitStrategyType newExitStrategyType) {
        ExitStrategyType oldExitStrategyType = exitStrategyType;
        if (!ObjectUtils.equals(oldExitStrategyType, newExitStrategyType)) {
            this.exitStrategyType = newExitStrategyType;
            firePropertyChange("exitStrategyType", oldExitStrategyType, newExitStrategyType);
        }
    }

    /**
     * Get the ExitStrategies property, initialized from the ExitStrategies field.
     * @generated
     */
    public List<AppraisalExitStrategy> getExitStrategies() {
        return exitStrategies;
    }

    /**
     * Set the ExitStrategies property, bound to the ExitStrategies field.
     * @generated
     */
    public void setExitStrategies(List<AppraisalExitStrategy> newExitStrategies) {
        List<AppraisalExitStrategy> oldExitStrategies = exitStrategies;
        if (!ObjectUtils.equals(oldExitStrategies, newExitStrategies)) {
            this.exitStrategies = newExitStrategies;
            firePropertyChange("exitStrategies", oldExitStrategies, newExitStrategies);
        }
    }

    /**
     * Get the WholesaleOffers property, initialized from the WholesaleOffers field.
     * @generated
     */
    public List<AppraisalWholesaleOffer> getWholesaleOffers() {
        return wholesaleOffers;
    }

    /**
     * Set the WholesaleOffers property, bound to the WholesaleOffers field.
     * @generated
     */
    public void setWholesaleOffers(List<AppraisalWholesaleOffer> newWholesaleOffers) {
        List<AppraisalWholesaleOffer> oldWholesaleOffers = wholesaleOffers;
        if (!ObjectUtils.equals(oldWholesaleOffers, newWholesaleOffers)) {
            this.wholesaleOffers = newWholesaleOffers;
            firePropertyChange("wholesaleOffers", oldWholesaleOffers, newWholesaleOffers);
        }
    }

    /**
     * Get the Scenarios property, initialized from the Scenarios field.
     * @generated
     */
    public List<SpecialFinanceScenario> getScenarios() {
        return scenarios;
    }

    /**
     * Set the Scenarios property, bound to the Scenarios field.
     * @generated
     */
    public void setScenarios(List<SpecialFinanceScenario> newScenarios) {
        List<SpecialFinanceScenario> oldScenarios = scenarios;
        if (!ObjectUtils.equals(oldScenarios, newScenarios)) {
            this.scenarios = newScenarios;
            firePropertyChange("scenarios", oldScenarios, newScenarios);
        }
    }

    /**
     * Get the VehicleTag property, initialized from the VehicleTag field.
     * @generated
     */
    public VehicleTag getVehicleTag() {
        return vehicleTag;
    }

    /**
     * Set the VehicleTag property, bound to the VehicleTag field.
     * @generated
     */
    public void setVehicleTag(VehicleTag newVehicleTag) {
        VehicleTag oldVehicleTag = vehicleTag;
        if (!ObjectUtils.equals(oldVehicleTag, newVehicleTag)) {
            this.vehicleTag = newVehicleTag;
            firePropertyChange("vehicleTag", oldVehicleTag, newVehicleTag);
        }
    }

    /**
     * Get the VehicleTitle property, initialized from the VehicleTitle field.
     * @generated
     */
    public AppraisalTitle getVehicleTitle() {
        return vehicleTitle;
    }

    /**
     * Set the VehicleTitle property, bound to the VehicleTitle field.
     * @generated
     */
    public void setVehicleTitle(AppraisalTitle newVehicleTitle) {
        AppraisalTitle oldVehicleTitle = vehicleTitle;
        if (!ObjectUtils.equals(oldVehicleTitle, newVehicleTitle)) {
            this.vehicleTitle = newVehicleTitle;
            firePropertyChange("vehicleTitle", oldVehicleTitle, newVehicleTitle);
        }
    }

    /**
     * Get the Lien property, initialized from the Lien field.
     * @generated
     */
    public AppraisalLien getLien() {
        return lien;
    }

    /**
     * Set the Lien property, bound to the Lien field.
     * @generated
     */
    public void setLien(AppraisalLien newLien) {
        AppraisalLien oldLien = lien;
        if (!ObjectUtils.equals(oldLien, newLien)) {
            this.lien = newLien;
            firePropertyChange("lien", oldLien, newLien);
        }
    }

    /**
     * Get the PricingTargetRuleSetId property, initialized from the PricingTargetRuleSetId field.
     * @generated
     */
    public String getPricingTargetRuleSetId() {
        return pricingTargetRuleSetId;
    }

    /**
     * Set the PricingTargetRuleSetId property, bound to the PricingTargetRuleSetId field.
     * @generated
     */
    public void setPricingTargetRuleSetId(String newPricingTargetRuleSetId) {
        String oldPricingTargetRuleSetId = pricingTargetRuleSetId;
        if (!ObjectUtils.equals(oldPricingTargetRuleSetId, newPricingTargetRuleSetId)) {
            this.pricingTargetRuleSetId = newPricingTargetRuleSetId;
            firePropertyChange("pricingTargetRuleSetId", oldPricingTargetRuleSetId, newPricingTargetRuleSetId);
        }
    }

    /**
     * Get the InventoryVehicleId property, initialized from the InventoryVehicleId field.
     * @generated
     */
    public String getInventoryVehicleId() {
        return inventoryVehicleId;
    }

    /**
     * Set the InventoryVehicleId property, bound to the InventoryVehicleId field.
     * @generated
     */
    public void setInventoryVehicleId(String newInventoryVehicleId) {
        String oldInventoryVehicleId = inventoryVehicleId;
        if (!ObjectUtils.equals(oldInventoryVehicleId, newInventoryVehicleId)) {
            this.inventoryVehicleId = newInventoryVehicleId;
            firePropertyChange("inventoryVehicleId", oldInventoryVehicleId, newInventoryVehicleId);
        }
    }

    /**
     * Get the UsingCustPostalCode property, initialized from the UsingCustPostalCode field.
     * @generated
     */
    public Boolean getUsingCustPostalCode() {
        return usingCustPostalCode;
    }

    /**
     * Set the UsingCustPostalCode property, bound to the UsingCustPostalCode field.
     * @generated
     */
    public void setUsingCustPostalCode(Boolean newUsingCustPostalCode) {
        Boolean oldUsingCustPostalCode = usingCustPostalCode;
        if (!ObjectUtils.equals(oldUsingCustPostalCode, newUsingCustPostalCode)) {
            this.usingCustPostalCode = newUsingCustPostalCode;
            firePropertyChange("usingCustPostalCode", oldUsingCustPostalCode, newUsingCustPostalCode);
        }
    }

    /**
     * Get the BookValues property, initialized from the BookValues field.
     * @generated
     */
    public BookValues getBookValues() {
        return bookValues;
    }

    /**
     * Set the BookValues property, bound to the BookValues field.
     * @generated
     */
    public void setBookValues(BookValues newBookValues) {
        BookValues oldBookValues = bookValues;
        if (!ObjectUtils.equals(oldBookValues, newBookValues)) {
            this.bookValues = newBookValues;
            firePropertyChange("bookValues", oldBookValues, newBookValues);
        }
    }

    /**
     * Get the LockedField property, initialized from the LockedField field.
     * @generated
     */
    public String getLockedField() {
        return lockedField;
    }

    /**
     * Set the LockedField property, bound to the LockedField field.
     * @generated
     */
    public void setLockedField(String newLockedField) {
        String oldLockedField = lockedField;
        if (!ObjectUtils.equals(oldLockedField, newLockedField)) {
            this.lockedField = newLockedField;
            firePropertyChange("lockedField", oldLockedField, newLockedField);
        }
    }

    /**
     * Get the MarketDaySupply property, initialized from the MarketDaySupply field.
     * @generated
     */
    public Integer getMarketDaySupply() {
        return marketDaySupply;
    }

    /**
     * Set the MarketDaySupply property, bound to the MarketDaySupply field.
     * @generated
     */
    public void setMarketDaySupply(Integer newMarketDaySupply) {
        Integer oldMarketDaySupply = marketDaySupply;
        if (!ObjectUtils.equals(oldMarketDaySupply, newMarketDaySupply)) {
            this.marketDaySupply = newMarketDaySupply;
            firePropertyChange("marketDaySupply", oldMarketDaySupply, newMarketDaySupply);
        }
    }

    /**
     * Get the LikeMineDaySupply property, initialized from the LikeMineDaySupply field.
     * @generated
     */
    public Integer getLikeMineDaySupply() {
        return likeMineDaySupply;
    }

    /**
     * Set the LikeMineDaySupply property, bound to the LikeMineDaySupply field.
     * @generated
     */
    public void setLikeMineDaySupply(Integer newLikeMineDaySupply) {
        Integer oldLikeMineDaySupply = likeMineDaySupply;
        if (!ObjectUtils.equals(oldLikeMineDaySupply, newLikeMineDaySupply)) {
            this.likeMineDaySupply = newLikeMineDaySupply;
            firePropertyChange("likeMineDaySupply", oldLikeMineDaySupply, newLikeMineDaySupply);
        }
    }

    /**
     * Get the VehicleSourceId property, initialized from the VehicleSourceId field.
     * @generated
     */
    public String getVehicleSourceId() {
        return vehicleSourceId;
    }

    /**
     * Set the VehicleSourceId property, bound to the VehicleSourceId field.
     * @generated
     */
    public void setVehicleSourceId(String newVehicleSourceId) {
        String oldVehicleSourceId = vehicleSourceId;
        if (!ObjectUtils.equals(oldVehicleSourceId, newVehicleSourceId)) {
            this.vehicleSourceId = newVehicleSourceId;
            firePropertyChange("vehicleSourceId", oldVehicleSourceId, newVehicleSourceId);
        }
    }

    /**
     * Get the CreatedById property, initialized from the CreatedById field.
     * @generated
     */
    public String getCreatedById() {
        return createdById;
    }

    /**
     * Set the CreatedById property, bound to the CreatedById field.
     * @generated
     */
    public void setCreatedById(String newCreatedById) {
        String oldCreatedById = createdById;
        if (!ObjectUtils.equals(oldCreatedById, newCreatedById)) {
            this.createdById = newCreatedById;
            firePropertyChange("createdById", oldCreatedById, newCreatedById);
        }
    }

    /**
     * Get the PercentOfMarket property, initialized from the PercentOfMarket field.
     * @generated
     */
    public Double getPercentOfMarket() {
        return percentOfMarket;
    }

    /**
     * Set the PercentOfMarket property, bound to the PercentOfMarket field.
     * @generated
     */
    public void setPercentOfMarket(Double newPercentOfMarket) {
        Double oldPercentOfMarket = percentOfMarket;
        if (!ObjectUtils.equals(oldPercentOfMarket, newPercentOfMarket)) {
            this.percentOfMarket = newPercentOfMarket;
            firePropertyChange("percentOfMarket", oldPercentOfMarket, newPercentOfMarket);
        }
    }

    /**
     * Get the EffectivePercentOfMarket property, initialized from the EffectivePercentOfMarket field.
     * @generated
     */
    public Double getEffectivePercentOfMarket() {
        return effectivePercentOfMarket;
    }

    /**
     * Set the EffectivePercentOfMarket property, bound to the EffectivePercentOfMarket field.
     * @generated
     */
    public void setEffectivePercentOfMarket(Double newEffectivePercentOfMarket) {
        Double oldEffectivePercentOfMarket = effectivePercentOfMarket;
        if (!ObjectUtils.equals(oldEffectivePercentOfMarket, newEffectivePercentOfMarket)) {
            this.effectivePercentOfMarket = newEffectivePercentOfMarket;
            firePropertyChange("effectivePercentOfMarket", oldEffectivePercentOfMarket, newEffectivePercentOfMarket);
        }
    }

    /**
     * Get the Comments property, initialized from the Comments field.
     * @generated
     */
    public List<Comment> getComments() {
        return comments;
    }

    /**
     * Set the Comments property, bound to the Comments field.
     * @generated
     */
    public void setComments(List<Comment> newComments) {
        List<Comment> oldComments = comments;
        if (!ObjectUtils.equals(oldComments, newComments)) {
            this.comments = newComments;
            firePropertyChange("comments", oldComments, newComments);
        }
    }

    /**
     * Get the HasBeenReopened property, initialized from the HasBeenReopened field.
     * @generated
     */
    public boolean getHasBeenReopened() {
        return hasBeenReopened;
    }

    /**
     * Set the HasBeenReopened property, bound to the HasBeenReopened field.
     * @generated
     */
    public void setHasBeenReopened(boolean newHasBeenReopened) {
        boolean oldHasBeenReopened = hasBeenReopened;
        if (!ObjectUtils.equals(oldHasBeenReopened, newHasBeenReopened)) {
            this.hasBeenReopened = newHasBeenReopened;
            firePropertyChange("hasBeenReopened", oldHasBeenReopened, newHasBeenReopened);
        }
    }

    /**
     * Get the SuggestedAppraisedValueMin property, initialized from the SuggestedAppraisedValueMin field.
     * @generated
     */
    public Integer getSuggestedAppraisedValueMin() {
        return suggestedAppraisedValueMin;
    }

    /**
     * Set the SuggestedAppraisedValueMin property, bound to the SuggestedAppraisedValueMin field.
     * @generated
     */
    public void setSuggestedAppraisedValueMin(Integer newSuggestedAppraisedValueMin) {
        Integer oldSuggestedAppraisedValueMin = suggestedAppraisedValueMin;
        if (!ObjectUtils.equals(oldSuggestedAppraisedValueMin, newSuggestedAppraisedValueMin)) {
            this.suggestedAppraisedValueMin = newSuggestedAppraisedValueMin;
            firePropertyChange("suggestedAppraisedValueMin", oldSuggestedAppraisedValueMin, newSuggestedAppraisedValueMin);
        }
    }

    /**
     * Get the SuggestedAppraisedValueMax property, initialized from the SuggestedAppraisedValueMax field.
     * @generated
     */
    public Integer getSuggestedAppraisedValueMax() {
        return suggestedAppraisedValueMax;
    }

    /**
     * Set the SuggestedAppraisedValueMax property, bound to the SuggestedAppraisedValueMax field.
     * @generated
     */
    public void setSuggestedAppraisedValueMax(Integer newSuggestedAppraisedValueMax) {
        Integer oldSuggestedAppraisedValueMax = suggestedAppraisedValueMax;
        if (!ObjectUtils.equals(oldSuggestedAppraisedValueMax, newSuggestedAppraisedValueMax)) {
            this.suggestedAppraisedValueMax = newSuggestedAppraisedValueMax;
            firePropertyChange("suggestedAppraisedValueMax", oldSuggestedAppraisedValueMax, newSuggestedAppraisedValueMax);
        }
    }

    /**
     * Get the Tags property, initialized from the Tags field.
     * @generated
     */
    public String getTags() {
        return tags;
    }

    /**
     * Set the Tags property, bound to the Tags field.
     * @generated
     */
    public void setTags(String newTags) {
        String oldTags = tags;
        if (!ObjectUtils.equals(oldTags, newTags)) {
            this.tags = newTags;
            firePropertyChange("tags", oldTags, newTags);
        }
    }

    /**
     * Get the RowVersion property, initialized from the RowVersion field.
     * @generated
     */
    public String getRowVersion() {
        return rowVersion;
    }

    /**
     * Set the RowVersion property, bound to the RowVersion field.
     * @generated
     */
    public void setRowVersion(String newRowVersion) {
        String oldRowVersion = rowVersion;
        if (!ObjectUtils.equals(oldRowVersion, newRowVersion)) {
            this.rowVersion = newRowVersion;
            firePropertyChange("rowVersion", oldRowVersion, newRowVersion);
        }
    }

    /**
     * Get the ProfitTime property, initialized from the ProfitTime field.
     * @generated
     */
    public ProfitTimeAppraisal getProfitTime() {
        return profitTime;
    }

    /**
     * Set the ProfitTime property, bound to the ProfitTime field.
     * @generated
     */
    public void setProfitTime(ProfitTimeAppraisal newProfitTime) {
        ProfitTimeAppraisal oldProfitTime = profitTime;
        if (!ObjectUtils.equals(oldProfitTime, newProfitTime)) {
            this.profitTime = newProfitTime;
            firePropertyChange("profitTime", oldProfitTime, newProfitTime);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof AppraisalDC)) return false;

        AppraisalDC that = (AppraisalDC)obj;
        EqualsBuilder builder = new EqualsBuilder();
        builder.append(this.id, that.id);
        builder.append(this.entityId, that.entityId);
        builder.append(this.source, that.source);
        builder.append(this.hqAppraisalData, that.hqAppraisalData);
        builder.append(this.centralized, that.centralized);
        builder.append(this.customer, that.customer);
        builder.append(this.interestVehicle, that.interestVehicle);
        builder.append(this.created, that.created);
        builder.append(this.lastModified, that.lastModified);
        builder.append(this.completedDate, that.completedDate);
        builder.append(this.status, that.status);
        builder.append(this.appraiserId, that.appraiserId);
        builder.append(this.salespersonId, that.salespersonId);
        builder.append(this.strictYMM, that.strictYMM);
        builder.append(this.vehicle, that.vehicle);
        builder.append(this.location, that.location);
        builder.append(this.vehicleTypeCode, that.vehicleTypeCode);
        builder.append(this.vehicleDescription, that.vehicleDescription);
        builder.append(this.value, that.value);
        builder.append(this.appraisalScore, that.appraisalScore);
        builder.append(this.extendedWarranty, that.extendedWarranty);
        builder.append(this.factoryCertification, that.factoryCertification);
        builder.append(this.salvaged, that.salvaged);
        builder.append(this.recall, that.recall);
        builder.append(this.previouslyDamaged, that.previouslyDamaged);
        builder.append(this.emissionSystemIntact, that.emissionSystemIntact);
        builder.append(this.floodDamage, that.floodDamage);
        builder.append(this.factoryBuyback, that.factoryBuyback);
        builder.append(this.odometerReplaced, that.odometerReplaced);
        builder.append(this.pastImprovements, that.pastImprovements);
        builder.append(this.dmvFee, that.dmvFee);
        builder.append(this.costToMarket, that.costToMarket);
        builder.append(this.effectiveCostToMarket, that.effectiveCostToMarket);
        builder.append(this.exitStrategyType, that.exitStrategyType);
        builder.append(this.exitStrategies, that.exitStrategies);
        builder.append(this.wholesaleOffers, that.wholesaleOffers);
        builder.append(this.scenarios, that.scenarios);
        builder.append(this.vehicleTag, that.vehicleTag);
        builder.append(this.vehicleTitle, that.vehicleTitle);
        builder.append(this.lien, that.lien);
        builder.append(this.pricingTargetRuleSetId, that.pricingTargetRuleSetId);
        builder.append(this.inventoryVehicleId, that.inventoryVehicleId);
        builder.append(this.usingCustPostalCode, that.usingCustPostalCode);
        builder.append(this.bookValues, that.bookValues);
        builder.append(this.lockedField, that.lockedField);
        builder.append(this.marketDaySupply, that.marketDaySupply);
        builder.append(this.likeMineDaySupply, that.likeMineDaySupply);
        builder.append(this.vehicleSourceId, that.vehicleSourceId);
        builder.append(this.createdById, that.createdById);
        builder.append(this.percentOfMarket, that.percentOfMarket);
        builder.append(this.effectivePercentOfMarket, that.effectivePercentOfMarket);
        builder.append(this.comments, that.comments);
        builder.append(this.hasBeenReopened, that.hasBeenReopened);
        builder.append(this.suggestedAppraisedValueMin, that.suggestedAppraisedValueMin);
        builder.append(this.suggestedAppraisedValueMax, that.suggestedAppraisedValueMax);
        builder.append(this.tags, that.tags);
        builder.append(this.rowVersion, that.rowVersion);
        builder.append(this.profitTime, that.profitTime);
        return builder.isEquals();
    }

    @Override
    public int hashCode() {
        HashCodeBuilder builder = new HashCodeBuilder(1645, 1487);
        builder.append(id);
        builder.append(entityId);
        builder.append(source);
        builder.append(hqAppraisalData);
        builder.append(centralized);
        builder.append(customer);
        builder.append(interestVehicle);
        builder.append(created);
        builder.append(lastModified);
        builder.append(completedDate);
        builder.append(status);
        builder.append(appraiserId);
        builder.append(salespersonId);
        builder.append(strictYMM);
        builder.append(vehicle);
        builder.append(location);
        builder.append(vehicleTypeCode);
        builder.append(vehicleDescription);
        builder.append(value);
        builder.append(appraisalScore);
        builder.append(extendedWarranty);
        builder.append(factoryCertification);
        builder.append(salvaged);
        builder.append(recall);
        builder.append(previouslyDamaged);
        builder.append(emissionSystemIntact);
        builder.append(floodDamage);
        builder.append(factoryBuyback);
        builder.append(odometerReplaced);
        builder.append(pastImprovements);
        builder.append(dmvFee);
        builder.append(costToMarket);
        builder.append(effectiveCostToMarket);
        builder.append(exitStrategyType);
        builder.append(exitStrategies);
        builder.append(wholesaleOffers);
        builder.append(scenarios);
        builder.append(vehicleTag);
        builder.append(vehicleTitle);
        builder.append(lien);
        builder.append(pricingTargetRuleSetId);
        builder.append(inventoryVehicleId);
        builder.append(usingCustPostalCode);
        builder.append(bookValues);
        builder.append(lockedField);
        builder.append(marketDaySupply);
        builder.append(likeMineDaySupply);
        builder.append(vehicleSourceId);
        builder.append(createdById);
        builder.append(percentOfMarket);
        builder.append(effectivePercentOfMarket);
        builder.append(comments);
        builder.append(hasBeenReopened);
        builder.append(suggestedAppraisedValueMin);
        builder.append(suggestedAppraisedValueMax);
        builder.append(tags);
        builder.append(rowVersion);
        builder.append(profitTime);
        return builder.toHashCode();
    }

    public AppraisalDC() {
    }

    /**
     * Restores the fields in the order written by {@link #writeToParcel(Parcel, int)}.
     */
    protected AppraisalDC(Parcel in) {
        setId(in.readString());
        setEntityId(in.readString());
        setSource(ParcelableHelper.readEnum(in, AppraisalSource.class));
        setHqAppraisalData((AppraisalHQData)in.readParcelable(getClass().getClassLoader()));
        setCentralized(ParcelableHelper.readEnum(in, AppraisalCentralizedStatus.class));
        setCustomer((Person)in.readParcelable(getClass().getClassLoader()));
        setInterestVehicle((InterestVehicle)in.readParcelable(getClass().getClassLoader()));
        setCreated(ParcelableHelper.readDate(in));
        setLastModified(ParcelableHelper.readDate(in));
        setCompletedDate(ParcelableHelper.readDate(in));
        setStatus(ParcelableHelper.readEnum(in, AppraisalStatus.class));
        setAppraiserId(in.readString());
        setSalespersonId(in.readString());
        setStrictYMM(ParcelableHelper.readBoolean(in));
        setVehicle((Vehicle)in.readParcelable(getClass().getClassLoader()));
        setLocation(in.readString());
        setVehicleTypeCode(in.readString());
        setVehicleDescription(in.readString());
        setValue((Double)in.readValue(getClass().getClassLoader()));
        setAppraisalScore((Double)in.readValue(getClass().getClassLoader()));
        setExtendedWarranty((ExtendedWarranty)in.readParcelable(getClass().getClassLoader()));
        setFactoryCertification((FactoryCertification)in.readParcelable(getClass().getClassLoader()));
        setSalvaged(ParcelableHelper.readBoolean(in));
        setRecall(ParcelableHelper.readBoolean(in));
        setPreviouslyDamaged(ParcelableHelper.readBoolean(in));
        setEmissionSystemIntact(ParcelableHelper.readBoolean(in));
        setFloodDamage(ParcelableHelper.readBoolean(in));
        setFactoryBuyback(ParcelableHelper.readBoolean(in));
        setOdometerReplaced(ParcelableHelper.readBoolean(in));
        setPastImprovements(in.readString());
        setDmvFee((Double)in.readValue(getClass().getClassLoader()));
        setCostToMarket((Double)in.readValue(getClass().getClassLoader()));
        setEffectiveCostToMarket((Double)in.readValue(getClass().getClassLoader()));
        setExitStrategyType(ParcelableHelper.readEnum(in, ExitStrategyType.class));
        setExitStrategies(ParcelableHelper.readList(getClass().getClassLoader(), in, AppraisalExitStrategy.class));
        setWholesaleOffers(ParcelableHelper.readList(getClass().getClassLoader(), in, AppraisalWholesaleOffer.class));
        setScenarios(ParcelableHelper.readList(getClass().getClassLoader(), in, SpecialFinanceScenario.class));
        setVehicleTag((VehicleTag)in.readParcelable(getClass().getClassLoader()));
        setVehicleTitle((AppraisalTitle)in.readParcelable(getClass().getClassLoader()));
        setLien((AppraisalLien)in.readParcelable(getClass().getClassLoader()));
        setPricingTargetRuleSetId(in.readString());
        setInventoryVehicleId(in.readString());
        setUsingCustPostalCode(ParcelableHelper.readBoolean(in));
        setBookValues((BookValues)in.readParcelable(getClass().getClassLoader()));
        setLockedField(in.readString());
        setMarketDaySupply((Integer)in.readValue(getClass().getClassLoader()));
        setLikeMineDaySupply((Integer)in.readValue(getClass().getClassLoader()));
        setVehicleSourceId(in.readString());
        setCreatedById(in.readString());
        setPercentOfMarket((Double)in.readValue(getClass().getClassLoader()));
        setEffectivePercentOfMarket((Double)in.readValue(getClass().getClassLoader()));
        setComments(ParcelableHelper.readList(getClass().getClassLoader(), in, Comment.class));
        setHasBeenReopened(ParcelableHelper.readBoolean(in));
        setSuggestedAppraisedValueMin((Integer)in.readValue(getClass().getClassLoader()));
        setSuggestedAppraisedValueMax((Integer)in.readValue(getClass().getClassLoader()));
        setTags(in.readString());
        setRowVersion(in.readString());
        setProfitTime((ProfitTimeAppraisal)in.readParcelable(getClass().getClassLoader()));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getId());
        dest.writeString(getEntityId());
        ParcelableHelper.writeEnum(dest, getSource());
        dest.writeParcelable(getHqAppraisalData(), flags);
        ParcelableHelper.writeEnum(dest, getCentralized());
        dest.writeParcelable(getCustomer(), flags);
        dest.writeParcelable(getInterestVehicle(), flags);
        ParcelableHelper.writeDate(dest, getCreated());
        ParcelableHelper.writeDate(dest, getLastModified());
        ParcelableHelper.writeDate(dest, getCompletedDate());
        ParcelableHelper.writeEnum(dest, getStatus());
        dest.writeString(getAppraiserId());
        dest.writeString(getSalespersonId());
        ParcelableHelper.writeBoolean(dest, getStrictYMM());
        dest.writeParcelable(getVehicle(), flags);
        dest.writeString(getLocation());
        dest.writeString(getVehicleTypeCode());
        dest.writeString(getVehicleDescription());
        dest.writeValue(getValue());
        dest.writeValue(getAppraisalScore());
        dest.writeParcelable(getExtendedWarranty(), flags);
        dest.writeParcelable(getFactoryCertification(), flags);
        ParcelableHelper.writeBoolean(dest, getSalvaged());
        ParcelableHelper.writeBoolean(dest, getRecall());
        ParcelableHelper.writeBoolean(dest, getPreviouslyDamaged());
        ParcelableHelper.writeBoolean(dest, getEmissionSystemIntact());
        ParcelableHelper.writeBoolean(dest, getFloodDamage());
        ParcelableHelper.writeBoolean(dest, getFactoryBuyback());
        ParcelableHelper.writeBoolean(dest, getOdometerReplaced());
        dest.writeString(getPastImprovements());
        dest.writeValue(getDmvFee());
        dest.writeValue(getCostToMarket());
        dest.writeValue(getEffectiveCostToMarket());
        ParcelableHelper.writeEnum(dest, getExitStrategyType());
        ParcelableHelper.writeList(dest, getExitStrategies());
        ParcelableHelper.writeList(dest, getWholesaleOffers());
        ParcelableHelper.writeList(dest, getScenarios());
        dest.writeParcelable(getVehicleTag(), flags);
        dest.writeParcelable(getVehicleTitle(), flags);
        dest.writeParcelable(getLien(), flags);
        dest.writeString(getPricingTargetRuleSetId());
        dest.writeString(getInventoryVehicleId());
        ParcelableHelper.writeBoolean(dest, getUsingCustPostalCode());
        dest.writeParcelable(getBookValues(), flags);
        dest.writeString(getLockedField());
        dest.writeValue(getMarketDaySupply());
        dest.writeValue(getLikeMineDaySupply());
        dest.writeString(getVehicleSourceId());
        dest.writeString(getCreatedById());
        dest.writeValue(getPercentOfMarket());
        dest.writeValue(getEffectivePercentOfMarket());
        ParcelableHelper.writeList(dest, getComments());
        ParcelableHelper.writeBoolean(dest, getHasBeenReopened());
        dest.writeValue(getSuggestedAppraisedValueMin());
        dest.writeValue(getSuggestedAppraisedValueMax());
        dest.writeString(getTags());
        dest.writeString(getRowVersion());
        dest.writeParcelable(getProfitTime(), flags);
    }

}
