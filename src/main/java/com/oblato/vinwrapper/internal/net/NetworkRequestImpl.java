/*
 * Collects a URL, an HTTP method and header pairs, then on execute opens a connection wrapped for
 * New Relic and Firebase Performance monitoring, applies the method and headers, and hands the
 * connection to NetworkResponseImpl.
 */
package com.oblato.vinwrapper.internal.net;

import android.util.Pair;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.URLConnectionInstrumentation;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

@Instrumented
public class NetworkRequestImpl implements NetworkRequest
{
	private String url;
	private String method;
	/**
	 * Pairs keep insertion order and duplicates are allowed, but setRequestProperty replaces an
	 * earlier value of the same name, so the last pair for a name wins.
	 */
	private List<Pair<String,String>> headers = new ArrayList<>();

	public NetworkRequestImpl(String url)
	{
		this.url = url;
	}

	@Override
	public void setRequestMethod(String method)
	{
		this.method = method;
	}

	@Override
	public void addHeader(String name, String value)
	{
		headers.add(new Pair<>(name, value));
	}

	@Override
	public NetworkResponse execute() throws IOException
	{
		// The URL string is parsed only here, so a malformed address surfaces as an IOException
		// from execute rather than from the constructor.
		URL url = new URL(this.url);
        URLConnection rawConnection = URLConnectionInstrumentation.openConnection(url.openConnection()); // Wrap the connection for New Relic
        rawConnection = FirebasePerfUrlConnection.instrument(rawConnection); // For Firebase Perf. monitoring
        HttpURLConnection connection = (HttpURLConnection) rawConnection;
        connection.setRequestMethod(this.method);
		for(Pair<String,String> header: this.headers)
		{
			// Null entries in the list are skipped instead of failing the request.
			if(header!=null)connection.setRequestProperty(header.first, header.second);
		}
		return new NetworkResponseImpl(connection);
	}
}
