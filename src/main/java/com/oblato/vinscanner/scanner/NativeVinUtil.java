package com.oblato.vinscanner.scanner;

import com.oblato.vinwrapper.direct.util.VinUtil;
import com.oblato.vinwrapper.internal.scanner.PrefixTable;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The scanner's own copy of the VIN prefix table and the stricter VIN check built on it (no native
 * library here: plain Java).
 */
public final class NativeVinUtil {

	private static volatile List<String> prefixes = Collections.emptyList();

	private NativeVinUtil() {
	}

	/** Replaces the prefix table with the prefixes in data (see {@link PrefixTable#parse}). */
	public static void setPrefixTable(String data) {
		prefixes = Collections.unmodifiableList(PrefixTable.parse(data));
	}

	public static List<String> getPrefixes() {
		return prefixes;
	}

	/**
	 * True if some prefix and text agree over their common length, i.e. text can still become,
	 * or already is, a VIN with a known prefix. Always true while no table is loaded.
	 */
	public static boolean matchesPrefix(String text) {
		List<String> table = prefixes;
		if (table.isEmpty() || text == null) return true;
		String upper = text.toUpperCase(Locale.ENGLISH);
		for (String prefix : table) {
			int n = Math.min(prefix.length(), upper.length());
			if (upper.regionMatches(0, prefix, 0, n)) return true;
		}
		return false;
	}

	/** A valid VIN (check digit) that starts with a known prefix. */
	public static boolean isValidVin(String vin) {
		return VinUtil.isValid(vin) && matchesPrefix(vin);
	}
}
