/*
 * Holds one int id that code passes to colour resource lookups.
 */
package com.ixvino.vehiclekit.core;

public final class R$color {
  public static final int vk_transparent_grey = 0x7f060206;
}
