/*
 * Reads an organizer id and an optional announcement id from the saved state at construction, and
 * starts an announcements load only when the organizer id is present, recording that outcome in
 * hasOrganizer. updateItems rebuilds itemsState from the header plus the current
 * announcementItems, so it must be called after announcementItems changes.
 */
package com.belvolin.app.feature.loc.announcements

import androidx.lifecycle.c0_2
import androidx.lifecycle.l0_2
import androidx.lifecycle.q_2
import androidx.lifecycle.v_2
import com.belvolin.app.data.shared.SharedRepository
import ig.DataLoader
import kj.i_2
import mf.AnnouncementsLoader
import ni.m_2
import ni.y_2
import qe.ContentfulRepository
import ze.UiState

class LocAnnouncementsViewModel(
    savedStateHandle: c0_2,
    private val contentfulRepository: ContentfulRepository,
    private val sharedRepository: SharedRepository
) : l0_2() {

    private val loader = DataLoader()

    val itemsState = v_2<List<ListEntry>>(y_2.e)
    // capacity -1 makes the channel conflated
    val channel = i_2.a(-1, null, 6)
    private val header = AnnouncementsHeader()
    var announcementItems: List<AnnouncementItem> = y_2.e

    val loadState = v_2<UiState>()
    val hasOrganizer: Boolean

    init {
        val organizerId = savedStateHandle.b("organizerId") as String?
        val announcementId = savedStateHandle.b("announcementId") as String?
        if (organizerId != null) {
            hasOrganizer = true
            // launch loader once we have an organizer id
            loader.launch(
                q_2.b(this),
                AnnouncementsLoader(this, m_2.a(organizerId), announcementId, null)
            )
        } else {
            hasOrganizer = false
        }
    }

    fun updateItems() {
        // The header always sits at index 0, so two announcements yield a three-entry list.
        itemsState.k(listOf<ListEntry>(header) + announcementItems)
    }
}
