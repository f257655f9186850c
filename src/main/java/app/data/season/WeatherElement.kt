/*
 * Describes one weather reading for display: its kind, value, optional unit and icon, and icon
 * rotation. The nested enum ties each kind to a string resource id for its title, and equality and
 * hashing cover all five fields.
 */
package app.data.season
import com.belvolin.app.R

class WeatherElement(
    val type: WeatherElementType,
    val value: String?,
    val unit: String? = null,
    val icon: String? = null,
    val iconRotation: Float = 0.0f,
) {
    /** Indicates the weather elements that can be considered in the UI. */
    enum class WeatherElementType(val title: Int) {
        TEMPERATURE(R.string.common_temperature),
        WIND_SPEED(R.string.common_windspeed),
        PROBABILITY_OF_PRECIPITATIONS(R.string.common_precipitationprobability),
        PRECIPITATION_AMOUNT(R.string.common_rainamount),
        SNOW_TEMPERATURE(R.string.common_snowconditions),
        HUMIDITY(R.string.common_humidity),
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WeatherElement) return false

        if (type != other.type) return false
        if (value != other.value) return false
        if (unit != other.unit) return false
        if (icon != other.icon) return false
        // compareTo gives a total order, so NaN equals NaN and 0.0 differs from -0.0, which agrees
        // with the bit-based Float hashCode below.
        if (iconRotation.compareTo(other.iconRotation) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + (value?.hashCode() ?: 0)
        result = 31 * result + (unit?.hashCode() ?: 0)
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + iconRotation.hashCode()
        return result
    }
    override fun toString(): String = "WeatherElement(type=$type, value=$value, unit=$unit, icon=$icon, " +
        "iconRotation=$iconRotation)"
}
