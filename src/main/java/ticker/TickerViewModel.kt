package ticker

import androidx.lifecycle.ViewModel
import app.contentful.AnnouncementRepository

/**
 * ViewModel of the announcements ticker (key N8.g in the DI). Only its construction is used:
 * no screen reads a member of it.
 */
class TickerViewModel(val announcementRepository: AnnouncementRepository) : ViewModel()
