package com.oblato.vinwrapper.internal.scanner;

import com.oblato.vinscanner.scanner.Result;

/**
 * Receives, per decode, the reader, the time it took and its result; the app reads no stats back.
 */
public class StatsCollector {

	public void recordStats(long decodeId, String reader, long time, Result result) {
	}
}
