/*
 * Describes a selectable item by name, value, description and integer id.
 */
package com.oblato.vadroid.inventory.model;

public interface SendToAuctionSelectionData {
    String getName();
    String getValue();
    String getDescription();
    int getId();
}
