/*
 * Holds one price guide's view of an appraisal's pricing data, which it fetches through a
 * PriceGuideManager, and leaves the guide-specific parts to subclasses: type, book value, request
 * data and serialization. When data arrives, onDataLoaded rebuilds in-memory indexes of fields and
 * options. It also rebuilds reverse maps of option relationships, such as which options require,
 * include or exclude a given id, then announces the change on a private Guava EventBus to
 * registered listeners. Settings and access checks come from the AuthenticationContext's
 * enrollment, and per-guide user settings are parsed once and cached. Option lookups and
 * setOnlyOneOption depend on rebuildRelationships having run after the current data was loaded.
 */
package com.oblato.vadroid.appraisal.priceguides;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.google.common.eventbus.EventBus;
import com.oblato.vadroid.enrollment.EntitySettings;
import com.oblato.vadroid.enrollment.UserSettings;
import com.oblato.vadroid.model.appraisals.IsAppraisal;
import com.oblato.vadroid.model.enrollment.Feature;
import com.oblato.vadroid.model.priceguides.HasBookValue;
import com.oblato.vadroid.model.priceguides.HasPricingData;
import com.oblato.vadroid.model.priceguides.HasPricingRequest;
import com.oblato.vadroid.model.priceguides.PriceGuideCondition;
import com.oblato.vadroid.model.priceguides.PriceGuideType;
import com.oblato.vadroid.model.priceguides.PricingData;
import com.oblato.vadroid.model.priceguides.PricingField;
import com.oblato.vadroid.model.priceguides.PricingOption;
import com.oblato.vadroid.model.priceguides.PricingType;
import com.oblato.vadroid.model.priceguides.PricingValue;
import com.oblato.vadroid.net.AuthenticationContext;
import com.oblato.vadroid.util.CollectionHelper;
import com.oblato.vadroid.util.DebugUtils;
import com.oblato.vadroid.util.NumberHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Subclasses implement one guide each; the shared maps below change only in rebuildRelationships,
 * and settings only in the lazy getter.
 */
public abstract class PriceGuideContext {
    /**
     * Null until getGuideSettings first parses it, then reused for the life of this context.
     */
    private PriceGuideSettings         settings;
    private PriceGuideManager          manager;
    private AuthenticationContext      auth;
    /**
     * Private to this context, so only listeners added through addListener receive its load
     * events.
     */
    private EventBus eventBus;
    /**
     * Field id to field and option id to option, both refilled by rebuildRelationships; a later
     * duplicate id overwrites the earlier entry in the HashMap.
     */
    private Map<String, PricingField>  fields;
    private Map<String, PricingOption> options;
    /**
     * This excludes groups and only contains children.
     */
    private List<PricingOption>        allOptions;
    
    /**
     * Reverse indexes keyed by a referenced option id: requiredBy maps an id to the options
     * listing it in getRequires, and likewise includedBy for getIncludes and excludedBy for
     * getExcludes. packageIncludes and requireOneOf are instead keyed by the owning option's own
     * id and hold just that option.
     */
    private Map<String, Set<PricingOption>> requiredBy;
    private Map<String, Set<PricingOption>> excludedBy;
    private Map<String, Set<PricingOption>> includedBy;
    private Map<String, Set<PricingOption>> packageIncludes;
    private Map<String, Set<PricingOption>> requireOneOf;
    
    /**
     * Creates empty collections up front, so before any data is loaded getOptions gives an empty
     * list and getOption gives null rather than failing.
     */
    public PriceGuideContext(PriceGuideManager manager, AuthenticationContext auth) {
        this.manager = manager;
        this.auth = auth;
        eventBus = new EventBus();
        fields = Maps.newHashMap();
        options = Maps.newHashMap();
        allOptions = Lists.newArrayList();
        requiredBy = Maps.newHashMap();
        excludedBy = Maps.newHashMap();
        includedBy = Maps.newHashMap();
        requireOneOf = Maps.newHashMap();
        packageIncludes = Maps.newHashMap();
    }
    
