/*
 * Runs one of four actions chosen by an integer on a cast target and returns its result: Unit for
 * the follow toggle and drawer cases, the client itself for action 1, and for any other value a
 * map read from a raw text resource.
 */
package elnolor

import android.view.Gravity
import androidx.drawerlayout.widget.DrawerLayout
import app.country.ContextBootstrap
import okhttp3.OkHttpClient
import com.belvolin.app.feature.live.athlete.ElnoLorViewModel
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

class ActionRunner(
    val action: Int,
    val target: Any
) : () -> Any? {

    override fun invoke(): Any? = when (action) {
        0 -> { (target as ElnoLorViewModel).run {
            sharedRepository.toggleAthlete(athleteIbuId)
            updateFollowing()
        }
            Unit
        }

        1 -> target as OkHttpClient

        2 -> { val drawerLayout = target as DrawerLayout
            // Throws IllegalArgumentException when no end drawer exists.
            drawerLayout.openDrawer(Gravity.END)
            Unit
        }

        else -> { val context = (target as ContextBootstrap).context.resources
            val stream = context.openRawResource(2131951619)
            val result = HashMap<String, String>()
            val reader = BufferedReader(InputStreamReader(stream))
            var line = reader.readLine()

            // Each non-blank, non-comment line is "key value".
            while (line != null) {
                if (!line.isBlank() && !line.startsWith("#")) {
                    // With limit 3 a line "a b c d" yields key "a" and value "b" and drops the
                    // rest; a line with no space has no second part and throws
                    // IndexOutOfBoundsException, and a repeated key keeps its last value.
                    val keyValue = line.split(" ", limit = 3)
                    result[keyValue[0]] = keyValue[1]
                }
                line = reader.readLine()
            }

            try {
                stream.close()
            } catch (ignore: IOException) {
            }

            result
        }
    }
}
