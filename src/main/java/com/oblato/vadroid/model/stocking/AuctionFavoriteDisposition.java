/*
 * Disposition of an auction favorite (dislike, neutral, like or expired like), fixed at the
 * serialized numbers 0 to 3.
 */
package com.oblato.vadroid.model.stocking;

import com.oblato.vadroid.json.SerializableEnum;

public enum AuctionFavoriteDisposition implements SerializableEnum {
	DISLIKE(0),
	NEUTRAL(1),
	LIKE(2),
	EXPIRED_LIKE(3);

	private int serializedOrdinal;

	private AuctionFavoriteDisposition(int serializedOrdinal) {
		this.serializedOrdinal = serializedOrdinal;
	}

	@Override
	public int getSerializedOrdinal() {
		return serializedOrdinal;
	}
}
