/*
 * Carries a definition string, a correlation id and a string-to-string settings map, each bound to
 * a JSON key for Gson, and fires a change event only when a setter gets a different value. The map
 * takes part in equals and hashCode by its entries. It crosses the Parcel as a generic value,
 * while the two strings use writeString.
 */
package com.oblato.vadroid.gen.enrollment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;

import java.util.Map;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class EventLogEntryDC extends ObservableBean implements Parcelable
{
    @SerializedName("Definition")
    private String definition;
    public String getDefinition()
    {
        return definition;
    }

    public void setDefinition(String value)
    {
        String old = this.definition;
        if (!ObjectUtils.equals(old, value))
        {
            this.definition = value;
            firePropertyChange("definition", old, value);
        }
    }

    @SerializedName("CorrelationId")
    private String correlationId;
    public String getCorrelationId()
    {
        return correlationId;
    }

    public void setCorrelationId(String value)
    {
        String old = this.correlationId;
        if (!ObjectUtils.equals(old, value))
        {
            this.correlationId = value;
            firePropertyChange("correlationId", old, value);
        }
    }

    @SerializedName("Settings")
    private Map<String, String> settings;
    public Map<String, String> getSettings()
    {
        return settings;
    }

    /**
     * The comparison is map equality, so a different map with the same entries counts as unchanged
     * and fires no event. The reference passed in is stored as is, so the caller's later edits to
     * that map change this object without any event.
     */
    public void setSettings(Map<String, String> value)
    {
        Map<String, String> old = this.settings;
        if (!ObjectUtils.equals(old, value))
        {
            this.settings = value;
            firePropertyChange("settings", old, value);
        }
    }



    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (!(o instanceof EventLogEntryDC))
        {
            return false;
        }

        EventLogEntryDC that = (EventLogEntryDC) o;

        EqualsBuilder builder = new EqualsBuilder();
        builder.append(this.definition, that.definition);
        builder.append(this.correlationId, that.correlationId);
        builder.append(this.settings, that.settings);
        return builder.isEquals();
    }

    @Override
    public int hashCode()
    {
        // Both seeds must stay odd, because HashCodeBuilder rejects even values. The map's entries
        // feed the hash, so editing the stored map changes the result.
        HashCodeBuilder builder = new HashCodeBuilder(81, 1715);
        builder.append(this.definition);
        builder.append(this.correlationId);
        builder.append(this.settings);
        return builder.toHashCode();
    }

    public EventLogEntryDC()
    {

    }

    @SuppressWarnings("unchecked")
    protected EventLogEntryDC(Parcel in)
    {
        this.setDefinition(in.readString());
        this.setCorrelationId(in.readString());
        // readValue returns Object, hence the unchecked cast. The read must come third, matching
        // the writeValue call after the two strings in writeToParcel. A null map written there
        // reads back as null.
        this.setSettings((Map<String, String>) in.readValue(getClass().getClassLoader()));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.getDefinition());
        dest.writeString(this.getCorrelationId());
        // writeValue accepts the map only while its keys and values are types a Parcel can write,
        // and strings are.
        dest.writeValue(this.getSettings());
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

}
