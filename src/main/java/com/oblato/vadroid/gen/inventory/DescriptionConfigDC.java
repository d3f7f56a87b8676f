/*
 * Gathers the options that shape a generated vehicle description: custom opening and closing
 * sentences, two feature selections, switches for details and minor equipment, a list of emphases,
 * a gallery section, a sentence-break choice and a feature order. The values are read from JSON
 * under keys matching the field names and passed between Android components as a Parcel. Each
 * setter stores and reports a value only when it differs from the current one. Equality, hashing
 * and the Parcel form all handle the ten fields in the same declared order. The Parcel constructor
 * must read them in exactly the order writeToParcel writes them.
 */
package com.oblato.vadroid.gen.inventory;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.inventory.Emphasis;
import com.oblato.vadroid.model.inventory.FeatureOrder;
import com.oblato.vadroid.model.inventory.FeatureSelection;
import com.oblato.vadroid.model.inventory.GallerySection;
import com.oblato.vadroid.model.inventory.SentenceBreakSelection;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Represents a data contract containing configurable options for a vehicle description.
 */
@SuppressWarnings("unused")
public class DescriptionConfigDC extends ObservableBean implements Parcelable {

    /**
     * A custom opening sentence to be used as part of the vehicle description.
     */
    @SerializedName("OpeningSentence")
    private String openingSentence;

    /**
     * A custom closing sentence to be used as part of the vehicle description.
     */
    @SerializedName("ClosingSentence")
    private String closingSentence;

    /**
     * A configuration option for the added features to be included in the description.
     */
    @SerializedName("IncludeRealDeal")
    private FeatureSelection includeRealDeal;

    /**
     * A configuration option indicating whether equipment details should be included in the description.
     */
    @SerializedName("IncludeDetails")
    private boolean includeDetails;

    /**
     * A configuration option indicating whether minor equipment should be hidden.
     */
    @SerializedName("HidingMinor")
    private boolean hidingMinor;

    /**
     * A strongly typed collection containing emphases to be used in generating the description.
     *
     * @see Emphasis
     */
    @SerializedName("Emphases")
    private List<Emphasis> emphases;

    /**
     * A configuration option indicating the feature set to be used in generating the description.
     */
    @SerializedName("FeatureSetSelection")
    private FeatureSelection featureSetSelection;

    /**
     * A value describing the selection used in the gallery section.
     *
     * @see GallerySection
     */
    @SerializedName("GallerySection")
    private GallerySection gallerySection;

    /**
     * A value describing the selection used in the sentence break section.
     *
     * @see SentenceBreakSelection
     */
    @SerializedName("SentenceBreakSelection")
    private SentenceBreakSelection sentenceBreakSelection;

    /**
     * A value describing the order in which features should be used in the description.
     *
     * @see FeatureOrder
     */
    @SerializedName("FeatureOrder")
    private FeatureOrder featureOrder;

    /**
     * Every reference field starts null and both booleans start false until JSON or the setters
     * fill them.
     */
    public DescriptionConfigDC() {
    }

    
    public String getOpeningSentence() {
        return this.openingSentence;
    }

    public void setOpeningSentence(String openingSentence) {
        String oldValue = this.openingSentence;
        // Sentences are compared with String.equals, so a value that differs only in case or
        // whitespace still counts as a change and is reported.
        if (!ObjectUtils.equals(oldValue, openingSentence)) {
            this.openingSentence = openingSentence;
            firePropertyChange("openingSentence", oldValue, openingSentence);
        }
    }

    
    public String getClosingSentence() {
        return this.closingSentence;
    }

    public void setClosingSentence(String closingSentence) {
        String oldValue = this.closingSentence;
        if (!ObjectUtils.equals(oldValue, closingSentence)) {
            this.closingSentence = closingSentence;
            firePropertyChange("closingSentence", oldValue, closingSentence);
        }
    }

    
    public FeatureSelection getIncludeRealDeal() {
        return this.includeRealDeal;
    }

