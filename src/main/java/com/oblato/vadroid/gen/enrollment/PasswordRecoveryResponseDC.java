/*
 * Carries a single PasswordRecoveryResult enum value, read by Gson from the JSON key "Result". Its
 * setter fires a change event only when the value differs. The value crosses a Parcel through
 * ParcelableHelper's enum writer and reader.
 */
package com.oblato.vadroid.gen.enrollment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.enrollment.PasswordRecoveryResult;
import com.oblato.vadroid.util.ParcelableHelper;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class PasswordRecoveryResponseDC extends ObservableBean implements Parcelable
{
    @SerializedName("Result")
    private PasswordRecoveryResult result;
    public PasswordRecoveryResult getResult()
    {
        return result;
    }

    /**
     * The null-safe comparison handles an unset result: null over null fires nothing, and the
     * first non-null value fires one event with old null.
     */
    public void setResult(PasswordRecoveryResult value)
    {
        PasswordRecoveryResult old = this.result;
        if (!ObjectUtils.equals(old, value))
        {
            this.result = value;
            firePropertyChange("result", old, value);
        }
    }



    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (!(o instanceof PasswordRecoveryResponseDC))
        {
            return false;
        }

        PasswordRecoveryResponseDC that = (PasswordRecoveryResponseDC) o;

        EqualsBuilder builder = new EqualsBuilder();
        builder.append(this.result, that.result);
        return builder.isEquals();
    }

    @Override
    public int hashCode()
    {
        // HashCodeBuilder requires odd seeds, so both must stay odd. Only the result feeds the
        // hash, in line with equals.
        HashCodeBuilder builder = new HashCodeBuilder(547, 977);
        builder.append(this.result);
        return builder.toHashCode();
    }

    public PasswordRecoveryResponseDC()
    {

    }

    protected PasswordRecoveryResponseDC(Parcel in)
    {
        // Passes the enum class so the helper can rebuild the value. This must be the same enum
        // type that writeToParcel writes.
        this.setResult(ParcelableHelper.readEnum(in, PasswordRecoveryResult.class));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        ParcelableHelper.writeEnum(dest, this.getResult());
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

}
