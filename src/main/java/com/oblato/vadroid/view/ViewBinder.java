/*
 * Keeps an ObservableBean and a tree of Android views in two-way sync using reflection. On
 * construction it finds bean properties from public get/is/has/set methods, caching them per
 * class. It drops properties whose getter and setter types differ, and it builds a child binder,
 * keyed by a dotted path, for each nested ObservableBean property. bind walks the view hierarchy
 * and matches String view tags against property paths. It wraps each matching view as a HasValue
 * and registers listeners both ways, so view edits call setters and bean change events refresh
 * views. Refreshing, validation and dirty tracking recurse through the child binders, and recycle
 * detaches everything and forbids any later bind.
 */
package com.oblato.vadroid.view;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Multimap;
import com.google.common.collect.Sets;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.view.formatters.Formatter;
import com.oblato.vadroid.view.formatters.NumberFormatter;
import com.oblato.vadroid.view.validators.Validator;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Binder for one bean instance of type T. The root binder has an empty path, and each nested bean
 * property gets its own ViewBinder whose path extends the parent's path by the property name.
 */
public class ViewBinder<T extends ObservableBean> {
    private static final String TAG = "ViewBinder";

    public interface HandlerRegistration {
        void removeHandler();
    }

    /**
     * The two flags are distinct bits (1 and 2), so they can be ORed together into one int.
     */
    public static final int FLAG_EDIT_MODE_IMMEDIATE = 1;
    public static final int FLAG_HTML_MODE = 1 << 1;

    private T data;
    private Class<T> dataClass;
    /**
     * Maps a property name to the first getter found for it. This may be the same map instance
     * held in gettersCache, and so shared with other binders of the same bean class.
     */
    private Map<String, Method> getters;
    private Map<String, Method> setters;
    private Map<String, Formatter<?>> formatters;
    private Map<String, Validator<?>> validators;
    /**
     * Maps a property name to the binder for the nested bean it currently holds. Entries are
     * swapped when the bean reports a change to that property, and the field is null after
     * recycle.
     */
    private Map<String, ViewBinder<? extends ObservableBean>> children;
    /**
     * Registrations created by bind, removed on every unbind. Unlike these, childBindings are
     * created at construction and removed only by recycle.
     */
    private List<HandlerRegistration> bindings;
    private List<HandlerRegistration> childBindings;
    /**
     * Dotted path from the root binder. The root's child for property "address" has path
     * "address", and that child's own child for "city" has path "address.city".
     */
    private String path;
    private View rootView;
    /**
     * Tag-to-view map of the hierarchy last bound. It is kept so that a child binder created later
     * for a replaced nested bean can bind to the same views.
     */
    private Multimap<String, View> viewMap;
    /**
     * Wrapped views per property name, relative to this binder. Filled by bind and used by
     * invalidate, validation and clearErrors.
     */
    private Multimap<String, HasValue<?>> boundViews;
    private boolean isRecycled;


    /**
     * Set, never cleared here, when a bound property changes to an unequal value or a nested bean
     * is replaced. Only clearDirtyFlag resets it.
     */
    private boolean isDirty;

    /**
     * Per-class caches held through weak references, so the maps can be collected once no binder
     * uses them. After that get() returns null, and buildPropertyMaps rescans the class.
     */
    private static Map<Class<?>, WeakReference<Map<String, Method>>> settersCache = Maps.newHashMap();
    private static Map<Class<?>, WeakReference<Map<String, Method>>> gettersCache = Maps.newHashMap();
    private static Map<Class<?>, WeakReference<Map<String, Formatter<?>>>> formattersCache = Maps.newHashMap();
    private static Map<Class<?>, WeakReference<Map<String, Validator<?>>>> validatorsCache = Maps.newHashMap();

    /**
     * buildPropertyMaps must run first because both removeMismatchedTypes and buildChildren read
     * the getters map it fills.
     */
    private ViewBinder(T data, String path) {
        this.data = data;
        this.path = path;
        this.dataClass = (Class<T>) data.getClass();
        bindings = Lists.newArrayList();
        childBindings = Lists.newArrayList();
        buildPropertyMaps();
        removeMismatchedTypes(getters, setters);
        buildChildren();
    }

    public ViewBinder(T data) {
        this(data, "");
    }

    public ViewBinder(T data, boolean hasErrors) {
        this(data);
    }