    /**
     * This field has the same FeatureSelection type as featureSetSelection, so the type alone does
     * not tell the two apart. They are separate fields with separate JSON keys and separate Parcel
     * positions.
     */
    public void setIncludeRealDeal(FeatureSelection includeRealDeal) {
        FeatureSelection oldValue = this.includeRealDeal;
        if (!ObjectUtils.equals(oldValue, includeRealDeal)) {
            this.includeRealDeal = includeRealDeal;
            firePropertyChange("includeRealDeal", oldValue, includeRealDeal);
        }
    }

    
    public boolean getIncludeDetails() {
        return this.includeDetails;
    }

    public void setIncludeDetails(boolean includeDetails) {
        boolean oldValue = this.includeDetails;
        // Booleans are boxed for the comparison, so a change is reported only when the flag flips.
        if (!ObjectUtils.equals(oldValue, includeDetails)) {
            this.includeDetails = includeDetails;
            firePropertyChange("includeDetails", oldValue, includeDetails);
        }
    }

    
    public boolean getHidingMinor() {
        return this.hidingMinor;
    }

    public void setHidingMinor(boolean hidingMinor) {
        boolean oldValue = this.hidingMinor;
        if (!ObjectUtils.equals(oldValue, hidingMinor)) {
            this.hidingMinor = hidingMinor;
            firePropertyChange("hidingMinor", oldValue, hidingMinor);
        }
    }

    
    public List<Emphasis> getEmphases() {
        return this.emphases;
    }

    public void setEmphases(List<Emphasis> emphases) {
        List<Emphasis> oldValue = this.emphases;
        // A new list that equals the current one element by element is not stored. Edits made in
        // place through the list returned by getEmphases are not reported.
        if (!ObjectUtils.equals(oldValue, emphases)) {
            this.emphases = emphases;
            firePropertyChange("emphases", oldValue, emphases);
        }
    }

    
    public FeatureSelection getFeatureSetSelection() {
        return this.featureSetSelection;
    }

    public void setFeatureSetSelection(FeatureSelection featureSetSelection) {
        FeatureSelection oldValue = this.featureSetSelection;
        if (!ObjectUtils.equals(oldValue, featureSetSelection)) {
            this.featureSetSelection = featureSetSelection;
            firePropertyChange("featureSetSelection", oldValue, featureSetSelection);
        }
    }

    
    public GallerySection getGallerySection() {
        return this.gallerySection;
    }

    public void setGallerySection(GallerySection gallerySection) {
        GallerySection oldValue = this.gallerySection;
        // Whether a different GallerySection instance counts as a change depends on its own
        // equals.
        if (!ObjectUtils.equals(oldValue, gallerySection)) {
            this.gallerySection = gallerySection;
            firePropertyChange("gallerySection", oldValue, gallerySection);
        }
    }

    
    public SentenceBreakSelection getSentenceBreakSelection() {
        return this.sentenceBreakSelection;
    }

    public void setSentenceBreakSelection(SentenceBreakSelection sentenceBreakSelection) {
        SentenceBreakSelection oldValue = this.sentenceBreakSelection;
        if (!ObjectUtils.equals(oldValue, sentenceBreakSelection)) {
            this.sentenceBreakSelection = sentenceBreakSelection;
            firePropertyChange("sentenceBreakSelection", oldValue, sentenceBreakSelection);
        }
    }

    
    public FeatureOrder getFeatureOrder() {
        return this.featureOrder;
    }

    public void setFeatureOrder(FeatureOrder featureOrder) {
        FeatureOrder oldValue = this.featureOrder;
        if (!ObjectUtils.equals(oldValue, featureOrder)) {
            this.featureOrder = featureOrder;
            firePropertyChange("featureOrder", oldValue, featureOrder);
        }
    }

