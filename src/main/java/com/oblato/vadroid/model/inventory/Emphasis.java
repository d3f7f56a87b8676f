/*
 * Works out whether a description emphasis is checked by combining a default rule state with an
 * optional user value, and exposes that state as a MultiSelectItem. An emphasis counts as checked
 * when the user value is INCLUDE or REQUIRED, or when no user value is set and the default is one
 * of those. Checking and unchecking change only the user value, and set it back to null where the
 * default alone gives the wanted state. It also builds a labelled text from an inventory record.
 */
package com.oblato.vadroid.model.inventory;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.oblato.vadroid.gen.inventory.EmphasisDC;
import com.oblato.vadroid.model.MultiSelectItem;

import java.lang.reflect.InvocationTargetException;

@SuppressWarnings("unused")
public class Emphasis extends EmphasisDC implements MultiSelectItem {
	public Emphasis() {
		super();
	}

	public Emphasis(final Parcel in) {
		super(in);
	}

	public final static Parcelable.Creator<Emphasis> CREATOR = new Parcelable.Creator<Emphasis>() {
		@Override
		public Emphasis createFromParcel(final Parcel in) {
			return new Emphasis(in);
		}

		@Override
		public Emphasis[] newArray(final int size) {
			return new Emphasis[size];
		}
	};

	public boolean isEmphasisChecked() {
		// For example, default REQUIRED with user value NONE is unchecked, while default NONE with
		// user value INCLUDE is checked.
		if ((getUserValue() == null && (getDefaultValue() == EmphasisRuleState.INCLUDE || getDefaultValue() == EmphasisRuleState.REQUIRED)) ||
				(getUserValue() == EmphasisRuleState.INCLUDE || getUserValue() == EmphasisRuleState.REQUIRED)) {
			return true;
		}
		return false;
	}

	public void uncheckEmphasis() {
		if (!isEmphasisChecked()) {
			return;
		}
		// With default NONE, clearing the user value is enough to uncheck; otherwise an explicit
		// NONE is needed to overrule an including default.
		if (getDefaultValue() == EmphasisRuleState.NONE) {
			setUserValue(null);
		} else {
			setUserValue(EmphasisRuleState.NONE);
		}
	}

	public void setEmphasisChecked() {
		if (isEmphasisChecked()) {
			return;
		}
		// Clearing the user value lets an including default apply; otherwise the selected value is
		// stored as the user value.
		if (getDefaultValue() == EmphasisRuleState.REQUIRED || getDefaultValue() == EmphasisRuleState.INCLUDE) {
			setUserValue(null);
		} else {
			setUserValue(getSelectedValue());
		}
	}

	// methods of MultiSelectItem
	@Override
	public void setIsChecked(final boolean isChecked) {
		if (isChecked) {
			setEmphasisChecked();
		} else {
			uncheckEmphasis();
		}
	}

	@Override
	public boolean getIsChecked() {
		return isEmphasisChecked();
	}

	@Override
	public String getMultiSelectItemId() {
		return getId();
	}

	/**
	 * Builds "name: value" from the record getter named "get" plus this emphasis id. Returns null
	 * when the value is empty or the getter is missing, inaccessible or throws. A getter that does
	 * not return a String throws ClassCastException, which is not caught here.
	 */
	public String getStandoutAttrText(final InventoryRecord rec) {
		try {
			StringBuilder sb = new StringBuilder();
			String id = getId();
			String name = getName();
			// use reflection to call the record's getter named after this emphasis id
			String value = (String) rec.getClass().getMethod("get" + id).invoke(rec);
			if (!TextUtils.isEmpty(value)) {
				return sb.append(name).append(": ").append(value).toString();
			}

		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return null;
	}
}
