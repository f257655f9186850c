/*
 * Holds a race countdown as live data. startTimer measures the time left until the race's start
 * time. If that time is already past, it posts an all-zero value. Otherwise it starts a ticker
 * that recomputes the time left every half second and posts it as days, hours, minutes and
 * seconds. The race must be set before startTimer runs, and a ticker is created only while timer
 * is null.
 */
package com.belvolin.app.feature.race

import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import app.core.setIfChanged
import app.data.season.EventCompetition
import app.person.CountdownValue
import org.joda.time.DateTime
import org.joda.time.Duration
import org.slf4j.LoggerFactory

class CountdownTimerItem : RaceItem {
    private val logger = LoggerFactory.getLogger(CountdownTimerItem::class.java)
    override val type = RaceAdapter.ItemType.COUNTDOWN_TIMER
    val countdown = MutableLiveData<CountdownValue>()
    /**
     * Set on every call, even when race is null and nothing else happens.
     */
    var started = false
    var race: EventCompetition? = null
    var timer: CountdownTicker? = null

    /**
     * Synchronized, so two concurrent calls cannot both see a null timer and start two tickers.
     */
    @Synchronized
    fun startTimer() {
        started = true
        race?.let {
            val now = DateTime()
            // The duration is negative once now is later than the race's start time.
            Duration(now, it.startTime).let { remaining ->
                if (remaining.millis < 0) {
                    logger.debug("Start time has already passed.")
                    countdown.setIfChanged(CountdownValue(days = 0, hours = 0, minutes = 0, seconds = 0))
                } else {
                    if (timer != null) {
                        logger.warn("Timer already exists?")
                    } else {
                        logger.debug("Starting timer for {} seconds", remaining.millis / 1000)
                        timer = CountdownTicker(it, this, remaining.millis).apply {
                            start()
                        }
                    }
                }
            }
        }
    }

    override fun isSameItem(other: RaceItem): Boolean = other is CountdownTimerItem

    /**
     * Ticks every 500 ms for the time that was left when the ticker was created.
     */
    class CountdownTicker(private val race: EventCompetition, private val owner: CountdownTimerItem, millisLeft: Long) : CountDownTimer(millisLeft, 500) {
        override fun onFinish() {
            owner.logger.debug("Finished.")
        }

        /**
         * Ignores millisUntilFinished and measures from the clock against startTime on each tick,
         * so the display follows the start time. For example, 90,061,000 ms left gives 1 day, 1
         * hour, 1 minute and 1 second.
         */
        override fun onTick(millisUntilFinished: Long) {
            val now = DateTime()
            Duration(now, race.startTime).let { remaining ->
                val days = (remaining.millis / (1000 * 60 * 60 * 24)).toInt()
                val hours = (remaining.millis / (1000 * 60 * 60) % 24).toInt()
                val minutes = (remaining.millis / (1000 * 60) % 60).toInt()
                val seconds = (remaining.millis / 1000 % 60).toInt()
                owner.countdown.setIfChanged(CountdownValue(days, hours, minutes, seconds))
            }
        }
    }
}
