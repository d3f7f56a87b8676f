/*
 * Holds one lien on an appraised vehicle as a bindable bean. Gson fills seven fields from JSON
 * keys such as "Owner" and "PayoffDate", and each field has a getter and a setter. A setter stores
 * a new value and calls firePropertyChange only when the value differs from the current one. The
 * same seven fields drive equals and hashCode, so two liens with identical data compare equal and
 * hash alike. writeToParcel and the Parcel constructor move the fields across an Android Parcel in
 * one fixed order, and the constructor refills the object through the setters rather than writing
 * the fields directly.
 */
package com.oblato.vadroid.gen.appraisals;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.Date;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class AppraisalLienDC extends ObservableBean implements Parcelable {

    @SerializedName("Owner")
    private String owner;

    @SerializedName("AccountNumber")
    private String accountNumber;

    @SerializedName("PhoneNumber")
    private String phoneNumber;

    @SerializedName("Address")
    private String address;

    /**
     * Boxed, so a payoff that is missing or null in the JSON stays null instead of reading as 0.0;
     * the same holds for payoffPerDiem.
     */
    @SerializedName("Payoff")
    private Double payoff;

    /**
     * Parcelled with ParcelableHelper.writeDate and readDate, because Parcel has no Date-specific
     * method of its own.
     */
    @SerializedName("PayoffDate")
    private Date payoffDate;

    @SerializedName("PayoffPerDiem")
    private Double payoffPerDiem;

    /**
     * Owner of the lienholder
     */
    public String getOwner() {
        return owner;
    }

    /**
     * ObjectUtils.equals is null-safe, so setting null over null or an equal string does nothing
     * and fires no event; only a real change updates the field and then fires with the old and new
     * values. Every setter in this class follows the same pattern.
     */
    public void setOwner(String value) {
        String oldValue = owner;
        if (!ObjectUtils.equals(oldValue, value)) {
            owner = value;
            firePropertyChange("owner", oldValue, value);
        }
    }

    /**
     * Account number for the lien at the lienholder
     */
    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String value) {
        String oldValue = accountNumber;
        if (!ObjectUtils.equals(oldValue, value)) {
            accountNumber = value;
            firePropertyChange("accountNumber", oldValue, value);
        }
    }

    /**
     * Phone number of the lienholder
     */
    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String value) {
        String oldValue = phoneNumber;
        if (!ObjectUtils.equals(oldValue, value)) {
            phoneNumber = value;
            firePropertyChange("phoneNumber", oldValue, value);
        }
    }

    /**
     * Address of the lienholder
     */
    public String getAddress() {
        return address;
    }

    public void setAddress(String value) {
        String oldValue = address;
        if (!ObjectUtils.equals(oldValue, value)) {
            address = value;
            firePropertyChange("address", oldValue, value);
        }
    }

    /**
     * Payoff amount of the lien
     */
    public Double getPayoff() {
        return payoff;
    }

    /**
     * Double values are compared with Double.equals, so 0.0 replacing -0.0 counts as a change and
     * fires, while NaN replacing NaN counts as equal and does not.
     */
    public void setPayoff(Double value) {
        Double oldValue = payoff;
        if (!ObjectUtils.equals(oldValue, value)) {
            payoff = value;
            firePropertyChange("payoff", oldValue, value);
        }
    }

    /**
     * Payoff date for the payoff amount
     */
    public Date getPayoffDate() {
        return payoffDate;
    }

    public void setPayoffDate(Date value) {
        Date oldValue = payoffDate;
        if (!ObjectUtils.equals(oldValue, value)) {
            payoffDate = value;
            firePropertyChange("payoffDate", oldValue, value);
        }
    }

    /**
     * Per-diem amount of the payoff
     */
    public Double getPayoffPerDiem() {
        return payoffPerDiem;
    }

    public void setPayoffPerDiem(Double value) {
        Double oldValue = payoffPerDiem;
        if (!ObjectUtils.equals(oldValue, value)) {
            payoffPerDiem = value;
            firePropertyChange("payoffPerDiem", oldValue, value);
        }
    }

    @Override
    public boolean equals(Object obj) {
        // A shortcut for identity. The instanceof test that follows also rejects null and accepts
        // instances of subclasses.
        if (obj == this) return true;
        if (!(obj instanceof AppraisalLienDC)) return false;

        AppraisalLienDC rhs = (AppraisalLienDC) obj;
        // Each append compares the two values with equals after a null check, so two null fields
        // match, and a null field against a non-null one does not.
        EqualsBuilder builder = new EqualsBuilder();
        builder.append(owner, rhs.owner);
        builder.append(accountNumber, rhs.accountNumber);
        builder.append(phoneNumber, rhs.phoneNumber);
        builder.append(address, rhs.address);
        builder.append(payoff, rhs.payoff);
        builder.append(payoffDate, rhs.payoffDate);
        builder.append(payoffPerDiem, rhs.payoffPerDiem);
        return builder.isEquals();
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder requires both seeds to be odd and non-zero and throws
        // IllegalArgumentException otherwise. The appended fields are exactly those compared in
        // equals, which keeps equal objects hash-equal.
        final int hashSeed1 = 1197;
        final int hashSeed2 = 1001;
        HashCodeBuilder builder = new HashCodeBuilder(hashSeed1, hashSeed2);
        builder.append(owner);
        builder.append(accountNumber);
        builder.append(phoneNumber);
        builder.append(address);
        builder.append(payoff);
        builder.append(payoffDate);
        builder.append(payoffPerDiem);
        return builder.toHashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format. The Parcel constructor must read the same seven values in
        // the same order with matching methods, or every later field is misread.
        dest.writeString(getOwner());
        dest.writeString(getAccountNumber());
        dest.writeString(getPhoneNumber());
        dest.writeString(getAddress());
        // writeValue tags the boxed Double with its type, so a null payoff survives the round trip
        // as null.
        dest.writeValue(getPayoff());
        ParcelableHelper.writeDate(dest, getPayoffDate());
        dest.writeValue(getPayoffPerDiem());
    }

    protected AppraisalLienDC(Parcel source) {
        // Goes through the setters, so each non-null value read here fires a change event just as
        // a later assignment would.
        setOwner(source.readString());
        setAccountNumber(source.readString());
        setPhoneNumber(source.readString());
        setAddress(source.readString());
        // The cast matches the Double that writeValue stored; a null that was written comes back
        // as null, and casting null is allowed.
        setPayoff((Double) source.readValue(getClass().getClassLoader()));
        setPayoffDate(ParcelableHelper.readDate(source));
        setPayoffPerDiem((Double) source.readValue(getClass().getClassLoader()));
    }

    /**
     * Used when building an empty lien; every field starts null.
     */
    public AppraisalLienDC() {
    }
}
