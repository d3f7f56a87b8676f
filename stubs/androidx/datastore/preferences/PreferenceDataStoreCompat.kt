// Stand-in for the Context.createDataStore extension of datastore-preferences' 1.0 alphas (no
// served release has it): makes the same preferences store through the served 1.0.0 factory.
@file:JvmName("PreferenceDataStoreCompat")

package androidx.datastore.preferences

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences

private val stores = HashMap<String, DataStore<Preferences>>()

/** One store per name, as DataStore allows only one active instance per file. */
fun Context.createDataStore(name: String): DataStore<Preferences> = synchronized(stores) {
    stores.getOrPut(name) {
        PreferenceDataStoreFactory.create { preferencesDataStoreFile(name) }
    }
}
