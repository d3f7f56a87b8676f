package com.oblato.vadroid.di

import dagger.Module

/**
 * Installed in AppComponent next to the other fragment builder modules. It contributes no
 * injector of its own: every fragment injector sits in the activity subcomponents, through the
 * per-screen *FragmentBuildersModule classes.
 */
@Module
abstract class FragmentBuildersModule