    public abstract String getDisclaimer();
    
    /**
     * Registration goes to the Guava EventBus, which dispatches each posted event by its type to
     * the subscriber methods of registered objects.
     */
    public void addListener(PriceGuideContext.DataListener listener) {
        eventBus.register(listener);
    }
    
    public void removeListener(PriceGuideContext.DataListener listener) {
        eventBus.unregister(listener);
    }
    
    public abstract PriceGuideType getGuideType();
    
    public PriceGuideManager getManager() {
        return manager;
    }
    
    /**
     * Passes a null callback, so this call itself gives the caller no completion notice; a failure
     * from the manager propagates as PriceGuideException.
     */
    public void update() throws PriceGuideException {
        manager.updatePricingData((PriceGuideManager.Callback) null, getGuideType());
    }
    
    /**
     * Returns null, after logging, when no manager is set; otherwise whatever the manager holds
     * for this guide's type.
     */
    public HasPricingData getPricingData() {
        if(manager == null) {
            DebugUtils.error("PriceGuideManager is NULL!!!");
            return null;
        }
        
        return manager.getPricingData(getGuideType());
    }
    
    /**
     * Returns getPriceTypes unchanged; being public and non-final, a subclass may override it to
     * differ.
     */
    public List<PricingType> getComputationalPriceTypes() {
        return getPriceTypes();
    }
    
    public List<PricingType> getPriceTypes() {
        return getPricingData().getPriceTypes();
    }
    
    /**
     * Collects distinct conditions from the base pricing rows, skipping rows without one, and
     * sorts them by the TreeSet's natural ordering. Example: rows with conditions B, A, B and null
     * yield the two distinct conditions in natural order. With no base pricing it logs and returns
     * an empty list.
     */
    public List<PriceGuideCondition> getConditions() {
        Object conditions = Sets.newTreeSet();
        
        List basePricing = getBasePricing();
        
        if(basePricing != null) {
            Iterator iterator = basePricing.iterator();
            
            while(iterator.hasNext()) {
                PricingValue value = (PricingValue)iterator.next();
                PriceGuideCondition condition = value.getCondition();
                if(condition != null) {
                    ((Set)conditions).add(condition);
                }
            }
        } else {
            DebugUtils.error("PriceGuide " + getGuideType().name() + " returned with no base pricing");
        }
        
        return Lists.newArrayList((Set)conditions);
    }
    
    /**
     * Compares by reference, so only the exact instance held as the default matches.
     */
    public boolean isPrimaryPriceType(PricingType type) {
        return type == getPricingData().getDefaultPriceType();
    }
    
    /**
     * Returns the condition of the first row flagged as selected that has a condition, or null
     * when none qualifies or there is no base pricing.
     */
    public PriceGuideCondition getSelectedCondition() {
        List basePricing;
        Iterator iterator;
        basePricing = this.getBasePricing();
        
        if(basePricing != null) {
            iterator = basePricing.iterator();
            
            while(iterator.hasNext()) {
                PricingValue value = (PricingValue)iterator.next();
                if(value.getSelectedCondition() && value.getCondition() != null) {
                    return value.getCondition();
                }
            }
        }
        
        return null;
    }
    
    public abstract boolean isPrintEnabled();
    
    public abstract String getGuideDescription();
    
    public IsAppraisal getAppraisal() {
        return manager.getAppraisal();
    }
    
    /**
     * Falls back to a new empty list when there is no pricing data or it has no fields, so callers
     * can iterate without null checks; a non-null list is returned as is.
     */
    public List<PricingField> getFields() {
        HasPricingData pricingData = getPricingData();
        List fieldList = pricingData != null?pricingData.getFields():null;
        if(fieldList != null) {
            return fieldList;
        }
        else {
            return new ArrayList();
        }
    }
    
