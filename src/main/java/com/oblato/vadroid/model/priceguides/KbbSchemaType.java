package com.oblato.vadroid.model.priceguides;

import com.oblato.vadroid.enrollment.Enrollment;
import com.oblato.vadroid.enrollment.EntitySettings;

import org.apache.commons.lang3.StringUtils;

/**
 * Helper enum for the KBB2 and KBB3 schema types.
 */
public enum KbbSchemaType {
    KBB2, KBB3;

    /**
     * Returns the KBB schema file that should be loaded from the Kelley Blue Book price guide.
     * <p/>
     * The user's {@link KbbSchemaType} is based on the entity setting '701', which dictates which
     * version of schema is loaded from Kelley Blue Book.
     *
     * @param enrollment The enrollment connected to the entity whose {@link KbbSchemaType} is
     *                   being determined.
     * @return           The corresponding {@link KbbSchemaType}
     */
    public static KbbSchemaType get(Enrollment enrollment) {
        // trimToEmpty turns a missing (null) setting into an empty string and strips surrounding
        // blanks, so no null check is needed.
        String schemaCode = StringUtils.trimToEmpty(enrollment.getEntitySettings().getString(EntitySettings.APPRAISAL_KBB_DEFAULT_SCHEMA));
        // Matched case-insensitively after trimming, so " KBB3 " selects KBB3. Any other value,
        // including empty, falls back to KBB2.
        if ("kbb3".equals(schemaCode.toLowerCase())) {
            return KBB3;
        } else {
            return KBB2;
        }
    }
}
