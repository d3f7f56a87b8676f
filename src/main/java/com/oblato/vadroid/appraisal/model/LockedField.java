/*
 * Names the field an exit strategy calculation keeps fixed; fromString and toString map these
 * names to and from text, and unknown text gives null.
 */
package com.oblato.vadroid.appraisal.model;

public enum LockedField {
	PROFIT_OBJECTIVE,
	APPRAISAL_VALUE,
	ASKING_PRICE;

	/**
	 * Matching is exact and case-sensitive.
	 */
	public static LockedField fromString(String text) {
		if ("AppraisalValue".equals(text))
			return APPRAISAL_VALUE;
		else if ("ProfitObjective".equals(text))
			return PROFIT_OBJECTIVE;
		else if ("AskingPrice".equals(text))
			return ASKING_PRICE;
		else
			return null;
	}

	@Override
	public String toString() {
		switch (this) {
			case APPRAISAL_VALUE:
				return "AppraisalValue";
			case PROFIT_OBJECTIVE:
				return "ProfitObjective";
			case ASKING_PRICE:
				return "AskingPrice";
			default:
                return "???";
		}
	}

} // enum LockedField
