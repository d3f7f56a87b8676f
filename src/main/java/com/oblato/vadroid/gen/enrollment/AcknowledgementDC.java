/*
 * Wraps a single acknowledgement flag that Gson fills from the "Ack" key and that travels between
 * components as a Parcel; its setter fires a change event only on a real flip, and equality and
 * hash code depend on that flag alone.
 */
package com.oblato.vadroid.gen.enrollment;

public class AcknowledgementDC
    extends com.oblato.vadroid.data.ObservableBean
    implements android.os.Parcelable
{

    public AcknowledgementDC() {
    }

    @com.google.gson.annotations.SerializedName("Ack")
    private boolean ack;

    public boolean getAck() {
        return ack;
    }

    public void setAck(boolean value) {
        boolean oldValue = this.ack;
        // The booleans are boxed for the comparison, so setting true over true fires nothing.
        if ((org.apache.commons.lang3.ObjectUtils.equals(oldValue, value) == false)) {
            this.ack = value;
            firePropertyChange("ack", oldValue, value);
        }
    }

    @Override
    public boolean equals(Object rhs) {
        if (this == rhs) {
            return true;
        }
        if ((rhs instanceof com.oblato.vadroid.gen.enrollment.AcknowledgementDC) == false) {
            return false;
        }
        com.oblato.vadroid.gen.enrollment.AcknowledgementDC rhsInstance = ((com.oblato.vadroid.gen.enrollment.AcknowledgementDC) rhs);
        org.apache.commons.lang3.builder.EqualsBuilder builder = new org.apache.commons.lang3.builder.EqualsBuilder();
        builder.append(ack, rhsInstance.ack);
        return builder.isEquals();
    }

    @Override
    public int hashCode() {
        // Commons Lang adds 0 for true and 1 for false, so ack true hashes to 1135*1165 = 1322275
        // and ack false hashes to 1322276.
        org.apache.commons.lang3.builder.HashCodeBuilder builder = new org.apache.commons.lang3.builder.HashCodeBuilder(1135, 1165);
        builder.append(ack);
        return builder.toHashCode();
    }

    protected AcknowledgementDC(android.os.Parcel in) {
        // This must stay paired with the writeBoolean call in writeToParcel, because the helper
        // defines how the flag is laid out in the Parcel.
        setAck(com.oblato.vadroid.util.ParcelableHelper.readBoolean(in));
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        com.oblato.vadroid.util.ParcelableHelper.writeBoolean(dest, getAck());
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
