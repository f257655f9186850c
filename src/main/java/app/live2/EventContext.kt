package app.live2

import app.country.IocCountryResolver
import app.di.BaseApplication
import app.ui2.MessageFormatter
import java.text.NumberFormat

/**
 * What RaceEvent.buildResult needs to turn a race event into a result for one session: the
 * competition and the texts to show.
 */
class EventContext(
    val context: BaseApplication,
    val configuration: CompetitionState,
    val messageRank: MessageFormatter,
    val customNumberFormat: NumberFormat,
    val messageTime: MessageFormatter,
    val messageShooting: MessageFormatter,
    val messageAthleteInfo: MessageFormatter,
    val worldDataProvider: IocCountryResolver
) {
    val competition: CompetitionState get() = configuration
    val androidContext: BaseApplication get() = context
}
