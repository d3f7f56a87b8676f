/*
 * Holds two int ids used to look up dimension resources.
 */
package com.ixvino.vehiclekit.core;

public final class R$dimen {
  public static final int fh_message_view_max_width = 0x7f0700e7;

  public static final int fh_rounded_corner_radius = 0x7f0700e8;
}
