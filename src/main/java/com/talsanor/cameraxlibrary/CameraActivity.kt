/*
 * Hosts the permission and camera fragments in a navigation graph built in code, records the
 * optional user and vehicle extras with Analytics, and forwards volume keys to the camera
 * fragment. onCreate must have the NavHostFragment attached before it reads its controller, and
 * the graph is supplied only when no destination is showing.
 */
package com.talsanor.cameraxlibrary

import android.os.Bundle
import android.view.KeyEvent
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavAction
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavOptions
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import com.talsanor.cameraxlibrary.analytics.Analytics
import com.talsanor.cameraxlibrary.fragments.CameraFragment
import com.talsanor.cameraxlibrary.fragments.PermissionsFragment

/**
 * Hosts the camera screens (permissions, then camera) in a navigation graph. The volume keys act
 * as the camera settings say: take a picture, zoom, or adjust the volume.
 */
class CameraActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.camerax_activity)
        Analytics.initAnalytics(application)
        intent.getStringExtra("com.talsanor.cameraxlibrary.EXTRA_USER_NAME")?.let { Analytics.setUserIdentifier(it) }
        intent.getStringExtra("com.talsanor.cameraxlibrary.EXTRA_VEHICLE_IDENTIFIER")?.let { Analytics.setVehicleIdentifier(it) }
        // A host already in the fragment manager is reused; otherwise one is added with commitNow
        // so its navController is usable on the next line.
        val navHost = supportFragmentManager.findFragmentById(R.id.camerax_nav_host) as? NavHostFragment
            ?: NavHostFragment().also {
                supportFragmentManager.beginTransaction().add(R.id.camerax_nav_host, it)
                    .setPrimaryNavigationFragment(it).commitNow()
            }
        val navController = navHost.navController
        // On recreation a controller that still has a destination keeps it; the graph is built on
        // first start or when nothing is shown.
        if (savedInstanceState == null || navController.currentDestination == null) navController.graph = buildGraph(navController.navigatorProvider)
    }

    /** Permissions first, then the camera; each action replaces the screen it leaves. */
    private fun buildGraph(provider: androidx.navigation.NavigatorProvider): NavGraph {
        val fragments = provider.getNavigator(FragmentNavigator::class.java)
        fun screen(id: Int, cls: Class<*>, actionId: Int, target: Int) = fragments.createDestination().apply {
            this.id = id
            className = cls.name
            // Popping up to the leaving screen inclusively removes it from the back stack, so back
            // from the camera does not return to the permissions screen.
            putAction(actionId, NavAction(target, NavOptions.Builder().setPopUpTo(id, true).build()))
        }
        return NavGraph(provider.getNavigator(NavGraphNavigator::class.java)).apply {
            addDestination(screen(R.id.camerax_permissions_fragment, PermissionsFragment::class.java,
                R.id.action_permissions_to_camera, R.id.camerax_camera_fragment))
            addDestination(screen(R.id.camerax_camera_fragment, CameraFragment::class.java,
                R.id.action_camera_to_permissions, R.id.camerax_permissions_fragment))
            startDestination = R.id.camerax_permissions_fragment
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            // The camera fragment is the primary navigation fragment inside the nav host's child
            // fragment manager; while another screen shows, the cast gives null.
            val fragment = supportFragmentManager.primaryNavigationFragment
                ?.childFragmentManager?.primaryNavigationFragment as? CameraFragment
            // When onVolumeKey returns false the key falls through to the default handling, such
            // as changing the volume.
            if (fragment != null && fragment.onVolumeKey(keyCode == KeyEvent.KEYCODE_VOLUME_UP)) {
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onBackPressed() {
        // Notified before super handles back, which may finish the activity.
        CaptureNotifier.onCaptureFinished()
        super.onBackPressed()
    }
}
