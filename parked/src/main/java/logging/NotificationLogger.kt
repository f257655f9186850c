package logging

/** Logger that writes debug messages mentioning notifications at info level. */
class NotificationLogger(name: String) : LeveledLog(name) {

    override fun debug(message: Any, t: Throwable?) {
        val messageString = message.toString()
        when {
            // Case-sensitive substring match. Matching messages skip this logger's level check and
            // log at info.
            messageString.contains(NOTIFICATION) -> getLogger().info(messageString, t)
            else -> super.debug(message, t)
        }
    }

    companion object {
        const val NOTIFICATION = "notification"
    }
}
