/*
 * Flattens a video entry from the query model into a VideoItem, with equals, hashCode and toString
 * built over all eight fields. VideoItemMapper.fromItem reads the public id and duration from the
 * first metadata map. It keeps only tags that have both a name and an id, reduces the hero image
 * to an ImageRef, and takes the content date from sys.
 */
package app.contentful

import app.ui2.PublicIdMap
import app.venue.CldVideoFields
import org.joda.time.DateTime

class VideoItem(
    val tags: ArrayList<VideoTag>,
    val contentDate: DateTime?,
    val sys: CldVideoFields.Sys,
    val title: String?,
    val summary: String?,
    val publicId: String?,
    val duration: Float?,
    val heroImage: ImageRef?

) {
    /**
     * Fields are checked in constructor order, and the first difference returns false; nullable
     * fields count as equal when both are null.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> {
                true
            }
            other !is VideoItem -> {
                false
            }
            tags != other.tags -> {
                false
            }
            contentDate != other.contentDate -> {
                false
            }
            sys != other.sys -> {
                false
            }
            title != other.title -> {
                false
            }
            summary != other.summary -> {
                false
            }
            publicId != other.publicId -> {
                false
            }
            duration != other.duration -> {
                false
            }
            heroImage != other.heroImage -> {
                false
            }
            else -> {
                true
            }
        }
    }

    /**
     * Folds the same fields as equals with a multiplier of 31, using 0 for each null field.
     */
    override fun hashCode(): Int {
        var result: Int
        result = tags.hashCode()
        result = ((31 * result) + (contentDate?.hashCode()?:0))
        result = ((31 * result) + sys.hashCode())
        result = ((31 * result) + (title?.hashCode() ?: 0))
        result = ((31 * result) + (summary?.hashCode() ?: 0))
        result = ((31 * result) + (publicId?.hashCode() ?: 0))
        result = ((31 * result)+ (duration?.hashCode() ?: 0))
        result = ((31 * result)+ (heroImage?.hashCode() ?: 0))
        return result
    }

    override fun toString(): String {
        return "LatestVideo(tags=$tags, contentDate=$contentDate, sys=$sys, title=$title, summary=$summary, publicId=$publicId, duration=$duration, heroImage=$heroImage)"
    }

    object VideoItemMapper {
        fun fromItem(item: CldVideoFields.Item): VideoItem {
            // Public id of the video itself, taken from the first metadata entry; it is null if
            // metadata is not a non-empty list whose first entry is a map.
            val metadata =
                (item.metadata as? List<*>)?.firstOrNull()?.let { it as? Map<*, *> }?.let {
                    PublicIdMap.getPublicId(it)
                }
            // Reads duration from the same first metadata map and accepts any Number, so an Int 12
            // becomes 12.0f; a missing or non-numeric value gives null.
            val duration = (item.metadata as? List<*>)?.
    firstOrNull()?.
    let { it as? Map<*, *> }?.
    let {
                    it["duration"] as? Number
                }?.
    let {
        it.toFloat()
    }
            // Tags missing a name or an id are dropped instead of failing the mapping, and the
            // result is copied into the ArrayList the constructor expects.
            val al = ArrayList(item.tags.items.mapNotNull { tag ->
                tag?.name?.let { name ->
                    tag.id?.let { id ->
                        VideoTag(name, id)
                    }
                }
            })

            val heroImage = (item.heroImage as? List<*>)?.
            firstOrNull()?.
            let { it as? Map<*, *> }?.
            let {
                PublicIdMap.getPublicId(it)
            }?.
            let {
                ImageRef().apply {
                    publicId = it
                }
            }

            return VideoItem(al, item.sys.contentDate, item.sys, item.title, item.summary, metadata,duration,heroImage)
        }

    }
}
