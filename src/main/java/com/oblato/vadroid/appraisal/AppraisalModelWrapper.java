/*
 * Holds one Appraisal as an observable property so that listeners learn when it is replaced.
 */
package com.oblato.vadroid.appraisal;

import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.appraisals.Appraisal;

import org.apache.commons.lang3.ObjectUtils;

public class AppraisalModelWrapper extends ObservableBean {
    private Appraisal appraisal;

    public Appraisal getAppraisal() {
        return appraisal;
    }

    public void setAppraisal(Appraisal newAppraisal) {
        Appraisal oldAppraisal = this.appraisal;
        // Fires "appraisal" only on a real change, compared null-safely with equals, so setting an
        // equal appraisal, or null twice, notifies no one.
        if (!ObjectUtils.equals(newAppraisal, oldAppraisal)) {
            this.appraisal = newAppraisal;
            firePropertyChange("appraisal", oldAppraisal, newAppraisal);
        }
    }
}
