/*
 * Relays property changes from source beans to a derived property on destination beans. pumpEvents
 * registers an inner Listener on the source and records the destination property's current value.
 * When the source reports a change to one of the named properties, the listener re-reads the
 * destination property through a getter found by reflection and fires a change on the destination
 * if the value differs from the recorded one. Getters and last-seen values are cached per bean,
 * keyed by identity hash code and then by property name. detach unregisters every listener, and
 * broadcast re-fires each destination property without comparing values.
 */
package com.oblato.vadroid.data;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.ObjectUtils;

public class EventPump {
    /**
     * Last value seen for each destination property, keyed by the bean's identity hash code, so
     * beans that override equals or hashCode still get separate entries.
     */
    private Map<Integer, Map<String, Object>> oldValues = Maps.newHashMap();
    /**
     * Getter cache with the same keying; a stored null marks a property for which no matching
     * method was found.
     */
    private Map<Integer, Map<String, Method>> getters = Maps.newHashMap();
    private List<Listener> listeners = Lists.newArrayList();

    /**
     * Collects the public methods of the bean's runtime class, inherited ones included, in the
     * order getMethods returns them.
     */
    private Method[] getValidMethods(ObservableBean bean) {
        List<Method> result = Lists.newArrayList();
        for (Method method : bean.getClass().getMethods()) {
            if (!Modifier.isPublic(method.getModifiers())) continue;
            result.add(method);
        }
        return result.toArray(new Method[result.size()]);
    }

    private Map<String, Method> getBeanGetters(ObservableBean bean) {
        if (!getters.containsKey(System.identityHashCode(bean))) {
            getters.put(System.identityHashCode(bean), Maps.newHashMap());
        }
        return getters.get(System.identityHashCode(bean));
    }

    /**
     * Resolves the getter on the first request for a property and caches the result, including a
     * miss.
     */
    private Method getGetter(ObservableBean bean, String propertyName) {
        if (!getBeanGetters(bean).containsKey(propertyName)) {
            String capitalizedPropertyName = Character.toUpperCase(propertyName.charAt(0)) + propertyName.substring(1);
            for (Method method : getValidMethods(bean)) {
                String methodName = method.getName();
                // Takes the part of the method name before the capitalized property. For property
                // "name" the suffix is "Name", so "getName" (7 chars) gives substring(0, 3) =
                // "get" and "isName" gives "is". A name shorter than the suffix gives "".
                String lengthName = methodName.length() >= capitalizedPropertyName.length()
                        ? methodName.substring(0, methodName.length() - capitalizedPropertyName.length())
                        : "";
                boolean isPropertyNameMethod = lengthName.equals("is") || lengthName.equals("has") || lengthName.equals("get");
                // Also accepts a method named exactly like the property, such as name(). The first
                // match in getMethods order wins.
                if ((isPropertyNameMethod && methodName.endsWith(capitalizedPropertyName)) || methodName.equals(propertyName)) {
                    getBeanGetters(bean).put(propertyName, method);
                    break;
                }
            }

            // Caching the miss as null lets later lookups skip the scan, and getNewValue then
            // returns null.
            if (!getBeanGetters(bean).containsKey(propertyName)) {
                getBeanGetters(bean).put(propertyName, null);
            }
        }

        return getBeanGetters(bean).get(propertyName);
    }

    private Map<String, Object> getOldBeanValues(ObservableBean bean) {
        if (!oldValues.containsKey(System.identityHashCode(bean))) {
            oldValues.put(System.identityHashCode(bean), Maps.newHashMap());
        }
        return oldValues.get(System.identityHashCode(bean));
    }

    private Object getOldValue(ObservableBean bean, String propertyName) {
        return getOldBeanValues(bean).get(propertyName);
    }

    private void setOldValue(ObservableBean bean, String propertyName, Object value) {
        getOldBeanValues(bean).put(propertyName, value);
    }

    private Object getNewValue(ObservableBean bean, String propertyName) {
        Method getter = getGetter(bean, propertyName);
        if (getter != null) {
            try {
                // Calls the getter with no arguments; a getter that is inaccessible or throws
                // reads as null.
                return getter.invoke(bean);
            } catch (IllegalAccessException | InvocationTargetException ignored) {
            }
        }

        return null;
    }

    /**
     * Returns this so several bindings can be chained on one pump.
     */
    public EventPump pumpEvents(ObservableBean destination, String destinationProperty, ObservableBean source, String... sourceProperties) {
        Listener listener = new Listener(destination, destinationProperty, source, sourceProperties);
        source.addPropertyChangeListener(listener);
        listeners.add(listener);

        // Each pass stores the same value, the destination's current one, as the baseline for the
        // listener's first comparison.
        for (String sourceProperty : sourceProperties) {
            setOldValue(destination, destinationProperty, getNewValue(destination, destinationProperty));
        }

        return this;
    }

    public void detach() {
        for (Listener listener : listeners) {
            listener.getSource().removePropertyChangeListener(listener);
        }

        // Once the list is cleared, a later broadcast fires nothing.
        listeners.clear();
    }

    /**
     * Fires each bound destination property with its recorded and current values; the recorded
     * value is not updated here.
     */
    public void broadcast() {
        for (Listener listener : listeners) {
            ObservableBean destination = listener.getDestination();
            String destinationProperty = listener.getDestinationProperty();

            Object oldValue = getOldValue(destination, destinationProperty);
            Object newValue = getNewValue(destination, destinationProperty);

            listener.getDestination().firePropertyChange(destinationProperty, oldValue, newValue);
        }
    }

    /**
     * Binds one destination property to a set of source property names; instances are created by
     * pumpEvents.
     */
    private class Listener implements PropertyChangeListener {
        private ObservableBean destination;
        private String destinationProperty;
        private ObservableBean source;
        private String[] sourceProperties;

        public Listener(ObservableBean destination, String destinationProperty, ObservableBean source, String[] sourceProperties) {
            this.destination = destination;
            this.destinationProperty = destinationProperty;
            this.source = source;
            this.sourceProperties = sourceProperties;
        }

        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            for (String sourceProperty : sourceProperties) {
                // The break means only the first matching name does any work, so a name listed
                // twice still yields a single event.
                if (evt.getPropertyName().equals(sourceProperty)) {
                    Object oldValue = getOldValue(destination, destinationProperty);
                    Object newValue = getNewValue(destination, destinationProperty);
                    // ObjectUtils.equals treats two nulls as equal and otherwise uses equals, so
                    // an unchanged or equal value fires nothing.
                    if (!ObjectUtils.equals(newValue, oldValue)) {
                        // the stored value is updated before listeners are notified
                        setOldValue(destination, destinationProperty, newValue);
                        destination.firePropertyChange(destinationProperty, oldValue, newValue);
                    }
                    break;
                }
            }
        }

        private ObservableBean getDestination() {
            return destination;
        }

        private String getDestinationProperty() {
            return destinationProperty;
        }

        private ObservableBean getSource() {
            return source;
        }
    }
}
