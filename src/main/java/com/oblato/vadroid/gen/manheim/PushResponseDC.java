/*
 * Holds a response's success flag, message and oAuthWorkflowUrl, filled by Gson from the Success,
 * Message and OAuthWorkflowUrl keys or rebuilt from an Android Parcel. Each setter writes its
 * field and calls firePropertyChange only when the new value differs. The Parcel constructor goes
 * through those setters, so the boolean and the two strings must be read in the order
 * writeToParcel writes them.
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

public class PushResponseDC extends ObservableBean implements Parcelable {

    @SerializedName("Success")
    private boolean success;

    @SerializedName("Message")
    private String message;

    /**
     * Left null when the JSON lacks the key; EqualsBuilder, HashCodeBuilder and Parcel's
     * writeString and readString all handle null.
     */
    @SerializedName("OAuthWorkflowUrl")
    private String oAuthWorkflowUrl;

    public PushResponseDC() {}

    public boolean getSuccess() {
        return this.success;
    }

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

    public String getOAuthWorkflowUrl() {
        return this.oAuthWorkflowUrl;
    }

    public void setOAuthWorkflowUrl(String oAuthWorkflowUrl) {
        String old = this.oAuthWorkflowUrl;
        if (!ObjectUtils.equals(old, oAuthWorkflowUrl)) {
            this.oAuthWorkflowUrl = oAuthWorkflowUrl;
            this.firePropertyChange("oAuthWorkflowUrl", old, oAuthWorkflowUrl);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PushResponseDC)) {
            return false;
        }
        PushResponseDC rhs = ((PushResponseDC) o);
        EqualsBuilder builder = new EqualsBuilder();
        builder.append(this.success, rhs.success);
        builder.append(this.message, rhs.message);
        builder.append(this.oAuthWorkflowUrl, rhs.oAuthWorkflowUrl);
        return builder.isEquals();
    }

    @Override
    public int hashCode() {
        // A false flag adds 1 and a true flag adds 0. So success=false starts at 743*1267 + 1 =
        // 941382, and with a null message becomes 941382*1267 = 1192730994 before the URL step
        // wraps in int.
        HashCodeBuilder builder = new HashCodeBuilder(743, 1267);
        builder.append(this.success);
        builder.append(this.message);
        builder.append(this.oAuthWorkflowUrl);
        return builder.toHashCode();
    }

    /**
     * Read order mirrors writeToParcel: boolean, message, then URL; swapping the two string reads
     * would silently exchange them.
     */
    protected PushResponseDC(Parcel in) {
        setSuccess(ParcelableHelper.readBoolean(in));
        setMessage(in.readString());
        setOAuthWorkflowUrl(in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelableHelper.writeBoolean(dest, getSuccess());
        dest.writeString(getMessage());
        dest.writeString(getOAuthWorkflowUrl());
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
