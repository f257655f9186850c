/*
 * Holds the screen state: the observed row list, the placeholder, footer and more-to-follow items
 * reused in every rebuild, the sorted athletes, and the error LiveData.
 */
package app.favorites.adapter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.athlete.AthleteRepository
import app.state.WrappedError
import com.belvolin.app.feature.more.favorites.AthleteItem
import com.belvolin.app.feature.more.favorites.FavoritesListItem
import com.belvolin.app.feature.more.favorites.NoFollowedAthletesItem as FooterItem
import com.belvolin.app.feature.more.favorites.MoreToFollowItem
import com.belvolin.app.feature.more.favorites.TitleItem as PlaceholderItem

class FollowedAthletesViewModel(
    val athleteRepository: AthleteRepository
) : ViewModel() {

    val listItems = MutableLiveData<List<FavoritesListItem>>(emptyList())

    val placeholderItem: PlaceholderItem = PlaceholderItem()

    var athletes: List<AthleteItem> = emptyList()

    val footerItem = FooterItem()

    val moreToFollowItem = MoreToFollowItem()

    val errorState = MutableLiveData<WrappedError>()

    init {
        // postValue delivers later on the main thread, so observers may first see the empty list
        // and then the placeholder-only list.
        listItems.postValue(mutableListOf(placeholderItem))
    }
}
