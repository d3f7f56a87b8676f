/*
 * Wraps the Firebase Crashlytics singleton to tag reports with the user and entity, to record
 * exceptions and to add log lines to the next report.
 */
package com.oblato.vadroid.util;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.oblato.vadroid.gen.enrollment.EntityDC;
import com.oblato.vadroid.gen.enrollment.SessionContextDC;
import com.oblato.vadroid.model.enrollment.Session;

public class CrashlyticsHelper {

    public static void setUserInfo(String username, Session session) {
        FirebaseCrashlytics.getInstance().setUserId(username);
        // Each step from session to context to entity to name tolerates null, so a missing session
        // still sets the Entity key, with a null value.
        SessionContextDC sessionContext = session != null ? session.getContext() : null;
        EntityDC entity = sessionContext != null ? sessionContext.getEntity() : null;
        String entityName = entity != null ? entity.getName() : null;
        FirebaseCrashlytics.getInstance().setCustomKey("Entity", entityName);
    }

    public static void logException(Throwable ex) {
        FirebaseCrashlytics.getInstance().recordException(ex);
    }

    public static void log(String tag, String methodName, String message) {
        // Joins the parts as tag/method: message, so log("Sync", "run", "done") records "Sync/run:
        // done".
        FirebaseCrashlytics.getInstance().log(tag + "/" + methodName + ": " + message);
    }

    public static void log(String message) {
        FirebaseCrashlytics.getInstance().log(message);
    }
}
