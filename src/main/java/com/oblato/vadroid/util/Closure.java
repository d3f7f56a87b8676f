/*
 * A mutable one-value box; a final reference to it can be captured while its value is changed.
 */
package com.oblato.vadroid.util;

public class Closure<T> {
    private T value;
    public Closure(T value) { this.value = value; }
    public Closure() {}
    public T get() { return value; }
    public void set(T value) {  this.value = value; }
}
