/*
 * Holds attribute arrays and index constants for reading styled attributes: code passes an array
 * to obtainStyledAttributes and reads each value from the returned TypedArray at the matching
 * index, so array order and indices must stay in step.
 */
package com.ixvino.vehiclekit.core;

public final class R$styleable {
  public static final int MediaPickerBadgeImageView_mp_badgeSelected = 0x00000000;

  public static final int MediaPickerBadgeImageView_mp_badgeTextPaint = 0x00000001;

  public static final int MediaPickerBadgeImageView_mp_badgeUnselected = 0x00000002;

  public static final int MediaPickerBadgeImageView_mp_foregroundDisabled = 0x00000003;

  public static final int MediaPickerBadgeImageView_mp_showBadgeText = 0x00000004;

  public static final int MediaPickerBadgeImageView_mp_textPadding = 0x00000005;

  public static final int MediaPickerBadgeImageView_vk_textPaint = 0x00000006;

  /**
   * These indices do not follow declaration order; for example VkTextPaint_android_color is 6, so
   * it reads the seventh entry of VkTextPaint, and position 7 has no named index.
   */
  public static final int VkTextPaint_android_antialias = 0x00000001;

  public static final int VkTextPaint_android_color = 0x00000006;

  public static final int VkTextPaint_android_shadowColor = 0x00000002;

  public static final int VkTextPaint_android_shadowDx = 0x00000003;

  public static final int VkTextPaint_android_shadowDy = 0x00000004;

  public static final int VkTextPaint_android_shadowRadius = 0x00000005;

  public static final int VkTextPaint_android_textSize = 0x00000000;

  public static final int VkTextPaint_vk_paintAlign = 0x00000008;

  public static final int VkTextPaint_vk_paintStyle = 0x00000009;

  /**
   * The prefixed index constants 0 through 6 each read one entry of this seven-entry array.
   */
  public static final int[] MediaPickerBadgeImageView = new int[] {
    0x7f0402c0,
    0x7f0402c1,
    0x7f0402c2,
    0x7f0402c3,
    0x7f0402c8,
    0x7f0402cb,
    0x7f040451
  };

  public static final int[] VkTextPaint = new int[] {
    0x01010095,
    0x0101011a,
    0x01010161,
    0x01010162,
    0x01010163,
    0x01010164,
    0x010101a5,
    0x010103b1,
    0x7f04044d,
    0x7f04044e
  };
}