    /**
     * Equal only when all ten fields match. The emphases list compares element by element, and the
     * other reference fields use their own equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        if (!(o instanceof DescriptionConfigDC))
            return false;

        DescriptionConfigDC rhs = (DescriptionConfigDC) o;

        EqualsBuilder builder = new EqualsBuilder();
        builder.append(this.openingSentence, rhs.openingSentence);
        builder.append(this.closingSentence, rhs.closingSentence);
        builder.append(this.includeRealDeal, rhs.includeRealDeal);
        builder.append(this.includeDetails, rhs.includeDetails);
        builder.append(this.hidingMinor, rhs.hidingMinor);
        builder.append(this.emphases, rhs.emphases);
        builder.append(this.featureSetSelection, rhs.featureSetSelection);
        builder.append(this.gallerySection, rhs.gallerySection);
        builder.append(this.sentenceBreakSelection, rhs.sentenceBreakSelection);
        builder.append(this.featureOrder, rhs.featureOrder);
        return builder.isEquals();
    }

    @Override
    public int hashCode() {
        // Fields are added in the same order equals compares them, with odd, non-zero seeds as
        // HashCodeBuilder requires. Changing the contents of the emphases list changes this hash.
        HashCodeBuilder builder = new HashCodeBuilder(275, 779);
        builder.append(this.openingSentence);
        builder.append(this.closingSentence);
        builder.append(this.includeRealDeal);
        builder.append(this.includeDetails);
        builder.append(this.hidingMinor);
        builder.append(this.emphases);
        builder.append(this.featureSetSelection);
        builder.append(this.gallerySection);
        builder.append(this.sentenceBreakSelection);
        builder.append(this.featureOrder);
        return builder.toHashCode();
    }

    //<editor-fold desc="Parcelable">

    protected DescriptionConfigDC(Parcel in) {
        // Reads must line up one-to-one with writeToParcel: two strings, a FeatureSelection, two
        // booleans, a list, a FeatureSelection, a Parcelable, then two more ParcelableHelper enum
        // values. Reading any one item out of place makes every later field read another field's
        // data.
        setOpeningSentence(in.readString());
        setClosingSentence(in.readString());
        // Both includeRealDeal and featureSetSelection are read as FeatureSelection. Only their
        // positions, third and seventh, keep them apart, so swapping those two reads would swap
        // the settings silently.
        setIncludeRealDeal(ParcelableHelper.readEnum(in, FeatureSelection.class));
        setIncludeDetails(ParcelableHelper.readBoolean(in));
        setHidingMinor(ParcelableHelper.readBoolean(in));
        // Emphasis.class and this class's loader let ParcelableHelper.readList rebuild the
        // elements that writeList stored.
        setEmphases(ParcelableHelper.readList(getClass().getClassLoader(), in, Emphasis.class));
        setFeatureSetSelection(ParcelableHelper.readEnum(in, FeatureSelection.class));
        // This is the only field read as a nested Parcelable. It uses this class's loader to
        // locate the GallerySection class whose name writeParcelable stored before its data.
        setGallerySection((GallerySection) in.readParcelable(getClass().getClassLoader()));
        setSentenceBreakSelection(ParcelableHelper.readEnum(in, SentenceBreakSelection.class));
        setFeatureOrder(ParcelableHelper.readEnum(in, FeatureOrder.class));
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcelled contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the contract with the Parcel constructor. A new field must go at the
        // same position in both.
        dest.writeString(getOpeningSentence());
        dest.writeString(getClosingSentence());
        ParcelableHelper.writeEnum(dest, getIncludeRealDeal());
        ParcelableHelper.writeBoolean(dest, getIncludeDetails());
        ParcelableHelper.writeBoolean(dest, getHidingMinor());
        ParcelableHelper.writeList(dest, getEmphases());
        ParcelableHelper.writeEnum(dest, getFeatureSetSelection());
        // The caller's flags are passed on to the nested GallerySection so it is written under the
        // same conditions as this object.
        dest.writeParcelable(getGallerySection(), flags);
        ParcelableHelper.writeEnum(dest, getSentenceBreakSelection());
        ParcelableHelper.writeEnum(dest, getFeatureOrder());
    }

    //</editor-fold>
}
