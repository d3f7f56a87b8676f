/*
 * Two title states whose numbers, PRESENT as 0 and ABSENT as 1, come from getSerializedOrdinal
 * rather than declaration order.
 */
package com.oblato.vadroid.model.manheim.gfb;

import com.oblato.vadroid.json.SerializableEnum;

public enum GfbTitleState implements SerializableEnum
{
  PRESENT(0),
  ABSENT(1);

  private int serializedOrdinal;

  private GfbTitleState(final int serializedOrdinal)
  {
    this.serializedOrdinal = serializedOrdinal;
  }

  @Override
  public int getSerializedOrdinal()
  {
    return this.serializedOrdinal;
  }
}
