/*
 * Lists the sortable columns of the auction vehicle list with their serialized numbers. RUN uses
 * 100 while the rest run from 0 to 8, so the numbers do not follow declaration order.
 */
package com.oblato.vadroid.model.auctions;

import com.oblato.vadroid.json.SerializableEnum;

public enum AuctionVehicleColumn implements SerializableEnum {
	RUN(100),
	IS_RECOMMENDED(0),
	VEHICLE_TITLE(1),
	RUN_NUMBER(2),
	DISTANCE(3),
	TOTAL_GRADE(4),
	ASK_PRICE(5),
	AUCTION_DATE(6),
	IS_FAVORITE(7),
	TOTAL_SCORE(8)
	;
	
	private int serializedOrdinal;

	private AuctionVehicleColumn(int serializedOrdinal) {
		this.serializedOrdinal = serializedOrdinal;
	}
	
	@Override
	public int getSerializedOrdinal() {
		return serializedOrdinal;
	}

}
