/*
 * Polls the competition's current weather and emits it as a display-ready forecast until the
 * collecting coroutine is cancelled. Each round asks the world-data API for the competition's
 * weather in the repository's language. The local mapper turns the reply into icon names, a wind
 * angle and formatted values, the result is emitted, and the loop waits before the next request. A
 * reply with no air temperature is emitted as null and slows the polling.
 */
package app.data.season

import java.util.Locale
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import org.joda.time.DateTime

/**
 * Runs inside coroutineScope so that isActive and the delays follow the collector's job; the
 * function returns only through cancellation or an exception thrown by the repository call.
 */
public suspend fun FlowCollector<WeatherForecast?>.ActualWeatherCoroutine(
    repository: CompetitionRepository,
    competitionId: String
) = coroutineScope {

    // Without an air temperature there is no forecast to show
    fun WeatherInfo.toWeatherForecast(): WeatherForecast? {
        if (airTemperatureDec_C == null)
            return null

        // The timestamp is taken on each conversion, so every emitted forecast carries the time of
        // its own poll.
        val now = DateTime.now()
        val organizerId = organizerId

        // Codes are lowercased with a fixed locale so the device language cannot change the match;
        // a null or unknown code falls through to the cloudy default icon.
        val temperatureIcon = when (weatherCode?.lowercase(Locale.US)) {
            "fd" -> "wi_dust"
            "hs1" -> "wi_snow"
            "hs2" -> "wi_snow_wind"
            "rs", "frr" -> "wi_rain_mix"
            "ds" -> "wi_sandstorm"
            "db" -> "wi_sandstorm"
            "ms" -> "wi_day_sunny"
            "ss" -> "wi_light_snow"
            "ssm" -> "wi_snow_wind"
            "ls" -> "wi_light_snow"
            "ts" -> "wi_storm_showers"
            "fog" -> "wi_fog"
            "mc" -> "wi_day_sunny"
            "mcy" -> "wi_day_cloudy"
            "ovc" -> "wi_day_sunny_overcast"
            "hail" -> "wi_hail"
            "rain" -> "wi_rain"
            "shws" -> "wi_showers"
            "sun" -> "wi_day_sunny"
            "msnow" -> "wi_snow"
            "haze" -> "wi_fog"
            "hrain" -> "wi_rain"
            "light" -> "wi_lightning"
            "clr" -> "wi_day_sunny"
            "lrain" -> "wi_light_sleet"
            "wdy" -> "wi_windy"
            "mrain" -> "wi_rain"
            "pc" -> "wi_day_cloudy_high"
            "snow" -> "wi_snow"
            "train" -> "wi_raindrops"
            "dust" -> "wi_dust"

            else -> "wi_day_cloudy"
        }

        // Both values are declared unassigned and every branch below sets both, which the compiler
        // enforces, so any new branch must assign both as well.
        val windAngle: Float
        val windIcon: String
        // Angles are degrees clockwise from north, with western directions negative: SW is -135
        // rather than 225, so values run from -157.5 to 180. VR is the only case with its own
        // icon. Null and unrecognized directions get the plain arrow at 0, the same as N.
        when (windDirection?.uppercase(Locale.US)) {
            "VR" -> {
                windIcon = "wi_strong_wind"
                windAngle = 0f
            }

            "N" -> {
                windIcon = "wi_direction_up"
                windAngle = 0f
            }

            "S" -> {
                windIcon = "wi_direction_up"
                windAngle = 180f
            }

            "E" -> {
                windIcon = "wi_direction_up"
                windAngle = 90f
            }

            "W" -> {
                windIcon = "wi_direction_up"
                windAngle = -90f
            }

            "NNE" -> {
                windIcon = "wi_direction_up"
                windAngle = 22.5f
            }

            "NE" -> {
                windIcon = "wi_direction_up"
                windAngle = 45f
            }

            "ENE" -> {
                windIcon = "wi_direction_up"
                windAngle = 67.5f
            }

            "ESE" -> {
                windIcon = "wi_direction_up"
                windAngle = 112.5f
            }


            "SE" -> {
                windIcon = "wi_direction_up"
                windAngle = 135f
            }

            "SSE" -> {
                windIcon = "wi_direction_up"
                windAngle = 157.5f
            }

            "SSW" -> {
                windIcon = "wi_direction_up"
                windAngle = -157.5f
            }

            "SW" -> {
                windIcon = "wi_direction_up"
                windAngle = -135f
            }

            "WSW" -> {
                windIcon = "wi_direction_up"
                windAngle = -112.5f
            }

            "WNW" -> {
                windIcon = "wi_direction_up"
                windAngle = -67.5f
            }

            "NW" -> {
                windIcon = "wi_direction_up"
                windAngle = -45f
            }

            "NNW" -> {
                windIcon = "wi_direction_up"
                windAngle = -22.5f
            }

            else -> {
                windIcon = "wi_direction_up"
                windAngle = 0f
            }
        }

        // The four elements always come in this order: temperature, wind speed with its angle,
        // snow temperature and humidity. Only the air temperature has been checked for null; the
        // other values go to formatValue as they are.
        return WeatherForecast(
            true, now, organizerId,
            listOf(
                WeatherElement(
                    WeatherElement.WeatherElementType.TEMPERATURE,
                    app.data.season.WeatherForecast.ForecastFormat.formatValue(
                        "°",
                        airTemperatureDec_C
                    ),
                    null,
                    temperatureIcon, /*icon*/
                ),
                WeatherElement(
                    WeatherElement.WeatherElementType.WIND_SPEED,
                    app.data.season.WeatherForecast.ForecastFormat.formatValue(
                        null,
                        windSpeed_MPS
                    ),
                    "m/s",
                    windIcon, /*icon*/
                    windAngle, /*angle*/
                ),
                WeatherElement(
                    WeatherElement.WeatherElementType.SNOW_TEMPERATURE,
                    app.data.season.WeatherForecast.ForecastFormat.formatValue(
                        "°",
                        snowTemperatureDec_C
                    ),
                    null,
                    "wi_snow_temperature" /*icon*/
                ),
                WeatherElement(
                    WeatherElement.WeatherElementType.HUMIDITY,
                    app.data.season.WeatherForecast.ForecastFormat.formatValue(
                        null,
                        humidity
                    ),
                    "%"
                ),
            ))
    }

    // Cancellation also surfaces from delay, so a cancelled collector stops either here or while
    // waiting.
    while (isActive) {
        val result =
            repository.getWorldDataApi().getWeather(
                competitionId,
                repository.language
            ).toWeatherForecast()

        // The label selects the extension receiver, the flow collector, rather than the
        // CoroutineScope supplied by coroutineScope.
        this@ActualWeatherCoroutine.emit(result)

        // A missing forecast waits 300,000 ms (5 minutes) before retrying, while a valid one
        // refreshes after 10,000 ms (10 seconds).
        delay(if (result == null) 300_000L else 10_000L)
    }
}
