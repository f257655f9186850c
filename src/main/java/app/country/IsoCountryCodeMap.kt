package app.country

import java.util.Locale

/** Maps each ISO alpha-3 country code to its alpha-2 code. */
internal class IsoCountryCodeMap : () -> Any {
    override fun invoke(): Any {
        // Order follows Locale.getISOCountries; a repeated alpha-3 code keeps the last alpha-2.
        val result = LinkedHashMap<String, String>()
        for (country in Locale.getISOCountries()) {
            result[Locale("", country).isO3Country] = country
        }
        return result
    }
}
