/*
 * Combines EntityListDC's data with the IsListResult contract, typed to EntityListItem. CREATOR
 * and the Parcel constructor let the superclass restore the contents from a parcel.
 */
package com.oblato.vadroid.model.enrollment;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.enrollment.EntityListDC;
import com.oblato.vadroid.lib.IsListResult;

public class EntityList extends EntityListDC implements IsListResult<EntityListItem> {
	
	public EntityList() {
		super();
	}
	
	public EntityList(Parcel in) {
		super(in);
	}

	/**
	 * Produces EntityList instances, so code expecting IsListResult still gets that interface
	 * after unparcelling.
	 */
	public static final Parcelable.Creator<EntityList> CREATOR = new Parcelable.Creator<EntityList>() {
	    @Override
	    public EntityList createFromParcel(Parcel in) {
	        return new EntityList(in);
	    }

	    @Override
	    public EntityList[] newArray(int size) {
	        return new EntityList[size];
	    }
	};	
}
