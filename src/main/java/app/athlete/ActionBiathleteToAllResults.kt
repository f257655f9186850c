/*
 * Describes a navigation action that carries an athlete's ibuId and name, handing both to the
 * destination as string arguments in a Bundle.
 */
package app.athlete

import android.os.Bundle
import androidx.navigation.NavDirections

data class ActionBiathleteToAllResults(
    val ibuId: String,
    val name: String,
) : NavDirections {

    override val actionId: Int
        get() = 2131361852

    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            bundle.putString("ibuId", ibuId)
            bundle.putString("name", name)
            return bundle
        }
}
