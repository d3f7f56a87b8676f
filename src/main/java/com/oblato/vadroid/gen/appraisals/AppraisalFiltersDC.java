/*
 * Holds one set of optional appraisal filter criteria: nineteen nullable fields that Gson maps to
 * the JSON keys named in SerializedName. Each setter stores a new value only when
 * ObjectUtils.equals finds it differs from the old one, then calls the inherited
 * firePropertyChange with the property name, so observers see only real changes. To pass between
 * Android components, writeToParcel writes the fields in one fixed order, and the Parcel
 * constructor reads them back in that same order through the setters. equals and hashCode both
 * cover exactly these nineteen fields and nothing inherited from ObservableBean.
 */
package com.oblato.vadroid.gen.appraisals;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.ProvisionGrade;
import com.oblato.vadroid.model.appraisals.AppraisalHQStatus;
import com.oblato.vadroid.model.appraisals.AppraisalSortColumn;
import com.oblato.vadroid.model.appraisals.AppraisalSource;
import com.oblato.vadroid.model.inventory.ExitStrategyType;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class AppraisalFiltersDC extends ObservableBean implements Parcelable {
    /**
     * Free-text criteria such as this one may be null; writeString and readString carry a null
     * across a Parcel unchanged.
     */
    @SerializedName("Appraiser")
    private String appraiser;

    /**
     * Boxed so it can be null as well as true or false; equals treats null and false as different,
     * so a filter with bumped unset does not equal one with bumped set to false.
     */
    @SerializedName("Bumped")
    private Boolean bumped;

    @SerializedName("Centralized")
    private AppraisalHQStatus centralized;

    @SerializedName("Completed")
    private Boolean completed;

    /**
     * Boxed Integer that may be null; writeToParcel sends it with writeValue, which records a
     * null, and the Parcel constructor casts readValue back to Integer.
     */
    @SerializedName("CreatedDaySpan")
    private Integer createdDaySpan;

    /**
     * The setter keeps the caller's list itself, so later changes made through that list alter
     * this filter without any property change event.
     */
    @SerializedName("ExitStrategyTypes")
    private List<ExitStrategyType> exitStrategyTypes;

    @SerializedName("HasImages")
    private Boolean hasImages;

    @SerializedName("LastModifiedDaySpan")
    private Integer lastModifiedDaySpan;

    /**
     * Stored, compared and parcelled independently of minAskingPrice; this class sets no ordering
     * between the two bounds.
     */
    @SerializedName("MaxAskingPrice")
    private Integer maxAskingPrice;

    @SerializedName("MinAskingPrice")
    private Integer minAskingPrice;

    @SerializedName("MinModelYear")
    private Integer minModelYear;

    /**
     * Enum criterion that may be null; it crosses a Parcel through ParcelableHelper.writeEnum and
     * readEnum at a fixed position.
     */
    @SerializedName("ProvisionGrade")
    private ProvisionGrade provisionGrade;

    @SerializedName("Recall")
    private Boolean recall;

    @SerializedName("Salesperson")
    private String salesperson;

    @SerializedName("Search")
    private String search;

    /**
     * List order counts, because setSortBy compares with List.equals. Passing the same columns in
     * a new order is a change and fires an event, while an equal list in the same order fires
     * nothing.
     */
    @SerializedName("SortBy")
    private List<AppraisalSortColumn> sortBy;

    @SerializedName("Source")
    private AppraisalSource source;

    @SerializedName("TakenIn")
    private Boolean takenIn;

    @SerializedName("VehSegment")
    private Integer vehSegment;

    public List<AppraisalSortColumn> getSortBy() {
        return this.sortBy;
    }

    /**
     * Same pattern as every setter here: keep the old value, compare null-safely, and only on a
     * difference assign and then fire. Example: with sortBy null, setSortBy(null) fires nothing;
     * setSortBy(list) fires with old null and new list; repeating it with an equal list fires
     * nothing.
     */
    public void setSortBy( List<AppraisalSortColumn> sortBy ) {
        List<AppraisalSortColumn> oldValue = this.sortBy;
        if( !ObjectUtils.equals( oldValue, sortBy ) ) {
            this.sortBy = sortBy;
            // The field is assigned before firing, so a listener that reads getSortBy during the
            // event already sees the new list.
            firePropertyChange( "sortBy", oldValue, sortBy );
        }
    }

    public String getAppraiser() {
        return this.appraiser;
    }

    public void setAppraiser( String appraiser ) {
        String oldValue = this.appraiser;
        if( !ObjectUtils.equals( oldValue, appraiser ) ) {
            this.appraiser = appraiser;
            firePropertyChange( "appraiser", oldValue, appraiser );
        }
    }

    public String getSalesperson() {
        return this.salesperson;
    }

    public void setSalesperson( String salesperson ) {
        String oldValue = this.salesperson;
        if( !ObjectUtils.equals( oldValue, salesperson ) ) {
            this.salesperson = salesperson;
            firePropertyChange( "salesperson", oldValue, salesperson );
        }
    }

    public Boolean getCompleted() {
        return this.completed;
    }

    public void setCompleted( Boolean completed ) {
        Boolean oldValue = this.completed;
        if( !ObjectUtils.equals( oldValue, completed ) ) {
            this.completed = completed;
            firePropertyChange( "completed", oldValue, completed );
        }
    }

    public List<ExitStrategyType> getExitStrategyTypes() {
        return this.exitStrategyTypes;
    }

    public void setExitStrategyTypes( List<ExitStrategyType> exitStrategyTypes ) {
        List<ExitStrategyType> oldValue = this.exitStrategyTypes;
        if( !ObjectUtils.equals( oldValue, exitStrategyTypes ) ) {
            this.exitStrategyTypes = exitStrategyTypes;
            firePropertyChange( "exitStrategyTypes", oldValue, exitStrategyTypes );
        }
    }

    public Boolean getBumped() {
        return this.bumped;
    }

    public void setBumped( Boolean bumped ) {
        Boolean oldValue = this.bumped;
        if( !ObjectUtils.equals( oldValue, bumped ) ) {
            this.bumped = bumped;
            firePropertyChange( "bumped", oldValue, bumped );
        }
    }

    public Boolean getTakenIn() {
        return this.takenIn;
    }

    public void setTakenIn( Boolean takenIn ) {
        Boolean oldValue = this.takenIn;
        if( !ObjectUtils.equals( oldValue, takenIn ) ) {
            this.takenIn = takenIn;
            firePropertyChange( "takenIn", oldValue, takenIn );
        }
    }

    public Boolean getHasImages() {
        return this.hasImages;
    }

    public void setHasImages( Boolean hasImages ) {
        Boolean oldValue = this.hasImages;
        if( !ObjectUtils.equals( oldValue, hasImages ) ) {
            this.hasImages = hasImages;
            firePropertyChange( "hasImages", oldValue, hasImages );
        }
    }

    public Integer getCreatedDaySpan() {
        return this.createdDaySpan;
    }

    public void setCreatedDaySpan( Integer createdDaySpan ) {
        Integer oldValue = this.createdDaySpan;
        if( !ObjectUtils.equals( oldValue, createdDaySpan ) ) {
            this.createdDaySpan = createdDaySpan;
            firePropertyChange( "createdDaySpan", oldValue, createdDaySpan );
        }
    }

    public Integer getLastModifiedDaySpan() {
        return this.lastModifiedDaySpan;
    }

    public void setLastModifiedDaySpan( Integer lastModifiedDaySpan ) {
        Integer oldValue = this.lastModifiedDaySpan;
        if( !ObjectUtils.equals( oldValue, lastModifiedDaySpan ) ) {
            this.lastModifiedDaySpan = lastModifiedDaySpan;
            firePropertyChange( "lastModifiedDaySpan", oldValue, lastModifiedDaySpan );
        }
    }

    public String getSearch() {
        return this.search;
    }

    public void setSearch( String search ) {
        String oldValue = this.search;
        if( !ObjectUtils.equals( oldValue, search ) ) {
            this.search = search;
            firePropertyChange( "search", oldValue, search );
        }
    }

    public Boolean getRecall() {
        return this.recall;
    }

    public void setRecall( Boolean recall ) {
        Boolean oldValue = this.recall;
        if( !ObjectUtils.equals( oldValue, recall ) ) {
            this.recall = recall;
            firePropertyChange( "recall", oldValue, recall );
        }
    }

    public AppraisalSource getSource() {
        return this.source;
    }

    /**
     * Enum constants compare by identity, so assigning the same constant again fires nothing, and
     * switching to or from null does fire.
     */
    public void setSource( AppraisalSource source ) {
        AppraisalSource oldValue = this.source;
        if( !ObjectUtils.equals( oldValue, source ) ) {
            this.source = source;
            firePropertyChange( "source", oldValue, source );
        }
    }

    public Integer getVehSegment() {
        return this.vehSegment;
    }

    public void setVehSegment( Integer vehSegment ) {
        Integer oldValue = this.vehSegment;
        if( !ObjectUtils.equals( oldValue, vehSegment ) ) {
            this.vehSegment = vehSegment;
            firePropertyChange( "vehSegment", oldValue, vehSegment );
        }
    }

    public Integer getMinAskingPrice() {
        return this.minAskingPrice;
    }

    public void setMinAskingPrice( Integer minAskingPrice ) {
        Integer oldValue = this.minAskingPrice;
        if( !ObjectUtils.equals( oldValue, minAskingPrice ) ) {
            this.minAskingPrice = minAskingPrice;
            firePropertyChange( "minAskingPrice", oldValue, minAskingPrice );
        }
    }

    public Integer getMaxAskingPrice() {
        return this.maxAskingPrice;
    }

    public void setMaxAskingPrice( Integer maxAskingPrice ) {
        Integer oldValue = this.maxAskingPrice;
        if( !ObjectUtils.equals( oldValue, maxAskingPrice ) ) {
            this.maxAskingPrice = maxAskingPrice;
            firePropertyChange( "maxAskingPrice", oldValue, maxAskingPrice );
        }
    }

    public Integer getMinModelYear() {
        return this.minModelYear;
    }

    public void setMinModelYear( Integer minModelYear ) {
        Integer oldValue = this.minModelYear;
        if( !ObjectUtils.equals( oldValue, minModelYear ) ) {
            this.minModelYear = minModelYear;
            firePropertyChange( "minModelYear", oldValue, minModelYear );
        }
    }

    public ProvisionGrade getProvisionGrade() {
        return this.provisionGrade;
    }

    public void setProvisionGrade( ProvisionGrade provisionGrade ) {
        ProvisionGrade oldValue = this.provisionGrade;
        if( !ObjectUtils.equals( oldValue, provisionGrade ) ) {
            this.provisionGrade = provisionGrade;
            firePropertyChange( "provisionGrade", oldValue, provisionGrade );
        }
    }

    public AppraisalHQStatus getCentralized() {
        return this.centralized;
    }

    public void setCentralized( AppraisalHQStatus centralized ) {
        AppraisalHQStatus oldValue = this.centralized;
        if( !ObjectUtils.equals( oldValue, centralized ) ) {
            this.centralized = centralized;
            firePropertyChange( "centralized", oldValue, centralized );
        }
    }

    /**
     * Two filters are equal when all nineteen criteria match, with lists compared element by
     * element in order and nulls matching only nulls; the identity check returns early.
     */
    public boolean equals( Object object ) {
        if( this == object ) {
            return true;
        }
        // instanceof rejects null, so equals(null) returns false, and it also accepts subclass
        // instances.
        if( !( object instanceof AppraisalFiltersDC ) ) {
            return false;
        }
        AppraisalFiltersDC that = ( AppraisalFiltersDC )object;
        EqualsBuilder equalsBuilder = new EqualsBuilder();
        // Each field appended here must also be appended in hashCode, or equal filters could hash
        // differently in sets and maps.
        equalsBuilder.append( sortBy, that.sortBy );
        equalsBuilder.append( appraiser, that.appraiser );
        equalsBuilder.append( salesperson, that.salesperson );
        equalsBuilder.append( completed, that.completed );
        equalsBuilder.append( exitStrategyTypes, that.exitStrategyTypes );
        equalsBuilder.append( bumped, that.bumped );
        equalsBuilder.append( takenIn, that.takenIn );
        equalsBuilder.append( hasImages, that.hasImages );
        equalsBuilder.append( createdDaySpan, that.createdDaySpan );
        equalsBuilder.append( lastModifiedDaySpan, that.lastModifiedDaySpan );
        equalsBuilder.append( search, that.search );
        equalsBuilder.append( recall, that.recall );
        equalsBuilder.append( source, that.source );
        equalsBuilder.append( vehSegment, that.vehSegment );
        equalsBuilder.append( minAskingPrice, that.minAskingPrice );
        equalsBuilder.append( maxAskingPrice, that.maxAskingPrice );
        equalsBuilder.append( minModelYear, that.minModelYear );
        equalsBuilder.append( provisionGrade, that.provisionGrade );
        equalsBuilder.append( centralized, that.centralized );
        return equalsBuilder.isEquals();
    }

    public int hashCode() {
        // The two seeds are the starting value and the multiplier; HashCodeBuilder requires both
        // to be odd and non-zero. Changing them changes every hash but not equality, and null
        // fields are accepted, so an all-null filter still gets a stable hash.
        HashCodeBuilder hashCodeBuilder = new HashCodeBuilder( 1273, 1047 );
        hashCodeBuilder.append( sortBy );
        hashCodeBuilder.append( appraiser );
        hashCodeBuilder.append( salesperson );
        hashCodeBuilder.append( completed );
        hashCodeBuilder.append( exitStrategyTypes );
        hashCodeBuilder.append( bumped );
        hashCodeBuilder.append( takenIn );
        hashCodeBuilder.append( hasImages );
        hashCodeBuilder.append( createdDaySpan );
        hashCodeBuilder.append( lastModifiedDaySpan );
        hashCodeBuilder.append( search );
        hashCodeBuilder.append( recall );
        hashCodeBuilder.append( source );
        hashCodeBuilder.append( vehSegment );
        hashCodeBuilder.append( minAskingPrice );
        hashCodeBuilder.append( maxAskingPrice );
        hashCodeBuilder.append( minModelYear );
        hashCodeBuilder.append( provisionGrade );
        hashCodeBuilder.append( centralized );
        return hashCodeBuilder.toHashCode();
    }

    /**
     * Android uses CREATOR to rebuild filters from a Parcel; createFromParcel hands the Parcel to
     * the protected constructor below.
     */
    public static final Parcelable.Creator<AppraisalFiltersDC> CREATOR = new Parcelable.Creator<AppraisalFiltersDC>() {
        public AppraisalFiltersDC createFromParcel( Parcel in ) {
            return new AppraisalFiltersDC( in );
        }

        // Returns an array of nulls of the requested size, as Parcelable requires for typed
        // arrays.
        public AppraisalFiltersDC[] newArray( int size ) {
            return new AppraisalFiltersDC[size];
        }
    };

    /**
     * A new filter starts with every criterion null.
     */
    public AppraisalFiltersDC() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a Parcel carries no field
     * names, so a swapped or missing read shifts every later value. Going through the setters
     * means each non-null value read fires a property change from null.
     */
    protected AppraisalFiltersDC( Parcel in ) {
        setSortBy( ParcelableHelper.readList( getClass().getClassLoader(), in, AppraisalSortColumn.class ) );
        setAppraiser( in.readString() );
        setSalesperson( in.readString() );
        setCompleted( ParcelableHelper.readBoolean( in ) );
        setExitStrategyTypes( ParcelableHelper.readEnumList( getClass().getClassLoader(), in, ExitStrategyType.class ) );
        setBumped( ParcelableHelper.readBoolean( in ) );
        setTakenIn( ParcelableHelper.readBoolean( in ) );
        setHasImages( ParcelableHelper.readBoolean( in ) );
        // The cast holds only because writeToParcel wrote an Integer or null with writeValue at
        // this same position.
        setCreatedDaySpan( ( Integer )in.readValue( getClass().getClassLoader() ) );
        setLastModifiedDaySpan( ( Integer )in.readValue( getClass().getClassLoader() ) );
        setSearch( in.readString() );
        setRecall( ParcelableHelper.readBoolean( in ) );
        // readEnum here pairs with writeEnum for source on the write side; swapping enum positions
        // would read one enum type as another.
        setSource( ParcelableHelper.readEnum( in, AppraisalSource.class ) );
        setVehSegment( ( Integer )in.readValue( getClass().getClassLoader() ) );
        setMinAskingPrice( ( Integer )in.readValue( getClass().getClassLoader() ) );
        setMaxAskingPrice( ( Integer )in.readValue( getClass().getClassLoader() ) );
        setMinModelYear( ( Integer )in.readValue( getClass().getClassLoader() ) );
        setProvisionGrade( ParcelableHelper.readEnum( in, ProvisionGrade.class ) );
        setCentralized( ParcelableHelper.readEnum( in, AppraisalHQStatus.class ) );
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * flags is not consulted. The write order here is the contract the Parcel constructor reads
     * back, so a new field must be added at the same position in both.
     */
    public void writeToParcel( Parcel dest, int flags ) {
        ParcelableHelper.writeList( dest, getSortBy() );
        dest.writeString( getAppraiser() );
        dest.writeString( getSalesperson() );
        ParcelableHelper.writeBoolean( dest, getCompleted() );
        ParcelableHelper.writeEnumList( dest, getExitStrategyTypes() );
        ParcelableHelper.writeBoolean( dest, getBumped() );
        ParcelableHelper.writeBoolean( dest, getTakenIn() );
        ParcelableHelper.writeBoolean( dest, getHasImages() );
        // writeValue tags the value with its type, which lets readValue return an Integer or null
        // on the other side.
        dest.writeValue( getCreatedDaySpan() );
        dest.writeValue( getLastModifiedDaySpan() );
        dest.writeString( getSearch() );
        ParcelableHelper.writeBoolean( dest, getRecall() );
        ParcelableHelper.writeEnum( dest, getSource() );
        dest.writeValue( getVehSegment() );
        dest.writeValue( getMinAskingPrice() );
        dest.writeValue( getMaxAskingPrice() );
        dest.writeValue( getMinModelYear() );
        ParcelableHelper.writeEnum( dest, getProvisionGrade() );
        ParcelableHelper.writeEnum( dest, getCentralized() );
    }
}
