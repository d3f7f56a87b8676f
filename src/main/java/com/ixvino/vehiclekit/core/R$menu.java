/*
 * Holds one int id naming a menu resource for menu inflation.
 */
package com.ixvino.vehiclekit.core;

public final class R$menu {
  public static final int media_picker_multi_select_toolbar = 0x7f0d0011;
}
