/*
 * Describes one callable route: its name, path and query, allowed verbs, parameter list, and the
 * body and return contract names. Gson serializes these under the capitalized keys shown, and the
 * class also flattens them into an Android Parcel. Each setter replaces a field only when the new
 * value is not equal to the old one, then fires a change event named after the field. equals and
 * hashCode cover all six fields. The Parcel constructor must read them in the order writeToParcel
 * writes them: name, pathAndQuery, verbs, parms, bodyType, returnType.
 */
package com.oblato.vadroid.gen.routes;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.routes.RouteParameter;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Data contract for a route.
 */
public class RouteDC extends ObservableBean implements Parcelable {

    // <editor-fold defaultstate="collapsed" desc="Construction">
    public RouteDC() {
        super();
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Properties">
    /**
     * Route name
     */
    @SerializedName("Name")
    private String name;

    public String getName() {
        return name;
    }

    public void setName(final String aValue) {
        final String oldValue = this.name;
        if (!ObjectUtils.equals(oldValue, aValue)) {
            this.name = aValue;
            firePropertyChange("name", oldValue, aValue);
        }
    }

    /**
     * Path and query of the route.
     */
    @SerializedName("PathAndQuery")
    private String pathAndQuery;

    public String getPathAndQuery() {
        return pathAndQuery;
    }

    public void setPathAndQuery(final String aValue) {
        final String oldValue = this.pathAndQuery;
        if (!ObjectUtils.equals(oldValue, aValue)) {
            this.pathAndQuery = aValue;
            firePropertyChange("pathAndQuery", oldValue, aValue);
        }
    }

    /**
     * Verbs this route can be called with.
     */
    @SerializedName("Verbs")
    private List<String> verbs;

    public List<String> getVerbs() {
        return verbs;
    }

    public void setVerbs(final List<String> aValue) {
        final List<String> oldValue = this.verbs;
        // Lists compare by element and order, so passing a different list with the same contents
        // keeps the old list reference and fires nothing.
        if (!ObjectUtils.equals(oldValue, aValue)) {
            this.verbs = aValue;
            firePropertyChange("verbs", oldValue, aValue);
        }
    }

    /**
     * List of parameters associated with this route call.
     */
    @SerializedName("Parms")
    private List<RouteParameter> parms;

    public List<RouteParameter> getParms() {
        return parms;
    }

    public void setParms(final List<RouteParameter> aValue) {
        final List<RouteParameter> oldValue = this.parms;
        if (!ObjectUtils.equals(oldValue, aValue)) {
            this.parms = aValue;
            firePropertyChange("parms", oldValue, aValue);
        }
    }

    /**
     * Data contract of the body.
     */
    @SerializedName("BodyType")
    private String bodyType;

    public String getBodyType() {
        return bodyType;
    }

    public void setBodyType(final String aValue) {
        final String oldValue = this.bodyType;
        if (!ObjectUtils.equals(oldValue, aValue)) {
            this.bodyType = aValue;
            firePropertyChange("bodyType", oldValue, aValue);
        }
    }

    /**
     * Data contract of the response.
     */
    @SerializedName("ReturnType")
    private String returnType;

    public String getReturnType() {
        return returnType;
    }

    public void setReturnType(final String aValue) {
        final String oldValue = this.returnType;
        if (!ObjectUtils.equals(oldValue, aValue)) {
            this.returnType = aValue;
            firePropertyChange("returnType", oldValue, aValue);
        }
    }

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Object Methods">
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A subclass instance passes the instanceof check, so it can equal a RouteDC when all six
        // fields match; lists match only with the same elements in the same order.
        if (!(obj instanceof RouteDC)) {
            return false;
        }
        RouteDC other = (RouteDC) obj;
        EqualsBuilder builder = new EqualsBuilder();
        builder.append(this.name, other.name);
        builder.append(this.pathAndQuery, other.pathAndQuery);
        builder.append(this.verbs, other.verbs);
        builder.append(this.parms, other.parms);
        builder.append(this.bodyType, other.bodyType);
        builder.append(this.returnType, other.returnType);
        return builder.isEquals();
    }

    @Override
    public int hashCode() {
        // Appends the same six fields that equals compares, so equal routes get equal hashes; both
        // seeds are odd, as HashCodeBuilder requires, and a null field adds zero after the running
        // total is multiplied by 1613.
        HashCodeBuilder builder = new HashCodeBuilder(1033, 1613);
        builder.append(this.name);
        builder.append(this.pathAndQuery);
        builder.append(this.verbs);
        builder.append(this.parms);
        builder.append(this.bodyType);
        builder.append(this.returnType);
        return builder.toHashCode();
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Parcelable Data Methods">

    protected RouteDC(Parcel in) {
        setName(in.readString());
        setPathAndQuery(in.readString());
        {
            // The block scopes the temporary list; verbs and parms are each read with
            // ParcelableHelper.readList using this class's loader, mirroring the two writeList
            // calls in writeToParcel.
            List<String> list = ParcelableHelper.readList(getClass().getClassLoader(), in, String.class);
            setVerbs(list);
        }
        {
            List<RouteParameter> list = ParcelableHelper.readList(getClass().getClassLoader(), in, RouteParameter.class);
            setParms(list);
        }
        // The two trailing strings come after both lists, so any change to how lists are written
        // shifts these reads.
        setBodyType(in.readString());
        setReturnType(in.readString());
    }

    @Override
    public int describeContents() {
        // Zero signals that the flattened form holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here defines the Parcel layout that the protected constructor replays; adding
        // a field means appending a write here and a read at the same position there.
        dest.writeString(getName());
        dest.writeString(getPathAndQuery());
        ParcelableHelper.writeList(dest, getVerbs());
        ParcelableHelper.writeList(dest, getParms());
        dest.writeString(getBodyType());
        dest.writeString(getReturnType());
    }
// </editor-fold>
}
