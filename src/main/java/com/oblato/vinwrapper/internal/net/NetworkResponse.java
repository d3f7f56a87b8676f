package com.oblato.vinwrapper.internal.net;

import java.io.Closeable;
import java.io.IOException;

/**
 * The answer to a {@link NetworkRequest}; close it when done.
 */
public interface NetworkResponse extends Closeable
{
	int getResponseCode() throws IOException;

	/** All values of the named header, in order, or null if it is absent. */
	String[] getHeaders(String name) throws IOException;

	/** The body read as UTF-8 text. */
	String getResponseString() throws IOException;
}
