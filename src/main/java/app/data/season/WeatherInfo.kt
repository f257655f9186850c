/*
 * Weather report for one race, returned by getWeather. Every field is nullable and stays null when
 * the response omits it. Only seven fields are readable through getters; the rest are filled in
 * but never exposed.
 */
package app.data.season

class WeatherInfo {
    private var AirTemperatureDec_C : Double? = null
    private var AirTemperature_C : Double? = null
    private var HPA : Double? = null
    private var Humidity : Double? = null
    private var LocationName : String? = null
    private var Organizer : String? = null
    private var OrganizerId : String? = null
    private var OrganizerOrganisation : String? = null
    private var SnowCondition : String? = null
    private var SnowTemperatureDec_C : Double? = null
    private var SnowTemperature_C : Double? = null
    private var WeatherCode : String? = null
    private var WeatherCondition : String? = null
    private var WindDirection : String? = null
    private var WindSpeed_KMH : Double? = null
    private var WindSpeed_MPS : Double? = null

    /**
     * These getters give read-only access and return null when the corresponding value was absent.
     */
    val airTemperatureDec_C get() = AirTemperatureDec_C
    val humidity get() = Humidity
    val organizerId get() = OrganizerId
    val snowTemperatureDec_C get() = SnowTemperatureDec_C
    val weatherCode get() = WeatherCode
    val windDirection get() = WindDirection
    val windSpeed_MPS get() = WindSpeed_MPS
}
