package app.data.season

class ResultTime(val position: Int, val millis: Long, val time: String, val comment: String?) {
    companion object {
        /**
         * Not anchored at the start. For "12:34.5", group 1 holds 12 and group 2 stays empty.
         */
        val timeRegex = "(?:(\\d+):)?(?:(\\d+):)?(\\d+)(?:\\.(\\d+))?$".toRegex()
    }
}