    /**
     * Live union view of property names that have a getter, a setter, or both. It reflects later
     * changes to either key set.
     */
    private Set<String> getProperties() {
        return Sets.union(getters.keySet(), setters.keySet());
    }

    /**
     * With path "address" and element "city" this gives "address.city"; at the root it gives just
     * "city".
     */
    private String appendPath(String pathElement) {
        return path.length() > 0 ? path + "." + pathElement : pathElement;
    }

    /**
     * Strips this binder's path and the following dot from a full tag path. With this.path
     * "address", "address.city" becomes substring(8), which is "city". At the root the input is
     * returned unchanged, and the Math.min clamp turns an input equal to the path into "". A path
     * that does not start with this binder's path yields null, which bind then finds in no
     * property set.
     */
    private String extractElementFromPath(String path) {
        if (path.startsWith(this.path)) {
            return path.substring(Math.min(this.path.length() > 0 ? this.path.length() + 1 : 0, path.length()));
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private void buildChildren() {
        children = Maps.newHashMap();
        Iterator<String> iterator = getters.keySet().iterator();

        while (iterator.hasNext()) {
            Class<ObservableBean> type = ObservableBean.class;
            String propName = iterator.next();
            Method getter = getters.get(propName);
            if (type.isAssignableFrom(getter.getReturnType())) {
                try {
                    ObservableBean child = (ObservableBean) getter.invoke(data);
                    if (child != null) {
                        ViewBinder<? extends ObservableBean> viewBinder = new ViewBinder<ObservableBean>(child, appendPath(propName));
                        children.put(propName, (ViewBinder<? extends ObservableBean>) viewBinder);
                    }
                    childBindings.add(addChildObserver(propName));
                } catch (IllegalAccessException e) {
                    Log.w(TAG, "Unable to read property from getter: " + getter, e);
                } catch (InvocationTargetException e) {
                    Log.w(TAG, "Unable to read property from getter: " + getter, e);
                }
            }
        }
    }

    /**
     * Listens to one named property of the bean. On each change it recycles the child binder for
     * the old bean and builds one for the new bean. If this binder is bound (viewMap non-null),
     * the new child is bound to the same views and refreshed, since only the root binder refreshes
     * itself inside bind.
     */
    private HandlerRegistration addChildObserver(final String prop) {
        PropertyChangeListener listener = new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent event) {
                ObservableBean newValue = (ObservableBean) event.getNewValue();
                ViewBinder<? extends ObservableBean> viewBinder = children.remove(prop);
                ObservableBean oldValue = null;
                if (viewBinder != null) {
                    viewBinder.recycle();
                    oldValue = viewBinder.data;
                }
                if (newValue != null) {
                    viewBinder = new ViewBinder<ObservableBean>(newValue, appendPath(event.getPropertyName()));
                    children.put(prop, viewBinder);
                    if (viewMap != null) {
                        viewBinder.bind(viewMap);
                        viewBinder.invalidate();
                    }
                }
                // Reference comparison: replacing the nested bean with a distinct but equal
                // instance still marks this binder dirty, while setting null over null does not.
                isDirty |= newValue != oldValue;
            }
        };
        data.addPropertyChangeListener(prop, listener);
        // The registration removes this same listener instance; recycle calls it through
        // childBindings.
        return new HandlerRegistration() {
            @Override
            public void removeHandler() {
                data.removePropertyChangeListener(prop, listener);
            }
        };
    }

    /**
     * getMethods already returns only public members, inherited ones included. Object.getClass
     * therefore passes isGetter and becomes a read-only property named "class".
     */
    private Method[] getValidMethods() {
        List<Method> validMethods = Lists.newArrayList();

        for (Method m : dataClass.getMethods()) {
            if (Modifier.isPublic(m.getModifiers())) {
                // A public method of a private class (a fragment's BindingContext) is invoked as
                // Android allows; a JVM asks for it to be made accessible first.
                m.setAccessible(true);
                validMethods.add(m);
            }
        }

        Method[] arr = new Method[validMethods.size()];
        return validMethods.toArray(arr);
    }

    /**
     * Only int, long and double and their boxed forms count as numbers, so a float or short
     * property gets no NumberFormatter from a format string.
     */
    private boolean isNumberType(Class<?> type) {
        return int.class == type || double.class == type || long.class == type ||
                Integer.class == type || Double.class == type || Long.class == type;
    }