    /**
     * Returns the internal list filled by rebuildRelationships: child options of every field in
     * field order, emptied and refilled on each rebuild.
     */
    public List<PricingOption> getOptions() {
        return allOptions;
    }
    
    /**
     * Null for an unknown id or before rebuildRelationships has indexed the current data.
     */
    public PricingOption getOption(String id) {
        return options.get(id);
    }
    
    public void setOptions(Collection<PricingOption> collection, boolean selected) {
        setOptions(collection, selected, false);
    }
    
    /**
     * Sets both flags on every non-null option in the collection; a null collection does nothing.
     * The two-argument form passes selectedByProxy as false.
     */
    public void setOptions(Collection<PricingOption> collection, boolean selected, boolean selectedByProxy) {
        if(collection != null) {
            Iterator iterator = collection.iterator();
            
            while(iterator.hasNext()) {
                PricingOption option = (PricingOption)iterator.next();
                if(option != null) {
                    option.setSelected(selected);
                    option.setSelectedByProxy(selectedByProxy);
                }
            }
        }
    }
    
    /**
     * Makes sure at least one option of the set is in the requested state, changing at most one.
     * Each candidate is looked up by id among the indexed options, so unindexed ones are ignored.
     * Example: with A and B both unselected and selected true, only A is selected; if B were
     * already selected, nothing changes.
     */
    public void setOnlyOneOption(Collection<PricingOption> collection, boolean selected) {
        if(collection != null) {
            PricingOption first = null;
            Iterator iterator = collection.iterator();
            
            while(iterator.hasNext()) {
                PricingOption candidate = (PricingOption)iterator.next();
                PricingOption known = options.get(candidate.getId());
                if(known != null) {
                    // Another option of the set is already in the requested state
                    if(known.getSelected() == selected) {
                        return;
                    }
                    
                    // Remembers the first indexed candidate in iteration order; that one is
                    // changed if the loop finishes without an early return.
                    if(first == null) {
                        first = known;
                    }
                }
            }
            
            if(first != null) {
                first.setSelected(selected);
            }
        }
        
    }
    
    public List<PricingValue> getBasePricing() {
        return getPricingData().getBasePricing();
    }
    
    public List<PricingValue> getOdometerAdjustments() {
        return getPricingData().getOdometerAdjustments();
    }
    
