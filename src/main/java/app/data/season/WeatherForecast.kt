/*
 * Weather forecast snapshot with its elements. formatValue appends an optional unit to the
 * formatted number and returns null when there is no value.
 */
package app.data.season

import app.util.formatDecimal
import org.joda.time.DateTime

data class WeatherForecast(
    val isLive: Boolean,
    val forecastTime: DateTime,
    val organizerId: String?,
    val data: List<WeatherElement>
) {

    internal object ForecastFormat {
        fun formatValue(unit: String?, value: Double?): String? =
            if (value != null) (value.formatDecimal().toString() + (unit ?: "")) else null
    }
}
