/*
 * Carries the two string arguments for the all-results screen and rebuilds them from a Bundle,
 * failing with IllegalArgumentException when either key is absent or holds null.
 */
package app.athlete.allresults

import android.os.Bundle
import androidx.navigation.NavArgs

data class AthleteAllResultsFragmentArgs(
    val ibuId :String,
    val name :String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AthleteAllResultsFragmentArgs{
            bundle.classLoader = AthleteAllResultsFragmentArgs::class.java.classLoader
            val ibuId : String
            if(bundle.containsKey("ibuId")){
                // A present key with a null value is rejected apart from a missing key, so each
                // case reports its own message.
                ibuId = bundle.getString("ibuId")?: throw IllegalArgumentException("Argument \"ibuId\" is marked as non-null but was passed a null value.")
            }else{
                throw IllegalArgumentException("Required argument \"ibuId\" is missing and does not have an android:defaultValue")
            }
            val name : String
            if(bundle.containsKey("name")){
                name = bundle.getString("name")?: throw IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.")
            }else {
                throw IllegalArgumentException("Required argument \"name\" is missing and does not have an android:defaultValue")
            }
            // Both values are checked before construction, so the returned object never holds
            // null.
            return AthleteAllResultsFragmentArgs(ibuId, name)
        }
    }
}
