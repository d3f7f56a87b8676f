/*
 * A vehicle in inventory, identified by a string id beyond the IsVehicle fields.
 */
package com.oblato.vadroid.model;

public interface IsInventory extends IsVehicle
{
    String getId();
}
