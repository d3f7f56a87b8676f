/*
 * Event that carries a list of Interstitial objects; getList returns the list exactly as it was
 * passed in.
 */
package com.oblato.vadroid.session;

import com.oblato.vadroid.model.enrollment.Interstitial;

import java.util.List;

public class InterstitialsFoundEvent {
    List<Interstitial> list;

    public InterstitialsFoundEvent(List<Interstitial> list) {
        this.list = list;
    }

    public List<Interstitial> getList() {
        return list;
    }
}
