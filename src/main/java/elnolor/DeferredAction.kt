/*
 * Action 0 toggles following and returns Unit; any other action calls the wrapped function and
 * casts its result to Call.Factory.
 */
package elnolor

import com.belvolin.app.feature.live.athlete.ElnoLorViewModel

class DeferredAction(
    val action: Int,
    val target: Any
) : () -> Any? {

    override fun invoke(): Any? = when (action) {
        0 -> {
            (target as ElnoLorViewModel).toggleFollowing()
            Unit
        }

        else -> ((target as () -> Any?)
            .invoke() as okhttp3.Call.Factory)
    }
}
