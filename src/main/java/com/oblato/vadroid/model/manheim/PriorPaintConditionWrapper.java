/*
 * Plain, non-Parcelable pairing of a display name with a paint condition so the condition can be
 * offered as a send-to-auction selection entry.
 */
package com.oblato.vadroid.model.manheim;

import com.oblato.vadroid.inventory.model.SendToAuctionSelectionData;

public class PriorPaintConditionWrapper implements SendToAuctionSelectionData {

	private String name;
	private PriorPaintCondition condition;

	public PriorPaintConditionWrapper(String name, PriorPaintCondition condition) {
		this.name = name;
		this.condition = condition;
	}
	
	public void setCondition(PriorPaintCondition condition) {
		this.condition = condition;
	}

	public PriorPaintCondition getCondition() {
		return this.condition;
	}
	
	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return this.name;
	}

	/**
	 * Gives the constant name through the enum's default toString, e.g. "ACCEPTABLE" rather than
	 * the serialized number 1; a null condition yields the text "null".
	 */
	@Override
	public String getValue() {
		return String.valueOf(condition);
	}

	@Override
	public String getDescription() {
		return getName();
	}

	@Override
	public int getId() {
		// PriorPaintCondition don't have id so returning 0.
		return 0;
	}
}
