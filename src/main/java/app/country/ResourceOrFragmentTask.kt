/*
 * Runs one of two jobs chosen by kind. One reads a raw resource of alias pairs into a map. The
 * other empties the followed athletes and reloads an athlete profile. The target must have the
 * type that kind implies, or the cast throws.
 */
package app.country

import kotlin.collections.emptySet
import com.belvolin.app.R
import com.belvolin.app.feature.athleteProfile.AthleteProfileFragment
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

internal class ResourceOrFragmentTask(
    val kind: Int,
    val target: Any?,
) : () -> Any? {
    // Kind 0 loads the country code aliases; any other kind refreshes an athlete profile.
    override fun invoke(): Any? =
        if (kind == 0) {
            loadAliases(target as IocCountryResolver)
        } else {
            refreshProfile(target as AthleteProfileFragment)
        }

    private fun loadAliases(target: IocCountryResolver): Map<String, String> {
        val result = HashMap<String, String>()
        val stream = target.context.resources.openRawResource(R.raw.country_code_aliases)
        val reader = BufferedReader(InputStreamReader(stream))
        while (true) {
            val line = reader.readLine() ?: break
            // Blank lines and lines starting with # are skipped.
            if (line.isBlank() || line.startsWith("#")) {
                continue
            }

            // Splits at the first tab or space only. For example, "AAA BBB CC" maps AAA to "BBB
            // CC". Each remaining line needs a separator, and a later duplicate key overwrites an
            // earlier one.
            val columns = line.split("\t", " ", limit = 2)
            result[columns[0]] = columns[1]
        }
        try {
            stream.close()
        } catch (ignored: IOException) {
        }
        return result
    }

    private fun refreshProfile(target: AthleteProfileFragment) {
        // Followed athletes are cleared before the athlete is reloaded.
        target.sharedRepository.saveFollowedAthletes(emptySet())
        target.viewModel.loadAthlete(target.args.ibuId)
    }
}
