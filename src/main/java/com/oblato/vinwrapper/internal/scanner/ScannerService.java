/*
 * Downloads the VIN prefix table from a given server as background work queued through
 * JobIntentService. An ACTION_SYNC intent carries the server host under KEY_SERVER. syncPrefixes
 * sends a GET with the ETag saved for that host. handleRequest stores a new table and ETag in the
 * PrefixTable, and hands the table to NativeVinUtil, only on a 200 response. Failures are logged
 * and the work then ends.
 */
package com.oblato.vinwrapper.internal.scanner;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.core.app.JobIntentService;

import com.oblato.vinscanner.scanner.NativeVinUtil;
import com.oblato.vinwrapper.direct.Scanner;
import com.oblato.vinwrapper.direct.util.VinLog;
import com.oblato.vinwrapper.internal.net.NetworkProvider;
import com.oblato.vinwrapper.internal.net.NetworkRequest;
import com.oblato.vinwrapper.internal.net.NetworkResponse;
import com.oblato.vinwrapper.internal.util.IOUtils;

import java.io.IOException;

public class ScannerService extends JobIntentService
{
	public static final String TAG = "VinScanner";
	public static final String API_VERSION = "V1";

	public static final String KEY_SERVER = "scanner:server";
	public static final String ACTION_SYNC = "scanner:sync";

	private static final int HTTP_OK = 200;

	private static final String ERR_DOWNLOAD = "An error occurred while downloading prefix table";

	private PrefixTable prefixes;
	private NetworkProvider net;

	/**
	 * JobIntentService requires the same job ID for every enqueue of this service class.
	 */
	private static final int SCANNER_SERVICE_JOB_ID = 0x01;

	public ScannerService()
	{
		super();
		net = Scanner.factory().provideNetworkProvider();
		prefixes = Scanner.factory().providePrefixTable();
	}

	public static void enqueueWork(Context context, Intent work) {
		enqueueWork(context, ScannerService.class, SCANNER_SERVICE_JOB_ID, work);
	}

	@Override
	protected void onHandleWork(Intent intent)
	{
		String action = intent.getAction();
		if(ACTION_SYNC.equals(action))
		{
			String server = intent.getStringExtra(KEY_SERVER);
			syncPrefixes(server);
		}
		else
		{
			VinLog.w(TAG,"Unknown action: "+intent.getAction());
		}
	}

	private void syncPrefixes(String server)
	{
		try
		{
			String url = String.format("https://%s/VA/api/mobile/vinPrefixes/%s", server, API_VERSION);
			NetworkRequest request = net.getRequest(url);
			VinLog.d(TAG,"getting prefixes from "+url);
			request.setRequestMethod("GET");
			// Sending the saved ETag lets the server answer 304 when the table is unchanged.
			String entityTag = prefixes.getEntityTag(server);
			if(entityTag!=null) request.addHeader("If-None-Match", entityTag);
			handleRequest(server, request);
		}
		catch(IOException ex)
		{
			VinLog.e(TAG,ERR_DOWNLOAD+":syncPrefixes:"+ex.getMessage());
		}
	}

	private void handleRequest(String server, NetworkRequest request)
	{
		NetworkResponse resp;
		try
		{
			resp = request.execute();
		}
		catch(IOException ex)
		{
			VinLog.e(TAG,Log.getStackTraceString(ex));
			return;
		}
		String entityTag;
		try
		{
			// When ETag appears more than once, the last value is the one saved.
			String tags[] = resp.getHeaders("ETag");
			if(tags!=null&&tags.length>0)
			{
				entityTag = tags[tags.length-1];
			}
			else entityTag = null;
		}
		catch(IOException ex)
		{
			VinLog.e(TAG,ERR_DOWNLOAD+":handleRequest:"+ex.getMessage());
			IOUtils.closeQuietly(resp);
			return;
		}
		int respCode = 0;
		try
		{
			respCode = resp.getResponseCode();
			VinLog.d(TAG,"response code = "+respCode);
		}
		catch(IOException ex)
		{
			VinLog.e(TAG,Log.getStackTraceString(ex));
			IOUtils.closeQuietly(resp);
			return;
		}
		// Only a 200 updates storage. A 304, an error or any other code leaves the saved table and
		// ETag as they were.
		if(respCode == HTTP_OK)
		{
			String data;
			try
			{
				data = resp.getResponseString();
			}
			catch(IOException ex)
			{
				VinLog.e(TAG,ERR_DOWNLOAD+":handleResponse:"+ex.getMessage());
				IOUtils.closeQuietly(resp);
				return;
			}
			// The table is saved per server before it is loaded into the native code. The ETag is
			// saved even when the body was null.
			if(data!=null)
			{
				prefixes.setPrefixTable(server, data);
				VinLog.d(TAG,"setPrefixTable called");
				NativeVinUtil.setPrefixTable(data);
			}
			if(entityTag!=null)
			{
				prefixes.setEntityTag(server, entityTag);
				VinLog.d(TAG,"setEntity called");
			}
		}
		// Each earlier return after execute closes resp itself, so this close covers only the path
		// that reaches the end.
		IOUtils.closeQuietly(resp);
	}
}