    /**
     * Rebuilds every index from the current pricing data in two passes. The first records each
     * field and option by id and points each option back at its field. The second fixes read-only
     * flags, adds sibling exclusions, fills the reverse maps and appends to allOptions. Needs
     * non-null pricing data with a non-null field list, which onDataLoaded checks before calling.
     */
    public void rebuildRelationships() {
        // All indexes are cleared first so entries from earlier data do not linger.
        fields.clear();
        options.clear();
        allOptions.clear();
        requiredBy.clear();
        excludedBy.clear();
        includedBy.clear();
        requireOneOf.clear();
        packageIncludes.clear();
        Iterator fieldIterator = getPricingData().getFields().iterator();
        
        Iterator optionIterator;
        while(fieldIterator.hasNext()) {
            PricingField field = (PricingField)fieldIterator.next();
            fields.put(field.getId(), field);
            optionIterator = field.getOptions().iterator();
            
            while(optionIterator.hasNext()) {
                PricingOption option = (PricingOption)optionIterator.next();
                options.put(option.getId(), option);
                option.setField(field);
            }
        }
        
        fieldIterator = getPricingData().getFields().iterator();
        
        while(fieldIterator.hasNext()) {
            PricingField field = (PricingField)fieldIterator.next();
            optionIterator = field.getOptions().iterator();
            
            while(optionIterator.hasNext()) {
                PricingOption option = (PricingOption)optionIterator.next();
                boolean readOnly = option.getReadOnly();
                // The only option of a required field cannot be changed
                boolean effectiveReadOnly = readOnly || field.getRequired() && field.getOptions().size() == 1;
                // The computed flag is written back into the option, so once set it also reads as
                // read-only on every later rebuild.
                option.setReadOnly(effectiveReadOnly);
                // In a mutually exclusive field each option excludes every other option of the
                // same field by id, keeping any existing exclusions and creating the set when
                // absent. Example: options X, Y, Z give X excludes {Y, Z}. This runs before
                // excludedBy is filled, so sibling exclusions get indexed too.
                if(field.getMutuallyExclusive()) {
                    Iterator siblingIterator = field.getOptions().iterator();
                    
                    while(siblingIterator.hasNext()) {
                        PricingOption sibling = (PricingOption)siblingIterator.next();
                        if(option.getExcludes() == null) {
                            option.setExcludes(new HashSet());
                        }
                        
                        if(!sibling.equals(option)) {
                            option.getExcludes().add(sibling.getId());
                        }
                    }
                }
                
                // Indexes the reverse direction: each id this option requires maps to a set
                // containing this option, so getRequiredBy on that id's option finds it.
                if(option.getRequires() != null) {
                    setRelationship(requiredBy, option.getRequires(), option);
                }
                
                if(option.getIncludes() != null) {
                    setRelationship(includedBy, option.getIncludes(), option);
                }
                
                if(option.getExcludes() != null) {
                    setRelationship(excludedBy, option.getExcludes(), option);
                }
                
                // Unlike the three maps above, these two are keyed by this option's own id and
                // store only the option itself.
                if(option.getPackageIncludes() != null) {
                    setRelationship(packageIncludes, option);
                }
                
                if(option.getRequireOneOf() != null) {
                    setRelationship(requireOneOf, option);
                }
                
                this.allOptions.add(option);
            }
        }
        
    }
    
    /**
     * True only when pricing data exists but has no fields and needs no subscription, the user may
     * see prices, this is the default guide, and the entity allows book price adjustment.
     */
    public boolean isNoDataOverrideMode() {
        return getPricingData() != null && CollectionHelper.isEmpty(getPricingData().getFields()) && !getPricingData().getRequiresSubscription() && showPrices() && isDefaultGuide() && allowAdjustment();
    }
    
    /**
     * Keys by the option's own id, creating the set on first use; a null option is ignored.
     */
    private static void setRelationship(Map<String, Set<PricingOption>> map, PricingOption option) {
        if(option != null) {
            if(!map.containsKey(option.getId())) {
                map.put(option.getId(), new HashSet());
            }
            
            ((Set)map.get(option.getId())).add(option);
        }
    }
    
    /**
     * Links the option under each referenced id. A null option or id list is ignored.
     */
    private static void setRelationship(Map<String, Set<PricingOption>> map, Collection<String> ids, PricingOption option) {
        if(option != null && ids != null) {
            for(String id : ids) {
                if(!map.containsKey(id)) {
                    map.put(id, new HashSet<PricingOption>());
                }
                
                map.get(id).add(option);
            }
        }
    }
    
    /**
     * Returns null rather than an empty set for a null option or an id no relationship refers to,
     * so callers must check.
     */
    private static Set<PricingOption> getRelationship(Map<String, Set<PricingOption>> map, PricingOption option) {
        return option != null?map.get(option.getId()):null;
    }
    
    /**
     * Options whose getIncludes lists this option's id; null when there are none.
     */
    protected Set<PricingOption> getIncludedBy(PricingOption option) {
        return getRelationship(includedBy, option);
    }
    
    /**
     * Options whose exclusions, including sibling exclusions added during rebuild, list this
     * option's id.
     */
    protected Set<PricingOption> getExcludedBy(PricingOption option) {
        return getRelationship(excludedBy, option);
    }
    
    /**
     * Options whose getRequires lists this option's id.
     */
    protected Set<PricingOption> getRequiredBy(PricingOption option) {
        return getRelationship(requiredBy, option);
    }
    
