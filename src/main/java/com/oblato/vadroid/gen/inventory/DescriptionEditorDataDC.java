/*
 * Holds the editable settings for a generated description (opening and closing sentence lists,
 * emphases, feature categories, three flags, a gallery section and four enum selections) as one
 * observable bean that Gson maps to short JSON keys and Android can flatten into a Parcel. Each
 * setter compares the old and new value with ObjectUtils.equals, and only on a difference does it
 * store the value and pass the property name, old value and new value to the inherited
 * firePropertyChange. The Parcel constructor restores the fields through those same setters in
 * exactly the order writeToParcel writes them, so the two methods must be changed together. equals
 * and hashCode cover the same twelve fields.
 */
package com.oblato.vadroid.gen.inventory;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.inventory.Emphasis;
import com.oblato.vadroid.model.inventory.FeatureCategory;
import com.oblato.vadroid.model.inventory.FeatureOrder;
import com.oblato.vadroid.model.inventory.FeatureSelection;
import com.oblato.vadroid.model.inventory.GallerySection;
import com.oblato.vadroid.model.inventory.Sentence;
import com.oblato.vadroid.model.inventory.SentenceBreakSelection;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class DescriptionEditorDataDC extends ObservableBean implements Parcelable {

    /**
     * Gson reads and writes this field under the key "RD", as each field here uses its annotation
     * rather than its Java name. Renaming a field leaves the JSON format unchanged, but editing an
     * annotation changes it.
     */
    @SerializedName("RD")
    private boolean hasRealDealReport;

    @SerializedName("O")
    private List<Sentence> openingSentences;

    @SerializedName("C")
    private List<Sentence> closingSentences;

    @SerializedName("E")
    private List<Emphasis> emphases;

    @SerializedName("F")
    private List<FeatureCategory> featureCategories;

    /**
     * includeRealDeal and featureSetSelection share the FeatureSelection type, and both travel
     * through ParcelableHelper's enum read and write calls.
     */
    @SerializedName("iRD")
    private FeatureSelection includeRealDeal;

    @SerializedName("iD")
    private boolean includeDetails;

    @SerializedName("HM")
    private boolean hidingMinor;

    @SerializedName("GS")
    private GallerySection gallerySection;

    @SerializedName("FSS")
    private FeatureSelection featureSetSelection;

    @SerializedName("SBS")
    private SentenceBreakSelection sentenceBreakSelection;

    @SerializedName("Fo")
    private FeatureOrder featureOrder;

    /**
     * Leaves every boolean false and every reference null until setters or deserialization fill
     * them in.
     */
    public DescriptionEditorDataDC() {
    }

    public boolean getHasRealDealReport() {
        return this.hasRealDealReport;
    }

    /**
     * The boolean is boxed for ObjectUtils.equals, so setting false on a fresh instance fires no
     * event. Only a real flip, false to true or back, reaches firePropertyChange.
     */
    public void setHasRealDealReport(boolean value) {
        if (!ObjectUtils.equals(this.hasRealDealReport, value)) {
            boolean oldValue = this.hasRealDealReport;
            this.hasRealDealReport = value;
            firePropertyChange("hasRealDealReport", oldValue, value);
        }
    }

    public List<Sentence> getOpeningSentences() {
        return this.openingSentences;
    }

    /**
     * Lists are compared with List.equals, so a different list with the same elements in the same
     * order counts as no change: the old reference is kept and no event fires. The list is stored
     * by reference, so later edits to its contents bypass this setter and raise no event.
     */
    public void setOpeningSentences(List<Sentence> value) {
        if (!ObjectUtils.equals(this.openingSentences, value)) {
            List<Sentence> oldValue = this.openingSentences;
            this.openingSentences = value;
            firePropertyChange("openingSentences", oldValue, value);
        }
    }

    public List<Sentence> getClosingSentences() {
        return this.closingSentences;
    }

    public void setClosingSentences(List<Sentence> value) {
        if (!ObjectUtils.equals(this.closingSentences, value)) {
            List<Sentence> oldValue = this.closingSentences;
            this.closingSentences = value;
            firePropertyChange("closingSentences", oldValue, value);
        }
    }

    public List<Emphasis> getEmphases() {
        return this.emphases;
    }

    public void setEmphases(List<Emphasis> value) {
        if (!ObjectUtils.equals(this.emphases, value)) {
            List<Emphasis> oldValue = this.emphases;
            this.emphases = value;
            firePropertyChange("emphases", oldValue, value);
        }
    }

    public List<FeatureCategory> getFeatureCategories() {
        return this.featureCategories;
    }

    public void setFeatureCategories(List<FeatureCategory> value) {
        if (!ObjectUtils.equals(this.featureCategories, value)) {
            List<FeatureCategory> oldValue = this.featureCategories;
            this.featureCategories = value;
            firePropertyChange("featureCategories", oldValue, value);
        }
    }

    public FeatureSelection getIncludeRealDeal() {
        return this.includeRealDeal;
    }

    public void setIncludeRealDeal(FeatureSelection value) {
        if (!ObjectUtils.equals(this.includeRealDeal, value)) {
            FeatureSelection oldValue = this.includeRealDeal;
            this.includeRealDeal = value;
            firePropertyChange("includeRealDeal", oldValue, value);
        }
    }

    public boolean getIncludeDetails() {
        return this.includeDetails;
    }

    public void setIncludeDetails(boolean value) {
        if (!ObjectUtils.equals(this.includeDetails, value)) {
            boolean oldValue = this.includeDetails;
            this.includeDetails = value;
            firePropertyChange("includeDetails", oldValue, value);
        }
    }

    public boolean getHidingMinor() {
        return this.hidingMinor;
    }

    public void setHidingMinor(boolean value) {
        if (!ObjectUtils.equals(this.hidingMinor, value)) {
            boolean oldValue = this.hidingMinor;
            this.hidingMinor = value;
            firePropertyChange("hidingMinor", oldValue, value);
        }
    }

    public GallerySection getGallerySection() {
        return this.gallerySection;
    }

    public void setGallerySection(GallerySection value) {
        if (!ObjectUtils.equals(this.gallerySection, value)) {
            GallerySection oldValue = this.gallerySection;
            this.gallerySection = value;
            firePropertyChange("gallerySection", oldValue, value);
        }
    }

    public FeatureSelection getFeatureSetSelection() {
        return this.featureSetSelection;
    }

    public void setFeatureSetSelection(FeatureSelection value) {
        if (!ObjectUtils.equals(this.featureSetSelection, value)) {
            FeatureSelection oldValue = this.featureSetSelection;
            this.featureSetSelection = value;
            firePropertyChange("featureSetSelection", oldValue, value);
        }
    }

    public SentenceBreakSelection getSentenceBreakSelection() {
        return this.sentenceBreakSelection;
    }

    public void setSentenceBreakSelection(SentenceBreakSelection value) {
        if (!ObjectUtils.equals(this.sentenceBreakSelection, value)) {
            SentenceBreakSelection oldValue = this.sentenceBreakSelection;
            this.sentenceBreakSelection = value;
            firePropertyChange("sentenceBreakSelection", oldValue, value);
        }
    }

    public FeatureOrder getFeatureOrder() {
        return this.featureOrder;
    }

    public void setFeatureOrder(FeatureOrder value) {
        if (!ObjectUtils.equals(this.featureOrder, value)) {
            FeatureOrder oldValue = this.featureOrder;
            this.featureOrder = value;
            firePropertyChange("featureOrder", oldValue, value);
        }
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if ((obj instanceof DescriptionEditorDataDC) == false) {
            return false;
        }
        DescriptionEditorDataDC rhs = ((DescriptionEditorDataDC) obj);
        EqualsBuilder eb = new EqualsBuilder();
        eb.append(this.hasRealDealReport, rhs.hasRealDealReport);
        eb.append(this.openingSentences, rhs.openingSentences);
        eb.append(this.closingSentences, rhs.closingSentences);
        eb.append(this.emphases, rhs.emphases);
        eb.append(this.featureCategories, rhs.featureCategories);
        eb.append(this.includeRealDeal, rhs.includeRealDeal);
        eb.append(this.includeDetails, rhs.includeDetails);
        eb.append(this.hidingMinor, rhs.hidingMinor);
        eb.append(this.gallerySection, rhs.gallerySection);
        eb.append(this.featureSetSelection, rhs.featureSetSelection);
        eb.append(this.sentenceBreakSelection, rhs.sentenceBreakSelection);
        eb.append(this.featureOrder, rhs.featureOrder);
        return eb.isEquals();
    }

    @Override
    public int hashCode() {
        // Both seeds are odd, as HashCodeBuilder requires. The total starts at 1781, and each
        // append multiplies it by 1825 and adds the field's hash, where a null adds 0 and a
        // boolean adds 0 for true and 1 for false. Because every field is mutable, any setter can
        // change the result, so an instance must not be modified while it is a key in a HashMap or
        // a member of a HashSet.
        HashCodeBuilder hb = new HashCodeBuilder(1781, 1825);
        hb.append(this.hasRealDealReport);
        hb.append(this.openingSentences);
        hb.append(this.closingSentences);
        hb.append(this.emphases);
        hb.append(this.featureCategories);
        hb.append(this.includeRealDeal);
        hb.append(this.includeDetails);
        hb.append(this.hidingMinor);
        hb.append(this.gallerySection);
        hb.append(this.featureSetSelection);
        hb.append(this.sentenceBreakSelection);
        hb.append(this.featureOrder);
        return hb.toHashCode();
    }

    /**
     * Values are read by position, so the twelve reads must match the writes in writeToParcel one
     * for one, in type and order, or every later field is misread. Going through the setters means
     * a change event fires for each value that differs from the field's default. For example,
     * reading true for includeDetails fires false to true, while reading false fires nothing.
     */
    protected DescriptionEditorDataDC(Parcel in) {
        setHasRealDealReport(ParcelableHelper.readBoolean(in));
        // The class loader of this class is handed to readList together with the element class
        // Sentence, and the next three reads follow the same pattern.
        setOpeningSentences(ParcelableHelper.readList(getClass().getClassLoader(), in, Sentence.class));
        setClosingSentences(ParcelableHelper.readList(getClass().getClassLoader(), in, Sentence.class));
        setEmphases(ParcelableHelper.readList(getClass().getClassLoader(), in, Emphasis.class));
        setFeatureCategories(ParcelableHelper.readList(getClass().getClassLoader(), in, FeatureCategory.class));
        setIncludeRealDeal(ParcelableHelper.readEnum(in, FeatureSelection.class));
        setIncludeDetails(ParcelableHelper.readBoolean(in));
        setHidingMinor(ParcelableHelper.readBoolean(in));
        // GallerySection is the one nested object written with Parcel.writeParcelable rather than
        // a helper call, so it is read back with readParcelable and a class loader.
        setGallerySection(((GallerySection) in.readParcelable(getClass().getClassLoader())));
        setFeatureSetSelection(ParcelableHelper.readEnum(in, FeatureSelection.class));
        setSentenceBreakSelection(ParcelableHelper.readEnum(in, SentenceBreakSelection.class));
        setFeatureOrder(ParcelableHelper.readEnum(in, FeatureOrder.class));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelableHelper.writeBoolean(dest, getHasRealDealReport());
        ParcelableHelper.writeList(dest, getOpeningSentences());
        ParcelableHelper.writeList(dest, getClosingSentences());
        ParcelableHelper.writeList(dest, getEmphases());
        ParcelableHelper.writeList(dest, getFeatureCategories());
        ParcelableHelper.writeEnum(dest, getIncludeRealDeal());
        ParcelableHelper.writeBoolean(dest, getIncludeDetails());
        ParcelableHelper.writeBoolean(dest, getHidingMinor());
        dest.writeParcelable(getGallerySection(), flags);
        ParcelableHelper.writeEnum(dest, getFeatureSetSelection());
        ParcelableHelper.writeEnum(dest, getSentenceBreakSelection());
        ParcelableHelper.writeEnum(dest, getFeatureOrder());
    }
}
