/*
 * Gives subclasses JavaBeans-style change notification by passing every listener and fire call to
 * one PropertyChangeSupport that names this bean as the event source. Listeners added with a
 * property name hear only that property, while unnamed ones hear every event.
 */
package com.oblato.vadroid.data;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class ObservableBean {
    /**
     * transient, so Java serialization leaves the listener registry out of the bean's saved state.
     */
    private transient PropertyChangeSupport props = new PropertyChangeSupport(this);

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        props.addPropertyChangeListener(listener);
    }

    public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
        props.addPropertyChangeListener(propertyName, listener);
    }

    /**
     * Delivers an IndexedPropertyChangeEvent that carries the position of the changed element; the
     * boolean and int forms box their values first.
     */
    public void fireIndexedPropertyChange(String propertyName, int index, boolean oldValue, boolean newValue) {
        props.fireIndexedPropertyChange(propertyName, index, oldValue, newValue);
    }

    public void fireIndexedPropertyChange(String propertyName, int index, int oldValue, int newValue) {
        props.fireIndexedPropertyChange(propertyName, index, oldValue, newValue);
    }

    public void fireIndexedPropertyChange(String propertyName, int index, Object oldValue, Object newValue) {
        props.fireIndexedPropertyChange(propertyName, index, oldValue, newValue);
    }

    public void firePropertyChange(PropertyChangeEvent evt) {
        props.firePropertyChange(evt);
    }

    /**
     * No event is sent when old and new are equal and non-null, so firing with an unchanged value
     * does nothing; the boolean and int forms box the values before that check.
     */
    public void firePropertyChange(String propertyName, boolean oldValue, boolean newValue) {
        props.firePropertyChange(propertyName, oldValue, newValue);
    }

    public void firePropertyChange(String propertyName, int oldValue, int newValue) {
        props.firePropertyChange(propertyName, oldValue, newValue);
    }

    public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
        props.firePropertyChange(propertyName, oldValue, newValue);
    }

    /**
     * Listeners registered for a single property are included, each wrapped as a
     * PropertyChangeListenerProxy that records its name.
     */
    public PropertyChangeListener[] getPropertyChangeListeners() {
        return props.getPropertyChangeListeners();
    }

    public PropertyChangeListener[] getPropertyChangeListeners(String propertyName) {
        return props.getPropertyChangeListeners(propertyName);
    }

    /**
     * True when any unnamed listener exists or when one is registered under this name.
     */
    public boolean hasListeners(String propertyName) {
        return props.hasListeners(propertyName);
    }

    /**
     * A listener that was added under a property name is not removed here unless it is passed as a
     * PropertyChangeListenerProxy; otherwise use the two-argument form.
     */
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        props.removePropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(String propertyName, PropertyChangeListener listener) {
        props.removePropertyChangeListener(propertyName, listener);
    }
}
