package app.athlete2

import android.view.View

/** Opens a news article from the profile: the clicked view, the article's slug and its story id. */
typealias NewsClickFunction = (view: View, slug: String, storyId: String) -> Unit
