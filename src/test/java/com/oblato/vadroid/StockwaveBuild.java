package com.oblato.vadroid;

/**
 * Marks test classes of the Stockwave build (VaDroid.ClientType 0), as @Category(StockwaveBuild.class):
 * pom.xml runs them in a JVM of their own with that build chosen, and the others without them.
 */
public interface StockwaveBuild {
}
