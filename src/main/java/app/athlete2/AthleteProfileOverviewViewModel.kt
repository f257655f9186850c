/*
 * Holds the LiveData for an athlete overview screen, which the update extension fills from
 * repository flows. Each field starts empty or unset until its flow emits. The titles and layout
 * are fixed at construction and shape the equipment rows that update builds.
 */
package app.athlete2

import androidx.lifecycle.MutableLiveData
import app.contentful.AnnouncementRepository
import app.data.season.AthleteSummary2
import app.data.season.EquipmentType
import app.data.season.SeasonEntry
import app.data.season.SeasonRepository
import app.di.BaseApplication
import app.state.WrappedError
import app.athlete.ItemsState
import kotlinx.coroutines.CoroutineScope

class AthleteProfileOverviewViewModel(
    context: BaseApplication,
    val viewModelScope: CoroutineScope,
    val seasonRepository: SeasonRepository,
    val contentfulRepository: AnnouncementRepository,
) {
    val profile = MutableLiveData<WrappedError>()
    val stats = MutableLiveData<AthleteSummary2>()
    val groups = MutableLiveData<List<SeasonEntry>>(emptyList())
    val summary = MutableLiveData<AthleteOverview>()
    val rows = MutableLiveData<List<ItemsState>>(emptyList())

    /**
     * Resolves one localized title for every EquipmentType once, when the object is built. Update
     * reads this map with !!, so it must hold every type used in layout.
     */
    val titles = EquipmentType.entries.associateWith { context.getString(it.title) }

    /**
     * Sets the equipment grid as three rows, each in display order. A type left out of this grid
     * is never shown.
     */
    val layout = arrayOf(
        arrayOf(EquipmentType.Skis, EquipmentType.SkiPoles, EquipmentType.SkiBoots),
        arrayOf(EquipmentType.Rifle, EquipmentType.Ammunition, EquipmentType.RaceSuit),
        arrayOf(EquipmentType.PersonalSponsor)
    )
}
