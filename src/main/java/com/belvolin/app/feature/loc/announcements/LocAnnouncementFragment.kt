/*
 * Shows one announcement received through navigation arguments and marks it as seen. onCreateView
 * inflates the layout, checks the required child views one by one, builds a binding from them and
 * fills in venue, date, title and body. If any view is absent, it throws an exception naming that
 * view's resource. onViewCreated then stores the announcement id as seen in the injected
 * preferences before calling the superclass.
 */
package com.belvolin.app.feature.loc.announcements

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.navigation.fragment.navArgs
import announcements.LocAnnouncementFragmentArgs
import announcements.LocAnnouncementFragmentBase
import app.prefs.FollowPreferences
import app.ui3.ScrollTextBinding
import androidx.viewbinding.ViewBindings
import javax.inject.Inject
import org.joda.time.format.DateTimeFormat

class LocAnnouncementFragment : LocAnnouncementFragmentBase(2131558607) {
  /**
   * Resolved lazily from the fragment's arguments on first access.
   */
  private val announcementArgs by navArgs<LocAnnouncementFragmentArgs>()

  @Inject
  lateinit var sharedRepository: FollowPreferences

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    val view = inflater.inflate(2131558607, container, false)
    // Look up the layout's views, failing on the first one that is missing
    var missingId = 2131362156
    if (ViewBindings.findChildViewById(view, 2131362156) as CardView? != null) {
      val root = view as ScrollView
      missingId = 2131362928
      val bodyView = ViewBindings.findChildViewById(view, 2131362928) as TextView?
      if (bodyView != null) {
        missingId = 2131362929
        val titleView = ViewBindings.findChildViewById(view, 2131362929) as TextView?
        if (titleView != null) {
          missingId = 2131362950
          val dateView = ViewBindings.findChildViewById(view, 2131362950) as TextView?
          if (dateView != null) {
            missingId = 2131363003
            // This view is only checked for presence; it is not passed to the binding.
            if (ViewBindings.findChildViewById(view, 2131363003) as TextView? != null) {
              missingId = 2131363011
              val venueView = ViewBindings.findChildViewById(view, 2131363011) as TextView?
              if (venueView != null) {
                val binding = ScrollTextBinding(root, bodyView, titleView, dateView, venueView)
                val announcement = announcementArgs.announcement
                // Each shown string is trimmed of surrounding whitespace.
                venueView.text = announcement.venueName.trim()
                // Prints only the creation time, in the default locale's medium date style.
                dateView.text = DateTimeFormat.mediumDate().print(announcement.createdAt.millis)
                titleView.text = announcement.title.trim()
                bodyView.text = announcement.body.trim()
                return binding.root
              }
            }
          }
        }
      }
    }
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // Mark this announcement as seen
    sharedRepository.updateSeenAnnouncements(mapOf(announcementArgs.announcement.id to true))
    super.onViewCreated(view, savedInstanceState)
  }
}
