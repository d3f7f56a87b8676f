/*
 * Builds the argument-free navigation action that leads from the camera destination to the
 * permissions destination.
 */
package com.talsanor.cameraxlibrary.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.talsanor.cameraxlibrary.R

class CameraFragmentDirections {

    companion object {
        fun actionCameraToPermissions(): NavDirections = ActionOnlyNavDirections(
            R.id.action_camera_to_permissions)
    }


}
