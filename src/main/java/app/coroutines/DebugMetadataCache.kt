/*
 * Process-wide holder for three optional reflective Method handles: cache starts null, and EMPTY
 * is a shared instance with every handle null, so it can be told apart from the unset null state.
 */
package app.coroutines

import java.lang.reflect.Method

internal object DebugMetadataCache {
    var cache: DebugMetadataMethods? = null

    val EMPTY: DebugMetadataMethods = DebugMetadataMethods(
        getStackTraceElementMethod = null,
        getModuleNameMethod = null,
        getVersionMethod = null
    )

    class DebugMetadataMethods(
        val getStackTraceElementMethod: Method?,
        val getModuleNameMethod: Method?,
        val getVersionMethod: Method?
    )
}
