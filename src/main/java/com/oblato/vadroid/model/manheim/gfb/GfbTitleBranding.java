/*
 * Twelve title branding constants, CLEAN through OTHER, each holding a fixed number from 0 to 11
 * that getSerializedOrdinal returns regardless of declaration order.
 */
package com.oblato.vadroid.model.manheim.gfb;

import com.oblato.vadroid.json.SerializableEnum;

public enum GfbTitleBranding implements SerializableEnum
{
  CLEAN(0),
  CLASSIC(1),
  SALVAGE(2),
  TMU(3),
  REPO(4),
  LEMON_LAW(5),
  REBUILT(6),
  IRREPARABLE(7),
  POLICE_TAXI(8),
  FIRE_DAMAGE(9),
  BOND(10),
  OTHER(11);

  private int serializedOrdinal;

  private GfbTitleBranding(final int serializedOrdinal)
  {
    this.serializedOrdinal = serializedOrdinal;
  }

  @Override
  public int getSerializedOrdinal()
  {
    return this.serializedOrdinal;
  }
}
