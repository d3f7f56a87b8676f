/*
 * Builds the component, injects the application, and then registers lifecycle callbacks so that
 * activities and fragments are injected as they are created. Activities are injected when they
 * implement HasAndroidInjector. For each FragmentActivity, a fragment callback is registered that
 * injects fragments implementing Injectable. The callbacks reach only activities created after
 * init runs, so init must run before the first activity starts.
 */
package com.oblato.vadroid.di

import android.app.Activity
import android.app.Application
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.oblato.vadroid.VaDroid

import dagger.android.AndroidInjection
import dagger.android.HasAndroidInjector
import dagger.android.support.AndroidSupportInjection

object AppInjector {
    fun init(app: VaDroid) {
        // DaggerAppComponent is the class Dagger generates from AppComponent.
        DaggerAppComponent.builder().application(app)
                .build().inject(app)

        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityPaused(activity: Activity) {
            }

            override fun onActivityResumed(activity: Activity) {
            }

            override fun onActivityStarted(activity: Activity) {
            }

            override fun onActivityDestroyed(activity: Activity) {
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityStopped(activity: Activity) {
            }

            // Android dispatches this callback from inside the activity's own super.onCreate.
            // Injected fields are therefore ready once that call returns.
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                handleActivity(activity)
            }
        })
    }

    private fun handleActivity(activity: Activity) {
        if (activity is HasAndroidInjector) {
            AndroidInjection.inject(activity)
        }

        // A separate fragment callback is registered for each FragmentActivity instance, because
        // each activity has its own fragment manager.
        if (activity is FragmentActivity) {
            activity.supportFragmentManager
                    .registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
                        override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
                            // Fragments that do not implement Injectable are left uninjected.
                            if (f is Injectable) {
                                AndroidSupportInjection.inject(f)
                            }
                        }
                    }, true)
        }
    }
}
