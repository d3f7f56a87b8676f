/*
 * Wraps a URL in a new request object; a null URL throws IOException instead.
 */
package com.oblato.vinwrapper.internal.net;

import java.io.IOException;

/**
 * Makes the scanner's network requests.
 */
public class NetworkProvider
{
	public NetworkRequest getRequest(String url) throws IOException
	{
		if (url == null) throw new IOException("No URL");
		return new NetworkRequestImpl(url);
	}
}
