package com.oblato.vadroid.appraisal;

/**
 * Loads appraisals and notifies registered AppraisalLoadedListeners.
 */
public interface AppraisalProvider {

    /**
     * Add an AppraisalLoaded listener to fire when an appraisal has been loaded.
     *
     * @param listener The appraisal loaded listener.
     */
    public void addAppraisalLoadedListener(AppraisalLoadedListener listener);

    /**
     * Remove an AppraisalLoaded listener.
     *
     * @param listener The appraisal loaded listener.
     */
    public void removeAppraisalLoadedListener(AppraisalLoadedListener listener);

}
