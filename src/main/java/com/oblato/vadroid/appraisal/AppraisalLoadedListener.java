package com.oblato.vadroid.appraisal;

import com.oblato.vadroid.model.appraisals.AppraisalResponse;

/**
 * Notified when an appraisal has been loaded by an {@link AppraisalProvider}.
 */
public interface AppraisalLoadedListener {
    /**
     * Receives the response the provider has just loaded.
     */
    public abstract void onAppraisalLoaded(AppraisalResponse appraisalResponse);
}
