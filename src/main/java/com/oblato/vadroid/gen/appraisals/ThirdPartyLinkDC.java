/*
 * Holds one link with its display text, address and target, as a bean Gson fills from the JSON
 * keys "Text", "Url" and "UrlTarget". Setters fire ObservableBean property changes only when the
 * value differs under ObjectUtils.equals. Parceling writes the three strings in declaration order,
 * and the Parcel constructor reads them back in that same order.
 */
package com.oblato.vadroid.gen.appraisals;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ThirdPartyLinkDC extends ObservableBean implements Parcelable {

    @SerializedName("Text")
    private String text;
    @SerializedName("Url")
    private String url;
    @SerializedName("UrlTarget")
    private String urlTarget;

    public String getText() {
        return this.text;
    }

    /**
     * Setting the same string again, or null when the field is already null, fires no event.
     */
    public void setText(String arg) {
        String oldValue = this.text;
        if(!ObjectUtils.equals(oldValue, arg)) {
            this.text = arg;
            firePropertyChange("text", oldValue, arg);
        }
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String arg) {
        String oldValue = this.url;
        if(!ObjectUtils.equals(oldValue, arg)) {
            this.url = arg;
            firePropertyChange("url", oldValue, arg);
        }
    }

    public String getUrlTarget() {
        return this.urlTarget;
    }

    public void setUrlTarget(String arg) {
        String oldValue = this.urlTarget;
        if(!ObjectUtils.equals(oldValue, arg)) {
            this.urlTarget = arg;
            firePropertyChange("urlTarget", oldValue, arg);
        }
    }

    /**
     * Two links are equal only when text, url and urlTarget all match, with null matching only
     * null.
     */
    @SuppressWarnings({ "SimplifiableIfStatement" })
    @Override
    public boolean equals(Object that) {
        if(this == that) {
            return true;
        }
        if(!(that instanceof ThirdPartyLinkDC)) {
            return false;
        }
        ThirdPartyLinkDC thatObj = (ThirdPartyLinkDC)that;
        EqualsBuilder eb = new EqualsBuilder();
        eb.append(this.text, thatObj.text);
        eb.append(this.url, thatObj.url);
        eb.append(this.urlTarget, thatObj.urlTarget);
        return eb.isEquals();
    }

    @Override
    public int hashCode() {
        // Starts at 199 and multiplies by 1087 for each field, adding that field's hash. With text
        // and url null the total is 235,132,231 before urlTarget, and the next step exceeds int
        // range and wraps.
        HashCodeBuilder hb = new HashCodeBuilder(199, 1087);
        hb.append(this.text);
        hb.append(this.url);
        hb.append(this.urlTarget);
        return hb.toHashCode();
    }

    /**
     * Each readString matches the writeString at the same position in writeToParcel, so reordering
     * one side swaps the values.
     */
    protected ThirdPartyLinkDC(Parcel in) {
        setText(in.readString());
        setUrl(in.readString());
        setUrlTarget(in.readString());
    }

    /**
     * Android looks up CREATOR by name to unmarshal instances.
     */
    public static final Parcelable.Creator<ThirdPartyLinkDC> CREATOR = new Parcelable.Creator<ThirdPartyLinkDC>() {
        @Override
        public ThirdPartyLinkDC createFromParcel(Parcel in) {
            return new ThirdPartyLinkDC(in);
        }

        @Override
        public ThirdPartyLinkDC[] newArray(int size) {
            return new ThirdPartyLinkDC[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getText());
        dest.writeString(getUrl());
        dest.writeString(getUrlTarget());
    }

    public ThirdPartyLinkDC() {

    }
}
