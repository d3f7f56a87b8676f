/*
 * Contract for turning a value into display text or an editing hint, and back again.
 */
package com.oblato.vadroid.view.formatters;

public interface Formatter<T>
{
    String format(T value);

    String getHint(T value);
    
    T parse(String str);
}
