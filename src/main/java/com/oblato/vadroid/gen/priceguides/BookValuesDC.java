/*
 * Holds one set of vehicle book values, one slot per price-guide source, as a bindable bean that
 * Gson fills from JSON and Android moves between components as a Parcel. Each setter compares the
 * new value with the current one and only stores it and fires a property change when they differ,
 * so listeners hear only real changes. Equality and hashing cover all eleven slots. The Parcel
 * constructor and writeToParcel read and write the slots in the same fixed order, and that order
 * is the whole wire format, so the two must always change together.
 */
package com.oblato.vadroid.gen.priceguides;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.priceguides.RadarBookValue;
import com.oblato.vadroid.model.priceguides.StandardBookValue;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class BookValuesDC extends ObservableBean implements Parcelable {

    /**
     * Gson maps the JSON key given in the annotation, not the field name, so renaming the field
     * keeps the JSON format, while editing the annotation string changes which key is read.
     */
    @SerializedName("BlackBook")
    private StandardBookValue blackBook;

    public StandardBookValue getBlackBook() {
        return blackBook;
    }

    /**
     * ObjectUtils.equals is null-safe, so null to null is no change and null to a value is a
     * change; setting an equal but distinct object keeps the old reference and fires nothing.
     */
    public void setBlackBook(StandardBookValue blackBook) {
        StandardBookValue old = this.blackBook;
        if (!ObjectUtils.equals(old, blackBook)) {
            this.blackBook = blackBook;
            firePropertyChange("blackBook", old, blackBook);
        }
    }

    @SerializedName("KelleyBlueBook")
    private StandardBookValue kelleyBlueBook;

    public StandardBookValue getKelleyBlueBook() {
        return kelleyBlueBook;
    }

    public void setKelleyBlueBook(StandardBookValue kelleyBlueBook) {
        StandardBookValue old = this.kelleyBlueBook;
        if (!ObjectUtils.equals(old, kelleyBlueBook)) {
            this.kelleyBlueBook = kelleyBlueBook;
            firePropertyChange("kelleyBlueBook", old, kelleyBlueBook);
        }
    }

    @SerializedName("Nada")
    private StandardBookValue nada;

    public StandardBookValue getNada() {
        return nada;
    }

    public void setNada(StandardBookValue nada) {
        StandardBookValue old = this.nada;
        if (!ObjectUtils.equals(old, nada)) {
            this.nada = nada;
            firePropertyChange("nada", old, nada);
        }
    }

    /**
     * Radar is the one slot typed RadarBookValue; every other slot is StandardBookValue, and the
     * casts in the Parcel constructor rely on that.
     */
    @SerializedName("Radar")
    private RadarBookValue radar;

    public RadarBookValue getRadar() {
        return radar;
    }

    public void setRadar(RadarBookValue radar) {
        RadarBookValue old = this.radar;
        if (!ObjectUtils.equals(old, radar)) {
            this.radar = radar;
            firePropertyChange("radar", old, radar);
        }
    }

    @SerializedName("Galves")
    private StandardBookValue galves;

    public StandardBookValue getGalves() {
        return galves;
    }

    public void setGalves(StandardBookValue galves) {
        StandardBookValue old = this.galves;
        if (!ObjectUtils.equals(old, galves)) {
            this.galves = galves;
            firePropertyChange("galves", old, galves);
        }
    }

    @SerializedName("Naaa")
    private StandardBookValue naaa;

    public StandardBookValue getNaaa() {
        return naaa;
    }

    public void setNaaa(StandardBookValue naaa) {
        StandardBookValue old = this.naaa;
        if (!ObjectUtils.equals(old, naaa)) {
            this.naaa = naaa;
            firePropertyChange("naaa", old, naaa);
        }
    }

    @SerializedName("KbbOnline")
    private StandardBookValue kbbOnline;

    public StandardBookValue getKbbOnline() {
        return kbbOnline;
    }

    public void setKbbOnline(StandardBookValue kbbOnline) {
        StandardBookValue old = this.kbbOnline;
        if (!ObjectUtils.equals(old, kbbOnline)) {
            this.kbbOnline = kbbOnline;
            firePropertyChange("kbbOnline", old, kbbOnline);
        }
    }

    @SerializedName("BlackBookCanada")
    private StandardBookValue blackBookCanada;

    public StandardBookValue getBlackBookCanada() {
        return blackBookCanada;
    }

    public void setBlackBookCanada(StandardBookValue blackBookCanada) {
        StandardBookValue old = this.blackBookCanada;
        if (!ObjectUtils.equals(old, blackBookCanada)) {
            this.blackBookCanada = blackBookCanada;
            firePropertyChange("blackBookCanada", old, blackBookCanada);
        }
    }

    @SerializedName("Manheim")
    private StandardBookValue manheim;

    public StandardBookValue getManheim() {
        return manheim;
    }

    public void setManheim(StandardBookValue manheim) {
        StandardBookValue old = this.manheim;
        if (!ObjectUtils.equals(old, manheim)) {
            this.manheim = manheim;
            firePropertyChange("manheim", old, manheim);
        }
    }

    @SerializedName("Tim")
    private StandardBookValue tim;

    public StandardBookValue getTim() {
        return tim;
    }

    public void setTim(StandardBookValue tim) {
        StandardBookValue old = this.tim;
        if (!ObjectUtils.equals(old, tim)) {
            this.tim = tim;
            firePropertyChange("tim", old, tim);
        }
    }

    @SerializedName("ManheimCanada")
    private StandardBookValue manheimCanada;

    public StandardBookValue getManheimCanada() {
        return manheimCanada;
    }

    public void setManheimCanada(StandardBookValue manheimCanada) {
        StandardBookValue old = this.manheimCanada;
        if (!ObjectUtils.equals(old, manheimCanada)) {
            this.manheimCanada = manheimCanada;
            firePropertyChange("manheimCanada", old, manheimCanada);
        }
    }

    /**
     * Any instance of this class or a subclass passes the type check; each slot is then compared
     * with its own equals, and two nulls count as equal, so two freshly built empty beans are
     * equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof BookValuesDC))
            return false;
        BookValuesDC rhs = (BookValuesDC)obj;
        return new EqualsBuilder()
            .append(blackBook, rhs.blackBook)
            .append(kelleyBlueBook, rhs.kelleyBlueBook)
            .append(nada, rhs.nada)
            .append(radar, rhs.radar)
            .append(galves, rhs.galves)
            .append(naaa, rhs.naaa)
            .append(kbbOnline, rhs.kbbOnline)
            .append(blackBookCanada, rhs.blackBookCanada)
            .append(manheim, rhs.manheim)
            .append(tim, rhs.tim)
            .append(manheimCanada, rhs.manheimCanada)
            .isEquals();
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder requires both seed numbers to be odd and rejects even ones; for a null
        // slot the running total is only multiplied by 1855, so an empty bean still hashes
        // consistently with equals.
        return new HashCodeBuilder(745, 1855)
            .append(blackBook)
            .append(kelleyBlueBook)
            .append(nada)
            .append(radar)
            .append(galves)
            .append(naaa)
            .append(kbbOnline)
            .append(blackBookCanada)
            .append(manheim)
            .append(tim)
            .append(manheimCanada)
            .toHashCode();
    }

    /**
     * Leaves every slot null; this is the empty starting state that deserialization fills in.
     */
    public BookValuesDC() {
    }

    /**
     * Reads the slots in exactly the order writeToParcel wrote them; swapping two lines would put
     * one source's value under another source's name without any error.
     */
    protected BookValuesDC(Parcel in) {
        // This class's loader resolves the nested Parcelable classes; a slot written as null reads
        // back as null, and because the field is already null the setter then does nothing.
        this.setBlackBook((StandardBookValue)in.readParcelable(getClass().getClassLoader()));
        this.setKelleyBlueBook((StandardBookValue)in.readParcelable(getClass().getClassLoader()));
        this.setNada((StandardBookValue)in.readParcelable(getClass().getClassLoader()));
        this.setRadar((RadarBookValue)in.readParcelable(getClass().getClassLoader()));
        this.setGalves((StandardBookValue)in.readParcelable(getClass().getClassLoader()));
        this.setNaaa((StandardBookValue)in.readParcelable(getClass().getClassLoader()));
        this.setKbbOnline((StandardBookValue)in.readParcelable(getClass().getClassLoader()));
        this.setBlackBookCanada((StandardBookValue)in.readParcelable(getClass().getClassLoader()));
        this.setManheim((StandardBookValue)in.readParcelable(getClass().getClassLoader()));
        this.setTim((StandardBookValue)in.readParcelable(getClass().getClassLoader()));
        this.setManheimCanada((StandardBookValue)in.readParcelable(getClass().getClassLoader()));
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // writeParcelable accepts null slots, so a partly filled bean survives the round trip with
        // the same slots empty.
        out.writeParcelable(this.getBlackBook(), flags);
        out.writeParcelable(this.getKelleyBlueBook(), flags);
        out.writeParcelable(this.getNada(), flags);
        out.writeParcelable(this.getRadar(), flags);
        out.writeParcelable(this.getGalves(), flags);
        out.writeParcelable(this.getNaaa(), flags);
        out.writeParcelable(this.getKbbOnline(), flags);
        out.writeParcelable(this.getBlackBookCanada(), flags);
        out.writeParcelable(this.getManheim(), flags);
        out.writeParcelable(this.getTim(), flags);
        out.writeParcelable(this.getManheimCanada(), flags);
    }

    /**
     * Zero tells Android the flattened content carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
