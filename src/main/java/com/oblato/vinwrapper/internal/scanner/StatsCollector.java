package com.oblato.vinwrapper.internal.scanner;

import com.oblato.vinscanner.scanner.Result;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Counts, per reader, the decodes made, the VINs found and the time spent.
 */
public class StatsCollector {

	public static class ReaderStats {
		public int decodes;
		public int found;
		public long totalTime;
		public long lastDecodeId;
	}

	private final Map<String, ReaderStats> stats = new LinkedHashMap<>();

	public synchronized void recordStats(long decodeId, String reader, long time, Result result) {
		String key = reader == null ? "" : reader;
		ReaderStats s = stats.get(key);
		if (s == null) {
			s = new ReaderStats();
			stats.put(key, s);
		}
		s.decodes++;
		if (result != null && result.isValid()) s.found++;
		s.totalTime += time;
		s.lastDecodeId = decodeId;
	}

	public synchronized ReaderStats getStats(String reader) {
		return stats.get(reader);
	}

	public synchronized void reset() {
		stats.clear();
	}

	@Override
	public synchronized String toString() {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, ReaderStats> e : stats.entrySet()) {
			ReaderStats s = e.getValue();
			sb.append(e.getKey()).append(": ").append(s.found).append('/').append(s.decodes)
					.append(" avg ").append(s.decodes == 0 ? 0 : s.totalTime / s.decodes).append("ms ");
		}
		return sb.toString().trim();
	}
}
