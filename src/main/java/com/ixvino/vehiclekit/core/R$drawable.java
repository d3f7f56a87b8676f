/*
 * Holds four int ids that code resolves to drawable images through resource lookups.
 */
package com.ixvino.vehiclekit.core;

public final class R$drawable {
  public static final int vk_ic_a_arrow_to_close = 0x7f0802d3;

  public static final int vk_ic_a_close_to_arrow = 0x7f0802d4;

  public static final int vk_ic_left_arrow = 0x7f0802d7;

  public static final int vk_ic_x = 0x7f0802da;
}
