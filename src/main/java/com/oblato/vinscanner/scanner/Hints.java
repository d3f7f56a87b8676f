package com.oblato.vinscanner.scanner;

/**
 * Per-frame hints for the 1D reader: which row to start scanning at and how many rows to try.
 */
public class Hints {

	/** Row (from the top of the image) the scan starts at; advanced every frame. */
	public int rowOffset;
	/** Rows tried per frame. */
	public int rowCount = DEFAULT_ROW_COUNT;

	public static final int DEFAULT_ROW_COUNT = 16;

	/** Resets what a decode may have changed; the row offset carries on to the next frame. */
	public void reset() {
		rowCount = DEFAULT_ROW_COUNT;
	}
}
