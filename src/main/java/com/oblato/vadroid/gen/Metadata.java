/*
 * Groups four public static string constants with no behavior or state.
 */
package com.oblato.vadroid.gen;

public class Metadata
{
    public static final String DATE_GENERATED = "1/14/2020";
    public static final String API_VERSION = "V58";
    public static final String REVISION = "";
    public static final String BRANCH_NAME = "";
}
