/*
 * Turns the weather forecast for one season into a display model and emits it as a one-value cold
 * flow. Each collection creates a loader that starts the schedule API request with async, awaits
 * the result and emits it. The builder maps the raw forecast into the forecast time, the organizer
 * ID and a list of weather elements.
 */
package app.data.season

import app.data.season.WeatherElement.WeatherElementType
import app.data.season.WeatherForecast.ForecastFormat

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import org.joda.time.DateTime

class WeatherForecastFetch(private val repository: CompetitionRepository, private val season: String) {

    fun fetch(): Flow<WeatherForecast> {
        return flow {
            WeatherForecastLoader(repository, season).load(this)
        }
    }

    class WeatherForecastLoader(private val repository: CompetitionRepository, private val season: String) {

        suspend fun load(flowCollector: FlowCollector<WeatherForecast>) {
            coroutineScope {
                val weatherForecastBuilder = WeatherForecastBuilder(repository, season)
                val deferredWeatherForecast = async {
                    weatherForecastBuilder.build()
                }
                val weatherForecast = deferredWeatherForecast.await()

                flowCollector.emit(weatherForecast)
            }
        }


        class WeatherForecastBuilder(private val repository: CompetitionRepository, private val season: String) {
            suspend fun build(): WeatherForecast {
                val eventService = repository.scheduleApi.value
                // Inside this with block the fetched forecast is the receiver, so temperature,
                // windSpeed, iconName and the other bare names below are its properties.
                return with(eventService.getWeatherForecast(season)) {
                    // A missing forecast time falls back to the current moment, because Joda's
                    // no-argument DateTime constructor returns the time at which it is called.
                    val forecastTime = forecastTime?.dateTime ?: DateTime()
                    val organizerId = organizerId

                    // Elements are always appended as exactly four entries in this order:
                    // temperature, wind speed, precipitation probability and precipitation amount.
                    // Only temperature passes the degree sign into formatValue. The other three
                    // pass null there and set a separate unit instead. Icon names have their
                    // hyphens replaced with underscores, so for example "partly-cloudy" becomes
                    // "partly_cloudy".
                    val weatherInfo = mutableListOf<WeatherElement>()

                    // Temperature
                    weatherInfo += WeatherElement(
                        type = WeatherElementType.TEMPERATURE,
                        value = ForecastFormat.formatValue("°", temperature),
                        icon = iconName?.replace("-", "_")
                    )

                    // Wind speed
                    weatherInfo += WeatherElement(
                        type = WeatherElementType.WIND_SPEED,
                        value = ForecastFormat.formatValue(null, windSpeed),
                        unit = "m/s",
                        icon = windDirectionIconName?.replace("-", "_")
                    )

                    // Probability of precipitation
                    weatherInfo += WeatherElement(
                        type = WeatherElementType.PROBABILITY_OF_PRECIPITATIONS,
                        value = ForecastFormat.formatValue(null, probabilityOfPrecipitation),
                        unit = "%"
                    )

                    // Precipitation amount
                    weatherInfo += WeatherElement(
                        type = WeatherElementType.PRECIPITATION_AMOUNT,
                        value = ForecastFormat.formatValue(null, precipitationAmount),
                        unit = "mm"
                    )

                    WeatherForecast(
                        false,
                        forecastTime = forecastTime,
                        organizerId = organizerId,
                        data = weatherInfo
                    )
                }
            }
        }
    }
}
