/*
 * Holds a lazily built String-to-String map and starts a thread at construction that forces it
 * early.
 */
package app.country

import app.di.BaseApplication
import elnolor.ActionRunner
import kotlin.concurrent.thread

class ContextBootstrap(val context: BaseApplication) {
    @Suppress("UNCHECKED_CAST")
    val iocToAlpha3Codes = lazy { ActionRunner(3, this).invoke() as Map<String, String> }

    init {
        // Forcing the lazy value off the calling thread means a later first read may find it built
        // or wait for it.
        thread {
            iocToAlpha3Codes.value
        }
    }
}
