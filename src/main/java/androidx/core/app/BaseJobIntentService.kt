package androidx.core.app

/**
 * Subclasses keep all JobIntentService behavior except that dequeuing tolerates a
 * SecurityException.
 */
abstract class BaseJobIntentService : JobIntentService() {
    // A SecurityException while dequeuing is swallowed and treated as no pending work
    @Suppress("EXPOSED_FUNCTION_RETURN_TYPE")
    override fun dequeueWork(): GenericWorkItem? {
        return try {
            super.dequeueWork()
        } catch (e: SecurityException) {
            null
        }
    }
}
