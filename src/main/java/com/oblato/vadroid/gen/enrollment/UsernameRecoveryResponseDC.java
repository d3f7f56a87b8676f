/*
 * Holds the outcome of a username-recovery request as a single UsernameRecoveryResult value, read
 * by Gson from the JSON key "Result" into an observable bean that can travel in an Android Parcel.
 * setResult fires a "result" property change only when the value differs, compared null-safely.
 * equals and hashCode use only the result. The value is written and read through
 * ParcelableHelper's writeEnum and readEnum, and those two calls must stay paired.
 */
package com.oblato.vadroid.gen.enrollment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.enrollment.UsernameRecoveryResult;
import com.oblato.vadroid.util.ParcelableHelper;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class UsernameRecoveryResponseDC extends ObservableBean implements Parcelable {

    @SerializedName("Result")
    private UsernameRecoveryResult result;

    public UsernameRecoveryResponseDC() {
    }

    /**
     * @return The result
     */
    public UsernameRecoveryResult getResult() {
        return result;
    }

    /**
     * @param result The Result
     */
    public void setResult(UsernameRecoveryResult result) {
        UsernameRecoveryResult oldValue = this.result;
        // Enum constants are single instances, so this check amounts to an identity comparison;
        // setting the same constant twice fires at most one event, on the first change.
        if (!ObjectUtils.equals(oldValue, result)) {
            this.result = result;
            this.firePropertyChange("result", oldValue, result);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UsernameRecoveryResponseDC)) {
            return false;
        }
        final UsernameRecoveryResponseDC that = (UsernameRecoveryResponseDC) o;
        final EqualsBuilder eb = new EqualsBuilder();
        eb.append(this.result, that.result);
        return eb.isEquals();
    }

    @Override
    public int hashCode() {
        // Both numbers are odd, as HashCodeBuilder requires; only result is hashed, matching what
        // equals compares.
        final HashCodeBuilder hcb = new HashCodeBuilder(1635, 413);
        hcb.append(this.result);
        return hcb.toHashCode();
    }

    /**
     * Reading goes through setResult, so the change check applies here too, and this read must
     * mirror the writeEnum call in writeToParcel.
     */
    protected UsernameRecoveryResponseDC(Parcel in) {
        setResult(ParcelableHelper.readEnum(in, UsernameRecoveryResult.class));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelableHelper.writeEnum(dest, getResult());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
