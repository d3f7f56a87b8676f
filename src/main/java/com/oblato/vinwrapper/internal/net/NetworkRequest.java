package com.oblato.vinwrapper.internal.net;

import java.io.IOException;

/**
 * One HTTP request, sent by {@link #execute}.
 */
public interface NetworkRequest
{
	void setRequestMethod(String method);

	void addHeader(String name, String value);

	NetworkResponse execute() throws IOException;
}
