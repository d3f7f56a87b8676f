/*
 * Carries the five strings sent to push a vehicle: a VIN, a company name, a contact name, an email
 * and a phone, each under its own JSON key for Gson. Every field is a nullable String, so one
 * pattern repeats for each: a getter, a setter that fires a property change only on a real change,
 * and matching entries in equals, hashCode and the Parcel code. A Parcel stores values without
 * names, so the only link between writeToParcel and the Parcel constructor is that both use the
 * same order.
 */
package com.oblato.vadroid.gen.manheim.gfb;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class GfbPushVehicleRequestDC extends ObservableBean implements Parcelable {

    @SerializedName("Vin")
    private String vin;
    @SerializedName("CompanyName")
    private String companyName;
    @SerializedName("ContactName")
    private String contactName;
    @SerializedName("Email")
    private String email;
    @SerializedName("Phone")
    private String phone;

    public GfbPushVehicleRequestDC() {
    }

    public String getVin() {
        return this.vin;
    }

    /**
     * Null counts as a value here. Going from null to null fires nothing, while going from null to
     * any string, even an empty one, fires a change.
     */
    public void setVin(String vin) {
        String oldVin = this.vin;
        if (!ObjectUtils.equals(oldVin, vin)) {
            this.vin = vin;
            firePropertyChange("vin", oldVin, vin);
        }
    }

    public String getCompanyName() {
        return this.companyName;
    }

    public void setCompanyName(String companyName) {
        String oldCompanyName = this.companyName;
        if (!ObjectUtils.equals(oldCompanyName, companyName)) {
            this.companyName = companyName;
            firePropertyChange("companyName", oldCompanyName, companyName);
        }
    }

    public String getContactName() {
        return this.contactName;
    }

    public void setContactName(String contactName) {
        String oldContactName = this.contactName;
        if (!ObjectUtils.equals(oldContactName, contactName)) {
            this.contactName = contactName;
            firePropertyChange("contactName", oldContactName, contactName);
        }
    }

    public String getEmail() {
        return this.email;
    }

    public void setEmail(String email) {
        String oldEmail = this.email;
        if (!ObjectUtils.equals(oldEmail, email)) {
            this.email = email;
            firePropertyChange("email", oldEmail, email);
        }
    }

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String phone) {
        String oldPhone = this.phone;
        if (!ObjectUtils.equals(oldPhone, phone)) {
            this.phone = phone;
            firePropertyChange("phone", oldPhone, phone);
        }
    }

    /**
     * Uses instanceof, so an instance of a subclass can compare equal. All five fields take part,
     * the same set that hashCode uses, so equal objects always get equal hashes.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GfbPushVehicleRequestDC)) {
            return false;
        }

        GfbPushVehicleRequestDC tmp = (GfbPushVehicleRequestDC) obj;
        EqualsBuilder builder = new EqualsBuilder();
        builder.append(this.vin, tmp.vin);
        builder.append(this.companyName, tmp.companyName);
        builder.append(this.contactName, tmp.contactName);
        builder.append(this.email, tmp.email);
        builder.append(this.phone, tmp.phone);
        return builder.isEquals();
    }

    @Override
    public int hashCode() {
        // Both seeds are odd, as HashCodeBuilder requires. A null string adds 0 at its step, so a
        // request with all fields null hashes to 1575 multiplied by 455 five times, in wrapping
        // int arithmetic.
        int initialValue = 1575;
        int multiplier = 455;
        HashCodeBuilder builder = new HashCodeBuilder(initialValue, multiplier);
        builder.append(this.vin);
        builder.append(this.companyName);
        builder.append(this.contactName);
        builder.append(this.email);
        builder.append(this.phone);
        return builder.toHashCode();
    }

    /**
     * The five readString calls must stay in the same order as the writeString calls. Swapping two
     * of them would silently put, say, the email into the phone field.
     */
    protected GfbPushVehicleRequestDC(Parcel in) {

        setVin(in.readString());

        setCompanyName(in.readString());

        setContactName(in.readString());

        setEmail(in.readString());

        setPhone(in.readString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is not used, because every field is a String written with writeString, which also
     * keeps nulls.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(getVin());

        dest.writeString(getCompanyName());

        dest.writeString(getContactName());

        dest.writeString(getEmail());

        dest.writeString(getPhone());
    }
}
