/*
 * Parcelable subclass of EntityListItemDC. CREATOR calls the Parcel constructor, which hands
 * reading to the superclass, so unparcelled items keep the EntityListItem type.
 */
package com.oblato.vadroid.model.enrollment;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.enrollment.EntityListItemDC;

public class EntityListItem extends EntityListItemDC {

	public EntityListItem() {
		super();
	}

	public EntityListItem(Parcel in) {
		super(in);
	}

	/**
	 * The static field name CREATOR is how Android finds this factory.
	 */
	public static final Parcelable.Creator<EntityListItem> CREATOR = new Parcelable.Creator<EntityListItem>() {
	    @Override
	    public EntityListItem createFromParcel(Parcel in) {
	        return new EntityListItem(in);
	    }

	    @Override
	    public EntityListItem[] newArray(int size) {
	        return new EntityListItem[size];
	    }
	};

}
