/*
 * Holds four int ids for layout resources that code inflates into view hierarchies.
 */
package com.ixvino.vehiclekit.core;

public final class R$layout {
  public static final int fh_message_view = 0x7f0c00a8;

  public static final int media_picker_activity = 0x7f0c00eb;

  public static final int media_picker_fragment = 0x7f0c00ec;

  public static final int media_picker_header_row = 0x7f0c00ed;
}
