/*
 * Holds an href string and a list of GfbAnsweredQuestion items as Gson reads them from "Href" and
 * "Items", firing a property change when either is replaced. The setter stores the list by
 * reference, so edits made to it in place bypass the setter and send no event. Parceling writes
 * the href and then hands the list to ParcelableHelper, and the constructor reads back in that
 * same order.
 */
package com.oblato.vadroid.gen.manheim.gfb;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.manheim.gfb.GfbAnsweredQuestion;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@SuppressWarnings("unused")
public class GfbAnsweredQuestionnaireDC extends ObservableBean implements Parcelable {

    @SerializedName(JsonKeys.HREF)
    private String href;

    @SerializedName(JsonKeys.ITEMS)
    private List<GfbAnsweredQuestion> items;

    public GfbAnsweredQuestionnaireDC() {
    }

    public String getHref() {
        return href;
    }

    public void setHref(String p) {
        String oldValue = href;
        if (!ObjectUtils.equals(oldValue, p)) {
            href = p;
            firePropertyChange(PropertyIds.HREF, oldValue, p);
        }
    }

    public List<GfbAnsweredQuestion> getItems() {
        return items;
    }

    public void setItems(List<GfbAnsweredQuestion> p) {
        List<GfbAnsweredQuestion> oldValue = items;
        // List equality decides this, so a new list with equal elements in the same order counts
        // as no change and the old list object stays in place.
        if (!ObjectUtils.equals(oldValue, p)) {
            items = p;
            firePropertyChange(PropertyIds.ITEMS, oldValue, p);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof GfbAnsweredQuestionnaireDC)) {
            return false;
        }

        @SuppressWarnings("unused")
        GfbAnsweredQuestionnaireDC o = (GfbAnsweredQuestionnaireDC) obj;
        EqualsBuilder b = new EqualsBuilder();
        b.append(this.href, o.href);
        // Items compare through List.equals, element by element in order, so two questionnaires
        // holding the same answers in another order are unequal.
        b.append(this.items, o.items);
        return b.isEquals();
    }

    @Override
    public int hashCode() {
        HashCodeBuilder b = new HashCodeBuilder(211, 51);
        b.append(href);
        b.append(items);
        return b.toHashCode();
    }

    public static class JsonKeys {
        public static final String HREF = "Href";
        public static final String ITEMS = "Items";
    }

    public static class PropertyIds {
        public static final String HREF = "href";
        public static final String ITEMS = "items";
    }

    protected GfbAnsweredQuestionnaireDC(Parcel in) {
        setHref(in.readString());
        // Mirrors writeToParcel: the href string first, then the list through ParcelableHelper.
        setItems(ParcelableHelper.readList(getClass().getClassLoader(), in, GfbAnsweredQuestion.class));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getHref());
        ParcelableHelper.writeList(dest, getItems());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
