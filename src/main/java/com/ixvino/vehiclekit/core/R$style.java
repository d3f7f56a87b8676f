/*
 * Holds three int ids for styles that code or layouts apply to views.
 */
package com.ixvino.vehiclekit.core;

public final class R$style {
  public static final int Base_Paint_MediaPicker_Widget_BadgeText = 0x7f130136;

  public static final int Widget_MediaPicker_BadgeImageView = 0x7f13041d;

  public static final int Widget_MediaPicker_Grid = 0x7f13041f;
}
