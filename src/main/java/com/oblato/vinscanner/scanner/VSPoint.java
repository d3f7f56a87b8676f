package com.oblato.vinscanner.scanner;

/**
 * A point in camera image coordinates, e.g. a corner of a decoded barcode.
 */
public class VSPoint {

	private final float x;
	private final float y;

	public VSPoint(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}
}
