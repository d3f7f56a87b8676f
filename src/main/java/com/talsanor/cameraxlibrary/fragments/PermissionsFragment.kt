/*
 * Gates entry to the camera screen on runtime permissions. Each time the fragment resumes it
 * checks every entry of PERMISSIONS_REQUIRED and either requests them or navigates straight to the
 * camera destination. The result callback navigates on a full grant, or shows a toast and finishes
 * the host activity if any permission was refused.
 */
package com.talsanor.cameraxlibrary.fragments

import android.content.Context
import android.content.pm.PackageManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.talsanor.cameraxlibrary.R
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Requests the required permissions and moves on to the camera once they are granted.
 */
@Instrumented
class PermissionsFragment : Fragment(), TraceFieldInterface {

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        if (!hasPermissions(requireContext())) {
            // Request code 10 is the one onRequestPermissionsResult checks; results carrying any
            // other code reach only the super call.
            requestPermissions(PERMISSIONS_REQUIRED, 10)
        } else {
            findNavController().navigate(
                PermissionsFragmentDirections.actionPermissionsToCamera()
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 10) {
            // Navigates only if no result differs from PERMISSION_GRANTED; an empty grantResults
            // array also passes this check.
            if (grantResults.none { deniedPerms ->
                    deniedPerms != PackageManager.PERMISSION_GRANTED
                }) {
                findNavController().navigate(
                    PermissionsFragmentDirections.actionPermissionsToCamera()
                )
            } else {
                Toast.makeText(context, R.string.permission_denied, Toast.LENGTH_LONG)
                    .show()
                activity?.finish()
            }
        }
    }

    companion object {
        /**
         * True only when every required permission is granted. It lives in the companion, so
         * callers can check without an instance of this fragment.
         */
        fun hasPermissions(context: Context) = PERMISSIONS_REQUIRED.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }
}
