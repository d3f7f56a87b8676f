/*
 * Wraps the result of a report lookup: a CarfaxReportStatus enum and a CarfaxReport, which Gson
 * fills from the "Status" and "Report" keys. The setters fire property events only when a value
 * differs, and equality and hashing cover both fields. When parceling, the status goes through
 * ParcelableHelper before the nested report, and the Parcel constructor reads them back in that
 * same order.
 */
package com.oblato.vadroid.gen.carfax;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.carfax.CarfaxReport;
import com.oblato.vadroid.model.carfax.CarfaxReportStatus;
import com.oblato.vadroid.util.ParcelableHelper;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class CarfaxReportResponseDC extends ObservableBean implements Parcelable {

    @SerializedName("Status")
    private CarfaxReportStatus status;

    @SerializedName("Report")
    private CarfaxReport report;

    public CarfaxReportResponseDC() {
    }

    public CarfaxReportStatus getStatus() {
        return status;
    }

    /**
     * Enum constants are equal only to themselves, so setting the same status again is silent.
     */
    public void setStatus(CarfaxReportStatus status) {
        CarfaxReportStatus oldStatus = this.status;
        if (!ObjectUtils.equals(oldStatus, status)) {
            this.status = status;
            firePropertyChange("status", oldStatus, status);
        }
    }

    public CarfaxReport getReport() {
        return report;
    }

    public void setReport(CarfaxReport report) {
        CarfaxReport oldReport = this.report;
        if (!ObjectUtils.equals(oldReport, report)) {
            this.report = report;
            firePropertyChange("report", oldReport, report);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CarfaxReportResponseDC)) {
            return false;
        }
        CarfaxReportResponseDC rhs = (CarfaxReportResponseDC) obj;
        EqualsBuilder equalsBuilder = new EqualsBuilder();
        equalsBuilder.append(status, rhs.status);
        equalsBuilder.append(report, rhs.report);
        return equalsBuilder.isEquals();
    }

    @Override
    public int hashCode() {
        // With both fields null the hash is 873*1413 = 1233549, then 1233549*1413 = 1743004737,
        // which still fits in an int; a non-null status adds its own hashCode instead of 0.
        HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(873, 1413);
        hashCodeBuilder.append(status);
        hashCodeBuilder.append(report);
        return hashCodeBuilder.toHashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected CarfaxReportResponseDC(Parcel in) {
        setStatus(ParcelableHelper.readEnum(in, CarfaxReportStatus.class));
        // The report is read with this class's loader. A report written as null comes back null,
        // and setReport then fires nothing on the fresh object.
        setReport((CarfaxReport) in.readParcelable(getClass().getClassLoader()));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelableHelper.writeEnum(dest, getStatus());
        dest.writeParcelable(getReport(), flags);
    }

}
