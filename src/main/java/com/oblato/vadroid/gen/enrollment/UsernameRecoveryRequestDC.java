/*
 * Holds the email address of a username-recovery request as an observable bean that Gson maps to
 * the JSON key "Email" and that can travel in an Android Parcel. setEmail fires an "email"
 * property change only when the new value differs, compared null-safely. equals and hashCode both
 * use only the email, and the Parcel constructor reads back the single string that writeToParcel
 * writes.
 */
package com.oblato.vadroid.gen.enrollment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class UsernameRecoveryRequestDC extends ObservableBean implements Parcelable {

    @SerializedName("Email")
    private String email;

    public UsernameRecoveryRequestDC() {
    }

    /**
     * @return The email
     */
    public String getEmail() {
        return email;
    }

    /**
     * @param email The Email
     */
    public void setEmail(String email) {
        String oldValue = this.email;
        if (!ObjectUtils.equals(oldValue, email)) {
            this.email = email;
            this.firePropertyChange("email", oldValue, email);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UsernameRecoveryRequestDC)) {
            return false;
        }
        final UsernameRecoveryRequestDC that = (UsernameRecoveryRequestDC) o;
        final EqualsBuilder eb = new EqualsBuilder();
        eb.append(this.email, that.email);
        return eb.isEquals();
    }

    @Override
    public int hashCode() {
        // Both numbers are odd, as HashCodeBuilder requires; two requests with equal emails,
        // including both null, get the same hash code.
        final HashCodeBuilder hcb = new HashCodeBuilder(1929, 157);
        hcb.append(this.email);
        return hcb.toHashCode();
    }

    /**
     * Going through setEmail means a null read back leaves the field null and fires no event.
     */
    protected UsernameRecoveryRequestDC(Parcel in) {
        setEmail(in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getEmail());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
