/*
 * Holds int ids that identify views in inflated layouts for lookups such as findViewById, so each
 * value must stay distinct within this class.
 */
package com.ixvino.vehiclekit.core;

public final class R$id {
  public static final int confirm_selection = 0x7f0901f7;

  public static final int frag_frame = 0x7f0902be;

  public static final int highlighterClose = 0x7f0902e6;

  public static final int highlighterDescriptionText = 0x7f0902e7;

  public static final int highlighterImageView = 0x7f0902e8;

  public static final int highlighterMessageViewLayout = 0x7f0902e9;

  public static final int highlighterTitle = 0x7f0902ea;

  /**
   * Resource ids like this one can also serve as keys for View.setTag(int, Object), which rejects
   * keys that are not resource ids.
   */
  public static final int media_picker_tag_media_type = 0x7f09038b;

  public static final int media_picker_tag_url = 0x7f09038c;

  public static final int recycler_view = 0x7f09048d;

  public static final int text = 0x7f090561;

  public static final int toolbar = 0x7f090581;
}
