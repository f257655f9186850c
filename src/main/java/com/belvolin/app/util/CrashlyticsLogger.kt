package com.belvolin.app.util

import ch.qos.logback.classic.encoder.PatternLayoutEncoder
import ch.qos.logback.classic.spi.ILoggingEvent
import ch.qos.logback.core.AppenderBase
import crashcore.LogWriteTask
import crashreport.AppGraph

/** Logback appender that passes each formatted line on to the crash report log.
 */
class CrashlyticsLogger() : AppenderBase<ILoggingEvent>() {

	lateinit var encoder: PatternLayoutEncoder

	override fun append(event: ILoggingEvent?) {
		// Events are dropped until the appender is started.
		if(!isStarted) return

		val message = encoder.layout.doLayout(event)
		event?.run {
			// lines marked as exception logs are not forwarded here
			if(markers?.any { it.name == "exceptionLog" } != true) {
				ShootingMode.value.onLog(message, level)
			}
		}

		// The line is written here even when it carries the exceptionLog marker. If the graph
		// lookup throws, the error is printed and the event is not rethrown.
		try {
			val core = AppGraph.instance().router
			// Milliseconds since core.startTime.
			val elapsed = System.currentTimeMillis() - core.startTime
			val controller = core.controller
			controller.worker.submit(LogWriteTask(controller, elapsed, message))

		} catch(e: IllegalStateException) {
			e.printStackTrace()
		} catch(e: NullPointerException) {
			e.printStackTrace()
		}
	}
}
