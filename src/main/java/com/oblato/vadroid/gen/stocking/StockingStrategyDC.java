/*
 * Describes a stocking strategy setup, filled by Gson from JSON: lists of categories, bucket
 * definitions and exit strategy types, plus a minimum model year. Setters notify listeners only
 * when a value changes. Because list equality is by content, replacing a list with an equal one
 * keeps the old instance. The Parcel constructor reads the four values in the same order
 * writeToParcel writes them. It uses ParcelableHelper list helpers for the object lists and an
 * enum-list helper for the exit strategy types.
 */
package com.oblato.vadroid.gen.stocking;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.inventory.ExitStrategyType;
import com.oblato.vadroid.model.stocking.StrategyBucketDefinition;
import com.oblato.vadroid.model.stocking.StrategyCategory;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class StockingStrategyDC extends ObservableBean implements Parcelable {
    @SerializedName("BucketDefinitions")
    private List<StrategyBucketDefinition> bucketDefinitions;
    
    @SerializedName("Categories")
    private List<StrategyCategory> categories;
    
    @SerializedName("ExitStrategyTypes")
    private List<ExitStrategyType> exitStrategyTypes;
    
    /**
     * Primitive, so a JSON payload without this key leaves it at 0 rather than null.
     */
    @SerializedName("MinModelYear")
    private int minModelYear;
    
    public StockingStrategyDC() {
    }
    
    /**
     * Returns the held list itself. Adding or removing items through it changes this object
     * without any property-change event.
     */
    public List<StrategyCategory> getCategories() {
        return categories;
    }
    
    /**
     * ObjectUtils.equals compares lists element by element. A new list with the same contents is
     * therefore ignored, and the old reference stays in place.
     */
    public void setCategories(final List<StrategyCategory> categories) {
        final List<StrategyCategory> oldCategories = this.categories;
        if (!ObjectUtils.equals(oldCategories, categories)) {
            this.categories = categories;
            firePropertyChange("categories", oldCategories, categories);
        }
    }
    
    public List<StrategyBucketDefinition> getBucketDefinitions() {
        return bucketDefinitions;
    }
    
    public void setBucketDefinitions(final List<StrategyBucketDefinition> bucketDefinitions) {
        final List<StrategyBucketDefinition> oldBucketDefinitions = this.bucketDefinitions;
        if (!ObjectUtils.equals(oldBucketDefinitions, bucketDefinitions)) {
            this.bucketDefinitions = bucketDefinitions;
            firePropertyChange("bucketDefinitions", oldBucketDefinitions, bucketDefinitions);
        }
    }
    
    public int getMinModelYear() {
        return minModelYear;
    }
    
    /**
     * Both ints are autoboxed for the null-safe comparison. Setting 2010 over 2010 fires nothing;
     * setting 2010 over 0 fires one event.
     */
    public void setMinModelYear(final int minModelYear) {
        final int oldMinModelYear = this.minModelYear;
        if (!ObjectUtils.equals(oldMinModelYear, minModelYear)) {
            this.minModelYear = minModelYear;
            firePropertyChange("minModelYear", oldMinModelYear, minModelYear);
        }
    }
    
    public List<ExitStrategyType> getExitStrategyTypes() {
        return exitStrategyTypes;
    }
    
    public void setExitStrategyTypes(final List<ExitStrategyType> exitStrategyTypes) {
        final List<ExitStrategyType> oldExitStrategyTypes = this.exitStrategyTypes;
        if (!ObjectUtils.equals(oldExitStrategyTypes, exitStrategyTypes)) {
            this.exitStrategyTypes = exitStrategyTypes;
            firePropertyChange("exitStrategyTypes", oldExitStrategyTypes, exitStrategyTypes);
        }
    }
    
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        
        if (!(obj instanceof StockingStrategyDC)) {
            return false;
        }
        
        final StockingStrategyDC dc = (StockingStrategyDC)obj;
        
        final EqualsBuilder builder = new EqualsBuilder();
        builder.append(categories, dc.categories);
        builder.append(bucketDefinitions, dc.bucketDefinitions);
        builder.append(minModelYear, dc.minModelYear);
        builder.append(exitStrategyTypes, dc.exitStrategyTypes);
        return builder.isEquals();
    }
    
    public int hashCode() {
        // Seeds stay odd, as HashCodeBuilder requires. The list fields hash through List.hashCode,
        // so equal contents give equal hashes, matching equals.
        final HashCodeBuilder builder = new HashCodeBuilder(473, 1195);
        builder.append(categories);
        builder.append(bucketDefinitions);
        builder.append(minModelYear);
        builder.append(exitStrategyTypes);
        return builder.toHashCode();
    }
    
    protected StockingStrategyDC(final Parcel in) {
        this.setCategories(ParcelableHelper.readList(this.getClass().getClassLoader(), in, StrategyCategory.class));
        this.setBucketDefinitions(ParcelableHelper.readList(this.getClass().getClassLoader(), in, StrategyBucketDefinition.class));
        // minModelYear is written with writeValue from an int, so it comes back as a non-null
        // Integer. The unboxing into setMinModelYear relies on that.
        this.setMinModelYear((Integer)in.readValue(this.getClass().getClassLoader()));
        // Exit strategy types go through the enum-list helper rather than readList, matching
        // writeEnumList on the write side.
        this.setExitStrategyTypes(ParcelableHelper.readEnumList(this.getClass().getClassLoader(), in, ExitStrategyType.class));
    }
    
    public int describeContents() {
        return 0;
    }
    
    /**
     * The order here (categories, bucket definitions, min model year, exit strategy types) must
     * match the Parcel constructor exactly.
     */
    public void writeToParcel(final Parcel dest, final int flags) {
        ParcelableHelper.writeList(dest, this.getCategories());
        ParcelableHelper.writeList(dest, this.getBucketDefinitions());
        dest.writeValue(this.getMinModelYear());
        ParcelableHelper.writeEnumList(dest, this.getExitStrategyTypes());
    }
}