    private boolean isBooleanType(Class<?> type) {
        return boolean.class == type || Boolean.class == type;
    }

    @SuppressWarnings("unchecked")
    private Formatter<?> getFormatter(Class<?> type, String format) {
        if (isNumberType(type)) {
            return new NumberFormatter(format);
        } else {
            return null;
        }
    }

    /**
     * Instantiates through a public no-argument constructor. Any failure returns null, including a
     * missing constructor, an abstract class, or a class that is not a Formatter (whose
     * ClassCastException is caught as Exception), and the property is then left without a
     * formatter.
     */
    private Formatter<?> getFormatter(Class<?> clazz) {
        try {
            return (Formatter<?>) clazz.getConstructor().newInstance();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A non-blank format string takes precedence over the formatter class. For example, format
     * "0.00" on a double getter yields NumberFormatter("0.00"), while a blank format instantiates
     * field.formatter().
     */
    private Formatter<?> getFormatter(Method getter, Method setter) {
        BoundField field = getBoundField(getter, setter);
        Class<?> type = resolvePropertyType(getter, setter);

        if (field != null) {
            String format = field.format();
            Class<?> formatClass = field.formatter();

            // The trim makes a format of only spaces count as blank.
            if (!format.trim().equals("")) {
                return getFormatter(type, format);
            } else {
                return getFormatter(formatClass);
            }
        } else {
            return null;
        }
    }

    private Validator<?> getValidator(Class<?> clazz) {
        try {
            return (Validator<?>) clazz.getConstructor().newInstance();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Same lookup as for formatters, but built from the annotation's validator class with no
     * format-string path.
     */
    private Validator<?> getValidator(Method getter, Method setter) {
        BoundField field = getBoundField(getter, setter);

        if (field != null) {
            return getValidator(field.validator());
        } else {
            return null;
        }
    }

    /**
     * The getter's annotation wins; the setter's annotation is read only when the getter is null
     * or unannotated.
     */
    private BoundField getBoundField(Method getter, Method setter) {
        BoundField field;
        if (getter != null && (field = getter.getAnnotation(BoundField.class)) != null) {
            return field;
        } else if (setter != null && (field = setter.getAnnotation(BoundField.class)) != null) {
            return field;
        }
        return null;
    }

    /**
     * Takes the four maps from the cache when every weak reference still holds a map. Otherwise it
     * rescans the class, rebuilds all four from one scan and re-caches them.
     */
    private void buildPropertyMaps() {

        //Retrieve methods from cache
        if (gettersCache.containsKey(data.getClass())) {
            // get() returns null once the map has been collected; the null check below then forces
            // a rebuild.
            getters = gettersCache.get(data.getClass()).get();
        }

        if (settersCache.containsKey(data.getClass())) {
            setters = settersCache.get(data.getClass()).get();
        }

        if (formattersCache.containsKey(data.getClass())) {
            formatters = formattersCache.get(data.getClass()).get();
        }

        if (validatorsCache.containsKey(data.getClass())) {
            validators = validatorsCache.get(data.getClass()).get();
        }

        if (getters == null || setters == null || formatters == null || validators == null){
            getters = Maps.newHashMap();
            setters = Maps.newHashMap();
            formatters = Maps.newHashMap();
            validators = Maps.newHashMap();

            String propName;
            // getPropertyName returns null only for methods that isGetter and isSetter both
            // reject, so propName is non-null wherever it is stored.
            for (Method m : getValidMethods()) {
                propName = getPropertyName(m);
                Formatter<?> formatter = null;
                Validator<?> validator = null;

                // Add getter
                if (isGetter(m)) {
                    // Duplicates arise when, for example, both isActive() and getActive() return
                    // boolean and map to "active". getMethods has no fixed order, so which
                    // duplicate is bound is not determined here.
                    if (!getters.containsKey(propName)) {
                        getters.put(propName, m);
                        formatter = getFormatter(m, null);
                        validator = getValidator(m, null);
                    } else {
                        Log.w(TAG, "Attempting to bind data object with multiple getters of the same type\n...Only the first method will be bound\n...Method name: "
                                + m.getName());
                    }
                }

                // Add setter
                if (isSetter(m)) {
                    // A method with one parameter can never also pass isGetter, so each method
                    // fills at most one of the two branches.
                    if (!setters.containsKey(propName)) {
                        setters.put(propName, m);
                        formatter = getFormatter(null, m);
                        validator = getValidator(null, m);
                    } else {
                        Log.w(TAG, "Attempting to bind data object with multiple setters of the same type\n...Only the first method will be bound\n...Method name: "
                                + m.getName());
                    }
                }

                // Add formatter
                if (formatter != null) {
                    // put replaces any earlier entry, so when both the getter and the setter carry
                    // @BoundField, the method scanned last decides the formatter.
                    formatters.put(propName, formatter);
                }

                // Add validator
                if (validator != null) {
                    validators.put(propName, validator);
                }
            }


            //Add to cache
            gettersCache.put(data.getClass(), new WeakReference<Map<String, Method>> (getters));
            settersCache.put(data.getClass(), new WeakReference<Map<String, Method>> (setters));
            formattersCache.put(data.getClass(), new WeakReference<Map<String, Formatter<?>>> (formatters));
            validatorsCache.put(data.getClass(), new WeakReference<Map<String, Validator<?>>> (validators));
        }
    }

    /**
     * isEnabled() returning boolean is accepted, while isReady() returning String and getItem(int)
     * are rejected. A "get" prefix accepts any return type, but "is" and "has" demand boolean.
     */
    private boolean isGetter(Method m) {
        String name = m.getName();
        boolean validPrefix = name.startsWith("is") || name.startsWith("has") || name.startsWith("get");
        boolean isBooleanMethod = (name.startsWith("is") || name.startsWith("has"))
                ? isBooleanType(m.getReturnType()) : true;
        boolean validGetter = m.getParameterTypes().length == 0;
        return validPrefix && isBooleanMethod && validGetter;
    }

    private boolean isSetter(Method m) {
        return m.getName().startsWith("set") && void.class.equals(m.getReturnType())
                && m.getParameterTypes().length == 1;
    }

    /**
     * Strips the prefix and lowers only the first character: getFirstName gives "firstName",
     * hasChildren gives "children", and setURL gives "uRL".
     */
    private String getPropertyName(Method m) {
        String name = m.getName();
        if (name.startsWith("is") && isBooleanType(m.getReturnType())) {
            return firstCharToLower(name.substring(2));
        } else if (name.startsWith("has") && isBooleanType(m.getReturnType())) {
            return firstCharToLower(name.substring(3));
        } else if (name.startsWith("get") && m.getParameterTypes().length == 0) {
            return firstCharToLower(name.substring(3));
        } else if (name.startsWith("set") && m.getParameterTypes().length == 1) {
            return firstCharToLower(name.substring(3));
        } else {
            return null;
        }
    }

    /**
     * Types must be exactly equal, so getCount() returning int with setCount(Integer) removes both
     * methods and the property disappears. Keys are collected first and removed afterwards because
     * allKeys is a live view over these key sets, and removing during that iteration would disturb
     * it.
     */
    private void removeMismatchedTypes(Map<String, Method> getters, Map<String, Method> setters) {
        Set<String> allKeys = getProperties();
        Set<String> removedGetters = Sets.newHashSet();
        for (String key : allKeys) {
            if (getters.containsKey(key) && setters.containsKey(key)) {
                Method getter = getters.get(key);
                Method setter = setters.get(key);
                if (!getter.getReturnType().equals(setter.getParameterTypes()[0])) {
                    Log.w(TAG, "Mismatched getter/setter types for property: " + key);
                    removedGetters.add(key);
                }
            }
        }

        for (String key : removedGetters) {
            getters.remove(key);
            setters.remove(key);
        }

    }

    /**
     * Requires a non-empty string, since charAt(0) is read unconditionally.
     */
    private String firstCharToLower(String s) {
        return Character.toLowerCase(s.charAt(0)) + s.substring(1);
    }

    /**
     * Detaches views only: listeners and boundViews go, but child binders stay and are unbound
     * recursively, so bind can attach them again.
     */
    private void unbind() {
        if (rootView != null && rootView.findFocus() != null) {
            rootView.findFocus().clearFocus();
            rootView = null;
        }

        for (HandlerRegistration binding : bindings) {
            binding.removeHandler();
        }
        bindings.clear();

        if (children != null) {
            for (ViewBinder<? extends ObservableBean> child : children.values()) {
                child.unbind();
            }
        }
        if (boundViews != null) {
            boundViews.clear();
            boundViews = null;
        }
        viewMap = null;
    }

    /**
     * Final teardown. After unbinding, it removes the nested-bean observers and recycles every
     * child, leaving children null and making any later bind throw.
     */
    public void recycle() {
        unbind();
        isRecycled = true;

        for (HandlerRegistration binding : childBindings) {
            binding.removeHandler();
        }
        childBindings.clear();

        if (children != null) {
            for (ViewBinder<? extends ObservableBean> child : children.values()) {
                child.recycle();
            }
            children.clear();
            children = null;
        }
    }

    private Type getRawType(Type type) {
        if (type instanceof ParameterizedType) {
            return ((ParameterizedType) type).getRawType();
        } else {
            return type;
        }
    }

    @SuppressWarnings("unchecked")
    private Type findGenericSuperType(Class<?> clazz, Class<?> targetSuperType) {
        Set<Type> superTypes = Sets.newHashSet(clazz.getGenericInterfaces());
        superTypes.add(clazz.getGenericSuperclass());

        for (Type superType : superTypes) {
            if (targetSuperType.equals(getRawType(superType))) {
                return superType;
            } else if (superType instanceof Class) {
                Type t = findGenericSuperType((Class<?>) superType, targetSuperType);
                if (t != null) {
                    return t;
                }
            }
        }

        return null;
    }


    @SuppressWarnings("unchecked")
    private Class<?> findGenericParameterType(Class<?> clazz, Class<?> superClass, int paramIndex) {
        Type superType = findGenericSuperType(clazz, superClass);
        if (superType != null && superType instanceof ParameterizedType) {
            Type actualArg = ((ParameterizedType) superType).getActualTypeArguments()[paramIndex];
            if (actualArg instanceof Class) {
                return (Class<?>) actualArg;
            }
        }
        return Object.class;
    }

    @SuppressWarnings("unchecked")
    private Class<?> getFormatterType(Formatter<?> formatter) {
        return findGenericParameterType(formatter.getClass(), Formatter.class, 0);
    }

    @SuppressWarnings("unchecked")
    private Class<?> getValidatorType(Validator<?> validator) {
        return findGenericParameterType(validator.getClass(), Validator.class, 0);
    }

    @SuppressWarnings("unchecked")
    private Class<?> getHasValueType(HasValue<?> hasValue) {
        return findGenericParameterType(hasValue.getClass(), HasValue.class, 0);
    }

    private Class<?> resolvePropertyType(Method getter, Method setter) {
        if (getter != null) {
            return getter.getReturnType();
        } else if (setter != null) {
            return setter.getParameterTypes()[0];
        } else {
            return null;
        }
    }

    /**
     * The view's value type comes from its HasValue type argument; a wrapper implementing
     * HasValue<Boolean>, for example, gives Boolean.
     */
    private Class<?> resolveViewType(HasValue<?> hasValue, Method getter, Method setter) {
        Class<?> viewType = getHasValueType(hasValue);
        return viewType != null ? viewType : resolvePropertyType(getter, setter);
    }

    /**
     * A String value is first parsed by the property's formatter, if any, and then converted by
     * TypeConverter to the setter's parameter type. For example, "12.50" on a double property with
     * a NumberFormatter is parsed and then converted to double. The converted value is returned so
     * callers can compare it with the bean; null means there is no setter.
     */
    private <U> Object setPropertyValue(String prop, U value)
            throws InvocationTargetException, IllegalAccessException {
        if (setters.containsKey(prop)) {
            Object convertedValue;
            if (value != null && value instanceof String && formatters.containsKey(prop)) {
                convertedValue = formatters.get(prop).parse((String) value);
            } else {
                convertedValue = value;
            }
            Method setter = setters.get(prop);
            Class<?> propType = setter.getParameterTypes()[0];
            convertedValue = TypeConverter.convert(propType, convertedValue);
            setter.invoke(data, convertedValue);
            return convertedValue;
        }
        return null;
    }

    /**
     * Returns null both for a property without a getter and for a getter that returns null.
     */
    private Object getPropertyValue(String prop)
            throws InvocationTargetException, IllegalAccessException {
        if (getters.containsKey(prop)) {
            return getters.get(prop).invoke(data);
        }
        return null;
    }

    private <U> void setViewValue(HasValue<U> child, String prop)
            throws InvocationTargetException, IllegalAccessException {
        setViewValue(child, prop, true);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private <U> void setViewValue(HasValue<U> child, String prop, boolean validate)
            throws InvocationTargetException, IllegalAccessException {
        Method getter = getters.get(prop);
        Object newValue = null;
        String nullHint = null;
        Class<?> viewType = resolveViewType(child, getter, setters.get(prop));
        if (getter != null) {
            newValue = getter.invoke(data);
            nullHint = TypeConverter.convert(String.class, newValue);
            if (String.class.equals(viewType) && formatters.containsKey(prop)) {
                Formatter formatter = formatters.get(prop);
                // The formatter's own type argument drives the conversion, so a Formatter<Double>
                // receives a Double even when the getter returns int.
                Object preformatted = TypeConverter.convert(getFormatterType(formatter), newValue);
                newValue = formatter.format(preformatted);
                nullHint = formatter.getHint(preformatted);
            }
            if (validate && validators.containsKey(prop)) {
                Validator validator = validators.get(prop);
                // The validator sees the value after formatting, converted to the validator's type
                // argument.
                Object validationValue = TypeConverter.convert(getValidatorType(validator),
                        newValue);
                if (!validator.validate(validationValue)) {
                    child.setError(validator.getValidationMessage(child.getContext()));
                } else {
                    child.setError(null);
                }
            }
            newValue = TypeConverter.convert(viewType, newValue);
            child.setValue((U) newValue);
            child.setHintString(nullHint);
        }
    }

    @SuppressWarnings("unchecked")
    private <U> HandlerRegistration bindViewToProperty(final HasValue<U> child,
                                                       final String prop) {
        final HasValue.ValueChangeListener<U> viewListener = new HasValue.ValueChangeListener<U>() {
            @Override
            public void onValueChange(U oldValue, U newValue) {
                try {
                    // Java evaluates the left operand first, so the getter reads the bean value
                    // from before the write. When the converted new value equals it, the bean did
                    // not change. If the view's own text did change, the view is rewritten from
                    // the bean; with a two-decimal formatter, typing "1.5" over "1.50" snaps the
                    // display back to "1.50".
                    if (ObjectUtils.equals(getPropertyValue(prop), setPropertyValue(prop,
                            newValue))) {
                        if (!ObjectUtils.equals(newValue, oldValue)) {
                            setViewValue(child, prop);
                        }
                    }
                } catch (IllegalAccessException e) {
                    Log.w(TAG, "Unable to set property: " + prop + " -> " + newValue, e);
                } catch (InvocationTargetException e) {
                    Log.w(TAG, "Unable to set property: " + prop + " -> " + newValue, e);
                }
            }
        };
        child.addValueChangeListener(viewListener);
        final PropertyChangeListener dataListener = new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent event) {
                try {
                    // Uses a null-safe equality test, so an event with equal old and new values
                    // refreshes the view without marking it dirty.
                    isDirty |= !ObjectUtils.equals(event.getNewValue(), event.getOldValue());
                    setViewValue(child, prop);
                } catch (InvocationTargetException e) {
                    Log.w(TAG, "Unable to set view value: " + prop, e);
                } catch (IllegalAccessException e) {
                    Log.w(TAG, "Unable to set view value: " + prop, e);
                }
            }
        };
        data.addPropertyChangeListener(prop, dataListener);
        // return handler reg object to remove handlers
        return new HandlerRegistration() {
            @Override
            public void removeHandler() {
                child.removeValueChangeListener(viewListener);
                data.removePropertyChangeListener(prop, dataListener);
            }
        };
    }

    /**
     * The checks run in order. An existing HasValue is used directly, and CheckBox, which extends
     * TextView, must be tested before TextView to get its own wrapper. Views of any other type
     * return null and are skipped by bind.
     */
    private HasValue<?> wrapView(View view) {
        if (view instanceof HasValue) {
            return (HasValue<?>) view;
        } else if (view instanceof SeekBar) {
            return new SeekBarWrapper((SeekBar) view);
        } else if (view instanceof CheckBox) {
            return new CheckBoxWrapper((CheckBox) view);
        }else if (view instanceof LockWidgetLayout) {
            return new LockWidgetViewWrapper((LockWidgetLayout) view);
        } else if (view instanceof TextView) {
            return new TextViewWrapper((TextView) view);
        } else if (view instanceof AdapterView) {
            return new AdapterViewWrapper<Object> ((AdapterView<?>) view);
        } else {
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    private Multimap<String, View> mapViewsByTag(View view) {
        Multimap<String, View> map = ArrayListMultimap.create();
        Object tag = view.getTag();
        if (tag != null && tag instanceof String) {
            map.put((String) tag, view);
        }

        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                Multimap<String, View> childMap = mapViewsByTag(group.getChildAt(i));
                map.putAll(childMap);
            }
        }

        return map;
    }

    /**
     * Unbinding first means rebinding the same binder never leaves the previous views' listeners
     * attached.
     */
    public void bind(View view) {
        unbind();
        rootView = view;
        if (isRecycled) {
            throw new AssertionError("Cannot bind a recycled view!");
        } else {
            bind(mapViewsByTag(view));
        }
    }

    /**
     * Every binder in the tree receives the same full-path map. Each keeps only the tags that
     * resolve to its own property names, so tag "address.city" is ignored at the root but binds
     * "city" in the child with path "address". setSaveEnabled(false) stops Android's
     * instance-state saving for the view.
     */
    private void bind(Multimap<String, View> viewMap) {

        this.viewMap = viewMap;

        Set<String> props = getProperties();

        boundViews = ArrayListMultimap.create();

        HasValue<?> hasValue;
        for (String prop : viewMap.keySet()) {
            String destElement = extractElementFromPath(prop);
            if (props.contains(destElement)) {
                for (View element : viewMap.get(prop)) {
                    hasValue = wrapView(element);
                    if (hasValue == null) {
                        continue;
                    }
                    boundViews.put(destElement, hasValue);
                    bindings.add(bindViewToProperty(hasValue, destElement));
                    element.setSaveEnabled(false);
                }
            }
        }

        for (ViewBinder<? extends ObservableBean> child : children.values()) {
            child.bind(viewMap);
        }
        // Only the root refreshes here; invalidate recurses into the children, so each view is
        // filled once after the whole tree is bound.
        if (path == null || "".equals(path)) {
            invalidate();
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public boolean isValid() {
        boolean isValid = true;
        for (String prop : getProperties()) {
            if (validators.containsKey(prop)) {
                Object value;
                try {
                    value = getPropertyValue(prop);
                    Validator validator = validators.get(prop);
                    Object validationValue = TypeConverter.convert(getValidatorType(validator),
                            value);
                    isValid &= validator.validate(validationValue);
                    if (!isValid) break;
                } catch (InvocationTargetException e) {
                    Log.e(TAG, "Error", e);
                    isValid = false;
                } catch (IllegalAccessException e) {
                    Log.e(TAG, "Error", e);
                    isValid = false;
                }
            }
        }
        for (ViewBinder<? extends ObservableBean> child : children.values()) {
            isValid &= child.isValid();
            if (!isValid) break;
        }
        return isValid;
    }

    public void clearErrors() {
        // A binder that was never bound, or has been unbound, has no views to clear.
        if (boundViews == null) return;
        for (HasValue<?> hasValue : boundViews.values()) {
            hasValue.setError(null);
        }
        for (ViewBinder<? extends ObservableBean> child : children.values()) {
            child.clearErrors();
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public boolean validateProperties() {
        boolean isValid = true;
        for (String prop : getProperties()) {
            if (validators.containsKey(prop)) {
                Object value;
                try {
                    value = getPropertyValue(prop);
                    Validator validator = validators.get(prop);
                    Object validationValue = TypeConverter.convert(getValidatorType(validator),
                            value);
                    boolean valid = validator.validate(validationValue);
                    if (!valid) {
                        Collection<HasValue<?>> hasValues = boundViews.get(prop);
                        String errorMessage = null;
                        for (HasValue<?> hasValue : hasValues) {
                            if (errorMessage == null) {
                                errorMessage = validator.getValidationMessage(hasValue.getContext());
                            }
                            hasValue.setError(errorMessage);
                        }
                    }
                    isValid &= valid;
                } catch (InvocationTargetException e) {
                    Log.e(TAG, "Error", e);
                    isValid = false;
                } catch (IllegalAccessException e) {
                    Log.e(TAG, "Error", e);
                    isValid = false;
                }
            }
        }

        for (ViewBinder<? extends ObservableBean> child : children.values()) {
            // The non-short-circuit &= makes every child run and mark its own views even after an
            // earlier failure.
            isValid &= child.validateProperties();
        }

        return isValid;
    }

    public void invalidate() {
        invalidate(true);
    }

    /**
     * Refreshes every bound view of this binder and of all descendants. Passing false refreshes
     * values without setting or clearing errors.
     */
    public void invalidate(boolean validate) {
        for (String prop : getProperties()) {
            if (boundViews != null && boundViews.containsKey(prop)) {
                for (HasValue<?> child : boundViews.get(prop)) {
                    try {
                        setViewValue(child, prop, validate);
                    } catch (IllegalAccessException e) {
                        Log.w(TAG, "Unable to get property: " + prop, e);
                    } catch (InvocationTargetException e) {
                        Log.w(TAG, "Unable to get property: " + prop, e);
                    }
                }
            }
        }

        for (ViewBinder<? extends ObservableBean> child : children.values()) {
            child.invalidate(validate);
        }
    }

    /**
     * Takes a dotted path: the last segment is the property and the rest selects a child binder,
     * so "address.city" refreshes "city" in getChild("address"). This refresh always validates.
     */
    public void invalidate(String prop) {
        int pos = prop.lastIndexOf('.');
        ViewBinder<? extends ObservableBean> binder;
        String basePath;
        if (pos != -1) {
            basePath = prop.substring(0, pos);
            prop = prop.substring(pos + 1);
            binder = getChild(basePath);
        } else {
            binder = this;
        }
        if (binder != null && binder.boundViews.containsKey(prop)) {
            for (HasValue<?> hasValue : binder.boundViews.get(prop)) {
                try {
                    binder.setViewValue(hasValue, prop);
                } catch (IllegalAccessException e) {
                    Log.w(TAG, "Unable to get property: " + prop, e);
                } catch (InvocationTargetException e) {
                    Log.w(TAG, "Unable to get property: " + prop, e);
                }
            }
        }
    }

    /**
     * A single segment must name a property with a getter on this binder. A longer path is
     * forwarded with its first segment removed, so "address.zip" becomes setFormatter("zip", f) on
     * the "address" child. Returns false for a null path, an unknown property or a missing child.
     * On success every view of this binder is refreshed.
     */
    public boolean setFormatter(String path, Formatter<?> formatter) {
        if (path != null) {
            String[] paths = path.split("\\.");
            String prop = paths[0];
            if (paths.length == 1 && getters.containsKey(prop)) {
                // Through the cache, the map may be shared with other binders of the same class, so
                // this binder takes its own copy before changing it.
                formatters = Maps.newHashMap(formatters);
                formatters.put(prop, formatter);
                invalidate();
                return true;
            } else if (paths.length > 1 && children.containsKey(prop)) {
                String subPath = StringUtils.join(ArrayUtils.subarray(paths, 1, paths.length), ".");
                return children.get(prop).setFormatter(subPath, formatter);
            }
        }
        return false;
    }

    /**
     * Resets this binder and every descendant.
     */
    public void clearDirtyFlag() {
        isDirty = false;
        for (ViewBinder<? extends ObservableBean> child : children.values()) {
            child.clearDirtyFlag();
        }
    }

    /**
     * prop names a nested bean path rather than a plain property. "" checks this binder, "address"
     * checks that child and its descendants, and a name with no child binder gives false.
     */
    public boolean isDirty(String prop) {
        ViewBinder<? extends ObservableBean> binder = getChild(prop);
        return binder != null && binder.isDirty();
    }

    /**
     * Dirty when this binder or any descendant is dirty; it returns at the first dirty one found.
     */
    public boolean isDirty() {
        if (isDirty) {
            return true;
        }
        for (ViewBinder<?> child : children.values()) {
            if (child.isDirty()) {
                return true;
            }
        }
        return false;
    }

    /**
     * A blank path returns this binder. Each dotted segment descends one child, so "address.city"
     * resolves children "address", then "city". Any segment without a child binder yields null.
     */
    private ViewBinder<? extends ObservableBean> getChild(String prop) {
        if (StringUtils.isBlank(prop)) {
            return this;
        } else if (prop.contains(".")) {
            String aProp = prop.substring(0, prop.indexOf('.'));
            String pChild = prop.substring(prop.indexOf('.') + 1);
            if (children.containsKey(aProp)) {
                return children.get(aProp).getChild(pChild);
            }
        } else {
            return children.get(prop);
        }
        return null;
    }
}
