/*
 * Annotation for methods, kept at runtime so that it can be read through reflection. It names a
 * formatter class, a validator class and a format string. When unset, the formatter and validator
 * default to NullFormatter and NullValidator.
 */
package com.oblato.vadroid.view;

import com.oblato.vadroid.view.formatters.Formatter;
import com.oblato.vadroid.view.formatters.NullFormatter;
import com.oblato.vadroid.view.validators.NullValidator;
import com.oblato.vadroid.view.validators.Validator;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface BoundField {

    Class<? extends Formatter> formatter() default NullFormatter.class;
    Class<? extends Validator> validator() default NullValidator.class;
    String format() default "";
}
