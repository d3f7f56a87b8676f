/*
 * Holds four int ids that code resolves to localized strings through resource lookups.
 */
package com.ixvino.vehiclekit.core;

public final class R$string {
  public static final int media_picker_denied_storage = 0x7f12044d;

  public static final int media_picker_last_week = 0x7f12044f;

  public static final int media_picker_recent = 0x7f120450;

  public static final int mp_single_title = 0x7f120485;
}
