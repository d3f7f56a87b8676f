/*
 * Turns a connectivity report into work for AppraisalSavingService. When the given network info is
 * present and connected, it enqueues the service's resume-all intent with the application context;
 * a null or disconnected report does nothing.
 */
package com.oblato.vadroid.appraisal.save;

import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;

public class AppraisalServiceHandler {

    private static final String TAG = "AppraisalServiceHandler";

    public static void updateNetworkConnectivity(Context context, NetworkInfo info) {
        if (info != null && info.isConnected()) {
            boolean connected = info.isConnected();
            if (connected) {
                resumeAllNetworkOperations(context);
            }
        }
    }
    private static void resumeAllNetworkOperations(Context context) {
        Intent resumeAllIntent = AppraisalSavingService.getResumeAllIntent(context);
        AppraisalSavingService.enqueueWork(context.getApplicationContext(), resumeAllIntent);
    }
}
