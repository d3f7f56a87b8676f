/*
 * Holds the success flag and message of a response. Gson fills it from the JSON keys named in the
 * annotations, and it can be passed through an Android Parcel. Both setters call
 * firePropertyChange only when the value actually changes. The Parcel constructor replays
 * parcelled values through those same setters.
 */
package com.oblato.vadroid.gen.manheim;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.util.ParcelableHelper;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class OvePushResponseDC extends ObservableBean implements Parcelable {

    @SerializedName("Success")
    private boolean success;

    @SerializedName("Message")
    private String message;

    public OvePushResponseDC() {}

    public boolean getSuccess() {
        return this.success;
    }

    /**
     * Both booleans are boxed for ObjectUtils.equals, so setting the current value again fires no
     * event.
     */
    public void setSuccess(boolean success) {
        boolean old = this.success;
        if (!ObjectUtils.equals(old, success)) {
            this.success = success;
            this.firePropertyChange("success", old, success);
        }
    }

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        String old = this.message;
        if (!ObjectUtils.equals(old, message)) {
            this.message = message;
            this.firePropertyChange("message", old, message);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OvePushResponseDC)) {
            return false;
        }
        OvePushResponseDC rhs = ((OvePushResponseDC) o);
        EqualsBuilder builder = new EqualsBuilder();
        builder.append(this.success, rhs.success);
        builder.append(this.message, rhs.message);
        return builder.isEquals();
    }

    @Override
    public int hashCode() {
        // Starts at 991 and multiplies by 1575 for each field; a true flag adds 0 and a null
        // message adds 0. So success=true with message=null gives 991*1575 = 1560825, then
        // 1560825*1575, which wraps in int to -1836667921.
        HashCodeBuilder builder = new HashCodeBuilder(991, 1575);
        builder.append(this.success);
        builder.append(this.message);
        return builder.toHashCode();
    }

    protected OvePushResponseDC(Parcel in) {
        // Fields must be read in the exact order writeToParcel writes them, boolean then string,
        // or the values are misread.
        setSuccess(ParcelableHelper.readBoolean(in));
        setMessage(in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelableHelper.writeBoolean(dest, getSuccess());
        dest.writeString(getMessage());
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
