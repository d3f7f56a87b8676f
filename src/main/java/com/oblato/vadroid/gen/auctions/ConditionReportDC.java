/*
 * Describes a condition report by a ConditionReportType, an optional Double grade and two URL
 * strings, mapped by Gson to the JSON keys Type, Grade, ReportUrl and MobileUrl. Each setter
 * stores its value and fires a property change only when the value differs under null-safe
 * equality. equals and hashCode use all four fields. The Parcel form writes the enum through
 * ParcelableHelper, the grade as a tagged value, and then the two strings, and the Parcel
 * constructor reads them back in that same order.
 */
package com.oblato.vadroid.gen.auctions;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.auctions.ConditionReportType;
import com.oblato.vadroid.util.ParcelableHelper;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ConditionReportDC extends ObservableBean implements Parcelable {

    @SerializedName("Type")
    private ConditionReportType type;
    public ConditionReportType getType() {
        return type;
    }

    public void setType(ConditionReportType type) {
        ConditionReportType oldValue = this.type;
        if (!ObjectUtils.equals(oldValue,type)) {
            this.type = type;
            firePropertyChange("type", oldValue, type);
        }
    }

    @SerializedName("Grade")
    private Double grade;
    public Double getGrade() {
        return grade;
    }

    public void setGrade(Double grade) {
        Double oldValue = this.grade;
        // The grade is compared with Double.equals, which compares bit patterns. So replacing 0.0
        // with -0.0 fires a change, while replacing NaN with NaN does nothing.
        if (!ObjectUtils.equals(oldValue,grade)) {
            this.grade = grade;
            firePropertyChange("grade", oldValue, grade);
        }
    }

    @SerializedName("ReportUrl")
    private String reportUrl;
    public String getReportUrl() {
        return reportUrl;
    }

    public void setReportUrl(String reportUrl) {
        String oldValue = this.reportUrl;
        // String.equals decides the comparison, so an equal URL string keeps the old reference and
        // fires nothing.
        if (!ObjectUtils.equals(oldValue,reportUrl)) {
            this.reportUrl = reportUrl;
            firePropertyChange("reportUrl", oldValue, reportUrl);
        }
    }

    @SerializedName("MobileUrl")
    private String mobileUrl;
    public String getMobileUrl() {
        return mobileUrl;
    }

    public void setMobileUrl(String mobileUrl) {
        String oldValue = this.mobileUrl;
        if (!ObjectUtils.equals(oldValue,mobileUrl)) {
            this.mobileUrl = mobileUrl;
            firePropertyChange("mobileUrl", oldValue, mobileUrl);
        }
    }

    public ConditionReportDC() {
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ConditionReportDC)) {
            return false;
        }

        final ConditionReportDC other = (ConditionReportDC) obj;
        final EqualsBuilder builder = new EqualsBuilder();
        builder.append(this.type, other.type);
        // The grades are compared with Double.equals. Two null grades match, but a null grade
        // never matches 3.5.
        builder.append(this.grade, other.grade);
        builder.append(this.reportUrl, other.reportUrl);
        builder.append(this.mobileUrl, other.mobileUrl);
        return builder.isEquals();
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder requires both seeds to be odd. A null grade or URL adds a fixed
        // contribution instead of failing.
        final HashCodeBuilder builder = new HashCodeBuilder(1099, 525);
        builder.append(this.type);
        builder.append(this.grade);
        builder.append(this.reportUrl);
        builder.append(this.mobileUrl);
        return builder.toHashCode();
    }
// Non-Android Code Above
    protected ConditionReportDC(Parcel in) {
        // The read order must mirror writeToParcel: type, grade, report URL, then mobile URL. The
        // Double cast accepts null, because writeValue records a null grade as a null entry.
        setType(ParcelableHelper.readEnum(in, ConditionReportType.class));
        setGrade((Double) in.readValue(getClass().getClassLoader()));
        setReportUrl(in.readString());
        setMobileUrl(in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The type goes first, then the grade, then the two strings in the same order the
        // constructor reads them.
        ParcelableHelper.writeEnum(dest, getType());
        dest.writeValue(getGrade());
        dest.writeString(getReportUrl());
        dest.writeString(getMobileUrl());
    }

    @Override
    public int describeContents() {
        // Zero declares that no file descriptors are among the flattened contents.
        return 0;
    }

}
