/*
 * Holds the notification settings screen. It builds a fixed list made of a header, the global
 * switch, a competition group and single switches, and flattens that list into sectionsLiveData.
 * When a switch changes, it reads the system channel state and runs a coroutine in viewModelScope.
 * That coroutine may post a navigation request to permissionState and then suspend on
 * permissionRequester until the screen sends an answer. So the screen must collect permissionState
 * and answer through onRequestDialogResult or permissionRequester, or such a coroutine never
 * finishes.
 */
package com.belvolin.app.feature.more.notifications

import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.di.BaseApplication
import app.notifications.model.GroupParentItem
import app.notifications.model.HeaderItem
import app.notifications.model.ItemBehavior
import app.notifications.model.ListItem
import app.notifications.model.SimpleSwitchItem
import app.notifications.model.SwitchItem
import app.prefs.FollowPreferences
import android.content.Context
import com.belvolin.app.data.aws.NotificationChannel2
import com.belvolin.app.data.aws.OptOutType
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow

class NotificationsViewModel(context: BaseApplication, val savedState: SavedStateHandle) : ViewModel() {

    /**
     * These strings are read once at construction; messageFormat is later filled with a channel
     * name through String.format.
     */
    val title = context.getString(2132017771)
    val messageFormat = context.getString(2132017770)

    /**
     * Maps every NotificationChannel2 entry to its display name, so updateStateCoroutine can label
     * a dialog without a Context.
     */
    val channelNames = NotificationChannel2.entries.associateWith { context.getString(it.channelName) }

    /**
     * Must be assigned before the global switch is turned on or off, because
     * toggleNotificationsCoroutine reads it and an unset lateinit throws
     * UninitializedPropertyAccessException.
     */
    lateinit var preferences: FollowPreferences

    // Global notifications toggle
    val globalItem = SimpleSwitchItem(
        context.getString(2132017756),
        ItemBehavior.GLOBAL,
    )

    /**
     * The order here is the display order: header, global switch, one COMPETITION group holding
     * four GROUP_CHILD switches, then four REGULAR switches.
     */
    val sections = listOf(
        HeaderItem(),
        globalItem,
        GroupParentItem(
            context.getString(2132017757),
            context.getString(2132017766),
            OptOutType.COMPETITION,
            listOf(
                SwitchItem(context.getString(2132017765),
                    optOutType = OptOutType.CompetitionWorldCup, behavior = ItemBehavior.GROUP_CHILD),
                SwitchItem(context.getString(2132017760),
                    optOutType = OptOutType.CompetitionIBUCup, behavior = ItemBehavior.GROUP_CHILD),
                SwitchItem(context.getString(2132017761),
                    optOutType = OptOutType.CompetitionJuniorCup, behavior = ItemBehavior.GROUP_CHILD),
                SwitchItem(context.getString(2132017763),
                    optOutType = OptOutType.CompetitionOther, behavior = ItemBehavior.GROUP_CHILD),
            )
        ),
        SwitchItem(context.getString(2132017758),
            true, optOutType = OptOutType.FollowedAthletes, behavior = ItemBehavior.REGULAR),
        SwitchItem(context.getString(2132017759),
            key = context.getString(2132017767),
            optOutType = OptOutType.FollowedTeams, behavior = ItemBehavior.REGULAR),
        SwitchItem(context.getString(2132017764),
            true, optOutType = OptOutType.VENUE, behavior = ItemBehavior.REGULAR),
        SwitchItem(context.getString(2132017762),
            optOutType = OptOutType.NewsAndUpdates, behavior = ItemBehavior.REGULAR),
    )

    var enabledChannels = mutableSetOf<OptOutType>()

    /**
     * Each section writes its own rows into one flat list, which replaces the LiveData value;
     * setValue must be called on the main thread.
     */
    fun refreshItems() {
        val items = ArrayList<ListItem>()
        for (section in sections) {
            section.flattenInto(items)
        }
        sectionsLiveData.setValue(items)
    }

    fun updateState(context: Context, item: SwitchItem, enabled: Boolean, onResult: (Boolean) -> Unit) {
        val type = item.optOutType
        val channels = NotificationManagerCompat.from(context)
        // The lookup runs on the caller's thread before the launch; a channel that does not exist
        // gives null, and updateStateCoroutine then reports the change without showing a dialog.
        val notificationState = channels.getNotificationChannelCompat(type.systemChannel.channelId)
        viewModelScope.launch {
            updateStateCoroutine(enabled, notificationState, type, item, onResult)
        }
    }

    // Delivers the user's answer to the settings dialog
    val permissionRequester = Channel<Any?>(Channel.CONFLATED)

    /**
     * Null means no navigation is pending; the coroutines post a dialog only while it is still
     * null, but RequestPermission and OpenSettings overwrite whatever is there.
     */
    val permissionState = MutableStateFlow<NotificationsNavigation?>(null)

    val sectionsLiveData = MutableLiveData<List<ListItem>>()

    companion object {
        fun isChannelEnabled(channels: NotificationManagerCompat, type: NotificationChannel2): Boolean {
            // A channel that does not exist counts as false; otherwise the result depends only on
            // importance being 0.
            val channel = channels.getNotificationChannelCompat(type.channelId) ?: return false
            return channel.importance == 0
        }
    }

    /** The settings dialog was closed: an answer not given by then counts as "no". */
    fun onRequestDialogResult() {
        // The channel is conflated, so this send never suspends and replaces any answer not yet
        // received; a coroutine waiting in receive resumes with false.
        permissionRequester.trySend(false)
    }
}
