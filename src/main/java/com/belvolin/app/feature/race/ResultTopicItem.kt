/*
 * Topic row of a result list, holding the chosen section and an optional video topic. Since equals
 * is not overridden, only the same instance matches.
 */
package com.belvolin.app.feature.race

import app.contentful.VideoItem
import app.person.RaceSection
import app.person.ResultVideoTopic

class ResultTopicItem(val highlighted: Boolean, video: VideoItem?, val changeListener: TimeTypeHandler) : RaceItem {
    override val type = RaceAdapter.ItemType.RESULT_LIST_TOPIC
    var selectedCategory = RaceSection.FINISH_LIST
    val topicViewModel: ResultVideoTopic? = video?.run {
        ResultVideoTopic(this)
    }

    override fun isSameItem(other: RaceItem): Boolean = equals(other)
}
