/*
 * Holds optional inventory detail filter criteria, where null means unset. Two filter sets can be
 * merged field by field, with the first set taking precedence.
 */
package com.oblato.vadroid.inventory.model;

import android.text.TextUtils;

public class InventoryDetailsFilters {
    private String id;
    private Integer minAge;
    private Integer maxAge;
    private Boolean isCertified;
    private Boolean hasPhotos;
    private Boolean hasDescription;
    private String make;
    private String model;

    public String getId() {
        return id;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public Integer getMinAge() {
        return minAge;
    }

    public void setMinAge(final Integer minAge) {
        this.minAge = minAge;
    }

    public Integer getMaxAge() {
        return maxAge;
    }

    public void setMaxAge(final Integer maxAge) {
        this.maxAge = maxAge;
    }

    public Boolean getIsCertified() {
        return isCertified;
    }

    public void setIsCertified(final Boolean certified) {
        isCertified = certified;
    }

    public Boolean getHasPhotos() {
        return hasPhotos;
    }

    public void setHasPhotos(final Boolean hasPhotos) {
        this.hasPhotos = hasPhotos;
    }

    public Boolean getHasDescription() {
        return hasDescription;
    }

    public void setHasDescription(final Boolean hasDescription) {
        this.hasDescription = hasDescription;
    }

    public String getMake() {
        return make;
    }

    public void setMake(final String make) {
        this.make = make;
    }

    public String getModel() {
        return model;
    }

    public void setModel(final String model) {
        this.model = model;
    }

    /**
     * Builds a new filter from two inputs without changing either of them. Each field takes f1's
     * value unless f1 leaves it unset, in which case f2's value is used. Both arguments must be
     * non-null because their fields are read directly. Example: f1 with minAge null and maxAge 30,
     * merged with f2 with minAge 5 and maxAge 60, gives minAge 5 and maxAge 30.
     */
    public static InventoryDetailsFilters addFilters(final InventoryDetailsFilters f1,
                                                     final InventoryDetailsFilters f2) {
        final InventoryDetailsFilters result = new InventoryDetailsFilters();
        // TextUtils.isEmpty makes an empty id count as unset, so f1's empty id yields f2's id. The
        // other fields fall back only on null, so an empty make or model in f1 is kept.
        result.id = TextUtils.isEmpty(f1.id) ? f2.id : f1.id;
        result.minAge = f1.minAge == null ? f2.minAge : f1.minAge;
        result.maxAge = f1.maxAge == null ? f2.maxAge : f1.maxAge;
        result.isCertified = f1.isCertified == null ? f2.isCertified : f1.isCertified;
        result.hasPhotos = f1.hasPhotos == null ? f2.hasPhotos : f1.hasPhotos;
        result.hasDescription = f1.hasDescription == null ? f2.hasDescription : f1.hasDescription;
        result.make = f1.make == null ? f2.make : f1.make;
        result.model = f1.model == null ? f2.model : f1.model;
        return result;
    }
}
