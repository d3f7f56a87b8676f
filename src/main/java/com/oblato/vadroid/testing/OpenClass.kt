package com.oblato.vadroid.testing

/**
 * Meta-annotation for annotations that mark classes to be opened for testing.
 *
 * @see OpenForTesting
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.ANNOTATION_CLASS)
annotation class OpenClass
