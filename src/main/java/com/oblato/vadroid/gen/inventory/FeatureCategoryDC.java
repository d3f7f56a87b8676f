/*
 * Holds one category record with an integer id, a text, an allowMultiple flag and a list of
 * InventoryFeature items. Gson maps the fields to the short keys in their annotations, and the
 * object travels across Android parcels. Each setter compares the old and new values null-safely,
 * and only when they differ does it store the new value and pass both to firePropertyChange, so
 * assigning an equal value fires nothing. equals and hashCode both cover all four fields.
 */
package com.oblato.vadroid.gen.inventory;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.inventory.InventoryFeature;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class FeatureCategoryDC extends ObservableBean implements Parcelable
{
	@SerializedName("I")
	private int id;

	@SerializedName("T")
	private String text;

	@SerializedName("aM")
	private boolean allowMultiple;

	/**
	 * setFeatures keeps the caller's list itself, and getFeatures hands out that same reference,
	 * so edits made through the returned list change this object without any property change being
	 * fired.
	 */
	@SerializedName("F")
	private List<InventoryFeature> features;

	public FeatureCategoryDC()
	{
		super();
	}

	public int getId()
	{
		return id;
	}

	public void setId(int id)
	{
		int oldId = this.id;
		if (!ObjectUtils.equals(oldId, id))
		{
			this.id = id;
			firePropertyChange("id", oldId, id);
		}
	}

	public String getText()
	{
		return text;
	}

	public void setText(String text)
	{
		String oldText = this.text;
		if (!ObjectUtils.equals(oldText, text))
		{
			this.text = text;
			firePropertyChange("text", oldText, text);
		}
	}

	public boolean getAllowMultiple()
	{
		return allowMultiple;
	}

	public void setAllowMultiple(boolean allowMultiple)
	{
		boolean oldAllowMultiple = this.allowMultiple;
		if (!ObjectUtils.equals(oldAllowMultiple, allowMultiple))
		{
			this.allowMultiple = allowMultiple;
			firePropertyChange("allowMultiple", oldAllowMultiple, allowMultiple);
		}
	}

	public List<InventoryFeature> getFeatures()
	{
		return features;
	}

	public void setFeatures(List<InventoryFeature> features)
	{
		List<InventoryFeature> oldFeatures = this.features;
		// The check uses List.equals, element by element in order, so passing a different list
		// with equal elements keeps the old list instance and fires nothing.
		if (!ObjectUtils.equals(oldFeatures, features))
		{
			this.features = features;
			firePropertyChange("features", oldFeatures, features);
		}
	}

	@Override
	public boolean equals(Object object)
	{
		if (this == object)
		{
			return true;
		}
		if (!(object instanceof FeatureCategoryDC))
		{
			return false;
		}
		FeatureCategoryDC rhs = (FeatureCategoryDC) object;
		EqualsBuilder equalsBuilder = new EqualsBuilder();
		equalsBuilder.append(this.id, rhs.id);
		equalsBuilder.append(this.text, rhs.text);
		equalsBuilder.append(this.allowMultiple, rhs.allowMultiple);
		equalsBuilder.append(this.features, rhs.features);
		return equalsBuilder.isEquals();
	}

	@Override
	public int hashCode()
	{
		// Both seeds must be odd or HashCodeBuilder throws. Each append multiplies the running
		// total by 821 before adding the field's hash, so reordering these appends changes the
		// result.
		HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(1341, 821);
		hashCodeBuilder.append(this.id);
		hashCodeBuilder.append(this.text);
		hashCodeBuilder.append(this.allowMultiple);
		hashCodeBuilder.append(this.features);
		return hashCodeBuilder.toHashCode();
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them. Because it goes through the
	 * setters, each value that differs from its field default (0, null, false, null) fires a
	 * property change during construction.
	 */
	protected FeatureCategoryDC(Parcel in)
	{
		// The cast and unboxing get a value because writeToParcel writes getId() as a boxed int,
		// which is never null.
		this.setId((Integer) in.readValue(getClass().getClassLoader()));
		this.setText(in.readString());
		this.setAllowMultiple(ParcelableHelper.readBoolean(in));
		this.setFeatures(ParcelableHelper.readList(getClass().getClassLoader(), in, InventoryFeature.class));
	}

	@Override
	public void writeToParcel(Parcel out, int flags)
	{
		out.writeValue(getId());
		out.writeString(getText());
		ParcelableHelper.writeBoolean(out, getAllowMultiple());
		ParcelableHelper.writeList(out, getFeatures());
	}

	@Override
	public int describeContents()
	{
		return 0;
	}
}
