/*
 * Maps the device's active network to a localized label: Wi-Fi, cellular or unknown.
 */
package com.oblato.vadroid.util

import android.content.Context
import android.net.ConnectivityManager
import com.oblato.vadroid.R

class NetworkUtil {
    companion object {
        fun getNetworkType(activityContext: Context): String {
            val conManager =  activityContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // activeNetworkInfo is null when no network is active. The resulting null type
                // falls to the unknown string, as does any type other than Wi-Fi or mobile.
                val networkType = conManager.activeNetworkInfo?.type

            return when (networkType) {
                    ConnectivityManager.TYPE_WIFI -> activityContext.getString(R.string.device_info_network_type_wifi)
                    ConnectivityManager.TYPE_MOBILE -> activityContext.getString(R.string.device_info_network_type_cellular)
                    else -> activityContext.getString(R.string.device_info_network_type_unknown)
                }
        }
    }
}
