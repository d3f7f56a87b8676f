/*
 * Holds int ids for theme attributes; code passes each id to theme or style lookups instead of
 * using its value directly.
 */
package com.ixvino.vehiclekit.core;

public final class R$attr {
  public static final int mp_ToolbarAccentColor = 0x7f0402bd;

  public static final int mp_ToolbarPrimaryColor = 0x7f0402be;

  public static final int mp_badgeImageView = 0x7f0402bf;

  public static final int mp_gapSize = 0x7f0402c4;

  public static final int mp_mediaPickerStyle = 0x7f0402c5;

  public static final int mp_multiSelectTitle = 0x7f0402c7;

  public static final int mp_singleSelectTitle = 0x7f0402c9;

  public static final int mp_spanCount = 0x7f0402ca;
}
