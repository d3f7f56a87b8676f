/*
 * Makes search terms Parcelable and sortable: compareTo ranks two SearchTerm objects by comparing
 * their string fields in turn through a null-aware helper, stopping at the first pair that
 * differs.
 */
package com.oblato.vadroid.model.omni;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.omni.SearchTermDC;
import com.oblato.vadroid.util.StringHelper;

public class SearchTerm extends SearchTermDC implements Comparable<Object>{

	public static final Parcelable.Creator<SearchTerm> CREATOR = new Parcelable.Creator<SearchTerm>() {
		public SearchTerm createFromParcel(Parcel in) {
			return (new SearchTerm(in));
		}

		public SearchTerm[] newArray(int size) {
			return (new SearchTerm[size]);
		}
	};

	public SearchTerm() {
		super();
	}

	public SearchTerm(Parcel in) {
		super(in);
	}

	/**
	 * orders by field, if that doesn't compare it compares by value, then display value 
	 */
	@Override
	public int compareTo(Object another) {
		// Any other type, including null, throws ClassCastException whose message is the
		// argument's toString, or fixed text when the argument is null.
		if (!(another instanceof SearchTerm)){
			throw new ClassCastException((another != null ? another.toString() : " not the same type, therefore not compareable"));
		}
		SearchTerm anotherSearchTerm = (SearchTerm) another;
		int compareValue = 0;
		compareValue = StringHelper.compareStringNullSafe(this.getField(), anotherSearchTerm.getField());
		if(compareValue != 0){
			return compareValue;
		}
		// Reached only when the fields are equal; with field "make" on both and values "Ford" and
		// "Honda", the result comes from this line and display values are never read.
		compareValue = StringHelper.compareStringNullSafe(this.getValue(), anotherSearchTerm.getValue());
		if(compareValue != 0){
			return compareValue;
		}
		return StringHelper.compareStringNullSafe(this.getDisplayValue(), anotherSearchTerm.getDisplayValue()); 
	}
	

}
