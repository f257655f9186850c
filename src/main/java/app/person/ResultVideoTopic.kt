package app.person

import app.contentful.VideoItem

/** The highlight video shown in the result list header. */
class ResultVideoTopic(val video: VideoItem)
