package app.live

import com.belvolin.app.feature.live.athlete.ElnoLorFragment

/**
 * Deferred actions chosen by kind; target must have the type its kind casts to.
 */
class DeferredProvider(val kind: Int, val target: Any) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        // The relay team card's follow button on the live athlete screen.
        0 -> (target as ElnoLorFragment).viewModel.toggleTeamFollowing()
        else -> throw IllegalArgumentException("No deferred action of kind $kind")
    }
}
