package app.person

/** Time left until a race starts, as shown by the countdown row. */
data class CountdownValue(val days: Int, val hours: Int, val minutes: Int, val seconds: Int)
