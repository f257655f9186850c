package app.country

import app.di.BaseApplication
import elnolor.ActionRunner
import kotlin.concurrent.thread

internal class ContextBootstrap(val context: BaseApplication) {
    val deferred = lazy(ActionRunner(3, this))

    init {
        // Forces the lazy value on a background thread at construction.
        thread {
            deferred.value
        }
    }
}
