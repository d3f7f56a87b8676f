/*
 * Reads the default odometer unit for a session by wrapping the session's context in an Enrollment
 * and reading one entity setting as a MileageUnit.
 */
package com.oblato.vadroid.util.dchelper;

import com.oblato.vadroid.enrollment.Enrollment;
import com.oblato.vadroid.enrollment.EntitySettings;
import com.oblato.vadroid.model.enrollment.Session;
import com.oblato.vadroid.model.vehicle.MileageUnit;

public class MileageUnitUtil {

   public static MileageUnit getDefaultUom(Session session) {
      // A new Enrollment is built on each call; this class keeps nothing between calls.
      Enrollment enrollment = new Enrollment(session.getContext());
      return enrollment.getEntitySettings().getEnum(EntitySettings.VEHICLE_DEFAULT_ODOMETER_UOM, MileageUnit.class);
   }
}
