package app.prefs

/** Completion callback of a followed-athletes update: true when the update was sent. */
typealias AthletesCallback = (Boolean) -> Unit
