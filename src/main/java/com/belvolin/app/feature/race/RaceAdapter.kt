/*
 * Binds the race screen's RaceItem rows to view holders. Each item's type ordinal is its view
 * type, and onCreateViewHolder maps that number back to an ItemType to pick a holder class.
 * getItemId gives stable ids: single rows use their ordinal, while country and athlete rows get
 * ids from a map keyed by each row's unique key. Window attach and detach events are passed on to
 * the holders.
 */
package com.belvolin.app.feature.race

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import app.person.ActionViewHolder
import app.person.BindingViewHolder
import app.person.RaceInfoViewHolder as CountdownViewHolder
import app.person.EmptyViewHolder
import app.person.RaceCardViewHolder
import app.person.RaceCompactViewHolder
import app.person.RaceItemViewHolder
import app.person.ToggleViewHolder
import app.person.RaceResultViewHolder
import app.person.RaceResultsViewHolder
import app.person.RaceStatusViewHolder
import app.person.RaceListViewHolder as ResultListCountryViewHolder
import app.person.RaceListViewHolder as StartListCountryViewHolder
import app.person.LiveRaceViewHolder as WeatherViewHolder
import app.prefs.FollowPreferences
import app.ui2.DiffItemCallback
import app.ui2.ImageLoader
import app.ui3.ButtonBinding
import databinding.EmptyBinding
import com.belvolin.app.feature.competitions.ResultItemViewModel

class RaceAdapter(private val context: Context, private val lifecycleOwner: LifecycleOwner, private val imageRepository: ImageLoader, private val sharedRepository: FollowPreferences, private val columns: Int, private val rows: Int) : ListAdapter<RaceItem, BindingViewHolder<*>>(DiffItemCallback<RaceItem>()) {
    private val inflater = LayoutInflater.from(context)

    /**
     * Ids assigned per unique key, never removed, so a key keeps its id across list updates for
     * the adapter's lifetime.
     */
    private val idsByTopic = mutableMapOf<String, Long>()

    init {
        // Called in init, before any observer registers, as RecyclerView requires for stable ids.
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long {
        // Relies on getItemViewType returning the ordinal.
        ItemType.values()[getItemViewType(position)].let {
            return when (it) {
                ItemType.DETAILS, ItemType.COUNTDOWN_TIMER, ItemType.START_LIST_TOPIC, ItemType.RESULT_LIST_TOPIC,
                ItemType.RELAY_ADDITIONAL_TOPIC, ItemType.VIEW_MORE, ItemType.WEATHER, ItemType.LIVE_NOW_CARD -> it.ordinal.toLong()
                ItemType.START_LIST_COUNTRY, ItemType.RESULT_LIST_COUNTRY, ItemType.START_LIST_ATHLETE, ItemType.RESULT_LIST_ATHLETE, ItemType.RESULT_LIST_ATHLETE_RELAY -> {
                    getItem(position).let { model ->
                        model as ResultItemViewModel
                        val topic = model.row.uniqueKey
                        idsByTopic[topic] ?: run {
                            (idsByTopic.size + ItemType.values().size).toLong().also {
                                idsByTopic[topic] = it
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Reordering ItemType changes both the view types and the ids of single rows.
     */
    override fun getItemViewType(position: Int): Int = (getItem(position)).type.ordinal

    override fun onBindViewHolder(holder: BindingViewHolder<*>, position: Int) = holder.bind(getItem(position))

    /**
     * The when covers every ItemType, so a new type needs a holder here and a branch in getItemId.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*> = ItemType.values()[viewType].let {
        return when (it) {
            RaceAdapter.ItemType.DETAILS -> RaceStatusViewHolder(inflater, parent, lifecycleOwner)
            RaceAdapter.ItemType.COUNTDOWN_TIMER -> CountdownViewHolder(inflater, parent, lifecycleOwner)
            RaceAdapter.ItemType.START_LIST_TOPIC -> EmptyViewHolder(EmptyBinding.inflate(inflater, parent, false))
            RaceAdapter.ItemType.RESULT_LIST_TOPIC -> RaceResultsViewHolder(inflater, parent, lifecycleOwner, imageRepository, columns, rows)
            RaceAdapter.ItemType.RELAY_ADDITIONAL_TOPIC -> ToggleViewHolder(inflater, parent, lifecycleOwner)
            // Both country types build the same RaceListViewHolder class, imported under two
            // aliases.
            RaceAdapter.ItemType.START_LIST_COUNTRY -> StartListCountryViewHolder(inflater, parent, lifecycleOwner)
            RaceAdapter.ItemType.RESULT_LIST_COUNTRY -> ResultListCountryViewHolder(inflater, parent, lifecycleOwner)
            RaceAdapter.ItemType.START_LIST_ATHLETE -> RaceItemViewHolder(inflater, parent, imageRepository, context, lifecycleOwner, sharedRepository)
            RaceAdapter.ItemType.RESULT_LIST_ATHLETE -> RaceCompactViewHolder(inflater, parent, imageRepository, context, lifecycleOwner)
            RaceAdapter.ItemType.RESULT_LIST_ATHLETE_RELAY -> RaceResultViewHolder(inflater, parent, imageRepository, context, lifecycleOwner)
            RaceAdapter.ItemType.VIEW_MORE -> ActionViewHolder(ButtonBinding.inflate(inflater, parent, false))
            RaceAdapter.ItemType.WEATHER -> WeatherViewHolder(context, inflater, parent, lifecycleOwner)
            RaceAdapter.ItemType.LIVE_NOW_CARD -> RaceCardViewHolder(inflater, parent, lifecycleOwner, imageRepository)
        }
    }

    /**
     * Lets each holder react to entering and leaving the window through its own onAttach and
     * onDetach.
     */
    override fun onViewAttachedToWindow(holder: BindingViewHolder<*>) = holder.onAttach()

    override fun onViewDetachedFromWindow(holder: BindingViewHolder<*>) = holder.onDetach()

    /**
     * The declaration order matters, because ordinals serve as view types and as ids.
     */
    enum class ItemType {
        DETAILS, COUNTDOWN_TIMER, START_LIST_TOPIC, RESULT_LIST_TOPIC, RELAY_ADDITIONAL_TOPIC,
        START_LIST_COUNTRY, RESULT_LIST_COUNTRY, START_LIST_ATHLETE, RESULT_LIST_ATHLETE,
        RESULT_LIST_ATHLETE_RELAY, VIEW_MORE, WEATHER, LIVE_NOW_CARD;
    }
}
