/*
 * A price override value with the profile and dealer it came from.
 */
package com.oblato.vadroid.model;

public interface IsPriceOverride
{
    Integer getValue();

    boolean getFromCurrentProfile();

    String getOtherDealerName();

    String getProfileId();

    String getProfileName();
}
