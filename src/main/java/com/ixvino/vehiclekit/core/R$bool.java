/*
 * Holds one int id naming a boolean resource read at runtime.
 */
package com.ixvino.vehiclekit.core;

public final class R$bool {
  public static final int isTablet = 0x7f050007;
}
