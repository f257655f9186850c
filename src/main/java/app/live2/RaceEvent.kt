package app.live2

import com.google.gson.Gson
import com.google.gson.JsonObject
import org.slf4j.LoggerFactory

/**
 * Superclass of all run-time events.
 * @property type Determines the type of event
 */
abstract class RaceEvent
{
	companion object
	{
		fun findAthlete(context: EventContext, athleteCode: String): ElnoLor?
		{
			return context.competition.participants[athleteCode]
		}

		val gson = Gson()
	}

	enum class EventType
	{
		ATHLETE_INTERMEDIATE_EVENT,
		ATHLETE_SHOOTING_EVENT,
		LEADERBOARD_EVENT,
		EDITORIAL_MESSAGE_EVENT,
		HISTORY_FENCE
	}

	abstract val type: EventType

	lateinit var eventSource: EventSource

	abstract fun buildResult(context: EventContext, systemTime: Long): Event?

	object RaceEventFactory
	{
		fun parse(obj: JsonObject, eventSource: EventSource): RaceEvent?
		{
			val result: RaceEvent? = when (obj["c"].asString)
			{
				"S" -> ShootingEvent(
					gson.fromJson(obj, ShootingDto::class.java)
				)
				"L" -> LeaderboardUpdate(
					gson.fromJson(obj, LeaderboardDto::class.java),
				)
				"I" -> IntermediateEvent(
					gson.fromJson(obj, IntermediateEventDto::class.java)
				)
				"E" -> EditorialMessageUpdate(
					gson.fromJson(obj, EditorialMessageDto::class.java)
				)
				else ->
				{
					LoggerFactory.getLogger(RaceEvent::class.java).error("Unknown event type: $obj")
					null
				}
			}

			// eventSource is lateinit, so it must be set here before a subclass reads it in
			// buildResult.
			result?.eventSource = eventSource

			return result
		}
	}
}
