/*
 * Holds three string constants: one trace name and two metric names, one for the saved-ok outcome
 * and one for the error outcome.
 */
package com.oblato.vadroid.util.firebase;

public class FirebasePerformanceHelper {

    public static final String TRACE_SAVE_APPRAISAL_FAVORITE = "trace_save_appraisal_favorite";
    public static final String TRACE_METRIC_SAVE_APPRAISAL_FAVORITE_OK = "favorite_saved_ok";
    public static final String TRACE_METRIC_SAVE_APPRAISAL_FAVORITE_ERROR = "favorite_saved_error";

}
