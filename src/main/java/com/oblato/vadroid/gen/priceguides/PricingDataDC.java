/*
 * Holds one set of price-guide results as an observable bean: eleven pricing-data objects, three
 * lists of PriceGuideType and one default PriceGuideType. It is filled either from JSON through
 * the Gson @SerializedName keys or from an Android Parcel. Gson writes fields directly by
 * reflection and bypasses the setters, so no change events fire while parsing. Each setter stores
 * a new value and calls the inherited firePropertyChange only when the value differs from the
 * stored one. equals and hashCode cover the same fifteen fields. writeToParcel and the Parcel
 * constructor must walk the fields in the same order, because the Parcel holds only values and no
 * field names.
 */
package com.oblato.vadroid.gen.priceguides;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.priceguides.AuctionPricingData;
import com.oblato.vadroid.model.priceguides.ManheimCanadaPricingData;
import com.oblato.vadroid.model.priceguides.ManheimPricingData;
import com.oblato.vadroid.model.priceguides.PriceGuideType;
import com.oblato.vadroid.model.priceguides.RadarPricingData;
import com.oblato.vadroid.model.priceguides.StandardPricingData;
import com.oblato.vadroid.model.priceguides.TimPricingData;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class PricingDataDC extends ObservableBean implements Parcelable {
    /**
     * Gson matches JSON keys against these annotation strings, not the Java field names. A field
     * can therefore be renamed freely, but changing a string breaks the mapping for that key.
     */
    @SerializedName("BlackBook")
    private StandardPricingData blackBook;

    @SerializedName("KelleyBlueBook")
    private StandardPricingData kelleyBlueBook;

    @SerializedName("Nada")
    private StandardPricingData nada;

    @SerializedName("Radar")
    private RadarPricingData radar;

    @SerializedName("Galves")
    private StandardPricingData galves;

    @SerializedName("Naaa")
    private AuctionPricingData naaa;

    @SerializedName("KbbOnline")
    private StandardPricingData kbbOnline;

    @SerializedName("BlackBookCanada")
    private StandardPricingData blackBookCanada;

    @SerializedName("Manheim")
    private ManheimPricingData manheim;

    @SerializedName("Tim")
    private TimPricingData tim;

    @SerializedName("ManheimCanada")
    private ManheimCanadaPricingData manheimCanada;

    /**
     * Three lists of PriceGuideType follow. Each is null when the JSON omits its key, and each
     * getter returns the stored list itself rather than a copy.
     */
    @SerializedName("GuidesToDisplay")
    private List<PriceGuideType> guidesToDisplay;

    @SerializedName("AsyncPriceGuides")
    private List<PriceGuideType> asyncPriceGuides;

    @SerializedName("AvailableGuides")
    private List<PriceGuideType> availableGuides;

    @SerializedName("DefaultPriceGuide")
    private PriceGuideType defaultPriceGuide;

    /**
     * Gson uses this no-argument constructor when one exists, so every field starts as null before
     * the JSON values are copied in.
     */
    public PricingDataDC() {
    }

    public StandardPricingData getBlackBook() {
        return this.blackBook;
    }

    /**
     * Every setter in this class follows the same compare, assign and fire steps. For example, if
     * nada is null and setNada(x) is called, the field becomes x and an event carries old value
     * null and new value x. Calling setNada(x) again finds the values equal and does nothing.
     */
    public void setBlackBook(StandardPricingData blackBook) {
        StandardPricingData oldValue = this.blackBook;
        // ObjectUtils.equals is null-safe and treats two nulls as equal, so setting null over null
        // raises no event.
        if (!ObjectUtils.equals(oldValue, blackBook)) {
            this.blackBook = blackBook;
            // The assignment comes before the event, so a listener that calls getBlackBook() from
            // inside the notification already sees the new value.
            firePropertyChange("blackBook", oldValue, blackBook);
        }
    }

    public StandardPricingData getKelleyBlueBook() {
        return this.kelleyBlueBook;
    }

    public void setKelleyBlueBook(StandardPricingData kelleyBlueBook) {
        StandardPricingData oldValue = this.kelleyBlueBook;
        if (!ObjectUtils.equals(oldValue, kelleyBlueBook)) {
            this.kelleyBlueBook = kelleyBlueBook;
            firePropertyChange("kelleyBlueBook", oldValue, kelleyBlueBook);
        }
    }

    public StandardPricingData getNada() {
        return this.nada;
    }

    public void setNada(StandardPricingData nada) {
        StandardPricingData oldValue = this.nada;
        if (!ObjectUtils.equals(oldValue, nada)) {
            this.nada = nada;
            firePropertyChange("nada", oldValue, nada);
        }
    }

    public RadarPricingData getRadar() {
        return this.radar;
    }

    public void setRadar(RadarPricingData radar) {
        RadarPricingData oldValue = this.radar;
        if (!ObjectUtils.equals(oldValue, radar)) {
            this.radar = radar;
            firePropertyChange("radar", oldValue, radar);
        }
    }

    public StandardPricingData getGalves() {
        return this.galves;
    }

    public void setGalves(StandardPricingData galves) {
        StandardPricingData oldValue = this.galves;
        if (!ObjectUtils.equals(oldValue, galves)) {
            this.galves = galves;
            firePropertyChange("galves", oldValue, galves);
        }
    }

    public AuctionPricingData getNaaa() {
        return this.naaa;
    }

    public void setNaaa(AuctionPricingData naaa) {
        AuctionPricingData oldValue = this.naaa;
        if (!ObjectUtils.equals(oldValue, naaa)) {
            this.naaa = naaa;
            firePropertyChange("naaa", oldValue, naaa);
        }
    }

    public StandardPricingData getKbbOnline() {
        return this.kbbOnline;
    }

    public void setKbbOnline(StandardPricingData kbbOnline) {
        StandardPricingData oldValue = this.kbbOnline;
        if (!ObjectUtils.equals(oldValue, kbbOnline)) {
            this.kbbOnline = kbbOnline;
            firePropertyChange("kbbOnline", oldValue, kbbOnline);
        }
    }

    public StandardPricingData getBlackBookCanada() {
        return this.blackBookCanada;
    }

    public void setBlackBookCanada(StandardPricingData blackBookCanada) {
        StandardPricingData oldValue = this.blackBookCanada;
        if (!ObjectUtils.equals(oldValue, blackBookCanada)) {
            this.blackBookCanada = blackBookCanada;
            firePropertyChange("blackBookCanada", oldValue, blackBookCanada);
        }
    }

    public ManheimPricingData getManheim() {
        return this.manheim;
    }

    public void setManheim(ManheimPricingData manheim) {
        ManheimPricingData oldValue = this.manheim;
        if (!ObjectUtils.equals(oldValue, manheim)) {
            this.manheim = manheim;
            firePropertyChange("manheim", oldValue, manheim);
        }
    }

    public TimPricingData getTim() {
        return this.tim;
    }

    public void setTim(TimPricingData tim) {
        TimPricingData oldValue = this.tim;
        if (!ObjectUtils.equals(oldValue, tim)) {
            this.tim = tim;
            firePropertyChange("tim", oldValue, tim);
        }
    }

    public ManheimCanadaPricingData getManheimCanada() {
        return this.manheimCanada;
    }

    public void setManheimCanada(ManheimCanadaPricingData manheimCanada) {
        ManheimCanadaPricingData oldValue = this.manheimCanada;
        if (!ObjectUtils.equals(oldValue, manheimCanada)) {
            this.manheimCanada = manheimCanada;
            firePropertyChange("manheimCanada", oldValue, manheimCanada);
        }
    }

    /**
     * Code that edits the returned list changes this bean directly, without any property-change
     * event.
     */
    public List<PriceGuideType> getGuidesToDisplay() {
        return this.guidesToDisplay;
    }

    public void setGuidesToDisplay(List<PriceGuideType> guidesToDisplay) {
        List<PriceGuideType> oldValue = this.guidesToDisplay;
        // List equality is element by element and in order. If the stored list is [A, B], passing
        // a new list [A, B] keeps the old list reference and fires nothing. Passing [B, A]
        // replaces the list and fires an event.
        if (!ObjectUtils.equals(oldValue, guidesToDisplay)) {
            this.guidesToDisplay = guidesToDisplay;
            firePropertyChange("guidesToDisplay", oldValue, guidesToDisplay);
        }
    }

    public List<PriceGuideType> getAsyncPriceGuides() {
        return this.asyncPriceGuides;
    }

    public void setAsyncPriceGuides(List<PriceGuideType> asyncPriceGuides) {
        List<PriceGuideType> oldValue = this.asyncPriceGuides;
        if (!ObjectUtils.equals(oldValue, asyncPriceGuides)) {
            this.asyncPriceGuides = asyncPriceGuides;
            firePropertyChange("asyncPriceGuides", oldValue, asyncPriceGuides);
        }
    }

    public List<PriceGuideType> getAvailableGuides() {
        return this.availableGuides;
    }

    public void setAvailableGuides(List<PriceGuideType> availableGuides) {
        List<PriceGuideType> oldValue = this.availableGuides;
        if (!ObjectUtils.equals(oldValue, availableGuides)) {
            this.availableGuides = availableGuides;
            firePropertyChange("availableGuides", oldValue, availableGuides);
        }
    }

    public PriceGuideType getDefaultPriceGuide() {
        return this.defaultPriceGuide;
    }

    public void setDefaultPriceGuide(PriceGuideType defaultPriceGuide) {
        PriceGuideType oldValue = this.defaultPriceGuide;
        if (!ObjectUtils.equals(oldValue, defaultPriceGuide)) {
            this.defaultPriceGuide = defaultPriceGuide;
            firePropertyChange("defaultPriceGuide", oldValue, defaultPriceGuide);
        }
    }

    /**
     * The instanceof test also rejects null. EqualsBuilder then compares each pair of fields with
     * null-safe equals, and the list comparisons depend on element order.
     */
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof PricingDataDC)) return false;
        PricingDataDC that = (PricingDataDC) obj;
        EqualsBuilder builder = new EqualsBuilder();
        builder.append(this.blackBook, that.blackBook);
        builder.append(this.kelleyBlueBook, that.kelleyBlueBook);
        builder.append(this.nada, that.nada);
        builder.append(this.radar, that.radar);
        builder.append(this.galves, that.galves);
        builder.append(this.naaa, that.naaa);
        builder.append(this.kbbOnline, that.kbbOnline);
        builder.append(this.blackBookCanada, that.blackBookCanada);
        builder.append(this.manheim, that.manheim);
        builder.append(this.tim, that.tim);
        builder.append(this.manheimCanada, that.manheimCanada);
        builder.append(this.guidesToDisplay, that.guidesToDisplay);
        builder.append(this.asyncPriceGuides, that.asyncPriceGuides);
        builder.append(this.availableGuides, that.availableGuides);
        builder.append(this.defaultPriceGuide, that.defaultPriceGuide);
        return builder.isEquals();
    }

    public int hashCode() {
        // HashCodeBuilder requires both seeds to be odd and non-zero, and these are. The appended
        // fields must stay the same set as in equals so that equal objects hash alike. The hash
        // changes after any setter call that changes a value.
        HashCodeBuilder builder = new HashCodeBuilder(1469, 1683);
        builder.append(this.blackBook);
        builder.append(this.kelleyBlueBook);
        builder.append(this.nada);
        builder.append(this.radar);
        builder.append(this.galves);
        builder.append(this.naaa);
        builder.append(this.kbbOnline);
        builder.append(this.blackBookCanada);
        builder.append(this.manheim);
        builder.append(this.tim);
        builder.append(this.manheimCanada);
        builder.append(this.guidesToDisplay);
        builder.append(this.asyncPriceGuides);
        builder.append(this.availableGuides);
        builder.append(this.defaultPriceGuide);
        return builder.toHashCode();
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no special contents such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeParcelable records the object's class name before its data, and writes a
        // null marker for a null field. This lets a missing guide come back as null.
        dest.writeParcelable(getBlackBook(), flags);
        dest.writeParcelable(getKelleyBlueBook(), flags);
        dest.writeParcelable(getNada(), flags);
        dest.writeParcelable(getRadar(), flags);
        dest.writeParcelable(getGalves(), flags);
        dest.writeParcelable(getNaaa(), flags);
        dest.writeParcelable(getKbbOnline(), flags);
        dest.writeParcelable(getBlackBookCanada(), flags);
        dest.writeParcelable(getManheim(), flags);
        dest.writeParcelable(getTim(), flags);
        dest.writeParcelable(getManheimCanada(), flags);
        // The enum lists and the default enum go through ParcelableHelper after the eleven
        // parcelables. Their position in this sequence must match the reads in the Parcel
        // constructor.
        ParcelableHelper.writeEnumList(dest, getGuidesToDisplay());
        ParcelableHelper.writeEnumList(dest, getAsyncPriceGuides());
        ParcelableHelper.writeEnumList(dest, getAvailableGuides());
        ParcelableHelper.writeEnum(dest, getDefaultPriceGuide());
    }

    /**
     * The constructor reads back in exactly the order writeToParcel wrote. It assigns through the
     * setters, so every value passes the same compare-and-fire step. A null read leaves its field
     * null with no event, because it equals the initial null.
     */
    protected PricingDataDC(Parcel source) {
        super();
        // getClass().getClassLoader() is the loader used to resolve the Parcelable class named in
        // the parcel. For a subclass instance it is the subclass's loader.
        setBlackBook((StandardPricingData) source.readParcelable(getClass().getClassLoader()));
        setKelleyBlueBook((StandardPricingData) source.readParcelable(getClass().getClassLoader()));
        setNada((StandardPricingData) source.readParcelable(getClass().getClassLoader()));
        setRadar((RadarPricingData) source.readParcelable(getClass().getClassLoader()));
        setGalves((StandardPricingData) source.readParcelable(getClass().getClassLoader()));
        setNaaa((AuctionPricingData) source.readParcelable(getClass().getClassLoader()));
        setKbbOnline((StandardPricingData) source.readParcelable(getClass().getClassLoader()));
        setBlackBookCanada((StandardPricingData) source.readParcelable(getClass().getClassLoader()));
        setManheim((ManheimPricingData) source.readParcelable(getClass().getClassLoader()));
        setTim((TimPricingData) source.readParcelable(getClass().getClassLoader()));
        setManheimCanada((ManheimCanadaPricingData) source.readParcelable(getClass().getClassLoader()));
        // The PriceGuideType class token lets ParcelableHelper rebuild values of the right enum
        // type for each list.
        setGuidesToDisplay(ParcelableHelper.readEnumList(getClass().getClassLoader(), source, PriceGuideType.class));
        setAsyncPriceGuides(ParcelableHelper.readEnumList(getClass().getClassLoader(), source, PriceGuideType.class));
        setAvailableGuides(ParcelableHelper.readEnumList(getClass().getClassLoader(), source, PriceGuideType.class));
        // The default guide is read last, matching the last writeEnum call in writeToParcel.
        setDefaultPriceGuide(ParcelableHelper.readEnum(source, PriceGuideType.class));
    }
}
