package com.oblato.vadroid.viewmodel

import android.app.Application

import androidx.databinding.Observable
import androidx.databinding.PropertyChangeRegistry
import androidx.lifecycle.AndroidViewModel

/**
 * Extension of [AndroidViewModel][androidx.lifecycle.AndroidViewModel] that implements [Observable][androidx.databinding.Observable]
 *
 * Use this instead of [BaseObservable][androidx.databinding.BaseObservable] in order to use the benefits of the view model
 */
open class ObservableAndroidViewModel(app: Application)
    : AndroidViewModel(app), Observable {

    /**
     * Created on first use.
     */
    private val callbacks: PropertyChangeRegistry by lazy { PropertyChangeRegistry() }

    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        callbacks.add(callback)
    }

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        callbacks.remove(callback)
    }

    /**
     * Field id 0 tells data binding observers that every property changed.
     */
    fun notifyChange() = callbacks.notifyCallbacks(this, 0, null)
    fun notifyPropertyChanged(i: Int) = callbacks.notifyCallbacks(this, i, null)
}
