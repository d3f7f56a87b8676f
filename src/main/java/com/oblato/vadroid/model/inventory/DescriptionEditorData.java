/*
 * Holds the state of a description editor, namely emphases, opening and closing sentences, and
 * feature categories, and offers paired update and check methods that find items by id. Each
 * update method changes an emphasis user value, the selected sentence, or a feature value. The
 * matching check method reports whether the current state already equals the given value.
 */
package com.oblato.vadroid.model.inventory;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.oblato.vadroid.gen.inventory.DescriptionEditorDataDC;

import java.util.List;

@SuppressWarnings("unused")
public class DescriptionEditorData extends DescriptionEditorDataDC {
	public DescriptionEditorData() {
		super();
	}

	public DescriptionEditorData(final Parcel in) {
		super(in);
	}

	public final static Parcelable.Creator<DescriptionEditorData> CREATOR = new Parcelable.Creator<DescriptionEditorData>() {
		@Override
		public DescriptionEditorData createFromParcel(final Parcel in) {
			return new DescriptionEditorData(in);
		}

		@Override
		public DescriptionEditorData[] newArray(final int size) {
			return new DescriptionEditorData[size];
		}
	};

	/**
	 * Sets the user value of the first emphasis whose id equals the given id and stops there. Does
	 * nothing when the emphases list is null or no id matches.
	 */
	public void updateEmphasis(final String id, final EmphasisRuleState value) {
		if (getEmphases() != null) {
			for (Emphasis emphasis : getEmphases()) {
				if (emphasis.getId().equals(id)) {
					emphasis.setUserValue(value);
					break;
				}
			}
		}
	}

	/**
	 * True only when an emphasis with this id exists and its user value is the same constant as
	 * value. A null list or no match gives false. Passing null matches an emphasis whose user
	 * value is unset.
	 */
	public boolean checkValue(final String id, final EmphasisRuleState value) {
		boolean result = false;

		if (getEmphases() != null) {
			for (Emphasis emphasis : getEmphases()) {
				if (emphasis.getId().equals(id)) {
					result = emphasis.getUserValue() == value;
					break;
				}
			}
		}
		return result;
	}

	/**
	 * Makes the sentence with this id the only selected one in the opening or closing list. For
	 * example, ids a, b, c with id b end as false, true, false. An id that matches nothing clears
	 * every sentence.
	 */
	public void updateSenectenceSelection(final String id, final boolean isOpening) {

		List<Sentence> sentences = isOpening ? getOpeningSentences() : getClosingSentences();
		if (sentences != null) {
			for (Sentence sentence : sentences) {
				if (sentence.getId().equals(id)) {
					sentence.setValue(true);
				} else {
					sentence.setValue(false);
				}
			}
		}
	}

	/**
	 * ANDs over every sentence that only the one with this id is selected. An empty id or a null
	 * list gives true, and so does a list with nothing selected when no id matches.
	 */
	public boolean checkSentenceSelecion(final String id, final boolean isOpening) {
		boolean result = true;
		List<Sentence> sentences = isOpening ? getOpeningSentences() : getClosingSentences();
		if (sentences != null && !TextUtils.isEmpty(id)) {
			for (Sentence sentence : sentences) {
				if (sentence.getId().equals(id)) {
					result &= sentence.getValue();
				} else {
					result &= !sentence.getValue();
				}
			}
		}
		return result;
	}

	/**
	 * Sets the value on every feature with this feature id in categories whose id matches catId.
	 * Expects getFeatureCategories to return a non-null list.
	 */
	public void updateFeatureValue(final int configId, final Integer catId, final FeatureSelection value) {

		for (FeatureCategory category : this.getFeatureCategories()) {
			if (category.getId() != catId) {
				continue;
			}
			for (InventoryFeature feature : category.getFeatures()) {
				if (feature.getFeatureConfig().getFeatureId() == configId) {
					feature.getFeatureConfig().setValue(value);
				}
			}
		}
	}

	public boolean checkFeatureValue(final int configId, final Integer catId, final FeatureSelection value) {
		boolean result = false;

		for (FeatureCategory category : this.getFeatureCategories()) {
			if (category.getId() != catId) {
				continue;
			}
			for (InventoryFeature feature : category.getFeatures()) {
				if (feature.getFeatureConfig().getFeatureId() == configId) {
					// Returns at the first matching feature, so only that feature's value is
					// compared. When no category and feature match, the result stays false.
					return feature.getFeatureConfig().getValue() == value;
				}
			}
		}
		return result;
	}
}
