/*
 * Two location types, each mapped to a fixed number: AT_AUCTION gives 0 and AT_DEALERSHIP gives 1
 * from getSerializedOrdinal.
 */
package com.oblato.vadroid.model.manheim.gfb;

import com.oblato.vadroid.json.SerializableEnum;

public enum GfbPhysicalLocationType implements SerializableEnum
{
  AT_AUCTION(0),
  AT_DEALERSHIP(1);

  private int serializedOrdinal;

  private GfbPhysicalLocationType(final int serializedOrdinal)
  {
    this.serializedOrdinal = serializedOrdinal;
  }

  @Override
  public int getSerializedOrdinal()
  {
    return this.serializedOrdinal;
  }
}
