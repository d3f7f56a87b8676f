package com.oblato.vinwrapper.internal.scanner;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stores, per server, the VIN prefix table last downloaded and its ETag, in shared preferences.
 */
public class PrefixTable {

	private static final String PREFS = "vinscanner_prefixes";
	private static final String KEY_TABLE = "table:";
	private static final String KEY_TAG = "etag:";
	private static final String KEY_LAST = "last_server";
	/** A prefix is one to seventeen VIN characters. */
	private static final Pattern PREFIX = Pattern.compile("[A-HJ-NPR-Z0-9]{1,17}");
	private static final Pattern QUOTED = Pattern.compile("\"([^\"]*)\"");

	private final SharedPreferences prefs;

	public PrefixTable(Context context) {
		prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public String getEntityTag(String server) {
		return prefs.getString(KEY_TAG + server, null);
	}

	public void setEntityTag(String server, String entityTag) {
		prefs.edit().putString(KEY_TAG + server, entityTag).apply();
	}

	public String getPrefixTable(String server) {
		return prefs.getString(KEY_TABLE + server, null);
	}

	/** The table of the server synced last, or null. */
	public String getLastPrefixTable() {
		String server = prefs.getString(KEY_LAST, null);
		return server == null ? null : getPrefixTable(server);
	}

	public void setPrefixTable(String server, String data) {
		prefs.edit().putString(KEY_TABLE + server, data).putString(KEY_LAST, server).apply();
	}

	public List<String> getPrefixes(String server) {
		return parse(getPrefixTable(server));
	}

	/**
	 * The prefixes in the server's data, upper-cased: the quoted strings of a JSON document, or
	 * else the words of a plain list (separated by commas, spaces or lines); only words of VIN
	 * characters count.
	 */
	public static List<String> parse(String data) {
		List<String> prefixes = new ArrayList<>();
		if (data == null) return prefixes;
		String upper = data.toUpperCase(Locale.ENGLISH);
		List<String> words = new ArrayList<>();
		Matcher quoted = QUOTED.matcher(upper);
		while (quoted.find()) words.add(quoted.group(1).trim());
		if (words.isEmpty()) {
			for (String word : upper.split("[^A-Z0-9]+")) words.add(word);
		}
		for (String word : words) {
			if (PREFIX.matcher(word).matches()) prefixes.add(word);
		}
		return prefixes;
	}
}
