/*
 * Turns a parsed shooting message into a LiveParticipant built from the athlete and the shooting
 * position looked up in the competition. It returns null when either lookup fails. Otherwise it
 * fills the state with the parsed shots and the rank with the penalty. It also sets a localized
 * header, chosen by whether a penalty is present.
 */
package app.live2
import com.belvolin.app.R

class ShootingEvent(dto: ShootingDto): RaceEvent()
{
	override val type = EventType.ATHLETE_SHOOTING_EVENT

	// See ShootingDto for comments
	val athleteCode = dto.a
	val position = dto.p

	init
	{
		// The bib must be present, though it isn't kept
		dto.b
	}

	val rank = dto.r
	val lap = dto.l
	val penalty = dto.m
	val shots = dto.s

	override fun buildResult(context: EventContext, systemTime: Long): Event?
	{
		val competitionType = context.competition.competitionType
		val isRelayType = competitionType.isRelay
		val athlete: ElnoLor = findAthlete(context, athleteCode) ?: return null
		val shootPosition = context.competition.shootingPositions[position] ?: return null

		val event = LiveParticipant(
			systemTime,
			EventType.ATHLETE_SHOOTING_EVENT,
			athlete,
			rank,
			isRelayType,
			shootPosition,
			lap,
			eventSource,
		)

		// Applying view data
		val res = context.androidContext
		val label = shootPosition.position
		val header = if (penalty == null)
		{
			res.getString(R.string.shooting_position_at_0sec, label)
		}
		else
		{
			res.getString(R.string.shooting_position_at_0sec_penalty, label)
		}

		val noPenalty = penalty == null

		with(event)
		{
			stateData.setValue(ShootingData.Parser.parse(shots))
			rankData.value = penalty
			labelData.value = header

			// Written only when it differs; the value is true exactly when the message carries no
			// penalty.
			if (followedData.value != noPenalty)
			{
				followedData.value = noPenalty
			}
		}

		return event
	}
}
