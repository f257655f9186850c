package com.belvolin.app.util

import org.slf4j.LoggerFactory

/** Reports handled errors to crash reporting; here the crash-reporting service is not rebuilt, so they are logged. */
class CrashReporter private constructor() {
    private val log = LoggerFactory.getLogger("CrashReporter")

    fun report(throwable: Throwable?) {
        log.warn("Reported error", throwable)
    }

    companion object {
        val instance = CrashReporter()
    }
}
