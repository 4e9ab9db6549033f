/*
 * Lazily builds one MiPushRepository per process and returns it on every later call. The
 * repository keeps the Context and config from the first call, and contexts passed on later calls
 * are ignored.
 */
package moengage.mi.internal

import android.content.Context
import moengage.core.SdkConfigManager

internal class MiPushRepositoryProvider {

    companion object {

        private var repository: MiPushRepository? = null

        private val lock = Any()

        internal fun getRepository(
            context: Context
        ): MiPushRepository {
            // The second check inside the lock makes two concurrent first callers create only one
            // repository.
            if (repository == null) {
                synchronized(lock) {
                    if (repository == null) {
                        val sdkConfig = SdkConfigManager.getConfig()
                        repository = MiPushRepository(context, sdkConfig)
                    }
                }
            }

            return repository as MiPushRepository
        }
    }
}
