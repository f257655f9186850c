/*
 * Builds a Handler for a given Looper, preferring an asynchronous one whose messages are not held
 * back by sync barriers, reached through reflection on the platform API.
 */
package app.mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

object MainHandlerFactory {
    @Volatile
    private var choreographer: Choreographer? = null

    init {
        // Wraps a handler for the main looper; a failure yields null and the result is not kept
        val mainHandlerWrapper: HandlerDispatcher? = runCatching {
            createHandler(Looper.getMainLooper()).asCoroutineDispatcher()
        }.getOrNull()
    }

    @JvmStatic
    fun createHandler(looper: Looper): Handler {
        // On API 28 and above the static createAsync factory is looked up reflectively and invoked
        // with a null receiver.
        return if(Build.VERSION.SDK_INT >= 28) {
            Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null,looper) as Handler
        }else {
            try {
                Handler::class.java.getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.java)
                    .newInstance(looper,null, true)
            }catch (_:NoSuchMethodException){
                Handler(looper)
            }
        }
    }

}
