package com.oblato.vinwrapper.direct.util;

import java.util.Locale;

/**
 * VIN checks: allowed characters and the North-American check digit (position 9).
 */
public final class VinUtil {

	public static final int VIN_LENGTH = 17;
	public static final int CHECK_DIGIT_INDEX = 8;
	public static final int MODEL_YEAR_INDEX = 9;

	/** Position weights of the check digit sum. */
	private static final int[] WEIGHTS = {8, 7, 6, 5, 4, 3, 2, 10, 0, 9, 8, 7, 6, 5, 4, 3, 2};

	private VinUtil() {
	}

	/**
	 * Transliteration value of a VIN character: digits stand for themselves, letters as in the
	 * standard table. Returns -1 for characters a VIN never holds (I, O, Q and anything else).
	 */
	public static int transliterate(char c) {
		if (c >= '0' && c <= '9') return c - '0';
		switch (c) {
			case 'A': case 'J': return 1;
			case 'B': case 'K': case 'S': return 2;
			case 'C': case 'L': case 'T': return 3;
			case 'D': case 'M': case 'U': return 4;
			case 'E': case 'N': case 'V': return 5;
			case 'F': case 'W': return 6;
			case 'G': case 'P': case 'X': return 7;
			case 'H': case 'Y': return 8;
			case 'R': case 'Z': return 9;
			default: return -1;
		}
	}

	/** True if c may stand at the given position (0-based) of a VIN. */
	public static boolean isValidChar(char c, int position) {
		if (transliterate(c) < 0 || position < 0 || position >= VIN_LENGTH) return false;
		if (position == CHECK_DIGIT_INDEX) return (c >= '0' && c <= '9') || c == 'X';
		// the model year character is never U, Z or 0
		if (position == MODEL_YEAR_INDEX) return c != 'U' && c != 'Z' && c != '0';
		return true;
	}

	/**
	 * The check digit the first 17 characters of vin call for ('0'-'9' or 'X'), or 0 when vin is
	 * not 17 VIN characters.
	 */
	public static char computeCheckDigit(String vin) {
		if (vin == null || vin.length() != VIN_LENGTH) return 0;
		int sum = 0;
		for (int i = 0; i < VIN_LENGTH; i++) {
			int value = transliterate(vin.charAt(i));
			if (value < 0) return 0;
			sum += value * WEIGHTS[i];
		}
		int rest = sum % 11;
		return rest == 10 ? 'X' : (char) ('0' + rest);
	}

	/**
	 * A VIN is valid when it has 17 allowed characters (case ignored) and its ninth character is
	 * the check digit.
	 */
	public static boolean isValid(String vin) {
		if (vin == null || vin.length() != VIN_LENGTH) return false;
		String upper = vin.toUpperCase(Locale.ENGLISH);
		for (int i = 0; i < VIN_LENGTH; i++) {
			if (!isValidChar(upper.charAt(i), i)) return false;
		}
		return computeCheckDigit(upper) == upper.charAt(CHECK_DIGIT_INDEX);
	}

	/**
	 * Mends what barcode and text detectors typically get wrong in a VIN: lower case, spaces, the
	 * leading 'I' (import marker) of 18-character Code 39 VIN labels, and I/O/Q read for 1/0/0.
	 * Returns null for null.
	 */
	public static String getFBCorrectionIfNeeded(String raw) {
		if (raw == null) return null;
		String vin = raw.trim().toUpperCase(Locale.ENGLISH).replaceAll("[^A-Z0-9]", "");
		if (vin.length() == VIN_LENGTH + 1 && (vin.charAt(0) == 'I' || isValid(vin.substring(1)))) {
			vin = vin.substring(1);
		}
		if (vin.length() == VIN_LENGTH && !isValid(vin)) {
			String mended = vin.replace('I', '1').replace('O', '0').replace('Q', '0');
			if (isValid(mended)) vin = mended;
		}
		return vin;
	}

	/**
	 * Reads a VIN out of decoded barcode or label text: the whole text when it is one VIN (after
	 * {@link #getFBCorrectionIfNeeded}), else the first valid VIN among its words, else the first
	 * valid run of 17 VIN characters in it. Returns null when there is none.
	 */
	public static String extractVin(String text) {
		if (text == null) return null;
		String whole = getFBCorrectionIfNeeded(text);
		if (isValid(whole)) return whole;
		String upper = text.toUpperCase(Locale.ENGLISH);
		for (String word : upper.split("[^A-Z0-9]+")) {
			String vin = getFBCorrectionIfNeeded(word);
			if (isValid(vin)) return vin;
		}
		String compact = upper.replaceAll("[^A-Z0-9]", "");
		for (int i = 0; i + VIN_LENGTH <= compact.length(); i++) {
			String candidate = compact.substring(i, i + VIN_LENGTH);
			if (isValid(candidate)) return candidate;
		}
		return null;
	}
}
