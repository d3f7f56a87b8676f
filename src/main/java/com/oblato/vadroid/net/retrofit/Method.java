/*
 * Holds the lowercase HTTP method name for GET.
 */
package com.oblato.vadroid.net.retrofit;

public class Method {
    public static final String GET = "get";
}
