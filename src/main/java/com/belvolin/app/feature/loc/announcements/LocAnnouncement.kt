/*
 * Parcelable announcement record passed through navigation arguments; updatedAt and preview may be
 * null, while the other fields are required.
 */
package com.belvolin.app.feature.loc.announcements

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.joda.time.DateTime

@Parcelize
data class LocAnnouncement(
  val id: String,
  val createdAt: DateTime,
  val updatedAt: DateTime?,
  val venueName: String,
  val organizerId: String,
  val title: String,
  val body: String,
  val preview: String?,
) : Parcelable
