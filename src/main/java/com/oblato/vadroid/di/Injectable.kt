package com.oblato.vadroid.di

/**
 * A class can implement this to be injected by Dagger.
 */
interface Injectable
