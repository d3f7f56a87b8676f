/*
 * Two odometer unit constants, each with an explicit number that getSerializedOrdinal returns
 * independent of declaration order.
 */
package com.oblato.vadroid.model.manheim.gfb;

import com.oblato.vadroid.json.SerializableEnum;

public enum GfbOdometerUnits implements SerializableEnum
{
  MILES(0),
  KILOMETERS(1);

  private int serializedOrdinal;

  private GfbOdometerUnits(final int serializedOrdinal)
  {
    this.serializedOrdinal = serializedOrdinal;
  }

  @Override
  public int getSerializedOrdinal()
  {
    return this.serializedOrdinal;
  }
}
