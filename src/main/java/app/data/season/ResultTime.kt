package app.data.season

class ResultTime(val stime: Int, val time: Long, val timeDisplay: String, val wind: String?) {
    companion object {
        /**
         * Not anchored at the start. Groups: hours, minutes, seconds, fraction; group 1 matches only
         * when two colons follow, so for "12:34.5" group 1 stays empty and group 2 holds 12.
         */
        val timeRegex = "(?:(\\d+):(?=\\d+:))?(?:(\\d+):)?(\\d+)(?:\\.(\\d+))?$".toRegex()
    }
}
