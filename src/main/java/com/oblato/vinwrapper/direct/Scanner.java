package com.oblato.vinwrapper.direct;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.oblato.vinscanner.scanner.NativeVinUtil;
import com.oblato.vinwrapper.internal.net.NetworkProvider;
import com.oblato.vinwrapper.internal.scanner.PrefixTable;
import com.oblato.vinwrapper.internal.scanner.ScannerService;

import java.util.EnumSet;
import java.util.Set;

/**
 * Entry point of the VIN scanner library: set up once with {@link #initialize}, then it keeps
 * which readers run and refreshes the VIN prefix table from the server.
 */
public final class Scanner {

	private static volatile Factory factory;
	private static final Set<ReaderType> enabledReaders =
			EnumSet.of(ReaderType.ONED_READER, ReaderType.TWOD_READER);

	private Scanner() {
	}

	/**
	 * Sets up the factory for the application and loads the stored prefix table (of the last
	 * server synced) into the VIN checks.
	 */
	public static synchronized void initialize(Context context) {
		factory = new Factory(context.getApplicationContext());
		String data = factory.providePrefixTable().getLastPrefixTable();
		if (data != null) NativeVinUtil.setPrefixTable(data);
	}

	/** Null until {@link #initialize} ran. */
	public static Factory factory() {
		return factory;
	}

	public static boolean isReaderEnabled(ReaderType type) {
		synchronized (enabledReaders) {
			return enabledReaders.contains(type);
		}
	}

	public static void enableReader(ReaderType type, boolean enabled) {
		synchronized (enabledReaders) {
			if (enabled) enabledReaders.add(type);
			else enabledReaders.remove(type);
		}
	}

	/**
	 * Queues a download of the server's VIN prefix table (conditional on the stored ETag). Does
	 * nothing without a server name.
	 */
	public static void queryAndUpdatePrefixes(Context context, String server) {
		if (context == null || TextUtils.isEmpty(server)) return;
		if (factory == null) initialize(context);
		Intent work = new Intent(ScannerService.ACTION_SYNC);
		work.putExtra(ScannerService.KEY_SERVER, server);
		ScannerService.enqueueWork(context, work);
	}

	/** Supplies the scanner's collaborators. */
	public static class Factory {
		private final Context context;
		private PrefixTable prefixTable;
		private NetworkProvider networkProvider;

		Factory(Context context) {
			this.context = context;
		}

		public Context getContext() {
			return context;
		}

		public synchronized NetworkProvider provideNetworkProvider() {
			if (networkProvider == null) networkProvider = new NetworkProvider();
			return networkProvider;
		}

		public synchronized PrefixTable providePrefixTable() {
			if (prefixTable == null) prefixTable = new PrefixTable(context);
			return prefixTable;
		}
	}
}
