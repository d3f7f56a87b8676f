package com.oblato.vadroid.testing

/**
 * @see OpenClass
 * */
@OpenClass
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class OpenForTesting