    public abstract HasPricingRequest getRequestData();
    
    public abstract HasBookValue getBookValue();
    
    public abstract void setBookValue(HasBookValue bookValue);
    
    public abstract boolean hasEquipment();
    
    public abstract boolean hasConditionalView();
    
    public abstract boolean supportsSubTotals();
    
    /**
     * Stores the value after NumberHelper.roundIf with zero places; unlike getValue, this needs
     * getBookValue to be non-null.
     */
    public void setValue(Double value) {
        getBookValue().setValue(NumberHelper.roundIf(value, 0));
    }
    
    public Double getValue() {
        return getBookValue() != null?getBookValue().getValue():null;
    }
    
    /**
     * Rebuilds the indexes only when data with a field list is present; otherwise the previous
     * indexes stay as they were. The loaded event is posted in both cases, after any rebuild, so
     * listeners see the new indexes.
     */
    public void onDataLoaded() {
        if(getPricingData() != null && getPricingData().getFields() != null) {
            rebuildRelationships();
        }
        
        eventBus.post(new PriceGuideContext.DataLoadedEvent());
    }
    
    public void onDataUnloaded() {
        eventBus.post(new PriceGuideContext.DataUnloadedEvent());
    }
    
    public void onDataCancelled() {
        eventBus.post(new PriceGuideContext.DataCancelledEvent());
    }
    
    /**
     * Parsed from the user's stored JSON on the first call and cached, so this context does not
     * see later changes to that user setting.
     */
    protected PriceGuideSettings getGuideSettings() {
        if(settings == null) {
            settings = PriceGuideSettings.fromJSON(auth.getEnrollment().getUserSettings().getString(UserSettings.APPRAISAL_PRICE_GUIDE_SETTINGS));
        }
        
        return settings;
    }
    
    public void onDataLoading() {
        eventBus.post(new PriceGuideContext.DataLoadingEvent());
    }
    
    public boolean isUsingConditionalView() {
        return getGuideSettings().getCondView(getGuideType());
    }
    
    public abstract void serialize() throws PriceGuideException;
    
    public abstract HasPricingRequest deserialize() throws PriceGuideException;
    
    public boolean isDefaultGuide() {
        return manager.getDefaultGuide() == getGuideType();
    }
    
    public boolean showPrices() {
        return auth.getEnrollment().hasAccess(Feature.APPRAISAL_APPRAISE);
    }
    
    public boolean showSubtotals() {
        return getGuideSettings().getSubtotal(getGuideType());
    }
    
    public boolean allowAdjustment() {
        return auth.getEnrollment().getEntitySettings().getBoolean(EntitySettings.APPRAISAL_ALLOW_BOOK_PRICE_ADJUSTMENT);
    }
    
    public boolean showFeatures() {
        return getGuideSettings().getShowFeatures(getGuideType(), true);
    }
    
    public abstract void writePricingData(PricingData pricingData);
    
    /**
     * Implementations receive these calls through the EventBus, which in Guava invokes only
     * methods marked with its Subscribe annotation.
     */
    public interface DataListener {
        void onDataLoaded(PriceGuideContext.DataLoadedEvent event);
        
        void onDataUnloaded(PriceGuideContext.DataUnloadedEvent event);
        
        void onDataLoading(PriceGuideContext.DataLoadingEvent event);
        
        void onDataCancelled(PriceGuideContext.DataCancelledEvent event);
    }
    
    /**
     * The event classes carry no data; the EventBus tells them apart only by type.
     */
    public static final class DataLoadingEvent {
        public DataLoadingEvent() {
        }
    }
    
    public static final class DataCancelledEvent {
        public DataCancelledEvent() {
        }
    }
    
    public static final class DataLoadedEvent {
        public DataLoadedEvent() {
        }
    }
    
    public static final class DataUnloadedEvent {
        public DataUnloadedEvent() {
        }
    }
}
