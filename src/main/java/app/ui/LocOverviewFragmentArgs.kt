/*
 * Navigation arguments for the location overview, holding one required, non-null organizer id read
 * from a Bundle.
 */
package app.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class LocOverviewFragmentArgs(
    val organizerId: String,
) : NavArgs  {
    companion object {

        @JvmStatic
        public fun fromBundle(bundle: Bundle): LocOverviewFragmentArgs {
            bundle.classLoader = LocOverviewFragmentArgs::class.java.classLoader

            // A missing key and a key mapped to null both throw IllegalArgumentException, each
            // with its own message. The result therefore never holds a null id.
            if (!bundle.containsKey("organizerId")) {
                missingArgument()
            }

            val result = LocOverviewFragmentArgs(
                bundle.getString("organizerId")
                    ?: throw IllegalArgumentException(
                        "Argument \"organizerId\" is marked as non-null but was passed a null value."
                    )
            )

            return result
        }

        private  fun missingArgument(): Nothing = throw IllegalArgumentException(
            "Required argument \"organizerId\" is missing and does not have an android:defaultValue"
        )
    }
}
