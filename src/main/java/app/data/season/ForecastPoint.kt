/*
 * Mutable weather forecast sample for a competition, returned by the weather endpoint. Every field
 * is nullable and stays null until set.
 */
package app.data.season

import app.country.LazyDateTime

class ForecastPoint {
    var competitionId: String? = null
    var organizerId: String? = null
    var forecastTime: LazyDateTime? = null
    var iconName: String? = null
    var precipitationAmount: Double? = null
    var probabilityOfPrecipitation: Double? = null
    var temperature: Double? = null
    var windDirectionIconName: String? = null
    var windFromDirection: Double? = null
    var windSpeed: Double? = null
    var yrSymbolCode: String? = null
}
