package app.live2

import app.live.ResultDisplayValue

/**
 * An athlete passing a timing point ("I" events): rank and time at that point.
 */
class IntermediateEvent(dto: IntermediateEventDto) : RaceEvent()
{
	override val type = EventType.ATHLETE_INTERMEDIATE_EVENT

	// See IntermediateEventDto for comments
	val athleteCode = dto.a
	val bib = dto.b
	val position = dto.p
	val rankText = dto.f.toString()
	// The time from the athlete's own start (ms), cut to tenths: "2:50.0"
	val resultText = dto.m?.lastOrNull()?.let { "%d:%02d.%d".format(it / 60000, it / 1000 % 60, it / 100 % 10) }
	val rank = dto.f
	val splits = dto.m
	val penalty = dto.r
	val shots = dto.s
	val finished = dto.u == true

	override fun buildResult(context: EventContext, systemTime: Long): Event?
	{
		// No event is built when the athlete or the timing point is not known.
		val athlete = findAthlete(context, athleteCode) ?: return null
		val point = context.competition.intermediates[position] ?: return null
		val resultType = ResultDisplayValue.Factory.parse(rank, rankText, resultText) ?: ResultDisplayValue.EmptyValue()
		val label = point.label ?: point.position
		val message = if (finished) {
			context.messageTime.format(rank, resultText ?: "")
		} else {
			context.messageRank.format(rank, label)
		}
		return AthleteResultEvent(
			systemTime,
			type,
			athlete,
			message,
			resultType,
			rank.takeIf { it > 0 },
			splits ?: emptyList(),
			point,
			rank,
			context.competition.participants.size,
			finished,
			eventSource
		)
	}
}
