/*
 * Holds a value string, its display text, an int count and a parent value string as an observable
 * bean. Gson fills it from the SerializedName keys, or the Parcel constructor rebuilds it. Each
 * setter assigns its field and fires a property change only on a real change, compared
 * null-safely. equals and hashCode cover all four fields, and the parcel methods write and read
 * them in one shared order.
 */
package com.oblato.vadroid.gen.omni;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class BucketDC extends ObservableBean implements Parcelable
{
    /**
     * Gson writes these fields by reflection and bypasses the setters, so filling from JSON fires
     * no change events. An absent Count leaves the primitive at 0.
     */
    @SerializedName("Value")
    private String value;
    
    @SerializedName("DisplayValue")
    private String displayValue;
    
    @SerializedName("Count")
    private int count;
    
    @SerializedName("ParentValue")
    private String parentValue;
       
    public BucketDC()
    {
    }
       
    public String getValue()
    {
        return this.value;
    }
    
    public void setValue(String aValue)
    {
        String previousValue = this.value;
        if (!ObjectUtils.equals(previousValue, aValue))
        {
            this.value = aValue;
            this.firePropertyChange("value", previousValue, aValue);
        }
    }
    
    public String getDisplayValue()
    {
        return this.displayValue;
    }
    
    public void setDisplayValue(String aDisplayValue)
    {
        String previousDisplayValue = this.displayValue;
        if (!ObjectUtils.equals(previousDisplayValue, aDisplayValue))
        {
            this.displayValue = aDisplayValue;
            this.firePropertyChange("displayValue", previousDisplayValue, aDisplayValue);
        }
    }
    
    public int getCount()
    {
        return this.count;
    }
    
    public void setCount(int aCount)
    {
        int previousCount = this.count;
        // The ints are boxed for ObjectUtils.equals, which compares them by value: setting 5 over
        // 5 fires nothing, and 5 to 7 fires with old 5 and new 7.
        if (!ObjectUtils.equals(previousCount, aCount))
        {
            this.count = aCount;
            this.firePropertyChange("count", previousCount, aCount);
        }
    }
    
    public String getParentValue()
    {
        return this.parentValue;
    }
    
    public void setParentValue(String aParentValue)
    {
        String previousParentValue = this.parentValue;
        if (!ObjectUtils.equals(previousParentValue, aParentValue))
        {
            this.parentValue = aParentValue;
            this.firePropertyChange("parentValue", previousParentValue, aParentValue);
        }
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj) return true;
        // instanceof rejects null and accepts subclasses of this class.
        if (!(obj instanceof BucketDC)) return false;
        BucketDC other = (BucketDC) obj;
        EqualsBuilder eb = new EqualsBuilder();
        eb.append(this.value, other.value);
        eb.append(this.displayValue, other.displayValue);
        eb.append(this.count, other.count);
        eb.append(this.parentValue, other.parentValue);
        return eb.isEquals();
    }

    @Override
    public int hashCode()
    {
        // HashCodeBuilder requires odd seeds; the fields appended here are exactly those compared
        // in equals.
        HashCodeBuilder hb = new HashCodeBuilder(1121, 969);
        hb.append(this.value);
        hb.append(this.displayValue);
        hb.append(this.count);
        hb.append(this.parentValue);
        return hb.toHashCode();
    }

	@Override
	public int describeContents() { return 0; }
	@Override	
	public void writeToParcel(Parcel dest, int flags) 
	{ 
	    dest.writeString(getValue());
	    dest.writeString(getDisplayValue());
	    // writeValue boxes the int and tags its type, so the constructor must read it back at this
	    // position with readValue and cast it to Integer.
	    dest.writeValue(getCount());
	    dest.writeString(getParentValue());
	}
	
	/**
	 * Reads in the write order: string, string, boxed int, string. Going through the setters fires
	 * events for non-null strings, but a count of 0 fires nothing because the field already starts
	 * at 0.
	 */
	protected BucketDC(Parcel parcel)
	{
	    setValue(parcel.readString());
	    setDisplayValue(parcel.readString());
	    setCount((Integer) parcel.readValue(getClass().getClassLoader()));
	    setParentValue(parcel.readString());
	}
}
