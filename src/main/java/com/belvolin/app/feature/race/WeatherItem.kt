/*
 * A WEATHER RaceItem whose forecast LiveData starts empty; two count as the same item only when
 * they share one LiveData instance.
 */
package com.belvolin.app.feature.race

import androidx.lifecycle.MutableLiveData
import app.data.season.WeatherForecast

class WeatherItem : RaceItem {
    val weatherLiveData = MutableLiveData<WeatherForecast>()
    override val type = RaceAdapter.ItemType.WEATHER
    
    override fun isSameItem(other: RaceItem) = other is WeatherItem && weatherLiveData == other.weatherLiveData
    override fun hasSameContent(other: RaceItem) = RaceItemDefaults.areSameType(this, other)
}
