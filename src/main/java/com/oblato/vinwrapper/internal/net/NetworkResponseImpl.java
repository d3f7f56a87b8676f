package com.oblato.vinwrapper.internal.net;

import com.oblato.vinwrapper.internal.util.IOUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.List;

/**
 * A response read from an {@link HttpURLConnection}; the request is sent on first access.
 */
public class NetworkResponseImpl implements NetworkResponse
{
	private final HttpURLConnection connection;

	public NetworkResponseImpl(HttpURLConnection connection)
	{
		this.connection = connection;
	}

	@Override
	public int getResponseCode() throws IOException
	{
		return connection.getResponseCode();
	}

	@Override
	public String[] getHeaders(String name) throws IOException
	{
		connection.getResponseCode();
		// Header names are case-insensitive (as Android's header map treats them).
		for (java.util.Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
			if (name.equalsIgnoreCase(header.getKey())) return header.getValue().toArray(new String[0]);
		}
		return null;
	}

	@Override
	public String getResponseString() throws IOException
	{
		InputStream in = connection.getInputStream();
		try
		{
			return IOUtils.toString(in);
		}
		finally
		{
			IOUtils.closeQuietly(in);
		}
	}

	@Override
	public void close()
	{
		connection.disconnect();
	}
}
