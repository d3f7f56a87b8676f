/*
 * Builds the navigation action from the permissions screen to the camera screen; the private
 * constructor leaves the companion factory as the only entry point.
 */
package com.talsanor.cameraxlibrary.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.talsanor.cameraxlibrary.R

class PermissionsFragmentDirections private constructor() {
    companion object {
        fun actionPermissionsToCamera(): NavDirections =
            ActionOnlyNavDirections(R.id.action_permissions_to_camera)
    }
}
