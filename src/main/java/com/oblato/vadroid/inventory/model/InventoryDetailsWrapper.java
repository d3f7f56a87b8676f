/*
 * Observable holder for one inventory vehicle response that notifies listeners with a "response"
 * property change.
 */
package com.oblato.vadroid.inventory.model;

import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.inventory.InventoryVehicleResponse;

import org.apache.commons.lang3.ObjectUtils;

public class InventoryDetailsWrapper extends ObservableBean {
    private InventoryVehicleResponse response;

    public InventoryVehicleResponse getResponse() {
        return response;
    }

    public void setResponse(InventoryVehicleResponse response) {
        InventoryVehicleResponse oldValue = this.response;
        // The null-safe equality check suppresses the event when the same or an equal response is
        // set again, so listeners refresh only on a real change.
        if (!ObjectUtils.equals(response, oldValue)) {
            this.response = response;
            firePropertyChange("response", oldValue, response);
        }
    }
}
