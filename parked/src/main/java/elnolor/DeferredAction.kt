package elnolor

import Ea.f_2
import O2.l_2
import com.belvolin.app.feature.live.athlete.ElnoLorViewModel

class DeferredAction(
    val action: Int,
    val target: Any
) : () -> Any? {

    override fun invoke(): Any? = when (action) {
        0 -> {
            (target as ElnoLorViewModel).updateFollowing()
            // Unit is returned so both branches fit the Any? result.
            Unit
        }

        else -> (target as l_2)
            .run { e.invoke() as f_2.a_2 }
    }
}
