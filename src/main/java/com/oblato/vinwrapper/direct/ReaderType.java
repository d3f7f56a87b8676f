package com.oblato.vinwrapper.direct;

/**
 * The VIN readers the scanner runs, one decode thread each.
 */
public enum ReaderType {
	/** Linear (Code 39 / Code 128) VIN barcodes. */
	ONED_READER("1D"),
	/** Data Matrix and QR codes. */
	TWOD_READER("2D"),
	/** Machine-learning barcode and text detection. */
	FB_ML_READER("FBML");

	private final String label;

	ReaderType(String label) {
		this.label = label;
	}

	public String getLabel() {
		return label;
	}
}
