package com.oblato.vadroid.inventory.fragment;

/**
 * Maps a field spinner key to the vehicle field name for a provider. The provider is untyped, so
 * each implementation decides which provider types it handles.
 */
public interface VehicleTypeMapper {

    /**
     * <p>
     * Not all vehicle providers use the same names for fields. Derive the field name from the key name for the field spinner value names and
     * the vehicle provider.
     *
     * @param keyName  Field spinner key name.
     * @param provider Vehicle provider.
     * @return Field name of fields in vehicle that should populate the field spinner.
     */

    String getFieldName(String keyName, Object provider);

}
