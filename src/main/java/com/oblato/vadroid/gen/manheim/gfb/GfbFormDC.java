/*
 * Groups a GfbQuestionnaire and a GfbRequest that Gson fills from "Questionnaire" and
 * "RequestData", and fires a property change when either reference is replaced by an unequal
 * object. Equality and hashing delegate to those two classes' own equals and hashCode. Both are
 * parceled as nested Parcelables, questionnaire first, with the class loader supplied when reading
 * them back.
 */
package com.oblato.vadroid.gen.manheim.gfb;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.manheim.gfb.GfbQuestionnaire;
import com.oblato.vadroid.model.manheim.gfb.GfbRequest;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@SuppressWarnings("unused")
public class GfbFormDC extends ObservableBean implements Parcelable {

    @SerializedName(JsonKeys.QUESTIONNAIRE)
    private GfbQuestionnaire questionnaire;

    @SerializedName(JsonKeys.REQUESTDATA)
    private GfbRequest requestData;

    public GfbFormDC() {
    }

    public GfbQuestionnaire getQuestionnaire() {
        return questionnaire;
    }

    public void setQuestionnaire(GfbQuestionnaire p) {
        GfbQuestionnaire oldValue = questionnaire;
        // Uses GfbQuestionnaire.equals, so replacing it with an equal copy keeps the existing
        // instance and fires nothing; changes made inside the held object do not pass through
        // here.
        if (!ObjectUtils.equals(oldValue, p)) {
            questionnaire = p;
            firePropertyChange(PropertyIds.QUESTIONNAIRE, oldValue, p);
        }
    }

    public GfbRequest getRequestData() {
        return requestData;
    }

    public void setRequestData(GfbRequest p) {
        GfbRequest oldValue = requestData;
        if (!ObjectUtils.equals(oldValue, p)) {
            requestData = p;
            firePropertyChange(PropertyIds.REQUESTDATA, oldValue, p);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof GfbFormDC)) {
            return false;
        }

        @SuppressWarnings("unused")
        GfbFormDC o = (GfbFormDC) obj;
        EqualsBuilder b = new EqualsBuilder();
        b.append(this.questionnaire, o.questionnaire);
        b.append(this.requestData, o.requestData);
        return b.isEquals();
    }

    @Override
    public int hashCode() {
        HashCodeBuilder b = new HashCodeBuilder(915, 1181);
        b.append(questionnaire);
        b.append(requestData);
        return b.toHashCode();
    }

    public static class JsonKeys {
        public static final String QUESTIONNAIRE = "Questionnaire";
        public static final String REQUESTDATA = "RequestData";
    }

    public static class PropertyIds {
        public static final String QUESTIONNAIRE = "questionnaire";
        public static final String REQUESTDATA = "requestData";
    }

    protected GfbFormDC(Parcel in) {
        // readParcelable needs a class loader that can see the nested classes' CREATOR fields; the
        // two reads follow the write order, questionnaire before request.
        setQuestionnaire((GfbQuestionnaire) in.readParcelable(getClass().getClassLoader()));
        setRequestData((GfbRequest) in.readParcelable(getClass().getClassLoader()));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the object's class name before its contents and writes a null
        // marker for a null object, so either part may be unset; flags are passed through
        // unchanged.
        dest.writeParcelable(getQuestionnaire(), flags);
        dest.writeParcelable(getRequestData(), flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
